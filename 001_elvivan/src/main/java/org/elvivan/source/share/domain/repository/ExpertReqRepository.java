package org.elvivan.source.share.domain.repository;

import io.choerodon.core.domain.Page;
import io.choerodon.mybatis.pagehelper.domain.PageRequest;

import java.util.List;

import org.hzero.mybatis.base.BaseRepository;
import org.elvivan.source.share.api.dto.ExpertReqDTO;
import org.elvivan.source.share.domain.entity.ExpertReq;

/**
 * 专家审核申请头表Repository
 */
public interface ExpertReqRepository extends BaseRepository<ExpertReq> {

    /**
     * 专家分页查询
     * @param pageRequest
     * @param expertReq
     * @return Page<ExpertReq>
     */
    Page<ExpertReq> selectExpertReqAllByPage(PageRequest pageRequest,ExpertReqDTO expertReq);


    /**
     * 专家个人分页查询
     * @param pageRequest
     * @param searchParam
     * @return
     */
    Page<ExpertReq> selectExpertReqAllByPageForPersonal(PageRequest pageRequest, ExpertReqDTO searchParam);

    /**
     * 专家审核分页查询
     * @param pageReqest
     * @param searchParam
     * @return
     */
    Page<ExpertReq> selectExpertReqApproveAllByPage(PageRequest pageReqest, ExpertReqDTO searchParam);
    /**
     * 查询专家详细信息
     * @param tenantId
     * @param expertReqId
     * @return ExpertReq
     */
    ExpertReq selectDetailById(Long tenantId, Long expertReqId);

    /**
     * 检查提交的数据重复性
     * @param header
     * @return List<ExpertReq>
     */
    List<ExpertReq> checkExpertReq(ExpertReq header);

    /**
     * 根据idList查询
     * @param tenantId
     * @param expertReqIdList
     * @return
     */
    List<ExpertReq> queryExpertReqByIds(Long tenantId, List<Long> expertReqIdList);

    /**检查邮箱地址的重复性
     * @param header
     * @return
    */
    Integer checkMail(ExpertReq header);

    /**
     * 检查手机号码的重复性
     * @param header
     * @return
     */
    Integer checkMobile(ExpertReq header);
}
