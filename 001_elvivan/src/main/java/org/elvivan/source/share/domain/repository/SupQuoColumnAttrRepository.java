package org.elvivan.source.share.domain.repository;

import java.util.List;

import org.hzero.mybatis.base.BaseRepository;
import org.elvivan.source.share.domain.entity.QuotationColumn;
import org.elvivan.source.share.domain.entity.SupQuoColumnAttr;

/**
 * 供应商报价单行明细拓展属性(SupQuoColumnAttr)资源库
 *
 */
public interface SupQuoColumnAttrRepository extends BaseRepository<SupQuoColumnAttr> {
    /**
     * 通过供应商报价行IDs查询供应商报价的货币及供应商报价值字段属性
     *
     * @param supQuotationDetailIds 供应商报价行Ids
     * @return 供应商报价的货币及供应商报价值字段属性
     */
    List<QuotationColumn> selectAttrBySupQuotationDetailIds(List<Long> supQuotationDetailIds);
}
