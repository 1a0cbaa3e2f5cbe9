package org.elvivan.source.share.infra.repository.impl;

import org.hzero.mybatis.base.impl.BaseRepositoryImpl;
import org.springframework.stereotype.Component;
import org.elvivan.source.share.domain.entity.ExpensesStatement;
import org.elvivan.source.share.domain.repository.ExpensesStatementRepository;

/**
 * 费用申请报账明细资源库实现
 *
 */
@Component
public class ExpensesStatementRepositoryImpl extends BaseRepositoryImpl<ExpensesStatement> implements ExpensesStatementRepository{


}
