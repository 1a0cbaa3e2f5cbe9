/*
 * Offers CRUD endpoints for project purchasing agents that call ProjectPurAgentRepository
 * directly, with no service layer in between. The list filters by the fields bound onto a query
 * entity, and the detail drops a record that belongs to another tenant. Updates and deletes first
 * check the entity's security token, while creation runs bean validation instead. Each result is
 * wrapped by Results.success.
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

import java.util.Objects;

import org.hzero.core.base.BaseController;
import org.hzero.core.util.Results;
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
import org.elvivan.source.share.domain.entity.ProjectPurAgent;
import org.elvivan.source.share.domain.repository.ProjectPurAgentRepository;

import springfox.documentation.annotations.ApiIgnore;

/**
 * (ProjectPurAgent)表控制层
 */
@Api(tags = "Source project pur agent")
@RestController("projectPurAgentController.v1")
@RequestMapping("/v1/{organizationId}/project-pur-agent")
public class ProjectPurAgentController extends BaseController {

    /**
     * Called directly by every endpoint, so query, insert and delete behaviour is whatever the
     * repository's generic methods do.
     */
    @Autowired
    private ProjectPurAgentRepository projectPurAgentRepository;

    @ApiOperation(value = "项目采购负责人列表")
    @Permission(level = ResourceLevel.ORGANIZATION)
    @GetMapping
    public ResponseEntity<Page<ProjectPurAgent>> list(ProjectPurAgent projectPurAgent, @ApiIgnore @SortDefault(value = "purAgentId",
            direction = Sort.Direction.DESC) PageRequest pageRequest) {
        // The bound entity serves as the query example. When the caller gives no sort, results are
        // ordered by purAgentId descending.
        Page<ProjectPurAgent> list = projectPurAgentRepository.pageAndSort(pageRequest, projectPurAgent);
        return Results.success(list);
    }

    @ApiOperation(value = "项目采购负责人明细")
    @Permission(level = ResourceLevel.ORGANIZATION)
    @GetMapping("/{purAgentId}")
    public ResponseEntity<ProjectPurAgent> detail(@PathVariable Long organizationId, @PathVariable Long purAgentId) {
        ProjectPurAgent projectPurAgent = projectPurAgentRepository.selectByPrimaryKey(purAgentId);
        // A record that exists but belongs to another tenant is treated as missing. For example,
        // path organizationId 1 and a record with tenantId 2 give a null body, the same as an
        // unknown id.
        if (projectPurAgent != null && !Objects.equals(organizationId, projectPurAgent.getTenantId())) {
            projectPurAgent = null;
        }
        return Results.success(projectPurAgent);
    }

    @ApiOperation(value = "创建项目采购负责人")
    @Permission(level = ResourceLevel.ORGANIZATION)
    @PostMapping
    public ResponseEntity<ProjectPurAgent> create(@RequestBody ProjectPurAgent projectPurAgent) {
        validObject(projectPurAgent);
        // insertSelective writes only non-null fields. The same object that was posted is returned
        // as the response.
        projectPurAgentRepository.insertSelective(projectPurAgent);
        return Results.success(projectPurAgent);
    }

    @ApiOperation(value = "修改项目采购负责人")
    @Permission(level = ResourceLevel.ORGANIZATION)
    @PutMapping
    public ResponseEntity<ProjectPurAgent> update(@RequestBody ProjectPurAgent projectPurAgent) {
        // The token carried on the entity is checked before the write, so a body with a mismatched
        // token is rejected before the update runs.
        SecurityTokenHelper.validToken(projectPurAgent);
        // The selective update leaves columns unchanged when their fields in the body are null.
        projectPurAgentRepository.updateByPrimaryKeySelective(projectPurAgent);
        return Results.success(projectPurAgent);
    }

    @ApiOperation(value = "删除项目采购负责人")
    @Permission(level = ResourceLevel.ORGANIZATION)
    @DeleteMapping
    public ResponseEntity<ProjectPurAgent> remove(@RequestBody ProjectPurAgent projectPurAgent) {
        SecurityTokenHelper.validToken(projectPurAgent);
        // Deletes by the primary key taken from the body. The response carries no entity.
        projectPurAgentRepository.deleteByPrimaryKey(projectPurAgent);
        return Results.success();
    }


}
