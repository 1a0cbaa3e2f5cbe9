/*
 * Declares member handling for a prequalification header: listing by header ID and member type,
 * creating or updating a batch under a member type and ID, and removing a batch.
 */
package org.elvivan.source.share.app.service;

import java.util.List;

import org.elvivan.source.share.domain.entity.PrequalMember;

/**
 * (PrequalMember)应用服务
 *
 */
public interface PrequalMemberService{

    List<PrequalMember> listPrequalMembers(Long organizationId, Long prequalHeaderId, String prequalMemberType);

    void createOrUpdatePrequalMembers(Long organizationId, String prMemberType, Long prequalMemberId, List<PrequalMember> prequalMemberList);

    void removePrequalMembers(List<PrequalMember> prequalMemberList);

}
