/*
 * Holds one project row for a spreadsheet export. The @ExcelSheet and @ExcelColumn annotations
 * choose which fields become columns, numbered 1 to 13 in order, while the ids and raw codes ride
 * along unexported. Three code fields (projectStatus, fundsSource, enabledFlag) each carry an
 * @LovValue that names a value set and a paired ...Meaning field for the display text. Only the
 * paired text field is exported. The class has no logic of its own, only fields and plain
 * accessors.
 */
package org.elvivan.source.share.api.dto;

import com.fasterxml.jackson.annotation.JsonFormat;

import io.swagger.annotations.ApiModelProperty;

import java.util.Date;

import org.hzero.boot.platform.lov.annotation.LovValue;
import org.hzero.export.annotation.ExcelColumn;
import org.hzero.export.annotation.ExcelSheet;
import org.springframework.format.annotation.DateTimeFormat;

@ExcelSheet(zh = "项目信息列表导出", en = "Project Information List Export")
public class ProjectExportDTO {
    private Long projectId;
    private Long tenantId;

    /**
     * The order values run 1 to 13 across the exported fields without gaps, and they fix the
     * left-to-right column sequence. A new column must be given a number that fits this sequence.
     */
    @ExcelColumn(zh ="项目编码", en = "projectNum", order = 1)
    private String projectNum;

    @ApiModelProperty(value ="项目状态：SSRC.PROJECT_STATUS(新建/NEW；发布/RELEASED)",required = true)
    @LovValue(value = "SSRC.PROJECT_STATUS", meaningField = "projectStatusMeaning")
    private String projectStatus;

    /**
     * The English header is "projectStatus", but the cell holds the meaning text rather than the
     * code kept in projectStatus.
     */
    @ExcelColumn(zh ="状态", en = "projectStatus", order = 2)
    private String projectStatusMeaning;

    @ExcelColumn(zh ="项目名称", en = "projectName", order = 3)
    private String projectName;

    @ApiModelProperty(value ="公司id",required = true)
    private Long companyId;

    /**
     * This String field fills the company column (order 4) with a name, not an id. The numeric
     * company id is kept separately in companyId.
     */
    @ApiModelProperty(value ="业务实体id",required = true)
    @ExcelColumn(zh ="公司", en = "companyName", order = 4)
    private String companyName;

    @ExcelColumn(zh ="业务实体", en = "ouName", order = 5)
    private String ouName;

    @ExcelColumn(zh ="项目负责人", en = "realName", order = 6)
    private String realName;

    @ExcelColumn(zh ="手机号", en = "phone", order = 7)
    private String phone;

    @ExcelColumn(zh ="邮箱", en = "email", order = 8)
    private String email;

    /**
     * ouId is not exported; the business-unit column (order 5) comes from ouName.
     */
    private Long ouId;

    /**
     * principalUserId stays out of the sheet. The responsible person appears through realName,
     * phone and email in columns 6 to 8.
     */
    @ApiModelProperty(value ="项目负责人id",required = true)
    private Long principalUserId;

    @ApiModelProperty(value ="项目地址",required = true)
    @ExcelColumn(zh ="项目地址", en = "projectAddress", order = 9)
    private String projectAddress;

    @ApiModelProperty(value = "资金来源: SSRC.FUNDS_SOURCE( ENTERPRISE_SELF_RAISING/企业自筹、DOMESTIC_GOVERNMENT_FUNDS/国内政府资金、IO/国际组织、OTHER/其他)",required = true)
    @LovValue(value = "SSRC.FUNDS_SOURCE", meaningField = "fundsSourceMeaning")
    private String fundsSource;

    @ExcelColumn(zh ="资金来源", en = "fundsSource", order = 10)
    private String fundsSourceMeaning;

    /**
     * createdBy is not exported; the creator column (order 11) is taken from createdByName.
     */
    private String createdBy;

    @ExcelColumn(zh = "创建人", en = "createdByName", order = 11)
    private String createdByName;

    /**
     * The same yyyy-MM-dd pattern is set for three paths: the spreadsheet cell, Jackson JSON
     * output, and Spring request binding. Changing one without the others makes them disagree. The
     * time of day is dropped on all three, so 14:30 on a given day shows only as that day's date.
     */
    @ExcelColumn(zh = "创建日期", en = "creationDate", pattern = "yyyy-MM-dd", order = 12)
    @JsonFormat(pattern = "yyyy-MM-dd")
    @DateTimeFormat(pattern = "yyyy-MM-dd")
    private Date creationDate;

    /**
     * enabledFlag is an Integer taken as 1 or 0 according to its description, and it is not
     * exported. Its meaning text is the one shown in column 13.
     */
    @ApiModelProperty(value = "是否启用：是/1；否/0",required = true)
    @LovValue(value = "SSRC.PROJECT_ENABLED_FLAG", meaningField = "enabledFlagMeaning")
    private Integer enabledFlag;

    @ExcelColumn(zh ="启用", en = "enabledFlagMeaning", order = 13)
    private String enabledFlagMeaning;

    /**
     * The accessors from here on only read or write their own field; nothing is validated,
     * defaulted or derived.
     */
    public Long getProjectId() {
        return projectId;
    }

    public void setProjectId(Long projectId) {
        this.projectId = projectId;
    }

    public Long getTenantId() {
        return tenantId;
    }

    public void setTenantId(Long tenantId) {
        this.tenantId = tenantId;
    }

    public String getProjectNum() {
        return projectNum;
    }

    public void setProjectNum(String projectNum) {
        this.projectNum = projectNum;
    }

    public String getProjectName() {
        return projectName;
    }

    public void setProjectName(String projectName) {
        this.projectName = projectName;
    }

    public String getProjectStatus() {
        return projectStatus;
    }

    public void setProjectStatus(String projectStatus) {
        this.projectStatus = projectStatus;
    }

    public String getProjectStatusMeaning() {
        return projectStatusMeaning;
    }

    public void setProjectStatusMeaning(String projectStatusMeaning) {
        this.projectStatusMeaning = projectStatusMeaning;
    }

    public Long getCompanyId() {
        return companyId;
    }

    public void setCompanyId(Long companyId) {
        this.companyId = companyId;
    }

    public Long getOuId() {
        return ouId;
    }

    public void setOuId(Long ouId) {
        this.ouId = ouId;
    }

    public Long getPrincipalUserId() {
        return principalUserId;
    }

    public void setPrincipalUserId(Long principalUserId) {
        this.principalUserId = principalUserId;
    }

    public String getProjectAddress() {
        return projectAddress;
    }

    public void setProjectAddress(String projectAddress) {
        this.projectAddress = projectAddress;
    }

    public String getFundsSource() {
        return fundsSource;
    }

    public void setFundsSource(String fundsSource) {
        this.fundsSource = fundsSource;
    }

    public String getFundsSourceMeaning() {
        return fundsSourceMeaning;
    }

    public void setFundsSourceMeaning(String fundsSourceMeaning) {
        this.fundsSourceMeaning = fundsSourceMeaning;
    }

    public Integer getEnabledFlag() {
        return enabledFlag;
    }

    public void setEnabledFlag(Integer enabledFlag) {
        this.enabledFlag = enabledFlag;
    }

    public String getOuName() {
        return ouName;
    }

    public void setOuName(String ouName) {
        this.ouName = ouName;
    }

    public String getRealName() {
        return realName;
    }

    public void setRealName(String realName) {
        this.realName = realName;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public String getCompanyName() {
        return companyName;
    }

    public void setCompanyName(String companyName) {
        this.companyName = companyName;
    }

    public String getCreatedBy() {
        return createdBy;
    }

    public void setCreatedBy(String createdBy) {
        this.createdBy = createdBy;
    }

    public Date getCreationDate() {
        return creationDate;
    }

    public void setCreationDate(Date creationDate) {
        this.creationDate = creationDate;
    }

    public String getCreatedByName() {
        return createdByName;
    }

    public void setCreatedByName(String createdByName) {
        this.createdByName = createdByName;
    }
}
