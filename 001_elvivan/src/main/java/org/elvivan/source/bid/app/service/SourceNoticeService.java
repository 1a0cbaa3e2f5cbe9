/*
 * Defines the service operations for tendering notices, most of them located by tenant
 * organization, document category, source category and either a source document id or a notice
 * number. Callers save or update a notice for a source document, build preview DTOs of a notice,
 * page through notices matching a notice number, fetch one notice's detail, delete by notice id
 * and release a notice for an organization. A separate paged listing returns notices for the
 * procurement side's acceptance view.
 */
package org.elvivan.source.bid.app.service;

import io.choerodon.core.domain.Page;
import io.choerodon.mybatis.pagehelper.domain.PageRequest;

import org.elvivan.source.bid.api.dto.SourceNoticePreviewDTO;
import org.elvivan.source.bid.domain.entity.SourceNotice;

/**
 * Two preview variants exist: noticePreview takes an isCreate flag while acceptedNoticePreview
 * does not, and deleteSourceNoticeById returns an int rather than the entity.
 */
public interface SourceNoticeService {
    /**
     * 保存或修改招标公告
     *
     * @param organizationId
     * @param docCategory
     * @param sourceCategory
     * @param sourceDocumentId
     * @param sourceNotice
     * @return
     */
    SourceNotice saveOrUpdateSourceNotice(Long organizationId, String docCategory, String sourceCategory, Long sourceDocumentId, SourceNotice sourceNotice);

    /**
     * 采购接受招标公告预览
     *
     * @param sourceNotice
     * @return
     */
    SourceNoticePreviewDTO acceptedNoticePreview(SourceNotice sourceNotice);

    /**
     * 招标公告预览
     *
     * @param sourceNotice
     * @param isCreate
     * @return
     */
    SourceNoticePreviewDTO noticePreview(SourceNotice sourceNotice, boolean isCreate);

    /**
     * 查询招标公告
     * @param pageRequest
     * @param organizationId
     * @param docCategory
     * @param sourceCategory
     * @param noticeNum
     * @return
     */
    Page<SourceNotice> listSourceNotice(PageRequest pageRequest, Long organizationId, String docCategory, String sourceCategory, String noticeNum);

    /**
     * 查询招标公告详情
     *
     * @param organizationId
     * @param docCategory
     * @param sourceCategory
     * @param sourceDocumentId
     * @return
     */
    SourceNotice querySourceNotice(Long organizationId, String docCategory, String sourceCategory, Long sourceDocumentId);

    /**
     * 删除招标公告
     *
     * @param sourceNoticeId
     * @return
     */
    int deleteSourceNoticeById(Long sourceNoticeId);

    /**
     * 发布招标公告
     *
     * @param organizationId
     * @param sourceNotice
     */
    void releaseSourceNotice(Long organizationId, SourceNotice sourceNotice);

    /**
     * 招标采购接受招标公告
     * @param pageRequest
     * @param organizationId
     * @param docCategory
     * @param sourceCategory
     * @param noticeNum
     * @return
     */
    Page<SourceNotice> listBRAccSourceNotice(PageRequest pageRequest, Long organizationId, String docCategory, String sourceCategory, String noticeNum);
}
