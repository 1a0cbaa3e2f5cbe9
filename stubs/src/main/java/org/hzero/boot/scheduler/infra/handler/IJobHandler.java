/*
 * Stand-in for the scheduler's job-handler contract: run once with the job's parameters.
 */
package org.hzero.boot.scheduler.infra.handler;

import java.util.Map;

import org.hzero.boot.scheduler.infra.enums.ReturnT;
import org.hzero.boot.scheduler.infra.tool.SchedulerTool;

public interface IJobHandler {

    ReturnT execute(Map<String, String> map, SchedulerTool tool);
}
