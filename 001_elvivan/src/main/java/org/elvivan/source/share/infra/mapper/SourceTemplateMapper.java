/*
 * Reads source templates in four ways: the template last used by a quotation header, filtered
 * lists, the latest versions, and tax settings. All of these sit on top of BaseMapper CRUD.
 */
package org.elvivan.source.share.infra.mapper;

import io.choerodon.mybatis.common.BaseMapper;

import java.util.List;

import org.apache.ibatis.annotations.Param;
import org.elvivan.source.share.domain.entity.SourceTemplate;

/**
 * selectByQuotationHeaderId and selectTax return a single SourceTemplate, so MyBatis yields null
 * on no match and throws if several rows come back. The list methods return an empty list instead.
 */
public interface SourceTemplateMapper extends BaseMapper<SourceTemplate> {
    /**
     * 按报价单Id查询这最新使用过的模板的税字段
     *
     * @param quotationHeaderId quotationHeaderId
     * @return SourceTemplate
     */
    SourceTemplate selectByQuotationHeaderId(@Param("quotationHeaderId") Long quotationHeaderId);

    /**
     * 查询模板
     *
     * @param sourceTemplate 模板信息
     * @return List
     */
    List<SourceTemplate> listSourceTemplate(SourceTemplate sourceTemplate);

    /**
     * 获取最新模板字段
     *
     * @param sourceTemplate 更新的模板
     * @return list
     */
    List<SourceTemplate> listLatestSourceTemplate(SourceTemplate sourceTemplate);

    /**
     * 模板上税字段相关
     *
     * @param sourceTemplate 模板
     * @return sourceTemplate
     */
    SourceTemplate selectTax(SourceTemplate sourceTemplate);
}
