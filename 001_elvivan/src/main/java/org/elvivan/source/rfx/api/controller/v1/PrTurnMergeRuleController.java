/*
 * Exposes tenant-scoped HTTP endpoints for the rules that merge purchase requests when they are
 * turned into sourcing: a paged read and a batch save. Both endpoints take the tenant id from the
 * URL path and pass it, with the request data, to PrTurnMergeRuleService, which does the querying
 * and persisting. The controller keeps no state beyond the injected service.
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
import org.hzero.mybatis.helper.SecurityTokenHelper;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.http.ResponseEntity;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.PathVariable;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RestController;
import org.elvivan.source.rfx.app.service.PrTurnMergeRuleService;
import org.elvivan.source.rfx.domain.entity.PrTurnMergeRule;

import springfox.documentation.annotations.ApiIgnore;

/**
 * 申请转寻源并单规则(PrTurnMergeRule)应用服务
 */
@RestController("prTurnMergeRuleController.v1")
@RequestMapping("/v1/{organizationId}/turn-pr-merge-rule")
public class PrTurnMergeRuleController extends BaseController {

    @Autowired
    private PrTurnMergeRuleService prTurnMergeRuleService;

    @ApiOperation(value = "申请转寻源并单规则列表")
    @Permission(level = ResourceLevel.ORGANIZATION)
    @GetMapping
    public ResponseEntity<Page<PrTurnMergeRule>> list(@PathVariable Long organizationId, @ApiIgnore @SortDefault(value = "mergeRuleId", direction = Sort.Direction.DESC) PageRequest pageRequest) {
        // When the client sends no sort, rows arrive ordered by mergeRuleId descending because of
        // the @SortDefault on the page request.
        return Results.success(prTurnMergeRuleService.pageRuleList(organizationId, pageRequest));
    }

    @ApiOperation(value = "申请转寻源并单规则保存")
    @Permission(level = ResourceLevel.ORGANIZATION)
    @PostMapping
    public ResponseEntity<List<PrTurnMergeRule>> save(@PathVariable Long organizationId, @RequestBody List<PrTurnMergeRule> prTurnMergeRules) {
        // The token check is placed before the service call, so it covers the records exactly as
        // received from the client; the IgnoreInsert variant is used because the batch can mix new
        // rows with edited ones.
        SecurityTokenHelper.validTokenIgnoreInsert(prTurnMergeRules);
        prTurnMergeRuleService.save(organizationId, prTurnMergeRules);
        // The reply returns the same list instance that went to the service, so any values the
        // service set on those objects appear in the response.
        return Results.success(prTurnMergeRules);
    }

}
