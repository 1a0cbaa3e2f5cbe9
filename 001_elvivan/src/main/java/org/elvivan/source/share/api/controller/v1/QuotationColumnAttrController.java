/*
 * Provides CRUD for quotation template column-attribute links, mapped under
 * /v1/quotation-column-attrs with no organization segment. Reads therefore take the tenant from
 * the signed-in user's details: the list forces it onto the filter, and the detail hides rows of
 * other tenants. Writes go straight to QuotationColumnAttrRepository, with bean validation on
 * create and a security-token check on update and delete.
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
import org.elvivan.source.share.domain.entity.QuotationColumnAttr;
import org.elvivan.source.share.domain.repository.QuotationColumnAttrRepository;

import springfox.documentation.annotations.ApiIgnore;

/**
 * (QuotationColumnAttr)表控制层
 *
 */
@RestController("quotationColumnAttrController.v1")
@RequestMapping("/v1/quotation-column-attrs")
public class QuotationColumnAttrController extends BaseController {

    /**
     * Used directly by every endpoint. There is no service layer, so paging, inserts and deletes
     * are the repository's generic operations.
     */
    @Autowired
    private QuotationColumnAttrRepository quotationColumnAttrRepository;

    @ApiOperation(value = "报价模板配置项-列属性-关系表 列表")
    @Permission(level = ResourceLevel.ORGANIZATION)
    @GetMapping
    public ResponseEntity<Page<QuotationColumnAttr>> list(QuotationColumnAttr quotationColumnAttr, @ApiIgnore @SortDefault(value = "quotationColumnAttrId",
            direction = Sort.Direction.DESC) PageRequest pageRequest) {
        // Replaces any tenantId sent as a query parameter with the current user's tenant, so the
        // query filters on the caller's own tenant whatever the request contains.
        quotationColumnAttr.setTenantId(DetailsHelper.getUserDetails().getTenantId());
        // The bound entity is the query example. With no client sort, rows come back by
        // quotationColumnAttrId descending.
        Page<QuotationColumnAttr> list = quotationColumnAttrRepository.pageAndSort(pageRequest, quotationColumnAttr);
        return Results.success(list);
    }

    @ApiOperation(value = "报价模板配置项-列属性-关系表 明细")
    @Permission(level = ResourceLevel.ORGANIZATION)
    @GetMapping("/{quotationColumnAttrId}")
    public ResponseEntity<QuotationColumnAttr> detail(@PathVariable Long quotationColumnAttrId) {
        QuotationColumnAttr quotationColumnAttr = quotationColumnAttrRepository.selectByPrimaryKey(quotationColumnAttrId);
        // The check uses the current user rather than a path value. A row of tenant 5 requested by
        // a user of tenant 3 comes back as null, just like a missing id.
        if (quotationColumnAttr != null && !Objects.equals(DetailsHelper.getUserDetails().getTenantId(), quotationColumnAttr.getTenantId())) {
            quotationColumnAttr = null;
        }
        return Results.success(quotationColumnAttr);
    }

    @ApiOperation(value = "创建报价模板配置项-列属性-关系表 ")
    @Permission(level = ResourceLevel.ORGANIZATION)
    @PostMapping
    public ResponseEntity<QuotationColumnAttr> create(@RequestBody QuotationColumnAttr quotationColumnAttr) {
        // Constraint validation runs before the insert. A violation stops the request before
        // anything is written.
        validObject(quotationColumnAttr);
        // The tenant is not set here, so the row is stored with whatever tenantId the body
        // carries. Only non-null fields are written.
        quotationColumnAttrRepository.insertSelective(quotationColumnAttr);
        return Results.success(quotationColumnAttr);
    }

    @ApiOperation(value = "修改报价模板配置项-列属性-关系表 ")
    @Permission(level = ResourceLevel.ORGANIZATION)
    @PutMapping
    public ResponseEntity<QuotationColumnAttr> update(@RequestBody QuotationColumnAttr quotationColumnAttr) {
        // The entity's security token is checked before the write, so a body whose token does not
        // match is rejected before the update.
        SecurityTokenHelper.validToken(quotationColumnAttr);
        // The selective update keeps stored values for fields left null in the body.
        quotationColumnAttrRepository.updateByPrimaryKeySelective(quotationColumnAttr);
        return Results.success(quotationColumnAttr);
    }

    @ApiOperation(value = "删除报价模板配置项-列属性-关系表 ")
    @Permission(level = ResourceLevel.ORGANIZATION)
    @DeleteMapping
    public ResponseEntity<?> remove(@RequestBody QuotationColumnAttr quotationColumnAttr) {
        SecurityTokenHelper.validToken(quotationColumnAttr);
        // Deletes by the primary key from the body after the token check. The response body is
        // empty.
        quotationColumnAttrRepository.deleteByPrimaryKey(quotationColumnAttr);
        return Results.success();
    }

}
