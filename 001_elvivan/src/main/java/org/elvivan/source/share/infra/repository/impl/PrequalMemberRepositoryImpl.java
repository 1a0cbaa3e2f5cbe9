/*
 * Lists the prequalification members for a source document by tenant, source header id and source
 * type, handing the query to PrequalMemberMapper.
 */
package org.elvivan.source.share.infra.repository.impl;

import java.util.List;

import org.hzero.mybatis.base.impl.BaseRepositoryImpl;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Component;
import org.elvivan.source.share.domain.entity.PrequalMember;
import org.elvivan.source.share.domain.repository.PrequalMemberRepository;
import org.elvivan.source.share.infra.mapper.PrequalMemberMapper;

/**
 * (PrequalMember)资源库
 *
 */
@Component
public class PrequalMemberRepositoryImpl extends BaseRepositoryImpl<PrequalMember> implements PrequalMemberRepository {

    @Autowired
    private PrequalMemberMapper prequalNumberMapper;

    @Override
    public List<PrequalMember> listPrequalMembers(Long tenantId, Long sourceHeaderId, String sourceFrom) {
        // The field name and the mapper method it calls are spelled listPrequalNumbers /
        // prequalNumberMapper, but the call returns PrequalMember entities.
        return prequalNumberMapper.listPrequalNumbers(tenantId, sourceHeaderId, sourceFrom);
    }
}
