package org.elvivan.source.bid.domain.repository;

import io.choerodon.core.domain.Page;
import io.choerodon.mybatis.pagehelper.domain.PageRequest;

import java.util.List;

import org.hzero.mybatis.base.BaseRepository;
import org.elvivan.source.bid.api.dto.BidLineItemDTO;
import org.elvivan.source.bid.domain.entity.BidHeader;
import org.elvivan.source.bid.domain.entity.BidLineItem;
import org.elvivan.source.share.api.dto.EvaluateSectionDTO;

/**
 * 招标单行
 */
public interface BidLineItemRepository extends BaseRepository<BidLineItem> {

    /**
     * 查询招标行
     *
     * @param pageRequest     分页
     * @param bidLineItemQuery 查询条件
     * @return BidLineItemDTO 竞价行Dto
     */
    Page<BidLineItemDTO> listBidLineItem(PageRequest pageRequest, BidLineItem bidLineItemQuery);

    /**
     * 查询招标行
     *
     * @param bidLineItemQuery 查询条件
     * @return BidLineItemDTO 竞价行Dto
     */
    List<BidLineItemDTO> listBidLineItem(BidLineItem bidLineItemQuery);
    /**
     * 根据招标ID查询行
     *
     * @param bidHeaderId 招标单头ID
     * @return 招标单行
     */
    List<BidLineItemDTO> selectBidLineItemByHeaderId(Long bidHeaderId);

    /**
     * 根据招标ID和级级行层次级别查询出最大的行号
     *
     * @param tenantId 租户ID
     * @param bidHeaderId 招标单头rowid
     * @param level 竞价行层次级别
     * @return Long
     */
    Long selectLastMaxLineNum(Long bidHeaderId,
                              Long tenantId,
                              int level);

    /**
     * 根据招标ID和父级行号查询出最大的行号
     *
     * @param bidHeaderId 招标单头rowid
     * @param parentId 父节点
     * @return Long
     */
    Long selectLastMaxChildLineNum(Long bidHeaderId, Long parentId);

    /**
     * 供应商竞价单行详情
     * @param bidHeader 招标单头
     * @return 招标单行
     */
    List<BidLineItemDTO> supplierItemsDetail(BidHeader bidHeader);

    /**
     * 带赋值评标得分的标段
     *
     * @param bidHeaderId 招标单头ID
     * @param tenantId 租户ID
     * @param sectionId 标章ID
     * @return 标段
     */
    List<EvaluateSectionDTO> selectSectionsByBidHeaderIdAndTenantId(Long bidHeaderId, Long tenantId, Long sectionId);

    /**
     * 根据标/章批量更新数据
     *
     * @param bidLineItem 招标单行
     */
    void batchUpdateItemsBySection(BidLineItem bidLineItem);

    /**
     * 查询当前章节或条款
     *
     * @param bidLineItem 招标单行
     * @return 招标单行
     */
    BidLineItemDTO selectOneSection(BidLineItem bidLineItem);

    /**
     * 获取招标条款项
     *
     * @param bidHeaderId   招标单头ID
     * @param tenantId      租户ID
     * @param sectionId     标段ID
     * @param ids           平台物料
     * @return              招标条款项
     */
    List<BidLineItem> selectBidLineItemsByIdsAndSectionId(Long bidHeaderId, Long tenantId, Long sectionId,
                                                          List<Long> ids);

    /**
     * 根据标段ID查询标段下表格的行,供应商可见
     *
     * @param bidHeaderId           招标单头ID
     * @param tenantId              租户ID
     * @param subjectMatterRule     标段公告
     * @return                      标段下的行
     */
    List<BidLineItem> selectBidLineItemIdBySubjectMatterRule(Long bidHeaderId, Long tenantId, String subjectMatterRule);
}
