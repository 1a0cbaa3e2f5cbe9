/*
 * Offers a read-only, paged listing of quotation detail rows. Request parameters are bound onto a
 * QuotationDetail object that acts as the filter, and that object goes straight to the
 * repository's pageAndSort with no service layer in between.
 */
package org.elvivan.source.rfx.api.controller.v1;

import io.choerodon.core.domain.Page;
import io.choerodon.core.iam.ResourceLevel;
import io.choerodon.mybatis.pagehelper.annotation.SortDefault;
import io.choerodon.mybatis.pagehelper.domain.PageRequest;
import io.choerodon.mybatis.pagehelper.domain.Sort;
import io.choerodon.swagger.annotation.Permission;
import io.swagger.annotations.ApiOperation;

import org.hzero.core.base.BaseController;
import org.hzero.core.util.Results;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.http.ResponseEntity;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RestController;
import org.elvivan.source.rfx.domain.entity.QuotationDetail;
import org.elvivan.source.rfx.domain.repository.QuotationDetailRepository;

import springfox.documentation.annotations.ApiIgnore;

/**
 * 报价明细应用服务
 */
@RestController("quotationDetailController.v1")
@RequestMapping("/v1/{organizationId}/quotation-details")
public class QuotationDetailController extends BaseController {

    @Autowired
    private QuotationDetailRepository quotationDetailRepository;

    @ApiOperation(value = "报价明细列表")
    @Permission(level = ResourceLevel.SITE)
    @GetMapping
    public ResponseEntity<Page<QuotationDetail>> list(QuotationDetail quotationDetail, @ApiIgnore @SortDefault(value = "quotationDetailId", direction = Sort.Direction.DESC) PageRequest pageRequest) {
        Page<QuotationDetail> list = quotationDetailRepository.pageAndSort(pageRequest, quotationDetail);
        return Results.success(list);
    }

}
