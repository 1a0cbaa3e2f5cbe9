/*
 * Handles the lifecycle of expert registration applications over REST: three paged list views, a
 * detail read, a registration check, save, delete, approve, reject, cancel and two submit
 * variants. Most handlers copy the organizationId path value onto the incoming DTO or entity
 * before delegating to ExpertReqService, which overwrites any tenant the client supplied. Write
 * paths that carry an entity run a SecurityTokenHelper check on it first and only then set the
 * tenant. The controller keeps no state beyond the injected service.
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
import org.elvivan.source.share.api.dto.ExpertReqDTO;
import org.elvivan.source.share.api.dto.ExpertReqDetailDto;
import org.elvivan.source.share.app.service.ExpertReqService;
import org.elvivan.source.share.domain.entity.ExpertReq;

import springfox.documentation.annotations.ApiIgnore;

/**
 * 专家注册申请表 管理 API
 */

@Api(tags = "Source Expert Reqs")
@RestController("expertReqController.v1")
@RequestMapping("/v1/{organizationId}/expert-req")
public class ExpertReqController extends BaseController {

    /**
     * Every handler delegates its work to this service.
     */
    @Autowired
    private ExpertReqService expertReqService;

    @ApiOperation("专家注册申请汇总查询API")
    @Permission(level = ResourceLevel.ORGANIZATION)
    @CustomPageRequest
    @GetMapping("/all")
    public ResponseEntity<Page<ExpertReq>> queryExpertReq(@PathVariable("organizationId") Long tenantId,
                                                                   ExpertReqDTO expertReqDTO,
                                                                   @ApiIgnore @SortDefault(value = "expertReqId",
                                                                           direction = Sort.Direction.DESC) PageRequest pageRequest) {
        // The query DTO is bound from request parameters, so the path tenant is set afterwards to
        // override any tenantId sent in the query string. The list is sorted by expertReqId
        // descending unless the client sorts otherwise.
        expertReqDTO.setTenantId(tenantId);
        Page<ExpertReq> list = expertReqService.selectExpertReqAllByPage(pageRequest, expertReqDTO);
        return Results.success(list);
    }

    @ApiOperation("专家注册申请查询API")
    @Permission(level = ResourceLevel.ORGANIZATION)
    @CustomPageRequest
    @GetMapping("/personal")
    public ResponseEntity<Page<ExpertReq>> queryExpertReqForPersonal(@PathVariable("organizationId") Long tenantId,
                                                                     ExpertReqDTO expertReqDTO,
                                                                     @ApiIgnore @SortDefault(value = "expertReqId",
                                                                             direction = Sort.Direction.DESC) PageRequest pageRequest) {
        expertReqDTO.setTenantId(tenantId);
        // Same binding and default sort as the summary list; only the service method differs,
        // selecting the personal view.
        Page<ExpertReq> list = expertReqService.selectExpertReqAllByPageForPersonal(pageRequest, expertReqDTO);
        return Results.success(list);
    }

    @ApiOperation("专家注册申请审批查询API")
    @Permission(level = ResourceLevel.ORGANIZATION)
    @CustomPageRequest
    @GetMapping("/approve")
    public ResponseEntity<Page<ExpertReq>> queryExpertReqApproveList(@PathVariable("organizationId") Long tenantId,
                                                                     ExpertReqDTO expertReqDTO,
                                                                     @ApiIgnore @SortDefault(value = "expertReqId",
                                                                         direction = Sort.Direction.DESC) PageRequest pageRequest) {
        expertReqDTO.setTenantId(tenantId);
        // Same pattern again, delegating to the service's approval-list query.
        Page<ExpertReq> list = expertReqService.selectExpertReqApproveAllByPage(pageRequest, expertReqDTO);
        return Results.success(list);
    }

    @ApiOperation("专家注册申请表明细")
    @Permission(level = ResourceLevel.ORGANIZATION)
    @GetMapping("/queryDetail/{expertReqId}")
    public ResponseEntity<ExpertReqDetailDto> queryExpertReqDetail(@PathVariable("organizationId") Long tenantId,
                                                                        @PathVariable Long expertReqId) {
        // Returns the combined detail DTO for one application id within the path tenant, as the
        // service builds it.
        ExpertReqDetailDto expertReqDetil = expertReqService.selectDetailById(tenantId,expertReqId);
        return Results.success(expertReqDetil);
    }

    @ApiOperation("专家注册申请 校验是否已注册专家")
    @Permission(level = ResourceLevel.ORGANIZATION)
    @PostMapping("/check")
    public ResponseEntity checkExpertReq(@PathVariable("organizationId") Long tenantId, @RequestBody ExpertReq expertReq) {
        expertReq.setTenantId(tenantId);
        // On success this handler always answers with an empty success response once the service
        // returns, so the result of the check reaches the client only through the service.
        expertReqService.checkExpertReq(expertReq);
        return Results.success();
    }


    @ApiOperation("保存专家注册申请表")
    @Permission(level = ResourceLevel.ORGANIZATION)
    @PutMapping
    public ResponseEntity<Long> saveExpertReq(@PathVariable("organizationId") Long tenantId, @RequestBody ExpertReqDetailDto expertReqDetailDto) {
        // The token check runs on the header entity inside the DTO before the tenant is stamped on
        // it. It uses the IgnoreInsert variant, whereas approve and reject use validToken. The
        // Long produced by the service becomes the response body.
        SecurityTokenHelper.validTokenIgnoreInsert(expertReqDetailDto.getExpertReq());
        expertReqDetailDto.getExpertReq().setTenantId(tenantId);
        return Results.success(expertReqService.saveExpertReq(expertReqDetailDto));
    }

    @ApiOperation("删除专家注册申请头、行、操作记录")
    @Permission(level = ResourceLevel.ORGANIZATION)
    @DeleteMapping("/{expertReqId}/delete")
    public ResponseEntity<Void> deleteHeaderAndLineAndAction(@PathVariable("organizationId") Long tenantId,
                                                            @PathVariable(value = "expertReqId") Long expertReqId) {
        // The service receives both the tenant and the id and handles the header, line and
        // action-record removal in one call. No body is returned.
        expertReqService.deleteHeaderAndLineAndAction(tenantId, expertReqId);
        return Results.success();
    }

    @ApiOperation("专家注册表审批通过")
    @Permission(level = ResourceLevel.ORGANIZATION)
    @PostMapping("/approve-req")
    public ResponseEntity<ExpertReq> approve(@PathVariable Long organizationId,
                                             @RequestBody ExpertReq expertReq) {
        SecurityTokenHelper.validToken(expertReq);
        expertReq.setTenantId(organizationId);
        // validToken runs before the tenant is set. The ExpertReq returned by the service replaces
        // the request object, so the response shows the state after approval rather than what the
        // client sent.
        expertReq = this.expertReqService.approveExpertReq(organizationId, expertReq);
        return Results.success(expertReq);
    }

    @ApiOperation("专家注册表审批拒绝")
    @Permission(level = ResourceLevel.ORGANIZATION)
    @PostMapping("/reject-req")
    public ResponseEntity<ExpertReq> reject(@PathVariable Long organizationId,
                                             @RequestBody ExpertReq expertReq) {
        SecurityTokenHelper.validToken(expertReq);
        expertReq.setTenantId(organizationId);
        // Unlike approve, the service result is not used. The response echoes the request entity,
        // which differs from what the client sent only by the tenant set above.
        expertReqService.rejectExpertReq(organizationId, expertReq);
        return Results.success(expertReq);
    }

    @ApiOperation("专家注册申请明细取消")
    @Permission(level = ResourceLevel.ORGANIZATION)
    @PutMapping("/cancel")
    public ResponseEntity<Void> cancelInvoice(@PathVariable("organizationId") Long tenantId, @RequestBody ExpertReq expertReq) {
        // As in save, the token is validated on the entity as received, before setTenantId changes
        // it. The response has no body.
        SecurityTokenHelper.validTokenIgnoreInsert(expertReq);
        expertReq.setTenantId(tenantId);
        expertReqService.cancelInvoice(expertReq);
        return Results.success();
    }

    @ApiOperation("专家注册申请提交")
    @Permission(level = ResourceLevel.ORGANIZATION)
    @PutMapping("/submitInvoice")
    public ResponseEntity<ExpertReqDetailDto> submitInvoice(@PathVariable("organizationId") Long tenantId, @RequestBody ExpertReqDetailDto expertReq) {
        // The DTO goes to the service as received, without a token check or tenant stamping in
        // this handler. The DTO the service returns becomes the body.
        return Results.success(expertReqService.submitInvoice(expertReq));
    }

    @ApiOperation("专家注册申请头提交")
    @Permission(level = ResourceLevel.ORGANIZATION)
    @PutMapping("/submitHead")
    public ResponseEntity<Void> submitHead(@PathVariable("organizationId") Long tenantId, @RequestBody List<Long> expertReqIds) {
        // Submits several application headers by id in one request. The id list and the path
        // tenant go to the service, and its result is wrapped as the success body.
        return Results.success(expertReqService.submitHead(tenantId,expertReqIds));
    }
}
