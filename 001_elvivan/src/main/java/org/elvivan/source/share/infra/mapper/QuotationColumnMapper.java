/*
 * Adds one quotation column query to the generic CRUD that BaseMapper provides for
 * QuotationColumn.
 */
package org.elvivan.source.share.infra.mapper;

import io.choerodon.mybatis.common.BaseMapper;

import java.util.List;

import org.elvivan.source.share.domain.entity.QuotationColumn;

/**
 * listQuotationColumn takes one unannotated object, so MyBatis exposes that object's properties to
 * the statement directly.
 */
public interface QuotationColumnMapper extends BaseMapper<QuotationColumn> {

    /**
     * 查询平台字段
     *
     * @param quotationColumn 字段信息
     * @return List
     */
    List<QuotationColumn> listQuotationColumn(QuotationColumn quotationColumn);
}
