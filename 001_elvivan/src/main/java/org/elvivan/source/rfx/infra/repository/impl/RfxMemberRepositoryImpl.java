/*
 * Reads RFX members, user permissions across headers and source-opening password records through
 * RfxMemberMapper. The only step that is not plain delegation is a guard on an empty header id
 * list.
 */
package org.elvivan.source.rfx.infra.repository.impl;

import java.util.List;

import org.apache.commons.collections.CollectionUtils;
import org.hzero.mybatis.base.impl.BaseRepositoryImpl;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Component;
import org.elvivan.source.rfx.api.dto.SourceOpenPasswordDTO;
import org.elvivan.source.rfx.domain.entity.RfxMember;
import org.elvivan.source.rfx.domain.repository.RfxMemberRepository;
import org.elvivan.source.rfx.infra.mapper.RfxMemberMapper;

@Component
public class RfxMemberRepositoryImpl extends BaseRepositoryImpl<RfxMember> implements RfxMemberRepository {

    @Autowired
    private RfxMemberMapper rfxMemberMapper;

    @Override
    public List<RfxMember> listRfxMember(RfxMember rfxMember) {
        return rfxMemberMapper.listRfxMember(rfxMember);
    }

    @Override
    public List<RfxMember> selectUserPermissionByRfxHeaderIds(List<Long> rfxHeaderIds, Long userId) {
        if (CollectionUtils.isEmpty(rfxHeaderIds)) {
            return null;
        }
        return rfxMemberMapper.selectUserPermissionByRfxHeaderIds(rfxHeaderIds, userId);
    }

    @Override
    public List<SourceOpenPasswordDTO> selectSourceOpenPassword(SourceOpenPasswordDTO sourceOpenPasswordDTO) {
        // The DTO serves as the filter for the password query.
        return rfxMemberMapper.selectSourceOpenPassword(sourceOpenPasswordDTO);
    }
}
