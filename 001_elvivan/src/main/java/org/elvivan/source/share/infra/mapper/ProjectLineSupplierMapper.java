package org.elvivan.source.share.infra.mapper;

import io.choerodon.mybatis.common.BaseMapper;

import java.util.List;

import org.elvivan.source.share.domain.entity.ProjectLineSupplier;

/**
 * <p>
 * 项目供应商邀请 Mapper 接口
 * </p>
 *
 */
public interface ProjectLineSupplierMapper extends BaseMapper<ProjectLineSupplier> {

    /**
     * 供应商列表信息查询
     * @param projectLineSupplier
     * @return
     */
    List<ProjectLineSupplier> selectProjectSuppliers(ProjectLineSupplier projectLineSupplier);
}
