/*
 * Scheduled job registered as openDateDeadLineHandler whose only work is the call to
 * BidHeaderService.sendOpenPasswordMailToOpener.
 */
package org.elvivan.source.bid.infra.handler;

import java.util.Map;

import org.hzero.boot.scheduler.infra.annotation.JobHandler;
import org.hzero.boot.scheduler.infra.enums.ReturnT;
import org.hzero.boot.scheduler.infra.handler.IJobHandler;
import org.hzero.boot.scheduler.infra.tool.SchedulerTool;
import org.springframework.beans.factory.annotation.Autowired;
import org.elvivan.source.bid.app.service.BidHeaderService;

@JobHandler("openDateDeadLineHandler")
public class OpenDateDeadLineHandler implements IJobHandler {

    @Autowired
    private BidHeaderService bidHeaderService;

    @Override
    public ReturnT execute(Map<String, String> map, SchedulerTool schedulerTool) {
        // The scheduler must be configured with openDateDeadLineHandler, not with the method name.
        // SUCCESS is returned only when this call completes without throwing.
        bidHeaderService.sendOpenPasswordMailToOpener();
        return ReturnT.SUCCESS;
    }
}
