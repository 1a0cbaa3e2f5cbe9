/*
 * Serves the ladder inquiry tiers of one RFX line item under
 * /v1/{organizationId}/rfx/{rfxLineItemId}/ladder-inquiry: paged reading, batch create-or-update
 * and batch delete. Reading and deleting call RfxLadderInquiryRepository directly. Saving goes
 * through RfxLadderInquiryService, which receives the tenant and line item ids from the path. The
 * three handlers share one URL and are told apart by HTTP method.
 */
package org.elvivan.source.rfx.api.controller.v1;

import io.choerodon.core.domain.Page;
import io.choerodon.core.iam.ResourceLevel;
import io.choerodon.mybatis.pagehelper.annotation.SortDefault;
import io.choerodon.mybatis.pagehelper.domain.PageRequest;
import io.choerodon.mybatis.pagehelper.domain.Sort;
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
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RestController;
import org.elvivan.source.rfx.app.service.RfxLadderInquiryService;
import org.elvivan.source.rfx.domain.entity.RfxLadderInquiry;
import org.elvivan.source.rfx.domain.repository.RfxLadderInquiryRepository;

import springfox.documentation.annotations.ApiIgnore;

/**
 * rfx阶梯询价表行(RfxLadderInquiry)管理API
 */
@Api(tags = "Ladder Inquiry")
@RestController("rfxLadderInquiryController.v1")
@RequestMapping("/v1/{organizationId}/rfx")
public class RfxLadderInquiryController extends BaseController {

    /**
     * Used directly for the paged query and the batch delete, with no service layer in between.
     */
    @Autowired
    private RfxLadderInquiryRepository rfxLadderInquiryRepository;
    @Autowired
    private RfxLadderInquiryService rfxLadderInquiryService;

    @ApiOperation("阶梯询价等级查询")
    @Permission(level = ResourceLevel.ORGANIZATION)
    @GetMapping(value = "/{rfxLineItemId}/ladder-inquiry")
    public ResponseEntity<Page<RfxLadderInquiry>> list(@PathVariable Long organizationId,
                                                       @PathVariable Long rfxLineItemId,
                                                       RfxLadderInquiry rfxLadderInquiry,
                                                       @ApiIgnore @SortDefault(
                                                               value = "rfxLadderLineNum",
                                                               direction = Sort.Direction.ASC
                                                       ) PageRequest pageRequest) {
        // The path values overwrite whatever the query string put into the filter entity, so the
        // page is limited to the line item and tenant named in the URL.
        rfxLadderInquiry.setRfxLineItemId(rfxLineItemId);
        rfxLadderInquiry.setTenantId(organizationId);
        // The bound entity's fields act as query conditions. With no sort in the request,
        // @SortDefault orders the tiers by rfxLadderLineNum ascending, for example tiers 1, 2, 3.
        Page<RfxLadderInquiry> list = rfxLadderInquiryRepository.pageAndSort(pageRequest, rfxLadderInquiry);
        return Results.success(list);
    }

    @ApiOperation("创建/修改阶梯询价等级")
    @Permission(level = ResourceLevel.ORGANIZATION)
    @PostMapping(value = "/{rfxLineItemId}/ladder-inquiry")
    public ResponseEntity<List<RfxLadderInquiry>> createOrUpdate(@PathVariable Long organizationId,
                                                                 @PathVariable Long rfxLineItemId,
                                                                 @RequestBody List<RfxLadderInquiry> rfxLadderInquiryList) {
        // Bean validation runs on every element first, so one invalid tier rejects the whole batch
        // before the service is called.
        validList(rfxLadderInquiryList);
        return Results.success(rfxLadderInquiryService.createOrUpdateLadderInquiry(organizationId, rfxLineItemId, rfxLadderInquiryList));
    }

    @ApiOperation("删除阶梯询价表")
    @Permission(level = ResourceLevel.ORGANIZATION)
    @DeleteMapping("/{rfxLineItemId}/ladder-inquiry")
    public ResponseEntity<RfxLadderInquiry> remove(@PathVariable Long organizationId,
                                                   @PathVariable Long rfxLineItemId,
                                                   @RequestBody List<RfxLadderInquiry> rfxLadderInquiryList) {
        // Checks the security token carried on each entity before anything is deleted, so a
        // mismatch aborts the request with no rows removed.
        SecurityTokenHelper.validToken(rfxLadderInquiryList);
        // Rows are chosen by the primary keys in the body. The rfxLineItemId in the path plays no
        // part in choosing them.
        rfxLadderInquiryRepository.batchDeleteByPrimaryKey(rfxLadderInquiryList);
        // Answers with an empty success response rather than the deleted rows.
        return Results.success();
    }
}
