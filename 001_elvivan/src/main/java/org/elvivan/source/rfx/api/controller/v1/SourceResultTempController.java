/*
 * Exposes tenant-scoped REST endpoints for temporary price-reference result records. Paged
 * listing, creation, batch update and the ERP import go to SourceResultTempService. Single-record
 * lookup and deletion go straight to SourceResultTempRepository, and they compare the stored
 * tenant id with the path organizationId before returning or deleting. Every handler wraps its
 * outcome with Results.success.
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
import org.springframework.web.bind.annotation.PutMapping;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RestController;
import org.elvivan.source.rfx.api.dto.ListResultsTempDTO;
import org.elvivan.source.rfx.api.dto.SourceResultTempDTO;
import org.elvivan.source.rfx.api.dto.common.ResponseDTO;
import org.elvivan.source.rfx.app.service.SourceResultTempService;
import org.elvivan.source.rfx.domain.entity.SourceResultTemp;
import org.elvivan.source.rfx.domain.repository.SourceResultTempRepository;

import springfox.documentation.annotations.ApiIgnore;

@Api(tags = "Source Results Temp")
@RestController("sourceResultTempController.v1")
@RequestMapping("/v1/{organizationId}/source-result-temps")
public class SourceResultTempController extends BaseController {

    /**
     * Used directly only by detail and remove, which check the tenant on the loaded row
     * themselves.
     */
    @Autowired
    private SourceResultTempRepository sourceResultTempRepository;

    @Autowired
    private SourceResultTempService sourceResultTempService;



    /**
     * Unless the request gives its own sort, results are ordered by ouId, then invOrganizationId,
     * descending. Query parameters bind into listResultsTempDTO as filters, and the LOV annotation
     * processes the response body.
     */
    @ApiOperation(value = "价格信息导入引用价格临时表列表")
    @Permission(level = ResourceLevel.ORGANIZATION)
    @GetMapping
    @ProcessLovValue(targetField = {"body"})
    public ResponseEntity<Page<ListResultsTempDTO>> list(@PathVariable Long organizationId, ListResultsTempDTO listResultsTempDTO,
            @ApiIgnore @SortDefault(value = {"ouId","invOrganizationId"}, direction = Sort.Direction.DESC) PageRequest pageRequest) {
        return Results.success(this.sourceResultTempService.listResults(organizationId,pageRequest,listResultsTempDTO));
    }

    @ApiOperation(value = "价格信息导入引用价格临时表明细")
    @Permission(level = ResourceLevel.ORGANIZATION)
    @GetMapping("/{resultTempId}")
    public ResponseEntity<SourceResultTemp> detail(@PathVariable Long organizationId, @PathVariable Long resultTempId) {
        SourceResultTemp sourceResultTemp = sourceResultTempRepository.selectByPrimaryKey(resultTempId);
        // A row owned by another tenant is hidden by nulling it. An unknown id and a foreign id
        // both give a success response with an empty body; for example, path tenant 7 and a stored
        // tenantId of 9 give null.
        if (sourceResultTemp != null && !organizationId.equals(sourceResultTemp.getTenantId())) {
            sourceResultTemp = null;
        }
        return Results.success(sourceResultTemp);
    }

    @ApiOperation(value = "创建价格信息导入引用价格临时表")
    @Permission(level = ResourceLevel.ORGANIZATION)
    @PostMapping
    public ResponseEntity<List<SourceResultTemp>> create(@PathVariable Long organizationId, @RequestBody SourceResultTempDTO sourceResultTempDTO) {
        return Results.success(sourceResultTempService.create(organizationId,sourceResultTempDTO));
    }

    @ApiOperation(value = "修改价格信息导入引用价格临时表")
    @Permission(level = ResourceLevel.ORGANIZATION)
    @PutMapping
    public ResponseEntity<List<SourceResultTemp>> update(@PathVariable Long organizationId, @RequestBody List<SourceResultTemp> sourceResultTemps) {
        return Results.success(sourceResultTempService.updateResult(sourceResultTemps));
    }

    @ApiOperation(value = "删除价格信息导入引用价格临时表")
    @Permission(level = ResourceLevel.ORGANIZATION)
    @DeleteMapping
    public ResponseEntity<?> remove(@PathVariable Long organizationId, @RequestBody SourceResultTemp sourceResultTemp) {
        // Only the primary key in the body matters here. The row is reloaded so that the tenant
        // comparison uses the persisted tenantId rather than whatever the client sent.
        SourceResultTemp existing = sourceResultTempRepository.selectByPrimaryKey(sourceResultTemp);
        if (existing != null && organizationId.equals(existing.getTenantId())) {
            // Missing rows and rows of other tenants are skipped without error, so the response is
            // success either way.
            sourceResultTempRepository.deleteByPrimaryKey(sourceResultTemp);
        }
        return Results.success();
    }

    @ApiOperation(value = "引用价格导入ERP")
    @Permission(level = ResourceLevel.ORGANIZATION)
    @PostMapping("/import")
    public ResponseEntity<ResponseDTO> referenceImportERP(@PathVariable("organizationId") Long tenantId){
        return Results.success(sourceResultTempService.referenceImportERP(tenantId));
    }
}
