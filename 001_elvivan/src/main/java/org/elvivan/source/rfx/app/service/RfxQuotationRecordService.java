/*
 * Declares the quotation record operations of an RFX: a paged record list for one header, and the
 * record history and rank data for one line item. It also takes a header's updated quotation
 * lines, line items and source template, sends messages about the update, and returns rank data.
 * All lookups are keyed by the RFX header id, with tenant id and line item id narrowing history
 * and rank.
 */
package org.elvivan.source.rfx.app.service;

import io.choerodon.core.domain.Page;
import io.choerodon.mybatis.pagehelper.domain.PageRequest;

import java.util.List;

import org.elvivan.source.rfx.api.dto.QuotationRankDTO;
import org.elvivan.source.rfx.api.dto.RfxQuotationRecordDTO;
import org.elvivan.source.rfx.domain.entity.RfxLineItem;
import org.elvivan.source.rfx.domain.entity.RfxQuotationLine;
import org.elvivan.source.rfx.domain.entity.RfxQuotationRecord;
import org.elvivan.source.share.domain.entity.SourceTemplate;

public interface RfxQuotationRecordService {

    /**
     * 分页查询报价记录
     * @param pageRequest
     * @param rfxHeaderId
     * @return
     */
    Page<RfxQuotationRecordDTO> selectQuotationRecord(PageRequest pageRequest, Long rfxHeaderId);
    /**
     * 查询报价记录历史
     * @param tenantId
     * @param rfxHeaderId
     * @param rfxLineItemId
     * @return
     */
    List<RfxQuotationRecord> selectQuotationHistory(Long tenantId, Long rfxHeaderId, Long rfxLineItemId);

    /**
     * 获取询价行报价排名数据
     * @param tenantId
     * @param rfxHeaderId
     * @param rfxLineItemId
     * @return
     */
    List<QuotationRankDTO> selectQuotationRank(Long tenantId, Long rfxHeaderId, Long rfxLineItemId);

    /**
     * 发送消息,询价有报价员更新报价时产生记录
     * @param tenantId
     * @param rfxHeaderId
     * @param sourceTemplate
     * @param quotationLineList
     * @param rfxLineItemList
     * @return
     */
    List<QuotationRankDTO> sendMessageByUpdateQuotations(Long tenantId, Long rfxHeaderId, SourceTemplate sourceTemplate, List<RfxQuotationLine> quotationLineList, List<RfxLineItem> rfxLineItemList);
}
