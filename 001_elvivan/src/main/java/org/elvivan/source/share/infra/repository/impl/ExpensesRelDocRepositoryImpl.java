package org.elvivan.source.share.infra.repository.impl;

import org.hzero.mybatis.base.impl.BaseRepositoryImpl;
import org.springframework.stereotype.Component;
import org.elvivan.source.share.domain.entity.ExpensesRelDoc;
import org.elvivan.source.share.domain.repository.ExpensesRelDocRepository;

/**
 * 费用关联单据资源库实现
 *
 */
@Component
public class ExpensesRelDocRepositoryImpl extends BaseRepositoryImpl<ExpensesRelDoc> implements ExpensesRelDocRepository {


}
