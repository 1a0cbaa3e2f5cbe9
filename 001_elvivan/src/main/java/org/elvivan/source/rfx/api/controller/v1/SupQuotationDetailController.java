/*
 * Exposes organization-level REST endpoints under /v1/{organizationId}/rfx to query, save and
 * batch-delete supplier quotation detail records. Each handler only gathers request data and hands
 * it to the injected SupQuotationDetailService, which does all the work; the controller keeps no
 * state of its own. The list endpoint packs its path and query values into one SupQuotationDetail
 * used as a query object. The save endpoint hands its list over in a SupQuotationDetailFullDTO and
 * the delete endpoint hands over the ids of its records; both answer with a bare success response.
 */
package org.elvivan.source.rfx.api.controller.v1;

import io.choerodon.core.iam.ResourceLevel;
import io.choerodon.swagger.annotation.Permission;
import io.swagger.annotations.ApiOperation;

import java.util.List;
import java.util.stream.Collectors;

import org.hzero.core.base.BaseController;
import org.hzero.core.util.Results;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.http.ResponseEntity;
import org.springframework.web.bind.annotation.DeleteMapping;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.PathVariable;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RestController;
import org.elvivan.source.rfx.api.dto.SupQuotationDetailFullDTO;
import org.elvivan.source.rfx.app.service.SupQuotationDetailService;
import org.elvivan.source.rfx.domain.entity.SupQuotationDetail;

/**
 * 供应商报价明细Controller
 *
 */
@RestController("rfxSupQuotationDetailController.v1")
@RequestMapping("/v1/{organizationId}/rfx")
public class SupQuotationDetailController extends BaseController {

    /**
     * Single service bean that all three endpoints delegate to.
     */
    @Autowired
    private SupQuotationDetailService supQuotationDetailService;

    /**
     * 供应商报价明细查询
     *
     * @param organizationId      组织ID
     * @param rfxHeaderId         寻源头ID
     * @param quotationHeaderId   报价头ID
     * @param rfxLineItemIds      询价行项目ID
     * @return              结果
     */
    @ApiOperation("供应商报价明细查询")
    @Permission(level = ResourceLevel.ORGANIZATION)
    @GetMapping("/{rfxHeaderId}/{quotationHeaderId}/{rfxLineItemIds}/supQuotationDetails")
    public ResponseEntity<List<SupQuotationDetail>> list(@PathVariable("organizationId") Long organizationId,
                                                         @PathVariable("rfxHeaderId") Long rfxHeaderId,
                                                         @PathVariable("quotationHeaderId") Long quotationHeaderId,
                                                         @PathVariable("rfxLineItemIds") String rfxLineItemIds,
                                                         String sourceFrom) {
        // Path values are packed into one entity that acts as the query condition; rfxLineItemIds
        // stays the raw path string and is not split here.
        SupQuotationDetail supQuotationDetail = new SupQuotationDetail(organizationId, rfxLineItemIds, quotationHeaderId, rfxHeaderId);
        // sourceFrom has no annotation, so Spring binds it from an optional query parameter of
        // that name, leaving it null when absent.
        supQuotationDetail.setSourceFrom(sourceFrom);
        List<SupQuotationDetail> result = supQuotationDetailService.list(supQuotationDetail);
        // Wraps the service result as the response body.
        return Results.success(result);
    }

    /**
     * 供应商报价明细保存
     *
     * @param supQuotationDetailList    供应商报价明细数据
     * @return                          结果
     */
    @ApiOperation("供应商报价明细保存")
    @Permission(level = ResourceLevel.ORGANIZATION)
    @PostMapping("/saveOrUpdate")
    public ResponseEntity<List<SupQuotationDetail>> saveOrUpdate(@RequestBody List<SupQuotationDetail> supQuotationDetailList) {
        // The inherited validList checks the entries before the service sees them.
        validList(supQuotationDetailList);
        SupQuotationDetailFullDTO supQuotationDetailFullDTO = new SupQuotationDetailFullDTO();
        supQuotationDetailFullDTO.setSupQuotationDetailList(supQuotationDetailList);
        supQuotationDetailService.saveOrUpdateSupQuotationDetail(null, null, supQuotationDetailFullDTO);
        // Answers with success and no body, so callers do not get the saved records back.
        return Results.success();
    }

    /**
     * 供应商报价明细删除
     *
     * @param quotationLineId           报价行ID
     * @param supQuotationDetailList    供应商报价明细数据
     * @return                          结果
     */
    @ApiOperation("供应商报价明细删除")
    @Permission(level = ResourceLevel.ORGANIZATION)
    @DeleteMapping("/{sourceHeaderId}/{quotationLineId}/supQuotationDetails/batchDelete")
    public ResponseEntity<List<SupQuotationDetail>> batchDelete(@PathVariable Long sourceHeaderId,
                                                                @PathVariable Long quotationLineId,
                                                                @RequestBody List<SupQuotationDetail> supQuotationDetailList) {
        // Header and line ids come from the path and the records to delete come from the body; the
        // service takes the ids of those records.
        supQuotationDetailService.batchDelete(sourceHeaderId, quotationLineId,
                supQuotationDetailList.stream().map(SupQuotationDetail::getSupQuotationDetailId).collect(Collectors.toList()));
        return Results.success();
    }
}
