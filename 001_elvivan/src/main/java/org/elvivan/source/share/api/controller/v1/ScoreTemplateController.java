/*
 * Serves REST endpoints for a tenant's scoring templates under
 * /v1/{organizationId}/score-template, delegating to ScoreTemplateService. Saving takes a list,
 * checks tokens and constraints, and returns the saved ids. Two paged queries sort by templateCode
 * descending by default: the plain one validates its query DTO, and the /prequal one processes LOV
 * values for pickers.
 */
package org.elvivan.source.share.api.controller.v1;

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
import org.hzero.mybatis.helper.SecurityTokenHelper;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.http.ResponseEntity;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.PathVariable;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RestController;
import org.elvivan.source.share.api.dto.ScoreTemplateDTO;
import org.elvivan.source.share.app.service.ScoreTemplateService;
import org.elvivan.source.share.domain.entity.ScoreTemplate;

import springfox.documentation.annotations.ApiIgnore;

/**
 * 评分模板表 应用服务
 */
@Api(tags = "Source Score Tmpl")
@RestController("scoreTmplController.v1")
@RequestMapping(value = "/v1/{organizationId}/score-template")
public class ScoreTemplateController extends BaseController {

    /**
     * Handles saving and both paged queries; each call gets the path organizationId.
     */
    @Autowired
    private ScoreTemplateService scoreTemplateService;

    /**
     * @param organizationId 组织ID
     * @param scoreTemplates 评分模板列表
     * @return 保存后的ID列表
     */
    @ApiOperation(value = "保存评分模板表")
    @Permission(level = ResourceLevel.ORGANIZATION)
    @PostMapping
    public ResponseEntity<List<Long>> saveScoreTemplate(@PathVariable Long organizationId, @RequestBody List<ScoreTemplate> scoreTemplates) {
        // The token check comes first, so records with a bad token are refused before constraint
        // validation and the save run.
        SecurityTokenHelper.validTokenIgnoreInsert(scoreTemplates);
        validObject(scoreTemplates);
        return Results.success(scoreTemplateService.saveScoreTemplates(organizationId, scoreTemplates));
    }

    /**
     * @param organizationId 组织ID
     * @param scoreTemplateDTO 评分模板入参
     * @param pageRequest 分页参数
     * @return response
     */
    @ApiOperation(value = "评分模板列表")
    @Permission(level = ResourceLevel.ORGANIZATION)
    @GetMapping
    public ResponseEntity<Page<ScoreTemplate>> listScoreTemplate(@PathVariable Long organizationId,
                                                                          ScoreTemplateDTO scoreTemplateDTO, @ApiIgnore @SortDefault(value = "templateCode",
            direction = Sort.Direction.DESC) PageRequest pageRequest) {
        // The query DTO is validated before paging, so a filter that breaks its constraints fails
        // without running a query. Unsorted requests come back ordered by templateCode descending,
        // e.g. T03, T02, T01.
        validObject(scoreTemplateDTO);
        return Results.success(scoreTemplateService.pageScoreTemplate(pageRequest, scoreTemplateDTO, organizationId));
    }

    @ApiOperation(value = "评分模板列表lov")
    @Permission(level = ResourceLevel.ORGANIZATION)
    @GetMapping("/prequal")
    @ProcessLovValue(targetField = "body")
    public ResponseEntity<Page<ScoreTemplate>> listScoreTemplateForLov(@PathVariable Long organizationId,
                                                             ScoreTemplateDTO scoreTemplateDTO, @ApiIgnore @SortDefault(value = "templateCode",
            direction = Sort.Direction.DESC) PageRequest pageRequest) {
        // Unlike listScoreTemplate, this variant skips DTO validation, and its response page body
        // goes through LOV value processing.
        return Results.success(scoreTemplateService.listScoreTemplateForLov(pageRequest, scoreTemplateDTO, organizationId));
    }

}
