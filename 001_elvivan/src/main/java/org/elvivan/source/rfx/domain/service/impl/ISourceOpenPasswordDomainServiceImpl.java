/*
 * Resets the opened flag to N for every OPENED_BY member of an RFX header, filtered by tenant and
 * header. All changes are made in one transaction.
 */
package org.elvivan.source.rfx.domain.service.impl;

import java.util.List;

import org.apache.commons.collections.CollectionUtils;
import org.hzero.core.base.BaseConstants;
import org.hzero.mybatis.domian.Condition;
import org.hzero.mybatis.util.Sqls;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Component;
import org.springframework.transaction.annotation.Transactional;
import org.elvivan.source.rfx.domain.entity.RfxHeader;
import org.elvivan.source.rfx.domain.entity.RfxMember;
import org.elvivan.source.rfx.domain.repository.RfxMemberRepository;
import org.elvivan.source.rfx.domain.service.ISourceOpenPasswordDomainService;

@Component
public class ISourceOpenPasswordDomainServiceImpl implements ISourceOpenPasswordDomainService {

    @Autowired
    RfxMemberRepository rfxMemberRepository;

    @Override
    @Transactional(rollbackFor = Exception.class)
    public void revertSourceOpenPasswordStatus(RfxHeader rfxHeader) {
        // 将OPENED_BY成员的开启状态恢复为N
        List<RfxMember> rfxMembers = rfxMemberRepository.selectByCondition(Condition.builder(RfxMember.class)
                .andWhere(Sqls.custom()
                        .andEqualTo("tenantId",rfxHeader.getTenantId())
                        .andEqualTo("rfxHeaderId",rfxHeader.getRfxHeaderId())
                        .andEqualTo("rfxRole","OPENED_BY")
                ).build());
        // If no opener exists, nothing is written.
        if (CollectionUtils.isEmpty(rfxMembers)){
            return;
        }
        rfxMembers.forEach(rfxMember -> {
            rfxMember.setOpenedFlag(BaseConstants.Flag.NO);
        });
        // Only the openedFlag column is updated for the matched members.
        rfxMemberRepository.batchUpdateOptional(rfxMembers,"openedFlag");
    }
}
