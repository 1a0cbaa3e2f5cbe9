package org.elvivan.source.rfx.domain.repository;

import java.util.List;

import org.hzero.mybatis.base.BaseRepository;
import org.elvivan.source.rfx.api.dto.RfxLadderQuotationExpDTO;
import org.elvivan.source.rfx.domain.entity.RfxLadderQuotation;

/**
 * 询价阶梯报价资源库
 */
public interface RfxLadderQuotationRepository extends BaseRepository<RfxLadderQuotation> {

    /**
     * 查询招投标处阶梯报价
     * @param rfxLadderQuotation 询价阶梯报价头LIST
     * @return List<RfxLadderQuotation>
     */
    List<RfxLadderQuotation> listLadderInquiryBargain(RfxLadderQuotation rfxLadderQuotation);

    /**
     * 查询是否存在阶梯报价
     * @param rfxHeaderIds 询价头id列表
     * @return List<RfxLadderQuotation>
     */
    List<RfxLadderQuotation> selectOpenLadderInquiry(List<Long> rfxHeaderIds);

    /**
     * 根据报价ID获取行信息
     * @param tenantId
     * @param ladderQuotationIds 阶梯报价表ID
     * @return
     */
    List<RfxLadderQuotation> ladderQuotationByIds(Long tenantId,List<Long> ladderQuotationIds);

    /**
     * 根据ID获取阶梯报价头信息
     * @param tenantId
     * @param ladderQuotationIds 报价头ID
     * @return
     */
    List<RfxLadderQuotationExpDTO> ladderQuotationExpByIds(Long tenantId,List<Long> ladderQuotationIds);
}
