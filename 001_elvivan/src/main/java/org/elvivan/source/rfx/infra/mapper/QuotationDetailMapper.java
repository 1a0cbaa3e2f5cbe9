/*
 * Reads quotation detail rows and a template found from a detail, on top of generic
 * QuotationDetail CRUD.
 */
package org.elvivan.source.rfx.infra.mapper;

import io.choerodon.mybatis.common.BaseMapper;

import java.util.List;

import org.elvivan.source.rfx.api.dto.QuotationDetailDTO;
import org.elvivan.source.rfx.api.dto.QuotationDetailQueryDTO;
import org.elvivan.source.rfx.domain.entity.QuotationDetail;
import org.elvivan.source.rfx.domain.entity.QuotationTemplate;
import org.elvivan.source.rfx.domain.entity.SupQuotationDetail;

/**
 * (QuotationDetail)应用Mapper
 */
public interface QuotationDetailMapper extends BaseMapper<QuotationDetail> {


    /**
     * The mapped statement reads the properties of the unannotated query DTO directly by name.
     */
    List<QuotationDetailDTO> listQuotationDetails(QuotationDetailQueryDTO quotationDetailQueryDTO);

    /**
     * Takes a SupQuotationDetail but returns QuotationDetailDTO rows. The statement reads the
     * supplier detail's properties by name.
     */
    List<QuotationDetailDTO> selectByQuotationDetailId(SupQuotationDetail supQuotationDetail);

    /**
     * Returns one template, or null if none matches. More than one row makes MyBatis throw.
     */
    QuotationTemplate selectQuotationTemplate(QuotationDetail quotationDetail);
}
