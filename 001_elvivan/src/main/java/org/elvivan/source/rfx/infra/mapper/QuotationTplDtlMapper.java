package org.elvivan.source.rfx.infra.mapper;

import io.choerodon.mybatis.common.BaseMapper;

import java.util.List;

import org.apache.ibatis.annotations.Param;
import org.elvivan.source.rfx.api.dto.QuotationTplDtlDTO;
import org.elvivan.source.rfx.domain.entity.QuotationTplDtl;

/**
 * (QuotationTplDtl)应用Mapper
 */
public interface QuotationTplDtlMapper extends BaseMapper<QuotationTplDtl> {

    /** 模板明细查询功能
     *
     * @param quotationTplDtl 询价单明细信息
     * @return
     */
    List<QuotationTplDtlDTO> queryQuotationTplDtl(@Param("quotationTplDtl") QuotationTplDtl quotationTplDtl);
    /**
     * 查询询价单明细编码名称是否重复
     *
     * @param quotationTplDtl 询价单明细实体
     */
    int selectRepeatCodeAndName(QuotationTplDtl quotationTplDtl);

    /**
     * 模板明细树形展现
     *
     * @param templateDetailIds 询价单模板明细id
     * @return
     */
    List<QuotationTplDtl> queryTplDtlTreeListByIds(@Param("templateDetailIds") List<Long> templateDetailIds);

    /**
     * 修改询价单模板明细字段
     *
     * @param tenantId       租户ID
     * @param quotationTemplateId 询价单模板ID
     * @param quotationDtlList    询价单模板明细
     */
    void updateQuotationDetailEnabled(@Param(value = "tenantId") Long tenantId,
                                      @Param(value = "templateId") Long quotationTemplateId,
                                      @Param(value = "quotationTplDtl") QuotationTplDtl quotationDtlList);
}
