/*
 * Stores the operation history of quotation notices: base CRUD, partial updates and mapper-backed
 * queries. The three update methods differ only in which columns they write, so a caller picks one
 * by what it changed. Each list query is paged by PageHelper around a single mapper call.
 */
package org.elvivan.source.bid.infra.repository.impl;

import io.choerodon.core.domain.Page;
import io.choerodon.mybatis.pagehelper.PageHelper;
import io.choerodon.mybatis.pagehelper.domain.PageRequest;

import org.hzero.mybatis.base.impl.BaseRepositoryImpl;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Component;
import org.elvivan.source.bid.domain.entity.SourceNotice;
import org.elvivan.source.bid.domain.repository.SourceNoticeRepository;
import org.elvivan.source.bid.infra.mapper.SourceNoticeMapper;

/**
 * 招投标-询报价公告操作历史表 资源库实现
 */
@Component
public class SourceNoticeRepositoryImpl extends BaseRepositoryImpl<SourceNotice> implements SourceNoticeRepository {

    @Autowired
    private SourceNoticeMapper sourceNoticeMapper;

    @Override
    public void updateSourceNotice(SourceNotice sourceNotice) {
        // updateOptional writes only the listed properties, so the stored status and end date stay
        // as they are even if they are set on the argument.
        this.updateOptional(sourceNotice, "noticeAttachmentUuid", "remark");
    }

    @Override
    public Page<SourceNotice> querySourceNoticeListForPage(Long organizationId, PageRequest pageRequest, String sourceType, String bidTitle,String sourceFrom) {
        return PageHelper.doPage(pageRequest,
                () -> sourceNoticeMapper.querySourceNoticeList(organizationId, sourceType, bidTitle,sourceFrom));
    }

    @Override
    public SourceNotice querySourceNotice(Long organizationId, String sourceFrom, String sourceType, Long sourceHeaderId) {
        return sourceNoticeMapper.querySourceNotice(organizationId, sourceFrom, sourceType, sourceHeaderId);
    }

    @Override
    public void updateSourceNoticeAndStatus(SourceNotice sourceNotice) {
        // Writes the end date and status together with the attachment and remark in a single
        // update.
        this.updateOptional(sourceNotice, "noticeAttachmentUuid", "remark", "noticeEndDate", "noticeStatus");
    }


    @Override
    public void updateSourceNoticeStatus(SourceNotice sourceNotice) {
        // Status-only update: the attachment, remark and end date keep their stored values.
        this.updateOptional(sourceNotice, "noticeStatus");
    }

    @Override
    public SourceNotice selectOneNotice(SourceNotice sourceNotice) {
        return sourceNoticeMapper.selectOneNotice(sourceNotice);
    }

    @Override
    public Page<SourceNotice> listBRAccSourceNotice(PageRequest pageRequest, Long organizationId, String bidTitle, String sourceType, String sourceFrom, Long userId,Long supplierTenantId) {
        // userId and supplierTenantId are only passed on to the mapper's filter; the page limits
        // from pageRequest are applied to that query.
        return PageHelper.doPage(pageRequest, () -> sourceNoticeMapper.listBRAccSourceNotice(organizationId, bidTitle, sourceType, sourceFrom, userId, supplierTenantId));
    }
}
