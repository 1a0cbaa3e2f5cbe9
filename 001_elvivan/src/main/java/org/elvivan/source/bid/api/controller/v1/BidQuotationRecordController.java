/*
 * Provides organization-level list, detail, create, update and delete endpoints for bid quotation
 * records. Each endpoint makes a single call on BidQuotationRecordRepository, with no service
 * layer in between. Update and delete both check the entity's security token first, while create
 * only runs object validation.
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
import org.springframework.web.bind.annotation.DeleteMapping;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.PathVariable;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.PutMapping;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RestController;
import org.elvivan.source.bid.domain.entity.BidQuotationRecord;
import org.elvivan.source.bid.domain.repository.BidQuotationRecordRepository;

import springfox.documentation.annotations.ApiIgnore;

@Api(tags = "BidQuotationRecord")
@RestController("bidQuotationRecordController.v1")
@RequestMapping("/v1/{organizationId}/bid-quotation-records")
public class BidQuotationRecordController extends BaseController {

    @Autowired
    private BidQuotationRecordRepository bidQuotationRecordRepository;

    @ApiOperation("投标记录表列表")
    @Permission(level = ResourceLevel.ORGANIZATION)
    @GetMapping
    public ResponseEntity<Page<BidQuotationRecord>> list(BidQuotationRecord bidQuotationRecord, @ApiIgnore @SortDefault(value = "recordId", direction = Sort.Direction.DESC) PageRequest pageRequest) {
        // Non-null fields of the query-bound record filter the page. When the client sends no
        // sort, the default is recordId descending.
        Page<BidQuotationRecord> list = bidQuotationRecordRepository.pageAndSort(pageRequest, bidQuotationRecord);
        return Results.success(list);
    }

    @ApiOperation("投标记录表明细")
    @Permission(level = ResourceLevel.ORGANIZATION)
    @GetMapping("/{recordId}")
    public ResponseEntity<BidQuotationRecord> detail(@PathVariable Long recordId) {
        // Looks the record up by the path id alone and returns the result of selectByPrimaryKey as
        // the body.
        BidQuotationRecord bidQuotationRecord = bidQuotationRecordRepository.selectByPrimaryKey(recordId);
        return Results.success(bidQuotationRecord);
    }

    @ApiOperation("创建投标记录表")
    @Permission(level = ResourceLevel.ORGANIZATION)
    @PostMapping
    public ResponseEntity<BidQuotationRecord> create(@RequestBody BidQuotationRecord bidQuotationRecord) {
        // Validation runs before insertSelective, so a failing body is never written. Only
        // non-null fields are inserted.
        validObject(bidQuotationRecord);
        bidQuotationRecordRepository.insertSelective(bidQuotationRecord);
        return Results.success(bidQuotationRecord);
    }

    @ApiOperation("修改投标记录表")
    @Permission(level = ResourceLevel.ORGANIZATION)
    @PutMapping
    public ResponseEntity<BidQuotationRecord> update(@RequestBody BidQuotationRecord bidQuotationRecord) {
        // validToken must pass before the selective update, which changes only the fields that are
        // non-null in the body.
        SecurityTokenHelper.validToken(bidQuotationRecord);
        bidQuotationRecordRepository.updateByPrimaryKeySelective(bidQuotationRecord);
        return Results.success(bidQuotationRecord);
    }

    @ApiOperation("删除投标记录表")
    @Permission(level = ResourceLevel.ORGANIZATION)
    @DeleteMapping
    public ResponseEntity<Void> remove(@RequestBody BidQuotationRecord bidQuotationRecord) {
        // Deletion takes the full record in the request body instead of a path id, because
        // validToken needs the token carried on the entity. deleteByPrimaryKey then removes the
        // row by that entity's key.
        SecurityTokenHelper.validToken(bidQuotationRecord);
        bidQuotationRecordRepository.deleteByPrimaryKey(bidQuotationRecord);
        return Results.success();
    }

}
