/*
 * Serves REST endpoints to read, save and release the notice rule of one organization, and each
 * call goes to SourceNoticeRuleService with the path organization id. Save and release follow the
 * same order: bean validation first, then the security token check, then the service call. Both
 * then echo the request entity back as the response.
 */
package org.elvivan.source.share.api.controller.v1;

import io.choerodon.core.iam.ResourceLevel;
import io.choerodon.swagger.annotation.Permission;
import io.swagger.annotations.ApiOperation;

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
import org.elvivan.source.share.app.service.SourceNoticeRuleService;
import org.elvivan.source.share.domain.entity.SourceNoticeRule;

@RestController("sourceNoticeRuleController.v1")
@RequestMapping({"/v1/{organizationId}/source-notice-rule"})
public class SourceNoticeRuleController extends BaseController {
  @Autowired
  private SourceNoticeRuleService sourceNoticeRuleService;
  
  @ApiOperation("寻源公示规则查询")
  @Permission(level = {ResourceLevel.ORGANIZATION})
  @GetMapping
  public ResponseEntity<SourceNoticeRule> queryNoticeRuleDetail(@PathVariable Long organizationId, SourceNoticeRule sourceNoticeRule) {
    // The rule's fields are bound from query parameters as a filter, and the path organization id
    // is passed to the service separately from them.
    return Results.success(this.sourceNoticeRuleService.queryNoticeRuleDetail(organizationId, sourceNoticeRule));
  }
  
  @ApiOperation("寻源公示规则保存")
  @Permission(level = {ResourceLevel.ORGANIZATION})
  @PostMapping
  public ResponseEntity<SourceNoticeRule> saveNoticeRule(@PathVariable Long organizationId, @RequestBody SourceNoticeRule sourceNoticeRule) {
    // An empty group array means only the default-group constraints are checked, and this runs
    // before the token check so that malformed bodies never reach the service.
    validObject(sourceNoticeRule, new Class[0]);
    // Records without a primary key are treated as inserts and skip the token check.
    SecurityTokenHelper.validTokenIgnoreInsert(sourceNoticeRule);
    this.sourceNoticeRuleService.saveNoticeRule(organizationId, sourceNoticeRule);
    // The response is the request object itself, so it reflects whatever the service changed on it
    // in place.
    return Results.success(sourceNoticeRule);
  }
  
  @ApiOperation("寻源公示发布")
  @Permission(level = {ResourceLevel.ORGANIZATION})
  @PostMapping({"/release"})
  public ResponseEntity<SourceNoticeRule> releaseNoticeRule(@PathVariable Long organizationId, @RequestBody SourceNoticeRule sourceNoticeRule) {
    // Release repeats the save endpoint's validation and token steps, and it does both before the
    // service is invoked.
    validObject(sourceNoticeRule, new Class[0]);
    SecurityTokenHelper.validTokenIgnoreInsert(sourceNoticeRule);
    this.sourceNoticeRuleService.releaseNoticeRule(organizationId, sourceNoticeRule);
    return Results.success(sourceNoticeRule);
  }
}
