package org.elvivan.source.share.app.service;

import io.choerodon.core.domain.Page;
import io.choerodon.mybatis.pagehelper.domain.PageRequest;

import java.util.Date;

import org.elvivan.source.rfx.api.dto.RfxQuotationLineDTO;
import org.elvivan.source.rfx.domain.entity.RfxHeader;
import org.elvivan.source.rfx.domain.entity.RfxQuotationLine;
import org.elvivan.source.share.api.dto.RoundQuotationLineDTO;
import org.elvivan.source.share.domain.entity.RoundHeader;
import org.elvivan.source.share.domain.entity.SourceTemplate;

/**
 * @Description 轮次service
 */
public interface RoundHeaderService {

    /**
     * 创建轮次头数据
     * @param rfxHeader                   头行数据
     * @param template                    头行数据
     * @return                            轮次头数据
     */
    RoundHeader initRoundHeader(RfxHeader rfxHeader, SourceTemplate template);

    /**
     * 并列招标选择报价清单查询
     * @param pageRequest
     * @param roundHeaderId
     * @param rfxQuotationLine
     */
    Page<RfxQuotationLineDTO> selectAllQuotation(PageRequest pageRequest, Long roundHeaderId, RfxQuotationLine rfxQuotationLine);

    /**
     * 定轮次打分
     *
     * @param organizationId tenantId organizationId
     * @param roundHeaderId  roundHeaderId 轮次头ID
     */
    void roundBeginScore(Long organizationId, Long roundHeaderId);

    /**
     * 定轮次开始发送轮次报价
     * @param organizationId organizationId
     * @param roundHeaderId roundHeaderId
     */
    void beginRoundQuotation(Long organizationId, Long roundHeaderId);

    /**
     * 开启报价
     * @param organizationId organizationId
     * @param roundHeaderId roundHeaderId
     * @param deadlineTime deadlineTime
     * @param quotationRemark quotationRemark
     */
    void startQuotation(Long organizationId, Long roundHeaderId, Date deadlineTime, String quotationRemark);

    /**
     * 截止报价
     * @param organizationId organizationId
     * @param roundHeaderId roundHeaderId
     */
    void endQuotation(Long organizationId, Long roundHeaderId);


    /**
     * 查询该轮次该供应商所有报价
     * @param organizationId
     * @param roundHeaderId
     */
    RoundQuotationLineDTO listAllRoundQuotation(Long organizationId, Long roundHeaderId);
}
