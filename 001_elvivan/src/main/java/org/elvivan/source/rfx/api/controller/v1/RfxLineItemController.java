/*
 * Manages RFX line items under /v1/{organizationId}/rfx/items: paging and detail lookup, batch
 * create-or-update, batch deletion, a codeless item query and save scoped to one RFX header, and a
 * paged customer item list. Where needed, handlers validate the input or copy path values onto it,
 * then delegate the work to RfxLineItemService. Deleted entities are converted to DTOs here before
 * they are returned.
 */
package org.elvivan.source.rfx.api.controller.v1;

import io.choerodon.core.domain.Page;
import io.choerodon.core.iam.ResourceLevel;
import io.choerodon.mybatis.pagehelper.domain.PageRequest;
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
import org.elvivan.source.rfx.api.dto.CheckPriceHeaderDTO;
import org.elvivan.source.rfx.api.dto.ItemDTO;
import org.elvivan.source.rfx.api.dto.RfxLineItemDTO;
import org.elvivan.source.rfx.app.service.RfxLineItemService;
import org.elvivan.source.rfx.domain.entity.RfxLineItem;
import org.elvivan.source.share.infra.convertor.CommonConvertor;

import springfox.documentation.annotations.ApiIgnore;

/**
 * 询价单物料(RfxLineItem)管理API
 */
@Api(tags = "Rfx Line Item")
@RestController("rfxLineItemController.v1")
@RequestMapping("/v1/{organizationId}/rfx/items")
public class RfxLineItemController extends BaseController {

    @Autowired
    private RfxLineItemService rfxLineItemService;

    @ApiOperation("询价单物料行列表")
    @Permission(level = ResourceLevel.ORGANIZATION)
    @GetMapping
    public ResponseEntity<Page<RfxLineItemDTO>> listRfxLineItem(@PathVariable Long organizationId, RfxLineItem rfxLineItem, @ApiIgnore PageRequest pageRequest) {
        // The bound RfxLineItem acts as the filter, and the tenant from the path goes to the
        // service separately. No default sort is declared here, unlike the ladder controllers.
        return Results.success(rfxLineItemService.listRfxLineItem(pageRequest, rfxLineItem, organizationId));
    }

    @ApiOperation("询价单物料行明细")
    @Permission(level = ResourceLevel.ORGANIZATION)
    @GetMapping("/{rfxLineItemId}")
    public ResponseEntity<RfxLineItemDTO> detail(@PathVariable Long rfxLineItemId) {
        // Only the item id is read from the path. The organization segment is matched by the route
        // but is not bound.
        return Results.success(rfxLineItemService.selectDTOByPrimaryKey(rfxLineItemId));
    }

    @ApiOperation("创建/保存询价单物料行")
    @Permission(level = ResourceLevel.ORGANIZATION)
    @PostMapping
    public ResponseEntity<List<RfxLineItemDTO>> createOrUpdate(@PathVariable("organizationId") Long tenantId,
                                                               Long rfxHeaderId, @RequestBody List<RfxLineItem> rfxLineItemList) {
        // Validation uses the RfxLineItem.Update group, so only constraints tagged with that group
        // apply, and any failing element rejects the whole batch. rfxHeaderId is an unannotated
        // query parameter and is null when absent.
        validList(rfxLineItemList, RfxLineItem.Update.class);
        return Results.success(rfxLineItemService.createOrUpdate(tenantId, rfxHeaderId, rfxLineItemList));
    }

    @ApiOperation("删除询价单物料行")
    @Permission(level = ResourceLevel.ORGANIZATION)
    @DeleteMapping("/items")
    public ResponseEntity<List<RfxLineItemDTO>> remove(@RequestBody List<RfxLineItem> rfxLineItemList) {
        // The '/items' mapping sits below the class path, so this handler answers DELETE
        // /v1/{organizationId}/rfx/items/items. The entities the service returns are mapped to
        // RfxLineItemDTO for the response.
        List<RfxLineItem> rfxLineItemListTmp = rfxLineItemService.deleteRfxLineItemList(rfxLineItemList);
        return Results.success(CommonConvertor.listConvertor(RfxLineItemDTO.class, rfxLineItemListTmp));
    }

    //==============================/codeless API 交互=====================================//

    /**
     * 询价单无编码物料查询API
     *
     */
    @ApiOperation("询价单无编码物料查询API")
    @Permission(level= ResourceLevel.ORGANIZATION)
    @GetMapping("/{rfxHeaderId}/codeless")
    public ResponseEntity<List<RfxLineItemDTO>> queryLineItemCodeless(@PathVariable("organizationId") Long tenantId,
                                                                      @PathVariable("rfxHeaderId") Long rfxHeaderId,
                                                                      RfxLineItemDTO rfxLineItemDTO){

        // The header id from the path replaces any rfxHeaderId bound from the query string, so the
        // search stays within that RFX.
        rfxLineItemDTO.setRfxHeaderId(rfxHeaderId);
        return Results.success(rfxLineItemService.queryLineItemCodeless(tenantId,rfxLineItemDTO));
    }

    /**
     * 询价单无编码物料保存API
     */
    @ApiOperation("询价单无编码物料保存API")
    @Permission(level= ResourceLevel.ORGANIZATION)
    @PostMapping("/{rfxHeaderId}/codeless")
    public ResponseEntity createItem(@PathVariable("organizationId") Long tenantId,
                                     @PathVariable("rfxHeaderId") Long rfxHeaderId,
                                     @RequestBody CheckPriceHeaderDTO checkPriceHeaderDTO){

        // Validation runs on the body as sent. The header id from the path is set afterwards and
        // replaces any header id in the body.
        validObject(checkPriceHeaderDTO);
        checkPriceHeaderDTO.setRfxHeaderId(rfxHeaderId);
        // The response carries no body, whatever the service does.
        rfxLineItemService.createItem(tenantId,checkPriceHeaderDTO);
        return Results.success();
    }

    /**
     * 客户物料列表
     */
    @ApiOperation(value = "客户物料列表")
    @Permission(
            level = ResourceLevel.ORGANIZATION
    )
    @GetMapping(value = {"/dim/partner"})
    public ResponseEntity<Page<ItemDTO>> dimPartnerList(
            @ApiParam(value = "客户租户ID",required = true)
            @PathVariable Long organizationId,
            @ApiParam(value = "库存组织ID")
            @RequestParam(required = false) Long ouId,
            @ApiParam(value = "库存组织ID")
            @RequestParam(required = false) Long companyId,
            @ApiParam(value = "库存组织ID")
            @RequestParam(required = false) Long invOrganizationId,
            @ApiParam(value = "物料编码")
            @RequestParam(required = false) String itemCode,
            @ApiParam(value = "物料名称")
            @RequestParam(required = false) String itemName,
            @ApiIgnore PageRequest pageRequest) {
        // Every filter except organizationId is optional and may be null. In the constructor,
        // invOrganizationId comes before companyId, unlike the parameter list, so swapping them
        // would silently mix up the two filters.
        ItemDTO itemDTO = new ItemDTO(organizationId, ouId, invOrganizationId, companyId,itemCode, itemName);
        // The request's PageRequest controls paging, and the ItemDTO built above holds the search
        // conditions passed on.
        return Results.success(this.rfxLineItemService.pagePartnerItemDim(pageRequest, itemDTO));
    }
}
