package org.elvivan.source.rfx.infra.repository.impl;

import org.hzero.mybatis.base.impl.BaseRepositoryImpl;
import org.springframework.stereotype.Component;
import org.elvivan.source.rfx.domain.entity.SourceChangeHistory;
import org.elvivan.source.rfx.domain.repository.SourceChangeHistoryRepository;

/**
 * 询价修改历史表(SourceChangeHistory)RepositoryImpl
 */
@Component
public class SourceChangeHistoryRepositoryImpl extends BaseRepositoryImpl<SourceChangeHistory>
        implements SourceChangeHistoryRepository {

}
