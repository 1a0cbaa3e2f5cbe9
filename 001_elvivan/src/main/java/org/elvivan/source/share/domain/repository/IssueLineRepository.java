package org.elvivan.source.share.domain.repository;

import io.choerodon.core.domain.Page;
import io.choerodon.mybatis.pagehelper.domain.PageRequest;

import java.util.List;

import org.hzero.mybatis.base.BaseRepository;
import org.elvivan.source.share.api.dto.ClarifyParamDTO;
import org.elvivan.source.share.api.dto.IssueLineParamDTO;
import org.elvivan.source.share.domain.entity.IssueLine;

/**
 * 草稿整单澄清行表Repository
 */
public interface IssueLineRepository extends BaseRepository<IssueLine> {

    /**
     * 分页查询澄清草稿
     * @param issueLineParamDTO
     * @return Page<IssueLine>
     */
    Page<IssueLine> queryList(IssueLineParamDTO issueLineParamDTO, PageRequest pageRequest);

    /**
     * 查询澄清草稿
     *
     * @param issueLineParamDTO
     * @return List<IssueLine>
     */
    List<IssueLine> queryList(IssueLineParamDTO issueLineParamDTO);

    /**
     * 整单澄清行查询
     *
     * @param tenantId
     * @param issueLineId 澄清草稿单行ID
     * @return IssueLine
     */
    IssueLine queryById(Long tenantId, Long issueLineId);

    /**
     * 查询招投标或招标文件行信息
     *
     * @param clarifyParamDTO
     * @return
     */
    Page<IssueLine> listReferIssue(ClarifyParamDTO clarifyParamDTO, PageRequest pageRequest);

    /**
     * 整单澄清草稿查询
     * @param issueLineParamDTO
     * @param pageRequest
     * @return
     */
    Page<IssueLine> queryIssueLineList(IssueLineParamDTO issueLineParamDTO,PageRequest pageRequest);

    /**
     * 整单澄清-提交-----根据行id查询行数据
     * @param issueLineParamDTO
     * @param pageRequest
     * @return
     */
    Page<IssueLine> queryIssueLineBySubmit(IssueLineParamDTO issueLineParamDTO,PageRequest pageRequest);
}
