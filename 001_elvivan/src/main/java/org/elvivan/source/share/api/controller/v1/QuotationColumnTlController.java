/*
 * Serves create, detail, update, delete and paged listing of QuotationColumnTl rows under
 * /v1/quotation-column-tls, with QuotationColumnTlRepository as the only collaborator. Reads bind
 * query parameters onto the entity and use it as the filter, while writes take the entity as a
 * JSON body. Creates pass validation before the insert, and updates and deletes pass a
 * security-token check before touching the table.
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
import org.elvivan.source.share.domain.entity.QuotationColumnTl;
import org.elvivan.source.share.domain.repository.QuotationColumnTlRepository;

import springfox.documentation.annotations.ApiIgnore;

@RestController("quotationColumnTlController.v1")
@RequestMapping("/v1/quotation-column-tls")
public class QuotationColumnTlController extends BaseController {

    /**
     * Single injected dependency; no other state is held between requests.
     */
    @Autowired
    private QuotationColumnTlRepository quotationColumnTlRepository;

    @ApiOperation(value = "报价模板自定义列多语言表列表")
    @Permission(level = ResourceLevel.ORGANIZATION)
    @GetMapping
    public ResponseEntity<Page<QuotationColumnTl>> list(QuotationColumnTl quotationColumnTl,
                                                  @ApiIgnore @SortDefault(value = "quotationColumnId",
                                                          direction = Sort.Direction.DESC) PageRequest pageRequest) {
        // Any non-null bound field narrows the page. Without an explicit sort, rows come highest
        // quotationColumnId first.
        Page<QuotationColumnTl> list = quotationColumnTlRepository.pageAndSort(pageRequest, quotationColumnTl);
        return Results.success(list);
    }

    @ApiOperation(value = "报价模板自定义列多语言表明细")
    @Permission(level = ResourceLevel.ORGANIZATION)
    @GetMapping(value = "/{quotationColumnId}")
    public ResponseEntity<QuotationColumnTl> detail(@PathVariable Long quotationColumnId, QuotationColumnTl quotationColumnTl) {
        // id and language are the key: the row of the language asked for (lang), or of the id's only language,
        // or else of the caller's language
        quotationColumnTl.setQuotationColumnId(quotationColumnId);
        // Example: id 12 stored in two languages with no lang requested gives a count of 2, so the
        // user's language is set and selectOne sees at most one row. Lang is left null for a
        // single stored language or when lang was given, and the count query is then skipped.
        if (quotationColumnTl.getLang() == null && quotationColumnTlRepository.selectCount(quotationColumnTl) > 1) {
            quotationColumnTl.setLang(DetailsHelper.getUserDetails().getLanguage());
        }
        // The response holds the row read back, not the bound request object.
        quotationColumnTl = quotationColumnTlRepository.selectOne(quotationColumnTl);
        return Results.success(quotationColumnTl);
    }

    @ApiOperation(value = "创建报价模板自定义列多语言表")
    @Permission(level = ResourceLevel.ORGANIZATION)
    @PostMapping
    public ResponseEntity<QuotationColumnTl> create(@RequestBody QuotationColumnTl quotationColumnTl) {
        // Validation failure throws here, before any insert.
        validObject(quotationColumnTl);
        // Only non-null fields are written, and the same object is returned to the caller.
        quotationColumnTlRepository.insertSelective(quotationColumnTl);
        return Results.success(quotationColumnTl);
    }

    @ApiOperation(value = "修改报价模板自定义列多语言表")
    @Permission(level = ResourceLevel.ORGANIZATION)
    @PutMapping
    public ResponseEntity<QuotationColumnTl> update(@RequestBody QuotationColumnTl quotationColumnTl) {
        // Checked before the update; a mismatch throws and the row stays untouched.
        SecurityTokenHelper.validToken(quotationColumnTl);
        // Selective update keeps stored values for fields the body leaves null.
        quotationColumnTlRepository.updateByPrimaryKeySelective(quotationColumnTl);
        return Results.success(quotationColumnTl);
    }

    @ApiOperation(value = "删除报价模板自定义列多语言表")
    @Permission(level = ResourceLevel.ORGANIZATION)
    @DeleteMapping
    public ResponseEntity<?> remove(@RequestBody QuotationColumnTl quotationColumnTl) {
        SecurityTokenHelper.validToken(quotationColumnTl);
        // Deletes by the body's primary key once the token check has passed.
        quotationColumnTlRepository.deleteByPrimaryKey(quotationColumnTl);
        return Results.success();
    }

}
