/*
 * Stand-in for the enterprise-credit platform client's message task contract: a named periodic
 * pull of the platform's messages, started and stopped by name (by AmktClientStubAutoConfiguration
 * at the program's start and stop).
 */
package org.elvivan.amkt.client.service;

public interface MessageScheduleTaskService {

    void startScheduleTask(String taskName);

    void stopScheduleTask(String taskName);
}
