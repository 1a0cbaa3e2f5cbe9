/*
 * Serves tenant-scoped REST endpoints for multi-round quotation lines under
 * /v1/{organizationId}/round-quotation-lines. Paging goes through RoundQuotationLineService, while
 * lookup, insert, update and delete call RoundQuotationLineRepository directly. Updates and
 * deletes check the entity's security token first, and the detail lookup hides rows owned by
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
import org.springframework.web.bind.annotation.RestController;
import org.elvivan.source.share.app.service.RoundQuotationLineService;
import org.elvivan.source.share.domain.entity.RoundQuotationLine;
import org.elvivan.source.share.domain.repository.RoundQuotationLineRepository;

import springfox.documentation.annotations.ApiIgnore;

/**
 * 多轮报价行表应用服务
 */
@RestController("roundQuotationLineController.v1")
@RequestMapping("/v1/{organizationId}/round-quotation-lines")
public class RoundQuotationLineController extends BaseController {

    /**
     * Backs the single-row operations: key lookup, selective insert, selective update and delete.
     */
    @Autowired
    private RoundQuotationLineRepository roundQuotationLineRepository;
    /**
     * Used only for the paged list.
     */
    @Autowired
    private RoundQuotationLineService roundQuotationLineService;

    @ApiOperation(value = "多轮报价行表列表")
    @Permission(level = ResourceLevel.ORGANIZATION)
    @GetMapping
    public ResponseEntity<Page<RoundQuotationLine>> list(@PathVariable Long organizationId, RoundQuotationLine roundQuotationLine, @ApiIgnore @SortDefault(value = "roundLineId",
            direction = Sort.Direction.DESC) PageRequest pageRequest) {
        // The path tenant replaces any tenantId sent in the query before paging. Without an
        // explicit sort, lines come back by roundLineId descending, e.g. 30, 29, 28.
        roundQuotationLine.setTenantId(organizationId);
        Page<RoundQuotationLine> list = roundQuotationLineService.pageAndSort(pageRequest, roundQuotationLine);
        return Results.success(list);
    }

    @ApiOperation(value = "多轮报价行表明细")
    @Permission(level = ResourceLevel.ORGANIZATION)
    @GetMapping(value = "/{roundLineId}")
    public ResponseEntity<RoundQuotationLine> detail(@PathVariable Long organizationId, @PathVariable Long roundLineId) {
        RoundQuotationLine roundQuotationLine = roundQuotationLineRepository.selectByPrimaryKey(roundLineId);
        // A found line whose tenant differs from the path tenant is replaced by null, so it is
        // reported the same way as a missing id.
        if (roundQuotationLine != null && !Objects.equals(organizationId, roundQuotationLine.getTenantId())) {
            roundQuotationLine = null;
        }
        return Results.success(roundQuotationLine);
    }

    @ApiOperation(value = "创建多轮报价行表")
    @Permission(level = ResourceLevel.ORGANIZATION)
    @PostMapping
    public ResponseEntity<RoundQuotationLine> create(@RequestBody RoundQuotationLine roundQuotationLine) {
        // Constraint validation runs before the insert, and only non-null fields are written.
        validObject(roundQuotationLine);
        roundQuotationLineRepository.insertSelective(roundQuotationLine);
        return Results.success(roundQuotationLine);
    }

    @ApiOperation(value = "修改多轮报价行表")
    @Permission(level = ResourceLevel.ORGANIZATION)
    @PutMapping
    public ResponseEntity<RoundQuotationLine> update(@RequestBody RoundQuotationLine roundQuotationLine) {
        // Refuses the request before writing if the token does not match; fields left null in the
        // body keep their stored values.
        SecurityTokenHelper.validToken(roundQuotationLine);
        roundQuotationLineRepository.updateByPrimaryKeySelective(roundQuotationLine);
        return Results.success(roundQuotationLine);
    }

    @ApiOperation(value = "删除多轮报价行表")
    @Permission(level = ResourceLevel.ORGANIZATION)
    @DeleteMapping
    public ResponseEntity<?> remove(@RequestBody RoundQuotationLine roundQuotationLine) {
        // Token check first, then delete by the primary key carried in the body.
        SecurityTokenHelper.validToken(roundQuotationLine);
        roundQuotationLineRepository.deleteByPrimaryKey(roundQuotationLine);
        return Results.success();
    }
}
