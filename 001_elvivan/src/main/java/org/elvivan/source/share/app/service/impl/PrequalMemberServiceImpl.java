/*
 * Manages the evaluation members of a source document, with listing, batch create-or-update and
 * batch delete. The save validates the whole list before any write: user ids must be unique and
 * exactly one member must carry the leader flag. Rows without a member id are initialised and
 * inserted, and the rest are updated by primary key.
 */
package org.elvivan.source.share.app.service.impl;

import io.choerodon.core.exception.CommonException;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.hzero.core.base.BaseConstants;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;
import org.elvivan.source.share.app.service.PrequalMemberService;
import org.elvivan.source.share.domain.entity.PrequalMember;
import org.elvivan.source.share.domain.repository.PrequalMemberRepository;

@Service
public class PrequalMemberServiceImpl implements PrequalMemberService {

    @Autowired
    private PrequalMemberRepository prequalMemberRepository;

    @Override
    public List<PrequalMember> listPrequalMembers(Long tenantId, Long sourceHeaderId,String sourceFrom) {
       return prequalMemberRepository.listPrequalMembers(tenantId, sourceHeaderId, sourceFrom);
    }

    @Override
    public void createOrUpdatePrequalMembers(Long organizationId, String sourceFrom, Long sourceHeaderId, List<PrequalMember> prequalNumberList) {

        // Set.add returns false for a repeated user id, so two entries for the same user fail at
        // once, before anything is written.
        Set<Long> userIds = new HashSet<>();
        // 1.参数校验
        int leaderCount = 0;
        List<PrequalMember> addPrequalMembers = new ArrayList<>();
        List<PrequalMember> updatePrequalMembers = new ArrayList<>();
        for (PrequalMember prequalNumber : prequalNumberList) {
            // Leaders are counted over the whole list and checked after the loop. Zero or two
            // leaders both fail: flags YES, NO, YES give a count of 2 and nothing is saved. An
            // empty list has zero leaders and is rejected.
            if (BaseConstants.Flag.YES.equals(prequalNumber.getLeaderFlag())) {
                leaderCount++;
            }
            if (!userIds.add(prequalNumber.getUserId())) {
                throw new CommonException("error.prequal_number_repeat");
            }
            // Rows without a prequal member id are new and get the tenant, source type and source
            // header through initData before insertion.
            if (null == prequalNumber.getPrequalMemberId()){
                prequalNumber.initData(organizationId,sourceFrom,sourceHeaderId);
                addPrequalMembers.add(prequalNumber);
            }else {
                updatePrequalMembers.add(prequalNumber);
            }
        }

        // 2.保存
        if (1 != leaderCount) {
            throw new CommonException("error.prequal_number_leader_only");
        }
        prequalMemberRepository.batchInsertSelective(addPrequalMembers);
        prequalMemberRepository.batchUpdateByPrimaryKeySelective(updatePrequalMembers);
    }

    @Override
    public void removePrequalMembers(List<PrequalMember> prequalNumberList) {
        prequalMemberRepository.batchDeleteByPrimaryKey(prequalNumberList);
    }
}
