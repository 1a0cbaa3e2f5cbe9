/*
 * Scheduled job that sends the expert message for RFX headers still in SCORING that have no record
 * of one. It loads the headers the repository selects as invalid, then the sent messages for
 * template SSRC.RFX_EVALUATE.EMAIL, parses their send arguments into SendMsgDTOs, and matches
 * headers against those records.
 */
package org.elvivan.source.rfx.infra.handler;

import com.alibaba.fastjson.JSON;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

import org.apache.commons.collections.CollectionUtils;
import org.hzero.boot.scheduler.infra.annotation.JobHandler;
import org.hzero.boot.scheduler.infra.enums.ReturnT;
import org.hzero.boot.scheduler.infra.handler.IJobHandler;
import org.hzero.boot.scheduler.infra.tool.SchedulerTool;
import org.hzero.message.domain.entity.Message;
import org.hzero.message.domain.repository.MessageRepository;
import org.hzero.mybatis.domian.Condition;
import org.hzero.mybatis.util.Sqls;
import org.springframework.beans.factory.annotation.Autowired;
import org.elvivan.source.rfx.app.service.common.SendMessageHandle;
import org.elvivan.source.rfx.domain.entity.RfxHeader;
import org.elvivan.source.rfx.domain.repository.RfxHeaderRepository;
import org.elvivan.source.share.api.dto.SendMsgDTO;

@JobHandler(value = "rfxHeaderHandler")
public class RfxHeaderHandler implements IJobHandler {

    @Autowired
    private RfxHeaderRepository rfxHeaderRepository;

    @Autowired
    private SendMessageHandle sendMessageHandle;

    @Autowired
    private MessageRepository messageRepository;

    @Override
    public ReturnT execute(Map<String, String> map, SchedulerTool schedulerTool) {

        List<RfxHeader> rfxHeaderList = this.rfxHeaderRepository.selectInvalidRfxHeaders(new RfxHeader(Integer.valueOf(1)));
        // An empty header list ends the job before the message table is read.
        if (CollectionUtils.isEmpty(rfxHeaderList)) {
            return ReturnT.SUCCESS;
        }

        // Only messages flagged as sent with the evaluation email template are read, and the
        // filter does not narrow by tenant or header.
        List<Message> messageList = this.messageRepository.selectByCondition(Condition.builder(Message.class).andWhere(Sqls.custom()
                .andEqualTo("templateCode", "SSRC.RFX_EVALUATE.EMAIL")
                .andEqualTo("sendFlag", 1)).build());

        List<SendMsgDTO> sendMsgDTOList = new ArrayList<>();
        messageList.forEach(message -> {
            try {
                // Send args that are not valid JSON or do not map to SendMsgDTO are dropped
                // silently, so a header whose only record is such a message is treated as having
                // none.
                sendMsgDTOList.add(JSON.parseObject(message.getSendArgs()).toJavaObject(SendMsgDTO.class));
            } catch (Exception e) {
                // skip
            }
        });

        rfxHeaderList.forEach(rfxHeader -> {
            if ("SCORING".equals(rfxHeader.getRfxStatus())) {
                // With no parsed records at all, every SCORING header gets a message.
                if (CollectionUtils.isEmpty(sendMsgDTOList)) {
                    sendMessageHandle.sendMessageForExpert(rfxHeader, 1);
                } else {
                    // A record matches only when both ids agree: header 10 of tenant 2 is skipped
                    // only if some record has sourceHeaderId 10 and organizationId 2.
                    List<SendMsgDTO> sendMsgDTOListTemp = sendMsgDTOList.stream().filter(sendMsgDTO -> rfxHeader.getRfxHeaderId().equals(sendMsgDTO.getSourceHeaderId()) &&
                            rfxHeader.getTenantId().equals(sendMsgDTO.getOrganizationId())).collect(Collectors.toList());
                    if (CollectionUtils.isEmpty(sendMsgDTOListTemp)) {
                        sendMessageHandle.sendMessageForExpert(rfxHeader, 1);
                    }
                }
            }
        });

        return ReturnT.SUCCESS;
    }
}
