/*
 * Maps the quotation template custom-column endpoints under /v1/{organizationId}/quotation-column
 * onto QuotationColumnService. Tenant and template ids are taken from the path and handed to the
 * service with the query object or JSON body. The service does all the work, covering paged column
 * listing, saving, the "next step" call, template line and sub-line lookups, and deletion by id.
 * The controller holds no state beyond the injected service.
 */
package org.elvivan.source.share.api.controller.v1;

import io.choerodon.core.domain.Page;
import io.choerodon.core.iam.ResourceLevel;
import io.choerodon.mybatis.pagehelper.domain.PageRequest;
import io.choerodon.swagger.annotation.Permission;
import io.swagger.annotations.Api;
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
import org.elvivan.source.rfx.domain.entity.QuotationTplDtl;
import org.elvivan.source.share.app.service.QuotationColumnService;
import org.elvivan.source.share.domain.entity.QuotationColumn;

import springfox.documentation.annotations.ApiIgnore;

/**
 * 报价自定义列表明细 API
 *
 */
@Api(tags = "Quotation Column")
@RestController("quotationColumnController.v1")
@RequestMapping("/v1/{organizationId}/quotation-column")
public class QuotationColumnController extends BaseController {

    /**
     * Every handler delegates here; the controller adds only path-to-argument wiring.
     */
    @Autowired
    private QuotationColumnService quotationColumnService;

    @ApiOperation("报价模板自定义列表")
    @Permission(level = ResourceLevel.ORGANIZATION)
    @GetMapping("/{templateId}")
    public ResponseEntity<Page<QuotationColumn>> generateQuotationColumn(@PathVariable Long organizationId,
                                                                         @PathVariable Long templateId,
                                                                         QuotationColumn quotationColumn,
                                                                         @ApiIgnore PageRequest pageRequest) {
        // These setters run after binding, so they replace any templateId or tenantId sent as
        // query parameters. The service therefore always filters on the URL's tenant and template.
        quotationColumn.setTemplateId(templateId);
        quotationColumn.setTenantId(organizationId);
        // Page and filter go to the service together; the returned page is wrapped without change.
        return Results.success(quotationColumnService.generateQuotationColumn(pageRequest, quotationColumn));
    }

    @ApiOperation("自定义列表明细列保存")
    @Permission(level = ResourceLevel.ORGANIZATION)
    @PostMapping("/{templateId}/save")
    public ResponseEntity<Void> saveQuotationColumn(@PathVariable Long organizationId,
                                                          @PathVariable Long templateId,
                                                          @RequestBody List<QuotationColumn> quotationColumns) {
        // Save returns an empty success body. Callers needing the resulting columns get them from
        // the next-step endpoint, which returns the service's list.
        quotationColumnService.saveQuotationColumn(organizationId, templateId, quotationColumns);
        return Results.success();
    }

    @ApiOperation("自定义列表明细列下一步")
    @Permission(level = ResourceLevel.ORGANIZATION)
    @PostMapping("/{templateId}/next")
    public ResponseEntity<List<QuotationColumn>> nextStepQuotationColumn(@PathVariable Long organizationId,
                                                                    @PathVariable Long templateId,
                                                                    @RequestBody List<QuotationColumn> quotationColumns) {
        // Takes the same path ids and body as save, but returns whatever list the service
        // produces.
        return Results.success(quotationColumnService.nextStepQuotationColumn(organizationId, templateId, quotationColumns));
    }

    @ApiOperation("自定义列表明细配置项查询")
    @Permission(level = ResourceLevel.ORGANIZATION)
    @GetMapping("/{templateId}/line")
    @ProcessLovValue(targetField = "body")
    public ResponseEntity<Page<QuotationTplDtl>> selectQuotationLine(@PathVariable Long organizationId,
                                                                  @PathVariable Long templateId,
                                                                  @ApiIgnore PageRequest pageRequest) {
        // Paged by pageRequest, while the sub-line lookup below returns a plain list with no
        // paging.
        return Results.success(quotationColumnService.selectQuotationLine(organizationId, templateId, pageRequest));
    }

    /**
     * templateDetailId in the path selects which line's sub-items are read, within the given
     * tenant and template.
     */
    @ApiOperation("自定义列表明细配置子项查询")
    @Permission(level = ResourceLevel.ORGANIZATION)
    @GetMapping("/{templateId}/line/{templateDetailId}")
    @ProcessLovValue(targetField = "body")
    public ResponseEntity<List<QuotationTplDtl>> selectSubQuotationLine(@PathVariable Long organizationId,
                                                                  @PathVariable Long templateId,
                                                                  @PathVariable Long templateDetailId) {
        return Results.success(quotationColumnService.selectSubQuotationLine(organizationId, templateId, templateDetailId));
    }

    /**
     * The DELETE sits on the base path with no template id; the JSON array of quotationColumnIds
     * alone picks the rows, scoped by the path's organizationId.
     */
    @ApiOperation("删除报价模板自定义列")
    @Permission(level = ResourceLevel.ORGANIZATION)
    @DeleteMapping
    public ResponseEntity<Void> removeQuotationColumn(@PathVariable Long organizationId,
                                                          @RequestBody List<Long> quotationColumnIds) {
        // An empty list is passed through as is; what it removes depends on the service.
        quotationColumnService.removeQuotationColumn(organizationId, quotationColumnIds);
        return Results.success();
    }

}
