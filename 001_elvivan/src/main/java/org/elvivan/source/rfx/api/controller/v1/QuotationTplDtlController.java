/*
 * Exposes tenant-scoped REST endpoints for quotation template details under
 * /v1/{organizationId}/quotation-tpl-dtl. Each handler reads the tenant from the path and passes
 * it first to QuotationTplDtlService, which does all reads and writes. The controller keeps no
 * state of its own. Write endpoints either return nothing or echo back the same request object or
 * id list they handed to the service, so the caller sees that object as it stands after the
 * service call.
 */
package org.elvivan.source.rfx.api.controller.v1;

import io.choerodon.core.iam.ResourceLevel;
import io.choerodon.mybatis.pagehelper.annotation.SortDefault;
import io.choerodon.mybatis.pagehelper.domain.PageRequest;
import io.choerodon.mybatis.pagehelper.domain.Sort;
import io.choerodon.swagger.annotation.Permission;
import io.swagger.annotations.Api;
import io.swagger.annotations.ApiOperation;
import io.swagger.annotations.ApiParam;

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
import org.springframework.web.bind.annotation.RequestParam;
import org.springframework.web.bind.annotation.RestController;
import org.elvivan.source.rfx.api.dto.QuotationTemplateAttachmentAndDtlDTO;
import org.elvivan.source.rfx.api.dto.QuotationTemplateAttachmentDTO;
import org.elvivan.source.rfx.app.service.QuotationTplDtlService;
import org.elvivan.source.rfx.domain.entity.QuotationTplDtl;

import springfox.documentation.annotations.ApiIgnore;

/**
 * (QuotationTplDtl)API
 */
@RestController("quotationTplDtlController.v1")
@RequestMapping("/v1/{organizationId}/quotation-tpl-dtl")
@Api(tags = "Quotation Template Dtl")
public class QuotationTplDtlController extends BaseController {

    /**
     * Single collaborator: every endpoint below delegates to this service and adds nothing beyond
     * wiring the arguments.
     */
    @Autowired
    private QuotationTplDtlService quotationTplDtlService;

    /**
     * Returns one combined DTO for a template, and value-list processing is aimed only at its
     * quotationTplDtlPage field, not the whole body. When the client sends no sort, paging
     * defaults to templateDetailId descending, so the newest detail rows come first.
     */
    @ApiOperation(value = "报价模板明细列表")
    @Permission(level = ResourceLevel.ORGANIZATION)
    @GetMapping
    @ProcessLovValue(targetField = "body.quotationTplDtlPage")
    public ResponseEntity<QuotationTemplateAttachmentAndDtlDTO> list(@ApiParam(value = "租户id", required = true)@PathVariable("organizationId")Long tenantId,
                                                                     @ApiParam(value = "报价单模板id", required = true)@RequestParam(value = "templateId", required = true)Long templateId,
                                                                     @ApiIgnore @SortDefault(value = "templateDetailId",
            direction = Sort.Direction.DESC) PageRequest pageRequest){
        // templateId is a required query parameter, so a request without it is rejected during
        // binding, before this line runs.
        return Results.success(quotationTplDtlService.queryQuotationTplDtl(tenantId, templateId, pageRequest));
    }

    @Permission(level = ResourceLevel.ORGANIZATION)
    @ApiOperation(value = "批量创建报价模板明细")
    @PostMapping
    @ProcessLovValue(targetField = "body")
    public ResponseEntity<List<QuotationTplDtl>> createBatch(@ApiParam(value = "租户id", required = true)@PathVariable("organizationId")Long tenantId,
                                                        @RequestBody QuotationTemplateAttachmentDTO quotationTemplateAttachmentDTO){
        // The tenant comes from the path, not from the body, and is passed alongside the DTO into
        // the save.
        quotationTplDtlService.saveQuotationTplDtlList(tenantId, quotationTemplateAttachmentDTO);
        // Answers with the detail list read from the request DTO after the save, so any changes
        // the service made to those objects in place appear in the response; the attachment part
        // of the DTO is not returned.
        return Results.success(quotationTemplateAttachmentDTO.getQuotationTplDtls());

    }

    @Permission(level = ResourceLevel.ORGANIZATION)
    @ApiOperation(value = "自定义明细列配置项小保存")
    @PostMapping(value = "/{templateId}/save")
    @ProcessLovValue(targetField = "body")
    public ResponseEntity<Void> saveQuotationDetail(@PathVariable("organizationId")Long tenantId, @PathVariable("templateId")Long templateId,
                                                     @RequestBody List<QuotationTplDtl> quotationTplDtls){
        // Saves the details for one template whose id is taken from the path, not from the
        // elements of the list; the response has no body.
        quotationTplDtlService.saveQuotationDetailAndColumnAttr(tenantId, templateId, quotationTplDtls);
        return Results.success();

    }

    @Permission(level = ResourceLevel.ORGANIZATION)
    @ApiOperation(value = "报价明细项启用/禁用")
    @PostMapping(value = "/{templateId}/enabled")
    @ProcessLovValue(targetField = "body")
    public ResponseEntity<QuotationTplDtl> quotationDetailEnabled(@PathVariable("organizationId")Long tenantId, @PathVariable("templateId")Long templateId,
                                                            @RequestBody QuotationTplDtl quotationTplDtl){
        // Toggles one detail row of the template named in the path; the body carries the row and
        // its target state.
        quotationTplDtlService.quotationDetailEnabled(tenantId, templateId, quotationTplDtl);
        // Echoes the body object after the call instead of reloading the row from storage.
        return Results.success(quotationTplDtl);

    }

    @ApiOperation(value = "自定义明细列页签时大保存")
    @Permission(level = ResourceLevel.ORGANIZATION)
    @PostMapping("/column-save")
    @ProcessLovValue(targetField = "body")
    public ResponseEntity<Void> saveQuotationTemplateAndColumn(@PathVariable("organizationId") Long tenantId,
                                                               @RequestBody QuotationTemplateAttachmentDTO quotationTemplateAttachmentDTO) {
        // Unlike the small save at /{templateId}/save, this takes the whole template DTO, so the
        // template id travels inside the body rather than the path.
        quotationTplDtlService.saveQuotationTemplateAndColumn(tenantId, quotationTemplateAttachmentDTO);
        return Results.success();
    }

    @ApiOperation(value = "自定义明细配置项页签时大保存")
    @Permission(level = ResourceLevel.ORGANIZATION)
    @PostMapping("/line-save")
    @ProcessLovValue(targetField = "body")
    public ResponseEntity<Void> saveQuotationTemplateAndLine(@PathVariable("organizationId") Long tenantId,
                                                               @RequestBody QuotationTemplateAttachmentDTO quotationTemplateAttachmentDTO) {
        // Same request shape as the column save above, but routed to the line-oriented service
        // method used when saving from the configuration-item tab.
        quotationTplDtlService.saveQuotationTemplateAndLine(tenantId, quotationTemplateAttachmentDTO);
        return Results.success();
    }

    @ApiOperation(value = "删除报价模板明细")
    @Permission(level = ResourceLevel.ORGANIZATION)
    @DeleteMapping
    public ResponseEntity<List<Long>> remove(@ApiParam(value = "租户id", required = true)@PathVariable("organizationId")Long tenantId,
                                           @RequestBody List<Long> templateDetailIds){
        // The ids arrive in the request body of a DELETE, so clients must send a body with this
        // method.
        quotationTplDtlService.delQuotationTplDtlList(tenantId, templateDetailIds);
        // Returns the id list that was passed in, not a list of rows confirmed as removed.
        return Results.success(templateDetailIds);
    }

}
