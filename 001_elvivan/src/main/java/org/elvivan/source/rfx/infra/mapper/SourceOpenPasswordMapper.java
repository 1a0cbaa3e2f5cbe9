/*
 * MyBatis mapper that adds two opener queries to the inherited CRUD methods of BaseMapper.
 */
package org.elvivan.source.rfx.infra.mapper;

import java.util.List;

import io.choerodon.mybatis.common.BaseMapper;
import org.apache.ibatis.annotations.Param;
import org.elvivan.source.rfx.api.dto.SourceOpenPasswordDTO;
import org.elvivan.source.rfx.domain.entity.SourceOpenPassword;

/**
 * 寻源开标密码Mapper
 */
public interface SourceOpenPasswordMapper extends BaseMapper<SourceOpenPassword> {

    List<SourceOpenPasswordDTO> listRfxOpener(SourceOpenPasswordDTO sourceOpenPasswordDTO);

    List<SourceOpenPasswordDTO> selectRfxOpenerByRfxHeaderId(@Param("rfxHeaderId") Long rfxHeaderId);
}
