/*
 * Keeps the member roles of an RFX header in RfxMemberRepository and turns them into permission
 * flags for the current user. initRfxMember seeds three role rows when a header is created. save
 * inserts or updates members, delete validates and removes them, and updateRoleUser moves a role
 * to another user. The permission methods query the rows held by the user from DetailsHelper.
 */
package org.elvivan.source.rfx.app.service.impl;

import io.choerodon.core.oauth.DetailsHelper;

import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.stream.Collectors;

import org.apache.commons.collections.CollectionUtils;
import org.apache.commons.lang3.StringUtils;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;
import org.elvivan.source.rfx.api.dto.RfxHeaderDTO;
import org.elvivan.source.rfx.api.dto.SourceOpenPasswordDTO;
import org.elvivan.source.rfx.app.service.RfxMemberService;
import org.elvivan.source.rfx.app.service.SourceOpenPasswordService;
import org.elvivan.source.rfx.domain.entity.RfxHeader;
import org.elvivan.source.rfx.domain.entity.RfxMember;
import org.elvivan.source.rfx.domain.repository.RfxMemberRepository;

/**
 * <p>
 * 询价单小组应用服务默认实现
 * </p>
 *
 */
@Service
public class RfxMemberServiceImpl implements RfxMemberService {

    @Autowired
    private RfxMemberRepository rfxMemberRepository;
    @Autowired
    private SourceOpenPasswordService sourceOpenPasswordService;

    @Override
    public List<RfxMember> listRfxMember(Long tenantId, Long rfxHeaderId, RfxMember rfxMember) {
        // Header ids are set on the criteria so the query stays within this tenant and header.
        rfxMember.initHeader(tenantId, rfxHeaderId);
        return rfxMemberRepository.listRfxMember(rfxMember);
    }

    @Override
    @Transactional(rollbackFor = Exception.class)
    public void save(Long tenantId, Long rfxHeaderId, List<RfxMember> rfxMemberList) {
        if (CollectionUtils.isEmpty(rfxMemberList)) {
            return;
        }
        rfxMemberList.forEach(e -> {
            e.initHeader(tenantId, rfxHeaderId);
            // Every member, including those to be updated, gets its header ids and a generated
            // password before the split below.
            e.generatePassword();
        });
        // Only new OPENED_BY members are inserted, so a new member of any other role is neither
        // inserted nor updated.
        List<RfxMember> rfxMemberAddList = rfxMemberList.stream().filter(rfxMember -> Objects.equals(rfxMember.getRfxRole(), "OPENED_BY") && Objects.isNull(rfxMember.getRfxMemberId())).collect(Collectors.toList());
        if (CollectionUtils.isNotEmpty(rfxMemberAddList)) {
            // All unique-key checks run before the batch insert, so one conflict stops the whole
            // insert.
            rfxMemberAddList.forEach(e -> e.checkUniqueKey(rfxMemberRepository));
            rfxMemberRepository.batchInsertSelective(rfxMemberAddList);
            // 新开标人的开标密码
            rfxMemberAddList.forEach(e -> {
                SourceOpenPasswordDTO query = new SourceOpenPasswordDTO();
                query.setRfxHeaderId(rfxHeaderId);
                query.setOpenUserId(e.getUserId());
                sourceOpenPasswordService.batchInsertOrUpdate(rfxMemberRepository.selectSourceOpenPassword(query));
            });
        }
        // Any member carrying an id is updated selectively, whatever its role.
        List<RfxMember> rfxMemberUpdateList = rfxMemberList.stream().filter(rfxMember -> Objects.nonNull(rfxMember.getRfxMemberId())).collect(Collectors.toList());
        if (CollectionUtils.isNotEmpty(rfxMemberUpdateList)) {
            rfxMemberRepository.batchUpdateByPrimaryKeySelective(rfxMemberUpdateList);
        }
    }

    @Override
    @Transactional(rollbackFor = Exception.class)
    public void delete(Long organizationId, Long rfxHeaderId, List<RfxMember> rfxMemberList) {
        // Every member is checked before any delete, so one invalid row leaves all rows in place.
        rfxMemberList.forEach(RfxMember::checkValidDelete);
        rfxMemberRepository.batchDeleteByPrimaryKey(rfxMemberList);
    }

    @Override
    public void initRfxMember(RfxHeader rfxHeader) {
        // Seeds the checker, pretrial and RFX roles from the header. OPENED_BY rows come only
        // through save.
        List<RfxMember> rfxMemberList = Arrays.asList(
                new RfxMember(rfxHeader, "CHECKED_BY"),
                new RfxMember(rfxHeader, "PRETRIAL_BY"),
                new RfxMember(rfxHeader, "RFX_BY")
        );
        rfxMemberRepository.batchInsertSelective(rfxMemberList);
    }

    @Override
    public void handleRfxHeaderPermission(List<RfxHeaderDTO> rfxHeaderDTOList) {
        if (CollectionUtils.isEmpty(rfxHeaderDTOList)) {
            return;
        }
        // Only headers in these statuses get their flags set, and all others pass through
        // unchanged.
        List<RfxHeaderDTO> rfxHeaderHandleList = rfxHeaderDTOList.stream().filter(e -> Arrays.asList("OPEN_BID_PENDING", "PRETRIAL_PENDING", "CHECK_PENDING", "CHECK_REJECTED", "FINISHED").contains(e.getRfxStatus())).collect(Collectors.toList());
        if (CollectionUtils.isEmpty(rfxHeaderHandleList)) {
            return;
        }
        List<Long> rfxHeaderIds = rfxHeaderHandleList.stream().map(RfxHeaderDTO::getRfxHeaderId).collect(Collectors.toList());
        // One query covers all selected headers for the current user.
        List<RfxMember> rfxMembers = rfxMemberRepository.selectUserPermissionByRfxHeaderIds(rfxHeaderIds, DetailsHelper.getUserDetails().getUserId());
        if (CollectionUtils.isEmpty(rfxMembers)) {
            return;
        }
        Map<Long, List<RfxMember>> rfxHeaderMemberMap = rfxMembers.stream().collect(Collectors.groupingBy(RfxMember::getRfxHeaderId));
        rfxHeaderHandleList.forEach(rfxHeaderDTO -> {
            List<RfxMember> currentMembers = rfxHeaderMemberMap.get(rfxHeaderDTO.getRfxHeaderId());
            // A header where the user holds no role keeps its existing flags, which are not reset
            // to 0.
            if (CollectionUtils.isEmpty(currentMembers)) {
                return;
            }
            List<String> rfxRoleList = currentMembers.stream().map(RfxMember::getRfxRole).collect(Collectors.toList());
            // Each flag is 1 when the user holds that role on the header and 0 otherwise.
            rfxHeaderDTO.setIsPretrailUserFlag(rfxRoleList.contains("PRETRIAL_BY") ? 1 : 0);
            rfxHeaderDTO.setCheckedEnabledFlag(rfxRoleList.contains("CHECKED_BY") ? 1 : 0);
            rfxHeaderDTO.setOpenEnabledFlag(rfxRoleList.contains("OPENED_BY") ? 1 : 0);
        });
    }

    @Override
    public Boolean checkCurrentUserMemberPermission(Long rfxHeaderId, String role) {
        // A blank role answers false without querying.
        if(StringUtils.isBlank(role)){
            return false;
        }
        List<RfxMember> rfxMembers = rfxMemberRepository.selectUserPermissionByRfxHeaderIds(Arrays.asList(rfxHeaderId), DetailsHelper.getUserDetails().getUserId());
        if(CollectionUtils.isEmpty(rfxMembers)){
            return false;
        }
        List<String> rfxRoleList = rfxMembers.stream().map(RfxMember::getRfxRole).collect(Collectors.toList());
        return rfxRoleList.contains(role);
    }

    @Override
    public void updateRoleUser(RfxHeader rfxHeader, String role, Long userId) {
        // A missing header, header id or role makes this a no-op.
        if (Objects.isNull(rfxHeader) || Objects.isNull(rfxHeader.getRfxHeaderId()) || Objects.isNull(role)) {
            return;
        }
        RfxMember query = new RfxMember(rfxHeader.getTenantId(), rfxHeader.getRfxHeaderId());
        query.setRfxRole(role);
        // Finds the single member holding this role on the header, and nothing changes when there
        // is none.
        RfxMember rfxMember = rfxMemberRepository.selectOne(query);
        if (Objects.isNull(rfxMember)) {
            return;
        }
        rfxMember.setUserId(userId);
        // Writes only userId, leaving the member's other fields as stored.
        rfxMemberRepository.updateOptional(rfxMember, "userId");
    }
}
