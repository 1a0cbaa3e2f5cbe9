/*
 * Applies bargain changes to the open ladder inquiry rows of given quotation lines. Both methods
 * load those rows through the repository by quotation line id, let each RfxLadderQuotation reset
 * its own values, and pass the rows back in one batchUpdateOptional call that names the fields to
 * write.
 */
package org.elvivan.source.rfx.domain.service.impl;

import java.util.List;
import java.util.stream.Collectors;

import org.apache.commons.collections.CollectionUtils;
import org.hzero.core.base.BaseConstants;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Component;
import org.springframework.transaction.annotation.Transactional;
import org.elvivan.source.rfx.domain.entity.RfxLadderQuotation;
import org.elvivan.source.rfx.domain.entity.RfxQuotationLine;
import org.elvivan.source.rfx.domain.repository.RfxLadderQuotationRepository;
import org.elvivan.source.rfx.domain.service.ILadderQuotationDomainService;

@Component
public class ILadderQuotationDomainServiceImpl implements ILadderQuotationDomainService {

    @Autowired
    private RfxLadderQuotationRepository ladderQuotationRepository;

    /**
     * Rolls back on any Exception, so the select and the batch update commit or fail together.
     */
    @Override
    @Transactional(rollbackFor = Exception.class)
    public void submitLadderQuotationBargain(List<Long> quotationLineIdList) {
        List<RfxLadderQuotation> openLadderInquiryQuotationLines = ladderQuotationRepository.selectOpenLadderInquiry(quotationLineIdList);
        // When no open ladder rows match, no update call is made.
        if (CollectionUtils.isNotEmpty(openLadderInquiryQuotationLines)) {
            openLadderInquiryQuotationLines.forEach(RfxLadderQuotation::initSubmitLadderQuotationBargain);
            ladderQuotationRepository.batchUpdateOptional(openLadderInquiryQuotationLines, "validBargainPrice");
        }
    }

    @Override
    public void processAbandonedLadderQuotation(List<RfxQuotationLine> rfxQuotationLineList) {
        // Only lines whose abandonedFlag equals YES pass, and null flags are skipped. For example,
        // flags YES, NO and null on three lines send only the first id on.
        List<Long> rfxQuotationLineIds = rfxQuotationLineList.stream()
                .filter(rfxQuotationLine -> BaseConstants.Flag.YES.equals(rfxQuotationLine.getAbandonedFlag()))
                .map(RfxQuotationLine::getQuotationLineId)
                .collect(Collectors.toList());
        // An empty id list returns before any query is run.
        if (CollectionUtils.isNotEmpty(rfxQuotationLineIds)) {
            List<RfxLadderQuotation> openLadderInquiryQuotationLines = ladderQuotationRepository.selectOpenLadderInquiry(rfxQuotationLineIds);
            if (CollectionUtils.isNotEmpty(openLadderInquiryQuotationLines)) {
                openLadderInquiryQuotationLines.forEach(RfxLadderQuotation::initAbandonedLadderQuotation);
                // Four price fields are named here, against the single validBargainPrice named for
                // a bargain submission.
                ladderQuotationRepository.batchUpdateOptional(openLadderInquiryQuotationLines, "validLadderPrice", "currentLadderPrice", "currentBargainPrice", "validBargainPrice");
            }
        }
    }
}
