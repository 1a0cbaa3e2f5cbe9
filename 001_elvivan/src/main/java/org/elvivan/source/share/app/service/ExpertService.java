package org.elvivan.source.share.app.service;

import io.choerodon.core.domain.Page;
import io.choerodon.mybatis.pagehelper.domain.PageRequest;

import org.elvivan.source.share.api.dto.ExpertDetailDto;
import org.elvivan.source.share.api.dto.ExpertReqDTO;
import org.elvivan.source.share.api.dto.ExpertSheetDto;
import org.elvivan.source.share.domain.entity.Expert;

/**
 * (CxExpert)应用服务
 *
 */
public interface ExpertService {

    /**
     * 查询最终维护专家信息
     * @param tenantId 租户
     * @param sourceExpertId 专家Id
     * @return 专家全量信息
     */
    ExpertDetailDto queryMaintainsDetail(Long tenantId, Long sourceExpertId);

    /**
     * 分页条件查询某租户专家主数据信息
     *
     * @param pageRequest
     * @param example
     * @return
     */
    Page<Expert> queryPageAndSort(PageRequest pageRequest, ExpertReqDTO example);
    /**
     * 分页条件查询某租户专家主数据信息(租户管理员)
     *
     * @param pageRequest
     * @param example
     * @return
     */
    Page<Expert> adminQueryPageAndSort(PageRequest pageRequest, ExpertReqDTO example);
    /**
     * 保存专家主数据全量信息
     *
     * @param requestDto
     * @return
     */
    Long saveExpertDetail(ExpertDetailDto requestDto);
    /**
     * 查询个人专家信息
     * @param tenantId
     * @param expertId
     * @return
     */
    ExpertDetailDto queryPersonalDetail(Long tenantId, Long expertId);

    /**
     * 专家主数据信息导出
     *
     * @param organizationId
     * @param pageRequest
     * @param example
     * @return
     */
    Page<ExpertSheetDto> excel(Long organizationId, PageRequest pageRequest, ExpertReqDTO example);
}
