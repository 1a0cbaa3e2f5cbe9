/*
 * Declares the supplier-quotation operations of an RFX: setting up a quotation header for one
 * supplier line, saving and submitting quotation lines, checking quotation status and abandonment,
 * and validating an invited supplier. It also covers handling offline bid documents and deriving
 * the quotation status for a list of RFX DTOs. Quotation lines come in as RfxQuotationLine lists
 * tied to a header id or RfxHeader, and the submit methods also take the header's SourceTemplate.
 * supplierQuotationSave returns a SourceTemplate, the same type those submit methods expect.
 */
package org.elvivan.source.rfx.domain.service;

import java.util.List;

import org.elvivan.source.rfx.api.dto.RfxDTO;
import org.elvivan.source.rfx.api.dto.RfxQuotationLineDTO;
import org.elvivan.source.rfx.domain.entity.RfxHeader;
import org.elvivan.source.rfx.domain.entity.RfxLineItem;
import org.elvivan.source.rfx.domain.entity.RfxLineSupplier;
import org.elvivan.source.rfx.domain.entity.RfxQuotationHeader;
import org.elvivan.source.rfx.domain.entity.RfxQuotationLine;
import org.elvivan.source.share.domain.entity.SourceTemplate;

/**
 * The offline methods differ in input type: rfxOffLineSave and rfxOffLineSubmit take
 * RfxQuotationLineDTO lists, while rfxOffLineDelete takes RfxQuotationLine entities, so a caller
 * moving from save to delete must hold entities rather than DTOs. verifyQuotationHeaderStatus
 * receives the allowed statuses as one String and returns an RfxQuotationHeader. supplierRFA,
 * unlike supplierQuotation, returns a list of RfxLineItem.
 */
public interface IRfxQuotationDomainService {

    /**
     * 初始化报价头信息
     *
     * @param rfxHeader       rfxHeader
     * @param rfxLineSupplier rfxLineSupplier
     */
    void initQuotation(RfxHeader rfxHeader, RfxLineSupplier rfxLineSupplier);

    /**
     * 更新报价头，行进行初始化
     *
     * @param updateLines   updateLines
     * @param rfxHeader     rfxHeader
     * @param sourceTemplate 询价模板信息
     */
    void supplierQuotation(List<RfxQuotationLine> updateLines, RfxHeader rfxHeader, SourceTemplate sourceTemplate);

    /**
     * 初始化行信息
     *
     * @param rfxQuotationLine rfxQuotationLine
     * @return RfxQuotationLine
     */
    RfxQuotationLine createQuotationLine(RfxQuotationLine rfxQuotationLine);

    /**
     * 供应商报价
     *
     * @param updateLines     行信息
     * @param rfxHeader       询价头
     * @param sourceTemplate 询价模板信息
     * @return RfxLineItem
     */
    List<RfxLineItem> supplierRFA(List<RfxQuotationLine> updateLines, RfxHeader rfxHeader, SourceTemplate sourceTemplate);

    /**
     * 补充逻辑
     * 投标文件保存
     * 如果提交的topDocuments存在,那么就可以判断已经上传了文件,同时将该标志设置为Y
     * 如果没有提交的topDocuments,那么也不需要修改数据库中的投标文件标志,因为也会存在先投标再上传文件的情况
     * 仅有新增的售价增值信息才会发消息
     * 如果存在行的登录类型为E，那么报价类型为EXTERNAL，否则为INTERNAL
     *
     * @param rfxHeaderId rfxHeaderId
     * @param updateLines updateLines
     * @return SourceTemplate
     */
    SourceTemplate supplierQuotationSave(Long rfxHeaderId, List<RfxQuotationLine> updateLines);

    /**
     * 校验供应商的状态是否正确
     *
     * @param addStatusList   状态
     * @param rfxHeaderId     rfxHeaderId
     * @return RfxQuotationHeader
     */
    RfxQuotationHeader verifyQuotationHeaderStatus(String addStatusList, Long rfxHeaderId);

    /**
     * 校验供应商放弃,之前是放弃,但是提交价格信息时,就会变为报价
     *
     * @param updateLines rfxQuotationLines
     * @param rfxHeaderId     rfxHeaderId
     */
    void disposeAbandoned(List<RfxQuotationLine> updateLines, Long rfxHeaderId);

    /**
     * 校验邀请供应商
     *
     * @param rfxHeader         rfxHeader
     * @param supplierCompanyId supplierCompanyId
     */
    void validationAddSupplier(RfxHeader rfxHeader, Long supplierCompanyId);

    /**
     * 保存离线投标最终版
     *
     * @param headerId        headerId
     * @param rfxOfflineQuotationList rfxOfflineQuotationList
     * @param rfxHeader rfxHeader
     */
    void rfxOffLineSave(Long headerId, List<RfxQuotationLineDTO> rfxOfflineQuotationList, RfxHeader rfxHeader);

    /**
     * 离线投标文档提交
     *
     * @param headerId              headerId
     * @param rfxOfflineQuotationList rfxOfflineQuotationList
     */
    void rfxOffLineSubmit(Long headerId, List<RfxQuotationLineDTO> rfxOfflineQuotationList);

    /**
     * 离线投标删除
     *
     * @param headerId              headerId
     * @param rfxOfflineQuotationList rfxOfflineQuotationList
     */
    void rfxOffLineDelete(Long headerId, List<RfxQuotationLine> rfxOfflineQuotationList);

    /**
     * 根据报价行明确询比价单据的报价状态
     *
     * @param rfxDTOList 询比价单据信息列表
     */
    void handleStatusByQuotationLine(List<RfxDTO> rfxDTOList);

}
