package org.elvivan.source.rfx.infra.mapper;

import io.choerodon.mybatis.common.BaseMapper;

import java.util.List;

import org.elvivan.source.rfx.api.dto.ListResultsTempDTO;
import org.elvivan.source.rfx.domain.entity.SourceResultTemp;

/**
 * 寻源结果表-弱关系表 Mapper
 *
 */
public interface SourceResultTempMapper extends BaseMapper<SourceResultTemp> {

    /**
     *结果列表查询
     * @param listResultsTempDTO
     */
    List<ListResultsTempDTO> listResults(ListResultsTempDTO listResultsTempDTO);
}
