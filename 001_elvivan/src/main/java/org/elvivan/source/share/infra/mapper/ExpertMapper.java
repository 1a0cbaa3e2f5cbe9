package org.elvivan.source.share.infra.mapper;

import io.choerodon.mybatis.common.BaseMapper;

import java.util.List;

import org.apache.ibatis.annotations.Param;
import org.elvivan.source.share.api.dto.ExpertReqDTO;
import org.elvivan.source.share.domain.entity.Expert;
import org.elvivan.source.share.domain.entity.ExpertReq;

/**
 * @description 专家库Mapper接口
 */
public interface ExpertMapper extends BaseMapper<Expert> {

    /**
     *
     * @param expertReqDTO
     *            查询条件
     * @return 所有专家信息
     */
    List<Expert> queryPageAndSort(ExpertReqDTO expertReqDTO);
    
    /**
     * 管理员查询专家信息
     */
    List<Expert> adminQueryPageAndSort(ExpertReqDTO expertReqDTO);

    /**
     *
     * @param expert
     *            插入专家之前，检查姓名、邮箱、手机号是否唯一
     * @return int
     */
    Integer checkExpert(ExpertReq expert);

    /**
     *
     * @param organizationId
     *            组织ID
     * @return long
     */
    Long selectExpertRole(@Param(value = "tenantId") Long organizationId);

    /**
     *
     * @param organizationId
     *            组织ID
     * @param expertId
     *            专家id
     * @return Expert
     */
    Expert queryMaintainsDetail(@Param(value = "tenantId") Long organizationId,
                                        @Param(value = "expertId") Long expertId);

    /**
     * @param organizationId
     *            组织ID
     * @param userId
     *            用户ID
     * @return Expert
     */
    Expert queryPersonalDetail(@Param(value = "tenantId") Long organizationId,
            @Param(value = "userId") Long userId);
}
