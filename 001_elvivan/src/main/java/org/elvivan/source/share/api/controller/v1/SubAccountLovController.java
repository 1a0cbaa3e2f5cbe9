/*
 * Serves a paged GET lookup of users for one organization. It copies the organization id from the
 * path into the bound SubAccountDTO and hands the DTO and the page request to
 * ISubAccountLovService. The resulting page of User comes back in a success response.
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

import org.hzero.core.base.BaseController;
import org.hzero.core.util.Results;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.http.ResponseEntity;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.PathVariable;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RestController;
import org.elvivan.source.share.api.dto.SubAccountDTO;
import org.elvivan.source.share.app.service.ISubAccountLovService;
import org.elvivan.source.share.domain.entity.User;

import springfox.documentation.annotations.ApiIgnore;

@Api(tags = "Sub Account Lov")
@RestController("subAccountLovController.v1")
@RequestMapping("/v1/{organizationId}/sub_account_lov")
public class SubAccountLovController extends BaseController {


    /**
     * Service that runs the actual query; the controller adds no filtering of its own.
     */
    @Autowired
    private ISubAccountLovService subAccountLovService;

    /**
     * The remaining query parameters bind onto SubAccountDTO. Paging comes from PageRequest, which
     * sorts by id descending unless the request names another order.
     */
    @ApiOperation(value = "查询过滤已拥有专家角色的用户")
    @Permission(level = ResourceLevel.ORGANIZATION)
    @CustomPageRequest
    @GetMapping
    public ResponseEntity<Page<User>> querySubAccount(@PathVariable Long organizationId, SubAccountDTO subAccountDTO,
                                                      @ApiIgnore @SortDefault(value = "id",
                                                      direction = Sort.Direction.DESC) PageRequest pageRequest) {
        // Overwrites any organizationId sent as a query parameter, so the lookup is always scoped
        // to the organization in the URL path.
        subAccountDTO.setOrganizationId(organizationId);
        Page<User> subAccountDTOS = subAccountLovService.querySubAccount(subAccountDTO, pageRequest);
        return Results.success(subAccountDTOS);
    }



}
