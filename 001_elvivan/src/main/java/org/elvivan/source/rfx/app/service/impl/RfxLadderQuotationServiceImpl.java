/*
 * Manages the tiered (ladder) price rows of a quotation line: it lists them for bargaining, writes
 * bargain prices and saves tiers entered by the supplier. Saving first checks every tier price
 * against the min/max limits found through the item assignment of the quotation line. It then
 * requires adjacent tiers to touch and each tier's lower bound not to exceed its upper bound, and
 * only then splits rows into inserts and updates. All checks run before any write, and both writes
 * share one transaction, so a failed check or write leaves no partial save.
 */
package org.elvivan.source.rfx.app.service.impl;

import io.choerodon.core.exception.CommonException;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import org.apache.commons.collections.CollectionUtils;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;
import org.springframework.util.Assert;
import org.elvivan.source.rfx.app.service.RfxLadderQuotationService;
import org.elvivan.source.rfx.domain.entity.RfxItemSupAssign;
import org.elvivan.source.rfx.domain.entity.RfxLadderQuotation;
import org.elvivan.source.rfx.domain.entity.RfxLineItem;
import org.elvivan.source.rfx.domain.entity.RfxQuotationLine;
import org.elvivan.source.rfx.domain.repository.RfxItemSupAssignRepository;
import org.elvivan.source.rfx.domain.repository.RfxLadderQuotationRepository;
import org.elvivan.source.rfx.domain.repository.RfxLineItemRepository;
import org.elvivan.source.rfx.domain.repository.RfxQuotationLineRepository;

@Service
public class RfxLadderQuotationServiceImpl implements RfxLadderQuotationService {

    @Autowired
    private RfxLadderQuotationRepository rfxLadderQuotationRepository;
    @Autowired
    private RfxQuotationLineRepository rfxQuotationLineRepository;
    @Autowired
    private RfxItemSupAssignRepository rfxItemSupAssignRepository;
    @Autowired
    private RfxLineItemRepository rfxLineItemRepository;

    @Override
    public List<RfxLadderQuotation> listLadderInquiryBargain(Long organizationId, Long quotationLineId) {
        // The query entity carries only the tenant and the quotation line, so the repository
        // filters by those two values.
        RfxLadderQuotation rfxLadderQuotation = new RfxLadderQuotation();
        rfxLadderQuotation.setTenantId(organizationId);
        rfxLadderQuotation.setQuotationLineId(quotationLineId);
        return rfxLadderQuotationRepository.listLadderInquiryBargain(rfxLadderQuotation);
    }

    @Override
    @Transactional(rollbackFor = Exception.class)
    public List<RfxLadderQuotation> ladderInquiryBargain(Long organizationId, List<RfxLadderQuotation> ladderQuotationList) {
        // Only currentBargainPrice is written for each row, so other fields sent in the list leave
        // stored values unchanged.
        return rfxLadderQuotationRepository.batchUpdateOptional(ladderQuotationList, "currentBargainPrice");
    }

    @Override
    @Transactional(rollbackFor = Exception.class)
    public List<RfxLadderQuotation> rfxLadderQuotationSave(Long organizationId, Long quotationLineId, List<RfxLadderQuotation> rfxLadderQuotationList) {
        // A null quotationLineId fails fast with Spring's IllegalArgumentException before any
        // lookup.
        Assert.notNull(quotationLineId, "quotation.line.not.found");
        if (CollectionUtils.isNotEmpty(rfxLadderQuotationList)) {
            // 校验最小最大价格值是否合理
            this.checkLadderInquiry(rfxLadderQuotationList);
            if(rfxLadderQuotationList.size()>1) {
                // Tiers are expected in ascending order. For each neighbouring pair, the upper
                // bound of one must equal the lower bound of the next: [0,100] then [100,500]
                // passes, while [0,100] then [120,500] throws. Bounds are compared by value, so
                // 100 and 100.00 count as equal.
                for (int i = 0; i < rfxLadderQuotationList.size() - 1; i++) {
                    BigDecimal ladderTo = rfxLadderQuotationList.get(i).getLadderTo();
                    BigDecimal ladderFrom = rfxLadderQuotationList.get(i + 1).getLadderFrom();
                    if (ladderTo == null || ladderFrom.compareTo(ladderTo) != 0) {
                        throw new CommonException("error.ladder_interval_value_not_equals");
                    }
                }
            }
            List<RfxLadderQuotation> addList = new ArrayList<>();
            List<RfxLadderQuotation> updateList = new ArrayList<>();
            for (RfxLadderQuotation rfxLadderQuotation : rfxLadderQuotationList) {
                BigDecimal ladderTo = rfxLadderQuotation.getLadderTo();
                BigDecimal ladderFrom = rfxLadderQuotation.getLadderFrom();
                // A null ladderTo marks an open upper end and skips this check; otherwise a tier
                // from 200 to 100 throws.
                if (ladderTo != null && ladderFrom.compareTo(ladderTo) > 0) {
                    throw new CommonException("error.error_ladder_from_more_than_to");
                }
                // Rows without an id are new and get the RFx's tenant (the quotation line's), under
                // which the buyer's views read them; rows with an id keep their stored tenant.
                if (null == rfxLadderQuotation.getLadderQuotationId()) {
                    rfxLadderQuotation.setTenantId(rfxQuotationLineRepository.selectByPrimaryKey(quotationLineId).getTenantId());
                    addList.add(rfxLadderQuotation);
                } else {
                    updateList.add(rfxLadderQuotation);
                }
            }
            if (CollectionUtils.isNotEmpty(addList)) {
                rfxLadderQuotationRepository.batchInsertSelective(addList);
            }
            if (CollectionUtils.isNotEmpty(updateList)) {
                // For existing rows, only the price and the two bounds are updated; any other
                // field in the request is ignored.
                rfxLadderQuotationRepository.batchUpdateOptional(updateList, "currentLadderPrice",
                        "ladderFrom", "ladderTo");
            }
        }
        // Returns the same list it received, including an empty or null one, with the RFx's tenant
        // set on new rows.
        return rfxLadderQuotationList;
    }

    /**
     * Every row is assumed to belong to the quotation line of the first row, so the list must not
     * be empty. The limits come from the item-supplier assignment found for that line's item.
     */
    public void checkLadderInquiry(List<RfxLadderQuotation> rfxLadderQuotationList) {
        RfxQuotationLine rfxQuotationLine = rfxQuotationLineRepository.selectByPrimaryKey(rfxLadderQuotationList.get(0).getQuotationLineId());
        RfxLineItem rfxLineItem = rfxLineItemRepository.selectByPrimaryKey(rfxQuotationLine.getRfxLineItemId());
        RfxItemSupAssign rfxItemSupAssign = rfxItemSupAssignRepository.selectMonetaryLimitation(rfxQuotationLine.getRfxLineItemId(), rfxLadderQuotationList.get(0).getQuotationLineId());
        BigDecimal maxLimitPrice = rfxItemSupAssign.getMaxLimitPrice();
        BigDecimal minLimitPrice = rfxItemSupAssign.getMinLimitPrice();
        rfxLadderQuotationList.forEach(rfxLadderQuotation -> {
            // With a minLimitPrice of 10, a tier price of 8 gives compareTo > 0 and throws with
            // the item name. A missing price or a missing limit skips this bound.
            if (!Objects.isNull(rfxLadderQuotation.getCurrentLadderPrice()) && !Objects.isNull(minLimitPrice) && minLimitPrice.compareTo(rfxLadderQuotation.getCurrentLadderPrice()) > 0) {
                throw new CommonException("error.ladder.below.lower.limit", rfxLineItem.getItemName());
            }
            // Mirrors the lower check: a maxLimitPrice of 50 with a price of 60 gives compareTo <
            // 0 and throws.
            if (!Objects.isNull(rfxLadderQuotation.getCurrentLadderPrice()) && !Objects.isNull(maxLimitPrice) && maxLimitPrice.compareTo(rfxLadderQuotation.getCurrentLadderPrice()) < 0) {
                throw new CommonException("error.ladder.above.ceiling", rfxLineItem.getItemName());
            }
        });
    }
}
