/*
 * Reads the scorers tied to a prequalification, in addition to BaseRepository's generic
 * operations.
 */
package org.elvivan.source.share.domain.repository;

import java.util.List;

import org.hzero.mybatis.base.BaseRepository;
import org.elvivan.source.share.domain.entity.PrequalMember;

/**
 * 供应商预认证评分人Repository
 */
public interface PrequalMemberRepository extends BaseRepository<PrequalMember> {

    /**
     * Filters by tenant, header and a submit type string, the same key that listPreSummary takes
     * on the header repository.
     */
    List<PrequalMember> listPrequalMembers(Long tenantId, Long prequalHeaderId, String submitType);
}
