/*
 * Runs as a scheduled job that first closes the headers returned by the invalid-header query built
 * with argument 0, then sends expert notifications for the headers returned with argument 1.
 * Before sending, it loads every sent message with the evaluation email template and reads each
 * one's send arguments. A header is notified only when none of those arguments carry both its
 * header id and its tenant id. Closing always runs before the notification query, and the job
 * reports success once both steps finish without throwing.
 */
package org.elvivan.source.bid.infra.handler;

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
import org.elvivan.source.rfx.app.service.RfxHeaderService;
import org.elvivan.source.rfx.app.service.common.SendMessageHandle;
import org.elvivan.source.rfx.domain.entity.RfxHeader;
import org.elvivan.source.rfx.domain.repository.RfxHeaderRepository;
import org.elvivan.source.share.api.dto.SendMsgDTO;

/**
 * 询比价单 采购方 招投标到期关闭 评标到期，如果已配置短信/邮件/站内信提醒并没有发通知或者发不成功的补偿
 */
@JobHandler(value = "rfxHeaderHandler")
public class RfxHeaderHandler implements IJobHandler {

    @Autowired
    private RfxHeaderService rfxHeaderService;
    @Autowired
    private RfxHeaderRepository rfxHeaderRepository;
    @Autowired
    private SendMessageHandle sendMessageHandle;
    @Autowired
    private MessageRepository messageRepository;

    @Override
    public ReturnT execute(Map<String, String> map, SchedulerTool schedulerTool) {

        //关闭
        rfxHeaderService.closeInvalidRfxHeaders(rfxHeaderRepository.selectInvalidRfxHeaders(new RfxHeader(0)));

        //通知
        final List<RfxHeader> rfxHeaderList = rfxHeaderRepository.selectInvalidRfxHeaders(new RfxHeader(1));
        // With nothing to notify, the message table is not queried at all.
        if (CollectionUtils.isEmpty(rfxHeaderList)) {
            return ReturnT.SUCCESS;
        }

        //获取已发送的评标邮件消息
        final List<Message> messageList = messageRepository.selectByCondition(
                Condition.builder(Message.class).andWhere(
                        Sqls.custom().andEqualTo("templateCode", "SSRC.RFX_EVALUATE.EMAIL")
                                .andEqualTo("sendFlag", 1)
                ).build()
        );

        // Holds the parsed send arguments of already-sent evaluation emails, used as the record of
        // which header and tenant pairs were notified.
        List<SendMsgDTO> sendMsgDTOList = new ArrayList<>();
        messageList.forEach(message -> {
            try {
                // A message whose arguments fail to parse is skipped, so it does not count as sent
                // and its header may be notified again.
                sendMsgDTOList.add(JSON.parseObject(message.getSendArgs()).toJavaObject(SendMsgDTO.class));
            } catch (Exception e) {
                //json转换报错+忽略
            }
        });

        rfxHeaderList.forEach(rfxHeader -> {
            // With no recorded sends, every header is notified without filtering.
            if (CollectionUtils.isEmpty(sendMsgDTOList)) {
                sendMessageHandle.sendMessageForExpert(rfxHeader, 1);
            } else {
                //判断数据已经发送，如果有则不执行，否者执行
                List<SendMsgDTO> sendMsgDTOListTemp = sendMsgDTOList.stream()
                        .filter(sendMsgDTO -> rfxHeader.getRfxHeaderId().equals(sendMsgDTO.getSourceHeaderId()) && rfxHeader.getTenantId().equals(sendMsgDTO.getOrganizationId()))
                        .collect(Collectors.toList());
                // Both the header id and the tenant id must match; a send recorded for the same id
                // under another tenant does not suppress this one.
                if (CollectionUtils.isEmpty(sendMsgDTOListTemp)) {
                    sendMessageHandle.sendMessageForExpert(rfxHeader, 1);
                }
            }
        });

        return ReturnT.SUCCESS;
    }

}
