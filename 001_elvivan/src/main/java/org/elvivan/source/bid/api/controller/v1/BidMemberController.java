/*
 * Reads, batch-saves and batch-deletes the members assigned to a bid's group. The organization id
 * from the path is bound under the name tenantId and passed with the bid header id to
 * BidMemberService, whose result is wrapped in a success response.
 */
package org.elvivan.source.bid.api.controller.v1;

import io.choerodon.core.iam.ResourceLevel;
import io.choerodon.swagger.annotation.Permission;
import io.swagger.annotations.Api;
import io.swagger.annotations.ApiOperation;

import java.util.List;

import org.hzero.boot.platform.lov.annotation.ProcessLovValue;
import org.hzero.core.base.BaseController;
import org.hzero.core.util.Results;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.http.ResponseEntity;
import org.springframework.web.bind.annotation.DeleteMapping;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.PathVariable;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RestController;
import org.elvivan.source.bid.api.dto.BidMemberDTO;
import org.elvivan.source.bid.app.service.BidMemberService;
import org.elvivan.source.bid.domain.entity.BidMember;

/**
 * 招标组人员分配表 管理 API
 *
 */
@Api(tags = "BidMember")
@RestController("bidMemberController.v1")
@RequestMapping("/v1/{organizationId}/bid/members")
public class BidMemberController extends BaseController {

	@Autowired
	private BidMemberService bidMemberService;

	/**
	 * ProcessLovValue targets the response body, so it is applied to the returned member list.
	 */
	@ApiOperation(value = "招标组人员分配表列表")
	@Permission(level = ResourceLevel.ORGANIZATION)
	@GetMapping("/{bidHeaderId}")
	@ProcessLovValue(targetField = "body")
	public ResponseEntity<List<BidMemberDTO>> list(@PathVariable(value = "organizationId")Long tenantId, @PathVariable Long bidHeaderId) {
		// The service takes the header id first and the tenant id second here.
		return Results.success(bidMemberService.queryBidMembersByHeaderIdAndTenantId(bidHeaderId, tenantId));
	}

	@ApiOperation(value = "批量保存或更新招标小组成员")
	@Permission(level = ResourceLevel.ORGANIZATION)
	@PostMapping("/{bidHeaderId}")
	public ResponseEntity<List<BidMember>> batchSaveOrUpdate(@PathVariable(value = "organizationId")Long tenantId,
                                                             @PathVariable Long bidHeaderId,
                                                             @RequestBody List<BidMember> bidMembers) {
		// Argument order here is header, list, tenant, which differs from the query and delete
		// calls, so check it when editing any of them.
		return Results.success(bidMemberService.batchSaveOrUpdateBidMembers(bidHeaderId, bidMembers, tenantId));
	}

	/**
	 * Unlike the delete endpoints for item lines and supplier lines, this one keeps the bid header
	 * id in the path.
	 */
	@ApiOperation(value = "批量删除招标组人员分配表")
	@Permission(level = ResourceLevel.ORGANIZATION)
	@DeleteMapping("/{bidHeaderId}")
	public ResponseEntity batchDeleteBidMembers(@PathVariable Long bidHeaderId, @PathVariable(value = "organizationId")Long tenantId, @RequestBody List<BidMember> bidMembers) {
		// Delete takes list, header, tenant in that order and returns a success response with no
		// body.
		bidMemberService.batchDeleteBidMembers(bidMembers, bidHeaderId, tenantId);
		return Results.success();
	}
}
