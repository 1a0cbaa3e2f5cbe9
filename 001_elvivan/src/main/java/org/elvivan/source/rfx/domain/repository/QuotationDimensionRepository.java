package org.elvivan.source.rfx.domain.repository;

import io.choerodon.core.domain.Page;
import io.choerodon.mybatis.pagehelper.domain.PageRequest;

import java.util.List;

import org.hzero.mybatis.base.BaseRepository;
import org.elvivan.source.rfx.api.dto.QuotationDimensionDTO;
import org.elvivan.source.rfx.api.dto.QuotationDimensionQueryDTO;
import org.elvivan.source.rfx.api.dto.QuotationDimensionSimpleDTO;
import org.elvivan.source.rfx.domain.entity.QuotationDimension;
import org.elvivan.source.rfx.domain.entity.QuotationTemplate;

/**
 * 报价维度库
 *
 */
public interface QuotationDimensionRepository extends BaseRepository<QuotationDimension> {

    /**
     * 查询模板行维度数据
     *
     * @param quotationDimensionQueryDTO
     * @return java.util.List<org.elvivan.source.rfx.api.dto.QuotationDimensionDTO>
     */
    List<QuotationDimensionDTO> listTemplateCategory(QuotationDimensionQueryDTO quotationDimensionQueryDTO);

    /**
     * 查询可分配的模板行条目
     *
     * @param pageRequest
     * @param quotationDimensionQueryDTO
     * @return io.choerodon.core.domain.Page<org.elvivan.source.rfx.api.dto.QuotationDimensionDTO>
     */
    Page<QuotationDimensionDTO> pageAssignableTemplateItem(PageRequest pageRequest, QuotationDimensionQueryDTO quotationDimensionQueryDTO);

    /**
     * 查询已分配的模板行条目
     *
     * @param pageRequest
     * @param quotationDimensionQueryDTO
     * @return io.choerodon.core.domain.Page<org.elvivan.source.rfx.api.dto.QuotationDimensionDTO>
     */
    Page<QuotationDimensionDTO> pageAssignedTemplateItem(PageRequest pageRequest, QuotationDimensionQueryDTO quotationDimensionQueryDTO);

    /**
     * 查询报价单元行维度数据
     *
     * @param headerId
     * @param typeCode
     * @return java.util.List<org.elvivan.source.rfx.domain.entity.QuotationDimension>
     */
    List<QuotationDimension> listQuotationDimensionByTemplateId(Long headerId, Long typeCode);

    /**
     * 选品【参照品类】弹出窗口中加载参照数据
     *
     * @param organizationId
     * @param itemCode
     * @param itemName
     * @return java.util.List<org.elvivan.source.rfx.api.dto.QuotationDimensionSimpleDTO>
     */
    List<QuotationDimensionSimpleDTO> selectEnableCloneItemCategory(Long organizationId, String itemCode, String itemName);

    /**
     * 选品【参照模板行】弹出窗口中加载参照数据
     *
     * @param organizationId
     * @param itemCode
     * @param itemName
     * @return java.util.List<org.elvivan.source.rfx.api.dto.QuotationDimensionSimpleDTO>
     */
    List<QuotationDimensionSimpleDTO> selectEnableCloneItem(Long organizationId, String itemCode, String itemName);

    /**
     * 查询报价单行维度是否存在
     *
     * @param templateCode
     * @param dimensionId
     * @param organizationId
     * @param sourceTemplateId
     * @return java.util.List<org.elvivan.source.rfx.api.dto.QuotationDimensionDTO>
     */
    List<QuotationDimensionDTO> selectQuotationDisExist(String templateCode, Long dimensionId, Long organizationId, Long sourceTemplateId);

    /**
     * 查询模板头的最新数据
     *
     * @param quotationDimension
     * @return org.elvivan.source.rfx.domain.entity.QuotationTemplate
     */
    QuotationTemplate selectLatestQuotationTemplate(QuotationDimension quotationDimension);
}
