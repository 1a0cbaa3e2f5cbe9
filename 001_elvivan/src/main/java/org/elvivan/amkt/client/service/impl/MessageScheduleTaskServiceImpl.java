/*
 * Runs a periodic job on the named task scheduler that fetches one pending enterprise message,
 * forwards its event list to the enterprise-event service under the message's tenant, and deletes
 * the message once that call succeeds. startScheduleTask registers the job only when scheduling is
 * enabled in the client properties, and it keeps the returned future in a static map keyed by task
 * name. stopScheduleTask later finds that future by the same name, cancels it and drops the entry,
 * so the map holds one future per name.
 */
package org.elvivan.amkt.client.service.impl;

import com.alibaba.fastjson.JSON;

import java.util.Date;
import java.util.List;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ScheduledFuture;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Qualifier;
import org.springframework.http.HttpStatus;
import org.springframework.http.ResponseEntity;
import org.springframework.scheduling.concurrent.ThreadPoolTaskScheduler;
import org.springframework.scheduling.support.CronTrigger;
import org.springframework.stereotype.Service;
import org.elvivan.amkt.client.api.dto.InterfaceResponse;
import org.elvivan.amkt.client.api.dto.SrdMessageDTO;
import org.elvivan.amkt.client.api.dto.bo.BaseBO;
import org.elvivan.amkt.client.domain.entity.EnterpriseEvent;
import org.elvivan.amkt.client.domain.entity.SrdMessage;
import org.elvivan.amkt.client.infra.feign.ClientEnterpriseEventService;
import org.elvivan.amkt.client.infra.properties.AmktClientProperties;
import org.elvivan.amkt.client.infra.util.BaseUtil;
import org.elvivan.amkt.client.service.EnterpriseMessageService;
import org.elvivan.amkt.client.service.MessageScheduleTaskService;

/**
 * <p>
 *  定时任务提交类
 * </p>
 */
@Service
public class MessageScheduleTaskServiceImpl implements MessageScheduleTaskService {

    @Autowired
    @Qualifier("messageBrokerTaskScheduler")
    private ThreadPoolTaskScheduler threadPoolTaskScheduler;

    @Autowired
    private EnterpriseMessageService enterpriseMessageService;

    @Autowired
    private ClientEnterpriseEventService enterpriseEventService;

    @Autowired
    private AmktClientProperties clientProperties;

    /**
     * 定时器对象
     */
    private static final ConcurrentHashMap<String, ScheduledFuture> SCHEDULE_TASK_MAP = new ConcurrentHashMap<>();

    /**
     * 对象的手动移除
     *
     * @param taskName 任务名称
     */
    public static void removeScheduleTaskFuture(String taskName) {
        // Only drops the map entry; the scheduled job keeps running unless it was cancelled first,
        // as stopScheduleTask does before calling this.
        SCHEDULE_TASK_MAP.remove(taskName);
    }

    private static final Logger logger = LoggerFactory.getLogger(MessageScheduleTaskServiceImpl.class);

    @Override
    public void startScheduleTask(String taskName) {
        // 判断是否开启定时任务
        if (clientProperties.getSchedule().isEnabled()) {

            // When scheduling is disabled nothing is scheduled or stored, so a later
            // stopScheduleTask for this name finds no future and does nothing.
            logger.info(">>定时任务开启");

            // 定时任务管理，存入map对象
            ScheduledFuture scheduledFuture = threadPoolTaskScheduler.schedule(() -> {
                BaseBO baseBO = new BaseBO();
                baseBO.setClient("HZERO");
                // 查询消息
                InterfaceResponse interfaceResponse = enterpriseMessageService.queryMessage(baseBO);
                // 验证返回结果
                if (BaseUtil.checkInterfaceResponse(interfaceResponse)) {
                    // Round-trips the untyped response data through JSON text to map its fields
                    // onto SrdMessage; a null result skips the rest of this run.
                    SrdMessage srdMessage = JSON.parseObject(JSON.toJSONString(interfaceResponse.getData()), SrdMessage.class);
                    if (srdMessage != null) {
                        List<EnterpriseEvent> riskEventList = JSON.parseArray(srdMessage.getEventdata(), EnterpriseEvent.class);
                        // Long.valueOf throws NumberFormatException if the tenant text is not a
                        // whole number, which ends this run before any delete is sent.
                        ResponseEntity responseEntity = enterpriseEventService.createEnterpriseMonitorMessage(Long.valueOf(srdMessage.getCrmTenant()), riskEventList);
                        // Only a 200 or 204 reply leads to deletion; with any other status no
                        // delete is sent and the message is left as it was.
                        if (HttpStatus.NO_CONTENT.equals(responseEntity.getStatusCode()) || HttpStatus.OK.equals(responseEntity.getStatusCode())) {
                            // 删除消息
                            SrdMessageDTO srdMessageDTO = new SrdMessageDTO();
                            srdMessageDTO.setMessageId(srdMessage.getMessageId());
                            // The delete carries both the id and the version number read from this
                            // same message.
                            srdMessageDTO.setObjectVersionNumber(srdMessage.getObjectVersionNumber());
                            enterpriseMessageService.deleteMessage(srdMessageDTO);
                        }
                    }
                }
            }, triggerContext -> {
                // Building the trigger inside the callback means the cron value held by the
                // properties at each computation is used, so a changed setting applies from the
                // next computed run on.
                CronTrigger trigger = new CronTrigger(clientProperties.getSchedule().getCron());
                // 获取下次执行时间
                return trigger.nextExecutionTime(triggerContext);
            });
            ScheduledFuture previousFuture = SCHEDULE_TASK_MAP.put(taskName, scheduledFuture);
            if (previousFuture != null) {
                previousFuture.cancel(true);
            }
        }
    }

    @Override
    public void stopScheduleTask(String taskName) {
        //  停止定时任务
        ScheduledFuture scheduledFuture = SCHEDULE_TASK_MAP.get(taskName);
        if (scheduledFuture != null) {
            // Passing true interrupts the job if it happens to be running at that moment.
            scheduledFuture.cancel(true);
            //  并且解除定时任务引用
            removeScheduleTaskFuture(taskName);
        }
    }
}
