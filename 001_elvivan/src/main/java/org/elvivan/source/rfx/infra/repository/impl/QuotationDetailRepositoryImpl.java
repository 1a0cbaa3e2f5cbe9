/*
 * Repository for QuotationDetail that inherits generic CRUD from BaseRepositoryImpl and adds three
 * queries, each handing its argument straight to QuotationDetailMapper and returning the mapper's
 * result untouched. They list detail DTOs matching a query DTO, fetch detail DTOs for a
 * SupQuotationDetail, and fetch the QuotationTemplate tied to a QuotationDetail.
 */
package org.elvivan.source.rfx.infra.repository.impl;

import java.util.List;

import org.hzero.mybatis.base.impl.BaseRepositoryImpl;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Component;
import org.elvivan.source.rfx.api.dto.QuotationDetailDTO;
import org.elvivan.source.rfx.api.dto.QuotationDetailQueryDTO;
import org.elvivan.source.rfx.domain.entity.QuotationDetail;
import org.elvivan.source.rfx.domain.entity.QuotationTemplate;
import org.elvivan.source.rfx.domain.entity.SupQuotationDetail;
import org.elvivan.source.rfx.domain.repository.QuotationDetailRepository;
import org.elvivan.source.rfx.infra.mapper.QuotationDetailMapper;

/**
 * 报价明细头Repository实现
 *
 */
@Component
public class QuotationDetailRepositoryImpl extends BaseRepositoryImpl<QuotationDetail> implements QuotationDetailRepository {

    /**
     * Field-injected mapper that runs all three custom queries.
     */
    @Autowired
    private QuotationDetailMapper quotationDetailMapper;

    @Override
    public List<QuotationDetailDTO> listQuotationDetails(QuotationDetailQueryDTO queryDTO) {
        return quotationDetailMapper.listQuotationDetails(queryDTO);
    }

    @Override
    public List<QuotationDetailDTO> selectByQuotationDetailId(SupQuotationDetail supQuotationDetail) {
        // Takes a whole SupQuotationDetail instead of an id, so which of its fields filter the
        // lookup is decided by the mapper's query, and a list comes back.
        return quotationDetailMapper.selectByQuotationDetailId(supQuotationDetail);
    }

    @Override
    public QuotationTemplate selectQuotationTemplate(QuotationDetail quotationDetail) {
        // The QuotationDetail entity serves as the parameter object for a single QuotationTemplate
        // result.
        return quotationDetailMapper.selectQuotationTemplate(quotationDetail);
    }
}
