/*
 * Stand-in for the scheduler's per-run tool: the run's job name and its log.
 */
package org.hzero.boot.scheduler.infra.tool;

import java.util.ArrayList;
import java.util.List;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class SchedulerTool {

    private static final Logger LOGGER = LoggerFactory.getLogger(SchedulerTool.class);

    private final String jobHandler;
    private final List<String> logs = new ArrayList<>();

    public SchedulerTool(String jobHandler) {
        this.jobHandler = jobHandler;
    }

    public void info(String message) {
        LOGGER.info("[{}] {}", jobHandler, message);
        logs.add(message);
    }

    public void error(String message) {
        LOGGER.error("[{}] {}", jobHandler, message);
        logs.add(message);
    }

    public List<String> getLogs() {
        return logs;
    }
}
