/*
 * Offers list, detail, create, update and delete endpoints for SupQuoColumnAttr records, calling
 * SupQuoColumnAttrRepository directly with no service layer. The URL carries no organization
 * segment. List and detail take the tenant from the logged-in user's details instead. Create runs
 * object validation before inserting. Update and delete first check the entity's security token
 * and then act by primary key.
 */
package org.elvivan.source.share.api.controller.v1;

import io.choerodon.core.domain.Page;
import io.choerodon.core.iam.ResourceLevel;
import io.choerodon.core.oauth.DetailsHelper;
import io.choerodon.mybatis.pagehelper.annotation.SortDefault;
import io.choerodon.mybatis.pagehelper.domain.PageRequest;
import io.choerodon.mybatis.pagehelper.domain.Sort;
import io.choerodon.swagger.annotation.Permission;
import io.swagger.annotations.ApiOperation;

import java.util.Objects;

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
import org.elvivan.source.share.domain.entity.SupQuoColumnAttr;
import org.elvivan.source.share.domain.repository.SupQuoColumnAttrRepository;

import springfox.documentation.annotations.ApiIgnore;

@RestController("supQuoColumnAttrController.v1")
@RequestMapping("/v1/sup-quo-column-attrs")
public class SupQuoColumnAttrController extends BaseController {

    /**
     * Repository used for every operation in this controller, including paging, key lookup and
     * selective writes.
     */
    @Autowired
    private SupQuoColumnAttrRepository supQuoColumnAttrRepository;

    @ApiOperation(value = "供应商报价明细列输入值表列表")
    @Permission(level = ResourceLevel.ORGANIZATION)
    @GetMapping
    public ResponseEntity<Page<SupQuoColumnAttr>> list(SupQuoColumnAttr supQuoColumnAttr, @ApiIgnore @SortDefault(value = "supQuoColumnAttrId",
            direction = Sort.Direction.DESC) PageRequest pageRequest) {
        // Replaces any tenantId bound from the query with the current user's tenant. For example,
        // a user of tenant 7 who sends tenantId=9 still gets only tenant 7 rows.
        supQuoColumnAttr.setTenantId(DetailsHelper.getUserDetails().getTenantId());
        Page<SupQuoColumnAttr> list = supQuoColumnAttrRepository.pageAndSort(pageRequest, supQuoColumnAttr);
        return Results.success(list);
    }

    @ApiOperation(value = "供应商报价明细列输入值表明细")
    @Permission(level = ResourceLevel.ORGANIZATION)
    @GetMapping("/{supQuoColumnAttrId}")
    public ResponseEntity<SupQuoColumnAttr> detail(@PathVariable Long supQuoColumnAttrId) {
        SupQuoColumnAttr supQuoColumnAttr = supQuoColumnAttrRepository.selectByPrimaryKey(supQuoColumnAttrId);
        // A row that exists but belongs to another tenant is treated like a missing row. The
        // caller gets a success response with a null body, not an error, in both cases.
        if (supQuoColumnAttr != null && !Objects.equals(DetailsHelper.getUserDetails().getTenantId(), supQuoColumnAttr.getTenantId())) {
            supQuoColumnAttr = null;
        }
        return Results.success(supQuoColumnAttr);
    }

    @ApiOperation(value = "创建供应商报价明细列输入值表")
    @Permission(level = ResourceLevel.ORGANIZATION)
    @PostMapping
    public ResponseEntity<SupQuoColumnAttr> create(@RequestBody SupQuoColumnAttr supQuoColumnAttr) {
        // Checks the entity against its declared validation constraints and throws before anything
        // is written if one fails.
        validObject(supQuoColumnAttr);
        // Selective insert writes only the non-null fields. The same instance is returned in the
        // response.
        supQuoColumnAttrRepository.insertSelective(supQuoColumnAttr);
        return Results.success(supQuoColumnAttr);
    }

    @ApiOperation(value = "修改供应商报价明细列输入值表")
    @Permission(level = ResourceLevel.ORGANIZATION)
    @PutMapping
    public ResponseEntity<SupQuoColumnAttr> update(@RequestBody SupQuoColumnAttr supQuoColumnAttr) {
        // The token carried in the body must check out before the update runs. The update is
        // selective, so fields left null keep their stored values.
        SecurityTokenHelper.validToken(supQuoColumnAttr);
        supQuoColumnAttrRepository.updateByPrimaryKeySelective(supQuoColumnAttr);
        return Results.success(supQuoColumnAttr);
    }

    @ApiOperation(value = "删除供应商报价明细列输入值表")
    @Permission(level = ResourceLevel.ORGANIZATION)
    @DeleteMapping
    public ResponseEntity<?> remove(@RequestBody SupQuoColumnAttr supQuoColumnAttr) {
        // Same token check as update; the row is then removed by the primary key taken from the
        // request body.
        SecurityTokenHelper.validToken(supQuoColumnAttr);
        supQuoColumnAttrRepository.deleteByPrimaryKey(supQuoColumnAttr);
        return Results.success();
    }

}
