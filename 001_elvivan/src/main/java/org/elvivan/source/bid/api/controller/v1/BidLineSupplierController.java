/*
 * Serves a bid's supplier lines through paged and detail listings, batch insert-or-update and
 * batch delete. The organization and bid header ids come from the path and are passed to
 * BidLineSupplierService, which does all the work; the controller only binds inputs and wraps
 * results in success responses.
 */
package org.elvivan.source.bid.api.controller.v1;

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
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.http.ResponseEntity;
import org.springframework.web.bind.annotation.DeleteMapping;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.PathVariable;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RestController;
import org.elvivan.source.bid.api.dto.BidLineSupplierDTO;
import org.elvivan.source.bid.app.service.BidLineSupplierService;
import org.elvivan.source.bid.domain.entity.BidLineSupplier;

import springfox.documentation.annotations.ApiIgnore;

/**
 * 招标书供应商行表 管理 API
 *
 */
@Api(tags = "BidLineSupplier")
@RestController("bidLineSupplierController.v1")
@RequestMapping("/v1/{organizationId}/bid/suppliers")
public class BidLineSupplierController extends BaseController {

    @Autowired
    private BidLineSupplierService bidLineSupplierService;

    @ApiOperation(value = "招标书供应商行列表")
    @Permission(level = ResourceLevel.ORGANIZATION)
    @GetMapping("/{bidHeaderId}")
    public ResponseEntity<Page<BidLineSupplier>> listBidLineSupplier(@PathVariable("organizationId") Long organizationId, BidLineSupplier bidLineSupplier,
                                                                     @ApiIgnore @SortDefault(value = "bidLineSupplierId",
                                                                             direction = Sort.Direction.DESC) PageRequest pageRequest,
                                                                     @PathVariable Long bidHeaderId) {
        // The unannotated BidLineSupplier is filled from matching query parameters and serves as
        // the filter; with no sort given, rows are ordered by bidLineSupplierId descending.
        return Results.success(bidLineSupplierService.listBidLineSupplier(organizationId, bidHeaderId, pageRequest, bidLineSupplier));
    }

    @ApiOperation(value = "采购方供应商详细信息查询")
    @Permission(level = ResourceLevel.ORGANIZATION)
    @GetMapping("/{bidHeaderId}/detail")
    public ResponseEntity<List<BidLineSupplierDTO>> listBidLineSupplierDetail(@PathVariable("organizationId") Long organizationId,
                                                                              @PathVariable Long bidHeaderId) {
        // Returns the full DTO list without paging, so its size grows with the number of supplier
        // lines on the bid.
        return Results.success(bidLineSupplierService.listBidLineSupplierDTO(organizationId, bidHeaderId));
    }

    @ApiOperation(value = "创建或修改招标书供应商行")
    @Permission(level = ResourceLevel.ORGANIZATION)
    @PostMapping("/{bidHeaderId}")
    public ResponseEntity<List<BidLineSupplier>> insertOrUpdateSupplier(@PathVariable("organizationId") Long organizationId, @PathVariable Long bidHeaderId,
                                                                        @RequestBody List<BidLineSupplier> bidLineSuppliers) {
        // Header and tenant ids from the path accompany the posted list, and the list the service
        // returns becomes the response body.
        return Results.success(bidLineSupplierService.insertOrUpdateSupplier(organizationId, bidHeaderId, bidLineSuppliers));
    }

    /**
     * The delete mapping sits on the base path with no header id, so the posted rows alone select
     * what is removed; the annotation order differs from the other methods but has no effect.
     */
    @DeleteMapping
    @ApiOperation(value = "删除招标书供应商行")
    @Permission(level = ResourceLevel.ORGANIZATION)
    public ResponseEntity removeBidLineSuppliers(@RequestBody List<BidLineSupplier> bidLineSuppliers) {
        bidLineSupplierService.removeBidLineSuppliers(bidLineSuppliers);
        return Results.success();
    }
}
