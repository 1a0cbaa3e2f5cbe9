/*
 * Scheduled job registered as bidQuoEndTenMinSentMessage that hands all of its work to
 * BidHeaderService.quoEndTenMinSentMessage.
 */
package org.elvivan.source.bid.infra.handler;

import java.util.Map;

import org.hzero.boot.scheduler.infra.annotation.JobHandler;
import org.hzero.boot.scheduler.infra.enums.ReturnT;
import org.hzero.boot.scheduler.infra.handler.IJobHandler;
import org.hzero.boot.scheduler.infra.tool.SchedulerTool;
import org.springframework.beans.factory.annotation.Autowired;
import org.elvivan.source.bid.app.service.BidHeaderService;

@JobHandler("bidQuoEndTenMinSentMessage")
public class BidQuoEndTenMinSentMessageHandler implements IJobHandler {

    @Autowired
    private BidHeaderService bidHeaderService;

    @Override
    public ReturnT execute(Map<String, String> map, SchedulerTool schedulerTool) {
        // The job parameters and the scheduler tool are unused. SUCCESS follows whenever this call
        // returns, and an exception thrown here skips that return.
        bidHeaderService.quoEndTenMinSentMessage();
        return ReturnT.SUCCESS;
    }
}
