/*
 * Declares the contract for member records attached to an RFX header and the permissions tied to
 * them. Members are listed, saved and deleted per organization and header, seeded from a header,
 * and checked against a user name.
 */
package org.elvivan.source.rfx.app.service;

import java.util.List;

import org.elvivan.source.rfx.api.dto.RfxHeaderDTO;
import org.elvivan.source.rfx.domain.entity.RfxHeader;
import org.elvivan.source.rfx.domain.entity.RfxMember;

/**
 * save and delete each take one header id with a member list, so every call edits the members of a
 * single header. initRfxMember and updateRoleUser take the header entity itself instead of ids.
 * checkCurrentUserMemberPermission returns a boxed Boolean.
 */
public interface RfxMemberService {

    /**
     * 根据询价单头id查询询价单人员信息
     * @param organizationId
     * @param rfxHeaderId
     * @param rfxMember
     * @return
     */
    List<RfxMember> listRfxMember(Long organizationId,Long rfxHeaderId,RfxMember rfxMember);

    /**
     * 保存询价单人员信息
     * @param organizationId
     * @param rfxHeaderId
     * @param rfxMemberList
     */
    void save(Long organizationId, Long rfxHeaderId,List<RfxMember> rfxMemberList);

    /**
     * 删除询价单人员信息
     * @param organizationId
     * @param rfxHeaderId
     * @param rfxMemberList
     */
    void delete(Long organizationId, Long rfxHeaderId, List<RfxMember> rfxMemberList);

    /**
     * 香询价单地点，计划采购员，报价负责人中插入数据
     * @param rfxHeader
     */
    void initRfxMember(RfxHeader rfxHeader);

    /**
     * 点击授权按钮赋予人员权限
     * @param rfxHeaderDTOList
     */
    void handleRfxHeaderPermission(List<RfxHeaderDTO> rfxHeaderDTOList);

    /**
     * 判断询价单管理员是否为当前用户
     * @param rfxHeaderId
     * @param currentUserName
     * @return
     */
    Boolean checkCurrentUserMemberPermission(Long rfxHeaderId, String currentUserName);

    /**
     * 每次询价单有更新询价单地点操作之后要将权限表更新
     * @param rfxHeader
     * @param roleName
     * @param userId
     */
    void updateRoleUser(RfxHeader rfxHeader,String roleName,Long userId);
}
