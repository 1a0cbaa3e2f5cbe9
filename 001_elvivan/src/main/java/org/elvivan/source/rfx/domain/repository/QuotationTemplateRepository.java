package org.elvivan.source.rfx.domain.repository;

import io.choerodon.core.domain.Page;
import io.choerodon.mybatis.pagehelper.domain.PageRequest;

import org.hzero.mybatis.base.BaseRepository;
import org.elvivan.source.rfx.api.dto.QuotationTemplateQueryDTO;
import org.elvivan.source.rfx.domain.entity.QuotationTemplate;

/**
 * QuotationTemplate资源库
 */
public interface QuotationTemplateRepository extends BaseRepository<QuotationTemplate> {

    /**
     * 查询模板行
     *
     * @param templateCode
     * @return int
     */
    int selectQuotationDimension(String templateCode);

    /**
     * 查询报价模板的报价行
     *
     * @param templateCode
     * @return
     */
    int selectQuotationDetails(String templateCode);


    /**
     * 修改发布状态
     *
     * @param templateCode
     * @param releaseStatus
     */
    void SingleUpdateTemplateRelease(String templateCode, String releaseStatus);

    /**
     * 分页查询报价模板
     *
     * @param quotationTemplateQueryDTO
     * @param pageRequest
     * @return
     */
    Page<QuotationTemplate> pageQuotationTemplate(QuotationTemplateQueryDTO quotationTemplateQueryDTO, PageRequest pageRequest);


}
