/*
 * Repository for QuotationDetail that adds three reads to the inherited CRUD. One lists detail
 * DTOs for a query object, one lists details reached from a SupQuotationDetail, and one finds the
 * QuotationTemplate that owns a given detail. Each takes a whole object as its filter, so the
 * fields a caller fills in decide which rows match.
 */
package org.elvivan.source.rfx.domain.repository;

import java.util.List;

import org.hzero.mybatis.base.BaseRepository;
import org.elvivan.source.rfx.api.dto.QuotationDetailDTO;
import org.elvivan.source.rfx.api.dto.QuotationDetailQueryDTO;
import org.elvivan.source.rfx.domain.entity.QuotationDetail;
import org.elvivan.source.rfx.domain.entity.QuotationTemplate;
import org.elvivan.source.rfx.domain.entity.SupQuotationDetail;

public interface QuotationDetailRepository extends BaseRepository<QuotationDetail> {
    /**
     * 维度范围表
     *
     * @param quotationDetailQueryDTO
     * @return
     */
    List<QuotationDetailDTO> listQuotationDetails(QuotationDetailQueryDTO quotationDetailQueryDTO);

    /**
     * 功能描述: 通过rfxQuotationId查询rfx引用的模板的明细
     * @param supQuotationDetail :
     * @return java.util.List<org.elvivan.source.rfx.api.dto.QuotationDetailDTO>
     */
    List<QuotationDetailDTO> selectByQuotationDetailId(SupQuotationDetail supQuotationDetail);

    /**
     * 通过明细id获取模板信息
     *
     * @return
     */
    QuotationTemplate selectQuotationTemplate(QuotationDetail quotationDetail);
}
