/*
 * Reads and batch-updates the component attributes of a quotation template custom column. Listing
 * goes through QuotationColumnCmptService with the path organization and column ids. Updates skip
 * the service and write through QuotationColumnCmptRepository after each row's token check.
 */
package org.elvivan.source.share.api.controller.v1;

import io.choerodon.core.iam.ResourceLevel;
import io.choerodon.swagger.annotation.Permission;
import io.swagger.annotations.ApiOperation;

import java.util.List;

import org.hzero.core.base.BaseController;
import org.hzero.core.util.Results;
import org.hzero.mybatis.helper.SecurityTokenHelper;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.http.ResponseEntity;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.PathVariable;
import org.springframework.web.bind.annotation.PutMapping;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RestController;
import org.elvivan.source.share.app.service.QuotationColumnCmptService;
import org.elvivan.source.share.domain.entity.QuotationColumnCmpt;
import org.elvivan.source.share.domain.repository.QuotationColumnCmptRepository;

/**
 * (QuotationColumnCmpt)表控制层
 *
 */
@RestController("quotationColumnCmptController.v1")
@RequestMapping("/v1/{organizationId}/quotation-column-cmpts")
public class QuotationColumnCmptController extends BaseController {

    @Autowired
    private QuotationColumnCmptRepository quotationColumnCmptRepository;
    
    /**
     * Used only for reading; writes go through the repository field above.
     */
    @Autowired
    private QuotationColumnCmptService quotationColumnCmptService;

    @ApiOperation(value = "报价模板自定义列-组件属性表列表")
    @Permission(level = ResourceLevel.ORGANIZATION)
    @GetMapping("/{quotationColumnId}")
    public ResponseEntity<List<QuotationColumnCmpt>> listQuotationColumnCmpt(@PathVariable Long organizationId, @PathVariable Long quotationColumnId) {
        // The path id is the column id, not a component id, so one call returns the component rows
        // for that column within the path organization.
        return Results.success(quotationColumnCmptService.listQuotationColumnCmpt(organizationId, quotationColumnId));
    }
    
    
    @ApiOperation(value = "修改报价模板自定义列-组件属性表")
    @Permission(level = ResourceLevel.ORGANIZATION)
    @PutMapping("/update")
    public ResponseEntity<Void> updateQuotationColumnCmpts(@PathVariable Long organizationId, @RequestBody List<QuotationColumnCmpt> quotationColumnCmpts) {
        // Every row's token is checked before any write, so one bad row rejects the whole batch
        // before the update starts.
        for (QuotationColumnCmpt quotationColumnCmpt : quotationColumnCmpts) {
            SecurityTokenHelper.validToken(quotationColumnCmpt);
        }
        // This is the non-selective batch form, so null fields in a row overwrite stored values,
        // unlike the selective updates in the other controllers.
        quotationColumnCmptRepository.batchUpdateByPrimaryKey(quotationColumnCmpts);
        // Returns an empty success body. The path organizationId is not used in this method.
        return Results.success();
    }

}
