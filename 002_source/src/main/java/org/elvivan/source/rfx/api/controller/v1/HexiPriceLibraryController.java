/*
 * Provides the price library page's endpoints: paged queries of manual and general entries, a
 * batch save, the submit of a manual creation, the conversion of chosen entries into sourcing
 * results, and a lookup of the current user's id. Queries go through HexiCustomSelectService or
 * HexiPriceLibraryService and return framework Page objects. Writes hand the request body to
 * HexiPriceLibraryService, and only submit echoes data back.
 */
package org.elvivan.source.rfx.api.controller.v1;

import io.choerodon.core.domain.Page;
import io.choerodon.core.iam.ResourceLevel;
import io.choerodon.core.oauth.DetailsHelper;
import io.choerodon.mybatis.pagehelper.annotation.SortDefault;
import io.choerodon.mybatis.pagehelper.domain.PageRequest;
import io.choerodon.mybatis.pagehelper.domain.Sort;
import io.choerodon.swagger.annotation.Permission;
import io.swagger.annotations.Api;
import io.swagger.annotations.ApiOperation;

import java.util.List;

import org.hzero.boot.platform.lov.annotation.ProcessLovValue;
import org.hzero.core.base.BaseController;
import org.hzero.core.util.Results;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.http.ResponseEntity;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.PathVariable;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RestController;
import org.elvivan.source.rfx.api.dto.HexiPriceLibDTO;
import org.elvivan.source.rfx.api.dto.HexiPriceLibraryQueryDTO;
import org.elvivan.source.rfx.api.dto.HexiPriceLibrarySelectDTO;
import org.elvivan.source.rfx.app.service.HexiCustomSelectService;
import org.elvivan.source.rfx.app.service.HexiPriceLibraryService;
import org.elvivan.web.annotation.Tenant;

import springfox.documentation.annotations.ApiIgnore;

@Tenant("SRM-HEXING")
@Api(tags = "hexi price library controller")
@RestController("hexiPriceLibraryController.v1")
@RequestMapping("/v1/{organizationId}/price-lib")
public class HexiPriceLibraryController extends BaseController {

    //
    // 注入
    // ------------------------------------------------------------------------------

    @Autowired
    private HexiCustomSelectService hexiCustomSelectService;
    /**
     * Two services are injected. The custom select service backs only the manual listing, and this
     * one backs every other endpoint except the user id lookup.
     */
    @Autowired
    private HexiPriceLibraryService hexiPriceLibraryService;

    //
    // 业务方法(按public private protected 顺序排列)
    // ------------------------------------------------------------------------------

    @ApiOperation(value = "价格库页面手工创建查询")
    @Permission(level = ResourceLevel.ORGANIZATION)
    @GetMapping(value = "/manual")
    @ProcessLovValue(targetField = "body")
    public ResponseEntity<Page<HexiPriceLibDTO>> listManualPriceLibrary(
            @PathVariable("organizationId") Long tenantId,
            HexiPriceLibDTO priceLibrary,
            @ApiIgnore @SortDefault(value = "priceLibraryId") PageRequest pageRequest) {
        // Unlike listPriceLibrary, no direction is given to @SortDefault here, so the annotation's
        // default direction applies to priceLibraryId. @ProcessLovValue then fills value-list
        // meanings into the response body.
        return Results.success(hexiCustomSelectService.hexiListManualPriceLibrary(tenantId, priceLibrary, pageRequest));
    }

    @ApiOperation(value = "价格库手工创建提交")
    @Permission(level = ResourceLevel.ORGANIZATION)
    @PostMapping(value = "/submit")
    public ResponseEntity<HexiPriceLibrarySelectDTO> submit(@PathVariable("organizationId") Long tenantId, @RequestBody HexiPriceLibrarySelectDTO priceLibrarySelect) {
        // The service receives the DTO object itself, and that same object is returned afterwards,
        // so any field the service sets on it reaches the client.
        hexiPriceLibraryService.hexiSubmitPriceLibrary(tenantId, priceLibrarySelect);
        return Results.success(priceLibrarySelect);
    }

    @ApiOperation(value = "价格库页面查询")
    @Permission(level = ResourceLevel.ORGANIZATION)
    @GetMapping
    public ResponseEntity<Page<HexiPriceLibDTO>> listPriceLibrary(
            @PathVariable("organizationId") Long tenantId,
            HexiPriceLibraryQueryDTO priceLibraryQueryDTO,
            @ApiIgnore @SortDefault(value = "priceLibraryId", direction = Sort.Direction.DESC) PageRequest pageRequest) {
        // Filters are bound from query parameters into HexiPriceLibraryQueryDTO. When the client
        // sends no sort, rows come ordered by priceLibraryId descending, with the highest ids
        // first.
        final Page<HexiPriceLibDTO> list = hexiPriceLibraryService.hexiListPriceLibrary(tenantId, pageRequest, priceLibraryQueryDTO);
        return Results.success(list);
    }

    @ApiOperation(value = "价格库保存")
    @Permission(level = ResourceLevel.ORGANIZATION)
    @PostMapping
    public ResponseEntity savePriceLibrary(
            @PathVariable("organizationId") Long tenantId,
            @RequestBody List<HexiPriceLibDTO> priceLibraries) {
        // The whole list is passed in one call with the tenant from the path. The response carries
        // no body, so a client that needs the saved values queries them again.
        hexiPriceLibraryService.hexiSavePriceLibrary(priceLibraries, tenantId);
        return Results.success();
    }

    @ApiOperation(value = "价格库转寻源结果")
    @Permission(level = ResourceLevel.ORGANIZATION)
    @PostMapping("/priceTurnResult")
    public ResponseEntity priceLibraryToSsrcResult(@PathVariable("organizationId") Long tenantId, @RequestBody List<Long> priceLibrarieIds) {
        // The body is a bare JSON array of price library ids, for example [101, 102]. The
        // conversion is done entirely by the service, and the response carries no body.
        hexiPriceLibraryService.priceLibraryToSsrcResult(priceLibrarieIds, tenantId);
        return Results.success();
    }

    @ApiOperation(value = "获取UserDetailId")
    @Permission(level = ResourceLevel.ORGANIZATION)
    @GetMapping("/getUserDetailId")
    public ResponseEntity<Long> getUserDetailId(){
        // Despite the endpoint name, the value returned is the user id from the current
        // authentication details held by DetailsHelper. No service is consulted.
        Long userId = DetailsHelper.getUserDetails().getUserId();
        return Results.success(userId);
    }
}
