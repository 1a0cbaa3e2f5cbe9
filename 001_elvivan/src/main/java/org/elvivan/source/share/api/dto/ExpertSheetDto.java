/*
 * Holds one row of the expert export sheet and inherits the audit fields of AuditDomain. Each
 * coded attribute comes as a pair. The raw code carries @LovValue, which names its value set and
 * the field that receives its meaning. Only the meaning field carries @ExcelColumn, so the sheet
 * shows readable meanings rather than codes. Login name, expert name, mobile phone and
 * registration date have no code to translate and are exported as they are.
 */
package org.elvivan.source.share.api.dto;

import io.choerodon.mybatis.domain.AuditDomain;

import java.util.Date;

import org.hzero.boot.platform.lov.annotation.LovValue;
import org.hzero.export.annotation.ExcelColumn;
import org.hzero.export.annotation.ExcelSheet;

@ExcelSheet(zh = "专家库", en = "Expert")
public class ExpertSheetDto extends AuditDomain {
    //子账户
    @ExcelColumn(zh = "子账户", en = "loginName")
    private String loginName;
    //专家名称
    @ExcelColumn(zh = "专家名称", en = "expertName")
    private String expertName;
    //专家级别
    @LovValue(value = "SSRC.EXPERT_LEVEL",
            meaningField = "expertLevelMeaning")
    private String expertLevel;
    @ExcelColumn(zh = "专家级别", en = "expertLevel")
    private String expertLevelMeaning;
    //专家类型
    @LovValue(value = "SSRC.EXPERT_TYPE",
            meaningField = "expertTypeMeaning")
    private String expertType;
    /**
     * Same pairing as the level: expertType holds the code, and only this meaning becomes a
     * column.
     */
    @ExcelColumn(zh = "专家类型", en = "expertType")
    private String expertTypeMeaning;
    //专家类别
    @LovValue(value = "SSRC.EXPERT_CATEGORY",
            meaningField = "expertCategoryMeaning")
    private String expertCategory;
    /**
     * Same pairing again, for the category code and its exported meaning.
     */
    @ExcelColumn(zh = "专家类别", en = "expertCategory")
    private String expertCategoryMeaning;
    //移动电话
    @ExcelColumn(zh = "移动电话", en = "mobilephone")
    private String mobilephone;
    //注册时间
    @ExcelColumn(zh = "注册时间", en = "registeredDate", pattern = "yyyy-MM-dd")
    private Date registeredDate;
    //启用
    @LovValue(value = "SCUX.PORSCHE.FLAG",
            meaningField = "enabledFlagMeaning")
    private Integer enabledFlag;
    /**
     * enabledFlag is an Integer code, unlike the String codes above, while its meaning is a String
     * like the others; only the meaning is exported.
     */
    @ExcelColumn(zh = "启用", en = "enabledFlag")
    private String enabledFlagMeaning;

    public String getLoginName() {
        return loginName;
    }

    public void setLoginName(String loginName) {
        this.loginName = loginName;
    }

    public String getExpertName() {
        return expertName;
    }

    public void setExpertName(String expertName) {
        this.expertName = expertName;
    }

    public String getExpertLevel() {
        return expertLevel;
    }

    public void setExpertLevel(String expertLevel) {
        this.expertLevel = expertLevel;
    }

    public String getExpertLevelMeaning() {
        return expertLevelMeaning;
    }

    /**
     * Meaning fields have their own setters, so a value-set translation or a caller can fill them
     * apart from the codes. Nothing in this class keeps a code and its meaning in step.
     */
    public void setExpertLevelMeaning(String expertLevelMeaning) {
        this.expertLevelMeaning = expertLevelMeaning;
    }

    public String getExpertType() {
        return expertType;
    }

    public void setExpertType(String expertType) {
        this.expertType = expertType;
    }

    public String getExpertTypeMeaning() {
        return expertTypeMeaning;
    }

    public void setExpertTypeMeaning(String expertTypeMeaning) {
        this.expertTypeMeaning = expertTypeMeaning;
    }

    public String getExpertCategory() {
        return expertCategory;
    }

    public void setExpertCategory(String expertCategory) {
        this.expertCategory = expertCategory;
    }

    public String getExpertCategoryMeaning() {
        return expertCategoryMeaning;
    }

    public void setExpertCategoryMeaning(String expertCategoryMeaning) {
        this.expertCategoryMeaning = expertCategoryMeaning;
    }

    public String getMobilephone() {
        return mobilephone;
    }

    public void setMobilephone(String mobilephone) {
        this.mobilephone = mobilephone;
    }

    public Date getRegisteredDate() {
        return registeredDate;
    }

    /**
     * The Date set here keeps its time of day, but the export column pattern yyyy-MM-dd shows only
     * the date part.
     */
    public void setRegisteredDate(Date registeredDate) {
        this.registeredDate = registeredDate;
    }

    public Integer getEnabledFlag() {
        return enabledFlag;
    }

    public void setEnabledFlag(Integer enabledFlag) {
        this.enabledFlag = enabledFlag;
    }

    public String getEnabledFlagMeaning() {
        return enabledFlagMeaning;
    }

    public void setEnabledFlagMeaning(String enabledFlagMeaning) {
        this.enabledFlagMeaning = enabledFlagMeaning;
    }
}
