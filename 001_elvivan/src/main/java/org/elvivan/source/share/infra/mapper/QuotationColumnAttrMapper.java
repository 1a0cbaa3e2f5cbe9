package org.elvivan.source.share.infra.mapper;

import io.choerodon.mybatis.common.BaseMapper;

import org.elvivan.source.share.domain.entity.QuotationColumnAttr;

/**
 * <p>
 * 单据行显示数据定义明细表 Mapper 接口
 * </p>
 *
 */
public interface QuotationColumnAttrMapper extends BaseMapper<QuotationColumnAttr> {

}
