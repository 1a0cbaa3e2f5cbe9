/*
 * Stand-in for the enterprise-credit platform client's settings (prefix amkt.client): where the
 * platform is (base-url) and the message pull task (schedule.enabled, schedule.cron).
 */
package org.elvivan.amkt.client.infra.properties;

import org.springframework.boot.context.properties.ConfigurationProperties;

@ConfigurationProperties(prefix = "amkt.client")
public class AmktClientProperties {

    /**
     * Base url of the enterprise-credit platform.
     */
    private String baseUrl = "http://localhost:8091";

    private final Schedule schedule = new Schedule();

    public String getBaseUrl() {
        return baseUrl;
    }

    public void setBaseUrl(String baseUrl) {
        this.baseUrl = baseUrl;
    }

    public Schedule getSchedule() {
        return schedule;
    }

    /**
     * The task pulling the platform's pending messages.
     */
    public static class Schedule {

        private boolean enabled;

        /**
         * Cron (six fields) of the pulls.
         */
        private String cron = "0 */5 * * * ?";

        public boolean isEnabled() {
            return enabled;
        }

        public void setEnabled(boolean enabled) {
            this.enabled = enabled;
        }

        public String getCron() {
            return cron;
        }

        public void setCron(String cron) {
            this.cron = cron;
        }
    }
}
