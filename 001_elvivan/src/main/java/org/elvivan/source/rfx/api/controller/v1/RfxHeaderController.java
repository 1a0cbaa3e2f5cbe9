/*
 * Exposes the request-for-quotation header operations over HTTP under /v1/{organizationId}/rfx for
 * buyer screens, supplier screens, a control console and Excel exports. Each handler binds path
 * variables, query parameters or a JSON body, sometimes validates the body against a validation
 * group, then hands off to one of the injected services and wraps what comes back with
 * Results.success. The organizationId path segment is treated as the tenant id: it is passed to
 * services as an argument, and several handlers also copy it or other path values into the bound
 * query or body object first, so the URL's values win over client-supplied fields. The controller
 * keeps no state between requests beyond its injected collaborators.
 */
package org.elvivan.source.rfx.api.controller.v1;

import io.choerodon.core.domain.Page;
import io.choerodon.core.iam.ResourceLevel;
import io.choerodon.mybatis.pagehelper.annotation.SortDefault;
import io.choerodon.mybatis.pagehelper.domain.PageRequest;
import io.choerodon.mybatis.pagehelper.domain.Sort;
import io.choerodon.swagger.annotation.CustomPageRequest;
import io.choerodon.swagger.annotation.Permission;
import io.swagger.annotations.Api;
import io.swagger.annotations.ApiOperation;
import io.swagger.annotations.ApiParam;

import java.util.List;

import javax.servlet.http.HttpServletResponse;

import org.hzero.boot.platform.lov.annotation.ProcessLovValue;
import org.hzero.core.base.BaseConstants;
import org.hzero.core.base.BaseController;
import org.hzero.core.util.Results;
import org.hzero.export.annotation.ExcelExport;
import org.hzero.export.vo.ExportParam;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.http.ResponseEntity;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.PathVariable;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestParam;
import org.springframework.web.bind.annotation.RestController;
import org.elvivan.source.rfx.api.dto.BatchBargainDTO;
import org.elvivan.source.rfx.api.dto.CheckPriceDTO;
import org.elvivan.source.rfx.api.dto.CheckPriceHeaderDTO;
import org.elvivan.source.rfx.api.dto.ExpertScoreProgressDTO;
import org.elvivan.source.rfx.api.dto.FlowNodeDTO;
import org.elvivan.source.rfx.api.dto.HeaderQueryDTO;
import org.elvivan.source.rfx.api.dto.QuotationDetailDTO;
import org.elvivan.source.rfx.api.dto.QuotationDetailQueryDTO;
import org.elvivan.source.rfx.api.dto.RfxDTO;
import org.elvivan.source.rfx.api.dto.RfxHeaderDTO;
import org.elvivan.source.rfx.api.dto.RfxItemBargainAssistantDTO;
import org.elvivan.source.rfx.api.dto.RfxLineItemDTO;
import org.elvivan.source.rfx.api.dto.RfxLineSupplierDTO;
import org.elvivan.source.rfx.api.dto.RfxQuotationHistoryDTO;
import org.elvivan.source.rfx.api.dto.RfxQuotationLineDTO;
import org.elvivan.source.rfx.api.dto.RfxSheetDTO;
import org.elvivan.source.rfx.api.dto.RfxSupplierSheetDTO;
import org.elvivan.source.rfx.api.dto.ThumbnailParamDTO;
import org.elvivan.source.rfx.app.service.QuotationDetailService;
import org.elvivan.source.rfx.app.service.RfxHeaderService;
import org.elvivan.source.rfx.app.service.RfxLadderQuotationService;
import org.elvivan.source.rfx.domain.entity.QuotationTemplate;
import org.elvivan.source.rfx.domain.entity.RfxHeader;
import org.elvivan.source.rfx.domain.entity.RfxLadderQuotation;
import org.elvivan.source.rfx.domain.entity.RfxLineItem;
import org.elvivan.source.rfx.domain.entity.RfxLineSupplier;
import org.elvivan.source.rfx.domain.entity.RfxQuotationLine;
import org.elvivan.source.rfx.domain.entity.SupQuotationDetail;
import org.elvivan.source.rfx.domain.repository.RfxHeaderRepository;
import org.elvivan.source.rfx.domain.vo.RfxFullHeader;
import org.elvivan.source.share.api.dto.PreFullSourceHeaderDTO;
import org.elvivan.source.share.api.dto.PreSourceHeaderDTO;
import org.elvivan.source.share.api.dto.SourceProjectDTO;

import springfox.documentation.annotations.ApiIgnore;

/**
 * (Rfx)RFX询价单头管理 API
 */
@Api(tags = "Rfx Header")
@RestController("rfxHeaderController.v1")
@RequestMapping("/v1/{organizationId}/rfx")
public class RfxHeaderController extends BaseController {

    /**
     * Target of most handlers: listings, detail, save, release, bargain, check-price,
     * control-console, monitor, export and creation calls all delegate to this service.
     */
    @Autowired
    private RfxHeaderService rfxHeaderService;
    /**
     * Used only by the two ladder bargain handlers, which read and save ladder quotation rows
     * keyed by quotation line.
     */
    @Autowired
    private RfxLadderQuotationService ladderQuotationService;
    /**
     * Used only by the three quotation-detail handlers, each of which first writes the tenant and
     * header ids from the path, plus the parent id for the child query, into the query DTO.
     */
    @Autowired
    private QuotationDetailService quotationDetailService;
    @Autowired
    private RfxHeaderRepository rfxHeaderRepository;

    /**
     * Pages headers matching the filter bound from query parameters. The tenant travels as its own
     * argument, not inside the filter. When the client sends no sort, SortDefault orders by rfxNum
     * descending, so the highest numbers come first. ProcessLovValue asks the platform to process
     * value-list fields in the returned body.
     */
    @ApiOperation(value = "询价单头(不包括完成/暂停/关闭)批量查询")
    @Permission(level = ResourceLevel.ORGANIZATION)
    @GetMapping("/list")
    @ProcessLovValue(targetField = BaseConstants.FIELD_BODY)
    public ResponseEntity<Page<RfxHeaderDTO>> listRfxHeader(@PathVariable Long organizationId,
                                                            HeaderQueryDTO rfxHeaderParam,
                                                            @ApiIgnore @SortDefault(value = "rfxNum",
                                                                    direction = Sort.Direction.DESC) PageRequest pageRequest) {
        return Results.success(rfxHeaderService.listRfxHeader(pageRequest, organizationId, rfxHeaderParam));
    }


    /**
     * Same binding, default sort and value-list processing as listRfxHeader, but a different
     * service method builds the page, so filters and results can differ between the two endpoints.
     */
    @ApiOperation(value = "询价报价批量查询")
    @Permission(level = ResourceLevel.ORGANIZATION)
    @GetMapping("/all/list")
    @ProcessLovValue(targetField = BaseConstants.FIELD_BODY)
    public ResponseEntity<Page<RfxHeaderDTO>> listAllRfxHeader(@PathVariable Long organizationId,
                                                               HeaderQueryDTO rfxHeaderParam,
                                                               @ApiIgnore @SortDefault(value = "rfxNum",
                                                                       direction = Sort.Direction.DESC) PageRequest pageRequest) {
        return Results.success(rfxHeaderService.listAllRfxHeader(pageRequest, organizationId, rfxHeaderParam));
    }

    /**
     * The PageRequest here has neither ApiIgnore nor SortDefault, so without a client-supplied
     * sort no ordering is imposed by this handler. The filter is a quotation-line entity bound
     * from query parameters.
     */
    @ApiOperation(value = "询报价查询明细")
    @Permission(level = ResourceLevel.ORGANIZATION)
    @GetMapping("/inquiry/detail")
    @ProcessLovValue(targetField = BaseConstants.FIELD_BODY)
    public ResponseEntity<Page<RfxQuotationLineDTO>> selectInquiryDetail(@PathVariable Long organizationId,
                                                                          RfxQuotationLine rfxQuotationLine,
                                                                          PageRequest pageRequest) {
        return Results.success(rfxHeaderService.selectInquiryDetail(pageRequest, organizationId, rfxQuotationLine));
    }


    /**
     * Packs header id and tenant into one HeaderQueryDTO, so the service receives a single query
     * object rather than two ids. Note that "/{rfxHeaderId}" only matches a single segment, so
     * longer paths such as "/{rfxHeaderId}/items" route to their own handlers.
     */
    @ApiOperation(value = "询价单头表明细")
    @Permission(level = ResourceLevel.ORGANIZATION)
    @GetMapping("/{rfxHeaderId}")
    @ProcessLovValue(targetField = BaseConstants.FIELD_BODY)
    public ResponseEntity<RfxHeaderDTO> detailRfxHeader(@PathVariable Long organizationId,
                                                        @PathVariable Long rfxHeaderId) {
        return Results.success(rfxHeaderService.selectOneRfxHeader(new HeaderQueryDTO(rfxHeaderId, organizationId)));
    }

    /**
     * Returns the RfxHeader entity rather than the DTO that detailRfxHeader returns; only the
     * header id from the path reaches the service.
     */
    @ApiOperation(value = "询价单头简单信息查询")
    @Permission(level = ResourceLevel.ORGANIZATION)
    @GetMapping("/simple/{rfxHeaderId}")
    @ProcessLovValue(targetField = BaseConstants.FIELD_BODY)
    public ResponseEntity<RfxHeader> simpleRfxHeader(@PathVariable Long organizationId,
                                                     @PathVariable Long rfxHeaderId) {
        return Results.success(rfxHeaderService.selectSimpleRfxHeaderById(rfxHeaderId));
    }

    @ApiOperation(value = "创建/修改询价单头表")
    @Permission(level = ResourceLevel.ORGANIZATION)
    @PostMapping
    public ResponseEntity<RfxHeader> createOrUpdate(@PathVariable Long organizationId, @RequestBody RfxHeader rfxHeader) {
        // The tenant always comes from the path: any tenantId in the JSON body is replaced before
        // the save, so the stored header carries the URL's organization whatever the client sent.
        rfxHeader.setTenantId(organizationId);
        return Results.success(rfxHeaderService.saveOrUpdateHeader(rfxHeader));
    }

    /**
     * Unlike createOrUpdate, this handler binds no organizationId, so the path tenant is not
     * copied into the body here; the full header, with its item and supplier lines, goes to the
     * service as received.
     */
    @ApiOperation(value = "创建/修改询价单、物料行、供应商行")
    @Permission(level = ResourceLevel.ORGANIZATION)
    @PostMapping(value = "/save")
    public ResponseEntity<RfxFullHeader> saveFullHeader(@RequestBody RfxFullHeader rfxFullHeader) {
        // Validation runs with the default group before anything is saved; if a constraint fails,
        // validObject throws and the service is never called.
        validObject(rfxFullHeader);
        return Results.success(rfxHeaderService.saveOrUpdateFullHeader(rfxFullHeader));
    }

    /**
     * Returns a plain list of supplier rows for one header, not a page, with value-list processing
     * on the body.
     */
    @ApiOperation(value = "询价单报价响应查询")
    @Permission(level = ResourceLevel.ORGANIZATION)
    @GetMapping("/{rfxHeaderId}/quotation-feedback")
    @ProcessLovValue(targetField = BaseConstants.FIELD_BODY)
    public ResponseEntity<List<RfxLineSupplierDTO>> selectQuotationFeedback(@PathVariable Long organizationId,
                                                                            @PathVariable Long rfxHeaderId) {
        return Results.success(rfxHeaderService.selectQuotationFeedback(organizationId, rfxHeaderId));
    }

    /**
     * Pages supplier rows for one header; there is no SortDefault, so order depends on the
     * client's sort or the service.
     */
    @ApiOperation(value = "采购方查询报价详情")
    @Permission(level = ResourceLevel.ORGANIZATION)
    @GetMapping("/{rfxHeaderId}/quotation/detail")
    @ProcessLovValue(targetField = BaseConstants.FIELD_BODY)
    public ResponseEntity<Page<RfxLineSupplierDTO>> selectQuotationDetail(@PathVariable Long organizationId,
                                                                          @PathVariable Long rfxHeaderId,
                                                                          PageRequest pageRequest) {
        return Results.success(rfxHeaderService.selectQuotationDetail(organizationId, rfxHeaderId, pageRequest));
    }


    /**
     * appendFlag is optional and is passed through as null when absent, leaving any interpretation
     * to the service. Without a client sort, rows are ordered by rfxLineSupplierId descending, so
     * the largest ids come first.
     */
    @ApiOperation(value = "采购方询价单供应商行查询")
    @Permission(level = ResourceLevel.ORGANIZATION)
    @GetMapping("/{rfxHeaderId}/suppliers")
    @ProcessLovValue(targetField = BaseConstants.FIELD_BODY)
    public ResponseEntity<Page<RfxLineSupplierDTO>> listRfxLineSupplier(@PathVariable Long organizationId,
                                                                        @PathVariable Long rfxHeaderId,
                                                                        @ApiParam(value = "添加标识") @RequestParam(required = false) Integer appendFlag,
                                                                        @ApiIgnore @SortDefault(value = "rfxLineSupplierId",
                                                                                direction = Sort.Direction.DESC) PageRequest pageRequest) {
        return Results.success(rfxHeaderService.listRfxLineSupplier(pageRequest, organizationId, rfxHeaderId, appendFlag));
    }

    /**
     * The path variable organizationId is bound to a parameter named tenantId; the filter object
     * is bound from query parameters.
     */
    @ApiOperation(value = "采购方询价单物料行查询")
    @Permission(level = ResourceLevel.ORGANIZATION)
    @GetMapping("/{rfxHeaderId}/items")
    @ProcessLovValue(targetField = BaseConstants.FIELD_BODY)
    public ResponseEntity<Page<RfxLineItemDTO>> listRfxLineItem(@PathVariable(value = "organizationId") Long tenantId,
                                                                @PathVariable("rfxHeaderId") Long rfxHeaderId,
                                                                RfxLineItem rfxLineItem,
                                                                @ApiIgnore PageRequest pageRequest) {
        // Copies the path header id into the filter so that a rfxHeaderId sent as a query
        // parameter cannot steer the item search elsewhere; the same id is also passed as a
        // separate argument.
        rfxLineItem.setRfxHeaderId(rfxHeaderId);
        return Results.success(rfxHeaderService.listRfxLineItem(pageRequest, tenantId, rfxHeaderId, rfxLineItem));
    }


    /**
     * Release works on the full header from the body with the tenant passed separately; the tenant
     * is not written into the body, and the response carries no data.
     */
    @ApiOperation(value = "询价单发布")
    @Permission(level = ResourceLevel.ORGANIZATION)
    @PostMapping("/release")
    public ResponseEntity releaseRfx(@PathVariable Long organizationId, @RequestBody RfxFullHeader rfxFullHeader) {
        rfxHeaderService.releaseRfx(organizationId, rfxFullHeader);
        return Results.success();
    }


    /**
     * Supplier-side entrance list; note the argument order page, filter, tenant, which differs
     * from the buyer-side listings that take the page first and the tenant second.
     */
    @ApiOperation(value = "供应商报价入口界面查询")
    @Permission(level = ResourceLevel.ORGANIZATION)
    @GetMapping("/supplier/list")
    @ProcessLovValue(targetField = BaseConstants.FIELD_BODY)
    public ResponseEntity<Page<RfxDTO>> supplierEntrance(@PathVariable(value = "organizationId") Long tenantId,
                                                         RfxDTO rfxDTO,
                                                         PageRequest pageRequest) {
        Page<RfxDTO> list = rfxHeaderService.batchListRfx(pageRequest, rfxDTO, tenantId);
        return Results.success(list);
    }

    /**
     * quotationHeaderId is optional; when omitted, null reaches the service.
     */
    @ApiOperation(value = "供应商询价单头查询")
    @Permission(level = ResourceLevel.ORGANIZATION)
    @GetMapping("/supplier/{rfxHeaderId}/header")
    @ProcessLovValue(targetField = BaseConstants.FIELD_BODY)
    public ResponseEntity<RfxHeaderDTO> supplierRfxHeader(@PathVariable(value = "organizationId") Long tenantId,
                                                          @PathVariable Long rfxHeaderId,
                                                          @RequestParam(required = false) Long quotationHeaderId) {
        return Results.success(rfxHeaderService.selectSupplierRfxHeader(tenantId, rfxHeaderId, quotationHeaderId));
    }

    /**
     * Unlike the buyer-side item query, the path header id is not copied into the filter here; it
     * reaches the service only as its own argument, next to the filter bound from the query
     * string.
     */
    @ApiOperation(value = "供应商询价单物料行查询")
    @Permission(level = ResourceLevel.ORGANIZATION)
    @GetMapping("/supplier/{rfxHeaderId}/items")
    @ProcessLovValue(targetField = BaseConstants.FIELD_BODY)
    public ResponseEntity<Page<RfxLineItemDTO>> supplierRfxItems(@PathVariable(value = "organizationId") Long tenantId,
                                                                 @PathVariable(value = "rfxHeaderId") Long rfxHeaderId,
                                                                 RfxLineItem rfxLineItem,
                                                                 @ApiIgnore PageRequest pageRequest) {
        return Results.success(rfxHeaderService.listSupplierRfxItems(pageRequest, tenantId, rfxHeaderId, rfxLineItem));
    }

    /**
     * Returns whatever supplier line the service hands back after confirming, with the tenant from
     * the path passed separately.
     */
    @ApiOperation(value = "供应商询价单确认寻源事项说明")
    @Permission(level = ResourceLevel.ORGANIZATION)
    @PostMapping("/confirm-matter")
    public ResponseEntity<RfxLineSupplier> confirmMatter(@PathVariable(value = "organizationId") Long tenantId,
                                                         @RequestBody RfxLineSupplier rfxLineSupplier) {
        return Results.success(rfxHeaderService.confirmMatter(tenantId, rfxLineSupplier));
    }

    /**
     * Paged supplier rows for the bargain step of one header; no default sort is declared.
     */
    @ApiOperation(value = "还比价供应商查询")
    @Permission(level = ResourceLevel.ORGANIZATION)
    @GetMapping("/{rfxHeaderId}/bargain/suppliers")
    @ProcessLovValue(targetField = BaseConstants.FIELD_BODY)
    public ResponseEntity<Page<RfxLineSupplierDTO>> rfxBargainSuppliers(@PathVariable(value = "organizationId") Long tenantId,
                                                                        @PathVariable(value = "rfxHeaderId") Long rfxHeaderId,
                                                                        PageRequest pageRequest) {
        return Results.success(rfxHeaderService.listRfxBargainSuppliers(pageRequest, tenantId, rfxHeaderId));
    }

    /**
     * Same shape as the bargain supplier query but routed to the check-price supplier listing in
     * the service.
     */
    @ApiOperation(value = "核价供应商查询")
    @Permission(level = ResourceLevel.ORGANIZATION)
    @GetMapping("/{rfxHeaderId}/check/suppliers")
    @ProcessLovValue(targetField = BaseConstants.FIELD_BODY)
    public ResponseEntity<Page<RfxLineSupplierDTO>> rfxCheckSuppliers(@PathVariable(value = "organizationId") Long tenantId,
                                                                      @PathVariable(value = "rfxHeaderId") Long rfxHeaderId,
                                                                      PageRequest pageRequest) {
        return Results.success(rfxHeaderService.listRfxCheckSuppliers(pageRequest, tenantId, rfxHeaderId));
    }

    /**
     * Shares the "/bargain" path with the save handler below; Spring separates them by HTTP
     * method, GET here and POST there. The filter is a quotation-line entity bound from query
     * parameters.
     */
    @ApiOperation(value = "还比价查询")
    @Permission(level = ResourceLevel.ORGANIZATION)
    @GetMapping("/bargain")
    @ProcessLovValue(targetField = BaseConstants.FIELD_BODY)
    public ResponseEntity<Page<RfxQuotationLineDTO>> detailBargain(@PathVariable Long organizationId, RfxQuotationLine rfxBargain, PageRequest pageRequest) {
        return Results.success(rfxHeaderService.detailBargain(organizationId, rfxBargain, pageRequest));
    }

    /**
     * No validation happens in the controller; the list, even an empty one, reaches the service as
     * sent, and the response body is empty.
     */
    @ApiOperation(value = "还比价保存")
    @Permission(level = ResourceLevel.ORGANIZATION)
    @PostMapping("/bargain")
    public ResponseEntity saveBargain(@PathVariable Long organizationId, @RequestBody List<RfxQuotationLine> rfxQuotationLineLists) {
        rfxHeaderService.saveBargain(organizationId, rfxQuotationLineLists);
        return Results.success();
    }

    /**
     * Takes the same body shape as the save handler; the difference between saving and submitting
     * lies entirely in the service method called.
     */
    @ApiOperation(value = "还比价提交")
    @Permission(level = ResourceLevel.ORGANIZATION)
    @PostMapping("/bargain/submit")
    public ResponseEntity submitBargain(@PathVariable Long organizationId, @RequestBody List<RfxQuotationLine> rfxQuotationLineLists) {
        rfxHeaderService.submitBargain(organizationId, rfxQuotationLineLists);
        return Results.success();
    }

    @ApiOperation(value = "一键还价")
    @Permission(level = ResourceLevel.ORGANIZATION)
    @PostMapping("/bargain/batch")
    public ResponseEntity batchBargain(@PathVariable Long organizationId,
                                       @RequestParam Long rfxHeaderId,
                                       @RequestBody BatchBargainDTO batchBargainDTO) {
        // The header id from the required request parameter overrides any rfxHeaderId in the JSON
        // body, so the header named in the URL is the one passed on.
        batchBargainDTO.setRfxHeaderId(rfxHeaderId);
        rfxHeaderService.batchBargain(organizationId, batchBargainDTO);
        return Results.success();
    }

    /**
     * The path variable here is a quotation line id, not a header id; the fixed
     * "/ladder-inquiry/bargain" suffix keeps this route apart from the header-keyed routes that
     * share the base path.
     */
    @ApiOperation(value = "采购方阶梯还价查询")
    @Permission(level = ResourceLevel.ORGANIZATION)
    @GetMapping("/{quotationLineId}/ladder-inquiry/bargain")
    public ResponseEntity<List<RfxLadderQuotation>> listLadderInquiryBargain(@PathVariable Long organizationId,
                                                                             @PathVariable Long quotationLineId) {
        return Results.success(ladderQuotationService.listLadderInquiryBargain(organizationId, quotationLineId));
    }

    /**
     * Returns the list the service gives back after saving, rather than echoing the request body.
     */
    @ApiOperation(value = "采购方阶梯还价保存")
    @Permission(level = ResourceLevel.ORGANIZATION)
    @PostMapping("/ladder-inquiry/bargain")
    public ResponseEntity<List<RfxLadderQuotation>> ladderInquiryBargain(@PathVariable Long organizationId,
                                                                         @RequestBody List<RfxLadderQuotation> ladderQuotationList) {
        return Results.success(ladderQuotationService.ladderInquiryBargain(organizationId, ladderQuotationList));
    }

    @ApiOperation(value = "询价单参与")
    @Permission(level = ResourceLevel.ORGANIZATION)
    @PostMapping("/participate")
    public ResponseEntity participate(@ApiParam(value = "租户ID") @PathVariable Long organizationId,
                                      @RequestBody RfxHeader rfxHeader) {
        // Checks only the Quotation constraint group, so constraints declared for other groups on
        // RfxHeader are not enforced here; a failure throws before participation is recorded.
        validObject(rfxHeader, RfxHeader.Quotation.class);
        rfxHeaderService.participateRfx(organizationId, rfxHeader);
        return Results.success();
    }

    @ApiOperation(value = "询价单放弃")
    @Permission(level = ResourceLevel.ORGANIZATION)
    @PostMapping("/abandon")
    public ResponseEntity abandon(@ApiParam(value = "租户ID") @PathVariable Long organizationId,
                                  @RequestBody RfxHeader rfxHeader) {
        // Checks both the Quotation and Abandon groups, so abandoning demands everything
        // participation does plus the Abandon-only constraints.
        validObject(rfxHeader, RfxHeader.Quotation.class, RfxHeader.Abandon.class);
        rfxHeaderService.abandonRfx(organizationId, rfxHeader);
        return Results.success();
    }

    /**
     * POST with no request body; the header id comes solely from the path and the response is
     * empty.
     */
    @ApiOperation(value = "取消询价单")
    @Permission(level = ResourceLevel.ORGANIZATION)
    @PostMapping("/{rfxHeaderId}/cancel")
    public ResponseEntity<Void> cancelRfxHeader(@PathVariable Long organizationId,
                                                @PathVariable Long rfxHeaderId) {
        rfxHeaderService.cancelRfxHeader(organizationId, rfxHeaderId);
        return Results.success();
    }

    /**
     * rfxHeaderId carries no annotation, so Spring binds it as an optional request parameter by
     * name; a request without it passes null to the service.
     */
    @ApiOperation(value = "再次询价")
    @Permission(level = ResourceLevel.ORGANIZATION)
    @PostMapping("/round")
    public ResponseEntity againInquiry(@ApiParam(value = "租户ID") @PathVariable("organizationId") Long tenantId,
                                       Long rfxHeaderId) {
        rfxHeaderService.againInquiry(tenantId, rfxHeaderId);
        return Results.success();
    }

    @ApiOperation(value = "核价保存")
    @Permission(level = ResourceLevel.ORGANIZATION)
    @PostMapping("/check")
    public ResponseEntity checkPriceSave(@ApiParam(value = "租户ID") @PathVariable Long organizationId,
                                         @RequestBody CheckPriceHeaderDTO checkPriceHeaderDTO) {
        // The header DTO is validated first, then every line's quotation list against the Check
        // group; because all validation precedes the save call, one invalid line stops the whole
        // save.
        validObject(checkPriceHeaderDTO);
        for (CheckPriceDTO checkPriceDTO : checkPriceHeaderDTO.getCheckPriceDTOLineList()) {
            validList(checkPriceDTO.getQuotationLineList(), RfxQuotationLine.Check.class);
        }
        rfxHeaderService.checkPriceSave(organizationId, checkPriceHeaderDTO);
        return Results.success();
    }

    @ApiOperation(value = "核价提交")
    @Permission(level = ResourceLevel.ORGANIZATION)
    @PostMapping("/check/submit")
    public ResponseEntity<Integer> checkPriceSubmit(@ApiParam(value = "租户ID") @PathVariable Long organizationId,
                                                    @ApiParam(value = "询价单头ID") @RequestParam Long rfxHeaderId,
                                                    @RequestBody CheckPriceHeaderDTO checkPriceHeaderDTO) {
        // If the service reports that the item check applies, the handler returns the YES flag
        // without validating or submitting. Otherwise it validates, submits and returns NO.
        // Example: a check returning true answers YES and leaves the submission untouched; false
        // runs validObject, then checkPriceSubmit.
        if (rfxHeaderService.validCreateItemCheck(organizationId, rfxHeaderId, checkPriceHeaderDTO)) {
            return Results.success(BaseConstants.Flag.YES);
        } else {
            validObject(checkPriceHeaderDTO);
            rfxHeaderService.checkPriceSubmit(organizationId, rfxHeaderId, checkPriceHeaderDTO);
            return Results.success(BaseConstants.Flag.NO);
        }
    }

    /**
     * Path variables are typed as Number and narrowed with longValue before the call; longValue
     * drops any fractional part, so a value parsed as 12.7 becomes 12.
     */
    @ApiOperation(value = "核价审批通过")
    @Permission(level = ResourceLevel.ORGANIZATION)
    @PostMapping("/check/approved/{rfxHeaderId}")
    public ResponseEntity<Integer> checkPriceApproved(@ApiParam(value = "租户ID") @PathVariable Number organizationId,
                                                      @ApiParam(value = "询价单头ID") @PathVariable Number rfxHeaderId) {
        rfxHeaderService.checkPriceApproved(organizationId.longValue(), rfxHeaderId.longValue());
        return Results.success();
    }

    @ApiOperation(value = "核价审批拒绝")
    @Permission(level = ResourceLevel.ORGANIZATION)
    @PostMapping("/check/reject/{rfxHeaderId}")
    public ResponseEntity<Integer> checkPriceReject(@ApiParam(value = "租户ID") @PathVariable Number organizationId,
                                                    @ApiParam(value = "询价单头ID") @PathVariable Number rfxHeaderId) {
        // Same Number-to-long narrowing as the approval handler; only the service method differs.
        rfxHeaderService.checkPriceReject(organizationId.longValue(), rfxHeaderId.longValue());
        return Results.success();
    }

    /**
     * Unlike approve and reject, the ids here bind directly as Long.
     */
    @ApiOperation(value = "退回核价")
    @Permission(level = ResourceLevel.ORGANIZATION)
    @PostMapping("/check/rollback/{rfxHeaderId}")
    public ResponseEntity<Integer> rollbackCheck(@ApiParam(value = "租户ID") @PathVariable Long organizationId,
                                                 @ApiParam(value = "询价单头ID") @PathVariable Long rfxHeaderId) {
        rfxHeaderService.rollbackCheck(organizationId, rfxHeaderId);
        return Results.success();
    }

    /**
     * Returns flow nodes for one header from getCurrentFlow; the full-list endpoint below uses
     * getAllFlowNode, so the two can return different subsets.
     */
    @ApiOperation(value = "询价单进度条查询(展示最近三个)")
    @Permission(level = ResourceLevel.ORGANIZATION)
    @GetMapping("/{rfxHeaderId}/progress")
    @ProcessLovValue(targetField = BaseConstants.FIELD_BODY)
    public ResponseEntity<List<FlowNodeDTO>> currentFlow(@ApiParam(value = "租户ID") @PathVariable Long organizationId,
                                                         @ApiParam(value = "询价单头ID") @PathVariable Long rfxHeaderId) {
        return Results.success(rfxHeaderService.getCurrentFlow(organizationId, rfxHeaderId));
    }

    /**
     * Full flow-node list for one header, with value-list processing on the body.
     */
    @ApiOperation(value = "询价单进度条全量查询")
    @Permission(level = ResourceLevel.ORGANIZATION)
    @GetMapping("/{rfxHeaderId}/progress/all")
    @ProcessLovValue(targetField = BaseConstants.FIELD_BODY)
    public ResponseEntity<List<FlowNodeDTO>> listFlowNode(@ApiParam(value = "租户ID") @PathVariable Long organizationId,
                                                          @ApiParam(value = "询价单头ID") @PathVariable Long rfxHeaderId) {
        return Results.success(rfxHeaderService.getAllFlowNode(organizationId, rfxHeaderId));
    }

    /**
     * Same binding and argument order as the supplier entrance list, but delegated to listAllRfx,
     * so the two supplier lists can differ in what they include.
     */
    @ApiOperation(value = "供应商报价查询入口查询（ALL）")
    @Permission(level = ResourceLevel.ORGANIZATION)
    @GetMapping("/supplier/all/list")
    @ProcessLovValue(targetField = BaseConstants.FIELD_BODY)
    public ResponseEntity<Page<RfxDTO>> listAll(@PathVariable(value = "organizationId") Long tenantId,
                                                RfxDTO rfxDTO,
                                                PageRequest pageRequest) {
        Page<RfxDTO> list = rfxHeaderService.listAllRfx(pageRequest, rfxDTO, tenantId);
        return Results.success(list);
    }


    /**
     * The filter here is the RfxHeader entity, not HeaderQueryDTO. Without a client sort, rows are
     * ordered by creationDate descending, newest first.
     */
    @ApiOperation(value = "询报价控制入口查询")
    @Permission(level = ResourceLevel.ORGANIZATION)
    @GetMapping("/control/list")
    @ProcessLovValue(targetField = BaseConstants.FIELD_BODY)
    public ResponseEntity<Page<RfxHeaderDTO>> controlList(@PathVariable(value = "organizationId") Long tenantId,
                                                          RfxHeader rfxHeader,
                                                          @ApiIgnore @SortDefault(value = "creationDate",
                                                                  direction = Sort.Direction.DESC) PageRequest pageRequest) {
        return Results.success(rfxHeaderService.controlList(tenantId, rfxHeader, pageRequest));
    }


    @ApiOperation(value = "询报价控制暂停")
    @Permission(level = ResourceLevel.ORGANIZATION)
    @PostMapping("/pause")
    @ProcessLovValue(targetField = BaseConstants.FIELD_BODY)
    public ResponseEntity<Page<RfxDTO>> controlPause(@PathVariable(value = "organizationId") Long tenantId,
                                                     @ApiParam(value = "询价单头ID") @RequestBody List<Long> rfxHeaderIds,
                                                     @ApiParam(value = "备注") @RequestParam String remark) {
        // remark is a required request parameter, so a request without it fails binding and the
        // service is never called. The response carries no page despite the declared type.
        rfxHeaderService.pause(tenantId, rfxHeaderIds, remark);
        return Results.success();
    }

    @ApiOperation(value = "询报价控制开启")
    @Permission(level = ResourceLevel.ORGANIZATION)
    @PostMapping("/resume")
    @ProcessLovValue(targetField = BaseConstants.FIELD_BODY)
    public ResponseEntity<Page<RfxDTO>> controlResume(@PathVariable(value = "organizationId") Long tenantId,
                                                      @ApiParam(value = "询价单头ID") @RequestBody List<Long> rfxHeaderIds) {
        // Takes only the id list, with no remark, and passes it with the tenant to the service.
        rfxHeaderService.resume(tenantId, rfxHeaderIds);
        return Results.success();
    }

    @ApiOperation(value = "询报价控制调整时间")
    @Permission(level = ResourceLevel.ORGANIZATION)
    @PostMapping("/adjust")
    @ProcessLovValue(targetField = BaseConstants.FIELD_BODY)
    public ResponseEntity<Page<RfxDTO>> controlAdjustDate(@PathVariable(value = "organizationId") Long tenantId,
                                                          @RequestBody RfxHeader rfxHeader) {
        // The adjusted values travel in the RfxHeader body; the tenant is passed separately and
        // not written into the body.
        rfxHeaderService.adjustDate(tenantId, rfxHeader);
        return Results.success();
    }

    @ApiOperation(value = "询报价控制关闭")
    @Permission(level = ResourceLevel.ORGANIZATION)
    @PostMapping("/close")
    @ProcessLovValue(targetField = BaseConstants.FIELD_BODY)
    public ResponseEntity<Page<RfxDTO>> controlClose(@PathVariable(value = "organizationId") Long tenantId,
                                                     @ApiParam(value = "询价单头ID") @RequestBody List<Long> rfxHeaderIds,
                                                     @ApiParam(value = "备注") @RequestParam(required = false) String remark) {
        // Unlike pause, remark is optional here; when omitted, null reaches the service.
        rfxHeaderService.close(tenantId, rfxHeaderIds, remark);
        return Results.success();
    }

    @ApiOperation(value = "询报价控制新增供应商")
    @Permission(level = ResourceLevel.ORGANIZATION)
    @PostMapping("/add-suppliers")
    @ProcessLovValue(targetField = BaseConstants.FIELD_BODY)
    public ResponseEntity<Page<RfxDTO>> controlAddSuppliers(@PathVariable(value = "organizationId") Long tenantId,
                                                            @ApiParam(value = "询价头ID", required = true) @RequestParam Long rfxHeaderId,
                                                            @RequestBody RfxLineSupplier rfxLineSupplier) {
        // Validates the supplier line against the Append group only, then delegates with the
        // required header id taken from the query string.
        validObject(rfxLineSupplier, RfxLineSupplier.Append.class);
        rfxHeaderService.addSuppliers(tenantId, rfxHeaderId, rfxLineSupplier);
        return Results.success();
    }

    @ApiOperation(value = "询报价控制物料查询")
    @Permission(level = ResourceLevel.ORGANIZATION)
    @GetMapping("/control/items")
    @ProcessLovValue(targetField = BaseConstants.FIELD_BODY)
    public ResponseEntity<List<RfxLineItem>> controlItems(@PathVariable(value = "organizationId") Long tenantId,
                                                          @ApiParam(value = "询价头ID", required = true) @RequestParam Long rfxHeaderId,
                                                          @ApiParam(value = "供应商行ID") @RequestParam(required = false) Long rfxLineSupplierId) {
        // rfxLineSupplierId is optional and may reach the service as null; the result is a plain
        // list, not a page.
        return Results.success(rfxHeaderService.selectControlItems(tenantId, rfxHeaderId, rfxLineSupplierId));
    }

    /**
     * The path variable is a line item id, not a header id. The history filter binds from query
     * parameters, and the PageRequest declares no default sort.
     */
    @ApiOperation(value = "询价监控台报价历史记录查询")
    @Permission(level = ResourceLevel.ORGANIZATION)
    @GetMapping("/{rfxLineItemId}/supervisor/history")
    public ResponseEntity<Page<RfxQuotationHistoryDTO>> selectQuotationRecord(@PathVariable(value = "organizationId") Long tenantId,
                                                                              @PathVariable("rfxLineItemId") Long rfxLineItemId,
                                                                              RfxQuotationHistoryDTO quotationHistory,
                                                                              @ApiIgnore PageRequest pageRequest) {
        return Results.success(rfxHeaderService.selectSupervisorHistory(tenantId, rfxLineItemId, quotationHistory, pageRequest));
    }

    @ApiOperation(value = "询价监控台竞价走势图查询")
    @Permission(level = ResourceLevel.ORGANIZATION)
    @GetMapping("/{rfxLineItemId}/supervisor/tendency")
    public ResponseEntity<String> selectSupervisorTendency(@PathVariable(value = "organizationId") Long tenantId,
                                                           @PathVariable("rfxLineItemId") Long rfxLineItemId,
                                                           RfxQuotationHistoryDTO quotationHistory) {
        // The service returns a String that is passed to the client unchanged, with no value-list
        // processing.
        return Results.success(rfxHeaderService.selectSupervisorTendency(tenantId, rfxLineItemId, quotationHistory));
    }

    @ApiOperation(value = "询价单审批同意")
    @Permission(level = ResourceLevel.ORGANIZATION)
    @PostMapping("/{rfxHeaderId}/approval")
    @ProcessLovValue(targetField = BaseConstants.FIELD_BODY)
    public ResponseEntity<RfxHeader> rfqApproval(@PathVariable("organizationId") Number tenantId,
                                                 @PathVariable("rfxHeaderId") Number rfxHeaderId) {
        // Ids are narrowed from Number to long as in the check-price approval; the third argument
        // is the literal 0.
        return Results.success(rfxHeaderService.rfxApproval(tenantId.longValue(), rfxHeaderId.longValue(), 0));
    }

    @ApiOperation(value = "询价单审批拒绝")
    @Permission(level = ResourceLevel.ORGANIZATION)
    @PostMapping("/{rfxHeaderId}/reject")
    @ProcessLovValue(targetField = BaseConstants.FIELD_BODY)
    public ResponseEntity<RfxHeader> rfqReject(@PathVariable("organizationId") Number tenantId,
                                               @PathVariable("rfxHeaderId") Number rfxHeaderId) {
        // Same Number narrowing as approval; the rejected header returned by the service becomes
        // the response body.
        return Results.success(rfxHeaderService.rfxReject(tenantId.longValue(), rfxHeaderId.longValue()));
    }

    @ApiOperation(value = "还比价助手-最新报价数据导出")
    @Permission(level = ResourceLevel.ORGANIZATION)
    @GetMapping("/{rfxHeaderId}/bargain-assistant/latestOffer/export")
    public ResponseEntity<String> bargainAssistantExport(@PathVariable(value = "organizationId") Long tenantId,
                                                         @PathVariable("rfxHeaderId") Long rfxHeaderId) {
        // A GET that returns a String from the service rather than streaming a file itself.
        return Results.success(rfxHeaderService.bargainAssistantExport(tenantId, rfxHeaderId));
    }

    @ApiOperation(value = "还比价助手")
    @Permission(level = ResourceLevel.ORGANIZATION)
    @GetMapping("/{rfxHeaderId}/bargain-assistant")
    @ProcessLovValue(targetField = BaseConstants.FIELD_BODY)
    @CustomPageRequest
    public ResponseEntity<Page<RfxItemBargainAssistantDTO>> bargainAssistant(@PathVariable(value = "organizationId") Long tenantId,
                                                                             @PathVariable("rfxHeaderId") Long rfxHeaderId,
                                                                             @RequestParam(value = "queryModel") String queryModel,
                                                                             PageRequest pageRequest) {
        // queryModel is required and passed through as given; CustomPageRequest marks the page
        // parameters as custom for the platform's API documentation.
        return Results.success(rfxHeaderService.bargainAssistant(tenantId, rfxHeaderId, queryModel, pageRequest));
    }

    @ApiOperation(value = "手动设置报价截止时间")
    @Permission(level = ResourceLevel.ORGANIZATION)
    @PostMapping("/setting-quotation-end-date")
    public ResponseEntity settingQuotationEndDate(@PathVariable(value = "organizationId") Long tenantId,
                                                  @ApiParam(value = "询价单头ID") @RequestBody List<Long> rfxHeaderIds,
                                                  @ApiParam(value = "备注") @RequestParam String remark) {
        // remark is required as on pause; the header ids arrive as a JSON array in the body.
        rfxHeaderService.settingQuotationEndDate(tenantId, rfxHeaderIds, remark);
        return Results.success();
    }

    @ApiOperation(value = "申请转询价创建API")
    @Permission(level = ResourceLevel.ORGANIZATION)
    @PostMapping("/application")
    public ResponseEntity<PreSourceHeaderDTO> createRfxHeaderFromPurchase(@PathVariable Long organizationId, @RequestBody PreFullSourceHeaderDTO preFullSourceHeaderDTO) {
        // Builds a header from the request payload; the tenant comes from the path and the service
        // returns a PreSourceHeaderDTO.
        return Results.success(rfxHeaderService.createRfxHeaderFromPurchase(organizationId, preFullSourceHeaderDTO));
    }

    @ApiOperation(value = "缩略图浏览查询")
    @Permission(level = ResourceLevel.ORGANIZATION)
    @GetMapping("/thumbnail")
    public ResponseEntity<List<ThumbnailParamDTO>> listThumbnail(@PathVariable Long organizationId, ThumbnailParamDTO thumbnailParam) {
        // The thumbnail filter binds from query parameters and the same DTO type is used for the
        // returned list.
        return Results.success(rfxHeaderService.listThumbnail(organizationId, thumbnailParam));
    }

    @ApiOperation(value = "下发专家评分")
    @Permission(level = ResourceLevel.ORGANIZATION)
    @PostMapping("/{rfxHeaderId}/hand-down")
    public ResponseEntity handDownToScore(@PathVariable Long organizationId,
                                          @PathVariable Long rfxHeaderId) {
        // Argument order here is header id first, tenant second, the reverse of most other service
        // calls in this controller.
        rfxHeaderService.handDownToScore(rfxHeaderId, organizationId);
        return Results.success();
    }

    @ApiOperation(value = "报价明细查询")
    @Permission(level = ResourceLevel.ORGANIZATION)
    @GetMapping("/{rfxHeaderId}/quotationDetails")
    public ResponseEntity<List<QuotationDetailDTO>> listQuotationDetails(@PathVariable Long organizationId,
                                                                         @PathVariable Long rfxHeaderId,
                                                                         QuotationDetailQueryDTO queryDTO) {
        // Path values overwrite any tenantId or rfxHeaderId bound from the query string before the
        // detail lookup.
        queryDTO.setTenantId(organizationId);
        queryDTO.setRfxHeaderId(rfxHeaderId);
        return Results.success(quotationDetailService.listQuotationDetails(queryDTO));
    }

    /**
     * ProcessLovValue is used without targetField here, unlike most handlers, which name the body
     * explicitly.
     */
    @ApiOperation(value = "新模式报价明细查询")
    @Permission(level = ResourceLevel.ORGANIZATION)
    @GetMapping("/{rfxHeaderId}/quotationTemplate/view")
    @ProcessLovValue
    public ResponseEntity<QuotationTemplate> listQuotationTemplateDetails(@PathVariable Long organizationId,
                                                                          @PathVariable Long rfxHeaderId,
                                                                          QuotationDetailQueryDTO quotationDetailQueryDTO,
                                                                          @ApiIgnore PageRequest pageRequest) {
        quotationDetailQueryDTO.setTenantId(organizationId);
        quotationDetailQueryDTO.setRfxHeaderId(rfxHeaderId);
        return Results.success(quotationDetailService.listQuotationTemplateDetails(quotationDetailQueryDTO, pageRequest));
    }

    @ApiOperation(value = "新模式报价明细子级查询")
    @Permission(level = ResourceLevel.ORGANIZATION)
    @GetMapping("/{rfxHeaderId}/quotationTemplate/view/{parentId}")
    @ProcessLovValue
    public ResponseEntity<List<SupQuotationDetail>> listQuotationTemplateSubDetails(@PathVariable Long organizationId,
                                                                                    @PathVariable Long rfxHeaderId,
                                                                          @PathVariable Long parentId,
                                                                          QuotationDetailQueryDTO quotationDetailQueryDTO) {
        // Tenant, header and parent ids all come from the path and replace any same-named query
        // parameters on the DTO.
        quotationDetailQueryDTO.setTenantId(organizationId);
        quotationDetailQueryDTO.setRfxHeaderId(rfxHeaderId);
        quotationDetailQueryDTO.setParentId(parentId);
        return Results.success(quotationDetailService.listQuotationTemplateSubDetails(quotationDetailQueryDTO));
    }

    /**
     * organizationId is bound but not passed; the service receives only the header and template
     * ids.
     */
    @ApiOperation(value = "询价单头表明细（切换模板）")
    @Permission(level = ResourceLevel.ORGANIZATION)
    @GetMapping("/{rfxHeaderId}/SourceTemplate/{templateId}")
    @ProcessLovValue(targetField = BaseConstants.FIELD_BODY)
    public ResponseEntity<RfxHeaderDTO> detailRfxHeaderChangeTemplate(@PathVariable Long organizationId,
                                                        @PathVariable Long rfxHeaderId,
                                                        @PathVariable Long templateId) {
        return Results.success(rfxHeaderService.selectRfxHeaderChangeTemplate(rfxHeaderId, templateId));
    }

    /**
     * Both companyId and companyName are optional, so either or both may reach the service as
     * null.
     */
    @ApiOperation(value = "询价单切换公司")
    @Permission(level = ResourceLevel.ORGANIZATION)
    @GetMapping("/{rfxHeaderId}/change-company")
    @ProcessLovValue(targetField = BaseConstants.FIELD_BODY)
    public ResponseEntity<RfxHeader> changeCompany(@PathVariable Long organizationId,
                                                   @PathVariable Long rfxHeaderId,
                                                   @RequestParam(value = "companyId", required = false) Long companyId,
                                                   @RequestParam(value = "companyName", required = false) String companyName) {
        return Results.success(rfxHeaderService.changeCompany(organizationId, rfxHeaderId, companyId, companyName));
    }

    @ApiOperation(value = "寻源事件查询导出")
    @Permission(level = ResourceLevel.ORGANIZATION)
    @GetMapping("/all/excel")
    @ExcelExport(RfxSheetDTO.class)
    @CustomPageRequest
    public ResponseEntity<Page<RfxSheetDTO>> outRfxSheet(@PathVariable("organizationId") Long tenantId, ExportParam exportParam, HttpServletResponse response, PageRequest pageRequest, HeaderQueryDTO headerQueryDTO) {
        // The tenant is written into the query DTO and also passed as its own argument, so both
        // the DTO and the explicit parameter carry the path tenant.
        headerQueryDTO.setTenantId(tenantId);
        return Results.success(rfxHeaderService.outRfxSheet(tenantId, pageRequest, headerQueryDTO));
    }

    @ApiOperation(value = "报价导出")
    @Permission(level = ResourceLevel.ORGANIZATION)
    @GetMapping("/supplier/all/excel")
    @ExcelExport(RfxSupplierSheetDTO.class)
    @CustomPageRequest
    public ResponseEntity<Page<RfxSupplierSheetDTO>> supplierOutRfxSheet(@PathVariable("organizationId") Long tenantId,
                                                                         ExportParam exportParam, HttpServletResponse response,
                                                                         PageRequest pageRequest, RfxDTO rfxdto) {
        // Same pattern as the sourcing export: the path tenant is copied into the supplier filter
        // and also passed separately with the page request.
        rfxdto.setTenantId(tenantId);
        return Results.success(rfxHeaderService.supplierOutRfxSheet(tenantId, pageRequest, rfxdto));
    }

    /**
     * Creates a header from the project DTO in the body, with the tenant from the path, and
     * returns the created entity.
     */
    @ApiOperation(value = "立项转询价创建API")
    @Permission(level = ResourceLevel.ORGANIZATION)
    @PostMapping("/project-application")
    public ResponseEntity<RfxHeader> createBidHeaderFromProject(@PathVariable Long organizationId, @RequestBody SourceProjectDTO sourceProjectDTO) {
        return Results.success(rfxHeaderService.createBidHeaderFromProject(organizationId, sourceProjectDTO));
    }

    /**
     * Returns one expert-score progress object for the header, with the tenant bound from the path
     * under the name tenantId.
     */
    @ApiOperation(value = "询价单进度条-专家评分明细")
    @Permission(level = ResourceLevel.ORGANIZATION)
    @GetMapping("/{rfxHeaderId}/score/detail")
    public ResponseEntity<ExpertScoreProgressDTO> selectExpertScoreDetail(@PathVariable(value = "organizationId") Long tenantId,
                                                          @PathVariable("rfxHeaderId") Long rfxHeaderId) {
        return Results.success(rfxHeaderService.selectExpertScoreDetail(tenantId, rfxHeaderId));
    }


}
