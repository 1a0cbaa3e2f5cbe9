/*
 * Provides a paged, tenant-scoped history of the action records logged against one expert
 * registration application. The single endpoint reads straight from ExpertReqActionRepository,
 * with no service layer in between, and returns the page unchanged.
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
import io.swagger.annotations.ApiParam;

import org.hzero.core.base.BaseController;
import org.hzero.core.util.Results;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.http.ResponseEntity;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.PathVariable;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RestController;
import org.elvivan.source.share.domain.entity.ExpertReqAction;
import org.elvivan.source.share.domain.repository.ExpertReqActionRepository;

import springfox.documentation.annotations.ApiIgnore;

/**
 * 专家注册申请操作记录表 管理 API
 */

@Api(tags = "Source Expert Req Actions")
@RestController("expertReqActionController.v1")
@RequestMapping("/v1/{organizationId}/expert-req-actions")
public class ExpertReqActionController extends BaseController {

    /**
     * Injected repository that the controller uses directly; queryAction is the only method called
     * on it.
     */
    @Autowired
    private ExpertReqActionRepository expertReqActionRepository;

    @ApiOperation("专家注册申请操作记录表列表")
    @Permission(level = ResourceLevel.ORGANIZATION)
    @CustomPageRequest
    @GetMapping("/{expertReqId}")
    public ResponseEntity<Page<ExpertReqAction>> queryAction(@ApiParam(value = "租户id", required = true) @PathVariable(value = "organizationId") Long tenantId,
                                                                @ApiParam(value = "专家注册申请id", required = true) @PathVariable(value = "expertReqId") Long expertReqId,
                                                               @ApiIgnore @SortDefault(value = "expertReqActionId", direction = Sort.Direction.DESC) PageRequest pageRequest) {
        // Paging and sorting come from the injected PageRequest. Unless the client sends its own
        // sort, records come back ordered by expertReqActionId descending, so page 0 of size 10
        // holds the ten highest ids for that application. Both the tenant and the application id
        // are taken from the path.
        Page<ExpertReqAction> list = expertReqActionRepository.queryAction(tenantId, expertReqId, pageRequest);
        return Results.success(list);
    }
}
