package org.elvivan.source.share.domain.repository;

import org.hzero.mybatis.base.BaseRepository;
import org.elvivan.source.share.domain.entity.ExpensesRelDoc;

/**
 * 供应商费用扣减单-相关单据关系表(ExpensesRelDoc)资源库
 */
public interface ExpensesRelDocRepository extends BaseRepository<ExpensesRelDoc> {

}
