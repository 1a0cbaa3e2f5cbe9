/*
 * Exposes tenant-scoped REST endpoints for multi-round quotation headers under
 * /v1/{organizationId}/round-headers. Plain create, read, update, delete and paging calls go
 * straight to RoundHeaderRepository. The round workflow steps go to RoundHeaderService along with
 * the path tenant: listing supplier quotations, starting scoring, launching and ending rounds, and
 * reading every round's quotations. Writes on existing rows check the entity's security token
 * first. The list call filters by the path tenant, and the detail call blanks out rows owned by
 * another tenant.
 */
package org.elvivan.source.share.api.controller.v1;

import io.choerodon.core.domain.Page;
import io.choerodon.core.iam.ResourceLevel;
import io.choerodon.mybatis.pagehelper.annotation.SortDefault;
import io.choerodon.mybatis.pagehelper.domain.PageRequest;
import io.choerodon.mybatis.pagehelper.domain.Sort;
import io.choerodon.swagger.annotation.Permission;
import io.swagger.annotations.ApiOperation;

import java.util.Date;
import java.util.Objects;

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
import org.elvivan.source.rfx.api.dto.RfxQuotationLineDTO;
import org.elvivan.source.rfx.domain.entity.RfxQuotationLine;
import org.elvivan.source.share.api.dto.RoundQuotationLineDTO;
import org.elvivan.source.share.app.service.RoundHeaderService;
import org.elvivan.source.share.domain.entity.RoundHeader;
import org.elvivan.source.share.domain.repository.RoundHeaderRepository;

import springfox.documentation.annotations.ApiIgnore;

/**
 * 多轮报价头表应用服务
 */
@RestController("roundHeaderController.v1")
@RequestMapping("/v1/{organizationId}/round-headers")
public class RoundHeaderController extends BaseController {

    /**
     * Backs the single-table operations: paging, lookup by key, selective insert, selective update
     * and delete.
     */
    @Autowired
    private RoundHeaderRepository roundHeaderRepository;
    /**
     * Holds the round workflow logic; every workflow endpoint passes it organizationId from the
     * path plus its own ids or filters.
     */
    @Autowired
    private RoundHeaderService roundHeaderService;

    @ApiOperation(value = "多轮报价头表列表")
    @Permission(level = ResourceLevel.ORGANIZATION)
    @GetMapping
    public ResponseEntity<Page<RoundHeader>> list(@PathVariable Long organizationId, RoundHeader roundHeader, @ApiIgnore @SortDefault(value = "roundHeaderId",
            direction = Sort.Direction.DESC) PageRequest pageRequest) {
        // Overwrites any tenantId sent in the query with the path tenant, so the filter carries
        // the path tenant rather than one from the query string. With no sort given, the page is
        // ordered by roundHeaderId descending, e.g. ids 12, 11, 10.
        roundHeader.setTenantId(organizationId);
        Page<RoundHeader> list = roundHeaderRepository.pageAndSort(pageRequest, roundHeader);
        return Results.success(list);
    }

    @ApiOperation(value = "多轮报价头表明细")
    @Permission(level = ResourceLevel.ORGANIZATION)
    @GetMapping(value = "/{roundHeaderId}")
    public ResponseEntity<RoundHeader> detail(@PathVariable Long organizationId, @PathVariable Long roundHeaderId) {
        RoundHeader roundHeader = roundHeaderRepository.selectByPrimaryKey(roundHeaderId);
        // A row that exists but belongs to another tenant becomes null, so the caller gets the
        // same empty success body as for a missing id. For example, tenant 1 asking for a header
        // owned by tenant 2 gets an empty body.
        if (roundHeader != null && !Objects.equals(organizationId, roundHeader.getTenantId())) {
            roundHeader = null;
        }
        return Results.success(roundHeader);
    }

    @ApiOperation(value = "创建多轮报价头表")
    @Permission(level = ResourceLevel.ORGANIZATION)
    @PostMapping
    public ResponseEntity<RoundHeader> create(@RequestBody RoundHeader roundHeader) {
        // validObject checks the entity's validation constraints before the insert;
        // insertSelective writes only non-null fields, leaving the rest to column defaults.
        validObject(roundHeader);
        roundHeaderRepository.insertSelective(roundHeader);
        return Results.success(roundHeader);
    }

    @ApiOperation(value = "修改多轮报价头表")
    @Permission(level = ResourceLevel.ORGANIZATION)
    @PutMapping
    public ResponseEntity<RoundHeader> update(@RequestBody RoundHeader roundHeader) {
        // The token check runs before the update, so a body with a missing or mismatched token is
        // refused and nothing is written. The selective update then changes only non-null fields,
        // so omitted properties keep their stored values.
        SecurityTokenHelper.validToken(roundHeader);
        roundHeaderRepository.updateByPrimaryKeySelective(roundHeader);
        return Results.success(roundHeader);
    }

    @ApiOperation(value = "删除多轮报价头表")
    @Permission(level = ResourceLevel.ORGANIZATION)
    @DeleteMapping
    public ResponseEntity<?> remove(@RequestBody RoundHeader roundHeader) {
        // Same token check as update; the row to delete is picked by the primary key carried in
        // the body.
        SecurityTokenHelper.validToken(roundHeader);
        roundHeaderRepository.deleteByPrimaryKey(roundHeader);
        return Results.success();
    }

    @ApiOperation(value = "多轮报价-供应商报价查询")
    @Permission(level = ResourceLevel.ORGANIZATION)
    @GetMapping("/round-quotation")
    public ResponseEntity<Page<RfxQuotationLineDTO>> roundAllQuotation(PageRequest pageRequest, @PathVariable Long organizationId, RfxQuotationLine rfxQuotationLine){
        // This endpoint sets no default sort; the service receives the page request, tenant and
        // quotation-line filter as given.
        return Results.success(roundHeaderService.selectAllQuotation(pageRequest,organizationId,rfxQuotationLine));
    }

    @ApiOperation(value = "多轮报价-开始评分")
    @Permission(level = ResourceLevel.ORGANIZATION)
    @PostMapping("/{rfxHeaderId}/round-begin-score")
    public ResponseEntity<Void> roundBeginScore(@PathVariable Long organizationId, @PathVariable Long rfxHeaderId){
        // Returns an empty success body once the service has started scoring for the given RFX
        // header.
        roundHeaderService.roundBeginScore(organizationId,rfxHeaderId);
        return Results.success();
    }
    @ApiOperation(value = "多轮报价-发起多轮报价")
    @Permission(level = ResourceLevel.ORGANIZATION)
    @PostMapping("/{rfxHeaderId}/begin-round-quotation")
    public ResponseEntity<Void> beginRoundQuotation(@PathVariable Long organizationId, @PathVariable Long rfxHeaderId){
        // Starts multi-round quotation for the RFX header; like the scoring step it returns no
        // data.
        roundHeaderService.beginRoundQuotation(organizationId,rfxHeaderId);
        return Results.success();
    }
    @ApiOperation(value = "多轮报价-全部多轮报价查询")
    @Permission(level = ResourceLevel.ORGANIZATION)
    @GetMapping("/{rfxHeaderId}/all-round-quotation")
    public ResponseEntity<RoundQuotationLineDTO> listAllRoundQuotation(@PathVariable Long organizationId, @PathVariable Long rfxHeaderId){
        // Returns one DTO gathering the quotations of all rounds for the RFX header.
        return Results.success(roundHeaderService.listAllRoundQuotation(organizationId,rfxHeaderId));
    }
    @ApiOperation(value ="发起新一轮报价" )
    @Permission(level = ResourceLevel.ORGANIZATION)
    @PostMapping("/start-quotation/{sourceHeaderId}")
    public ResponseEntity<RoundHeader> startQuotation(@PathVariable Long organizationId, @PathVariable Long sourceHeaderId, @RequestParam Date  roundQuotationEndDate,@RequestParam String startingReason){
        // Both request parameters are required, so a call without roundQuotationEndDate or
        // startingReason fails before reaching the service. The success response has no body.
        roundHeaderService.startQuotation(organizationId,sourceHeaderId,roundQuotationEndDate,startingReason);
        return Results.success();
    }

    @ApiOperation(value = "确认终轮报价结束")
    @Permission(level = ResourceLevel.ORGANIZATION)
    @PostMapping("/end-quotation/{sourceHeaderId}")
    public ResponseEntity<RoundHeader> endQuotation(@PathVariable Long organizationId, @PathVariable Long sourceHeaderId){
        // Closes the final round for the source header; as with startQuotation, the success
        // response has no body.
        roundHeaderService.endQuotation(organizationId,sourceHeaderId);
        return Results.success();
    }

}
