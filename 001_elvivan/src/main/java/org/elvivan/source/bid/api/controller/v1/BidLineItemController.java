/*
 * Manages a bid's item lines and the sections that group them, including moving lines between
 * sections. Each endpoint binds path, query and body values, delegates in a single call to
 * BidLineItemService and returns that call's result in a success response.
 */
package org.elvivan.source.bid.api.controller.v1;

import io.choerodon.core.iam.ResourceLevel;
import io.choerodon.swagger.annotation.Permission;
import io.swagger.annotations.Api;
import io.swagger.annotations.ApiOperation;

import java.util.List;

import org.hzero.core.base.BaseController;
import org.hzero.core.util.Results;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.http.ResponseEntity;
import org.springframework.util.Assert;
import org.springframework.web.bind.annotation.DeleteMapping;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.PathVariable;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestParam;
import org.springframework.web.bind.annotation.RestController;
import org.elvivan.source.bid.api.dto.BidLineItemDTO;
import org.elvivan.source.bid.api.dto.ChangeItemsDTO;
import org.elvivan.source.bid.app.service.BidLineItemService;
import org.elvivan.source.bid.domain.entity.BidLineItem;
import org.elvivan.source.share.api.dto.EvaluateSectionDTO;

/**
 * 招标书物料行表 管理 API
 *
 */
@Api(tags = "BidItem")
@RestController("bidLineItemController.v1")
@RequestMapping("/v1/{organizationId}/bid/items")
public class BidLineItemController extends BaseController {

    @Autowired
    private BidLineItemService bidLineItemService;

    /**
     * bidHeaderId is a path variable here, unlike the save endpoint where it arrives as a query
     * parameter.
     */
    @ApiOperation(value = "根据招标单查询所有物料行明细")
    @Permission(level = ResourceLevel.ORGANIZATION)
    @GetMapping("/{bidHeaderId}")
    public ResponseEntity<List<BidLineItemDTO>> listBidLineItems(@PathVariable Long organizationId,
                                                                 @PathVariable Long bidHeaderId,
                                                                 @RequestParam(required = false) String subjectMatterRule) {
        // The entity is built only as query criteria from tenant, header and the optional
        // subjectMatterRule, which is null when that parameter is absent.
        BidLineItem bidLineItem = new BidLineItem(organizationId, bidHeaderId, subjectMatterRule);
        //查物料行列表
        return Results.success(bidLineItemService.listBidLineItem(bidLineItem));
    }

    @ApiOperation(value = "保存招标书物料行表")
    @Permission(level = ResourceLevel.ORGANIZATION)
    @PostMapping
    public ResponseEntity<List<BidLineItem>> saveBidLineItem(@PathVariable Long organizationId,
                                                             Long bidHeaderId,
                                                             @RequestBody List<BidLineItem> bidLineItems) {
        // bidHeaderId is an unannotated query parameter and so may be absent; Assert.notNull then
        // throws IllegalArgumentException with the message key bid_header.not.presence before
        // anything is saved.
        Assert.notNull(bidHeaderId, "bid_header.not.presence");
        //新增修改物料行
        return Results.success(bidLineItemService.insertOrUpdateBidLineItem(organizationId, bidHeaderId, bidLineItems));
    }

    @ApiOperation(value = "删除招标书物料行表")
    @Permission(level = ResourceLevel.ORGANIZATION)
    @DeleteMapping
    public ResponseEntity removeBidLineItem(@RequestBody List<BidLineItem> bidLineItems) {
        // Takes no path variables at all; the body list alone tells the service which lines to
        // delete, and the response has no body.
        bidLineItemService.deleteBidLineItem(bidLineItems);
        return Results.success();
    }

    /**
     * Routes use /section (singular) for the list and save calls and /sections/{sectionId} for
     * single reads and deletes; keep both forms when changing mappings.
     */
    @ApiOperation(value = "查询标书下面的所有标段")
    @Permission(level = ResourceLevel.ORGANIZATION)
    @GetMapping("/{bidHeaderId}/section")
    public ResponseEntity<List<EvaluateSectionDTO>> listBidSections(@PathVariable Long organizationId,
                                                                    @PathVariable Long bidHeaderId, Long sectionId) {
        // sectionId is an optional query parameter and is passed through as null when omitted.
        return Results.success(bidLineItemService.selectSectionsByBidHeaderIdAndTenantId(organizationId, bidHeaderId,
                sectionId));
    }

    @ApiOperation(value = "创建/更新标段信息")
    @Permission(level = ResourceLevel.ORGANIZATION)
    @PostMapping("/{bidHeaderId}/section")
    public ResponseEntity<BidLineItem> saveOrUpdateSection(@PathVariable Long organizationId,
                                                           @PathVariable Long bidHeaderId,
                                                           @RequestBody BidLineItem bidLineItem) {
        // One endpoint covers both create and update; the line the service returns becomes the
        // response body.
        return Results.success(bidLineItemService.saveOrUpdateSection(organizationId, bidHeaderId, bidLineItem));
    }

    @ApiOperation(value = "查询标书下面的单个标段")
    @Permission(level = ResourceLevel.ORGANIZATION)
    @GetMapping("/{bidHeaderId}/sections/{sectionId}")
    public ResponseEntity<BidLineItemDTO> selectOneSection(@PathVariable Long organizationId,
                                                           @PathVariable Long bidHeaderId,
                                                           @PathVariable Long sectionId) {
        // Unlike the section list endpoint, the section id here is a required path segment.
        return Results.success(bidLineItemService.selectOneSection(organizationId, bidHeaderId, sectionId));
    }

    @ApiOperation(value = "删除单个标段")
    @Permission(level = ResourceLevel.ORGANIZATION)
    @DeleteMapping("/{bidHeaderId}/sections/{sectionId}")
    public ResponseEntity<Void> deleteSectionById(@PathVariable Long organizationId,
                                                  @PathVariable Long bidHeaderId,
                                                  @PathVariable Long sectionId) {
        // Arguments go in the order tenant, header, section, matching the other section calls in
        // this class.
        bidLineItemService.deleteSectionById(organizationId, bidHeaderId, sectionId);
        return Results.success();
    }

    @ApiOperation(value = "物料行修改所在标段")
    @Permission(level = ResourceLevel.ORGANIZATION)
    @PostMapping("/{bidHeaderId}/section/change")
    public ResponseEntity<ChangeItemsDTO> changeItems(@PathVariable Long organizationId,
                                                      @PathVariable Long bidHeaderId,
                                                      @RequestBody ChangeItemsDTO changeItemsDTO) {
        // The ChangeItemsDTO returned by the service, not the request object, is what the client
        // receives.
        return Results.success(bidLineItemService.changeItems(organizationId, bidHeaderId, changeItemsDTO));
    }
}
