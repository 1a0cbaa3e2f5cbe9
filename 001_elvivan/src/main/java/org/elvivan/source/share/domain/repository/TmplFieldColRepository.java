package org.elvivan.source.share.domain.repository;

import java.util.List;

import org.hzero.mybatis.base.BaseRepository;
import org.elvivan.source.share.domain.entity.TmplFieldCol;

/**
 * 模板字段列(TmplFieldCol)资源库
 *
 */
public interface TmplFieldColRepository extends BaseRepository<TmplFieldCol> {

    /**
     * 通过TemplateId查询字段列表
     *
     * @param sourceTemplateId TemplateID
     * @param organizationId 租户ID
     * @return List<TmplFieldCol> 字段列表
     */
    List<TmplFieldCol> selectBySourceTemplateId(Long sourceTemplateId, Long organizationId);

}
