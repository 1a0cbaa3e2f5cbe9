/*
 * Serves price library history records under a tenant path: paged search and the analysis views go
 * through PriceLibHistoryService, while single-record detail, create, update and delete call
 * PriceLibHistoryRepository directly. The organizationId path segment is the tenant id. Detail
 * compares it with the stored record, create stamps it onto the new record, and the items and
 * suppliers lookups copy it into their query DTO. Update and delete first check the security token
 * carried by the request body. Every handler wraps its result with Results.success, so missing or
 * hidden records also come back as a success.
 */
package org.elvivan.source.share.api.controller.v1;

import io.choerodon.core.domain.Page;
import io.choerodon.core.iam.ResourceLevel;
import io.choerodon.mybatis.pagehelper.annotation.SortDefault;
import io.choerodon.mybatis.pagehelper.domain.PageRequest;
import io.choerodon.mybatis.pagehelper.domain.Sort;
import io.choerodon.swagger.annotation.Permission;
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
import org.springframework.web.bind.annotation.PutMapping;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RestController;
import org.elvivan.source.share.api.dto.PriceLibHistoryDTO;
import org.elvivan.source.share.api.dto.PriceLibHistoryQueryDTO;
import org.elvivan.source.share.app.service.PriceLibHistoryService;
import org.elvivan.source.share.domain.entity.PriceLibHistory;
import org.elvivan.source.share.domain.repository.PriceLibHistoryRepository;

import springfox.documentation.annotations.ApiIgnore;

@RestController("priceLibHistoryController.v1")
@RequestMapping("/v1/{organizationId}/price-lib-historys")
public class PriceLibHistoryController extends BaseController {

    /**
     * The repository serves single-row reads and writes by primary key.
     */
    @Autowired
    private PriceLibHistoryRepository priceLibHistoryRepository;

    /**
     * The service serves the paged search and every analysis query.
     */
    @Autowired
    private PriceLibHistoryService priceLibHistoryService;


    @ApiOperation(value = "历史价格库页面查询")
    @Permission(level = ResourceLevel.ORGANIZATION)
    @GetMapping
    public ResponseEntity<Page<PriceLibHistory>> listPriceLibHistory(@PathVariable("organizationId") Long tenantId,
                                                                     PriceLibHistoryQueryDTO priceLibHistoryQueryDTO,
                                                                     @ApiIgnore @SortDefault(value = "priceLibHistoryId",
                                                                             direction = Sort.Direction.DESC) PageRequest pageRequest) {
        // The tenant is passed as a separate argument rather than through the query DTO. With no
        // sort from the client, pages are ordered by priceLibHistoryId descending, so higher ids
        // come first.
        Page<PriceLibHistory> list = priceLibHistoryService.listPriceLibHistory(pageRequest, priceLibHistoryQueryDTO, tenantId);
        return Results.success(list);
    }

    @ApiOperation(value = "价格库历史表明细")
    @Permission(level = ResourceLevel.ORGANIZATION)
    @GetMapping("/{priceLibHistoryId}")
    public ResponseEntity<PriceLibHistory> detail(@PathVariable("organizationId") Long tenantId, @PathVariable Long priceLibHistoryId) {
        // A missing id and a record owned by another tenant end the same way: a success response
        // whose body is null, so callers cannot tell the two apart.
        PriceLibHistory priceLibHistory = priceLibHistoryRepository.selectByPrimaryKey(priceLibHistoryId);
        if (priceLibHistory != null && !tenantId.equals(priceLibHistory.getTenantId())) {
            priceLibHistory = null;
        }
        return Results.success(priceLibHistory);
    }

    @ApiOperation(value = "创建价格库历史表")
    @Permission(level = ResourceLevel.ORGANIZATION)
    @PostMapping
    public ResponseEntity<PriceLibHistory> create(@PathVariable("organizationId") Long tenantId, @RequestBody PriceLibHistory priceLibHistory) {
        // The tenant from the path overwrites any tenantId in the body before validation, so the
        // stored row always belongs to the path tenant.
        priceLibHistory.setTenantId(tenantId);
        // validObject runs the entity's bean-validation constraints and stops before the insert if
        // one fails.
        validObject(priceLibHistory);
        // The same object given to insertSelective is returned, so any values the insert sets on
        // it show up in the response.
        priceLibHistoryRepository.insertSelective(priceLibHistory);
        return Results.success(priceLibHistory);
    }

    @ApiOperation(value = "修改价格库历史表")
    @Permission(level = ResourceLevel.ORGANIZATION)
    @PutMapping
    public ResponseEntity<PriceLibHistory> update(@PathVariable("organizationId") Long tenantId, @RequestBody PriceLibHistory priceLibHistory) {
        // The token check comes before the write, so a body without a matching token never reaches
        // the update. A selective update writes only the non-null fields of the body.
        SecurityTokenHelper.validToken(priceLibHistory);
        priceLibHistoryRepository.updateByPrimaryKeySelective(priceLibHistory);
        return Results.success(priceLibHistory);
    }

    @ApiOperation(value = "删除价格库历史表")
    @Permission(level = ResourceLevel.ORGANIZATION)
    @DeleteMapping
    public ResponseEntity<?> remove(@PathVariable("organizationId") Long tenantId, @RequestBody PriceLibHistory priceLibHistory) {
        SecurityTokenHelper.validToken(priceLibHistory);
        // The delete uses the primary key carried by the checked body.
        priceLibHistoryRepository.deleteByPrimaryKey(priceLibHistory);
        return Results.success();
    }


    @ApiOperation(value = "历史价格分析")
    @Permission(level = ResourceLevel.ORGANIZATION)
    @GetMapping("/analysis")
    public ResponseEntity<List<PriceLibHistoryDTO>> analysisPriceLibHistory(@PathVariable("organizationId") Long tenantId, PriceLibHistoryDTO priceLibHistoryDTO) {
        // The path tenant is not copied into the DTO here, so the service receives the request
        // parameters exactly as bound.
        List<PriceLibHistoryDTO> priceLibHistories = priceLibHistoryService.analysisPriceLibHistory(priceLibHistoryDTO);
        return Results.success(priceLibHistories);
    }

    @ApiOperation(value = "相似物品最低价一览")
    @Permission(level = ResourceLevel.ORGANIZATION)
    @GetMapping("/analysis/similar")
    public ResponseEntity<Page<PriceLibHistoryDTO>> listSimilarItemPriceLibHistory(@PathVariable("organizationId") Long tenantId, PriceLibHistoryDTO priceLibHistoryDTO, PageRequest pageRequest) {
        // Like the analysis call, this passes the DTO without the path tenant. There is no default
        // sort, so ordering comes from the request or the service.
        Page<PriceLibHistoryDTO> priceLibHistories = priceLibHistoryService.listSimilarItemPriceLibHistory(priceLibHistoryDTO, pageRequest);
        return Results.success(priceLibHistories);
    }

    @ApiOperation(value = "历史价格分析-取价格库中物料")
    @Permission(level = ResourceLevel.ORGANIZATION)
    @GetMapping("/analysis/items")
    public ResponseEntity<Page<PriceLibHistoryDTO>> listPriceLibHistoryItems(@PathVariable("organizationId") Long tenantId, PriceLibHistoryDTO priceLibHistoryDTO, PageRequest pageRequest) {
        // The tenant is set on the DTO before the call because this service method takes no
        // separate tenant argument.
        priceLibHistoryDTO.setTenantId(tenantId);
        Page<PriceLibHistoryDTO> priceLibHistories = priceLibHistoryService.listPriceLibHistoryItems(priceLibHistoryDTO, pageRequest);
        return Results.success(priceLibHistories);
    }

    @ApiOperation(value = "历史价格分析-取价格库中供应商")
    @Permission(level = ResourceLevel.ORGANIZATION)
    @GetMapping("/analysis/suppliers")
    public ResponseEntity<Page<PriceLibHistoryDTO>> listPriceLibHistorySuppliers(@PathVariable("organizationId") Long tenantId, PriceLibHistoryDTO priceLibHistoryDTO, PageRequest pageRequest) {
        // The tenant is copied in the same way as for the items lookup, so supplier rows are
        // chosen using the path tenant.
        priceLibHistoryDTO.setTenantId(tenantId);
        Page<PriceLibHistoryDTO> priceLibHistories = priceLibHistoryService.listPriceLibHistorySuppliers(priceLibHistoryDTO, pageRequest);
        return Results.success(priceLibHistories);
    }
}
