/*
 * Exposes the tenant-scoped HTTP routes of a bid (tender) workflow and hands each request to a
 * service, mostly BidHeaderService, wrapping the result with Results.success. The routes cover
 * saving and releasing a bid, approval and rejection, changes, supplier participation and
 * abandonment, opening with a password, handing down for expert scoring, closing or moving to
 * pending award, saving and submitting award decisions, and approving or rejecting the award
 * result. Quotation template views reuse the RFX QuotationDetailService with a fixed BID source,
 * and supplier quotation feedback goes to BidLineSupplierService. The controller keeps no state
 * beyond the three injected services and checks no workflow order itself. Each route forwards its
 * arguments as received, apart from the few query or body fields it overwrites from the path.
 */
package org.elvivan.source.bid.api.controller.v1;

import io.choerodon.core.domain.Page;
import io.choerodon.core.iam.ResourceLevel;
import io.choerodon.mybatis.pagehelper.annotation.SortDefault;
import io.choerodon.mybatis.pagehelper.domain.PageRequest;
import io.choerodon.mybatis.pagehelper.domain.Sort;
import io.choerodon.swagger.annotation.Permission;
import io.swagger.annotations.Api;
import io.swagger.annotations.ApiOperation;
import io.swagger.annotations.ApiParam;

import java.util.List;
import java.util.Map;

import org.hzero.boot.platform.lov.annotation.ProcessLovValue;
import org.hzero.core.base.BaseConstants;
import org.hzero.core.base.BaseController;
import org.hzero.core.util.Results;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.http.ResponseEntity;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.PathVariable;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestParam;
import org.springframework.web.bind.annotation.RestController;
import org.elvivan.source.bid.api.dto.BidHeaderDTO;
import org.elvivan.source.bid.api.dto.BidHeaderExpansionDTO;
import org.elvivan.source.bid.api.dto.BidHeaderQueryDTO;
import org.elvivan.source.bid.api.dto.BidQuotationHeaderDTO;
import org.elvivan.source.bid.api.dto.BidQuotationHeaderFullDTO;
import org.elvivan.source.bid.api.dto.BidSupplierFeedbackDTO;
import org.elvivan.source.bid.api.dto.BidSupplierFullDTO;
import org.elvivan.source.bid.api.dto.BiddingWorkDTO;
import org.elvivan.source.bid.app.service.BidHeaderService;
import org.elvivan.source.bid.app.service.BidLineSupplierService;
import org.elvivan.source.bid.domain.entity.BidHeader;
import org.elvivan.source.bid.domain.entity.BidLineSupplier;
import org.elvivan.source.bid.domain.entity.BidMember;
import org.elvivan.source.bid.domain.vo.BidFullHeader;
import org.elvivan.source.rfx.api.dto.PasswordDTO;
import org.elvivan.source.rfx.api.dto.QuotationDetailQueryDTO;
import org.elvivan.source.rfx.app.service.QuotationDetailService;
import org.elvivan.source.rfx.domain.entity.QuotationTemplate;
import org.elvivan.source.rfx.domain.entity.SupQuotationDetail;
import org.elvivan.source.share.api.dto.PreFullSourceHeaderDTO;
import org.elvivan.source.share.api.dto.PreSourceHeaderDTO;
import org.elvivan.source.share.api.dto.SourceProjectDTO;

import springfox.documentation.annotations.ApiIgnore;

/**
 * Every route sits under /v1/{organizationId}/bid and every method carries ORGANIZATION-level
 * permission, so the tenant id is always in the URL, though a few handlers (supplier header,
 * supplier lines, abandon) do not read it.
 */
@Api(tags = {"BidHeader"})
@RestController("bidHeaderController.v1")
@RequestMapping("/v1/{organizationId}/bid")
public class BidHeaderController extends BaseController {

    // Receives every route except the two quotation template views and the quotation feedback
    // query.
    @Autowired
    private BidHeaderService bidHeaderService;
    // Used only by the quotation feedback query near the end of the class.
    @Autowired
    private BidLineSupplierService bidLineSupplierService;
    // Used only by the two quotation template view routes, which pin their query to the BID
    // source.
    @Autowired
    private QuotationDetailService quotationDetailService;

    // Bid hall entry list: BidHeaderQueryDTO is bound from query parameters, and paging defaults
    // to bidNum descending when the client sends no sort. The LOV annotation processes the
    // response body, here the page.
    @ApiOperation(value = "招标大厅入口")
    @Permission(level = ResourceLevel.ORGANIZATION)
    @GetMapping("/list")
    @ProcessLovValue(targetField = "body")
    public ResponseEntity<Page<BidHeaderDTO>> listBidHeader(@PathVariable Long organizationId,
                                                            BidHeaderQueryDTO bidHeaderQueryDTO,
                                                            @ApiIgnore
                                                            @SortDefault(
                                                                    value = "bidNum",
                                                                    direction = Sort.Direction.DESC
                                                            ) PageRequest pageRequest) {
        // The query DTO goes through without the event flag, which is the only thing separating
        // this list from /list/all below.
        Page<BidHeaderDTO> list = bidHeaderService.listBidHeader(pageRequest, bidHeaderQueryDTO, organizationId);
        return Results.success(list);
    }

    /**
     * 招标事件列表查询
     *
     * @param organizationId    租户Id
     * @param bidHeaderQueryDTO DTO
     * @param pageRequest       分页
     * @return Page<BidHeaderDTO>
     */
    @ApiOperation(value = "招标事件列表查询")
    @Permission(level = ResourceLevel.ORGANIZATION)
    @GetMapping("/list/all")
    @ProcessLovValue(targetField = "body")
    public ResponseEntity<Page<BidHeaderDTO>> listBidHeaderEvent(@PathVariable Long organizationId,
                                                                 BidHeaderQueryDTO bidHeaderQueryDTO,
                                                                 @ApiIgnore
                                                                 @SortDefault(
                                                                         value = "bidNum",
                                                                         direction = Sort.Direction.DESC
                                                                 ) PageRequest pageRequest) {
        // Setting the flag after binding overrides any bidEventQueryFlag the client sent, so this
        // route always asks the shared listBidHeader for the event view; apart from the flag and
        // the path, both list routes are identical.
        bidHeaderQueryDTO.setBidEventQueryFlag(BaseConstants.Flag.YES);
        Page<BidHeaderDTO> list = bidHeaderService.listBidHeader(pageRequest, bidHeaderQueryDTO, organizationId);
        return Results.success(list);
    }


    /**
     * 招标书头表明细
     */
    @ApiOperation(value = "招标书头表明细")
    @Permission(level = ResourceLevel.ORGANIZATION)
    @GetMapping("/{bidHeaderId}")
    @ProcessLovValue(targetField = "body")
    public ResponseEntity<BidHeaderDTO> detail(@PathVariable Long organizationId,
                                               @PathVariable Long bidHeaderId) {
        // The service takes the bid id first and the tenant second; LOV fields in the returned DTO
        // are processed because of the annotation on this method.
        return Results.success(bidHeaderService.selectBidHeaderById(bidHeaderId, organizationId));
    }

    // One POST on the base path serves both creating and updating through saveOrUpdate; the saved
    // entity is returned as-is, without LOV processing.
    @ApiOperation(value = "创建或者修改招标书头表")
    @Permission(level = ResourceLevel.ORGANIZATION)
    @PostMapping
    public ResponseEntity<BidHeader> createOrUpdate(@PathVariable Long organizationId,
                                                    @RequestBody BidHeader bidHeader) {
        return Results.success(bidHeaderService.saveOrUpdate(bidHeader, organizationId));
    }

    @ApiOperation(value = "保存招标书")
    @Permission(level = ResourceLevel.ORGANIZATION)
    @PostMapping("/save")
    public ResponseEntity<BidFullHeader> saveBidFullHeader(@PathVariable Long organizationId,
                                                           @RequestBody BidFullHeader bidFullHeader) {
        // Saves the whole bid carried by BidFullHeader in one call; note the tenant comes first
        // here, the reverse of saveOrUpdate above.
        return Results.success(bidHeaderService.saveOrUpdateBidFullHeader(organizationId, bidFullHeader));
    }

    @ApiOperation("取消招标书")
    @Permission(level = ResourceLevel.ORGANIZATION)
    @PostMapping("/{bidHeaderId}/cancel")
    public ResponseEntity<Void> cancelBidHeader(@PathVariable Long organizationId, @PathVariable Long bidHeaderId) {
        // Cancel needs only the two path ids and sends an empty success body.
        bidHeaderService.cancelBidHeader(organizationId, bidHeaderId);
        return Results.success();
    }

    @ApiOperation("发布招标书")
    @Permission(level = ResourceLevel.ORGANIZATION)
    @PostMapping("/release")
    public ResponseEntity<BidFullHeader> release(@PathVariable Long organizationId,
                                                 @RequestBody BidFullHeader bidFullHeader) {
        // Release takes the full BidFullHeader from the body, the same shape as /save, rather than
        // an id from the path, and returns what the service gives back.
        return Results.success(bidHeaderService.releaseBidHeader(organizationId, bidFullHeader));
    }

    // Re-maintains a bid by its subject matter rule; per the label, the material lines are
    // cleared.
    @ApiOperation(value = "招标书重新维护(清空物料行)")
    @Permission(level = ResourceLevel.ORGANIZATION)
    @PostMapping("/{bidHeaderId}/again")
    public ResponseEntity<BidHeaderDTO> updateBidHeaderBySubjectMatterRule(@PathVariable Long organizationId,
                                                                           @PathVariable Long bidHeaderId,
                                                                           @RequestBody BidHeaderDTO bidHeaderDTO) {
        // Validates the DTO's constraints through BaseController before any service work, so an
        // invalid body never reaches updateBidHeaderByMatterRule; this is the only route in the
        // class that validates its body here.
        this.validObject(bidHeaderDTO);
        return Results.success(bidHeaderService.updateBidHeaderByMatterRule(bidHeaderDTO, organizationId, bidHeaderId));
    }

    @ApiOperation(value = "招投标寻源模板切换")
    @Permission(level = ResourceLevel.ORGANIZATION)
    @PostMapping("/{bidHeaderId}/source-template/{sourceTemplateId}/change")
    public ResponseEntity<BidHeaderDTO> changeTemplate(@PathVariable Long organizationId,
                                                       @PathVariable Long bidHeaderId,
                                                       @PathVariable Long sourceTemplateId) {
        // Switches the sourcing template; all three ids come from the path and no body is read.
        return Results.success(bidHeaderService.changeTemplate(organizationId, bidHeaderId, sourceTemplateId));
    }

    @ApiOperation(value = "招投标采购方企业切换")
    @Permission(level = ResourceLevel.ORGANIZATION)
    @PostMapping("/{bidHeaderId}/changeCompany")
    public ResponseEntity<BidHeaderDTO> changeCompany(@PathVariable Long organizationId,
                                                      @PathVariable Long bidHeaderId,
                                                      @RequestBody BidHeader bidHeader) {
        // The path id overwrites any bidHeaderId in the body, so the company change always targets
        // the bid named in the URL; the service receives only the entity, not a separate id.
        bidHeader.setBidHeaderId(bidHeaderId);
        return Results.success(bidHeaderService.changeCompany(organizationId, bidHeader));
    }

    @ApiOperation(value = "招标书审批同意")
    @Permission(level = ResourceLevel.ORGANIZATION)
    @PostMapping("/{bidHeaderId}/approval")
    @ProcessLovValue(targetField = "body")
    public ResponseEntity<BidHeader> bidApproval(@PathVariable("organizationId") Number tenantId,
                                                    @PathVariable("bidHeaderId") Number bidHeaderId) {
        // Path variables are bound as Number and narrowed with longValue() before the call; for
        // example an id of 42 in the path reaches bidApproval as 42L, and the tenant comes from
        // the organizationId segment.
        return Results.success(this.bidHeaderService.bidApproval(tenantId.longValue(), bidHeaderId.longValue()));
    }

    @ApiOperation(value = "招标单审批拒绝")
    @Permission(level = ResourceLevel.ORGANIZATION)
    @PostMapping("/{bidHeaderId}/reject")
    @ProcessLovValue(targetField = "body")
    public ResponseEntity<BidHeader> bidReject(@PathVariable("organizationId") Number tenantId,
                                                 @PathVariable("bidHeaderId") Number bidHeaderId) {
        // Rejection mirrors approval: same Number binding and longValue() conversion, with the
        // returned header's LOV fields processed.
        return Results.success(this.bidHeaderService.bidReject(tenantId.longValue(), bidHeaderId.longValue()));
    }

    @ApiOperation(value = "新模式报价明细查询")
    @Permission(level = ResourceLevel.ORGANIZATION)
    @GetMapping("/{bidHeaderId}/quotationTemplate/view")
    public ResponseEntity<QuotationTemplate> listQuotationTemplateDetails(@PathVariable Long organizationId,
                                                                             @PathVariable Long bidHeaderId,
                                                                             QuotationDetailQueryDTO quotationDetailQueryDTO,
                                                                             @ApiIgnore PageRequest pageRequest) {
        // The setters run after binding, so tenant, header id and source from the path win over
        // any query parameters of the same names.
        quotationDetailQueryDTO.setTenantId(organizationId);
        // The bid header id is stored in the rfxHeaderId field of the shared RFX query DTO.
        quotationDetailQueryDTO.setRfxHeaderId(bidHeaderId);
        // The fixed "BID" source marks the header id as belonging to a bid for the shared
        // quotation detail service.
        quotationDetailQueryDTO.setSourceFrom("BID");
        // pageRequest has no default sort here, unlike the list routes.
        return Results.success(quotationDetailService.listQuotationTemplateDetails(quotationDetailQueryDTO, pageRequest));
    }

    // Child rows of one template node, with the same fixed tenant, header and BID source as the
    // view above, plus a parent id, and no paging.
    @ApiOperation(value = "新模式报价明细子级查询")
    @Permission(level = ResourceLevel.ORGANIZATION)
    @GetMapping("/{bidHeaderId}/quotationTemplate/view/{parentId}")
    @ProcessLovValue
    public ResponseEntity<List<SupQuotationDetail>> listQuotationTemplateSubDetails(@PathVariable Long organizationId,
                                                                                      @PathVariable Long bidHeaderId,
                                                                                      @PathVariable Long parentId,
                                                                                      QuotationDetailQueryDTO quotationDetailQueryDTO) {
        quotationDetailQueryDTO.setTenantId(organizationId);
        quotationDetailQueryDTO.setRfxHeaderId(bidHeaderId);
        quotationDetailQueryDTO.setSourceFrom("BID");
        // parentId from the path picks whose children are returned and overrides any parentId
        // query parameter.
        quotationDetailQueryDTO.setParentId(parentId);
        return Results.success(quotationDetailService.listQuotationTemplateSubDetails(quotationDetailQueryDTO));
    }

    @ApiOperation(value = "招标变更入口列表")
    @Permission(level = ResourceLevel.ORGANIZATION)
    @GetMapping("/alterations")
    @ProcessLovValue(targetField = "body")
    public ResponseEntity<Page<BidHeaderDTO>> listBidHeaderAlterations(@PathVariable Long organizationId,
                                                                       BidHeaderQueryDTO bidHeaderQueryDTO,
                                                                       @ApiIgnore
                                                                       @SortDefault(
                                                                               value = "bidNum",
                                                                               direction = Sort.Direction.DESC
                                                                       ) PageRequest pageRequest) {
        // Alteration entry list with the same default bidNum descending sort as the main lists,
        // delegated to its own service method.
        return Results.success(
                bidHeaderService.listBidHeaderAlterations(pageRequest, bidHeaderQueryDTO, organizationId));
    }

    @ApiOperation(value = "招标书简单明细查询")
    @Permission(level = ResourceLevel.ORGANIZATION)
    @GetMapping("/{bidHeaderId}/simple")
    @ProcessLovValue(targetField = "body")
    public ResponseEntity<BidHeaderDTO> bidHeaderAlterationDetail(@PathVariable Long organizationId,
                                                                  @PathVariable Long bidHeaderId) {
        // Simple bid detail; the service takes tenant then id, the reverse of the detail route
        // above.
        return Results.success(bidHeaderService.bidHeaderAlterationDetail(organizationId, bidHeaderId));
    }

    /**
     * 招标变更提交
     *
     * @param organizationId 租户id
     * @param bidHeaderId    招投标头id
     * @param bidHeaderDTO   招投标
     * @return
     */
    @ApiOperation(value = "招标变更提交")
    @Permission(level = ResourceLevel.ORGANIZATION)
    @PostMapping("/{bidHeaderId}/alteration/submit")
    public ResponseEntity<Void> submitBidHeaderAlteration(@PathVariable Long organizationId,
                                                          @PathVariable Long bidHeaderId,
                                                          @RequestBody BidHeaderDTO bidHeaderDTO) {
        // The path id is passed separately and is not copied into the DTO, unlike changeCompany;
        // the response has no body.
        bidHeaderService.submitBidHeaderAlteration(organizationId, bidHeaderId, bidHeaderDTO);
        return Results.success();
    }

    @ApiOperation(value = "供应商明细页面-招标单头查询")
    @Permission(level = ResourceLevel.ORGANIZATION)
    @GetMapping("/supplier/{bidHeaderId}/header")
    @ProcessLovValue(targetField = "body")
    public ResponseEntity<BidHeaderExpansionDTO> supplierDetail(@PathVariable("bidHeaderId") Long bidHeaderId,
                                                                @RequestParam(required = false) Long quotationHeaderId) {
        // Supplier-side header view; quotationHeaderId is optional and reaches the service as null
        // when omitted, and the tenant in the path is not passed on.
        BidHeaderExpansionDTO bidHeaderExpansionDTO = bidHeaderService.supplierDetail(bidHeaderId, quotationHeaderId);
        return Results.success(bidHeaderExpansionDTO);
    }

    @ApiOperation(value = "供应商明细页面-招标单物料行查询")
    @Permission(level = ResourceLevel.ORGANIZATION)
    @GetMapping("/supplier/{bidHeaderId}/lines")
    public ResponseEntity<Map> supplierItemsDetail(@PathVariable("bidHeaderId") Long bidHeaderId) {
        // Supplier-side lines view returning a raw Map whose contents are set by the service; no
        // tenant is passed and no LOV processing is applied.
        Map result = bidHeaderService.supplierItemsDetail(bidHeaderId);
        return Results.success(result);
    }

    @ApiOperation(value = "招标单参与")
    @Permission(level = ResourceLevel.ORGANIZATION)
    @PostMapping("/participate")
    public ResponseEntity<BidHeader> participate(@PathVariable Long organizationId, @RequestBody BidHeader bidHeader) {
        // The supplier joins a bid; the service result is not used and an empty success body is
        // sent despite the BidHeader response type.
        bidHeaderService.participate(organizationId, bidHeader);
        return Results.success();
    }

    @ApiOperation(value = "招标单放弃")
    @Permission(level = ResourceLevel.ORGANIZATION)
    @PostMapping("/abandon")
    public ResponseEntity<BidHeader> abandon(@RequestBody BidHeader bidHeader) {
        // Abandon uses only the body; no tenant id is read and the response body is empty.
        bidHeaderService.abandon(bidHeader);
        return Results.success();
    }

    @ApiOperation(value = "供应商投标确认寻源事项说明")
    @Permission(level = ResourceLevel.ORGANIZATION)
    @PostMapping("/confirm-matter")
    public ResponseEntity<BidLineSupplier> confirmMatter(@PathVariable("organizationId") Long tenantId,
                                                         @RequestBody BidLineSupplier bidLineSupplier) {
        // The supplier confirms the sourcing matter description on a bid line supplier record, and
        // the record the service returns is sent back.
        return Results.success(bidHeaderService.confirmMatter(tenantId, bidLineSupplier));
    }

    @ApiOperation(value = "开标入口详情查询")
    @Permission(level = ResourceLevel.ORGANIZATION)
    @GetMapping("/{bidHeaderId}/open")
    @ProcessLovValue(targetField = "body")
    public ResponseEntity<List<BidMember>> listOpener(@PathVariable Long organizationId, @PathVariable Long bidHeaderId) {
        // Opening entry detail listing bid members; the service takes bidHeaderId before
        // organizationId here and in the following opening and scoring routes.
        return Results.success(bidHeaderService.listOpener(bidHeaderId, organizationId));
    }

    @ApiOperation(value = "开标入口查询")
    @Permission(level = ResourceLevel.ORGANIZATION)
    @GetMapping("/{bidHeaderId}/bidding-feedback")
    @ProcessLovValue(targetField = "body")
    public ResponseEntity<List<BidQuotationHeaderDTO>> listSupplierFeedback(@PathVariable Long organizationId, @PathVariable Long bidHeaderId) {
        // Supplier feedback list for the opening page, with the same id-first argument order.
        return Results.success(bidHeaderService.listSupplierFeedback(bidHeaderId, organizationId));
    }

    @ApiOperation(value = "获取并发送密码")
    @Permission(level = ResourceLevel.ORGANIZATION)
    @PostMapping("/{bidHeaderId}/open/password")
    public ResponseEntity sendPassword(@PathVariable Long organizationId, @PathVariable Long bidHeaderId){
        // Gets and sends the opening password through the service; the raw ResponseEntity carries
        // no body.
        bidHeaderService.sendPassword(bidHeaderId,organizationId);
        return Results.success();
    }

    @ApiOperation(value = "招标书确认开标")
    @Permission(level = ResourceLevel.ORGANIZATION)
    @PostMapping("/{bidHeaderId}/open")
    public ResponseEntity confirmOpenBidding(@PathVariable Long organizationId, @PathVariable Long bidHeaderId, @RequestBody PasswordDTO passwordDTO){
        // Only openPassword is taken from PasswordDTO and passed as the third argument; the
        // response body is empty.
        bidHeaderService.confirmOpenBidding(bidHeaderId, organizationId, passwordDTO.getOpenPassword());
        return Results.success();
    }

    @ApiOperation(value = "下发专家评分")
    @Permission(level = ResourceLevel.ORGANIZATION)
    @PostMapping("/{bidHeaderId}/hand-down")
    public ResponseEntity handDownToScore(@PathVariable Long organizationId, @PathVariable Long bidHeaderId) {
        // Hands the bid down for expert scoring using only the path ids.
        bidHeaderService.handDownToScore(bidHeaderId, organizationId);
        return Results.success();
    }

    @ApiOperation(value = "关闭招标书")
    @Permission(level = ResourceLevel.ORGANIZATION)
    @PostMapping("/{bidHeaderId}/close")
    public ResponseEntity<Void> closeBidHeader(@PathVariable Long organizationId, @PathVariable Long bidHeaderId) {
        // Close and begin-check share closeBidHeader and differ only in the status string:
        // "CLOSED" here and "CHECK_PENDING" for begin-check.
        bidHeaderService.closeBidHeader(organizationId, bidHeaderId, "CLOSED");
        return Results.success();
    }

    @ApiOperation(value = "开始定标")
    @Permission(level = ResourceLevel.ORGANIZATION)
    @PostMapping("/{bidHeaderId}/begin-check")
    public ResponseEntity<Void> beginCheckPending(@PathVariable Long organizationId, @PathVariable Long bidHeaderId) {
        // Same service call as close, with "CHECK_PENDING" passed as the status.
        bidHeaderService.closeBidHeader(organizationId, bidHeaderId, "CHECK_PENDING");
        return Results.success();
    }

    @ApiOperation(value = "招标作业入口查询")
    @Permission(level = ResourceLevel.ORGANIZATION)
    @GetMapping("/work")
    @ProcessLovValue(targetField = "body")
    public ResponseEntity<Page<BidHeaderDTO>> selectBiddingWork(@PathVariable Long organizationId,
                                                                BidHeaderQueryDTO bidHeader,
                                                                @ApiIgnore
                                                                @SortDefault(
                                                                        value = "bidHeaderId",
                                                                        direction = Sort.Direction.DESC
                                                                ) PageRequest pageRequest) {
        // Bidding work list; its default sort is bidHeaderId descending, not bidNum as on the
        // other lists, and the service takes the tenant first and the page request last.
        return Results.success(bidHeaderService.selectBiddingWork(organizationId, bidHeader, pageRequest));
    }

    @ApiOperation(value = "招标作业保存")
    @Permission(level = ResourceLevel.ORGANIZATION)
    @PostMapping("/work")
    public ResponseEntity createBiddingWork(@PathVariable Long organizationId,
                                            @RequestBody BiddingWorkDTO biddingWorkDto) {
        // POST /work calls createBiddingWork while POST /work/submit calls saveBiddingWork, so the
        // route paths, not the method names, tell save from submit.
        bidHeaderService.createBiddingWork(organizationId, biddingWorkDto);
        return Results.success();
    }

    @ApiOperation(value = "招标作业提交")
    @Permission(level = ResourceLevel.ORGANIZATION)
    @PostMapping("/work/submit")
    public ResponseEntity saveBiddingWork(@PathVariable Long organizationId,
                                          @RequestBody BiddingWorkDTO biddingWorkDto) {
        // Submit route; see the note on the save route above about which service method each path
        // calls.
        bidHeaderService.saveBiddingWork(organizationId, biddingWorkDto);
        return Results.success();
    }

    @ApiOperation(value = "再次询价")
    @Permission(level = ResourceLevel.ORGANIZATION)
    @PostMapping("/round")
    public ResponseEntity againInquiry(@ApiParam(value = "租户ID") @PathVariable(value = "organizationId") Long tenantId,
                                       Long rfxHeaderId) {
        // rfxHeaderId has no annotation, so Spring binds it as an optional request parameter and
        // passes null when it is missing.
        bidHeaderService.againInquiry(tenantId, rfxHeaderId);
        return Results.success();
    }


    @ApiOperation(value = "标段式供应商投标查询")
    @Permission(level = ResourceLevel.ORGANIZATION)
    @GetMapping("/evaluate")
    public ResponseEntity<List<BidSupplierFullDTO>> quotationHeaderEvaluate(@PathVariable("organizationId") Long tenantId,
                                                                            @RequestParam Long bidHeaderId) {
        // Lot-style supplier bid query for awarding; bidHeaderId is a required query parameter
        // here rather than a path segment.
        List<BidSupplierFullDTO> map = this.bidHeaderService.quotationHeaderEvaluateDetail(tenantId, bidHeaderId);
        return Results.success(map);
    }


    @ApiOperation(value = "定标管理保存")
    @Permission(level = ResourceLevel.ORGANIZATION)
    @PostMapping("/evaluate/save")
    public ResponseEntity quotationHeaderEvaluateSave(@PathVariable("organizationId") Long tenantId,
                                                      @RequestBody List<BidQuotationHeaderFullDTO> dtoList) {
        // Save takes a list of BidQuotationHeaderFullDTO in one request and returns whatever the
        // service returns.
        return Results.success(this.bidHeaderService.quotationHeaderEvaluateSave(tenantId, dtoList));
    }

    @ApiOperation(value = "定标管理提交")
    @Permission(level = ResourceLevel.ORGANIZATION)
    @PostMapping("/evaluate/submit")
    public ResponseEntity quotationHeaderEvaluateSubmit(@PathVariable("organizationId") Long tenantId,
                                                        @RequestBody List<BidQuotationHeaderFullDTO> dtoList) {
        // Submit takes the same list shape as save but sends no body back.
        this.bidHeaderService.quotationHeaderEvaluateSubmit(tenantId, dtoList);

        return Results.success();
    }

    @ApiOperation(value = "定标结果审批同意")
    @Permission(level = ResourceLevel.ORGANIZATION)
    @PostMapping("/{bidHeaderId}/result/approval")
    @ProcessLovValue(targetField = "body")
    public ResponseEntity<BidHeader> bidResultApproval(@PathVariable("organizationId") Number tenantId,
                                                       @PathVariable("bidHeaderId") Number bidHeaderId) {
        // Award result approval is bound and converted the same way as bid approval: Number path
        // variables narrowed with longValue().
        return Results.success(this.bidHeaderService.bidResultApproval(tenantId.longValue(), bidHeaderId.longValue()));
    }

    @ApiOperation(value = "定标结果审批拒绝")
    @Permission(level = ResourceLevel.ORGANIZATION)
    @PostMapping("/{bidHeaderId}/result/reject")
    @ProcessLovValue(targetField = "body")
    public ResponseEntity<BidHeader> bidResultReject(@PathVariable("organizationId") Number tenantId,
                                                       @PathVariable("bidHeaderId") Number bidHeaderId) {
        // Award result rejection, the mirror of the approval above, with LOV fields processed on
        // the returned header.
        return Results.success(this.bidHeaderService.bidResultReject(tenantId.longValue(), bidHeaderId.longValue()));
    }

    /**
     * 申请转招标创建API
     */
    @ApiOperation(value = "申请转招标创建API")
    @Permission(level = ResourceLevel.ORGANIZATION)
    @PostMapping("/purchase-requests")
    public ResponseEntity<PreSourceHeaderDTO> createBidHeaderFromPurchase(@PathVariable Long organizationId,
                                                                          @RequestBody PreFullSourceHeaderDTO preFullSourceHeaderDTO) {
        // Creates a bid from purchase requests, per its label; the response is a
        // PreSourceHeaderDTO rather than a bid header.
        return Results.success(this.bidHeaderService.createBidHeaderFromPurchase(organizationId, preFullSourceHeaderDTO));
    }

    /**
     * 定标结果导出
     */
    @ApiOperation(value = "定标结果导出")
    @Permission(level = ResourceLevel.ORGANIZATION)
    @GetMapping("/{bidHeaderId}/checkResultExport/export")
    public ResponseEntity<String> bargainAssistantExport(@PathVariable("organizationId") Long tenantId, @PathVariable("bidHeaderId") Long bidHeaderId) {
        // Award result export over GET; the String returned by checkResultExport is sent as the
        // body, whatever the handler's own name.
        return Results.success(this.bidHeaderService.checkResultExport(tenantId, bidHeaderId));
    }

    @ApiOperation(value = "上传招标事件归档文件")
    @Permission(level = ResourceLevel.ORGANIZATION)
    @PostMapping("/{bidHeaderId}/archive-attachment-uuid")
    public ResponseEntity<String> saveArchiveAttachmentUuid(@PathVariable("organizationId") Long tenantId,
                                                            @PathVariable("bidHeaderId") Long bidHeaderId,
                                                            @RequestParam String archiveAttachmentUuid) {
        // archiveAttachmentUuid is a required request parameter, not a body field; the response is
        // empty.
        bidHeaderService.saveArchiveAttachmentUuid(tenantId, bidHeaderId, archiveAttachmentUuid);
        return Results.success();
    }

    @ApiOperation(value = "投标响应查询")
    @Permission(level = ResourceLevel.ORGANIZATION)
    @GetMapping("/{bidHeaderId}/quotation-feedback")
    @ProcessLovValue(targetField = "body")
    public ResponseEntity<List<BidSupplierFeedbackDTO>> selectQuotationFeedback(@PathVariable Long organizationId, @PathVariable Long bidHeaderId) {
        // The only route delegating to BidLineSupplierService; the feedback list gets LOV
        // processing and the service takes tenant first.
        return Results.success(bidLineSupplierService.selectQuotationFeedback(organizationId, bidHeaderId));
    }
    /**
     * 立项转招投标创建API
     */
    @ApiOperation(value = "立项转招投标创建API")
    @Permission(level = ResourceLevel.ORGANIZATION)
    @PostMapping("/project-application")
    public ResponseEntity<BidHeader> createBidHeaderFromProject(@PathVariable Long organizationId,
                                                                          @RequestBody SourceProjectDTO sourceProjectDTO) {
        // Creates a bid from a project application, per its label, and returns the created
        // BidHeader; the tenant is passed first.
        return Results.success(this.bidHeaderService.createBidHeaderFromProject(organizationId, sourceProjectDTO));
    }
}
