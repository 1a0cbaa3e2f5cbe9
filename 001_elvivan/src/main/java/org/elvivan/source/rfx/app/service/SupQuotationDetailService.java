/*
 * Declares supplier quotation breakdown operations: list queries by example entity or by line
 * supplier, item code and item id, and a save-or-update of one line's breakdown under an RFX
 * header. It also covers a batch delete by ids, a paged read that returns a QuotationTemplate, and
 * generation of parent links and level paths over a list of detail rows.
 */
package org.elvivan.source.rfx.app.service;

import io.choerodon.mybatis.pagehelper.domain.PageRequest;

import java.util.List;

import org.elvivan.source.rfx.api.dto.SupQuotationDetailFullDTO;
import org.elvivan.source.rfx.domain.entity.QuotationTemplate;
import org.elvivan.source.rfx.domain.entity.SupQuotationDetail;

public interface SupQuotationDetailService {

   /**
    * Query by example: the same entity type serves as both filter and result element.
    */
   List<SupQuotationDetail> list (SupQuotationDetail supQuotationDetail);
    /**
     * 单个行物料报价分解
     *
     * @param tenantId                  租户ID
     * @param rfxHeaderId               询价单头ID
     * @param supQuotationDetailFullDTO supQuotationDetail
     */
   void saveOrUpdateSupQuotationDetail(Long tenantId,
                                                       Long rfxHeaderId,
                                                       SupQuotationDetailFullDTO supQuotationDetailFullDTO);

    /**
     * Deletes breakdown rows under one RFX header by the given quantityTotalIdList.
     */
    void batchDelete(Long tenantId, Long rfxHeaderId, List<Long> quantityTotalIdList);

    /**
    * 查询供应商报价明细
    * @Param: [supQuotationDetail]
    * @return: List<SupQuotationDetail>
    *
    */
   List<SupQuotationDetail> listSupQuotationDetails(SupQuotationDetail supQuotationDetail);

    /**
     * Lookup by explicit keys (tenant, line supplier id, item code and item id) instead of an
     * example entity.
     */
    List<SupQuotationDetail> listSupQuotationDetails(Long organizationId,Long rfxLineSupplierId, String itemCode,Long qtItemId);
    /**
     *
     * 物料分解查询
     * @param subQuotationDetail
     * @param pageRequest
     * @return
     */
    QuotationTemplate listSupQuotationDetail(SupQuotationDetail subQuotationDetail, PageRequest pageRequest);

    /**
     *
     * 生成父级及层级路径
     * @param supQuotationDetailList
     */
    void generateParentAndLevelPath(List<SupQuotationDetail> supQuotationDetailList);

}
