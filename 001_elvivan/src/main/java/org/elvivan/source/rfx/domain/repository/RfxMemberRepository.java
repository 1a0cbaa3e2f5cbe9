package org.elvivan.source.rfx.domain.repository;

import java.util.List;

import org.hzero.mybatis.base.BaseRepository;
import org.elvivan.source.rfx.api.dto.SourceOpenPasswordDTO;
import org.elvivan.source.rfx.domain.entity.RfxMember;

/**
 * 询价人信息资源库
 */
public interface RfxMemberRepository extends BaseRepository<RfxMember> {

    /**
     * 查询询价人信息
     * @param rfxMember
     * @return
     */
    List<RfxMember> listRfxMember(RfxMember rfxMember);

    /**
     * 查询权限头
     * @param rfxHeaderIds
     * @return
     */
    List<RfxMember> selectUserPermissionByRfxHeaderIds(List<Long> rfxHeaderIds,
                                                       Long userId);

    /**
     * 查询寻源开标密码
     * @param sourceOpenPasswordDTO
     * @return
     */
    List<SourceOpenPasswordDTO> selectSourceOpenPassword(SourceOpenPasswordDTO sourceOpenPasswordDTO);
}
