/*
 * Scheduled job that notifies about RFX headers the repository selects as lacking enough
 * quotations. For each header it sets the status to LACK_QUOTED on the in-memory object, publishes
 * a STATISTICAL_LACK_QUOTED event, sends the lack-quoted message and sets the send flag. After the
 * loop it stores one message mark per header and then writes the send flag back for the same
 * headers.
 */
package org.elvivan.source.rfx.infra.handler;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.apache.commons.collections.CollectionUtils;
import org.hzero.boot.scheduler.infra.annotation.JobHandler;
import org.hzero.boot.scheduler.infra.enums.ReturnT;
import org.hzero.boot.scheduler.infra.handler.IJobHandler;
import org.hzero.boot.scheduler.infra.tool.SchedulerTool;
import org.hzero.core.base.BaseConstants;
import org.springframework.beans.factory.annotation.Autowired;
import org.elvivan.source.rfx.app.service.RfxHeaderService;
import org.elvivan.source.rfx.app.service.common.SendMessageHandle;
import org.elvivan.source.rfx.domain.entity.RfxHeader;
import org.elvivan.source.rfx.domain.repository.RfxHeaderRepository;
import org.elvivan.source.rfx.infra.util.SourceOrderEventSend;
import org.elvivan.source.share.domain.entity.MessageMark;
import org.elvivan.source.share.domain.repository.MessageMarkRepository;

/**
 * <p>
 * 最小报价供应商发的消息
 * </p>
 *
 */
@JobHandler(value = "rfxMinQuotationSupplierHandler")
public class RfxMinQuotationSupplierHandler implements IJobHandler {

    @Autowired
    private RfxHeaderService rfxHeaderService;

    @Autowired
    private RfxHeaderRepository rfxHeaderRepository;

    @Autowired
    private SendMessageHandle mSendMessageHandle;

    @Autowired
    private SourceOrderEventSend sourceOrderEventSend;

    @Autowired
    private MessageMarkRepository messageMarkRepository;

    @Override
    public ReturnT execute(Map<String, String> map, SchedulerTool schedulerTool) {
        List<RfxHeader> rfxHeaderList = this.rfxHeaderRepository.selectMinQuotationSupplierRfxHeader();

        if (CollectionUtils.isEmpty(rfxHeaderList)) {
            return ReturnT.SUCCESS;
        }
        // Marks are collected and saved in one batch after the loop, so an exception partway
        // through leaves no marks or flags stored even though the events and messages for earlier
        // headers were already sent.
        ArrayList<MessageMark> messageMarks = new ArrayList<>();

        rfxHeaderList.forEach(rfxHeader -> {
            // This status is not written back, since the batch update below names only
            // lackQuotedSendFlag. It exists so that the event and message built from this header
            // carry it.
            rfxHeader.setRfxStatus("LACK_QUOTED");
            this.sourceOrderEventSend.sourceOrderEventSend(rfxHeader, "STATISTICAL_LACK_QUOTED");
            this.mSendMessageHandle.sendLackQuotedMessage(rfxHeader);
            // 更新发送状态为已发送
            rfxHeader.setLackQuotedSendFlag(BaseConstants.Flag.YES);
            // Each mark records the tenant, the header id, the type RFX and the template
            // SSRC.RFX_LACK_QUOTED with the yes flag.
            MessageMark messageMark = new MessageMark(rfxHeader.getTenantId(), rfxHeader.getRfxHeaderId(),
                    "RFX", "SSRC.RFX_LACK_QUOTED", BaseConstants.Flag.YES);
            messageMarks.add(messageMark);
        });
        // The marks are inserted first, and the header update that follows writes only
        // lackQuotedSendFlag.
        this.messageMarkRepository.batchInsertSelective(messageMarks);
        // 修改信息
        this.rfxHeaderRepository.batchUpdateOptional(rfxHeaderList, "lackQuotedSendFlag");
        return ReturnT.SUCCESS;
    }
}
