/*
 * Exposes the organization-level REST endpoints for clarify notices on a sourcing document. Buyers
 * can list, view, create or update, release and delete notices; suppliers can save and submit
 * replies; and the expert clarify header can be looked up. The endpoints that carry the tenant,
 * source header, source type and quotation header in the path copy those values onto the query DTO
 * or body entity before delegating, so same-named fields sent by the client are replaced. Only the
 * single-record detail read goes straight to the repository; every other operation goes through
 * ClarifyNotifyService.
 */
package org.elvivan.source.share.api.controller.v1;

import io.choerodon.core.domain.Page;
import io.choerodon.core.iam.ResourceLevel;
import io.choerodon.mybatis.pagehelper.domain.PageRequest;
import io.choerodon.swagger.annotation.Permission;
import io.swagger.annotations.Api;
import io.swagger.annotations.ApiOperation;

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
import org.springframework.web.bind.annotation.RequestParam;
import org.springframework.web.bind.annotation.RestController;
import org.elvivan.source.share.api.dto.ClarifyNotifyQueryDTO;
import org.elvivan.source.share.app.service.ClarifyNotifyService;
import org.elvivan.source.share.domain.entity.ClarifyNotify;
import org.elvivan.source.share.domain.repository.ClarifyNotifyRepository;

import springfox.documentation.annotations.ApiIgnore;

/**
 * 澄清通知表(ClarifyNotify)接口
 */
@Api("Clarify Notify")
@RestController("clarifyNotifyController.v1")
@RequestMapping("/v1/{organizationId}/clarify-notify")
public class ClarifyNotifyController extends BaseController {


    /**
     * Used only by the detail lookup.
     */
    @Autowired
    private ClarifyNotifyRepository clarifyNotifyRepository;
    /**
     * Handles all writes and every read other than the detail lookup.
     */
    @Autowired
    private ClarifyNotifyService clarifyNotifyService;

    /**
     * Lists notices for one source header, source type and quotation header within the tenant.
     * Other filters are bound from query parameters onto ClarifyNotifyQueryDTO, and paging comes
     * from the PageRequest, which is hidden from Swagger.
     */
    @ApiOperation(value = "澄清通知表列表")
    @Permission(level = ResourceLevel.ORGANIZATION)
    @GetMapping(value = "/{sourceHeaderId}/{sourceFrom}/{quotationHeaderId}/list")
    public ResponseEntity<Page<ClarifyNotify>> listClarifyNotify(@PathVariable Long organizationId,
                                                  @PathVariable Long sourceHeaderId,
                                                  @PathVariable String sourceFrom,
                                                  @PathVariable Long quotationHeaderId,
                                                  ClarifyNotifyQueryDTO clarifyNotifyQuery,
                                                  @ApiIgnore PageRequest pageRequest) {
        // The path values are set after binding, so they replace any same-named query parameters
        // the client sent.
        clarifyNotifyQuery.setTenantId(organizationId);
        clarifyNotifyQuery.setSourceHeaderId(sourceHeaderId);
        clarifyNotifyQuery.setSourceFrom(sourceFrom);
        clarifyNotifyQuery.setQuotationHeaderId(quotationHeaderId);


        return Results.success(clarifyNotifyService.listClarifyNotify(clarifyNotifyQuery,pageRequest));
    }



    /**
     * Fetches one notice by id through the repository's detail query. ProcessLovValue on the body
     * asks the platform to fill in the value-list display fields of the returned entity.
     */
    @ApiOperation(value = "澄清通知表明细")

    @Permission(level = ResourceLevel.ORGANIZATION)
    @GetMapping(value = "/{clarifyNotifyId}")
    @ProcessLovValue(targetField = "body")
    public ResponseEntity<ClarifyNotify> detailClarifyNotify(@PathVariable Long clarifyNotifyId) {
        ClarifyNotify clarifyNotify = clarifyNotifyRepository.selectDetailByPrimaryKey(clarifyNotifyId);
        return Results.success(clarifyNotify);
    }

    /**
     * Saves a notice for the document named in the path; the service decides whether it is an
     * insert or an update.
     */
    @ApiOperation(value = "创建或修改澄清通知表")

    @Permission(level = ResourceLevel.ORGANIZATION)
    @PostMapping(value = "/{sourceHeaderId}/{sourceFrom}/{quotationHeaderId}/leader")
    public ResponseEntity<ClarifyNotify> createOrUpdateClarifyNotify(@PathVariable Long organizationId,
                                                                               @PathVariable Long sourceHeaderId,
                                                                               @PathVariable String sourceFrom,
                                                                               @PathVariable Long quotationHeaderId,
                                                      @RequestBody ClarifyNotify clarifyNotify) {
        clarifyNotify.setSourceFrom(sourceFrom);
        clarifyNotify.setTenantId(organizationId);
        clarifyNotify.setSourceHeaderId(sourceHeaderId);
        clarifyNotify.setQuotationHeaderId(quotationHeaderId);
        // Both statuses are set to NEW on every call, including updates of an existing notice, so
        // each save puts the issue and reply states back to NEW.
        clarifyNotify.setClarifyIssueStatus("NEW");
        clarifyNotify.setReplyStatus("NEW");
        clarifyNotifyService.createOrUpdateClarifyNotify(clarifyNotify);
        // The same instance that was passed to the service is returned, so the response reflects
        // whatever the service set on it.
        return Results.success(clarifyNotify);
    }

    /**
     * Publishes a notice. Unlike the save endpoint, it leaves clarifyIssueStatus and replyStatus
     * as sent in the body before calling the service.
     */
    @ApiOperation(value = "发布澄清通知表")
    @Permission(level = ResourceLevel.ORGANIZATION)
    @PostMapping(value = "/{sourceHeaderId}/{sourceFrom}/{quotationHeaderId}/release")
    public ResponseEntity<Void> releaseClarifyNotify(@PathVariable Long organizationId,
                                                     @PathVariable Long sourceHeaderId,
                                                     @PathVariable String sourceFrom,
                                                     @PathVariable Long quotationHeaderId,
                                                     @RequestBody ClarifyNotify clarifyNotify){
        clarifyNotify.setTenantId(organizationId);
        clarifyNotify.setSourceHeaderId(sourceHeaderId);
        clarifyNotify.setSourceFrom(sourceFrom);
        clarifyNotify.setQuotationHeaderId(quotationHeaderId);
        clarifyNotifyService.releaseClarifyNotify(clarifyNotify);
        return Results.success();
    }

    /**
     * Saves a supplier's reply without submitting it.
     */
    @ApiOperation(value = "供应商澄清通知答复保存")
    @Permission(level = ResourceLevel.ORGANIZATION)
    @PostMapping(value = "/supplier/save")
    public ResponseEntity<Void> saveReplyClarifyNotify(@PathVariable Long organizationId,@RequestBody ClarifyNotify clarifyNotify){
        // checkFlag is set to 0 on each save before the service runs, whatever value the client
        // sent.
        clarifyNotify.setCheckFlag(0);
        clarifyNotifyService.saveReplyClarifyNotify(clarifyNotify);
        return Results.success();
    }

    /**
     * Submits a supplier's reply. Unlike save, it passes the tenant id to the service as a
     * separate argument and leaves checkFlag as sent.
     */
    @ApiOperation(value = "供应商澄清通知答复提交")
    @Permission(level = ResourceLevel.ORGANIZATION)
    @PostMapping(value = "/supplier/submit")
    public ResponseEntity<Integer> submitReplyClarifyNotify(@PathVariable Long organizationId,@RequestBody ClarifyNotify clarifyNotify){
        // The Integer returned by the service is passed to the client unchanged.
        Integer result = clarifyNotifyService.submitReplyClarifyNotify(organizationId,clarifyNotify);
        return Results.success(result);
    }


    /**
     * Deletes the notice described by the request body. No path values are stamped on it, so the
     * body alone identifies what is removed.
     */
    @ApiOperation(value = "删除澄清通知表")

    @Permission(level = ResourceLevel.ORGANIZATION)
    @DeleteMapping
    public ResponseEntity<?> removeClarifyNotify(@RequestBody ClarifyNotify clarifyNotify) {
        clarifyNotifyService.deleteClarifyNotify(clarifyNotify);
        return Results.success();
    }

    /**
     * Despite its name this is a read: it returns the expert clarify header for the document in
     * the path. currentFlag is optional and is null when omitted; the service decides what null
     * means.
     */
    @ApiOperation(value = "查询专家澄清表头信息")
    @Permission(level = ResourceLevel.ORGANIZATION)
    @GetMapping(value = "/{sourceHeaderId}/{sourceFrom}/{quotationHeaderId}")
    @ProcessLovValue(targetField = "body")
    public ResponseEntity<ClarifyNotify> createExpertClarify(@PathVariable Long organizationId,
                                                             @PathVariable Long sourceHeaderId,
                                                             @PathVariable String sourceFrom,
                                                             @PathVariable Long quotationHeaderId,
                                                             @RequestParam(required = false) Integer currentFlag){
        return Results.success(clarifyNotifyService.createExpertClarify(organizationId,sourceHeaderId,sourceFrom,quotationHeaderId,currentFlag));
    }
}
