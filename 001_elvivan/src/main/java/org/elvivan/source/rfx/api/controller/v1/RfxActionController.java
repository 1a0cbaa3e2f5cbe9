/*
 * Serves the paged history of actions recorded against one RFX header for one tenant. It hands the
 * tenant, the header id and the paging settings to RfxActionService and returns its page
 * unchanged.
 */
package org.elvivan.source.rfx.api.controller.v1;

import io.choerodon.core.domain.Page;
import io.choerodon.core.iam.ResourceLevel;
import io.choerodon.mybatis.pagehelper.annotation.SortDefault;
import io.choerodon.mybatis.pagehelper.domain.PageRequest;
import io.choerodon.mybatis.pagehelper.domain.Sort;
import io.choerodon.swagger.annotation.CustomPageRequest;
import io.choerodon.swagger.annotation.Permission;
import io.swagger.annotations.Api;
import io.swagger.annotations.ApiOperation;

import org.hzero.boot.platform.lov.annotation.ProcessLovValue;
import org.hzero.core.base.BaseController;
import org.hzero.core.util.Results;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.http.ResponseEntity;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.PathVariable;
import org.springframework.web.bind.annotation.RestController;
import org.elvivan.source.rfx.api.dto.RfxActionDTO;
import org.elvivan.source.rfx.app.service.RfxActionService;

import springfox.documentation.annotations.ApiIgnore;

/**
 * @description 询价单操作记录
 */
@Api(tags = {"Rfx Header Action"})
@RestController("rfxActionController.v1")
public class RfxActionController extends BaseController {

    @Autowired
    private RfxActionService rfxActionService;

    // There is no class-level mapping here, so the full tenant and header path is spelled out on
    // this method. Without an explicit sort the page is ordered by rfxActionId descending, newest
    // action first, and value-list codes in the body are processed.
    @ApiOperation(value = "询价单操作记录列表")
    @Permission(level = ResourceLevel.ORGANIZATION)
    @GetMapping("/v1/{organizationId}/rfx/{rfxHeaderId}/actions")
    @ProcessLovValue(targetField = "body")
    @CustomPageRequest
    public ResponseEntity<Page<RfxActionDTO>> list(@PathVariable("organizationId") Long tenantId,
                                                      @PathVariable("rfxHeaderId") Long rfxHeaderId,
                                                      @ApiIgnore @SortDefault(value = "rfxActionId",
                                                              direction = Sort.Direction.DESC) PageRequest pageRequest) {

        // The service takes the page request first, unlike the tenant-first order used elsewhere
        // in these controllers, so keep this argument order when changing the call.
        Page<RfxActionDTO> list = rfxActionService.listRfxAction(pageRequest,tenantId,rfxHeaderId);
        return Results.success(list);
    }

}
