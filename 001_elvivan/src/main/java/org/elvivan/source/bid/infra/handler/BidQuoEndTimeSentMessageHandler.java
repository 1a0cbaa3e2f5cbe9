/*
 * Scheduled job registered as bidQuoEndTimeSentMessage that hands all of its work to
 * BidHeaderService.quoEndTimeSentMessage.
 */
package org.elvivan.source.bid.infra.handler;

import java.util.Map;

import org.hzero.boot.scheduler.infra.annotation.JobHandler;
import org.hzero.boot.scheduler.infra.enums.ReturnT;
import org.hzero.boot.scheduler.infra.handler.IJobHandler;
import org.hzero.boot.scheduler.infra.tool.SchedulerTool;
import org.springframework.beans.factory.annotation.Autowired;
import org.elvivan.source.bid.app.service.BidHeaderService;

@JobHandler("bidQuoEndTimeSentMessage")
public class BidQuoEndTimeSentMessageHandler implements IJobHandler {

    @Autowired
    private BidHeaderService bidHeaderService;

    @Override
    public ReturnT execute(Map<String, String> map, SchedulerTool schedulerTool) {
        // Nothing is read from the parameter map, so every run does the same work. The result is
        // SUCCESS unless this call throws.
        bidHeaderService.quoEndTimeSentMessage();
        return ReturnT.SUCCESS;
    }
}
