package org.elvivan.source.share.infra.mapper;

import io.choerodon.mybatis.common.BaseMapper;

import org.elvivan.source.share.domain.entity.ExpensesRelDoc;

/**
 * <p>
 * 营销费用关联询价（报名表） Mapper 接口
 * </p>
 *
 */
public interface ExpensesRelDocMapper extends BaseMapper<ExpensesRelDoc> {

}
