/*
 * Scheduled job registered as sourceDashboardHandler that ignores its parameters and delegates to
 * RfxHeaderService to compute the pending-check statistics.
 */
package org.elvivan.source.rfx.infra.handler;

import java.util.Map;

import org.hzero.boot.scheduler.infra.annotation.JobHandler;
import org.hzero.boot.scheduler.infra.enums.ReturnT;
import org.hzero.boot.scheduler.infra.handler.IJobHandler;
import org.hzero.boot.scheduler.infra.tool.SchedulerTool;
import org.springframework.beans.factory.annotation.Autowired;
import org.elvivan.source.rfx.app.service.RfxHeaderService;

@JobHandler(value = "sourceDashboardHandler")
public class RfxDashboardCheckPendingHandler implements IJobHandler {

    @Autowired
    private RfxHeaderService rfxHeaderService;

    @Override
    public ReturnT execute(Map<String, String> map, SchedulerTool schedulerTool) {
        rfxHeaderService.statisticsCheckPending();
        // Success is reported whenever the service call returns, and an exception from it
        // propagates to the scheduler.
        return ReturnT.SUCCESS;
    }

}
