/*
 * Holds the code, name, purpose, score mode and enabled flag of a scoring template, with plain
 * accessors and no validation; every field starts null.
 */
package org.elvivan.source.share.api.dto;

/**
 * <p>
 * 评分模板DTO
 *
 * </p>
 */
public class ScoreTemplateDTO {

    /**
     * 模板代码
     */
    private String templateCode;

    /**
     * 模板名称
     */
    private String templateName;

    /**
     * 模板用途
     */
    private String templatePurpose;

    /**
     * 评分类型
     */
    private String scoreMode;

    /**
     * 是否启用
     */
    private Integer enabledFlag;

    /**
     * 模板代码
     */
    public String getTemplateCode() {
        return templateCode;
    }

    public void setTemplateCode(String templateCode) {
        this.templateCode = templateCode;
    }

    public String getTemplateName() {
        return templateName;
    }

    public void setTemplateName(String templateName) {
        this.templateName = templateName;
    }

    public String getScoreMode() {
        return scoreMode;
    }

    public void setScoreMode(String scoreMode) {
        this.scoreMode = scoreMode;
    }

    /**
     * enabledFlag is an Integer, so an unset flag reads as null rather than any default.
     */
    public Integer getEnabledFlag() {
        return enabledFlag;
    }

    public void setEnabledFlag(Integer enabledFlag) {
        this.enabledFlag = enabledFlag;
    }

    /**
     * 模板用途
     */
    public String getTemplatePurpose() {
        return templatePurpose;
    }

    public void setTemplatePurpose(String templatePurpose) {
        this.templatePurpose = templatePurpose;
    }

    @Override
    public String toString() {
        // Prints all five fields. The three text fields are wrapped in single quotes and a null
        // one prints as 'null', while enabledFlag is printed bare, e.g.
        // ScoreTemplateDTO{templateCode='T1', ..., enabledFlag=1}.
        return "ScoreTemplateDTO{" +
                "templateCode='" + templateCode + '\'' +
                ", templateName='" + templateName + '\'' +
                ", templatePurpose='" + templatePurpose + '\'' +
                ", scoreMode='" + scoreMode + '\'' +
                ", enabledFlag=" + enabledFlag +
                '}';
    }
}
