package org.elvivan.source.share.infra.mapper;

import io.choerodon.mybatis.common.BaseMapper;

import java.util.List;

import org.apache.ibatis.annotations.Param;
import org.elvivan.source.share.api.dto.ExpertReqDTO;
import org.elvivan.source.share.domain.entity.ExpertReq;

/**
 * @description 专家申请mapper
 */
public interface ExpertReqMapper extends BaseMapper<ExpertReq> {

    /**
     *查询所有专家申请
     * @return List<ExpertReq>
     */
    List<ExpertReq> selectExpertReqAllByPage(ExpertReqDTO expertReqDTO);

    /**
     * @description 个人中心查询所有专家申请
     * @return List<ExpertReq>
     */
    List<ExpertReq> selectExpertReqAllByPageForPersonal(ExpertReqDTO expertReqDTO);

    /**
     * @description 申请单审批
     * @return
     */
    List<ExpertReq> selectExpertReqApproveAllByPage(ExpertReqDTO queryParam);

    /**
     * 依据专家申请id和组织id查询单条专家申请
     * @param organizationId
     * @param expertReqId
     * @return ExpertReq
     */
    ExpertReq selectDetailById(@Param(value = "tenantId") Long organizationId,
                               @Param(value = "expertReqId") Long expertReqId);

    /**
     * 个人维护查询单条记录
     * @param organizationId
     * @param userId
     * @return ExpertReq
     */
    ExpertReq selectMaintainDetailById(@Param(value = "tenantId") Long organizationId,
                                       @Param(value = "userId") Long userId);

    /**
     * 提交申请时,检查姓名、邮箱、手机号是否重复
     * @param expertReq
     * @return
     */
    List<ExpertReq> checkExpertReq(ExpertReq expertReq);
    /**
     * 批量查询专家申请
     * @param expertReqIds
     * @return ExpertReq
     */
    List<ExpertReq> queryExpertReqByIds(@Param(value = "tenantId") Long organizationId,
                               @Param(value = "expertReqIds") List<Long> expertReqIds);

    /**
     * 提交申请时检查邮箱是否已存在
     * @param expertReq
     * @return
     */
    Integer checkMail(ExpertReq expertReq);

    /**
     * 提交申请时检查手机号是否已存在
     * @param expertReq
     * @return
     */
    Integer checkMobile(ExpertReq expertReq);
}
