package org.elvivan.source.share.app.service;

import io.choerodon.core.domain.Page;
import io.choerodon.mybatis.pagehelper.domain.PageRequest;

import java.util.List;

import org.elvivan.source.share.api.dto.ScoreTmplAssignDTO;
import org.elvivan.source.share.domain.entity.ScoreTmplAssign;

/**
 * 评分模板供应商分配表应用服务
 *
 */
public interface ScoreTmplAssignService {

    /**
     * 查询评分模板列表
     *
     * @param pageRequest
     * @param scoreTmplAssignDTO
     * @return Page<ScoreTmplAssign>
     */
    Page<ScoreTmplAssign> queryScoreTmplAssignList(PageRequest pageRequest, ScoreTmplAssignDTO scoreTmplAssignDTO);

    /**
     * 新增/修改评分模板供应商分配表列表
     *
     * @param organizationId
     * @param scoreTmplAssignList
     */
    void batchInsertOrUpdateScoreTmplAssign(Long organizationId, List<ScoreTmplAssign> scoreTmplAssignList);

    /**
     * 删除评分模板供应商分配表数据
     *
     * @param organizationId
     * @param ids
     */
    void batchRemoveScoreTmplAssign(Long organizationId, List<Long> ids);

    /**
     * 多个id一起查询
     *
     * @param organizationId
     * @param ids
     */
    List<ScoreTmplAssign> queryIds(Long organizationId, List<Long> ids);

    /**
     * 新增/修改评分模板供应商分配表
     *
     * @param organizationId   租户id
     * @param scoreTmplAssigns 评分模板供应商分配表
     */
    void insertOrUpdateScoreTmplAssignTwo(Long organizationId, ScoreTmplAssign scoreTmplAssigns);

}
