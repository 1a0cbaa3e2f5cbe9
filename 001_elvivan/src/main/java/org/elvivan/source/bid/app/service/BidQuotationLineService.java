package org.elvivan.source.bid.app.service;

import io.choerodon.core.domain.Page;
import io.choerodon.mybatis.pagehelper.domain.PageRequest;

import java.util.List;

import org.elvivan.source.bid.api.dto.BidQuotationLineDTO;
import org.elvivan.source.bid.domain.entity.BidQuotationLine;

/**
 * (BidQuotationLine)应用服务
 *
 */
public interface BidQuotationLineService {

    /**
     * 行放弃/取消放弃
     * @param organizationId 组织Id
     * @param lineDTO 数据
     */
    void rowAbandon(Long organizationId, BidQuotationLine lineDTO);

    /**
     * 根据quotationHeaderId查询当前供应商所有行并修改为未放弃的状态
     * @param quotationHeaderId
     */
    void revokeAbandon(Long quotationHeaderId);

    /**
     *  供应商报价
     */
    Page<BidQuotationLineDTO> selectItemsBySectionIdAndQuoHeaderId(Long tenantId, Long bidHeaderId, Long sectionId, Long quotationHeaderId, PageRequest pageRequest);


    /**
     * 评标邀请供应商并不直接报价直接修改quotationStatus和quotationHeader的总价
     * @param bidQuotationLines
     */
    void quotationHeaderEvaluateSave(List<BidQuotationLine> bidQuotationLines);

}
