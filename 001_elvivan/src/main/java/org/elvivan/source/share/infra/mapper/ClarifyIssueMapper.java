/*
 * MyBatis mapper for ClarifyIssue that adds two list queries and a current-flag update to
 * BaseMapper CRUD. Each takes one ClarifyIssue whose properties fill the statement placeholders,
 * and the update returns the affected row count.
 */
package org.elvivan.source.share.infra.mapper;

import io.choerodon.mybatis.common.BaseMapper;

import java.util.List;

import org.elvivan.source.share.domain.entity.ClarifyIssue;

public interface ClarifyIssueMapper extends BaseMapper<ClarifyIssue> {
    /**
     * 查询询价问题
     *
     * @param clarifyIssue 查询参数
     * @return
     */
    List<ClarifyIssue> listClarifyIssue(ClarifyIssue clarifyIssue);

    /**
     * 执行端查询询价问题
     *
     * @param clarifyIssue 查询参数
     * @return
     */
    List<ClarifyIssue> listExpertClarifyIssue(ClarifyIssue clarifyIssue);
    /**
     * 更新最新标识
     *
     * @param clarifyIssue 更新条件
     * @return
     */
    int updateIssueCurrentFlag(ClarifyIssue clarifyIssue);
}
