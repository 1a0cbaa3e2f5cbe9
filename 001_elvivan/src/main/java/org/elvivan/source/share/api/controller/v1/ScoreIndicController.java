/*
 * Serves REST endpoints for a tenant's scoring elements under /v1/{organizationId}/score-indicate,
 * delegating to ScoreIndicService with the path tenant. Two paged queries share the same service
 * call, and the /prequal one forces the enabled flag so pickers list only enabled elements. Both
 * queries pass their page body through LOV value processing. The batch save checks security tokens
 * before insert-or-update, while the second-level save and the delete by id list go straight to
 * the service.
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

import java.util.List;

import org.hzero.boot.platform.lov.annotation.ProcessLovValue;
import org.hzero.core.base.BaseConstants;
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
import org.elvivan.source.share.api.dto.ScoreIndicDTO;
import org.elvivan.source.share.app.service.ScoreIndicService;
import org.elvivan.source.share.domain.entity.ScoreIndic;

import springfox.documentation.annotations.ApiIgnore;

@Api(tags = "Source Score Indic")
@RestController("scoreIndicController.v1")
@RequestMapping(value = "/v1/{organizationId}/score-indicate")
public class ScoreIndicController extends BaseController {

    /**
     * The only collaborator; every endpoint hands it the tenant from the path.
     */
    @Autowired
    private ScoreIndicService scoreIndicService;

    @ApiOperation(value = "评分要素表列表")
    @Permission(level = ResourceLevel.ORGANIZATION)
    @CustomPageRequest
    @GetMapping
    @ProcessLovValue(targetField = "body")
    public ResponseEntity<Page<ScoreIndic>> queryScoreIndic(ScoreIndicDTO scoreIndic, @PathVariable(value = "organizationId") Long tenantId,
                                                            @ApiIgnore @SortDefault(value = "indicateId",
                                                                    direction = Sort.Direction.DESC)PageRequest pageRequest){
        // The tenant comes from the path variable, not the DTO. With no sort given, results are
        // ordered by indicateId descending, and @ProcessLovValue processes LOV values in the
        // returned page body.
        Page<ScoreIndic> list = scoreIndicService.queryScoreIndic(pageRequest, tenantId,scoreIndic);
        return Results.success(list);
    }

    @ApiOperation(value = "评分要素表列表")
    @Permission(level = ResourceLevel.ORGANIZATION)
    @CustomPageRequest
    @GetMapping("/prequal")
    @ProcessLovValue(targetField = "body")
    public ResponseEntity<Page<ScoreIndic>> queryScoreIndicForLov(ScoreIndicDTO scoreIndic, @PathVariable(value = "organizationId") Long tenantId,
                                                            @ApiIgnore @SortDefault(value = "indicateId",
                                                                    direction = Sort.Direction.DESC)PageRequest pageRequest){
        // Overwrites any enabledFlag in the query with the YES flag, so the service is always
        // asked for enabled elements, whatever the caller sends.
        scoreIndic.setEnabledFlag(BaseConstants.Flag.YES);
        Page<ScoreIndic> list = scoreIndicService.queryScoreIndic(pageRequest, tenantId,scoreIndic);
        return Results.success(list);
    }

    @ApiOperation(value = "创建/更新评分要素表")
    @Permission(level = ResourceLevel.ORGANIZATION)
    @PostMapping
    public ResponseEntity<List<ScoreIndic>> createScoreIndic(@PathVariable(value = "organizationId") Long tenantId, @RequestBody List<ScoreIndic> scoreIndics){
        // Checks the tokens of the list's existing records before the service decides, per record,
        // whether to insert or update; the saved list is returned.
        SecurityTokenHelper.validTokenIgnoreInsert(scoreIndics);
        List<ScoreIndic> scoreIndic = scoreIndicService.insertOrUpdate(tenantId, scoreIndics);
        return Results.success(scoreIndic);
    }

    @ApiOperation(value = "创建/更新二级评分要素")
    @Permission(level = ResourceLevel.ORGANIZATION)
    @PostMapping("/two")
    public ResponseEntity<ScoreIndic> createTwoScoreIndic(@PathVariable(value = "organizationId") Long tenantId, @RequestBody ScoreIndic scoreIndicate){
        // Saves one second-level element and returns the stored version produced by the service.
        ScoreIndic scoreIndicateDB = scoreIndicService.insertOrUpdateTwo(tenantId, scoreIndicate);
        return Results.success(scoreIndicateDB);
    }

    @ApiOperation(value = "要素删除")
    @Permission(level = ResourceLevel.ORGANIZATION)
    @DeleteMapping
    public ResponseEntity<?> deleteScoreIndicate(@PathVariable(value = "organizationId") Long tenantId, @RequestBody List<Long> scoreIndicateIdList) {
        // Deletion takes a plain list of ids scoped to the path tenant and returns an empty
        // success body.
        scoreIndicService.deleteScoreIndicate(tenantId, scoreIndicateIdList);
        return Results.success();
    }
}
