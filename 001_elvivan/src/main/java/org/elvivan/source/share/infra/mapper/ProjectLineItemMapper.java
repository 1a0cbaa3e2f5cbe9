package org.elvivan.source.share.infra.mapper;

import io.choerodon.mybatis.common.BaseMapper;

import java.util.List;

import org.apache.ibatis.annotations.Param;
import org.elvivan.source.share.api.dto.ProjectLineItemDTO;
import org.elvivan.source.share.domain.entity.ProjectLineItem;

/**
 * <p>
 * 项目物料明细 Mapper 接口
 * </p>
 *
 */
public interface ProjectLineItemMapper extends BaseMapper<ProjectLineItem> {

    /**
     * 查询行号最大值
     *
     * @param sourceProjectId
     * @param tenantId
     * @return
     */
    Long selectMaxLineNum(@Param(value = "sourceProjectId") Long sourceProjectId,
                          @Param(value = "tenantId") Long tenantId);

    /**
     * 列表查询
     *
     * @param projectLineItem
     * @return
     */
    List<ProjectLineItemDTO> selectListItems(ProjectLineItem projectLineItem);
}
