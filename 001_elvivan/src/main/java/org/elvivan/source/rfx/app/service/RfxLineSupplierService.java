/*
 * Declares operations on the suppliers invited to an RFX: paged and single-id lookups, listing by
 * header, bulk and single create-or-update, deletion, a supplier LOV, qualification attachment
 * checks, creation from a SourceProjectDTO, and resolution of message receivers. Return types mix
 * the RfxLineSupplier entity with the RfxLineSupplierDTO and SourceLineSupplierDTO views, so
 * callers must convert where they need the other form. Removing an invited supplier has a
 * counterpart on RfxItemSupAssignService, deleteItemSupplierRelationByHeaderIdAndSupplierId, which
 * removes item-supplier relation rows by header and invite id.
 */
package org.elvivan.source.rfx.app.service;

import io.choerodon.core.domain.Page;
import io.choerodon.mybatis.pagehelper.domain.PageRequest;

import java.util.List;

import org.hzero.boot.message.entity.Receiver;
import org.elvivan.source.rfx.api.dto.RfxLineSupplierDTO;
import org.elvivan.source.rfx.domain.entity.RfxHeader;
import org.elvivan.source.rfx.domain.entity.RfxLineItem;
import org.elvivan.source.rfx.domain.entity.RfxLineSupplier;
import org.elvivan.source.share.api.dto.SourceLineSupplierDTO;
import org.elvivan.source.share.api.dto.SourceLineSupplierQueryDTO;
import org.elvivan.source.share.api.dto.SourceProjectDTO;

/**
 * createOrUpdateLineItem returns a single supplier while taking a list of line items named
 * exceptSupplierList, so one call handles one supplier against many lines. getSupExpirAttachment
 * types sourceHeaderType as a Long. listRfxLineSupplierReceiver takes both organizationId and
 * tenantId, plus a schedule, a permission set and a numeric dateLimit, and returns hzero message
 * Receiver objects ready to be used as recipients.
 */
public interface RfxLineSupplierService {

    /**
     * 查询询价邀请の供应商明细
     *
     * @param pageRequest        分页
     * @param rfxLineSupplier    Rfx供应商信息
     * @return Page<RfxLineSupplierDTO>
     */
    Page<RfxLineSupplierDTO> listRfxLineSupplier(PageRequest pageRequest, RfxLineSupplier rfxLineSupplier);

    /**
     * 更具主键查询
     *
     * @param rfxSupplierId 询价单供应商信息Id
     * @return RfxLineSupplierDTO
     */
    RfxLineSupplierDTO selectByPrimaryKey(Long rfxSupplierId);

    /**
     * 根据询价Id查询询价供应商信息
     *
     * @param rfxHeaderId 询价Id
     * @return 询价供应商信息
     */
    List<RfxLineSupplier> listRfxSupplierByHeaderId(Long rfxHeaderId);

    /**
     * 更新询价单-供应商
     * 保持对queryStringBargaining所在字段的非干预性
     *
     * @param organizationId   租户Id
     * @param rfxHeaderId      询价单Id
     * @param rfxSupplierList  询价单供应商列表
     * @return List<RfxLineSupplier>
     */
    List<RfxLineSupplier> createOrUpdateLineSupplier(Long organizationId, Long rfxHeaderId, List<RfxLineSupplier> rfxSupplierList);


    /**
     * 更新询价单-供应商
     * @param organizationId 租户Id
     * @param rfxHeaderId    询价单头id
     * @param rfxLineSupplier  询价单邀请供应商
     * @param exceptSupplierList 询价单明细列表
     *
     */
    RfxLineSupplier createOrUpdateLineItem(Long organizationId, Long rfxHeaderId, RfxLineSupplier rfxLineSupplier, List<RfxLineItem> exceptSupplierList);

    /**
     * 流水删除
     *
     * @param suppliers 供应商信息
     * @return List<RfxLineSupplier>
     */
    List<RfxLineSupplier> deleteRfxLineItemList(List<RfxLineSupplier> suppliers);

    /**
     * 删除邀请供应商的时候 需要清空关系表的信息
     * @param rfxLineSupplier 询价单邀请供应商
     */
    void deleteRfxLineSupplier(RfxLineSupplier rfxLineSupplier);

    /**
     * @Description lov查询SupplierCompanyId（注意Id这是询价的头Id）
     **/
    Page<SourceLineSupplierDTO> lovForSupplier(Long tenantId, SourceLineSupplierQueryDTO queryVO, PageRequest pageRequest);

    /**
     * 获取供应商的资质
     * @param organizationId
     * @param sourceHeaderId
     * @param sourceHeaderType
     * @param sourceLineSupplierDTO
     * @return
     */
    List<SourceLineSupplierDTO> getSupExpirAttachment(Long organizationId, Long sourceHeaderId, Long sourceHeaderType, List<SourceLineSupplierDTO> sourceLineSupplierDTO);

    /**
     * 根据项目管理 中标确认信息创建 询价邀请供应商明细
     *
     * @param organizationId
     * @param rfxHeader
     * @param sourceProjectDTO
     * @return 询价邀请供应商
     */
    List<RfxLineSupplier> createLineSupplierFromProject(Long organizationId, RfxHeader rfxHeader, SourceProjectDTO sourceProjectDTO);

    /**
     * 单个询价单的供应商保存功能
     * @param organizationId
     * @param rfxLineSupplier
     */
    void createOrUpdateLineSupplierSingle(Long organizationId, RfxLineSupplier rfxLineSupplier);

    /**
     * 查找对应的供应商接收人
     * @param organizationId
     * @param tenantId
     * @param scheduleId
     * @param permissionSetId
     * @param dateLimit
     * @return
     */
    List<Receiver> listRfxLineSupplierReceiver(Long organizationId,Long tenantId,Long scheduleId,Long permissionSetId,Long dateLimit);
}
