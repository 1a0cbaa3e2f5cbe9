/*
 * Serves REST endpoints for score template assignment records under one organization's path, and
 * each handler hands its work to the injected ScoreTmplAssignService. The organization id in the
 * URL is passed on as the tenant id with every call. Listing returns a page, and writes go in
 * three ways: a batch PUT of many records, a PUT to "/two" with one record, and a DELETE by a list
 * of ids. The controller keeps no state of its own beyond that service.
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
import org.hzero.core.base.BaseController;
import org.hzero.core.util.Results;
import org.hzero.mybatis.helper.SecurityTokenHelper;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.http.ResponseEntity;
import org.springframework.util.CollectionUtils;
import org.springframework.web.bind.annotation.DeleteMapping;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.PathVariable;
import org.springframework.web.bind.annotation.PutMapping;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RestController;
import org.elvivan.source.share.api.dto.ScoreTmplAssignDTO;
import org.elvivan.source.share.app.service.ScoreTmplAssignService;
import org.elvivan.source.share.domain.entity.ScoreTmplAssign;

import springfox.documentation.annotations.ApiIgnore;

@Api(tags = "score tmpl assign")
@RestController("scoreTmplAssignController.v1")
@RequestMapping({"/v1/{organizationId}/score-tmpl-assign"})
public class ScoreTmplAssignController extends BaseController {
  @Autowired
  private ScoreTmplAssignService scoreTmplAssignService;
  
  // Unless the client gives its own sort, the page is sorted by tmplAssignId in descending order,
  // and the response body goes through LOV value processing.
  @ApiOperation("评分模板分配评分要素表列表")
  @Permission(level = {ResourceLevel.ORGANIZATION})
  @CustomPageRequest
  @GetMapping
  @ProcessLovValue(targetField = {"body"})
  public ResponseEntity<Page<ScoreTmplAssign>> queryScoreTmplAssignList(@PathVariable("organizationId") Long tenantId, ScoreTmplAssignDTO scoreTmplAssignDTO, @ApiIgnore @SortDefault(value = {"tmplAssignId"}, direction = Sort.Direction.DESC) PageRequest pageRequest) {
    // The tenant from the path overwrites any tenantId bound from query parameters, so the filter
    // always matches the organization in the URL.
    scoreTmplAssignDTO.setTenantId(tenantId);
    Page<ScoreTmplAssign> list = this.scoreTmplAssignService.queryScoreTmplAssignList(pageRequest, scoreTmplAssignDTO);
    return Results.success(list);
  }
  
  @ApiOperation("新增/修改评分模板分配评分要素表")
  @Permission(level = {ResourceLevel.ORGANIZATION})
  @PutMapping
  public ResponseEntity<List<ScoreTmplAssign>> batchUpdateScoreTmplAssign(@PathVariable("organizationId") Long tenantId, @RequestBody List<ScoreTmplAssign> scoreTmplAssignList) {
    // A null or empty body returns null at once, before any token check or service call, so
    // nothing is written.
    if (CollectionUtils.isEmpty(scoreTmplAssignList))
      return null; 
    // Checks the security token on each record but skips the records that count as inserts, so new
    // rows can be sent without a token.
    SecurityTokenHelper.validTokenIgnoreInsert(scoreTmplAssignList);
    this.scoreTmplAssignService.batchInsertOrUpdateScoreTmplAssign(tenantId, scoreTmplAssignList);
    // Returns the same list objects that were passed to the service, so any values the service set
    // on them show up in the response.
    return Results.success(scoreTmplAssignList);
  }
  
  @ApiOperation("新增/修改评分模板分配评分要素表")
  @Permission(level = {ResourceLevel.ORGANIZATION})
  @PutMapping({"/two"})
  public ResponseEntity<?> batchUpdateScoreTmplAssignTwo(@PathVariable("organizationId") Long tenantId, @RequestBody ScoreTmplAssign scoreTmplAssign) {
    // This single-record variant has no empty check and no token check in this method, and it
    // replies with an empty success body rather than the saved record.
    this.scoreTmplAssignService.insertOrUpdateScoreTmplAssignTwo(tenantId, scoreTmplAssign);
    return Results.success();
  }
  
  @ApiOperation("删除评分模板分配评分要素表")
  @Permission(level = {ResourceLevel.ORGANIZATION})
  @DeleteMapping
  public ResponseEntity<ScoreTmplAssign> batchRemoveScoreTmplAssign(@PathVariable("organizationId") Long tenantId, @RequestBody List<Long> scoreTmplAssignIdList) {
    // The ids are removed within the path tenant, and the response has no body even though its
    // declared type is ScoreTmplAssign.
    this.scoreTmplAssignService.batchRemoveScoreTmplAssign(tenantId, scoreTmplAssignIdList);
    return Results.success();
  }
}
