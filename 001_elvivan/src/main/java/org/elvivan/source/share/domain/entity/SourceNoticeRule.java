/*
 * Holds one publication rule for a sourcing result, mapped to the ssrc_source_notice_rule table
 * and tied to a tender or inquiry header through sourceHeaderId and sourceFrom. Its stored columns
 * say whether win messages, lose messages and a win notice are sent. They also hold the notice
 * title and duration, which suppliers may see the notice, and whether supplier name, price and
 * quantity are shown. Each of the four coded fields is paired with a @Transient meaning field that
 * its @LovValue annotation names, so a code and its readable text travel together. A second group
 * of @Transient fields carries header, company and purchaser contact details for display. The
 * class only holds and returns values and applies none of the rules it stores.
 */
package org.elvivan.source.share.domain.entity;

import io.choerodon.mybatis.annotation.ModifyAudit;
import io.choerodon.mybatis.annotation.VersionAudit;
import io.choerodon.mybatis.domain.AuditDomain;
import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import javax.persistence.GeneratedValue;
import javax.persistence.Id;
import javax.persistence.Table;
import javax.persistence.Transient;
import javax.validation.constraints.NotNull;

import org.hibernate.validator.constraints.NotBlank;
import org.hzero.boot.platform.lov.annotation.LovValue;

/**
 * <p>寻源公示规则
 *
 */
@ApiModel("寻源公示规则")
@VersionAudit
@ModifyAudit
@Table(name = "ssrc_source_notice_rule")
public class SourceNoticeRule extends AuditDomain {
    /**
     * SHOW and HIDE are the two codes the field descriptions list for nameVisibleType,
     * priceVisibleType and quantityVisibleType, so comparisons against those fields can use these
     * constants.
     */
    public static final String SHOW = "SHOW";
    public static final String HIDE = "HIDE";
    public static final String SHIELD_TAG = "***";

    /**
     * Property names held as strings, for code that refers to this entity's fields by name;
     * editing one of these strings does not rename the field it points to.
     */
    public static final String FIELD_NOTICE_RULE_ID = "noticeRuleId";
    public static final String FIELD_TENANT_ID = "tenantId";
    public static final String FIELD_NOTICE_RULE_STATUS = "noticeRuleStatus";
    public static final String FIELD_SOURCE_HEADER_ID = "sourceHeaderId";
    public static final String FIELD_SOURCE_FROM = "sourceFrom";
    public static final String FIELD_NOTICE_TYPE = "noticeType";
    public static final String FIELD_WIN_MESSAGE_FLAG = "winMessageFlag";
    public static final String FIELD_LOSE_MESSAGE_FLAG = "loseMessageFlag";
    public static final String FIELD_WIN_NOTICE_FLAG = "winNoticeFlag";
    public static final String FIELD_NOTICE_TITLE = "noticeTitle";
    public static final String FIELD_NOTICE_DAYS = "noticeDays";
    public static final String FIELD_VISIBLE_RANGETYPE = "visibleRangeType";
    public static final String FIELD_NAME_VISIBLE_TYPE = "nameVisibleType";
    public static final String FIELD_PRICE_VISIBLE_TYPE = "priceVisibleType";
    public static final String FIELD_QUANTITY_VISIBLE_TYPE = "quantityVisibleType";

    @ApiModelProperty("")
    @Id
    @GeneratedValue
    private Long noticeRuleId;
    @ApiModelProperty("所属租户ID，hpfm_tenant.tenant_id")
    private Long tenantId;
    /**
     * Expected to be RELEASE or UN_RELEASE; required is only API documentation here, because no
     * validation annotation is attached, so a null status passes bean validation.
     */
    @ApiModelProperty(value = "状态(RELEASE/已发布|UN_RELEASE/未发布)", required = true)
    private String noticeRuleStatus;
    @ApiModelProperty("招标单头id/询价单头Id")
    @NotNull
    private Long sourceHeaderId;
    @ApiModelProperty("来源(招投标BID/询报价RFX)")
    @NotBlank
    private String sourceFrom;
    @ApiModelProperty(value = "公示类型(BR/招标|BR_ACCEPTED/中标)", required = true)
    @NotBlank
    private String noticeType;
    @ApiModelProperty(value = "中标通知(消息)", required = true)
    @NotNull
    private Integer winMessageFlag;
    @ApiModelProperty(value = "未中标通知(消息)", required = true)
    @NotNull
    private Integer loseMessageFlag;
    @ApiModelProperty(value = "中标公告", required = true)
    @NotNull
    private Integer winNoticeFlag;
    /**
     * Title and day count are documented as required but carry no constraint, and the
     * positive-integer rule in the noticeDays description is not checked here, so zero or a
     * negative Long is stored as given.
     */
    @ApiModelProperty(value = "中标公告标题", required = true)
    private String noticeTitle;
    @ApiModelProperty(value = "公告天数(正整数)", required = true)
    private Long noticeDays;
    @ApiModelProperty(value = "公示范围(SSRC.NOTICE_VISIBLE_RANGE_TYPE，ALL/所有供应商可见|PARTICIPATE/仅参与的供应商可见|WINNER/仅中标的供应商可见)", required = true)
    @LovValue(lovCode = "SSRC.NOTICE_VISIBLE_RANGE_TYPE", meaningField = "visibleRangeTypeMeaning")
    private String visibleRangeType;
    @Transient
    private String visibleRangeTypeMeaning;
    /**
     * Expected to be SHOW or HIDE; the same lov code SSRC.VISIBLE_TYPE also governs
     * priceVisibleType and quantityVisibleType, each paired with its own meaning field.
     */
    @ApiModelProperty(value = "供应商名称是否显示标志(SSRC.VISIBLE_TYPE，SHOW/显示|HIDE/隐藏)", required = true)
    @LovValue(lovCode = "SSRC.VISIBLE_TYPE", meaningField = "nameVisibleTypeMeaning")
    private String nameVisibleType;
    @Transient
    private String nameVisibleTypeMeaning;
    @ApiModelProperty(value = "中标价格是否显示标志(SSRC.VISIBLE_TYPE，SHOW/显示|HIDE/隐藏)", required = true)
    @LovValue(lovCode = "SSRC.VISIBLE_TYPE", meaningField = "priceVisibleTypeMeaning")
    private String priceVisibleType;
    @Transient
    private String priceVisibleTypeMeaning;
    @ApiModelProperty(value = "中标数量是否显示标志(SSRC.VISIBLE_TYPE，SHOW/显示|HIDE/隐藏)", required = true)
    @LovValue(lovCode = "SSRC.VISIBLE_TYPE", meaningField = "quantityVisibleTypeMeaning")
    private String quantityVisibleType;
    @Transient
    private String quantityVisibleTypeMeaning;


    //==================transient==================

    @Transient
    private String bidHeaderId;

    @Transient
    private String bidNum;

    @Transient
    private String bidTitle;

    @Transient
    private String companyName;

    @Transient
    private String purName;

    @Transient
    private String purEmail;

    @Transient
    private String purPhone;

    /**
     * Returns whatever was set last; nothing in this class derives the meaning from
     * visibleRangeType, so the two can disagree if only one is updated.
     */
    public String getVisibleRangeTypeMeaning() {
        return visibleRangeTypeMeaning;
    }

    public void setVisibleRangeTypeMeaning(String visibleRangeTypeMeaning) {
        this.visibleRangeTypeMeaning = visibleRangeTypeMeaning;
    }

    public String getNameVisibleTypeMeaning() {
        return nameVisibleTypeMeaning;
    }

    public void setNameVisibleTypeMeaning(String nameVisibleTypeMeaning) {
        this.nameVisibleTypeMeaning = nameVisibleTypeMeaning;
    }

    public String getPriceVisibleTypeMeaning() {
        return priceVisibleTypeMeaning;
    }

    public void setPriceVisibleTypeMeaning(String priceVisibleTypeMeaning) {
        this.priceVisibleTypeMeaning = priceVisibleTypeMeaning;
    }

    public String getQuantityVisibleTypeMeaning() {
        return quantityVisibleTypeMeaning;
    }

    public void setQuantityVisibleTypeMeaning(String quantityVisibleTypeMeaning) {
        this.quantityVisibleTypeMeaning = quantityVisibleTypeMeaning;
    }

    /**
     * Accessors for the display fields store and return values unchanged, with no validation or
     * trimming.
     */
    public String getBidHeaderId() {
        return bidHeaderId;
    }

    public void setBidHeaderId(String bidHeaderId) {
        this.bidHeaderId = bidHeaderId;
    }

    public String getBidNum() {
        return bidNum;
    }

    public void setBidNum(String bidNum) {
        this.bidNum = bidNum;
    }

    public String getBidTitle() {
        return bidTitle;
    }

    public void setBidTitle(String bidTitle) {
        this.bidTitle = bidTitle;
    }

    public String getCompanyName() {
        return companyName;
    }

    public void setCompanyName(String companyName) {
        this.companyName = companyName;
    }

    public String getPurName() {
        return purName;
    }

    public void setPurName(String purName) {
        this.purName = purName;
    }

    public String getPurEmail() {
        return purEmail;
    }

    public void setPurEmail(String purEmail) {
        this.purEmail = purEmail;
    }

    public String getPurPhone() {
        return purPhone;
    }

    public void setPurPhone(String purPhone) {
        this.purPhone = purPhone;
    }

    public Long getNoticeRuleId() {
        return noticeRuleId;
    }

    public void setNoticeRuleId(Long noticeRuleId) {
        this.noticeRuleId = noticeRuleId;
    }
    /**
     * @return tenantId - 所属租户ID，hpfm_tenant.tenant_id
     */
    public Long getTenantId() {
        return tenantId;
    }

    public void setTenantId(Long tenantId) {
        this.tenantId = tenantId;
    }
    /**
     * @return noticeRuleStatus - 状态(RELEASE/已发布|UN_RELEASE/未发布)
     */
    public String getNoticeRuleStatus() {
        return noticeRuleStatus;
    }

    public void setNoticeRuleStatus(String noticeRuleStatus) {
        this.noticeRuleStatus = noticeRuleStatus;
    }
    /**
     * @return sourceHeaderId - 招标单头id/询价单头Id
     */
    public Long getSourceHeaderId() {
        return sourceHeaderId;
    }

    public void setSourceHeaderId(Long sourceHeaderId) {
        this.sourceHeaderId = sourceHeaderId;
    }
    /**
     * @return sourceFrom - 来源(招投标BID/询报价RFX)
     */
    public String getSourceFrom() {
        return sourceFrom;
    }

    public void setSourceFrom(String sourceFrom) {
        this.sourceFrom = sourceFrom;
    }
    /**
     * @return noticeType - 公示类型(BR/招标|BR_ACCEPTED/中标)
     */
    public String getNoticeType() {
        return noticeType;
    }

    public void setNoticeType(String noticeType) {
        this.noticeType = noticeType;
    }
    /**
     * @return winMessageFlag - 中标通知(消息)
     */
    public Integer getWinMessageFlag() {
        return winMessageFlag;
    }

    public void setWinMessageFlag(Integer winMessageFlag) {
        this.winMessageFlag = winMessageFlag;
    }
    /**
     * @return loseMessageFlag - 未中标通知(消息)
     */
    public Integer getLoseMessageFlag() {
        return loseMessageFlag;
    }

    public void setLoseMessageFlag(Integer loseMessageFlag) {
        this.loseMessageFlag = loseMessageFlag;
    }
    /**
     * @return winNoticeFlag - 中标公告
     */
    public Integer getWinNoticeFlag() {
        return winNoticeFlag;
    }

    public void setWinNoticeFlag(Integer winNoticeFlag) {
        this.winNoticeFlag = winNoticeFlag;
    }
    /**
     * @return noticeTitle - 中标公告标题
     */
    public String getNoticeTitle() {
        return noticeTitle;
    }

    public void setNoticeTitle(String noticeTitle) {
        this.noticeTitle = noticeTitle;
    }
    /**
     * @return noticeDays - 公告天数(正整数)
     */
    public Long getNoticeDays() {
        return noticeDays;
    }

    public void setNoticeDays(Long noticeDays) {
        this.noticeDays = noticeDays;
    }
    /**
     * @return visibleRangeType - 公示范围(SSRC.NOTICE_VISIBLE_RANGE_TYPE，ALL/所有供应商可见|PARTICIPATE/仅参与的供应商可见|WINNER/仅中标的供应商可见)
     */
    public String getVisibleRangeType() {
        return visibleRangeType;
    }

    public void setVisibleRangeType(String visibleRangeType) {
        this.visibleRangeType = visibleRangeType;
    }
    /**
     * @return nameVisibleType - 供应商名称是否显示标志(SSRC.VISIBLE_TYPE，SHOW/显示|HIDE/隐藏)
     */
    public String getNameVisibleType() {
        return nameVisibleType;
    }

    public void setNameVisibleType(String nameVisibleType) {
        this.nameVisibleType = nameVisibleType;
    }
    /**
     * @return priceVisibleType - 中标价格是否显示标志(SSRC.VISIBLE_TYPE，SHOW/显示|HIDE/隐藏)
     */
    public String getPriceVisibleType() {
        return priceVisibleType;
    }

    public void setPriceVisibleType(String priceVisibleType) {
        this.priceVisibleType = priceVisibleType;
    }
    /**
     * @return quantityVisibleType - 中标数量是否显示标志(SSRC.VISIBLE_TYPE，SHOW/显示|HIDE/隐藏)
     */
    public String getQuantityVisibleType() {
        return quantityVisibleType;
    }

    public void setQuantityVisibleType(String quantityVisibleType) {
        this.quantityVisibleType = quantityVisibleType;
    }
}
