package org.elvivan.source.share.domain.repository;

import java.util.List;

import org.hzero.mybatis.base.BaseRepository;
import org.elvivan.source.share.domain.entity.ClarifyIssue;

/**
 * 澄清的问题(ClarifyIssue)资源库
 */
public interface ClarifyIssueRepository extends BaseRepository<ClarifyIssue> {
    /**
     * 供应商供应商端查询澄清问题记录
     * @param clarifyIssue
     * @return
     */
    List<ClarifyIssue> listClarifyIssue(ClarifyIssue clarifyIssue);

    /**
     * 专家端查询澄清问题记录
     * @param clarifyIssue
     * @return
     */
    List<ClarifyIssue> listExpertClarifyIssue(ClarifyIssue clarifyIssue);

    /**
     * 更新问题
     * @param clarifyIssue
     * @return
     */
    int updateIssueCurrentFlag(ClarifyIssue clarifyIssue);
}
