package org.elvivan.source.rfx.app.service;

import java.util.List;

import org.elvivan.source.rfx.domain.entity.RfxLadderInquiry;

/**
 * 询价行阶梯报价信息应用服务
 *
 */
public interface RfxLadderInquiryService {

    /**
     * 询价行阶梯报价信息新增或更新
     * @param organizationId 租户
     * @param rfxHeaderId 询价单头
     * @param rfxLadderInquiryList 询价单阶梯询价
     */
    List<RfxLadderInquiry> createOrUpdateLadderInquiry(Long organizationId, Long rfxHeaderId, List<RfxLadderInquiry> rfxLadderInquiryList);
}
