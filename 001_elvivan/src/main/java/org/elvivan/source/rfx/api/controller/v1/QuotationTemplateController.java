/*
 * Provides tenant endpoints for quotation templates: paged search, detail, batch create or update,
 * batch delete, release, unlock and cloning of template details. Most operations go to
 * QuotationTemplateService, and cloning goes to QuotationTplDtlService. Deletion calls
 * QuotationTemplateRepository directly after a token check. The two read endpoints carry
 * @ProcessLovValue on the response body, which fills in value-list display meanings for coded
 * fields before the result is sent.
 */
package org.elvivan.source.rfx.api.controller.v1;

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

import org.hzero.boot.platform.lov.annotation.ProcessLovValue;
import org.hzero.core.base.BaseController;
import org.hzero.core.util.Results;
import org.hzero.mybatis.helper.SecurityTokenHelper;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.http.ResponseEntity;
import org.springframework.web.bind.annotation.DeleteMapping;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.PathVariable;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RestController;
import org.elvivan.source.rfx.api.dto.CloneQuotationTplDtlDTO;
import org.elvivan.source.rfx.api.dto.QuotationTemplateQueryDTO;
import org.elvivan.source.rfx.api.dto.QuotationTemplateUnlockDTO;
import org.elvivan.source.rfx.app.service.QuotationTemplateService;
import org.elvivan.source.rfx.app.service.QuotationTplDtlService;
import org.elvivan.source.rfx.domain.entity.QuotationTemplate;
import org.elvivan.source.rfx.domain.repository.QuotationTemplateRepository;

import springfox.documentation.annotations.ApiIgnore;

/**
 * <p>
 * 报价模板主表 应用服务
 * </p>
 *
 */
@Api(tags = "Quotation Template")
@RestController("quotationTemplateController.v1")
@RequestMapping("/v1/{organizationId}/quotation-templates")
public class QuotationTemplateController extends BaseController {

    @Autowired
    private QuotationTemplateRepository quotationTemplateRepository;

    @Autowired
    private QuotationTemplateService quotationTemplateService;

    @Autowired
    private QuotationTplDtlService quotationTplDtlService;

    @ApiOperation(value = "报价模板查询")
    @Permission(level = ResourceLevel.ORGANIZATION)
    @GetMapping
    @ProcessLovValue(targetField = "body")
    public ResponseEntity<Page<QuotationTemplate>> pageQuotationTemplate(
            @ApiParam(value = "租户ID", required = true) @PathVariable("organizationId") Long tenantId,
            QuotationTemplateQueryDTO quotationTemplateQueryDTO,
            @ApiIgnore @SortDefault(value = {"templateId", "lastUpdateDate"}, direction = Sort.Direction.DESC) PageRequest pageRequest) {
        return Results
                .success(quotationTemplateService.pageQuotationTemplate(tenantId, quotationTemplateQueryDTO, pageRequest));
    }

    @ApiOperation(value = "报价模板明细查询")
    @Permission(level = ResourceLevel.ORGANIZATION)
    @GetMapping("/{templateId}")
    @ProcessLovValue(targetField = "body")
    public ResponseEntity<QuotationTemplate> detailQuotationTemplate(
            @ApiParam(value = "租户ID", required = true) @PathVariable("organizationId") Long tenantId,
            @PathVariable Long templateId) {
        // The tenant and the template id both come from the path, so the lookup stays within the
        // tenant named in the URL.
        return Results.success(quotationTemplateService.detailQuotationTemplate(tenantId, templateId));
    }

    @ApiOperation(value = "报价模板-创建修改")
    @Permission(level = ResourceLevel.ORGANIZATION)
    @PostMapping
    public ResponseEntity<List<QuotationTemplate>> batchSaveOrUpdate(@ApiParam("租户ID") @PathVariable Long organizationId,
                                                                     @RequestBody List<QuotationTemplate> quotationTemplates) {
        // The reply is the list the service returns, not the request list, so it reflects whatever
        // the service produces after saving.
        return Results.success(quotationTemplateService.batchSaveOrUpdateQuotation(quotationTemplates, organizationId));
    }

    @ApiOperation(value = "报价模板-删除")
    @Permission(level = ResourceLevel.ORGANIZATION)
    @DeleteMapping
    public ResponseEntity<List<QuotationTemplate>> batchRemove(@RequestBody List<QuotationTemplate> quotationTemplates) {
        // The token check comes before the delete, so it applies to every record in the request
        // before any row is removed.
        SecurityTokenHelper.validToken(quotationTemplates);
        quotationTemplateRepository.batchDeleteByPrimaryKey(quotationTemplates);
        // The reply echoes the list the client sent.
        return Results.success(quotationTemplates);
    }

    @ApiOperation(value = "报价模板-发布")
    @Permission(level = ResourceLevel.ORGANIZATION)
    @PostMapping("/release")
    public ResponseEntity<?> batchRelease(@ApiParam("租户ID") @PathVariable Long organizationId,
                                          @RequestBody QuotationTemplate template) {
        // Despite its batch name, this endpoint takes a single QuotationTemplate body. The same
        // object is returned, so any changes the service makes to it are visible to the caller.
        quotationTemplateService.batchReleaseTemplate(template, organizationId);
        return Results.success(template);
    }

    @ApiOperation(value = "解锁报价模板")
    @Permission(level = ResourceLevel.ORGANIZATION)
    @PostMapping("/unlock")
    public ResponseEntity<?> unlockQuotationTemplate(@ApiParam(value = "租户id", required = true) @PathVariable("organizationId") Long tenantId,
                                                     @RequestBody QuotationTemplateUnlockDTO quotationTemplateUnlockDTO) {
        // Checks the DTO against its declared validation constraints before the unlock service
        // runs.
        this.validObject(quotationTemplateUnlockDTO);
        return Results.success(quotationTemplateService.unlockQuotationTemplate(tenantId, quotationTemplateUnlockDTO));
    }

    @ApiOperation(value = "克隆报价模板")
    @Permission(level = ResourceLevel.ORGANIZATION)
    @PostMapping("/clone")
    public ResponseEntity cloneQuotationTplDtl(@ApiParam(value = "租户id", required = true) @PathVariable("organizationId") Long tenantId,
                                               @RequestBody CloneQuotationTplDtlDTO cloneQuotationTplDtlDTO) {
        // Copies template details as described by the DTO within the path tenant. The response
        // carries only the success wrapper.
        quotationTplDtlService.cloneQuotationTplDtl(tenantId, cloneQuotationTplDtlDTO);
        return Results.success();
    }
}
