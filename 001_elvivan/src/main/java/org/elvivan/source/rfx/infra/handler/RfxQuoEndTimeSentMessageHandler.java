/*
 * Scheduled job registered as quoEndTimeSentMessage that ignores its parameters and delegates to
 * RfxHeaderService.quoEndTimeSentMessage. It reports success whenever the call returns, and
 * exceptions propagate to the scheduler.
 */
package org.elvivan.source.rfx.infra.handler;

import java.util.Map;

import org.hzero.boot.scheduler.infra.annotation.JobHandler;
import org.hzero.boot.scheduler.infra.enums.ReturnT;
import org.hzero.boot.scheduler.infra.handler.IJobHandler;
import org.hzero.boot.scheduler.infra.tool.SchedulerTool;
import org.springframework.beans.factory.annotation.Autowired;
import org.elvivan.source.rfx.app.service.RfxHeaderService;

@JobHandler(value = "quoEndTimeSentMessage")
public class RfxQuoEndTimeSentMessageHandler implements IJobHandler {

    @Autowired
    private RfxHeaderService rfxHeaderService;

    @Override
    public ReturnT execute(Map<String, String> map, SchedulerTool schedulerTool) {
        rfxHeaderService.quoEndTimeSentMessage();
        return ReturnT.SUCCESS;
    }

}
