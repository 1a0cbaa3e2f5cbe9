/*
 * Lets a supplier read, save and delete the ladder price tiers of one quotation line, all under
 * /v1/{organizationId}/rfx/supplier/{quotationLineId}/ladder-quotation and told apart by HTTP
 * method. Paged reading and batch deletion call RfxLadderQuotationRepository directly. Saving goes
 * through RfxLadderQuotationService with the tenant and quotation line ids taken from the path.
 * The layout follows the ladder inquiry controller, with the quotation line in place of the RFX
 * line item.
 */
package org.elvivan.source.rfx.api.controller.v1;

import io.choerodon.core.domain.Page;
import io.choerodon.core.iam.ResourceLevel;
import io.choerodon.mybatis.pagehelper.annotation.SortDefault;
import io.choerodon.mybatis.pagehelper.domain.PageRequest;
import io.choerodon.mybatis.pagehelper.domain.Sort;
import io.choerodon.swagger.annotation.Permission;
import io.swagger.annotations.Api;
import io.swagger.annotations.ApiOperation;

import java.util.List;

import org.hzero.core.base.BaseController;
import org.hzero.core.util.Results;
import org.hzero.mybatis.helper.SecurityTokenHelper;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.http.ResponseEntity;
import org.springframework.web.bind.annotation.DeleteMapping;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.PathVariable;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RestController;
import org.elvivan.source.rfx.app.service.RfxLadderQuotationService;
import org.elvivan.source.rfx.domain.entity.RfxLadderQuotation;
import org.elvivan.source.rfx.domain.repository.RfxLadderQuotationRepository;

import springfox.documentation.annotations.ApiIgnore;

/**
 * rfx阶梯报价表行(RfxLadderQuotation)管理API
 */
@Api(tags = "Ladder Quotation")
@RestController("rfxLadderQuotationController.v1")
@RequestMapping("/v1/{organizationId}/rfx")
public class RfxLadderQuotationController extends BaseController {

    @Autowired
    private RfxLadderQuotationRepository rfxLadderQuotationRepository;
    @Autowired
    private RfxLadderQuotationService rfxLadderQuotationService;

    @ApiOperation("供应商阶梯报价查询")
    @Permission(level = ResourceLevel.ORGANIZATION)
    @GetMapping(value = "/supplier/{quotationLineId}/ladder-quotation")
    public ResponseEntity<Page<RfxLadderQuotation>> list(@PathVariable Long organizationId,
                                                         @PathVariable Long quotationLineId,
                                                         RfxLadderQuotation rfxLadderQuotation,
                                                         @ApiIgnore @SortDefault(
                                                                 value = "rfxLadderLineNum",
                                                                 direction = Sort.Direction.ASC
                                                         ) PageRequest pageRequest) {
        // The path's quotation line id overrides any value bound from the query string, so the
        // page only holds tiers of that line.
        rfxLadderQuotation.setQuotationLineId(quotationLineId);
        // Other non-null fields bound from the query string narrow the page further. Without an
        // explicit sort, the rows come ordered by rfxLadderLineNum ascending.
        Page<RfxLadderQuotation> list = rfxLadderQuotationRepository.pageAndSort(pageRequest, rfxLadderQuotation);
        return Results.success(list);
    }

    @ApiOperation("供应商保存阶梯报价表")
    @Permission(level = ResourceLevel.ORGANIZATION)
    @PostMapping(value = "/supplier/{quotationLineId}/ladder-quotation")
    public ResponseEntity<List<RfxLadderQuotation>> save(@PathVariable Long organizationId,
                                                         @PathVariable Long quotationLineId,
                                                         @RequestBody List<RfxLadderQuotation> rfxLadderQuotationList) {
        // Each tier is bean-validated before the service runs, so one failing element rejects the
        // whole list.
        validList(rfxLadderQuotationList);
        // The service gets the tenant and the quotation line from the path as separate arguments,
        // and the list it returns becomes the response body.
        return Results.success(rfxLadderQuotationService.rfxLadderQuotationSave(organizationId, quotationLineId, rfxLadderQuotationList));
    }

    @ApiOperation("供应商删除阶梯报价行")
    @Permission(level = ResourceLevel.ORGANIZATION)
    @DeleteMapping("/supplier/{quotationLineId}/ladder-quotation")
    public ResponseEntity<RfxLadderQuotation> remove(@PathVariable Long organizationId,
                                                     @PathVariable Long quotationLineId,
                                                     @RequestBody List<RfxLadderQuotation> rfxLadderQuotationList) {
        // Verifies every entity's security token up front, so a bad token stops the request before
        // any row is deleted.
        SecurityTokenHelper.validToken(rfxLadderQuotationList);
        // Rows are selected by the primary keys in the body. The quotationLineId in the path is
        // not used to select them.
        rfxLadderQuotationRepository.batchDeleteByPrimaryKey(rfxLadderQuotationList);
        // Success with no body, so a client that needs the remaining tiers has to query them
        // again.
        return Results.success();
    }
}
