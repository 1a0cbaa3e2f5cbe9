/*
 * Reads supplier quotation column attributes for a set of quotation detail IDs.
 */
package org.elvivan.source.share.infra.mapper;

import io.choerodon.mybatis.common.BaseMapper;

import java.util.List;

import org.apache.ibatis.annotations.Param;
import org.elvivan.source.share.domain.entity.QuotationColumn;
import org.elvivan.source.share.domain.entity.SupQuoColumnAttr;

/**
 * The query maps rows onto QuotationColumn, not SupQuoColumnAttr, so results carry column fields.
 * The ID list is bound as supQuotationDetailIds.
 */
public interface SupQuoColumnAttrMapper extends BaseMapper<SupQuoColumnAttr> {

    /**
     * 查询供应商报价内容
     *
     * @param supQuotationDetailIds 参数
     * @return java.util.List
     */
    List<QuotationColumn> selectAttrBySupQuotationDetailIds(@Param(value = "supQuotationDetailIds") List<Long> supQuotationDetailIds);

}
