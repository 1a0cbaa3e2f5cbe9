package org.elvivan.source.share.app.service;

import io.choerodon.core.domain.Page;
import io.choerodon.mybatis.pagehelper.domain.PageRequest;

import java.util.List;

import org.hzero.boot.platform.lov.annotation.ProcessLovValue;
import org.elvivan.source.share.domain.entity.SourceTemplate;

/**
 * 寻源模板应用服务
 *
 */
public interface SourceTemplateService {

    /**
     * 创建更新模板
     * @param organizationId
     * @param template
     */
    SourceTemplate createOrUpdateSourceTemplate(Long organizationId, SourceTemplate template);

    /**
     * 创建模板
     * @param template
     */
    SourceTemplate createSourceTemplate(SourceTemplate template);

    /**
     * 更新模板
     * @param template
     */
    SourceTemplate updateSourceTemplate(SourceTemplate template);

    /**
     * 更新模板竞价规则数据
     *
     * @param template
     */
    void updateAuctionRule(SourceTemplate template);

    /**
     * 唯一性校验
     * @param template
     */
    void uniqueSourceTemplateCheck(SourceTemplate template);

    /**
     * 分页查询寻源模板
     * @param pageRequest
     * @param template
     * @param organizationId
     * @param templateName
     * @param templateCode
     */
    Page<SourceTemplate> pageSourceTemplate(PageRequest pageRequest, SourceTemplate template, Long organizationId,
                                            String templateName, String templateCode);

    /**
     * 模板发布
     * @param organizationId
     * @param templates
     */
    List<SourceTemplate> release(Long organizationId, List<SourceTemplate> templates);

    /**
     * 批量保存模板基础信息
     * @param templates
     */
    List<SourceTemplate> batchSave(List<SourceTemplate> templates);

    /**
     * 根据主键查询寻源模板
     * @param templateId
     */
    @ProcessLovValue(targetField = "body")
    SourceTemplate selectByPrimaryKey(Long templateId);

    /**
     * 获取单个寻源模板
     * @param headerId
     */
    SourceTemplate selectById(Long headerId);

    /**
     * 将除headerId以外的同名模板latestFlag更新
     *
     * @param templateCode               模板编号
     */
    void updateTemplateLatestFlag(String templateCode);

    /**
     * 根据主键查询寻源模板
     *
     * @param templateId 模板头ID
     * @return 寻源模板
     */
    SourceTemplate findByPrimaryKey(Long templateId);

    /**
     * description 获取最新版本的模板
     *
     * @param pageRequest
     * @param sourceTemplate
     * @param organizationId
     * @return Page<SourceTemplate>
     */
    Page<SourceTemplate> listLatestSourceTemplate(PageRequest pageRequest, SourceTemplate sourceTemplate, Long organizationId);

    /**
     * description 复制寻源模板
     *
     * @param organizationId
     * @param templateId
     * @return SourceTemplate
     */
    SourceTemplate copySourceTemplate(Long organizationId, Long templateId);
}
