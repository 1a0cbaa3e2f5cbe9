/*
 * Saves the quantity tiers a buyer defines on one RFx line item (ssrc_rfx_ladder_inquiry): the
 * tiers are checked as a whole, in line-number order, then new ones are inserted and existing ones
 * updated.
 */
package org.elvivan.source.rfx.app.service.impl;

import io.choerodon.core.exception.CommonException;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.stream.Collectors;

import org.apache.commons.collections.CollectionUtils;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;
import org.elvivan.source.rfx.app.service.RfxLadderInquiryService;
import org.elvivan.source.rfx.domain.entity.RfxLadderInquiry;
import org.elvivan.source.rfx.domain.entity.RfxLineItem;
import org.elvivan.source.rfx.domain.repository.RfxLadderInquiryRepository;
import org.elvivan.source.rfx.domain.repository.RfxLineItemRepository;

/**
 * 询价行阶梯报价信息应用服务默认实现
 */
@Service
public class RfxLadderInquiryServiceImpl implements RfxLadderInquiryService {

    /**
     * Repository for the tier rows. It is used twice: to re-read each submitted tier that already
     * has an id, and to batch insert or update the accepted tiers.
     */
    @Autowired
    private RfxLadderInquiryRepository rfxLadderInquiryRepository;
    /**
     * Used only to load the line item, so that the save is refused when the line does not exist or
     * belongs to another tenant.
     */
    @Autowired
    private RfxLineItemRepository rfxLineItemRepository;

    /**
     * RfxLadderInquiryController passes the line item id of its path
     * ("/{rfxLineItemId}/ladder-inquiry") as second argument: every tier is saved for that line of
     * the tenant. A tier's lower bound must not exceed its upper bound, and each tier must start
     * where the previous one ends (0-100, 100-500, 500-).
     */
    @Override
    @Transactional(rollbackFor = Exception.class)
    public List<RfxLadderInquiry> createOrUpdateLadderInquiry(Long organizationId, Long rfxLineItemId,
                                                              List<RfxLadderInquiry> rfxLadderInquiryList) {
        // A null or empty list is returned unchanged. Nothing is read or written, and even the
        // line item check is skipped in that case.
        if (CollectionUtils.isEmpty(rfxLadderInquiryList)) {
            return rfxLadderInquiryList;
        }
        // The line must exist and carry the caller's tenant. If not, the call fails before any
        // tier is touched, and it reports the same error in both cases.
        RfxLineItem rfxLineItem = rfxLineItemRepository.selectByPrimaryKey(rfxLineItemId);
        if (rfxLineItem == null || !organizationId.equals(rfxLineItem.getTenantId())) {
            throw new CommonException("error.data_not_exists");
        }
        // Tenant and line id on every tier are overwritten from the arguments. Values sent in the
        // request body never reach the database, and all tiers end up on the one line that was
        // checked above.
        rfxLadderInquiryList.forEach(ladderInquiry -> {
            ladderInquiry.setTenantId(organizationId);
            ladderInquiry.setRfxLineItemId(rfxLineItemId);
        });
        // The checks run on a sorted copy, with tiers that have no line number placed last. Saving
        // and the returned list still use the caller's order. Stream sorting is stable, so tiers
        // with equal line numbers keep their input order.
        List<RfxLadderInquiry> sortedList = rfxLadderInquiryList.stream()
                .sorted(Comparator.comparing(RfxLadderInquiry::getRfxLadderLineNum, Comparator.nullsLast(Long::compareTo)))
                .collect(Collectors.toList());
        // Trace for 0-100, 100-500, 500-(empty). At i=0, 0 <= 100. At i=1, the previous upper
        // bound 100 equals the lower bound 100. At i=2, the previous upper bound 500 equals the
        // lower bound 500, and the empty upper bound skips the range check. Only the last tier can
        // leave its upper bound empty, and only the first can leave its lower bound empty.
        for (int i = 0; i < sortedList.size(); i++) {
            BigDecimal ladderFrom = sortedList.get(i).getLadderFrom();
            BigDecimal ladderTo = sortedList.get(i).getLadderTo();
            // compareTo ignores scale, so 100 and 100.00 count as equal. A tier whose lower bound
            // equals its upper bound, such as 50-50, passes.
            if (ladderFrom != null && ladderTo != null && ladderFrom.compareTo(ladderTo) > 0) {
                throw new CommonException("error.error_ladder_from_more_than_to");
            }
            if (i > 0) {
                BigDecimal previousTo = sortedList.get(i - 1).getLadderTo();
                // A gap such as 0-100 then 150-500 fails, because 100 differs from 150. An overlap
                // such as 0-100 then 80-500 fails the same way. So does an empty bound on either
                // side of a joint.
                if (previousTo == null || ladderFrom == null || previousTo.compareTo(ladderFrom) != 0) {
                    throw new CommonException("error.ladder_interval_value_not_equals");
                }
            }
        }
        List<RfxLadderInquiry> addList = new ArrayList<>();
        List<RfxLadderInquiry> updateList = new ArrayList<>();
        // Each submitted tier is sorted into insert or update by whether it has an id. Every
        // existing id is re-read one row at a time. An id that is unknown, or that belongs to
        // another tenant or line, stops the whole save before anything is written.
        for (RfxLadderInquiry ladderInquiry : rfxLadderInquiryList) {
            if (ladderInquiry.getLadderInquiryId() == null) {
                addList.add(ladderInquiry);
            } else {
                RfxLadderInquiry existing = rfxLadderInquiryRepository.selectByPrimaryKey(ladderInquiry.getLadderInquiryId());
                if (existing == null || !organizationId.equals(existing.getTenantId())
                        || !rfxLineItemId.equals(existing.getRfxLineItemId())) {
                    throw new CommonException("error.data_not_exists");
                }
                updateList.add(ladderInquiry);
            }
        }
        // Writing starts only after every tier has passed all checks, and inserts run before
        // updates. Stored tiers of this line that are absent from the list are left as they are.
        if (CollectionUtils.isNotEmpty(addList)) {
            rfxLadderInquiryRepository.batchInsertSelective(addList);
        }
        if (CollectionUtils.isNotEmpty(updateList)) {
            // Only the line number, both bounds and the remark are written to existing rows. Their
            // tenant and line id columns keep the values already checked above.
            rfxLadderInquiryRepository.batchUpdateOptional(updateList, RfxLadderInquiry.FIELD_RFX_LADDER_LINE_NUM,
                    RfxLadderInquiry.FIELD_LADDER_FROM, RfxLadderInquiry.FIELD_LADDER_TO, RfxLadderInquiry.FIELD_REMARK);
        }
        // The returned list is the caller's list in the caller's order, with tenant and line id
        // filled in on each element.
        return rfxLadderInquiryList;
    }
}
