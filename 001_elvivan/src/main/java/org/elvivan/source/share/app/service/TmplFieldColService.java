package org.elvivan.source.share.app.service;

import java.util.List;

import org.elvivan.source.share.domain.entity.TmplFieldCol;

/**
 * 模板字段配置用户列表应用服务
 *
 */
public interface TmplFieldColService {

    /**
     * 批量保存模板字段配置用户列表
     * @param organizationId 租户ID
     * @param templateId 模板ID
     * @param tmplFieldCols 模板字段
     * @return 模板字段列表
     */
    List<TmplFieldCol> batchSaveOrUpdate(Long organizationId, Long templateId, List<TmplFieldCol> tmplFieldCols);

}
