/*
 * Serves price library lines under a tenant path. It covers the paged search of released lines, a
 * manual creation flow (query, copy selected lines, save, submit), release, directory product
 * creation and return, Excel export and ERP import. Nearly every handler hands its path tenant and
 * its body or parameters to PriceLibraryService and wraps the result with Results.success. Only
 * detail and update call PriceLibraryRepository directly. Several write endpoints return the same
 * list or DTO they received, so the caller sees whatever the service set on those objects. The
 * manual endpoints are meant to be used in order: query or copy, then save, then submit.
 */
package org.elvivan.source.share.api.controller.v1;

import io.choerodon.core.domain.Page;
import io.choerodon.core.iam.ResourceLevel;
import io.choerodon.mybatis.pagehelper.annotation.SortDefault;
import io.choerodon.mybatis.pagehelper.domain.PageRequest;
import io.choerodon.mybatis.pagehelper.domain.Sort;
import io.choerodon.swagger.annotation.CustomPageRequest;
import io.choerodon.swagger.annotation.Permission;
import io.swagger.annotations.ApiOperation;

import java.util.List;

import javax.servlet.http.HttpServletResponse;

import org.hzero.boot.platform.lov.annotation.ProcessLovValue;
import org.hzero.core.base.BaseController;
import org.hzero.core.util.Results;
import org.hzero.export.annotation.ExcelExport;
import org.hzero.export.vo.ExportParam;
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
import org.elvivan.source.share.api.dto.ImportResultDTO;
import org.elvivan.source.share.api.dto.PriceLibraryDTO;
import org.elvivan.source.share.api.dto.PriceLibraryQueryDTO;
import org.elvivan.source.share.api.dto.PriceLibrarySelectDTO;
import org.elvivan.source.share.api.dto.PriceLibrarySheetDTO;
import org.elvivan.source.share.app.service.PriceLibraryService;
import org.elvivan.source.share.domain.entity.PriceLibrary;
import org.elvivan.source.share.domain.repository.PriceLibraryRepository;

import springfox.documentation.annotations.ApiIgnore;

@RestController("priceLibraryController.v1")
@RequestMapping("/v1/{organizationId}/price-lib")
public class PriceLibraryController extends BaseController {

    /**
     * The repository is used only for the primary-key detail read and the selective update.
     */
    @Autowired
    private PriceLibraryRepository priceLibraryRepository;

    /**
     * The service holds the logic for every list, save, submit, release, directory, export and
     * import operation.
     */
    @Autowired
    private PriceLibraryService priceLibraryService;


    @ApiOperation(value = "价格库页面查询")
    @Permission(level = ResourceLevel.ORGANIZATION)
    @GetMapping
    public ResponseEntity<Page<PriceLibrary>> listPriceLibrary(@PathVariable("organizationId") Long tenantId, PriceLibraryQueryDTO priceLibraryQueryDTO,
                                                               @ApiIgnore @SortDefault(value = "priceLibraryId",
                                                                       direction = Sort.Direction.DESC) PageRequest pageRequest) {
        // Any status the client sends is overwritten, so this main page only ever lists lines with
        // status RELEASE. Default order is priceLibraryId descending.
        priceLibraryQueryDTO.setPriceLibraryStatus("RELEASE");
        Page<PriceLibrary> list = priceLibraryService.listPriceLibrary(tenantId, pageRequest, priceLibraryQueryDTO);
        return Results.success(list);
    }

    /**
     * The LOV annotation processes values in the response body. The default sort on priceLibraryId
     * sets no direction, unlike the descending order of the main list.
     */
    @ApiOperation(value = "价格库页面手工创建查询")
    @Permission(level = ResourceLevel.ORGANIZATION)
    @GetMapping("/manual")
    @ProcessLovValue(targetField = "body")
    public ResponseEntity<Page<PriceLibrary>> listManualPriceLibrary(@PathVariable("organizationId") Long tenantId, PriceLibrary priceLibrary, @ApiIgnore @SortDefault(value = "priceLibraryId") PageRequest pageRequest) {
        Page<PriceLibrary> list = priceLibraryService.listManualPriceLibrary(tenantId, priceLibrary, pageRequest);
        return Results.success(list);
    }

    @ApiOperation(value = "价格库页面复制勾选数据")
    @Permission(level = ResourceLevel.ORGANIZATION)
    @PostMapping("/manual")
    public ResponseEntity copyPriceLibrary(@PathVariable("organizationId") Long tenantId, @RequestBody List<Long> priceLibraryIds) {
        // Copies the lines whose ids are ticked in the request body. The response carries no data,
        // so the caller has to query again to see the copies.
        priceLibraryService.copyPriceLibrary(tenantId, priceLibraryIds);
        return Results.success();
    }

    @ApiOperation(value = "价格库保存")
    @Permission(level = ResourceLevel.ORGANIZATION)
    @PostMapping
    public ResponseEntity<List<PriceLibrary>> savePriceLibrary(@PathVariable("organizationId") Long tenantId, @RequestBody List<PriceLibrary> priceLibraries) {
        // The list from the request is returned as it is after the service has run, so ids or
        // fields the service sets on those objects reach the client.
        priceLibraryService.savePriceLibrary(tenantId, priceLibraries);
        return Results.success(priceLibraries);
    }

    @ApiOperation(value = "价格库表明细")
    @Permission(level = ResourceLevel.ORGANIZATION)
    @GetMapping("/{priceLibraryId}")
    public ResponseEntity<PriceLibrary> detail(@PathVariable("organizationId") Long tenantId, @PathVariable Long priceLibraryId) {
        // A missing id and a line owned by another tenant both give a success response with a null
        // body.
        PriceLibrary priceLibrary = priceLibraryRepository.selectByPrimaryKey(priceLibraryId);
        if (priceLibrary != null && !tenantId.equals(priceLibrary.getTenantId())) {
            priceLibrary = null;
        }
        return Results.success(priceLibrary);
    }

    @ApiOperation(value = "修改价格库表")
    @Permission(level = ResourceLevel.ORGANIZATION)
    @PutMapping
    public ResponseEntity<PriceLibrary> update(@PathVariable("organizationId") Long tenantId, @RequestBody PriceLibrary priceLibrary) {
        // The body's token is checked before the selective update, which writes only the non-null
        // fields.
        SecurityTokenHelper.validToken(priceLibrary);
        priceLibraryRepository.updateByPrimaryKeySelective(priceLibrary);
        return Results.success(priceLibrary);
    }

    @ApiOperation(value = "删除价格库表")
    @Permission(level = ResourceLevel.ORGANIZATION)
    @DeleteMapping
    public ResponseEntity remove(@PathVariable("organizationId") Long tenantId, @RequestBody List<PriceLibrary> priceLibraries) {
        // Receives whole entities rather than ids, and how each one is deleted is left to the
        // service.
        priceLibraryService.deleteByPriceLibraryList(priceLibraries);
        return Results.success();
    }

    @ApiOperation(value = "价格库手工创建提交")
    @Permission(level = ResourceLevel.ORGANIZATION)
    @PostMapping("/submit")
    public ResponseEntity<PriceLibrarySelectDTO> submit(@PathVariable("organizationId") Long tenantId, @RequestBody PriceLibrarySelectDTO priceLibrarySelect) {
        // Returns the submitted DTO itself, so the response reflects any changes the service made
        // to it during submission.
        priceLibraryService.submitPriceLibrary(tenantId, priceLibrarySelect);
        return Results.success(priceLibrarySelect);
    }

    @ApiOperation(value = "价格库发布")
    @Permission(level = ResourceLevel.ORGANIZATION)
    @PostMapping("/create")
    public ResponseEntity<List<PriceLibrary>> createPriceLibrary(@PathVariable("organizationId") Long tenantId, @RequestBody List<PriceLibrary> priceLibraries) {
        // The path tenant is not passed on; the service works only from the lines in the body.
        priceLibraryService.releasePriceLibraryList(priceLibraries);
        return Results.success(priceLibraries);
    }

    @ApiOperation(value = "价格库发布(处理OU为空)")
    @Permission(level = ResourceLevel.ORGANIZATION)
    @PostMapping("/create-external")
    public ResponseEntity<List<PriceLibrary>> createPriceLibraryForExternal(@PathVariable("organizationId") Long tenantId, @RequestBody List<PriceLibrary> priceLibraries) {
        // This is the release variant that the operation describes as handling an empty OU. Like
        // the plain release, it returns the lines it received.
        priceLibraryService.releasePriceLibraryListForExternal(priceLibraries);
        return Results.success(priceLibraries);
    }

    @ApiOperation(value = "价格库可创建目录化商品查询")
    @Permission(level = ResourceLevel.ORGANIZATION)
    @GetMapping("/directory/list")
    @CustomPageRequest
    public ResponseEntity<Page<PriceLibrary>> priceLibraryFlag(@PathVariable("organizationId") Long tenantId, PriceLibrary priceLibrary, PageRequest pageRequest) {
        // Lists lines that the operation describes as able to become directory products. The
        // CustomPageRequest annotation documents the paging parameters for the API.
        Page<PriceLibrary> page = priceLibraryService.listPriceLibraryForFeign(pageRequest, priceLibrary, tenantId);
        return Results.success(page);
    }

    @ApiOperation(value = "价格库可创建目录化商品价格更新查询")
    @Permission(level = ResourceLevel.ORGANIZATION)
    @GetMapping("/directory/{itemId}/{supplierCompanyId}")
    @CustomPageRequest
    public ResponseEntity<PriceLibraryDTO> selectPriceLibraryById(@PathVariable("organizationId") Long tenantId, @PathVariable("itemId") Long itemId, @PathVariable("supplierCompanyId") Long supplierCompanyId, PageRequest pageRequest) {
        // Finds the price for one item and supplier company pair within the tenant. The
        // PageRequest parameter is bound but not passed to the service.
        PriceLibraryDTO priceLibraryDTO = priceLibraryService.selectPriceLibraryById(itemId, supplierCompanyId, tenantId);
        return Results.success(priceLibraryDTO);
    }

    @ApiOperation(value = "单条价格库明细查询")
    @Permission(level = ResourceLevel.ORGANIZATION)
    @GetMapping("/detail")
    public ResponseEntity<List<PriceLibraryDTO>> selectPriceLibraryById(@PathVariable("organizationId") Long tenantId, @RequestParam List<Long> priceLibraryIds) {
        // This overload takes repeated priceLibraryIds query parameters and returns their details.
        // The path tenant is not passed to the service.
        return Results.success(priceLibraryService.selectById(priceLibraryIds));
    }

    @ApiOperation(value = "价格库创建目录化商品")
    @Permission(level = ResourceLevel.ORGANIZATION)
    @PostMapping("/directory/create")
    public ResponseEntity directoryCreation(@PathVariable("organizationId") Long tenantId, @RequestBody List<Long> priceLibraryIds) {
        // Creates directory products from the given line ids. No body comes back, so the results
        // have to be read through the directory queries.
        priceLibraryService.createDirectory(priceLibraryIds);
        return Results.success();
    }
    
    @ApiOperation(value = "目录化退换商品")
    @Permission(level = ResourceLevel.ORGANIZATION)
    @PostMapping("/directory/return")
    public ResponseEntity directoryReturn(@PathVariable("organizationId") Long tenantId, @RequestBody List<Long> priceLibraryIds) {
        // The reverse directory operation on the same kind of id list; as with creation, only the
        // ids are passed on.
        priceLibraryService.returnDirectory(priceLibraryIds);
        return Results.success();
    }
    
    @ApiOperation(value = "价格库导出")
    @Permission(level = ResourceLevel.ORGANIZATION)
    @GetMapping("/excel/output")
    @ExcelExport(value = PriceLibrarySheetDTO.class)
    @CustomPageRequest
    public ResponseEntity<Page<PriceLibrarySheetDTO>> outPutPriceLibrary(@PathVariable("organizationId") Long tenantId,
                                                                         ExportParam exportParam,
                                                                         HttpServletResponse response,
                                                                         PageRequest pageRequest){
        // The export annotation builds the Excel sheet from the PriceLibrarySheetDTO page returned
        // here. ExportParam and the servlet response are declared for that export handling, while
        // the service receives only the tenant and paging.
        return Results.success(priceLibraryService.outPutPriceLibrary(tenantId, pageRequest));
    }
    
    @ApiOperation(value = "价格库导入ERP")
    @Permission(level = ResourceLevel.ORGANIZATION)
    @PostMapping("/import-erp")
    public ResponseEntity<ImportResultDTO> importERP(@PathVariable("organizationId") Long tenantId, @RequestBody List<Long> priceLibraryIds){
        // The ImportResultDTO from the service is returned as the response body, so the caller
        // gets the outcome of pushing the selected lines to ERP.
        return Results.success(priceLibraryService.importERP(tenantId, priceLibraryIds));
    }
}
