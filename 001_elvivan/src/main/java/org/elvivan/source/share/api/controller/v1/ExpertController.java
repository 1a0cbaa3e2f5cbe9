/*
 * Serves the REST API for expert records within one tenant: paged searches, plain CRUD on the
 * Expert entity, admin and personal detail views and their saves, and an Excel export. The tenant
 * always comes from the {organizationId} path segment. Single-row reads and writes go straight to
 * ExpertRepository, while searches, detail assembly, saves and export go through ExpertService.
 * Every write to an existing row checks the entity's security token first.
 */
package org.elvivan.source.share.api.controller.v1;

import io.choerodon.core.domain.Page;
import io.choerodon.core.iam.ResourceLevel;
import io.choerodon.mybatis.pagehelper.annotation.SortDefault;
import io.choerodon.mybatis.pagehelper.domain.PageRequest;
import io.choerodon.mybatis.pagehelper.domain.Sort;
import io.choerodon.swagger.annotation.CustomPageRequest;
import io.choerodon.swagger.annotation.Permission;
import io.swagger.annotations.Api;
import io.swagger.annotations.ApiOperation;

import java.util.Objects;

import javax.servlet.http.HttpServletResponse;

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
import org.springframework.web.bind.annotation.RestController;
import org.elvivan.source.share.api.dto.ExpertDetailDto;
import org.elvivan.source.share.api.dto.ExpertReqDTO;
import org.elvivan.source.share.api.dto.ExpertSheetDto;
import org.elvivan.source.share.app.service.ExpertService;
import org.elvivan.source.share.domain.entity.Expert;
import org.elvivan.source.share.domain.repository.ExpertRepository;

import springfox.documentation.annotations.ApiIgnore;

/**
 * 专家库表(Expert)管理API
 */
@Api(tags = "Source Expert")
@RestController("expertController.v1")
@RequestMapping("/v1/{organizationId}/expert")
public class ExpertController extends BaseController {

    @Autowired
    private ExpertRepository expertRepository;

    /**
     * Receives the paged queries, the detail lookups and saves, and the export; their logic lives
     * in ExpertService.
     */
    @Autowired
    private ExpertService expertService;

    @ApiOperation("专家信息汇总查询API")
    @Permission(level = ResourceLevel.ORGANIZATION)
    @GetMapping(value = "/all")
    public ResponseEntity<Page<Expert>> queryExpert(@PathVariable("organizationId") Long tenantId,
            ExpertReqDTO expertReqDTO,
            @ApiIgnore
            @SortDefault(value = "expertId",
                    direction = Sort.Direction.DESC) PageRequest pageRequest) {
        // This overwrites any tenantId the caller put in the query string, so the service always
        // receives the path tenant. For example, ?tenantId=9 on /v1/3/expert/all still yields
        // tenant 3.
        expertReqDTO.setTenantId(tenantId);
        Page<Expert> list = expertService.queryPageAndSort(pageRequest, expertReqDTO);
        return Results.success(list);
    }

    /**
     * Uses the same binding and default sort as queryExpert, but calls adminQueryPageAndSort, so
     * any difference between the two results comes from the service.
     */
    @ApiOperation("专家信息汇总查询API(管理员)")
    @Permission(level = ResourceLevel.ORGANIZATION)
    @GetMapping(value = "/update-all")
    public ResponseEntity<Page<Expert>> queryExpertByAdmin(@PathVariable("organizationId") Long tenantId,
            ExpertReqDTO expertReqDTO,
            @ApiIgnore
            @SortDefault(value = "expertId",
                    direction = Sort.Direction.DESC) PageRequest pageRequest) {
        expertReqDTO.setTenantId(tenantId);
        Page<Expert> list = expertService.adminQueryPageAndSort(pageRequest, expertReqDTO);
        return Results.success(list);
    }

    @ApiOperation(value = "专家库表明细")
    @Permission(level = ResourceLevel.ORGANIZATION)
    @GetMapping("/{expertId}")
    public ResponseEntity<Expert> detail(@PathVariable("organizationId") Long tenantId, @PathVariable Long  expertId) {
        Expert expert = expertRepository.selectByPrimaryKey(expertId);
        // A row that belongs to another tenant is treated as absent. For path tenant 3 and a row
        // with tenantId 5, the body is null. Objects.equals also copes with a null tenant on
        // either side.
        if (expert != null && !Objects.equals(tenantId, expert.getTenantId())) {
            expert = null;
        }
        return Results.success(expert);
    }

    @ApiOperation(value = "创建专家库表")
    @Permission(level = ResourceLevel.ORGANIZATION)
    @PostMapping
    public ResponseEntity<Expert> create(@PathVariable("organizationId") Long tenantId, @RequestBody Expert expert) {
        // The tenant is forced from the path before the insert, whatever the body carried.
        expert.setTenantId(tenantId);
        // insertSelective writes only the non-null properties, so columns omitted from the body
        // keep their database defaults.
        expertRepository.insertSelective(expert);
        return Results.success(expert);
    }

    @ApiOperation(value = "修改专家库表")
    @Permission(level = ResourceLevel.ORGANIZATION)
    @PutMapping
    public ResponseEntity<Expert> update(@PathVariable("organizationId") Long tenantId, @RequestBody Expert expert) {
        // Checks the entity's security token and throws on failure, so no update runs after a
        // failed check.
        SecurityTokenHelper.validToken(expert);
        // This is a selective update: null properties are skipped, so fields left out of the body
        // keep their stored values.
        expertRepository.updateByPrimaryKeySelective(expert);
        return Results.success(expert);
    }

    @ApiOperation(value = "删除专家库表")
    @Permission(level = ResourceLevel.ORGANIZATION)
    @DeleteMapping
    public ResponseEntity<Expert> remove(@PathVariable("organizationId") Long tenantId, @RequestBody Expert expert) {
        SecurityTokenHelper.validToken(expert);
        // Deletes by the primary key held in the body entity, after the same token check as
        // update.
        expertRepository.deleteByPrimaryKey(expert);
        return Results.success();
    }

    /**
     * This is the admin detail lookup, keyed by expertId; queryPersonalDetail below is keyed by
     * userId instead.
     */
    @ApiOperation("专家信息维护（管理员）")
    @Permission(level = ResourceLevel.ORGANIZATION)
    @GetMapping(value = "/queryExportDetail/{expertId}")
    public ResponseEntity<ExpertDetailDto> queryExportDetail(@PathVariable("organizationId") Long tenantId,
            @PathVariable Long expertId) {
        return Results.success(expertService.queryMaintainsDetail(tenantId, expertId));
    }

    @ApiOperation("专家信息维护（个人）")
    @Permission(level = ResourceLevel.ORGANIZATION)
    @GetMapping("/personalDetail/{userId}")
    public ResponseEntity<ExpertDetailDto> queryPersonalDetail(@PathVariable("organizationId") Long tenantId,
                                                              @PathVariable Long userId) {
        return Results.success(expertService.queryPersonalDetail(tenantId, userId));
    }

    @ApiOperation("专家信息维护(个人)界面保存")
    @Permission(level = ResourceLevel.ORGANIZATION)
    @PutMapping("/personal")
    public ResponseEntity<Long> saveExpertPersonalDetail(@PathVariable("organizationId") Long tenantId,
                                                    @RequestBody ExpertDetailDto expertDetailDto) {
        // This variant skips the token check for a new expert, so a first save without a token
        // passes. getExpert() must be non-null here, or a NullPointerException ends the request.
        SecurityTokenHelper.validTokenIgnoreInsert(expertDetailDto.getExpert());
        // The tenant is set after the token check and before the save, so the saved expert always
        // carries the path tenant.
        expertDetailDto.getExpert().setTenantId(tenantId);
        return Results.success(expertService.saveExpertDetail(expertDetailDto));
    }


    /**
     * The method body is identical to saveExpertPersonalDetail; the two endpoints differ only in
     * path and operation label.
     */
    @ApiOperation(value = "专家信息维护(管理员)界面保存")
    @Permission(level = ResourceLevel.ORGANIZATION)
    @PutMapping("/admin")
    public ResponseEntity<Long> saveExpertAdminDetail(@PathVariable("organizationId") Long tenantId,
                                                      @RequestBody ExpertDetailDto expertDetailDto) {
        SecurityTokenHelper.validTokenIgnoreInsert(expertDetailDto.getExpert());
        expertDetailDto.getExpert().setTenantId(tenantId);
        return Results.success(expertService.saveExpertDetail(expertDetailDto));
    }

    @ApiOperation(value = "专家信息导出")
    @Permission(level = ResourceLevel.ORGANIZATION)
    @GetMapping("/excel")
    @ExcelExport(ExpertSheetDto.class)
    @CustomPageRequest
    public ResponseEntity<Page<ExpertSheetDto>> excel(@PathVariable("organizationId") Long tenantId,
                                                      ExportParam exportParam,
                                                      HttpServletResponse response,
                                                      PageRequest pageRequest,
                                                      ExpertReqDTO expertReqDTO) {
        // The tenant is stamped on the filter DTO and also passed separately. The returned page
        // supplies the ExpertSheetDto rows declared in @ExcelExport.
        expertReqDTO.setTenantId(tenantId);
        return Results.success(expertService.excel(tenantId, pageRequest, expertReqDTO));
    }

}
