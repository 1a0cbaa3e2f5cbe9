/*
 * Exposes organization-level REST endpoints for price library documents. They cover a paged
 * listing, a detail view whose price lines are paged separately, and workflow agree and reject
 * actions keyed by document id. They also cover the rejected-detail-page actions that delete,
 * resave or resubmit price library data. Each handler binds the organizationId path segment and
 * the request data, forwards them in one service call and wraps the outcome with Results.success.
 * Document-level calls go to the document service, while deletion of price library rows goes to
 * the separate price library service.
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

import org.hzero.boot.platform.lov.annotation.ProcessLovValue;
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
import org.springframework.web.bind.annotation.RestController;
import org.elvivan.source.share.api.dto.PriceLibraryDocDTO;
import org.elvivan.source.share.api.dto.PriceLibraryLineDTO;
import org.elvivan.source.share.app.service.PriceLibraryDocService;
import org.elvivan.source.share.app.service.PriceLibraryService;
import org.elvivan.source.share.domain.entity.PriceLibrary;
import org.elvivan.source.share.domain.entity.PriceLibraryDoc;

import springfox.documentation.annotations.ApiIgnore;

/**
 * (PriceLibraryDoc)表控制层
 *
 */
@RestController("priceLibraryDocController.v1")
@RequestMapping("/v1/{organizationId}/price-library-docs")
public class PriceLibraryDocController extends BaseController {

    /**
     * Handles every document operation here, including the workflow agree and reject calls and the
     * save and resubmit of rejected data.
     */
    @Autowired
    private PriceLibraryDocService priceLibraryDocService;
    /**
     * Used only by the delete endpoint, which removes price library rows through this service
     * rather than through the document service.
     */
    @Autowired
    private PriceLibraryService priceLibraryService;
    /**
     * 分页查询价格库单据表
     *
     * @param organizationId 组织id
     * @param priceLibraryDoc 查询对象
     * @param pageRequest 分页参数
     * @return 查询结果
     */
    @ApiOperation(value = "价格库单据表列表")
    @Permission(level = ResourceLevel.ORGANIZATION)
    @GetMapping
    @ProcessLovValue(targetField = "body")
    public ResponseEntity<Page<PriceLibraryDoc>> list(@PathVariable Long organizationId, PriceLibraryDoc priceLibraryDoc,
                                                      @ApiIgnore @SortDefault(value = "priceLibraryDocId",
                                                              direction = Sort.Direction.DESC) PageRequest pageRequest) {
        // When the client sends no sort, the SortDefault above orders pages by priceLibraryDocId
        // descending, so higher ids come first. The bound PriceLibraryDoc carries query-string
        // fields as the filter.
        return Results.success(priceLibraryDocService.listPriceLibraryDoc(organizationId, priceLibraryDoc, pageRequest));
    }

    /**
     * Returns one document as a DTO, and its ProcessLovValue targets the response body as the list
     * endpoint's does.
     */
    @ApiOperation(value = "价格库单据明细")
    @Permission(level = ResourceLevel.ORGANIZATION)
    @GetMapping("/detail/{priceLibraryDocId}")
    @ProcessLovValue(targetField = "body")
    public ResponseEntity<PriceLibraryDocDTO> detail(@PathVariable Long organizationId,
                                                     @PathVariable Long priceLibraryDocId) {
        return Results.success(priceLibraryDocService.getPriceLibraryDocDetail(organizationId, priceLibraryDocId));
    }

    /**
     * Lines are paged apart from the detail call, so a client loads the header via /detail/{id}
     * and pages its lines here. No SortDefault is declared, so the client's sort or the service's
     * own ordering applies. The service takes its arguments as organizationId, pageRequest, then
     * the document id.
     */
    @ApiOperation(value = "价格库单据明细数据行")
    @Permission(level = ResourceLevel.ORGANIZATION)
    @GetMapping("/detail/{priceLibraryDocId}/price-library-lines")
    public ResponseEntity<Page<PriceLibraryLineDTO>> getPriceLibraryLines(@PathVariable Long organizationId,
                                                                           @PathVariable Long priceLibraryDocId,
                                                                           PageRequest pageRequest) {
        return Results.success(priceLibraryDocService.listPriceLibraries(organizationId, pageRequest, priceLibraryDocId));
    }

    /**
     * Posts approval for the document named in the path, and the Long the service returns is sent
     * back as the response body.
     */
    @ApiOperation(value = "价格库工作流审批同意")
    @Permission(level = ResourceLevel.ORGANIZATION)
    @PostMapping("/wfl/agree/{priceLibraryDocId}")
    public ResponseEntity<Long> approvalAgree(@PathVariable Long organizationId, @PathVariable Long priceLibraryDocId) {
      return Results.success(priceLibraryDocService.approvalAgree(organizationId, priceLibraryDocId));
    }

    /**
     * Counterpart to the agree endpoint, with the same path shape and return type under
     * /wfl/reject.
     */
    @ApiOperation(value = "价格库工作流审批拒绝")
    @Permission(level = ResourceLevel.ORGANIZATION)
    @PostMapping("/wfl/reject/{priceLibraryDocId}")
    public ResponseEntity<Long> approvalReject(@PathVariable Long organizationId, @PathVariable Long priceLibraryDocId) {
      return Results.success(priceLibraryDocService.approvalReject(organizationId, priceLibraryDocId));
    }

    /**
     * A DELETE that reads a JSON array from the request body, so clients must send a body with the
     * request. organizationId is bound from the path, but only the list reaches the service.
     */
    @ApiOperation(value = "审批拒绝详情页删除价格库数据")
    @Permission(level = ResourceLevel.ORGANIZATION)
    @DeleteMapping("/delete/price-library")
    public ResponseEntity<Void> deleteRejectedPriceLibrary(@PathVariable("organizationId") Long organizationId,
                                                           @RequestBody List<PriceLibrary> priceLibraries) {
      priceLibraryService.deleteByPriceLibraryList(priceLibraries);
      return Results.success();
    }

    /**
     * The response is the same DTO object that was passed to the service, as it stands after
     * resubmitPriceLibrary returns, not a copy reloaded from storage.
     */
    @ApiOperation(value = "审批拒绝详情页重新提交价格库数据")
    @Permission(level = ResourceLevel.ORGANIZATION)
    @PostMapping("/price-library/resubmit")
    public ResponseEntity<PriceLibraryDocDTO> reSubmitPriceLibrary(@PathVariable("organizationId") Long organizationId,
                                                                   @RequestBody PriceLibraryDocDTO priceLibraryDocDTO) {
      priceLibraryDocService.resubmitPriceLibrary(organizationId, priceLibraryDocDTO);
      return Results.success(priceLibraryDocDTO);
    }

    /**
     * Has the same request and response shape as resubmit but is routed to savePriceLibrary. The
     * echoed DTO is likewise the request object after the service returns.
     */
    @ApiOperation(value = "审批拒绝详情页重新保存价格库数据")
    @Permission(level = ResourceLevel.ORGANIZATION)
    @PostMapping("/price-library/save")
    public ResponseEntity<PriceLibraryDocDTO> savePriceLibrary(@PathVariable("organizationId") Long organizationId,
                                                                   @RequestBody PriceLibraryDocDTO priceLibraryDocDTO) {
      priceLibraryDocService.savePriceLibrary(organizationId, priceLibraryDocDTO);
      return Results.success(priceLibraryDocDTO);
    }

}
