/*
 * Lists and saves the assignments between a bid's item lines and its suppliers, handing each
 * request straight to BidItemSupAssignService in a single call.
 */
package org.elvivan.source.bid.api.controller.v1;

import io.choerodon.core.iam.ResourceLevel;
import io.choerodon.swagger.annotation.Permission;
import io.swagger.annotations.ApiOperation;

import java.util.List;

import org.hzero.core.base.BaseController;
import org.hzero.core.util.Results;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.http.ResponseEntity;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.PathVariable;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RestController;
import org.elvivan.source.bid.api.dto.BidItemSupAssignDTO;
import org.elvivan.source.bid.app.service.BidItemSupAssignService;
import org.elvivan.source.bid.domain.entity.BidItemSupAssign;

/**
 * 招标书物料-供应商分配关系表 管理 API
 *
 */
@RestController("bidItemSupAssignController.v1")
@RequestMapping("/v1/{organizationId}/bid/item-sup-assign")
public class BidItemSupAssignController extends BaseController {

    /**
     * All logic lives in this service; the controller only binds parameters and wraps results.
     */
    @Autowired
    private BidItemSupAssignService bidItemSupAssignService;

    @ApiOperation(value = "招标书物料-供应商分配关系表列表")
    @Permission(level = ResourceLevel.ORGANIZATION)
    @GetMapping
    public ResponseEntity<List<BidItemSupAssignDTO>> listSupplier(@PathVariable Long organizationId,
                                                                  Long bidHeaderId, Long bidLineItemId) {
        // bidHeaderId and bidLineItemId carry no annotation, so Spring binds them from query
        // parameters and passes null for any that is missing.
        return Results.success(bidItemSupAssignService.listByBidHeaderIdAndBidLineItemId(bidHeaderId, bidLineItemId));
    }

    @ApiOperation(value = "分配供应商保存/删除")
    @Permission(level = ResourceLevel.ORGANIZATION)
    @PostMapping
    public ResponseEntity updateBidItemSupAssign(@PathVariable Long organizationId,
                                               @RequestBody List<BidItemSupAssign> bidItemSupAssigns) {
        // The whole posted list goes to one service call, and the reply is a success response with
        // no body, so the client gets back none of the stored rows.
        bidItemSupAssignService.updateBidItemSupAssign(bidItemSupAssigns);
        return Results.success();
    }
}
