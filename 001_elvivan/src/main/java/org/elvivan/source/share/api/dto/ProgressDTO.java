/*
 * Describes one step of an evaluation progress display. It holds the step's code from value set
 * SSRC.EVALUATE_PROGRESS, its readable name, and 0/1 flags for whether it is the current step and
 * whether the purchaser acts next, plus its position in the sequence.
 */
package org.elvivan.source.share.api.dto;

import org.apache.commons.lang.builder.ToStringBuilder;
import org.hzero.boot.platform.lov.annotation.LovValue;

public class ProgressDTO {

    /**
     * SSRC.EVALUATE_PROGRESS
     */
    @LovValue(value = "SSRC.EVALUATE_PROGRESS", meaningField = "progressNameMeaning")
    private String progressName;

    /**
     * Has no annotation of its own; it receives the translated meaning of progressName.
     */
    private String progressNameMeaning;

    /**
     * 是否当前步骤 0 否 ，1 是
     */
    private Integer isCurrentFlag;

    /**
     * 下一步操作的用户是否是采购方  0 否，1 是
     */
    private Integer nextProgressUserFlag;

    /**
     * 进度序号,指代第几个环节
     */
    private Integer progressSequence;

    /**
     * Declared explicitly because the other constructors stop Java from generating a no-argument
     * one.
     */
    public ProgressDTO() {
    }

    public ProgressDTO(String progressName) {
        this.progressName = progressName;
    }


    /**
     * Sets only the name and sequence; both flags stay null, so callers reading them as 0 or 1
     * must set them first.
     */
    public ProgressDTO(String sourceForm, String progressName, Integer progressSequence) {
        this.progressName = progressName;
        this.progressSequence = progressSequence;
    }

    public String getProgressNameMeaning(){
        return progressNameMeaning;
    }

    public void setProgressNameMeaning(String progressNameMeaning){
        this.progressNameMeaning = progressNameMeaning;
    }

    public Integer getProgressSequence() {
        return progressSequence;
    }

    public void setProgressSequence(Integer progressSequence) {
        this.progressSequence = progressSequence;
    }

    public Integer getNextProgressUserFlag() {
        return nextProgressUserFlag;
    }

    public void setNextProgressUserFlag(Integer nextProgressUserFlag) {
        this.nextProgressUserFlag = nextProgressUserFlag;
    }

    public String getProgressName() {
        return progressName;
    }

    public void setProgressName(String progressName) {
        this.progressName = progressName;
    }

    public Integer getIsCurrentFlag() {
        return isCurrentFlag;
    }

    public void setIsCurrentFlag(Integer isCurrentFlag) {
        this.isCurrentFlag = isCurrentFlag;
    }

    @Override
    public String toString() {
        // Prints every field by reflection, so a field added later appears without any change
        // here.
        return ToStringBuilder.reflectionToString(this);
    }

}
