/*
 * Represents one sourcing project row in ssrc_source_project and carries the few rules that govern
 * its creation, saving and deletion. A project is filled in one of two ways. It is built from
 * purchase request lines through initFromPurchase followed by initUnitInfo, or by hand through
 * initParaForSaveOrUpdate. A merge path can then overwrite its unit with
 * initCalMergeRuleProperties. Before saving, checkBeforeSaveProject asks the repository whether
 * the project code repeats and allows only NEW or REFUSE status; before deleting,
 * checkBeforeDelete allows only NEW. Both checks fail through Spring's Assert, which throws
 * IllegalArgumentException carrying an error key such as error.project_status.
 */
package org.elvivan.source.share.domain.entity;

import io.choerodon.mybatis.annotation.ModifyAudit;
import io.choerodon.mybatis.annotation.VersionAudit;
import io.choerodon.mybatis.domain.AuditDomain;
import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import java.math.BigDecimal;
import java.util.Date;
import java.util.List;
import java.util.stream.Collectors;

import javax.persistence.GeneratedValue;
import javax.persistence.Id;
import javax.persistence.Table;
import javax.validation.constraints.NotBlank;
import javax.validation.constraints.NotNull;

import org.apache.commons.collections.CollectionUtils;
import org.hzero.core.base.BaseConstants;
import org.springframework.util.Assert;
import org.elvivan.source.share.api.dto.PreSourceHeaderDTO;
import org.elvivan.source.share.domain.repository.SourceProjectRepository;
import org.elvivan.source.share.domain.vo.PrLineVO;

/**
 * <p>寻源立项表
 *
 */
@ApiModel("寻源立项表")
@VersionAudit
@ModifyAudit
@Table(name = "ssrc_source_project")
public class SourceProject extends AuditDomain {

    /**
     * Property names held as strings, each equal to the name of the field it refers to.
     */
    public static final String FIELD_SOURCE_PROJECT_ID = "sourceProjectId";
    public static final String FIELD_TENANT_ID = "tenantId";
    public static final String FIELD_SOURCE_PROJECT_NUM = "sourceProjectNum";
    public static final String FIELD_SOURCE_PROJECT_NAME = "sourceProjectName";
    public static final String FIELD_SOURCE_PROJECT_STATUS = "sourceProjectStatus";
    public static final String FIELD_PROJECT_FROM = "projectFrom";
    public static final String FIELD_SOURCE_CATEGORY = "sourceCategory";
    public static final String FIELD_SOURCE_METHOD = "sourceMethod";
    public static final String FIELD_COMPANY_ID = "companyId";
    public static final String FIELD_CONTACT_USER_ID = "contactUserId";
    public static final String FIELD_CONTACT_MOBILEPHONE = "contactMobilephone";
    public static final String FIELD_CONTACT_MAIL = "contactMail";
    public static final String FIELD_ESTIMATED_DATE = "estimatedDate";
    public static final String FIELD_BUDGET_AMOUNT = "budgetAmount";
    public static final String FIELD_METHOD_ID = "methodId";
    public static final String FIELD_METHOD_REMARK = "methodRemark";
    public static final String FIELD_SOURCE_PROJECT_REMARK = "sourceProjectRemark";
    public static final String FIELD_COMPONENT_DESCRIPTION = "componentDescription";
    public static final String FIELD_REFERENCE_FLAG = "referenceFlag";
    public static final String FIELD_SOURCE_HEADER_ID = "sourceHeaderId";
    public static final String FIELD_SOURCE_HEADER_NUM = "sourceHeaderNum";
    public static final String FIELD_UNIT_ID = "unitId";

    @ApiModelProperty("表ID，主键，供其他表做外键")
    @Id
    @GeneratedValue
    private Long sourceProjectId;
    @ApiModelProperty(value = "所属租户ID，hpfm_tenant.tenant_id", required = true)
    @NotNull
    private Long tenantId;
    @ApiModelProperty("项目编码")
    private String sourceProjectNum;
    @ApiModelProperty("项目名称")
    private String sourceProjectName;
    /**
     * The save check accepts only NEW and REFUSE, and the delete check only NEW, so the other
     * listed values CANCEL, APPROVING and APPROVED are rejected by both; only initFromPurchase
     * sets the status (NEW).
     */
    @ApiModelProperty(value = "项目状态SSRC.SOURCE_PROJECT_STATUS(NEW/新建 | CANCEL/已取消 | APPROVING/已提交 | REFUSE/审批拒绝 | APPROVED/审批通过)", required = true)
    @NotBlank
    private String sourceProjectStatus;
    /**
     * Written as REFERENCE by initFromPurchase and as MUNUAL, spelled exactly so, by
     * initParaForSaveOrUpdate; any code comparing this field must use the same spelling.
     */
    @ApiModelProperty(value = "MUNUAL/手工创建 | REFERENCE/引用申请", required = true)
    @NotBlank
    private String projectFrom;
    @ApiModelProperty(value = "寻源类别SSRC.SOURCE_CATEGORY(RFQ/询价|RFA/竞价|BID/招投标)", required = true)
    @NotBlank
    private String sourceCategory;
    @ApiModelProperty("询价方式SSRC.SOURCE_METHOD(INVITE/邀请|OPEN/合作伙伴公开|ALL_OPEN/全平台公开)")
    private String sourceMethod;
    /**
     * Taken from the purchase line by initFromPurchase; the manual path leaves it as the caller
     * set it.
     */
    @ApiModelProperty("公司id")
    private Long companyId;
    @ApiModelProperty("联系人id")
    private Long contactUserId;
    @ApiModelProperty("联系人手机号")
    private String contactMobilephone;
    @ApiModelProperty("联系人邮箱")
    private String contactMail;
    @ApiModelProperty("预计完成日期")
    private Date estimatedDate;
    @ApiModelProperty("预算金额")
    private BigDecimal budgetAmount;
    @ApiModelProperty("评标办法id")
    private Long methodId;
    @ApiModelProperty("评标办法说明")
    private String methodRemark;
    @ApiModelProperty("评标办法说明")
    private String sourceProjectRemark;
    @ApiModelProperty("组件描述")
    private String componentDescription;
    @ApiModelProperty(value = "引用标识", required = true)
    @NotNull
    private Integer referenceFlag;
    /**
     * Id and number of the referenced document; no method in this class fills or checks them.
     */
    @ApiModelProperty("被引用单据id")
    private Long sourceHeaderId;
    @ApiModelProperty("被引用单据编号")
    private String sourceHeaderNum;
    /**
     * Set from purchase lines only when every line shares one unit, or from a DTO's calUnitId;
     * whichever of those two calls runs last decides the stored value.
     */
    @ApiModelProperty("需求部门")
    private Long unitId;

    /**
     * @return sourceProjectId - 表ID，主键，供其他表做外键
     */
    public Long getSourceProjectId() {
        return sourceProjectId;
    }

    public void setSourceProjectId(Long sourceProjectId) {
        this.sourceProjectId = sourceProjectId;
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
     * @return sourceProjectNum - 项目编码
     */
    public String getSourceProjectNum() {
        return sourceProjectNum;
    }

    public void setSourceProjectNum(String sourceProjectNum) {
        this.sourceProjectNum = sourceProjectNum;
    }
    /**
     * @return sourceProjectName - 项目名称
     */
    public String getSourceProjectName() {
        return sourceProjectName;
    }

    public void setSourceProjectName(String sourceProjectName) {
        this.sourceProjectName = sourceProjectName;
    }
    /**
     * @return sourceProjectStatus - 项目状态SSRC.SOURCE_PROJECT_STATUS(NEW/新建 | CANCEL/已取消 | APPROVING/已提交 | REFUSE/审批拒绝 | APPROVED/审批通过)
     */
    public String getSourceProjectStatus() {
        return sourceProjectStatus;
    }

    public void setSourceProjectStatus(String sourceProjectStatus) {
        this.sourceProjectStatus = sourceProjectStatus;
    }
    /**
     * @return projectFrom - MUNUAL/手工创建 | REFERENCE/引用申请
     */
    public String getProjectFrom() {
        return projectFrom;
    }

    public void setProjectFrom(String projectFrom) {
        this.projectFrom = projectFrom;
    }
    /**
     * @return sourceCategory - 寻源类别SSRC.SOURCE_CATEGORY(RFQ/询价|RFA/竞价|BID/招投标)
     */
    public String getSourceCategory() {
        return sourceCategory;
    }

    public void setSourceCategory(String sourceCategory) {
        this.sourceCategory = sourceCategory;
    }
    /**
     * @return sourceMethod - 询价方式SSRC.SOURCE_METHOD(INVITE/邀请|OPEN/合作伙伴公开|ALL_OPEN/全平台公开)
     */
    public String getSourceMethod() {
        return sourceMethod;
    }

    public void setSourceMethod(String sourceMethod) {
        this.sourceMethod = sourceMethod;
    }
    /**
     * @return companyId - 公司id
     */
    public Long getCompanyId() {
        return companyId;
    }

    public void setCompanyId(Long companyId) {
        this.companyId = companyId;
    }
    /**
     * @return contactUserId - 联系人id
     */
    public Long getContactUserId() {
        return contactUserId;
    }

    public void setContactUserId(Long contactUserId) {
        this.contactUserId = contactUserId;
    }
    /**
     * @return contactMobilephone - 联系人手机号
     */
    public String getContactMobilephone() {
        return contactMobilephone;
    }

    public void setContactMobilephone(String contactMobilephone) {
        this.contactMobilephone = contactMobilephone;
    }
    /**
     * @return contactMail - 联系人邮箱
     */
    public String getContactMail() {
        return contactMail;
    }

    public void setContactMail(String contactMail) {
        this.contactMail = contactMail;
    }
    /**
     * @return estimatedDate - 预计完成日期
     */
    public Date getEstimatedDate() {
        return estimatedDate;
    }

    public void setEstimatedDate(Date estimatedDate) {
        this.estimatedDate = estimatedDate;
    }
    /**
     * @return budgetAmount - 预算金额
     */
    public BigDecimal getBudgetAmount() {
        return budgetAmount;
    }

    public void setBudgetAmount(BigDecimal budgetAmount) {
        this.budgetAmount = budgetAmount;
    }
    /**
     * @return methodId - 评标办法id
     */
    public Long getMethodId() {
        return methodId;
    }

    public void setMethodId(Long methodId) {
        this.methodId = methodId;
    }
    /**
     * @return methodRemark - 评标办法说明
     */
    public String getMethodRemark() {
        return methodRemark;
    }

    public void setMethodRemark(String methodRemark) {
        this.methodRemark = methodRemark;
    }
    /**
     * @return sourceProjectRemark - 评标办法说明
     */
    public String getSourceProjectRemark() {
        return sourceProjectRemark;
    }

    public void setSourceProjectRemark(String sourceProjectRemark) {
        this.sourceProjectRemark = sourceProjectRemark;
    }
    /**
     * @return componentDescription - 组件描述
     */
    public String getComponentDescription() {
        return componentDescription;
    }

    public void setComponentDescription(String componentDescription) {
        this.componentDescription = componentDescription;
    }
    /**
     * @return referenceFlag - 引用标识
     */
    public Integer getReferenceFlag() {
        return referenceFlag;
    }

    public void setReferenceFlag(Integer referenceFlag) {
        this.referenceFlag = referenceFlag;
    }
    /**
     * @return sourceHeaderId - 被引用单据id
     */
    public Long getSourceHeaderId() {
        return sourceHeaderId;
    }

    public void setSourceHeaderId(Long sourceHeaderId) {
        this.sourceHeaderId = sourceHeaderId;
    }
    /**
     * @return sourceHeaderNum - 被引用单据编号
     */
    public String getSourceHeaderNum() {
        return sourceHeaderNum;
    }

    public void setSourceHeaderNum(String sourceHeaderNum) {
        this.sourceHeaderNum = sourceHeaderNum;
    }
    /**
     * @return unitId - 需求部门
     */
    public Long getUnitId() {
        return unitId;
    }

    public void setUnitId(Long unitId) {
        this.unitId = unitId;
    }

    /**
     * Reads a single line only, so when several purchase lines feed one project the caller chooses
     * which line supplies the company and contact user. The project starts as NEW; referenceFlag
     * and unitId are left as they were.
     */
    public void initFromPurchase(PrLineVO prLineVO, Long organizationId) {
        this.tenantId = organizationId;
        this.companyId = prLineVO.getCompanyId();
        this.sourceCategory = "RFQ";
        this.projectFrom = "REFERENCE";
        this.sourceProjectStatus = "NEW";
        this.contactUserId = prLineVO.getRequestedBy();
    }

    /**
     *该方法是把不同单位的需求申请生成的寻源项目，不回写单位id
     * @param prLineVOList
     */
    public void initUnitInfo(List<PrLineVO> prLineVOList) {
        // A null or empty list returns at once and leaves unitId unchanged.
        if (CollectionUtils.isEmpty(prLineVOList)) {
            return;
        }
        // The set collapses duplicate units: ids 10, 10, 10 give size 1 and continue, while 10,
        // 10, 20 give size 2 and return with unitId untouched. A null unit counts as a value, so
        // lines that are all null pass and write null, and a mix of 10 and null returns. Every
        // element must itself be non-null, or the method reference throws.
        if (1 != prLineVOList.stream().map(PrLineVO::getUnitId).collect(Collectors.toSet()).size()) {
            return;
        }
        // Once the set has one member every line carries that unit, so reading the first line
        // gives the same value as any other.
        this.unitId = prLineVOList.get(0).getUnitId();
    }

    /**
     * The repeat-code query runs before the status check, so a duplicate code is reported as
     * error.project_repeat_code even when the status is also unacceptable.
     */
    public void checkBeforeSaveProject(SourceProjectRepository sourceProjectRepository) {
        int count = sourceProjectRepository.selectRepeatCodeCount(this);
        Assert.isTrue(count == 0, "error.project_repeat_code");
        // Calling equals on the literal keeps a null status from throwing NullPointerException;
        // null simply fails with error.project_status. For example, REFUSE passes this check and
        // APPROVING fails it.
        Assert.isTrue("NEW".equals(sourceProjectStatus) || "REFUSE".equals(sourceProjectStatus),
                "error.project_status");
    }

    private void checkProjectStatus() {
    }

    /**
     * Prepares a hand-made project by marking it MUNUAL with referenceFlag NO and stamping the
     * given tenant, overwriting whatever the request carried in these three fields.
     */
    public void initParaForSaveOrUpdate(Long tenantId) {
        this.projectFrom = "MUNUAL";
        this.referenceFlag = BaseConstants.Flag.NO;
        this.tenantId = tenantId;
    }

    public void checkBeforeDelete() {
        // Stricter than the save check: a REFUSE project can be saved again but cannot be deleted,
        // and a null status also fails here.
        Assert.isTrue("NEW".equals(this.sourceProjectStatus), "error.project_status");
    }

    public void initCalMergeRuleProperties(PreSourceHeaderDTO preSourceHeaderDTO) {
        // Overwrites unitId unconditionally, even with null, so calling this after initUnitInfo
        // replaces the unit chosen from the purchase lines.
        this.unitId = preSourceHeaderDTO.getCalUnitId();
    }
}
