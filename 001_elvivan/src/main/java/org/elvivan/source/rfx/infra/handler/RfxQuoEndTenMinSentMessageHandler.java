/*
 * Scheduled job registered as quoEndTenMinSentMessage that ignores its parameters and delegates to
 * RfxHeaderService.quoEndTenMinSentMessage. It reports success whenever that call returns, and any
 * exception from the service reaches the scheduler.
 */
package org.elvivan.source.rfx.infra.handler;

import java.util.Map;

import org.hzero.boot.scheduler.infra.annotation.JobHandler;
import org.hzero.boot.scheduler.infra.enums.ReturnT;
import org.hzero.boot.scheduler.infra.handler.IJobHandler;
import org.hzero.boot.scheduler.infra.tool.SchedulerTool;
import org.springframework.beans.factory.annotation.Autowired;
import org.elvivan.source.rfx.app.service.RfxHeaderService;

@JobHandler(value = "quoEndTenMinSentMessage")
public class RfxQuoEndTenMinSentMessageHandler implements IJobHandler {

    @Autowired
    private RfxHeaderService rfxHeaderService;

    @Override
    public ReturnT execute(Map<String, String> map, SchedulerTool schedulerTool) {
        rfxHeaderService.quoEndTenMinSentMessage();
        return ReturnT.SUCCESS;
    }

}
