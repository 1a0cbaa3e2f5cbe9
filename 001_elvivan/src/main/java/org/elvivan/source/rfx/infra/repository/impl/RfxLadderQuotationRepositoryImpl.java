/*
 * Reads ladder quotation rows through RfxLadderQuotationMapper, either by a filter entity or by a
 * list of quotation line ids. Two lookups take the same tenant and id list but return different
 * shapes. One returns RfxLadderQuotation entities and the other returns RfxLadderQuotationExpDTO
 * rows. No logic runs here beyond the delegation.
 */
package org.elvivan.source.rfx.infra.repository.impl;

import java.util.List;

import org.hzero.mybatis.base.impl.BaseRepositoryImpl;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Component;
import org.elvivan.source.rfx.api.dto.RfxLadderQuotationExpDTO;
import org.elvivan.source.rfx.domain.entity.RfxLadderQuotation;
import org.elvivan.source.rfx.domain.repository.RfxLadderQuotationRepository;
import org.elvivan.source.rfx.infra.mapper.RfxLadderQuotationMapper;

/**
 * 询价单-阶梯报价表 资源库实现
 *
 */
@Component
public class RfxLadderQuotationRepositoryImpl extends BaseRepositoryImpl<RfxLadderQuotation> implements RfxLadderQuotationRepository {

    @Autowired
    private RfxLadderQuotationMapper ladderQuotationMapper;

    @Override
    public List<RfxLadderQuotation> listLadderInquiryBargain(RfxLadderQuotation rfxLadderQuotation) {
        return this.ladderQuotationMapper.listLadderInquiryBargain(rfxLadderQuotation);
    }

    @Override
    public List<RfxLadderQuotation> selectOpenLadderInquiry(List<Long> quotationLineIdList) {
        return this.ladderQuotationMapper.selectOpenLadderInquiry(quotationLineIdList);
    }

    @Override
    public List<RfxLadderQuotation> ladderQuotationByIds(Long tenantId, List<Long> quotationLineIds) {
        return ladderQuotationMapper.ladderQuotationByIds(tenantId, quotationLineIds);
    }

    @Override
    public List<RfxLadderQuotationExpDTO> ladderQuotationExpByIds(Long tenantId, List<Long> quotationLineIds) {
        return ladderQuotationMapper.ladderQuotationExpByIds(tenantId, quotationLineIds);
    }


}
