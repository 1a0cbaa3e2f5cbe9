package org.elvivan.source.share.infra.mapper;

import io.choerodon.mybatis.common.BaseMapper;

import org.elvivan.source.share.domain.entity.ExpensesStatement;

/**
 * <p>
 * 营销费用结算 Mapper 接口
 * </p>
 *
 */
public interface ExpensesStatementMapper extends BaseMapper<ExpensesStatement> {

}
