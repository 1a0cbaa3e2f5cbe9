package org.elvivan.source.rfx.domain.repository;

import java.util.List;

import org.hzero.mybatis.base.BaseRepository;
import org.elvivan.source.rfx.api.dto.ListResultsTempDTO;
import org.elvivan.source.rfx.domain.entity.SourceResultTemp;

/**
 * 询价结果临时表资源库
 */
public interface SourceResultTempRepository extends BaseRepository<SourceResultTemp> {

    /**
     * 查询询价结果
     * @param listResultsTempDTO
     * @return
     */
    List<ListResultsTempDTO> listResults(ListResultsTempDTO listResultsTempDTO);
}
