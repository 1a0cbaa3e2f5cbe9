/*
 * Persistent row of ssrc_bid_line_supplier: one supplier invited to a bid, its contact and its
 * answer (feedback status) to the invitation.
 */
package org.elvivan.source.bid.domain.entity;

import io.choerodon.core.exception.CommonException;
import io.choerodon.mybatis.annotation.ModifyAudit;
import io.choerodon.mybatis.annotation.VersionAudit;
import io.choerodon.mybatis.domain.AuditDomain;
import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;
import org.apache.commons.lang3.StringUtils;
import org.elvivan.source.bid.api.dto.BidSupplierFeedbackDTO;
import org.elvivan.source.bid.domain.entity.BidHeader;
import org.elvivan.source.rfx.api.dto.CompanyDTO;
import org.elvivan.source.share.infra.feign.HfleRemoteService;
import org.hzero.core.base.BaseConstants;
import org.springframework.http.ResponseEntity;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

import javax.persistence.GeneratedValue;
import javax.persistence.Id;
import javax.persistence.Table;

/**
 * The feedback status is plain text: initFromProject sets NEW, and ABANDONED stops validateMatter.
 * The confirmation flag is BaseConstants.Flag.YES once the supplier confirms the sourcing matters,
 * and null on a fresh invitation made by initByBidHeader.
 */
@ApiModel("招标邀请供应商")
@VersionAudit
@ModifyAudit
@Table(name = "ssrc_bid_line_supplier")
public class BidLineSupplier extends AuditDomain {

    /**
     * These are property names used to pick columns for partial updates. The bid header service
     * passes the feedback, remark and confirmation names to batchUpdateOptional, so renaming one
     * of those fields means changing its constant as well.
     */
    public static final String FIELD_BID_LINE_SUPPLIER_ID = "bidLineSupplierId";
    public static final String FIELD_TENANT_ID = "tenantId";
    public static final String FIELD_BID_HEADER_ID = "bidHeaderId";
    public static final String FIELD_SUPPLIER_TENANT_ID = "supplierTenantId";
    public static final String FIELD_SUPPLIER_COMPANY_ID = "supplierCompanyId";
    public static final String FIELD_SUPPLIER_COMPANY_NUM = "supplierCompanyNum";
    public static final String FIELD_SUPPLIER_COMPANY_NAME = "supplierCompanyName";
    public static final String FIELD_SUPPLIER_CONTACT_ID = "supplierContactId";
    public static final String FIELD_CONTACT_NAME = "contactName";
    public static final String FIELD_CONTACT_MOBILEPHONE = "contactMobilephone";
    public static final String FIELD_CONTACT_MAIL = "contactMail";
    public static final String FIELD_FEEDBACK_STATUS = "feedbackStatus";
    public static final String FIELD_APPEND_REMARK = "appendRemark";
    public static final String FIELD_SOURCE_MATTER_CONFIRM_FLAG = "sourceMatterConfirmFlag";

    @ApiModelProperty(value = "表ID，主键，供其他表做外键")
    @Id
    @GeneratedValue
    private Long bidLineSupplierId;

    @ApiModelProperty(value = "租户id")
    private Long tenantId;

    @ApiModelProperty(value = "招标头id")
    private Long bidHeaderId;

    @ApiModelProperty(value = "供应商租户ID")
    private Long supplierTenantId;

    @ApiModelProperty(value = "供应方企业ID")
    private Long supplierCompanyId;

    @ApiModelProperty(value = "供应方企业编码")
    private String supplierCompanyNum;

    @ApiModelProperty(value = "供应方企业名称")
    private String supplierCompanyName;

    @ApiModelProperty(value = "供应商联系人ID")
    private Long supplierContactId;

    @ApiModelProperty(value = "联系人姓名")
    private String contactName;

    @ApiModelProperty(value = "联系人手机号")
    private String contactMobilephone;

    @ApiModelProperty(value = "联系人邮箱")
    private String contactMail;

    private String feedbackStatus;

    private String appendRemark;

    /**
     * This is compared only with BaseConstants.Flag.YES, so any other value, null included, counts
     * as not confirmed in validateMatter.
     */
    private Integer sourceMatterConfirmFlag;

    /**
     * The bid header service also uses the no-argument instance as a select probe: it fills only
     * the bid header id and passes the object to the repository's select.
     */
    public BidLineSupplier() {
    }

    public BidLineSupplier(Long tenantId, Long bidHeaderId) {
        this.tenantId = tenantId;
        this.bidHeaderId = bidHeaderId;
    }

    public BidLineSupplier(Long tenantId, Long bidHeaderId, Long supplierCompanyId) {
        this.tenantId = tenantId;
        this.bidHeaderId = bidHeaderId;
        this.supplierCompanyId = supplierCompanyId;
    }

    /**
     * The argument order is row id, bid header, tenant, then company. The three-argument form
     * starts with the tenant instead, so swapping the two Long arguments compiles without
     * complaint.
     */
    public BidLineSupplier(Long bidLineSupplierId, Long bidHeaderId, Long tenantId, Long supplierCompanyId) {
        this.bidLineSupplierId = bidLineSupplierId;
        this.bidHeaderId = bidHeaderId;
        this.tenantId = tenantId;
        this.supplierCompanyId = supplierCompanyId;
    }

    /**
     * Turns a supplier row read by company (selectByCompanyId) into a new invitation of the given
     * bid with the given feedback status; the supplier's company and contact data are kept.
     */
    public void initByBidHeader(BidHeader bidHeader, String feedbackStatus) {
        // The header is checked before any field is touched, so a missing header leaves this
        // object unchanged.
        if (bidHeader == null) {
            throw new CommonException("error.data_not_exists");
        }
        // Clearing the key makes a later insert create a new row with a generated id, rather than
        // updating the row this object was read from.
        this.bidLineSupplierId = null;
        this.tenantId = bidHeader.getTenantId();
        this.bidHeaderId = bidHeader.getBidHeaderId();
        this.feedbackStatus = feedbackStatus;
        // A fresh invitation starts unconfirmed, so validateMatter will let the supplier confirm
        // it.
        this.sourceMatterConfirmFlag = null;
    }

    /**
     * Turns a supplier row read by company into a new invitation of the bid named by lineSupplier,
     * created when the supplier confirms the sourcing matters, so the confirmation is kept.
     */
    public void initByLineSup(BidLineSupplier lineSupplier, String feedbackStatus) {
        this.bidLineSupplierId = null;
        // This keeps this object's own tenant when the source carries none. For example, a source
        // tenant of null and an own tenant of 7 leaves 7.
        this.tenantId = lineSupplier.getTenantId() == null ? this.tenantId : lineSupplier.getTenantId();
        this.bidHeaderId = lineSupplier.getBidHeaderId();
        this.feedbackStatus = feedbackStatus;
        // The row is created already confirmed, so a later validateMatter call on it throws
        // error.source_matter_confirmed.
        this.sourceMatterConfirmFlag = BaseConstants.Flag.YES;
    }

    /**
     * Fills the supplier from a partner company of a sourcing project; false (nothing filled) when
     * the company is no partner of the buyer.
     */
    public boolean initFromProject(CompanyDTO companyDTO) {
        // A null company means no partner. The caller gets false, and every field stays as it was.
        if (companyDTO == null) {
            return false;
        }
        // Only the company id, name and partner tenant are copied, and the feedback starts as NEW.
        // The company number and contact fields keep whatever they held.
        this.supplierCompanyId = companyDTO.getCompanyId();
        this.supplierCompanyName = companyDTO.getCompanyName();
        this.supplierTenantId = companyDTO.getPartnerTenantId();
        this.feedbackStatus = "NEW";
        return true;
    }

    /**
     * The sourcing matters can be confirmed once, and not by a supplier that gave the bid up.
     */
    public void validateMatter() {
        // The confirmation check runs first, so a row that is both confirmed and ABANDONED reports
        // error.source_matter_confirmed rather than error.operate_status.
        if (BaseConstants.Flag.YES.equals(this.sourceMatterConfirmFlag)) {
            throw new CommonException("error.source_matter_confirmed");
        }
        if ("ABANDONED".equals(this.feedbackStatus)) {
            throw new CommonException("error.operate_status");
        }
    }

    /**
     * Asks the file service which valid technical and business attachments of the suppliers still
     * exist: UUID to true/false. An empty map when there is nothing to check or no answer.
     */
    public static Map<String, Boolean> checkUuids(Long tenantId, List<BidSupplierFeedbackDTO> feedbacks,
                                                  HfleRemoteService hfleRemoteService) {
        // Both UUIDs of each feedback go into one list in feedback order. Blank or null UUIDs are
        // skipped and duplicates are kept. For example, tech a and business c on the first
        // feedback and tech b on the second give [a, c, b].
        List<String> uuids = new ArrayList<>();
        if (feedbacks != null) {
            for (BidSupplierFeedbackDTO feedback : feedbacks) {
                if (StringUtils.isNotBlank(feedback.getValidTechAttachmentUuid())) {
                    uuids.add(feedback.getValidTechAttachmentUuid());
                }
                if (StringUtils.isNotBlank(feedback.getValidBusinessAttachmentUuid())) {
                    uuids.add(feedback.getValidBusinessAttachmentUuid());
                }
            }
        }
        // No remote call is made when there is nothing to check. Collections.emptyMap is
        // immutable, so callers must not put into the returned map.
        if (uuids.isEmpty()) {
            return Collections.emptyMap();
        }
        ResponseEntity<Map<String, Boolean>> response = hfleRemoteService.checkUuids(tenantId, uuids);
        // A missing response or body counts as an empty answer, not an error. A UUID the service
        // did not return has no entry, so get on it yields null.
        if (response == null || response.getBody() == null) {
            return Collections.emptyMap();
        }
        return response.getBody();
    }

    public Long getBidLineSupplierId() {
        return bidLineSupplierId;
    }

    public void setBidLineSupplierId(Long bidLineSupplierId) {
        this.bidLineSupplierId = bidLineSupplierId;
    }

    public Long getTenantId() {
        return tenantId;
    }

    public void setTenantId(Long tenantId) {
        this.tenantId = tenantId;
    }

    public Long getBidHeaderId() {
        return bidHeaderId;
    }

    public void setBidHeaderId(Long bidHeaderId) {
        this.bidHeaderId = bidHeaderId;
    }

    public Long getSupplierTenantId() {
        return supplierTenantId;
    }

    public void setSupplierTenantId(Long supplierTenantId) {
        this.supplierTenantId = supplierTenantId;
    }

    public Long getSupplierCompanyId() {
        return supplierCompanyId;
    }

    public void setSupplierCompanyId(Long supplierCompanyId) {
        this.supplierCompanyId = supplierCompanyId;
    }

    public String getSupplierCompanyNum() {
        return supplierCompanyNum;
    }

    public void setSupplierCompanyNum(String supplierCompanyNum) {
        this.supplierCompanyNum = supplierCompanyNum;
    }

    public String getSupplierCompanyName() {
        return supplierCompanyName;
    }

    public void setSupplierCompanyName(String supplierCompanyName) {
        this.supplierCompanyName = supplierCompanyName;
    }

    public Long getSupplierContactId() {
        return supplierContactId;
    }

    public void setSupplierContactId(Long supplierContactId) {
        this.supplierContactId = supplierContactId;
    }

    public String getContactName() {
        return contactName;
    }

    public void setContactName(String contactName) {
        this.contactName = contactName;
    }

    public String getContactMobilephone() {
        return contactMobilephone;
    }

    public void setContactMobilephone(String contactMobilephone) {
        this.contactMobilephone = contactMobilephone;
    }

    public String getContactMail() {
        return contactMail;
    }

    public void setContactMail(String contactMail) {
        this.contactMail = contactMail;
    }

    public String getFeedbackStatus() {
        return feedbackStatus;
    }

    public void setFeedbackStatus(String feedbackStatus) {
        this.feedbackStatus = feedbackStatus;
    }

    public String getAppendRemark() {
        return appendRemark;
    }

    public void setAppendRemark(String appendRemark) {
        this.appendRemark = appendRemark;
    }

    public Integer getSourceMatterConfirmFlag() {
        return sourceMatterConfirmFlag;
    }

    public void setSourceMatterConfirmFlag(Integer sourceMatterConfirmFlag) {
        this.sourceMatterConfirmFlag = sourceMatterConfirmFlag;
    }

}
