/*
 * Serves create, detail, update, delete and paged listing of QuotationColumnCmptTl rows under
 * /v1/quotation-column-cmpt-tls. Each handler passes the request entity straight to
 * QuotationColumnCmptTlRepository. For the GET handlers, query parameters bind onto an entity that
 * also serves as the filter, while create, update and remove take a JSON body. Creates are
 * validated first, and updates and deletes check the body's security token before anything is
 * written.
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
import org.elvivan.source.share.domain.entity.QuotationColumnCmptTl;
import org.elvivan.source.share.domain.repository.QuotationColumnCmptTlRepository;

import springfox.documentation.annotations.ApiIgnore;

@RestController("quotationColumnCmptTlController.v1")
@RequestMapping("/v1/quotation-column-cmpt-tls")
public class QuotationColumnCmptTlController extends BaseController {

    /**
     * Sole dependency and the only shared state; every handler reads or writes through it with no
     * service layer in between.
     */
    @Autowired
    private QuotationColumnCmptTlRepository quotationColumnCmptTlRepository;

    @ApiOperation(value = "报价模板自定义列-组件属性多语言表列表")
    @Permission(level = ResourceLevel.ORGANIZATION)
    @GetMapping
    public ResponseEntity<Page<QuotationColumnCmptTl>> list(QuotationColumnCmptTl quotationColumnCmptTl,
                                                  @ApiIgnore @SortDefault(value = "quotationColumnCmptId",
                                                          direction = Sort.Direction.DESC) PageRequest pageRequest) {
        // Non-null fields bound from the query string act as equality filters. When the caller
        // sends no sort, @SortDefault orders rows by quotationColumnCmptId descending.
        Page<QuotationColumnCmptTl> list = quotationColumnCmptTlRepository.pageAndSort(pageRequest, quotationColumnCmptTl);
        return Results.success(list);
    }

    @ApiOperation(value = "报价模板自定义列-组件属性多语言表明细")
    @Permission(level = ResourceLevel.ORGANIZATION)
    @GetMapping(value = "/{quotationColumnCmptId}")
    public ResponseEntity<QuotationColumnCmptTl> detail(@PathVariable Long quotationColumnCmptId, QuotationColumnCmptTl quotationColumnCmptTl) {
        // id and language are the key: the row of the language asked for (lang), or of the id's only language,
        // or else of the caller's language
        quotationColumnCmptTl.setQuotationColumnCmptId(quotationColumnCmptId);
        // The count runs only when lang is absent, because && short-circuits. Example: id 7 stored
        // in zh_CN and en_US with no lang gives a count of 2, so the caller's language picks one
        // row. With a count of 1, lang stays null and id alone is enough for selectOne.
        if (quotationColumnCmptTl.getLang() == null && quotationColumnCmptTlRepository.selectCount(quotationColumnCmptTl) > 1) {
            quotationColumnCmptTl.setLang(DetailsHelper.getUserDetails().getLanguage());
        }
        // Rebinds the variable to the row found, so the response carries the stored record rather
        // than the request's filter object.
        quotationColumnCmptTl = quotationColumnCmptTlRepository.selectOne(quotationColumnCmptTl);
        return Results.success(quotationColumnCmptTl);
    }

    @ApiOperation(value = "创建报价模板自定义列-组件属性多语言表")
    @Permission(level = ResourceLevel.ORGANIZATION)
    @PostMapping
    public ResponseEntity<QuotationColumnCmptTl> create(@RequestBody QuotationColumnCmptTl quotationColumnCmptTl) {
        // Runs bean validation on the body and throws on any violation, so nothing is inserted for
        // invalid input.
        validObject(quotationColumnCmptTl);
        // Selective insert writes only non-null fields. The same object is returned, so anything
        // the insert sets on it reaches the caller.
        quotationColumnCmptTlRepository.insertSelective(quotationColumnCmptTl);
        return Results.success(quotationColumnCmptTl);
    }

    @ApiOperation(value = "修改报价模板自定义列-组件属性多语言表")
    @Permission(level = ResourceLevel.ORGANIZATION)
    @PutMapping
    public ResponseEntity<QuotationColumnCmptTl> update(@RequestBody QuotationColumnCmptTl quotationColumnCmptTl) {
        // Throws if the body's security token does not match the record, which happens before the
        // update so a failed check writes nothing.
        SecurityTokenHelper.validToken(quotationColumnCmptTl);
        // Null fields in the body leave their stored columns unchanged, so a partial body updates
        // only what it carries.
        quotationColumnCmptTlRepository.updateByPrimaryKeySelective(quotationColumnCmptTl);
        return Results.success(quotationColumnCmptTl);
    }

    @ApiOperation(value = "删除报价模板自定义列-组件属性多语言表")
    @Permission(level = ResourceLevel.ORGANIZATION)
    @DeleteMapping
    public ResponseEntity<?> remove(@RequestBody QuotationColumnCmptTl quotationColumnCmptTl) {
        SecurityTokenHelper.validToken(quotationColumnCmptTl);
        // The row is chosen by the body's primary key fields, after the same token check as
        // update.
        quotationColumnCmptTlRepository.deleteByPrimaryKey(quotationColumnCmptTl);
        return Results.success();
    }

}
