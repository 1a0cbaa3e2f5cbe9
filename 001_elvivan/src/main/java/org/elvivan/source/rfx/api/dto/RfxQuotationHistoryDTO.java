/*
 * Carries the parameters and results for looking up supplier quotation history on an RFX header,
 * for one line item or for a list of them. A caller builds it with one of the constructors.
 * initQueryInfo then loads the header to fill auctionDirection and tenantId, and when given an
 * item id it narrows rfxLineItemIdList to that single id. getGroupingField and
 * generateMultipleGroupingField turn the header id and item ids into "header-item" keys, used to
 * pick results out of a returned map for single and batch lookups. initQuotationCountStr runs a
 * count query through the record mapper and stores the result in quotationCount.
 */
package org.elvivan.source.rfx.api.dto;

import io.swagger.annotations.ApiModelProperty;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.hzero.boot.platform.lov.annotation.LovValue;
import org.hzero.mybatis.domian.Condition;
import org.hzero.mybatis.util.Sqls;
import org.springframework.util.Assert;
import org.elvivan.source.rfx.domain.entity.RfxHeader;
import org.elvivan.source.rfx.domain.entity.RfxQuotationRecord;
import org.elvivan.source.rfx.domain.repository.RfxHeaderRepository;
import org.elvivan.source.rfx.infra.mapper.RfxQuotationRecordMapper;

/**
 * 询价单报价查询的dto,包含现在单据各种维度要查询的数据
 */
public class RfxQuotationHistoryDTO {

    private Long tenantId;
    @ApiModelProperty(value = "询价单id", required = true)
    private Long rfxHeaderId;
    private Long roundHeaderId;
    private Long rfxQuotationLineId;
    private Long rfxLineItemId;
    private String auctionDirection;
    private String roundHeaderStatus;
    private Long ranking;
    private Long supplierCompanyId;
    private String supplierCompanyName;
    private Date quotedDate;
    private Long quotedBy;
    private BigDecimal quotationPrice;
    private Long quotationCount;
    /**
     * The LovValue annotation names quotationPriceStatusMeaning as its meaning field, so that
     * field is the partner of this status code and is normally left unset by callers.
     */
    @LovValue(value = "SSRC.QUOTATION_HISTORY_STATUS", meaningField = "quotationPriceStatusMeaning")
    private String quotationPriceStatus;
    private String quotationPriceStatusMeaning;
    private BigDecimal quotationQuantity;
    private BigDecimal totalQuotationPrice;
    private Integer showAllQuotationFlag;
    private Integer showValidQuotationFlag;
    private String showType;
    private Integer priceType;
    private String quotationLineStatus;
	private String feedbackStatus;

	private Integer abandonedFlag;
    /**
     * Item ids for batch lookups. generateMultipleGroupingField iterates this list without a null
     * check, so it must be non-null before that call. The list constructor always ensures this,
     * and initQueryInfo does so when it is passed an item id.
     */
    private List<Long> rfxLineItemIdList;

    /**
     * 可在业务方进行赋值的分组key，自行保证唯一性
     */
    private Long uniqueKey;

    /**
     * 报价轮次
     */
    private Long quotationRoundNumber;

    /**
     * 报价次数字符串
     */
    private String quotationCountStr;



    /**
     * 无参构造
     */
    public RfxQuotationHistoryDTO() {

    }

    /**
     * 用于传入租户id以及询价头id的构造函数，方便初始化
     *
     * @param tenantId     租户id
     * @param rfxHeaderId  询价头id
     */
    public RfxQuotationHistoryDTO(Long tenantId, Long rfxHeaderId) {
        // auctionDirection and both item id fields stay null here; initQueryInfo fills the
        // direction from the stored header.
        this.tenantId = tenantId;
        this.rfxHeaderId = rfxHeaderId;
    }

    /**
     * 用于传入租户id以及询价头id、itemId等主要信息的构造函数，方便初始化
     *
     * @param tenantId     租户id
     * @param rfxHeaderId  询价头id
     * @param rfxLineItemId  询价itemId
     */
    public RfxQuotationHistoryDTO(Long tenantId, Long rfxHeaderId,Long rfxLineItemId) {
        // Unlike the list constructor, this leaves rfxLineItemIdList null, so it suits
        // getGroupingField but not generateMultipleGroupingField unless initQueryInfo is later
        // called with an item id.
        this.tenantId = tenantId;
        this.rfxLineItemId = rfxLineItemId;
        this.rfxHeaderId = rfxHeaderId;
    }

    /**
     * 用于对集合查询的参数构造赋值
     *
     * @param itemIdList        item的主键id list
     * @param rfxHeaderId       rfx头的id
     * @param auctionDirection  拍卖方向
     */
    public RfxQuotationHistoryDTO(List<Long> itemIdList, Long rfxHeaderId, String auctionDirection) {
        // A null list becomes an empty one, so generateMultipleGroupingField returns an empty set
        // instead of throwing. A non-null list is stored as given, not copied, so later changes by
        // the caller show through.
        if (null == itemIdList) {
            this.rfxLineItemIdList = new ArrayList<Long>();
        } else {
            this.rfxLineItemIdList = itemIdList;
        }
        this.auctionDirection = auctionDirection;
        // tenantId is not set by this constructor; initQueryInfo assigns it.
        this.rfxHeaderId = rfxHeaderId;
    }

    public String getRoundHeaderStatus() {
        return roundHeaderStatus;
    }

    public void setRoundHeaderStatus(String roundHeaderStatus) {
        this.roundHeaderStatus = roundHeaderStatus;
    }

    public Long getRoundHeaderId() {
        return roundHeaderId;
    }

    public void setRoundHeaderId(Long roundHeaderId) {
        this.roundHeaderId = roundHeaderId;
    }

    public Long getRfxQuotationLineId() {
        return rfxQuotationLineId;
    }

    public void setRfxQuotationLineId(Long rfxQuotationLineId) {
        this.rfxQuotationLineId = rfxQuotationLineId;
    }

    public Long getQuotationRoundNumber() {
        return quotationRoundNumber;
    }

    public void setQuotationRoundNumber(Long quotationRoundNumber) {
        this.quotationRoundNumber = quotationRoundNumber;
    }

    public String getQuotationCountStr() {
        return quotationCountStr;
    }

    public void setQuotationCountStr(String quotationCountStr) {
        this.quotationCountStr = quotationCountStr;
    }

    public Long getRanking() {
        return ranking;
    }

    public void setRanking(Long ranking) {
        this.ranking = ranking;
    }

    public Integer getAbandonedFlag() {
        return abandonedFlag;
    }

    public void setAbandonedFlag(Integer abandonedFlag) {
        this.abandonedFlag = abandonedFlag;
    }

    public Date getQuotedDate() {
        return quotedDate;
    }

    public void setQuotedDate(Date quotedDate) {
        this.quotedDate = quotedDate;
    }

    public BigDecimal getQuotationPrice() {
        return quotationPrice;
    }

    public void setQuotationPrice(BigDecimal quotationPrice) {
        this.quotationPrice = quotationPrice;
    }

    public BigDecimal getQuotationQuantity() {
        return quotationQuantity;
    }

    public void setQuotationQuantity(BigDecimal quotationQuantity) {
        this.quotationQuantity = quotationQuantity;
    }


    public Long getQuotationCount() {
        return quotationCount;
    }

    public void setQuotationCount(Long quotationCount) {
        this.quotationCount = quotationCount;
    }

    public BigDecimal getTotalQuotationPrice() {
        return totalQuotationPrice;
    }

    public void setTotalQuotationPrice(BigDecimal totalQuotationPrice) {
        this.totalQuotationPrice = totalQuotationPrice;
    }

    public Long getSupplierCompanyId() {
        return supplierCompanyId;
    }

    public void setSupplierCompanyId(Long supplierCompanyId) {
        this.supplierCompanyId = supplierCompanyId;
    }

    public String getSupplierCompanyName() {
        return supplierCompanyName;
    }

    public void setSupplierCompanyName(String supplierCompanyName) {
        this.supplierCompanyName = supplierCompanyName;
    }

    public Long getTenantId() {
        return tenantId;
    }

    public void setTenantId(Long tenantId) {
        this.tenantId = tenantId;
    }

    public Long getRfxHeaderId() {
        return rfxHeaderId;
    }

    public void setRfxHeaderId(Long rfxHeaderId) {
        this.rfxHeaderId = rfxHeaderId;
    }

    public Long getRfxLineItemId() {
        return rfxLineItemId;
    }

    public void setRfxLineItemId(Long itemId) {
        this.rfxLineItemId = itemId;
    }

    public String getAuctionDirection() {
        return auctionDirection;
    }

    public void setAuctionDirection(String auctionDirection) {
        this.auctionDirection = auctionDirection;
    }

    public Integer getPriceType() {
        return priceType;
    }

    public void setPriceType(Integer priceType) {
        this.priceType = priceType;
    }

    public String getQuotationPriceStatus() {
        return quotationPriceStatus;
    }

    public void setQuotationPriceStatus(String quotationPriceStatus) {
        this.quotationPriceStatus = quotationPriceStatus;
    }

    public Integer getShowAllQuotationFlag() {
        return showAllQuotationFlag;
    }

    public void setShowAllQuotationFlag(Integer showAllQuotationFlag) {
        this.showAllQuotationFlag = showAllQuotationFlag;
    }

    public Integer getShowValidQuotationFlag() {
        return showValidQuotationFlag;
    }

    public void setShowValidQuotationFlag(Integer showValidQuotationFlag) {
        this.showValidQuotationFlag = showValidQuotationFlag;
    }

    public String getQuotationLineStatus() {
        return quotationLineStatus;
    }

    public void setQuotationLineStatus(String quotationLineStatus) {
        this.quotationLineStatus = quotationLineStatus;
    }

	public String getFeedbackStatus() {
		return feedbackStatus;
	}

	public void setFeedbackStatus(String feedbackStatus) {
		this.feedbackStatus = feedbackStatus;
	}

	public Long getQuotedBy() {
        return quotedBy;
    }

    public void setQuotedBy(Long quotedBy) {
        this.quotedBy = quotedBy;
    }

    public List<Long> getRfxLineItemIdList() {
        return rfxLineItemIdList;
    }

    public void setRfxLineItemIdList(List<Long> rfxLineItemIdList) {
        this.rfxLineItemIdList = rfxLineItemIdList;
    }

    public String getQuotationPriceStatusMeaning() {
        return quotationPriceStatusMeaning;
    }

    public void setQuotationPriceStatusMeaning(String quotationPriceStatusMeaning) {
        this.quotationPriceStatusMeaning = quotationPriceStatusMeaning;
    }

    public Long getUniqueKey() {
        return uniqueKey;
    }

    public void setUniqueKey(Long uniqueKey) {
        this.uniqueKey = uniqueKey;
    }

    public String getShowType() {
        return showType;
    }

    public void setShowType(String showType) {
        this.showType = showType;
    }
    @Override
    public String toString() {
        return "RfxQuotationHistoryDTO{" +
                "tenantId=" + tenantId +
                ", rfxHeaderId=" + rfxHeaderId +
                ", rfxLineItemId=" + rfxLineItemId +
                ", auctionDirection='" + auctionDirection + '\'' +
                ", ranking=" + ranking +
                ", supplierCompanyId=" + supplierCompanyId +
                ", supplierCompanyName='" + supplierCompanyName + '\'' +
                ", quotedDate=" + quotedDate +
                ", quotedBy=" + quotedBy +
                ", quotationPrice=" + quotationPrice +
                ", quotationCount=" + quotationCount +
                ", quotationPriceStatus='" + quotationPriceStatus + '\'' +
                ", quotationPriceStatusMeaning='" + quotationPriceStatusMeaning + '\'' +
                ", quotationQuantity=" + quotationQuantity +
                ", totalQuotationPrice=" + totalQuotationPrice +
                ", showAllQuotationFlag=" + showAllQuotationFlag +
                ", showValidQuotationFlag=" + showValidQuotationFlag +
                ", priceType=" + priceType +
                ", quotationLineStatus='" + quotationLineStatus + '\'' +
                ", feedbackStatus='" + feedbackStatus + '\'' +
                ", abandonedFlag=" + abandonedFlag +
                ", rfxLineItemIdList=" + rfxLineItemIdList +
                ", uniqueKey=" + uniqueKey +
                '}';
    }

    /**
     * 方便在批量查询的时候使用,使用这个作为key值在后面对应的返回的map里面进行取值
     *
     * @return Set<String>
     */
    public Set<String> generateMultipleGroupingField() {
        // Builds one key per item id. For example, rfxHeaderId 10 with items [5, 6, 5] gives
        // {"10-5", "10-6"}, because the set drops the repeated id.
        Set<String> redisKeySet = new HashSet<>();
        rfxLineItemIdList.forEach(itemId->redisKeySet.add(rfxHeaderId +
                "-" + itemId));
        return redisKeySet;
    }

    /**
     * 方便在单个查询的时候使用,使用这个作为key值在后面对应的返回的map里面进行取值
     *
     * @return String
     */
    public String getGroupingField() {
        // Same key shape as the batch keys, so a single lookup and a batch lookup read the same
        // map entries. For example, header 10 and item 5 give "10-5"; a null item id is
        // concatenated as the text "null", giving "10-null".
        return rfxHeaderId +
                "-" + rfxLineItemId;
    }

    /**
     * 初始化有关信息,方便后面的查询,包括拍卖方向
     *
     * @param tenantId     租户id
     * @param rfxLineItemId     itemId,如果为null,就会按照之前已经赋值好了的id list进行查询
     * @param rfxHeaderRepository repo
     */
    public void initQueryInfo(Long tenantId, Long rfxLineItemId, RfxHeaderRepository rfxHeaderRepository) {
        // rfxHeaderId must already be set, through a constructor or setter, before this call. A
        // missing header makes Assert.notNull throw IllegalArgumentException with the message
        // "header.not.presence", before any field is changed.
        RfxHeader rfxHeader = rfxHeaderRepository.selectByPrimaryKey(this.rfxHeaderId);
        Assert.notNull(rfxHeader, "header.not.presence");
        // The direction always comes from the stored header and replaces any value passed to the
        // list constructor.
        this.auctionDirection = rfxHeader.getAuctionDirection();
        this.tenantId = tenantId;
        // When rfxLineItemId is null, the list set earlier is kept as it is, so a batch query
        // keeps its full id list.
        if (null != rfxLineItemId) {
            // A fresh list replaces the old one instead of appending to it. Any earlier ids are
            // dropped, and a list the caller still holds is left untouched.
            this.rfxLineItemIdList = new ArrayList<>();
            rfxLineItemIdList.add(rfxLineItemId);
        }
    }

    /**
     * 按报价轮次和报价行统计报价记录数,赋给quotationCount
     *
     * @param quotationRecordMapper  报价记录mapper
     */
    public void initQuotationCountStr(RfxQuotationRecordMapper quotationRecordMapper) {
        // Counts RfxQuotationRecord rows whose quotationRoundNumber and quotationLineId both equal
        // this DTO's quotationRoundNumber and rfxQuotationLineId. Both fields should therefore be
        // set before the call.
        int totalCount = quotationRecordMapper.selectCountByCondition(Condition.builder(RfxQuotationRecord.class)
                .andWhere(Sqls.custom().andEqualTo("quotationRoundNumber", this.quotationRoundNumber)
                        .andEqualTo("quotationLineId",this.rfxQuotationLineId)).build());
                // The int count is widened to long. Only quotationCount is written;
                // quotationCountStr is left unchanged.
                this.quotationCount = (long)totalCount;
    }
}
