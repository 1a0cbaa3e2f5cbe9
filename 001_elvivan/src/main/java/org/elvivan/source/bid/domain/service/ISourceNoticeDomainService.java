/*
 * Declares one operation that creates or updates a sourcing notice for a source document and
 * returns it.
 */
package org.elvivan.source.bid.domain.service;

import org.elvivan.source.bid.domain.entity.SourceNotice;

/**
 * @Description 寻源公告-接口层
 */
public interface ISourceNoticeDomainService {

    SourceNotice saveOrUpdateSourceNotice(Long tenantId, String sourceTypeCode, String sourceNum, Long sourceNoticeId, SourceNotice sourceNoticeDTO, String operation);
}
