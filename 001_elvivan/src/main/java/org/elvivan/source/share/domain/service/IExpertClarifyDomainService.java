package org.elvivan.source.share.domain.service;

import java.util.List;

import org.elvivan.source.share.domain.entity.ClarifyIssue;
import org.elvivan.source.share.domain.entity.ClarifyNotify;

/**
 * 专家澄清 领域服务
 *
 *
 */
public interface IExpertClarifyDomainService {


    /**
     * 创建或者更新 审查问题单
     *
     * 1.创建或者更新 审查问题单
     * 2.创建关联
     */
    List<ClarifyIssue> createOrUpdateClarifyIssue(List<ClarifyIssue> clarifyIssueList, ClarifyIssue clarifyIssue);
    /**
     * 创建或者更新 审查通知
     *
     * 1. 创建或者更新审查通知 头
     * 2. 关联相关的问题单
     *
     */
    void createOrUpdateClarifyNotify(ClarifyNotify clarifyNotify);

    /**
     * 更新问题单的 审查通知id
     *
     * 关联审查问题单和通知单
     */
    void relevanceClarifyNotifyAndIssues(ClarifyNotify clarifyNotify);

    /**
     * 处理通知单 和问题单关联
     *
     */
    List<ClarifyIssue> createOrUpdateIssueByClarifyNotify(List<ClarifyIssue> clarifyIssueList, ClarifyNotify clarifyNotify);
}
