/*
 * Describes a message to be sent for a process. Most setters return this, so calls can be chained.
 */
package org.elvivan.source.share.api.dto;

import javax.validation.constraints.NotBlank;

import org.apache.commons.lang3.StringUtils;

public class MessageDTO {

    /**
     * Key strings equal to the names of the matching fields.
     */
    public static final String PROCESS_NAME = "processName";
    public static final String PROCESS_DESCRIPTION = "processDescription";

    public static final String SOURCE_ID = "sourceId";

    @NotBlank
    private String messageCode;
    @NotBlank
    private String processName;

    private String processDescription;
    @NotBlank
    private String sourceId;

    private String contextArgs;

    private String sourceFrom;

    public String getMessageCode() {
        return messageCode;
    }

    public MessageDTO setMessageCode(String messageCode) {
        this.messageCode = messageCode;
        return this;
    }

    public String getProcessName() {
        return processName;
    }

    public MessageDTO setProcessName(String processName) {
        this.processName = processName;
        return this;
    }

    /**
     * Returns an empty string instead of null when no description is set, so callers can
     * concatenate it without a null check.
     */
    public String getProcessDescription() {
        return StringUtils.defaultString(processDescription, "");
    }

    public MessageDTO setProcessDescription(String processDescription) {
        this.processDescription = processDescription;
        return this;
    }

    public String getSourceId() {
        return sourceId;
    }

    /**
     * Unlike the other setters, setSourceId and setSourceFrom return void, so a chain of calls
     * can't continue through them.
     */
    public void setSourceId(String sourceId) {
        this.sourceId = sourceId;
    }

    public String getContextArgs() {
        return contextArgs;
    }

    public MessageDTO setContextArgs(String contextArgs) {
        this.contextArgs = contextArgs;
        return this;
    }

    public String getSourceFrom() {
        return sourceFrom;
    }

    public void setSourceFrom(String sourceFrom) {
        this.sourceFrom = sourceFrom;
    }

}
