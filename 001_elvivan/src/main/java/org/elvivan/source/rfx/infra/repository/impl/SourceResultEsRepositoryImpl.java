package org.elvivan.source.rfx.infra.repository.impl;

import org.hzero.mybatis.base.impl.BaseRepositoryImpl;
import org.springframework.stereotype.Component;
import org.elvivan.source.rfx.domain.entity.SourceResultEs;
import org.elvivan.source.rfx.domain.repository.SourceResultEsRepository;

/**
 * 询价单es资源库实现
 */
@Component
public class SourceResultEsRepositoryImpl extends BaseRepositoryImpl<SourceResultEs> implements SourceResultEsRepository {
    
}
