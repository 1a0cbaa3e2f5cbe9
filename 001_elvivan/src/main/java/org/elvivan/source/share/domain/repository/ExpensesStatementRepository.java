package org.elvivan.source.share.domain.repository;

import org.hzero.mybatis.base.BaseRepository;
import org.elvivan.source.share.domain.entity.ExpensesStatement;

/**
 * 费用扣减单事项关系表(ExpensesStatement)资源库
 */
public interface ExpensesStatementRepository extends BaseRepository<ExpensesStatement> {
}
