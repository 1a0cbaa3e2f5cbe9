/*
 * Serves a price library export through one GET under /excel/output, annotated with @ExcelExport
 * with HexiSsrcPriceLibrarySheetDTO as the sheet row type. The method body only fetches one page
 * of rows from HexiPriceLibraryService and wraps it in a success response. It shares the
 * /v1/{organizationId}/price-lib base path with HexiPriceLibraryController, so a new route here
 * must not reuse a sub-path mapped there.
 */
package org.elvivan.source.rfx.api.controller.v1;

import io.choerodon.core.domain.Page;
import io.choerodon.core.iam.ResourceLevel;
import io.choerodon.mybatis.pagehelper.domain.PageRequest;
import io.choerodon.swagger.annotation.CustomPageRequest;
import io.choerodon.swagger.annotation.Permission;
import io.swagger.annotations.ApiOperation;

import javax.servlet.http.HttpServletResponse;

import org.hzero.core.base.BaseController;
import org.hzero.core.util.Results;
import org.hzero.export.annotation.ExcelExport;
import org.hzero.export.vo.ExportParam;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.http.ResponseEntity;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.PathVariable;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RestController;
import org.elvivan.source.rfx.api.dto.HexiSsrcPriceLibrarySheetDTO;
import org.elvivan.source.rfx.app.service.HexiPriceLibraryService;
import org.elvivan.web.annotation.Tenant;

@Tenant("SRM-HEXING")
@RestController("hexiCustomSelectController.v1")
@RequestMapping("/v1/{organizationId}/price-lib")
public class HexiCustomSelectController extends BaseController {

    @Autowired
    private HexiPriceLibraryService priceLibraryService;


    @ApiOperation(value = "价格库导出")
    @Permission(level = ResourceLevel.ORGANIZATION)
    @GetMapping("/excel/output")
    @ExcelExport(value = HexiSsrcPriceLibrarySheetDTO.class)
    @CustomPageRequest
    public ResponseEntity<Page<HexiSsrcPriceLibrarySheetDTO>> outPutPriceLibrary(@PathVariable("organizationId") Long tenantId,
                                                                                  ExportParam exportParam, HttpServletResponse response,
                                                                                  PageRequest pageRequest) {
        // Only the tenant and the page request reach the service, and exportParam and response are
        // not read in this body. The page number and size in pageRequest decide which rows come
        // back, and @CustomPageRequest describes those paging parameters for Swagger.
        return Results.success(priceLibraryService.outPutPriceLibrary(tenantId, pageRequest));
    }
}
