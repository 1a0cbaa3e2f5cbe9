/*
 * Repository for SourceMatterConf records: generic CRUD comes from BaseRepositoryImpl, and list
 * passes its filter to SourceMatterConfMapper.
 */
package org.elvivan.source.rfx.infra.repository.impl;

import java.util.List;

import org.hzero.mybatis.base.impl.BaseRepositoryImpl;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Component;
import org.elvivan.source.rfx.domain.entity.SourceMatterConf;
import org.elvivan.source.rfx.domain.repository.SourceMatterConfRepository;
import org.elvivan.source.rfx.infra.mapper.SourceMatterConfMapper;

/**
 * 询价单定制资源库实现
 */
@Component
public class SourceMatterConfRepositoryImpl extends BaseRepositoryImpl<SourceMatterConf> implements SourceMatterConfRepository {

    @Autowired
    private SourceMatterConfMapper sourceMatterConfMapper;

    @Override
    public List<SourceMatterConf> list(SourceMatterConf sourceMatterConf){
        // The passed entity is the filter; the mapper query decides which of its fields apply, and
        // rows are returned as the mapper gives them.
        return sourceMatterConfMapper.list(sourceMatterConf);
    }
}
