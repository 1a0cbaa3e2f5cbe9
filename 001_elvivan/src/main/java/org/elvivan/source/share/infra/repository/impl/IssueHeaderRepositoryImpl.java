/*
 * Loads one IssueHeader by id within a tenant through IssueHeaderMapper, inheriting generic CRUD
 * on IssueHeader from BaseRepositoryImpl.
 */
package org.elvivan.source.share.infra.repository.impl;

import org.hzero.mybatis.base.impl.BaseRepositoryImpl;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Component;
import org.elvivan.source.share.domain.entity.IssueHeader;
import org.elvivan.source.share.domain.repository.IssueHeaderRepository;
import org.elvivan.source.share.infra.mapper.IssueHeaderMapper;

@Component
public class IssueHeaderRepositoryImpl extends BaseRepositoryImpl<IssueHeader> implements IssueHeaderRepository {

    @Autowired
    private IssueHeaderMapper issueHeaderMapper;

    /**
     * Returns the mapper's result with no LOV translation or paging, passing both ids through
     * unchanged.
     */
    @Override
    public IssueHeader queryById(Long tenantId, Long issueHeaderId) {
        return issueHeaderMapper.queryById(tenantId, issueHeaderId);
    }
}
