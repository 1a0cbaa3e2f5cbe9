package org.elvivan.source.share.domain.repository;

import org.hzero.mybatis.base.BaseRepository;
import org.elvivan.source.share.domain.entity.IssueHeader;

/**
 * 草稿整单澄清头表Repository
 */
public interface IssueHeaderRepository extends BaseRepository<IssueHeader> {
    /**
     * 查询整单澄清头
     *
     * @param tenantId
     * @param issueHeaderId 澄清草稿单头ID
     * @return IssueHeader
     */
    IssueHeader queryById(Long tenantId, Long issueHeaderId);
}
