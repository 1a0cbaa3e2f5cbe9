/*
 * Serves bid evaluation methods over REST for one tenant: a paged and sorted list, a single-record
 * lookup and a save that both creates and modifies. Each endpoint takes the tenant from the
 * organizationId path segment and hands the work to BidEvalMethodService. Results.success wraps
 * every result. The list and save endpoints write that tenant onto the entity before the service
 * sees it.
 */
package org.elvivan.source.share.api.controller.v1;

import io.choerodon.core.domain.Page;
import io.choerodon.core.iam.ResourceLevel;
import io.choerodon.mybatis.pagehelper.annotation.SortDefault;
import io.choerodon.mybatis.pagehelper.domain.PageRequest;
import io.choerodon.mybatis.pagehelper.domain.Sort;
import io.choerodon.swagger.annotation.Permission;
import io.swagger.annotations.Api;
import io.swagger.annotations.ApiOperation;

import org.hzero.core.base.BaseController;
import org.hzero.core.util.Results;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.http.ResponseEntity;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.PathVariable;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RestController;
import org.elvivan.source.share.app.service.BidEvalMethodService;
import org.elvivan.source.share.domain.entity.BidEvalMethod;

import springfox.documentation.annotations.ApiIgnore;

@Api(tags = "Bidding method")
@RestController("bidEvalMethodController.v1")
@RequestMapping("/v1/{organizationId}/bid-eval-methods")
public class BidEvalMethodController extends BaseController {

    /**
     * Injected by field; each endpoint delegates here, and the controller keeps no other state.
     */
    @Autowired
    private BidEvalMethodService bidEvalMethodService;

    @ApiOperation(value = "评标方法列表-分页查询")
    @Permission(level = ResourceLevel.ORGANIZATION)
    @GetMapping(value = "/list/page")
    public ResponseEntity<Page<BidEvalMethod>> listPage(@PathVariable("organizationId") Long tenantId,
                                                        BidEvalMethod bidEvalMethod,
                                                        @SortDefault(value = "evalMethodId",
                                                                direction = Sort.Direction.DESC)
                                                        @ApiIgnore PageRequest pageRequest) {
        // The path tenant overwrites any tenantId bound from the query string, so
        // /v1/7/bid-eval-methods/list/page?tenantId=9 pages tenant 7. With no sort in the request,
        // rows come ordered by evalMethodId descending through the SortDefault above.
        bidEvalMethod.setTenantId(tenantId);
        Page<BidEvalMethod> list = bidEvalMethodService.pageAndSort(pageRequest, bidEvalMethod);
        return Results.success(list);
    }

    @ApiOperation(value = "评标方法明细")
    @Permission(level = ResourceLevel.ORGANIZATION)
    @GetMapping(value = "/{evalMethodId}")
    public ResponseEntity<BidEvalMethod> detail(@PathVariable("organizationId") Long tenantId,
                                                   @PathVariable Long evalMethodId) {
        // Looked up by evalMethodId alone; what an unknown id yields is left to the service.
        BidEvalMethod bidEvalMethod = bidEvalMethodService.detail(evalMethodId);
        return Results.success(bidEvalMethod);
    }

    @ApiOperation(value = "创建/修改评标方法")
    @Permission(level = ResourceLevel.ORGANIZATION)
    @PostMapping
    public ResponseEntity<BidEvalMethod> create(@PathVariable("organizationId") Long tenantId,
                                                    @RequestBody BidEvalMethod bidEvalMethod) {
        // The tenant is set before validObject so that validation checks the path value, and
        // create only runs once validObject has returned.
        bidEvalMethod.setTenantId(tenantId);
        this.validObject(bidEvalMethod);
        bidEvalMethodService.create(bidEvalMethod);
        // Responds with the same instance handed to create, so any field the service sets on it
        // shows up in the response.
        return Results.success(bidEvalMethod);
    }
}
