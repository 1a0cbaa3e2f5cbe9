package org.elvivan.source.share.domain.service;

import io.choerodon.core.domain.Page;
import io.choerodon.mybatis.pagehelper.domain.PageRequest;

import java.util.List;

import org.elvivan.source.rfx.api.dto.QuotationDetailQueryDTO;
import org.elvivan.source.rfx.domain.entity.QuotationTemplate;
import org.elvivan.source.rfx.domain.entity.QuotationTplDtl;
import org.elvivan.source.rfx.domain.entity.SupQuotationDetail;
import org.elvivan.source.share.domain.entity.QuotationColumn;
import org.elvivan.source.share.domain.entity.QuotationColumnAttr;

/**
 * @Classname IQuotationColumnDomainService
 * @Description 报价列头领域服务接口
 */
public interface IQuotationColumnDomainService {
    
    /**
     * 同步报价维护列，创建报价列头/行头
     *
     * @param quotationTemplate
     * @return java.util.List<org.elvivan.source.share.domain.entity.QuotationColumn>
     */
    List<QuotationColumn> syncDefaultColumn(QuotationTemplate quotationTemplate);
    
    /**
     * 默认列初始化列信息
     *
     * @param quotationColumnList
     * @param quotationTplDtlList
     * @return java.util.List<org.elvivan.source.share.domain.entity.QuotationColumnAttr> quotationColumnAttrList
     */
    List<QuotationColumnAttr> initQuotationColumnAttr(List<QuotationColumn> quotationColumnList, List<QuotationTplDtl> quotationTplDtlList);
    
    /**
     * 创建或更新 quotationColumn 及其 QuotationColumnAttr
     *
     * @param quotationColumn 包含动态列数据
     * @return void
     */
    void saveOrUpdateQuotationColumn(QuotationColumn quotationColumn);
    
    /**
     * 保存标准报价模板列定义及组件属性
     *
     * @param quotationColumn 包含单列定义数据
     * @return void
     **/
    void saveQuotationColumnCmpt(QuotationColumn quotationColumn);
    
    /**
     * 查询更新采购方报价头
     *
     * @param quotationHeaderId 报价单头Id
     * @param templateHeaderId 报价模板ID
     * @param pageRequest 分页查询条件
     * @return io.choerodon.core.domain.Page<org.elvivan.source.rfx.domain.entity.QuotationTplDtl> 报价头列表
     */
    Page<QuotationTplDtl> getDynamicQuotationTplDtl(Long quotationHeaderId, Long templateHeaderId, PageRequest pageRequest);
    
    
    /**
     * 供应商侧查询更新报价头
     *
     * @param supQuotationDetailQueryDTO 供应商报价详情查询查询DTO
     * @param pageRequest 分页查询条件
     * @return io.choerodon.core.domain.Page<org.elvivan.source.rfx.domain.entity.SupQuotationDetail> 报价单数据
     */
    Page<SupQuotationDetail> getSupplierDynamicQuotationTplDtl(QuotationDetailQueryDTO supQuotationDetailQueryDTO, PageRequest pageRequest);
    
    
    /**
     * 处理报价数据
     *
     * @param supQuotationDetails 报价单行数据
     * @param exceptionCodeType
     */
    void processSupQuotationDetail(List<SupQuotationDetail> supQuotationDetails, Integer exceptionCodeType);
    
    /**
     * 插入组件类型与列属性数据
     *
     * @param quotationHeaderId 报价单ID
     * @param templateHeaderId 模板ID
     * @param quotationTplDtls 组件数据列表
     * @param quotationColumns 列数据列表
     * @return void
     **/
    void processQuotationColumnCmptAndAttr(Long quotationHeaderId, Long templateHeaderId, List<QuotationTplDtl> quotationTplDtls, List<QuotationColumn> quotationColumns);
    
    /**
     * 供应商侧初始化默认列表数据
     *
     * @param supplierQuotationDetails
     * @return void
     **/
    void initSupplierQuotationColumnAttr(List<SupQuotationDetail> supplierQuotationDetails);
    
    /**
     * 处理供应商侧报价标准组件类型与列属性记录数据维护
     *
     * @param supplierQuotationDetails 供应商报价详情数据列表
     * @param quotationColumns 报价行列头数据列表
     * @param operationType
     * @return void
     **/
    void processSupplierQuotationColumnCmptAndAttr(List<SupQuotationDetail> supplierQuotationDetails, List<QuotationColumn> quotationColumns, Integer operationType);
    
    /**
     * 供应商侧同步默认列表数据
     *
     * @param lineHeaderId 报价头ID
     * @param sourceFrom
     * @return void
     **/
    void syncSupplierDefaultColumn(Long lineHeaderId, String sourceFrom);
    
    
    /**
     * 供应商侧获取报价详细信息组件类型【筛选父数据】
     *
     * @param quotationHeaderId
     * @param templateHeaderId
     * @param pageRequest
     **/
    Page<SupQuotationDetail> getDefaultDynamicQuotationTplDtl(Long quotationHeaderId, Long templateHeaderId, PageRequest pageRequest);
    
    /**
     * 复制报价头列/属性表
     *
     * @param oldQuotationHeaderId
     * @param newHeaderId
     * @param tenantId
     * @return void
     **/
    void copyQuotationColumnAndAttr(Long oldQuotationHeaderId, Long newHeaderId, Long tenantId);

    /**
     * 校验报价详情是否有效提交
     *
     * @param supQuotationDetailQueryDTO
     */
    void validQuotationDetailForSubmit(QuotationDetailQueryDTO supQuotationDetailQueryDTO);

    /**
     * 供应商报价单详情:获取子组件数据
     *
     * @param parentLineId
     * @param quotationHeaderId
     * @param templatelineId
     */
    List<SupQuotationDetail> getDefaultDynamicQuotationTplDtlByParentId(Long parentLineId, Long quotationHeaderId, Long templatelineId);

    /**
     * 供应商报价单详情:获取子组件数据
     *
     * @param supQuotationDetailQueryDTO
     */
    List<SupQuotationDetail> getSupplierDynamicQuotationTplDtlByParentId(QuotationDetailQueryDTO supQuotationDetailQueryDTO);

}
