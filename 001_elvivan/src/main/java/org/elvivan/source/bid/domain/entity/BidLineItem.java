/*
 * Maps one material line of a bid document to the ssrc_bid_line_item table, with version and
 * modify audit annotations on top of AuditDomain's audit fields. Fields without @Transient map to
 * columns; the @Transient ones carry extra data such as source method, subject-matter rule,
 * execution details and quotation details, and are not stored. The short constructors build
 * partially filled objects around a header and tenant, such as query conditions.
 * setBidLineItemPara numbers lines from a counter shared across calls and attaches them to a
 * parent section, while initFromProject copies material, quantity and purchase-request data from a
 * project line.
 */
package org.elvivan.source.bid.domain.entity;

import io.choerodon.mybatis.annotation.ModifyAudit;
import io.choerodon.mybatis.annotation.VersionAudit;
import io.choerodon.mybatis.domain.AuditDomain;
import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import java.math.BigDecimal;
import java.util.Date;
import java.util.List;
import java.util.concurrent.atomic.LongAdder;

import javax.persistence.GeneratedValue;
import javax.persistence.Id;
import javax.persistence.Table;
import javax.persistence.Transient;

import org.elvivan.source.bid.api.dto.ChangeItemsDTO;
import org.elvivan.source.bid.infra.constant.BidConstants;
import org.elvivan.source.rfx.domain.entity.QuotationDetail;
import org.elvivan.source.share.domain.entity.ProjectLineItem;

/**
 * 招标书物料行表
 */
@ApiModel("招标书物料行表")
@VersionAudit
@ModifyAudit
@Table(name = "ssrc_bid_line_item")
public class BidLineItem extends AuditDomain {

    /**
     * These constants hold Java property names, not column names, for code that names fields by
     * string; prHeaderId, prNum, prLineNum and the transient fields have no constant here.
     */
    public static final String FIELD_BID_LINE_ITEM_ID = "bidLineItemId";
    public static final String FIELD_BID_HEADER_ID = "bidHeaderId";
    public static final String FIELD_SECTION_NUM = "sectionNum";
    public static final String FIELD_SECTION_NAME = "sectionName";
    public static final String FIELD_BID_LINE_ITEM_NUM = "bidLineItemNum";
    public static final String FIELD_TENANT_ID = "tenantId";
    public static final String FIELD_OU_ID = "ouId";
    public static final String FIELD_INV_ORGANIZATION_ID = "invOrganizationId";
    public static final String FIELD_ITEM_ID = "itemId";
    public static final String FIELD_ITEM_CODE = "itemCode";
    public static final String FIELD_ITEM_NAME = "itemName";
    public static final String FIELD_ITEM_CATEGORY_ID = "itemCategoryId";
    public static final String FIELD_ITEM_REMARK = "itemRemark";
    public static final String FIELD_BID_QUANTITY = "bidQuantity";
    public static final String FIELD_UOM_ID = "uomId";
    public static final String FIELD_FREIGHT_INCLUDED_FLAG = "freightIncludedFlag";
    public static final String FIELD_TAX_INCLUDED_FLAG = "taxIncludedFlag";
    public static final String FIELD_TAX_ID = "taxId";
    public static final String FIELD_TAX_RATE = "taxRate";
    public static final String FIELD_COST_PRICE = "costPrice";
    public static final String FIELD_DEMAND_DATE = "demandDate";
    public static final String FIELD_PR_LINE_ID = "prLineId";
    public static final String FIELD_PARENT_SECTION_ID = "parentSectionId";
    public static final String FIELD_PARENT_SECTION_NUM = "parentSectionNum";
    public static final String FIELD_SECTION_FLAG = "sectionFlag";
    public static final String FIELD_ROUND_FLAG = "roundFlag";
    public static final String FIELD_CURRENT_ROUND_NUMBER = "currentRoundNumber";
    public static final String FIELD_SPECIFICATIONS = "specifications";
    public static final String FIELD_MODEL = "model";

    /**
     * Generated on insert when left null; the (tenantId, bidHeaderId, Long sectionId) constructor
     * fills it directly with the id it is given.
     */
    @ApiModelProperty(value = "表ID，主键，供其他表做外键")
    @Id
    @GeneratedValue
    private Long bidLineItemId;

    @ApiModelProperty(value = "招标书头ID", required = true)
    private Long bidHeaderId;

    @ApiModelProperty(value = "标段/包编号")
    private String sectionNum;

    @ApiModelProperty(value = "标段/包名称")
    private String sectionName;

    /**
     * setBidLineItemPara assigns this from a shared counter, so it follows call order rather than
     * any value carried in the DTO.
     */
    @ApiModelProperty(value = "行号")
    private Long bidLineItemNum;

    /**
     * initFromProject overwrites this with its organizationId argument, not with a value from the
     * project line.
     */
    @ApiModelProperty(value = "所属租户ID，hpfm_tenant.tenant_id", required = true)
    private Long tenantId;

    @ApiModelProperty(value = "业务实体ID")
    private Long ouId;

    @ApiModelProperty(value = "库存组织ID")
    private Long invOrganizationId;

    @ApiModelProperty(value = "物料ID")
    private Long itemId;

    @ApiModelProperty(value = "物料代码")
    private String itemCode;

    @ApiModelProperty(value = "物料描述")
    private String itemName;

    @ApiModelProperty(value = "物品类别")
    private Long itemCategoryId;

    @ApiModelProperty(value = "物品说明")
    private String itemRemark;

    /**
     * initFromProject fills this from the project line's required quantity.
     */
    @ApiModelProperty(value = "数量")
    private BigDecimal bidQuantity;

    @ApiModelProperty(value = "单位")
    private Long uomId;

    /**
     * Flag values are Integers whose codes are not defined here; null is possible until set.
     */
    @ApiModelProperty(value = "是否含运费标志", required = true)
    private Integer freightIncludedFlag;

    @ApiModelProperty(value = "含税标识", required = true)
    private Integer taxIncludedFlag;

    @ApiModelProperty(value = "税率ID")
    private Long taxId;

    @ApiModelProperty(value = "税率")
    private BigDecimal taxRate;

    @ApiModelProperty(value = "成本单价")
    private BigDecimal costPrice;

    @ApiModelProperty(value = "需求日期")
    private Date demandDate;

    @ApiModelProperty(value = "采购申请行ID")
    private Long prLineId;

    /**
     * Points at the section row this line belongs to; setBidLineItemPara takes it from the DTO's
     * sectionId.
     */
    @ApiModelProperty(value = "标段/包行ID")
    private Long parentSectionId;

    @ApiModelProperty(value = "标段/包行号")
    private Long parentSectionNum;

    /**
     * setBidLineItemPara always sets this to BidConstants.BidLineItem.SectionFlag.ZERO, replacing
     * any earlier value.
     */
    @ApiModelProperty(value = "标段/包标识", required = true)
    private Integer sectionFlag;

    @ApiModelProperty(value = "多轮报价标志", required = true)
    private Integer roundFlag;

    @ApiModelProperty(value = "所处轮次", required = true)
    private Long currentRoundNumber;

    /**
     * The three purchase-request fields below are mapped columns but have no FIELD_ constants;
     * prNum and prLineNum are filled by initFromProject, prHeaderId only through its setter.
     */
    @ApiModelProperty(value = "采购申请头ID", required = true)
    private Long prHeaderId;

    @ApiModelProperty(value = "采购申请行编号", required = true)
    private String prNum;

    @ApiModelProperty(value = "采购申请行编号", required = true)
    private Integer prLineNum;

    @ApiModelProperty(value = "规格")
    private String specifications;

    @ApiModelProperty(value = "型号")
    private String model;

    @ApiModelProperty(value = "寻源方式")
    @Transient
    private String sourceMethod;

    @ApiModelProperty(value = "标段类型")
    @Transient
    private String subjectMatterRule;

    @ApiModelProperty(value = "执行人ID")
    @Transient
    private Long executedBy;

    @ApiModelProperty(value = "执行状态代码")
    @Transient
    private String executionStatusCode;

    @ApiModelProperty(value = "目标单据ID")
    @Transient
    private Long executionBillId;

    @ApiModelProperty(value = "目标单据编码")
    @Transient
    private String executionBillNum;

    @ApiModelProperty(value = "目标单据附加数据")
    @Transient
    private String executionBillData;

    @ApiModelProperty(value = "执行时间")
    @Transient
    private Date executedDate;

    /**
     * The setter keeps the given list and the getter returns that same reference, so changes made
     * through either are seen by both.
     */
    @Transient
    private List<QuotationDetail> quotationDetails;

    /**
     * Transient like the other execution fields, so setting it on an entity that is then saved
     * does not persist it.
     */
    public Date getExecutedDate() {
        return executedDate;
    }

    public void setExecutedDate(Date executedDate) {
        this.executedDate = executedDate;
    }

    public List<QuotationDetail> getQuotationDetails() {
        return quotationDetails;
    }

    public void setQuotationDetails(List<QuotationDetail> quotationDetails) {
        this.quotationDetails = quotationDetails;
    }

    public Long getBidLineItemId() {
        return bidLineItemId;
    }

    public void setBidLineItemId(Long bidLineItemId) {
        this.bidLineItemId = bidLineItemId;
    }

    public Long getBidHeaderId() {
        return bidHeaderId;
    }

    public void setBidHeaderId(Long bidHeaderId) {
        this.bidHeaderId = bidHeaderId;
    }

    public Long getPrHeaderId() {
        return prHeaderId;
    }

    public void setPrHeaderId(Long prHeaderId) {
        this.prHeaderId = prHeaderId;
    }

    public String getPrNum() {
        return prNum;
    }

    public void setPrNum(String prNum) {
        this.prNum = prNum;
    }

    public Integer getPrLineNum() {
        return prLineNum;
    }

    public void setPrLineNum(Integer prLineNum) {
        this.prLineNum = prLineNum;
    }

    public String getSectionNum() {
        return sectionNum;
    }

    public void setSectionNum(String sectionNum) {
        this.sectionNum = sectionNum;
    }

    public String getSectionName() {
        return sectionName;
    }

    public void setSectionName(String sectionName) {
        this.sectionName = sectionName;
    }

    public Long getBidLineItemNum() {
        return bidLineItemNum;
    }

    public void setBidLineItemNum(Long bidLineItemNum) {
        this.bidLineItemNum = bidLineItemNum;
    }

    public Long getTenantId() {
        return tenantId;
    }

    public void setTenantId(Long tenantId) {
        this.tenantId = tenantId;
    }

    public Long getOuId() {
        return ouId;
    }

    public void setOuId(Long ouId) {
        this.ouId = ouId;
    }

    public Long getInvOrganizationId() {
        return invOrganizationId;
    }

    public void setInvOrganizationId(Long invOrganizationId) {
        this.invOrganizationId = invOrganizationId;
    }

    public Long getItemId() {
        return itemId;
    }

    public void setItemId(Long itemId) {
        this.itemId = itemId;
    }

    public String getItemCode() {
        return itemCode;
    }

    public void setItemCode(String itemCode) {
        this.itemCode = itemCode;
    }

    public String getItemName() {
        return itemName;
    }

    public void setItemName(String itemName) {
        this.itemName = itemName;
    }

    public Long getItemCategoryId() {
        return itemCategoryId;
    }

    public void setItemCategoryId(Long itemCategoryId) {
        this.itemCategoryId = itemCategoryId;
    }

    public String getItemRemark() {
        return itemRemark;
    }

    public void setItemRemark(String itemRemark) {
        this.itemRemark = itemRemark;
    }

    public BigDecimal getBidQuantity() {
        return bidQuantity;
    }

    public void setBidQuantity(BigDecimal bidQuantity) {
        this.bidQuantity = bidQuantity;
    }

    public Long getUomId() {
        return uomId;
    }

    public void setUomId(Long uomId) {
        this.uomId = uomId;
    }

    public Long getParentSectionNum() {
        return parentSectionNum;
    }

    public void setParentSectionNum(Long parentSectionNum) {
        this.parentSectionNum = parentSectionNum;
    }

    public Integer getFreightIncludedFlag() {
        return freightIncludedFlag;
    }

    public void setFreightIncludedFlag(Integer freightIncludedFlag) {
        this.freightIncludedFlag = freightIncludedFlag;
    }

    public Integer getTaxIncludedFlag() {
        return taxIncludedFlag;
    }

    public void setTaxIncludedFlag(Integer taxIncludedFlag) {
        this.taxIncludedFlag = taxIncludedFlag;
    }

    public Long getTaxId() {
        return taxId;
    }

    public void setTaxId(Long taxId) {
        this.taxId = taxId;
    }

    public BigDecimal getTaxRate() {
        return taxRate;
    }

    public void setTaxRate(BigDecimal taxRate) {
        this.taxRate = taxRate;
    }

    public BigDecimal getCostPrice() {
        return costPrice;
    }

    public void setCostPrice(BigDecimal costPrice) {
        this.costPrice = costPrice;
    }

    public Date getDemandDate() {
        return demandDate;
    }

    public void setDemandDate(Date demandDate) {
        this.demandDate = demandDate;
    }

    public Long getPrLineId() {
        return prLineId;
    }

    public void setPrLineId(Long prLineId) {
        this.prLineId = prLineId;
    }

    public Long getParentSectionId() {
        return parentSectionId;
    }

    public void setParentSectionId(Long parentSectionId) {
        this.parentSectionId = parentSectionId;
    }

    public Integer getSectionFlag() {
        return sectionFlag;
    }

    public void setSectionFlag(Integer sectionFlag) {
        this.sectionFlag = sectionFlag;
    }

    public Integer getRoundFlag() {
        return roundFlag;
    }

    public void setRoundFlag(Integer roundFlag) {
        this.roundFlag = roundFlag;
    }

    public Long getCurrentRoundNumber() {
        return currentRoundNumber;
    }

    public void setCurrentRoundNumber(Long currentRoundNumber) {
        this.currentRoundNumber = currentRoundNumber;
    }

    /**
     * The no-argument constructor leaves every field null, including the flags marked required.
     */
    public BidLineItem() {
    }

    /**
     * Base for the three-argument constructors; with this order the header id comes first and the
     * tenant second.
     */
    public BidLineItem(Long bidHeaderId, Long tenantId) {
        this.bidHeaderId = bidHeaderId;
        this.tenantId = tenantId;
    }

    /**
     * Overloads are chosen by the third argument's static type: an int literal such as 1 boxes to
     * Integer and lands here, while 1L selects the sectionId constructor, and a bare null is
     * ambiguous and does not compile.
     */
    public BidLineItem(Long bidHeaderId, Long tenantId, Integer sectionFlag) {
        this(bidHeaderId, tenantId);
        this.sectionFlag = sectionFlag;
    }

    /**
     * Note the tenant id comes first here, unlike the constructor above, and the section id is
     * stored as this row's own primary key, so the object identifies that section row itself.
     */
    public BidLineItem(Long tenantId, Long bidHeaderId, Long sectionId) {
        this(bidHeaderId, tenantId);
        this.bidLineItemId = sectionId;
    }


    /**
     * Also tenant first; subjectMatterRule is transient, so it only travels with the object and is
     * never written to the table.
     */
    public BidLineItem(Long tenantId, Long bidHeaderId, String subjectMatterRule) {
        this(bidHeaderId, tenantId);
        this.subjectMatterRule = subjectMatterRule;
    }

    /**
     * Leaves tenantId null, unlike the other header-based constructors.
     */
    public BidLineItem(Long bidHeaderId) {
        this.bidHeaderId = bidHeaderId;
    }

    public String getSourceMethod() {
        return sourceMethod;
    }

    public void setSourceMethod(String sourceMethod) {
        this.sourceMethod = sourceMethod;
    }

    public String getSubjectMatterRule() {
        return subjectMatterRule;
    }

    public void setSubjectMatterRule(String subjectMatterRule) {
        this.subjectMatterRule = subjectMatterRule;
    }

    /**
     * Both arguments must be non-null: a null counter throws before anything changes, but a null
     * DTO throws only after the line number and section flag have already been set.
     */
    public void setBidLineItemPara(ChangeItemsDTO changeItemsDTO, LongAdder longAdder) {
        // Increment happens before the read, so a counter starting at 0 gives the first line
        // number 1; with the counter at 3 the next line gets 4.
        longAdder.increment();
        this.bidLineItemNum = longAdder.longValue();
        this.sectionFlag = BidConstants.BidLineItem.SectionFlag.ZERO;
        // The DTO's sectionId becomes this line's parent section, tying the new line to an
        // existing section row instead of making it a section.
        this.parentSectionId = changeItemsDTO.getSectionId();
        this.parentSectionNum = changeItemsDTO.getParentSectionNum();
    }

    public Long getExecutedBy() {
        return executedBy;
    }

    public void setExecutedBy(Long executedBy) {
        this.executedBy = executedBy;
    }

    /**
     * Execution status, bill id, bill number, bill data, executor and date are all transient and
     * travel together with the object.
     */
    public String getExecutionStatusCode() {
        return executionStatusCode;
    }

    public void setExecutionStatusCode(String executionStatusCode) {
        this.executionStatusCode = executionStatusCode;
    }

    public Long getExecutionBillId() {
        return executionBillId;
    }

    public void setExecutionBillId(Long executionBillId) {
        this.executionBillId = executionBillId;
    }

    public String getExecutionBillNum() {
        return executionBillNum;
    }

    public void setExecutionBillNum(String executionBillNum) {
        this.executionBillNum = executionBillNum;
    }

    public String getExecutionBillData() {
        return executionBillData;
    }

    public void setExecutionBillData(String executionBillData) {
        this.executionBillData = executionBillData;
    }

    public String getSpecifications() {
        return specifications;
    }

    public void setSpecifications(String specifications) {
        this.specifications = specifications;
    }

    /**
     * Specifications and model are mapped columns with FIELD_ constants, but initFromProject does
     * not copy them.
     */
    public String getModel() {
        return model;
    }

    public void setModel(String model) {
        this.model = model;
    }

    /**
     * 用立项物料行补充招标书物料行字段
     */
    public void initFromProject(Long organizationId, ProjectLineItem projectLineItem) {
        // With no project line every field, tenantId included, keeps its previous value.
        if (projectLineItem == null) {
            return;
        }
        // Only material, organization, quantity, unit and purchase-request fields are copied;
        // price, tax, demand date, section fields and prHeaderId keep whatever they held before.
        this.tenantId = organizationId;
        this.ouId = projectLineItem.getOuId();
        this.invOrganizationId = projectLineItem.getInvOrganizationId();
        this.itemId = projectLineItem.getItemId();
        this.itemCode = projectLineItem.getItemCode();
        this.itemName = projectLineItem.getItemName();
        this.itemCategoryId = projectLineItem.getItemCategoryId();
        this.bidQuantity = projectLineItem.getRequiredQuantity();
        this.uomId = projectLineItem.getUomId();
        this.prNum = projectLineItem.getPrNum();
        // Checking for null first keeps a missing number as null instead of failing when unboxing;
        // otherwise the long is narrowed, so 5 becomes 5 and values beyond int range wrap around.
        this.prLineNum = projectLineItem.getPrLineNum() == null ? null : projectLineItem.getPrLineNum().intValue();
        this.prLineId = projectLineItem.getPrLineId();
    }
}
