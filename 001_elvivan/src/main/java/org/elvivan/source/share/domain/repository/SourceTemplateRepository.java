package org.elvivan.source.share.domain.repository;

import io.choerodon.core.domain.Page;
import io.choerodon.mybatis.pagehelper.domain.PageRequest;

import java.util.List;

import org.hzero.mybatis.base.BaseRepository;
import org.elvivan.source.share.domain.entity.SourceTemplate;

/**
 * 报价模板(SourceTemplate)资源库
 *
 */
public interface SourceTemplateRepository extends BaseRepository<SourceTemplate> {

    /**
     * 查询模板列
     *
     * @param pageRequest pageRequest
     * @param sourceTemplate 模板
     * @return Page<SourceTemplate>
     */
    Page<SourceTemplate> selectSourceTemplate(PageRequest pageRequest, SourceTemplate sourceTemplate);

    /**
     * 不分页查询模板列
     *
     * @param sourceTemplate 模板
     * @return List<SourceTemplate>
     */
    List<SourceTemplate> selectSourceTemplate(SourceTemplate sourceTemplate);

    /**
     * 通过模板ID查询模板列
     *
     * @param sourceTemplateId 模板ID
     * @return SourceTemplate
     */
    SourceTemplate selectBySourceTemplateId(Long sourceTemplateId);

    /**
     * 通过报价单ID查询模板列
     *
     * @param quotationHeaderId 报价单ID
     * @return SourceTemplate
     */
    SourceTemplate selectByQuotationHeaderId(Long quotationHeaderId);

    /**
     * 修改模板列
     *
     * @param sourceTemplate 模板
     */
    void updateSourceTemplate(SourceTemplate sourceTemplate);

    /**
     * 查询所有模板列表头
     *
     * @param pageRequest 分页参数
     * @param sourceTemplate 模板表头参数
     * @return Page<SourceTemplate>
     */
    Page<SourceTemplate> listLatestSourceTemplate(PageRequest pageRequest, SourceTemplate sourceTemplate);

    /**
     * 通过ID查询模板列
     *
     * @param sourceTemplate 模板
     * @return 模板
     */
    SourceTemplate selectTax(SourceTemplate sourceTemplate);
}
