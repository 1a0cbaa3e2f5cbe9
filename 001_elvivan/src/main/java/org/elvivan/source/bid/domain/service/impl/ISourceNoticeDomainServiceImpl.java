/*
 * Keeps the public sourcing notice of a source document (for a bid: source from BID, type BR) in
 * step with the document: a new notice gets its number and UN_RELEASE status, a released one is
 * written with its status and date, another one with its content only. Documents sourced by
 * invitation publish no notice.
 */
package org.elvivan.source.bid.domain.service.impl;

import java.util.Date;

import org.apache.commons.lang3.StringUtils;
import org.hzero.boot.platform.code.builder.CodeRuleBuilder;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Component;
import org.springframework.transaction.annotation.Transactional;
import org.elvivan.source.bid.domain.entity.SourceNotice;
import org.elvivan.source.bid.domain.repository.SourceNoticeRepository;
import org.elvivan.source.bid.domain.service.ISourceNoticeDomainService;

/**
 * 寻源公告领域服务实现
 */
@Component
public class ISourceNoticeDomainServiceImpl implements ISourceNoticeDomainService {

    @Autowired
    private SourceNoticeRepository sourceNoticeRepository;
    @Autowired
    private CodeRuleBuilder codeRuleBuilder;

    /**
     * BidHeaderServiceImpl passes ("BID", "BR", bid header id, notice, source method of the bid).
     * Returns the saved notice, or null when there is none to keep (no notice given, or an
     * invitation whose notice was never saved).
     */
    @Override
    @Transactional(rollbackFor = Exception.class)
    public SourceNotice saveOrUpdateSourceNotice(Long tenantId, String sourceTypeCode, String sourceNum, Long sourceNoticeId,
                                                 SourceNotice sourceNoticeDTO, String operation) {
        if (sourceNoticeDTO == null) {
            return null;
        }
        if (sourceNoticeDTO.getNoticeId() == null) {
            if ("INVITE".equals(operation)) {
                return null;
            }
            if (StringUtils.isEmpty(sourceNoticeDTO.getNoticeStatus())) {
                sourceNoticeDTO.setNoticeStatus("UN_RELEASE");
            }
            sourceNoticeDTO.initSourceNotice(tenantId, sourceTypeCode, sourceNum, sourceNoticeId, sourceNoticeDTO.getNoticeStatus(),
                    codeRuleBuilder.generateCode("SSRC.BR_NOTICE_NUM", null), new Date());
            sourceNoticeRepository.insertSelective(sourceNoticeDTO);
        } else if ("RELEASE".equals(sourceNoticeDTO.getNoticeStatus())) {
            sourceNoticeRepository.updateSourceNoticeAndStatus(sourceNoticeDTO);
        } else {
            sourceNoticeRepository.updateSourceNotice(sourceNoticeDTO);
        }
        return sourceNoticeDTO;
    }
}
