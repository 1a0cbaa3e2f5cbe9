/*
 * Backs quotation template persistence by forwarding calls to QuotationTemplateMapper, with the
 * generic CRUD coming from BaseRepositoryImpl. The template listing is paged and sorted by running
 * the mapper query inside PageHelper.doPageAndSort. The other methods pass a String template id
 * and return the mapper's result unchanged.
 */
package org.elvivan.source.rfx.infra.repository.impl;

import io.choerodon.core.domain.Page;
import io.choerodon.mybatis.pagehelper.PageHelper;
import io.choerodon.mybatis.pagehelper.domain.PageRequest;

import org.hzero.mybatis.base.impl.BaseRepositoryImpl;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Component;
import org.elvivan.source.rfx.api.dto.QuotationTemplateQueryDTO;
import org.elvivan.source.rfx.domain.entity.QuotationTemplate;
import org.elvivan.source.rfx.domain.repository.QuotationTemplateRepository;
import org.elvivan.source.rfx.infra.mapper.QuotationTemplateMapper;

@Component
public class QuotationTemplateRepositoryImpl extends BaseRepositoryImpl<QuotationTemplate> implements QuotationTemplateRepository {

    /**
     * This field is package-private, unlike the private mappers in the sibling repositories.
     */
    @Autowired
    QuotationTemplateMapper quotationTemplateMapper;

    /**
     * Returns the mapper's int result unchanged for the given template id, which is taken as a
     * String here rather than a Long.
     */
    @Override
    public int selectQuotationDimension(String templateId) {
        return  quotationTemplateMapper.selectQuotationDimension(templateId);
    }

    @Override
    public int selectQuotationDetails(String templateId) {
        return quotationTemplateMapper.selectQuotationDetails(templateId);
    }

    /**
     * Passes the id and the target status to a single mapper update and returns nothing, so the
     * caller cannot see how many rows changed.
     */
    @Override
    public void SingleUpdateTemplateRelease(String templateId,String templateStatus) {
         quotationTemplateMapper.SingleUpdateTemplateRelease(templateId, templateStatus);
    }

    /**
     * Takes the query before the page request, the reverse of the argument order in the other
     * paged methods.
     */
    @Override
    public Page<QuotationTemplate> pageQuotationTemplate(QuotationTemplateQueryDTO quotationTemplate,
                                                       PageRequest pageRequest) {
        return PageHelper.doPageAndSort(pageRequest, () -> quotationTemplateMapper.listQuotationTemplate(quotationTemplate));
    }


}
