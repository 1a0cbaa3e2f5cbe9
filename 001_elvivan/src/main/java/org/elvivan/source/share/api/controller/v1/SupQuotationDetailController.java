/*
 * Handles supplier quotation details within an organization. The GET builds a SupQuotationDetail
 * filter from path and query values and returns the QuotationTemplate the service produces. The
 * POST passes the full DTO to the service for saving, and the DELETE passes a list of ids for
 * batch removal. All work happens in SupQuotationDetailService. Save and delete answer with an
 * empty success body although their declared type names a list.
 */
package org.elvivan.source.share.api.controller.v1;

import io.choerodon.core.iam.ResourceLevel;
import io.choerodon.mybatis.pagehelper.domain.PageRequest;
import io.choerodon.swagger.annotation.Permission;
import io.swagger.annotations.ApiOperation;

import java.util.List;

import org.apache.ibatis.annotations.Param;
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
import org.elvivan.source.rfx.domain.entity.QuotationTemplate;
import org.elvivan.source.rfx.domain.entity.SupQuotationDetail;

import springfox.documentation.annotations.ApiIgnore;

@RestController(value = "supQuotationDetailController.v1")
@RequestMapping("/v1/{organizationId}/share/sup-dtl")
public class SupQuotationDetailController extends BaseController {

    @Autowired
    private SupQuotationDetailService supQuotationDetailService;

    @ApiOperation(value = "供应商报价明细查询")
    @Permission(level = ResourceLevel.ORGANIZATION)
    @GetMapping(value = "/{quotationHeaderId}/{sourceLineItemId}/supQuotationDetails")
    public ResponseEntity<QuotationTemplate> listSupQuotationDetail(
            @PathVariable(value = "organizationId") Long organizationId,
            @PathVariable(value = "quotationHeaderId") Long quotationHeaderId,
            @PathVariable(value = "sourceLineItemId") Long sourceLineItemId,
            @Param(value = "sourceFrom") String sourceFrom,
            @ApiIgnore PageRequest pageRequest) {
        SupQuotationDetail supQuotationDetail = new SupQuotationDetail();
        supQuotationDetail.setTenantId(organizationId);
        supQuotationDetail.setRfxLineItemId(sourceLineItemId);
        supQuotationDetail.setQuotationHeaderId(quotationHeaderId);
        supQuotationDetail.setSourceFrom(sourceFrom);
        // The service also receives the page request; the whole result, template included, is
        // returned unchanged.
        QuotationTemplate result = supQuotationDetailService.listSupQuotationDetail(supQuotationDetail, pageRequest);
        return Results.success(result);
    }

    @ApiOperation(value = "供应商报价明细保存")
    @Permission(level = ResourceLevel.ORGANIZATION)
    @PostMapping(value = "/{quotationHeaderId}")
    public ResponseEntity<List<SupQuotationDetail>> saveOrUpdateSupQuotationDetail(
            @PathVariable Long organizationId, @PathVariable Long quotationHeaderId, @RequestBody SupQuotationDetailFullDTO supQuotationDetailFullDTO) {
        // The organization and quotation header ids come from the path, separately from the body
        // DTO, and nothing the service returns is sent back.
        supQuotationDetailService.saveOrUpdateSupQuotationDetail(organizationId, quotationHeaderId, supQuotationDetailFullDTO);
        return Results.success();
    }

    @ApiOperation(value = "供应商报价明细删除")
    @Permission(level = ResourceLevel.ORGANIZATION)
    @DeleteMapping(value = "/{sourceHeaderId}/{quotationLineId}/supQuotationDetails/batchDelete")
    public ResponseEntity<List<SupQuotationDetail>> batchDelete(
            @PathVariable Long sourceHeaderId, @PathVariable Long quotationLineId, @RequestBody List<Long> deleteIds) {
        // Only the two path ids and the id list in the body reach the service. The organizationId
        // segment must match the route but is not read here.
        supQuotationDetailService.batchDelete(sourceHeaderId, quotationLineId, deleteIds);
        return Results.success();
    }
}
