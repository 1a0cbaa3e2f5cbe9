/*
 * Manages which categories and items are assigned to quotation template dimensions within a
 * tenant. It offers a category tree, paged lists of items that are still assignable or already
 * assigned to a template, batch add and delete, and a list of categories or items that can be
 * copied. Every endpoint delegates to QuotationDimensionService. The read endpoints that take a
 * query DTO first overwrite its tenantId with the path tenant, so the service works within the
 * URL's tenant whatever the client sent.
 */
package org.elvivan.source.rfx.api.controller.v1;

import io.choerodon.core.domain.Page;
import io.choerodon.core.iam.ResourceLevel;
import io.choerodon.mybatis.pagehelper.domain.PageRequest;
import io.choerodon.swagger.annotation.CustomPageRequest;
import io.choerodon.swagger.annotation.Permission;
import io.swagger.annotations.Api;
import io.swagger.annotations.ApiOperation;
import io.swagger.annotations.ApiParam;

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
import org.springframework.web.bind.annotation.RequestParam;
import org.springframework.web.bind.annotation.RestController;
import org.elvivan.source.rfx.api.dto.QuotationDimensionDTO;
import org.elvivan.source.rfx.api.dto.QuotationDimensionQueryDTO;
import org.elvivan.source.rfx.api.dto.QuotationDimensionSaveDTO;
import org.elvivan.source.rfx.api.dto.QuotationDimensionSimpleDTO;
import org.elvivan.source.rfx.app.service.QuotationDimensionService;
import org.elvivan.source.rfx.domain.entity.QuotationDimension;
import org.elvivan.source.rfx.domain.repository.QuotationDimensionRepository;

@Api(tags = "SsrcQuotationTemplateDimension")
@RestController("quotationDimensionController.v1")
@RequestMapping("/v1/{organizationId}/quotation-dimensions")
public class QuotationDimensionController extends BaseController {

    @Autowired
    private QuotationDimensionService quotationDimensionService;

    @Autowired
    QuotationDimensionRepository quotationDimensionRepository;

    @ApiOperation(value = "查询租户下报价模板关联的品类数据（树结构）")
    @Permission(level = ResourceLevel.ORGANIZATION)
    @GetMapping("/tempalteCategory")
    public ResponseEntity<List<QuotationDimensionDTO>> list(
            @ApiParam(value = "租户ID", required = true) @PathVariable Long organizationId,
            QuotationDimensionQueryDTO queryDTO) {
        // Any tenantId sent as a query parameter is replaced by the path value before the service
        // builds the tree. The result is a full list, not paged.
        queryDTO.setTenantId(organizationId);
        return Results.success(quotationDimensionService.listTreeTemplateCategory(queryDTO));
    }

    /**
     * This endpoint and the next share the same query DTO and paging inputs; they differ only in
     * which service method selects the rows, assignable versus already assigned.
     */
    @ApiOperation(value = "分页查询租户下该模板可分配的物料")
    @Permission(level = ResourceLevel.ORGANIZATION)
    @GetMapping("/assignableOfItem")
    public ResponseEntity<Page<QuotationDimensionDTO>> listOfAssignableTemplateItem(
            @ApiParam(value = "租户ID", required = true) @PathVariable Long organizationId,
            QuotationDimensionQueryDTO queryDTO, PageRequest pageRequest) {
        queryDTO.setTenantId(organizationId);
        return Results
                .success(quotationDimensionService.pageAssignableTemplateItem(pageRequest, queryDTO));
    }

    @ApiOperation(value = "分页查询租户下该模板已分配的物料")
    @Permission(level = ResourceLevel.ORGANIZATION)
    @GetMapping("/assignedOfItem")
    public ResponseEntity<Page<QuotationDimensionDTO>> listOfAssignaedbTemplateItem(
            @ApiParam(value = "租户ID", required = true) @PathVariable Long organizationId,
            QuotationDimensionQueryDTO queryDTO, PageRequest pageRequest) {
        // Sets the tenant as in the assignable list above, so both lists are scoped the same way.
        queryDTO.setTenantId(organizationId);
        return Results
                .success(quotationDimensionService.pageAssignedTemplateItem(pageRequest, queryDTO));
    }


    @ApiOperation(value = "批量删除模板维度分配品类或物料")
    @Permission(level = ResourceLevel.ORGANIZATION)
    @DeleteMapping
    public ResponseEntity batchDeleteQuotationDimension(
            @RequestBody List<QuotationDimension> quotationDimensionList) {
        // Only the records in the body identify what gets deleted; no tenant id from the path is
        // passed to the service.
        quotationDimensionService.batchDeleteQuotationDimension(quotationDimensionList);
        return Results.success();
    }

    @ApiOperation(value = "批量新增模板维度分配品类或物料")
    @Permission(level = ResourceLevel.ORGANIZATION)
    @PostMapping
    public ResponseEntity batchSaveQuotationDimension(
            @ApiParam(value = "租户ID", required = true) @PathVariable Long organizationId,
            @RequestBody QuotationDimensionSaveDTO quotationDimensionSaveDTO) {
        // The path tenant and the whole save DTO go to the service in a single call, so the batch
        // is processed as one request.
        quotationDimensionService.batchSaveQuotationDimension(organizationId, quotationDimensionSaveDTO);
        return Results.success();
    }

    @ApiOperation(value = "可复制品类/物料列表")
    @Permission(level = ResourceLevel.ORGANIZATION)
    @CustomPageRequest
    @GetMapping
    public ResponseEntity<Page<QuotationDimensionSimpleDTO>> enableCloneList(
            @ApiParam(value = "租户id", required = true) @PathVariable("organizationId") Long tenantId,
            @ApiParam(value = "报价模板id", required = true) @RequestParam("templateId") Long templateId,
            @ApiParam(value = "品类code/物料code", required = false) @RequestParam(value = "itemCode", required = false) String itemCode,
            @ApiParam(value = "品类名称/物料名称", required = false) @RequestParam(value = "itemName", required = false) String itemName,
            PageRequest pageRequest) {
        // Mapped to the bare collection path for GET. It packs the tenant, the required templateId
        // and the optional code and name filters into a QuotationDimensionSimpleDTO; a filter the
        // client omits arrives as null.
        return Results.success(quotationDimensionService.queryEnableCloneItemOrCategory(new QuotationDimensionSimpleDTO(tenantId, templateId, itemCode, itemName), pageRequest));
    }
}
