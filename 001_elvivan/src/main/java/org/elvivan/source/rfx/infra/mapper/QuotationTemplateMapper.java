/*
 * Declares existence checks for a template's dimensions and details, a release-status update and a
 * filtered template list, on top of generic QuotationTemplate CRUD.
 */
package org.elvivan.source.rfx.infra.mapper;

import io.choerodon.mybatis.common.BaseMapper;

import java.util.List;

import org.elvivan.source.rfx.api.dto.QuotationTemplateQueryDTO;
import org.elvivan.source.rfx.domain.entity.QuotationTemplate;

/**
 * (QuotationTemplate)应用Mapper
 */
public interface QuotationTemplateMapper extends BaseMapper<QuotationTemplate> {


    //判断询价单模板维度是否存在
    int selectQuotationDimension(String quotationTemplateId);

    // 判断询价单模板明细是否存在
    int selectQuotationDetails(String quotationTemplateId);

    // 询价单模板发布更新
    void SingleUpdateTemplateRelease(String quotationTemplateId,
                              String releaseStatus);


    /**
     * The mapped statement reads the properties of the unannotated QuotationTemplateQueryDTO by
     * name. The list is empty, not null, when nothing matches.
     */
    List<QuotationTemplate> listQuotationTemplate(QuotationTemplateQueryDTO convertDto);



}
