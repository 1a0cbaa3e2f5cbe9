/*
 * Offers organization-level list, detail, create and update over bid quotation lines, plus abandon
 * and revoke-abandon actions. List, detail, create and update call BidQuotationLineRepository
 * directly, while the two state actions go through BidQuotationLineService. No handler here binds
 * the organizationId path variable, so each operation works only from the ids and fields in the
 * request.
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

import org.hzero.core.base.BaseController;
import org.hzero.core.util.Results;
import org.hzero.mybatis.helper.SecurityTokenHelper;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.http.ResponseEntity;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.PathVariable;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.PutMapping;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RestController;
import org.elvivan.source.bid.app.service.BidQuotationLineService;
import org.elvivan.source.bid.domain.entity.BidHeader;
import org.elvivan.source.bid.domain.entity.BidQuotationLine;
import org.elvivan.source.bid.domain.repository.BidQuotationLineRepository;

import springfox.documentation.annotations.ApiIgnore;

@Api(tags = "BidQuotationLine")
@RestController("bidQuotationLineController.v1")
@RequestMapping("/v1/{organizationId}/bid/quotation/line")
public class BidQuotationLineController extends BaseController {

    @Autowired
    private BidQuotationLineRepository bidQuotationLineRepository;
    @Autowired
    private BidQuotationLineService bidQuotationLineService;

    @ApiOperation("投标书行表列表")
    @Permission(level = ResourceLevel.ORGANIZATION)
    @GetMapping
    public ResponseEntity<Page<BidQuotationLine>> list(BidQuotationLine bidQuotationLine, @ApiIgnore @SortDefault(value = "quotationLineId", direction = Sort.Direction.DESC) PageRequest pageRequest) {
        // Fields set on the query-bound entity act as filters. When the client sends no sort,
        // results are ordered by quotationLineId descending, highest ids first.
        Page<BidQuotationLine> list = bidQuotationLineRepository.pageAndSort(pageRequest, bidQuotationLine);
        return Results.success(list);
    }

    @ApiOperation("投标书行表明细")
    @Permission(level = ResourceLevel.ORGANIZATION)
    @GetMapping("/{quotationLineId}")
    public ResponseEntity<BidQuotationLine> detail(@PathVariable Long quotationLineId) {
        // The result of selectByPrimaryKey is passed to the response unchanged.
        BidQuotationLine bidQuotationLine = bidQuotationLineRepository.selectByPrimaryKey(quotationLineId);
        return Results.success(bidQuotationLine);
    }

    @ApiOperation("创建投标书行表")
    @Permission(level = ResourceLevel.ORGANIZATION)
    @PostMapping
    public ResponseEntity<BidQuotationLine> create(@RequestBody BidQuotationLine bidQuotationLine) {
        // Validation runs before the insert, so an invalid body never reaches the database.
        // insertSelective writes only the non-null fields, so database defaults apply to the rest,
        // and the same object is returned.
        validObject(bidQuotationLine);
        bidQuotationLineRepository.insertSelective(bidQuotationLine);
        return Results.success(bidQuotationLine);
    }

    @ApiOperation("修改投标书行表")
    @Permission(level = ResourceLevel.ORGANIZATION)
    @PutMapping
    public ResponseEntity<BidQuotationLine> update(@RequestBody BidQuotationLine bidQuotationLine) {
        // The body must carry the security token issued with the record, and validToken rejects it
        // otherwise. The selective update then writes only non-null fields, so a null in the body
        // leaves that column unchanged.
        SecurityTokenHelper.validToken(bidQuotationLine);
        bidQuotationLineRepository.updateByPrimaryKeySelective(bidQuotationLine);
        return Results.success(bidQuotationLine);
    }

    @ApiOperation("投标单行放弃")
    @Permission(level = ResourceLevel.ORGANIZATION)
    @PutMapping("/{quotationLineId}/abandon")
    public ResponseEntity<BidHeader> rowAbandon(@PathVariable("quotationLineId") Long quotationLineId) {
        // Only the line id is forwarded, and the second argument of rowAbandon is passed as null.
        // The response is an empty success.
        bidQuotationLineService.rowAbandon(quotationLineId,null);
        return Results.success();
    }

    @ApiOperation("投标单行撤销放弃")
    @Permission(level = ResourceLevel.ORGANIZATION)
    @PutMapping("/{quotationLineId}/revoke_abandon")
    public ResponseEntity<BidHeader> revokeAbandon(@PathVariable("quotationLineId") Long quotationLineId) {
        // Reverses an abandon through the service using just the line id, and returns an empty
        // success.
        bidQuotationLineService.revokeAbandon(quotationLineId);
        return Results.success();
    }
}
