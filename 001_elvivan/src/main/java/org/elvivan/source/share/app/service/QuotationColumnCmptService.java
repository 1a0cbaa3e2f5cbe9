package org.elvivan.source.share.app.service;

import java.util.List;

import org.elvivan.source.share.domain.entity.QuotationColumnCmpt;

/**
 * 报价字段组件对照表应用服务
 *
 */
public interface QuotationColumnCmptService {

    /**
     * 批量查询组件值集
     *
     * @param organizationId 租户id
     * @param headerId       头ID
     * @return 报价字段组件对照表列表
     */
    List<QuotationColumnCmpt> listQuotationColumnCmpt(Long organizationId, Long headerId);


}
