/*
 * Serves the tenant's sourcing matter-description configuration through three endpoints: a paged
 * list, a batch save and a per-company detail lookup. Each one takes the tenant id from the
 * organizationId path segment and delegates to SourceMatterConfService, so all storage and lookup
 * rules live there.
 */
package org.elvivan.source.rfx.api.controller.v1;

import io.choerodon.core.domain.Page;
import io.choerodon.core.iam.ResourceLevel;
import io.choerodon.mybatis.pagehelper.annotation.SortDefault;
import io.choerodon.mybatis.pagehelper.domain.PageRequest;
import io.choerodon.mybatis.pagehelper.domain.Sort;
import io.choerodon.swagger.annotation.Permission;
import io.swagger.annotations.ApiOperation;

import java.util.List;

import org.hzero.core.base.BaseController;
import org.hzero.core.util.Results;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.http.ResponseEntity;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.PathVariable;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RestController;
import org.elvivan.source.rfx.app.service.SourceMatterConfService;
import org.elvivan.source.rfx.domain.entity.SourceMatterConf;

import springfox.documentation.annotations.ApiIgnore;

/**
 * 寻源事项说明配置表 API
 *
 */
@RestController("sourceMatterConfController.v1")
@RequestMapping("/v1/{organizationId}/source-matter-conf")
public class SourceMatterConfController extends BaseController {

    /**
     * Shared by all three endpoints; the controller only binds, validates and wraps results.
     */
    @Autowired
    private SourceMatterConfService matterConfService;

    @ApiOperation(value = "寻源事项说明配置列表")
    @Permission(level = ResourceLevel.ORGANIZATION)
    @GetMapping
    public ResponseEntity<Page<SourceMatterConf>> list(@PathVariable(value = "organizationId") Long tenantId,
                                                       @ApiIgnore @SortDefault(value = "matterConfId", direction = Sort.Direction.DESC) PageRequest pageRequest) {
        // When the client sends no sort, the SortDefault on the page request orders the page by
        // matterConfId descending.
        return Results.success(matterConfService.page(tenantId, pageRequest));
    }

    @ApiOperation(value = "寻源事项说明配置保存")
    @Permission(level = ResourceLevel.ORGANIZATION)
    @PostMapping
    public ResponseEntity<List<SourceMatterConf>> save(@PathVariable(value = "organizationId") Long tenantId,
                                                       @RequestBody List<SourceMatterConf> sourceMatterConfs) {
        // Bean validation from the base controller runs on the whole list first, so an invalid
        // entry rejects the request before the service saves any of it.
        validObject(sourceMatterConfs);
        matterConfService.save(tenantId, sourceMatterConfs);
        // Returns the same list objects that were passed to save, so any fields the service sets
        // on them appear in the response.
        return Results.success(sourceMatterConfs);
    }

    @ApiOperation(value = "寻源事项说明配置明细")
    @Permission(level = ResourceLevel.ORGANIZATION)
    @GetMapping(value = "/detail")
    public ResponseEntity<SourceMatterConf> detail(@PathVariable(value = "organizationId") Long tenantId,
                                                   SourceMatterConf sourceMatterConf) {
        // Only companyId is read from the query-bound object and every other field sent is
        // ignored, so the result depends on the tenant and company alone.
        return Results.success(matterConfService.getMatterRequireAndDetail(tenantId, sourceMatterConf.getCompanyId()));
    }
}
