/*
 * Serves deposit-fee data as tenant-scoped REST endpoints: paged lists of source documents and of
 * their suppliers, one source header lookup, and a create-or-update of a supplier's expense
 * record. Query endpoints bind ExpensesHeader from request parameters and then overwrite its
 * tenantId with the path value before calling ExpensesHeaderService, so a tenant sent as a query
 * parameter never reaches the service.
 */
package org.elvivan.source.share.api.controller.v1;

import io.choerodon.core.domain.Page;
import io.choerodon.core.iam.ResourceLevel;
import io.choerodon.mybatis.pagehelper.domain.PageRequest;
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
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestParam;
import org.springframework.web.bind.annotation.RestController;
import org.elvivan.source.share.api.dto.ExpensesHeaderDTO;
import org.elvivan.source.share.api.dto.ExpensesRelDocDTO;
import org.elvivan.source.share.app.service.ExpensesHeaderService;
import org.elvivan.source.share.domain.entity.ExpensesHeader;

import springfox.documentation.annotations.ApiIgnore;

/**
 * 需缴纳保证金
 */
@RestController("expensesHeaderController.v1")
@Api("expenses header")
@RequestMapping("/v1/{organizationId}/expenses-headers")
public class ExpensesHeaderController extends BaseController {
    /**
     * Single collaborator shared by all handlers; the controller keeps no other state.
     */
    @Autowired
    private ExpensesHeaderService expensesHeaderService;

    /**
     * The PageRequest is hidden from the API docs but still bound from the page and size request
     * parameters.
     */
    @ApiOperation(value = "需缴纳保证金的寻源单列表查询")
    @Permission(level = ResourceLevel.ORGANIZATION)
    @GetMapping("/source-summary")
    @ProcessLovValue(targetField = "body")
    public ResponseEntity<Page<ExpensesHeaderDTO>> listAllSourceExpenses(@PathVariable Long organizationId,
                                                                            ExpensesHeader expensesHeader,
                                                                         @ApiIgnore PageRequest pageRequest) {
        // Setting the tenant after binding means the path organization always wins over any
        // tenantId query parameter.
        expensesHeader.setTenantId(organizationId);
        Page<ExpensesHeaderDTO> list = expensesHeaderService.listAllSourceExpenses(pageRequest,expensesHeader);
        return Results.success(list);
    }

    /**
     * The organization id is bound but not passed on; the header is looked up only by sourceFrom
     * and sourceId, and both are required query parameters.
     */
    @ApiOperation(value = "需缴纳保证金的寻源单头查询")
    @Permission(level = ResourceLevel.ORGANIZATION)
    @GetMapping("/info")
    public ResponseEntity<ExpensesHeaderDTO> selectExpensesSourceHeader(@PathVariable Long organizationId,@RequestParam String sourceFrom,@RequestParam Long sourceId) {
        ExpensesHeaderDTO expensesHeaderDTO = expensesHeaderService.selectExpensesSourceHeader(sourceFrom, sourceId);
        return Results.success(expensesHeaderDTO);
    }

    /**
     * Uses the same ExpensesHeader filter and tenant override as the source list, but returns
     * supplier-level ExpensesRelDocDTO rows.
     */
    @ApiOperation(value = "需缴纳保证金的供应商查询")
    @Permission(level = ResourceLevel.ORGANIZATION)
    @GetMapping("/source-supplier-summary")
    @ProcessLovValue(targetField = "body")
    public ResponseEntity<Page<ExpensesRelDocDTO>> sourceExpensesSuppliers(@PathVariable Long organizationId,
                                                                       ExpensesHeader expensesHeader,
                                                                       @ApiIgnore PageRequest pageRequest) {
        expensesHeader.setTenantId(organizationId);
        Page<ExpensesRelDocDTO> list = expensesHeaderService.sourceExpensesSuppliers(pageRequest,expensesHeader);
        return Results.success(list);
    }

    @ApiOperation(value = "创建/更新保证金")
    @Permission(level = ResourceLevel.ORGANIZATION)
    @PostMapping
    public ResponseEntity<ExpensesRelDocDTO> createOrUpdateExpense(@PathVariable Long organizationId,@RequestBody ExpensesRelDocDTO expensesRelDocDTO){
        // The tenant from the path replaces any tenantId in the body before the save.
        expensesRelDocDTO.setTenantId(organizationId);
        expensesHeaderService.createOrUpdateExpense(expensesRelDocDTO);
        // Returns the same DTO instance that was handed to the service, so any field the service
        // sets on it, such as a generated id, shows up in the response.
        return Results.success(expensesRelDocDTO);
    }

}
