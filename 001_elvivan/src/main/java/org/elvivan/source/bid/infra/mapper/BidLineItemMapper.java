/*
 * MyBatis mapper for bid line items, which carry a line level, a parent item and a section.
 * Besides BaseMapper CRUD, it lists items, reads the largest existing line number either at one
 * level or under one parent, and reads or updates section data. Multi-argument methods with @Param
 * are referenced by the bound names, which sometimes differ from the Java parameter names.
 */
package org.elvivan.source.bid.infra.mapper;

import io.choerodon.mybatis.common.BaseMapper;

import java.util.List;

import org.apache.ibatis.annotations.Param;
import org.elvivan.source.bid.api.dto.BidLineItemDTO;
import org.elvivan.source.bid.domain.entity.BidHeader;
import org.elvivan.source.bid.domain.entity.BidLineItem;
import org.elvivan.source.share.api.dto.EvaluateSectionDTO;

public interface BidLineItemMapper extends BaseMapper<BidLineItem> {

    /**
     * 查询商品行
     * @param bidLineItem 商品行
     * @return : 商品行list
     */
    List<BidLineItemDTO> listBidLineItem(BidLineItem bidLineItem);

    /**
     * 查询招标指定行级别中序号最大的商品行
     * @param tenantId  租户Id
     * @param bidHeaderId   招标Id
     * @param lineLevel 行级别
     * @return  : lineNum
     */
    Long selectLastBidLineItemNum(Long tenantId,
                                  Long bidHeaderId,
                                  int lineLevel);

    /**
     * 查询指定Item的子行最大的序号
     * @param bidHeaderId   招标Id
     * @param parentItemId  父商品行Id
     * @return  : lineNum
     */
    Long selectLastMaxChildLineNum(@Param("bidHeaderId") Long bidHeaderId,
                                   @Param("parentId") Long parentItemId);

    List<BidLineItemDTO> supplierItemsDetail(BidHeader bidHeader);

    /**
     * The Java argument bidHeaderId reaches SQL under the name sourceHeaderId, so the statement
     * must refer to it by that name.
     */
    List<EvaluateSectionDTO> selectSectionsByBidHeaderIdAndTenantId(@Param("tenantId") Long tenantId,
            @Param("sourceHeaderId") Long bidHeaderId,
                                                                    @Param("sectionId") Long sectionId);

    void batchUpdateItemsBySection(BidLineItem bidLineItem);

    BidLineItemDTO selectOneSection(BidLineItem existData);

    /**
     * Item ids arrive as the list bidItemIds, alongside the tenantId, bidHeaderId and
     * parentSectionId filters.
     */
    List<BidLineItem> selectBidLineItemsByIdsAndSectionId(@Param("tenantId") Long tenantId,
                                                          @Param("bidHeaderId") Long bidHeaderId,
                                                          @Param("parentSectionId") Long parentSectionId,
                                                          @Param("bidItemIds") List<Long> bidItemIds);

    /**
     * Lookup by the subjectMatterRule string within one tenant and bid header.
     */
    List<BidLineItem> selectBidLineItemIdBySubjectMatterRule(@Param("tenantId") Long tenantId,
                                                          @Param("bidHeaderId") Long bidHeaderId,
                                                          @Param("subjectMatterRule") String subjectMatterRule);

}
