/*
 * Exposes one tenant-scoped POST endpoint that records conversion history for sourcing results.
 * The request body's list and the tenant id from the URL path go unchanged to
 * SourceChangeHistoryService.insertHistory, and the caller receives only a success status.
 */
package org.elvivan.source.rfx.api.controller.v1;

import io.choerodon.core.iam.ResourceLevel;
import io.choerodon.swagger.annotation.Permission;
import io.swagger.annotations.ApiOperation;

import java.util.List;

import org.hzero.core.base.BaseController;
import org.hzero.core.util.Results;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.http.ResponseEntity;
import org.springframework.web.bind.annotation.PathVariable;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RestController;
import org.elvivan.source.rfx.app.service.SourceChangeHistoryService;
import org.elvivan.source.rfx.domain.entity.SourceChangeHistory;

/**
 * 寻源结果转换历史表(SourceChangeHistory) API
 *
 */
@RestController("sourceChangeHistoryController.v1")
@RequestMapping("/v1/{organizationId}/source-change-historys")
public class SourceChangeHistoryController extends BaseController {

    /**
     * Injected service that does the actual storing; the controller keeps no state of its own.
     */
    @Autowired
    private SourceChangeHistoryService sourceChangeHistoryService;

    @ApiOperation("创建寻源结果转换历史表")
    @Permission(level = ResourceLevel.ORGANIZATION)
    @PostMapping("/insert")
    public ResponseEntity<SourceChangeHistory> insertHistory(@PathVariable("organizationId") Long tenantId, @RequestBody List<SourceChangeHistory> sourceChangeHistoryList) {
        // The organizationId path segment becomes the tenant id, and handling of an empty or null
        // list is left to the service.
        sourceChangeHistoryService.insertHistory(tenantId, sourceChangeHistoryList);
        return Results.success();
    }

}
