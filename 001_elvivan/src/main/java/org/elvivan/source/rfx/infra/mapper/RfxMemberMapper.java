/*
 * Queries the members of an RFX, on top of BaseMapper's generic operations for RfxMember.
 */
package org.elvivan.source.rfx.infra.mapper;

import io.choerodon.mybatis.common.BaseMapper;

import java.util.List;

import org.apache.ibatis.annotations.Param;
import org.elvivan.source.rfx.api.dto.SourceOpenPasswordDTO;
import org.elvivan.source.rfx.domain.entity.RfxMember;

/**
 * RFX成员 Mapper
 */
public interface RfxMemberMapper extends BaseMapper<RfxMember> {


    /**
     * 查询成员列表
     *
     * @param rfxMember
     * @return java.util.List<RfxMember>
     */
    List<RfxMember> listRfxMember(RfxMember rfxMember);

    /**
     * Checks one user against several headers in one call, binding the id list as rfxHeaderIds
     * next to userId.
     */
    List<RfxMember> selectUserPermissionByRfxHeaderIds(@Param("rfxHeaderIds") List<Long> rfxHeaderIds, @Param("userId") Long userId);

    /**
     * Reads its criteria from the DTO's own properties and returns rows of the same DTO type.
     */
    List<SourceOpenPasswordDTO> selectSourceOpenPassword(SourceOpenPasswordDTO sourceOpenPasswordDTO);
}
