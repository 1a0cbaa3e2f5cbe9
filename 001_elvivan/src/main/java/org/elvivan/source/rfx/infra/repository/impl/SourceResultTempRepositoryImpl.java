/*
 * Repository for SourceResultTemp rows that inherits generic CRUD from BaseRepositoryImpl and adds
 * one listing, which hands the query DTO to SourceResultTempMapper and returns its rows.
 */
package org.elvivan.source.rfx.infra.repository.impl;

import java.util.List;

import org.hzero.mybatis.base.impl.BaseRepositoryImpl;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Component;
import org.elvivan.source.rfx.api.dto.ListResultsTempDTO;
import org.elvivan.source.rfx.domain.entity.SourceResultTemp;
import org.elvivan.source.rfx.domain.repository.SourceResultTempRepository;
import org.elvivan.source.rfx.infra.mapper.SourceResultTempMapper;

/**
 * @Description 寻源结果相关-资源库实现
 *
 */
@Component
public class SourceResultTempRepositoryImpl extends BaseRepositoryImpl<SourceResultTemp> implements SourceResultTempRepository {

    @Autowired
    SourceResultTempMapper sourceResultTempMapper;

    @Override
    public List<ListResultsTempDTO> listResults(ListResultsTempDTO listResultsTempDTO) {
        // The DTO acts as the filter, and the rows are returned unchanged and without paging.
        return sourceResultTempMapper.listResults(listResultsTempDTO);
    }
}
