/*
 * Handles quotation records under the shared /v1/{organizationId}/rfx/quotation path. Plain list,
 * detail, create, update and delete go straight to RfxQuotationRecordRepository. The per-line
 * record page, bidding history and ranking go through RfxQuotationRecordService. Update and delete
 * validate the record's security token with SecurityTokenHelper before they write. Both paged
 * queries default to descending recordId, so the newest records come first.
 */
package org.elvivan.source.rfx.api.controller.v1;

import io.choerodon.core.domain.Page;
import io.choerodon.core.iam.ResourceLevel;
import io.choerodon.mybatis.pagehelper.annotation.SortDefault;
import io.choerodon.mybatis.pagehelper.domain.PageRequest;
import io.choerodon.mybatis.pagehelper.domain.Sort;
import io.choerodon.swagger.annotation.Permission;
import io.swagger.annotations.ApiOperation;
import io.swagger.annotations.ApiParam;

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
import org.springframework.web.bind.annotation.PutMapping;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestParam;
import org.springframework.web.bind.annotation.RestController;
import org.elvivan.source.rfx.api.dto.QuotationRankDTO;
import org.elvivan.source.rfx.api.dto.RfxQuotationRecordDTO;
import org.elvivan.source.rfx.app.service.RfxQuotationRecordService;
import org.elvivan.source.rfx.domain.entity.RfxQuotationRecord;
import org.elvivan.source.rfx.domain.repository.RfxQuotationRecordRepository;

import springfox.documentation.annotations.ApiIgnore;

/**
 * 报价记录管理 管理 API
 */
@RestController("rfxQuotationRecordController.v1")
@RequestMapping("/v1/{organizationId}/rfx/quotation")
public class RfxQuotationRecordController extends BaseController {

    /**
     * Used directly for the generic list, detail, insert, update and delete endpoints, bypassing
     * the service layer.
     */
    @Autowired
    private RfxQuotationRecordRepository rfxQuotationRecordRepository;
    /**
     * Used for the per-line record page and for the history and rank queries, which take more than
     * a primary-key lookup.
     */
    @Autowired
    private RfxQuotationRecordService rfxQuotationRecordService;

    @ApiOperation(value = "所有报价记录列表")
    @Permission(level = ResourceLevel.ORGANIZATION)
    @GetMapping
    public ResponseEntity<Page<RfxQuotationRecord>> list(RfxQuotationRecord rfxQuotationRecord, @ApiIgnore @SortDefault(value = "recordId",
            direction = Sort.Direction.DESC) PageRequest pageRequest) {
        // The record bound from query parameters serves as the filter. With no sort given, rows
        // come newest first by recordId.
        Page<RfxQuotationRecord> list = rfxQuotationRecordRepository.pageAndSort(pageRequest, rfxQuotationRecord);
        return Results.success(list);
    }

    @ApiOperation(value = "所有报价记录明细")
    @Permission(level = ResourceLevel.ORGANIZATION)
    @GetMapping("/{recordId}")
    public ResponseEntity<RfxQuotationRecord> detail(@PathVariable Long recordId) {
        // Spring prefers literal path segments over variables. So /history and /rank here, and
        // /export and /summary in the line controller, reach their own handlers rather than this
        // one.
        RfxQuotationRecord rfxQuotationRecord = rfxQuotationRecordRepository.selectByPrimaryKey(recordId);
        return Results.success(rfxQuotationRecord);
    }

    @ApiOperation(value = "所有报价明细查询")
    @Permission(level = ResourceLevel.ORGANIZATION)
    @GetMapping(value = "/{quotationLineId}/records")
    public ResponseEntity<Page<RfxQuotationRecordDTO>> listRfxQuotationRecord(@PathVariable Long quotationLineId,
                                                                               @ApiIgnore @SortDefault(value = "recordId",
                                                                                       direction = Sort.Direction.DESC) PageRequest pageRequest) {
        // The page of record DTOs for one quotation line. It uses the same default newest-first
        // recordId ordering as the plain list.
        return Results.success(rfxQuotationRecordService.selectQuotationRecord(pageRequest, quotationLineId));
    }

    @ApiOperation(value = "创建所有报价记录")
    @Permission(level = ResourceLevel.ORGANIZATION)
    @PostMapping
    public ResponseEntity create(@RequestBody RfxQuotationRecord rfxQuotationRecord) {
        // insertSelective writes only the fields that are set on the record. The response is an
        // empty success, so any generated recordId is not returned to the client.
        rfxQuotationRecordRepository.insertSelective(rfxQuotationRecord);
        return Results.success();
    }

    @ApiOperation(value = "修改所有报价记录")
    @Permission(level = ResourceLevel.ORGANIZATION)
    @PutMapping
    public ResponseEntity<RfxQuotationRecord> update(@RequestBody RfxQuotationRecord rfxQuotationRecord) {
        // The token check comes before the write, so a record whose token does not validate is
        // rejected before anything is updated.
        SecurityTokenHelper.validToken(rfxQuotationRecord);
        // updateByPrimaryKeySelective leaves columns untouched when the matching field is null.
        // The response echoes the request object rather than a re-read row.
        rfxQuotationRecordRepository.updateByPrimaryKeySelective(rfxQuotationRecord);
        return Results.success(rfxQuotationRecord);
    }

    @ApiOperation(value = "删除所有报价记录")
    @Permission(level = ResourceLevel.ORGANIZATION)
    @DeleteMapping
    public ResponseEntity remove(@RequestBody RfxQuotationRecord rfxQuotationRecord) {
        // Deletion uses the same token check first. The record comes in the body of a DELETE
        // request, and the row is removed by its primary key.
        SecurityTokenHelper.validToken(rfxQuotationRecord);
        rfxQuotationRecordRepository.deleteByPrimaryKey(rfxQuotationRecord);
        return Results.success();
    }
    /**
     * 竞价-个人报价历史查询API
     * @param quotationHeaderId 报价单头ID
     * @param rfxLineItemId     物料行ID
     * @return 历史记录
     */
    @ApiOperation(value = "竞价个人报价历史查询API")
    @Permission(level = ResourceLevel.ORGANIZATION)
    @GetMapping("/history")
    public ResponseEntity<List<RfxQuotationRecord>> history(@PathVariable("organizationId") Long tenantId,
                                                            @ApiParam(value = "报价单头ID",required = true) @RequestParam Long quotationHeaderId,
                                                            @ApiParam(value = "物料行ID",required = true) @RequestParam Long rfxLineItemId) {
        // Both IDs are required query parameters, so Spring rejects the request before it gets
        // here if either is missing. The tenant, header ID and item line ID are passed to the
        // service in that order.
        return Results.success(rfxQuotationRecordService.selectQuotationHistory(tenantId,quotationHeaderId,rfxLineItemId));
    }

    /**
     * 竞价-全部排名查询API
     * @param quotationHeaderId 报价单头ID
     * @param rfxLineItemId     物料行ID
     */
    @ApiOperation(value = "竞价全部排名查询API")
    @Permission(level = ResourceLevel.ORGANIZATION)
    @GetMapping("/rank")
    public ResponseEntity<List<QuotationRankDTO>> rank(@PathVariable("organizationId") Long tenantId,
                                                            @ApiParam(value = "报价单头ID",required = true) @RequestParam Long quotationHeaderId,
                                                            @ApiParam(value = "物料行ID",required = true) @RequestParam Long rfxLineItemId) {
        // Takes the same three inputs as the history query but returns ranking DTOs for that item
        // line rather than the raw records.
        return Results.success(rfxQuotationRecordService.selectQuotationRank(tenantId,quotationHeaderId,rfxLineItemId));
    }
}
