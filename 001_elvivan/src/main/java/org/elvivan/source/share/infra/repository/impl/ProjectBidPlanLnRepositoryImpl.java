/*
 * Reads and saves bid plan lines for a project bid plan. Reads go through the mapper, and
 * queryByBidPlanId adds a computed bidDay to each line. batchInsertOrUpdate treats a line without
 * a primary key as new: it fills in the parent id, a generated line number, the tenant and NEW
 * status fields, and then inserts it. Any other line is compared with its stored row, marked
 * UPDATE when it differs, and then updated. queryBidPlanLine pins the query to the tenant argument
 * before paging.
 */
package org.elvivan.source.share.infra.repository.impl;

import io.choerodon.core.domain.Page;
import io.choerodon.mybatis.pagehelper.PageHelper;
import io.choerodon.mybatis.pagehelper.domain.PageRequest;

import java.util.List;

import org.apache.commons.collections.CollectionUtils;
import org.hzero.boot.platform.code.builder.CodeRuleBuilder;
import org.hzero.core.base.BaseConstants;
import org.hzero.mybatis.base.impl.BaseRepositoryImpl;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Component;
import org.elvivan.source.share.api.dto.BidPlanDetailDTO;
import org.elvivan.source.share.api.dto.BidPlanDetailParamDTO;
import org.elvivan.source.share.domain.entity.ProjectBidPlanLn;
import org.elvivan.source.share.domain.repository.ProjectBidPlanLnRepository;
import org.elvivan.source.share.infra.mapper.ProjectBidPlanLnMapper;
import org.elvivan.source.share.infra.utils.DateUtil;

@Component
public class ProjectBidPlanLnRepositoryImpl extends BaseRepositoryImpl<ProjectBidPlanLn> implements ProjectBidPlanLnRepository {

    /**
     * Injected through the constructor, while codeRuleBuilder is injected into a field.
     */
    private final ProjectBidPlanLnMapper projectBidPlanLnMapper;

    @Autowired
    private CodeRuleBuilder codeRuleBuilder;

    @Autowired
    public ProjectBidPlanLnRepositoryImpl(ProjectBidPlanLnMapper projectBidPlanLnMapper) {
        this.projectBidPlanLnMapper = projectBidPlanLnMapper;
    }

    @Override
    public List<ProjectBidPlanLn> queryByBidPlanId(Long bidPlanId) {
        List<ProjectBidPlanLn> projectBidPlanLns = projectBidPlanLnMapper.queryByBidPlanId(bidPlanId);
        // An empty or null result is returned as is, so bidDay is only set on lines that were
        // found.
        if (CollectionUtils.isNotEmpty(projectBidPlanLns)) {
            projectBidPlanLns.forEach(projectBidPlanLn ->
                    projectBidPlanLn.setBidDay(DateUtil.dateDiff(projectBidPlanLn.getStartDate(),projectBidPlanLn.getEndDate())));
        }
        return projectBidPlanLns;
    }

    @Override
    public void batchInsertOrUpdate(Long tenantId,Long bidPlanId, List<ProjectBidPlanLn> projectBidPlanlnList) {
        for(ProjectBidPlanLn projectBidPlanLn : projectBidPlanlnList) {
            // A null bidPlanLineId is what marks a line as new; any line that has an id goes to
            // the update branch.
            if (projectBidPlanLn.getBidPlanLineId() == null) {
                projectBidPlanLn.setBidPlanId(bidPlanId);
                // One code is generated for each new line, so a batch of three new lines uses
                // three codes from the SSRC.BID_PLAN rule.
                projectBidPlanLn.setBidPlanLineNum(codeRuleBuilder.generateCode("SSRC.BID_PLAN",null));
                projectBidPlanLn.setTenantId(tenantId);
                projectBidPlanLn.setEnabledFlag(BaseConstants.Flag.YES);
                projectBidPlanLn.setProcessStatus("NEW");
                projectBidPlanLn.setOperate("NEW");
                projectBidPlanLnMapper.insertSelective(projectBidPlanLn);
            } else {
                // The stored row is loaded so that the incoming values can be compared with it
                // before writing.
                ProjectBidPlanLn projectBidPlanLnSource = projectBidPlanLnMapper.selectByPrimaryKey(projectBidPlanLn.getBidPlanLineId());
                // operate is set to UPDATE only when haveChanges reports a difference; otherwise
                // it keeps whatever the caller sent, yet the update below still runs.
                if (projectBidPlanLnSource.haveChanges(projectBidPlanLn)) {
                    projectBidPlanLn.setOperate("UPDATE");
                }
                // The selective update writes only the non-null fields, so null values in the
                // incoming line leave the stored columns unchanged.
                projectBidPlanLnMapper.updateByPrimaryKeySelective(projectBidPlanLn);
            }
        }
    }

    @Override
    public Page<BidPlanDetailDTO> queryBidPlanLine(Long tenantId, PageRequest pageRequest, BidPlanDetailParamDTO bidPlanDetailParamDTO) {
        // The tenant argument overwrites any tenant already in the DTO, so the caller cannot query
        // another tenant through the DTO.
        bidPlanDetailParamDTO.setTenantId(tenantId);
        return PageHelper.doPageAndSort(pageRequest, () -> projectBidPlanLnMapper.queryBidPlanLine(bidPlanDetailParamDTO));
    }

    @Override
    public List<BidPlanDetailDTO> bidPlanLnLov(BidPlanDetailParamDTO bidPlanParamDTO) {
        return projectBidPlanLnMapper.bidPlanLnLov(bidPlanParamDTO);
    }
}
