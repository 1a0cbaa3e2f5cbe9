package org.elvivan.source.share.domain.repository;

import io.choerodon.core.domain.Page;
import io.choerodon.mybatis.pagehelper.domain.PageRequest;

import org.hzero.mybatis.base.BaseRepository;
import org.elvivan.source.share.api.dto.ExpertReqDTO;
import org.elvivan.source.share.domain.entity.Expert;
import org.elvivan.source.share.domain.entity.ExpertReq;

/**
 * 专家库头表(Expert)资源库
 */
public interface ExpertRepository extends BaseRepository<Expert> {

    /**
     * expert分页查询
     * @param pageRequest
     * @param expertReqDTO
     * @return
     */
    Page<Expert> queryPageAndSort(PageRequest pageRequest, ExpertReqDTO expertReqDTO);

    /**
     * expert_admin分页查询
     * @param pageRequest
     * @param expertReqDTO
     * @return
     */
    Page<Expert> adminQueryPageAndSort(PageRequest pageRequest, ExpertReqDTO expertReqDTO);

    /**
     * 查询专家信息
     * @param expertReq
     * @return
     */
    Integer checkExpert(ExpertReq expertReq);

    /**
     * 根据用户id查询用户的角色
     * @param userId
     * @return
     */
    Long selectExpertRole(Long userId);

    /**
     * 专家maintain详情
     * @param tenantId
     * @param expertHeaderId
     * @return
     */
    Expert queryMaintainsDetail(Long tenantId, Long expertHeaderId);

    /**
     * 个人详情查询
     *
     * @param tenantId
     * @param createdBy
     * @return
     */
    Expert queryPersonalDetail(Long tenantId, Long createdBy);
}
