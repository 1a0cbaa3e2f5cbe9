package org.elvivan.source.rfx.domain.repository;

import java.util.List;

import org.hzero.mybatis.base.BaseRepository;
import org.elvivan.source.rfx.api.dto.QuotationTplDtlDTO;
import org.elvivan.source.rfx.domain.entity.QuotationTplDtl;

/**
 * 模板明细表
 *
 */
public interface QuotationTplDtlRepository extends BaseRepository<QuotationTplDtl> {

    /**
     * 查询模板条目
     *
     * @param quotationTplDtl
     * @return
     */
    List<QuotationTplDtlDTO> queryQuotationTplDtl(QuotationTplDtl quotationTplDtl);

    /**
     * 根据模板Id查询报价单元/模板行数据
     *
     * @param headerId
     * @param typeCode
     * @return java.util.List<org.elvivan.source.rfx.domain.entity.QuotationTplDtl>
     */
    List<QuotationTplDtl> selectByTemplateId(Long headerId, Long typeCode);

    /**
     * 通过id获取条目详情
     * @param templateId
     * @param organizationId
     * @return
     */
    List<QuotationTplDtl> selectEnabledByTemplateId(Long templateId, Long organizationId);

    /**
     * 选品【参照品类】/【参照模板行】弹出窗口中，确定按钮保存参照的条目
     *
     * @param headerId
     * @param typeCode
     * @param quotationItems
     * @return java.util.List<org.elvivan.source.rfx.domain.entity.QuotationTplDtl>
     */
    List<QuotationTplDtl> selectByConfigCodes(Long headerId, Long typeCode, List<String> quotationItems);

    /**
     * 查询重复的代码或名称
     *
     * @param quotationTplDtl
     * @return int
     */
    int selectRepeatCodeAndName(QuotationTplDtl quotationTplDtl);

    /**
     * 根据模板条目行id  查询信息
     * @param lineIds
     * @return
     */
    List<QuotationTplDtl> queryTplDtlTreeListByIds(List<Long> lineIds);

    /**
     *  更新同一个模板下相同  实施代码的条目状态
     * @param organizationId
     * @param templateId
     * @param quotationTplDtl quotationTplDtl
     */
    void updateQuotationDetailEnabled(Long organizationId, Long templateId, QuotationTplDtl quotationTplDtl);
}
