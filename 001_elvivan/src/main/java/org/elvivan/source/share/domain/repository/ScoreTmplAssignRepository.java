package org.elvivan.source.share.domain.repository;

import io.choerodon.core.domain.Page;
import io.choerodon.mybatis.pagehelper.domain.PageRequest;

import java.util.List;

import org.hzero.mybatis.base.BaseRepository;
import org.elvivan.source.share.api.dto.ScoreTmplAssignDTO;
import org.elvivan.source.share.domain.entity.ScoreTmplAssign;

/**
 * (ScoreTmplAssign)资源库
 *
 */
public interface ScoreTmplAssignRepository extends BaseRepository<ScoreTmplAssign> {

    /**
     * 查询评估模板分配
     *
     * @param pageRequest 分页参数
     * @param scoreTmplAssignDTO  评估模板分配参数
     * @return Page<ScoreTmplAssign>
     */
    Page<ScoreTmplAssign> queryScoreTmplAssignList(PageRequest pageRequest, ScoreTmplAssignDTO scoreTmplAssignDTO);

    /**
     * 批量删除评估模板分配
     *
     * @param organizationId 租户Id
     * @param tmplIds 模板Ids
     */
    void batchDeleteScoreTmplAssignByTmplId(Long organizationId, List<Long> tmplIds);
}
