package org.elvivan.source.bid.domain.repository;

import io.choerodon.core.domain.Page;
import io.choerodon.mybatis.pagehelper.domain.PageRequest;

import java.math.BigDecimal;
import java.util.List;

import org.hzero.mybatis.base.BaseRepository;
import org.elvivan.source.bid.api.dto.BidQuotationHeaderDTO;
import org.elvivan.source.bid.api.dto.BidQuotationHeaderFullDTO;
import org.elvivan.source.bid.api.dto.BidQuotationLineDTO;
import org.elvivan.source.bid.domain.entity.BidHeader;
import org.elvivan.source.bid.domain.entity.BidQuotationLine;

/**
 * <p>
 * 供应商招标报价行表 资源库
 * </p>
 */
public interface BidQuotationLineRepository extends BaseRepository<BidQuotationLine> {


    /**
     * 查詢供應商反饋
     *
     * @param bidHeaderId 招标单头ID
     * @param organizationId 租户ID
     * @return 报价单头
     */
    List<BidQuotationHeaderDTO> listSupplierFeedback(Long bidHeaderId, Long organizationId);

    /**
     * 查询报价行ID集合
     *
     * @param bidQuotationLine 查询条件
     * @return BidQuotationLine
     */
    List<BidQuotationLine> selectByHeaderIdAndItemId(BidQuotationLine bidQuotationLine);

    /**
     * 根据sectionId和QuoHeaderId查询其下所有item并且分页
     *
     * @param sectionId          sectionId
     * @param quotationHeaderId  quotationHeaderId
     * @param bidHeaderId        bidHeaderId
     * @param tenantId           tenantId
     * @param pageRequest        pageRequest
     * @return                   Page<BidQuotationLineDTO>
     */
    Page<BidQuotationLineDTO> selectItemsBySectionIdAndQuoHeaderId(Long sectionId,
                                                                   Long quotationHeaderId,
                                                                   Long bidHeaderId,
                                                                   Long tenantId,
                                                                   PageRequest pageRequest);

    /**
     * 查询排名中标数量
     *
     * @param bidHeader 招标DTO
     * @return 排名中标集合
     */
    List<BidQuotationLine> selectsuggestByCount(BidHeader bidHeader);

    /**
     * 查询总价
     *
     * @return 总价
     */
    BigDecimal selectTotalAmounts(Long quotationHeaderId, Long bidHeaderId, Long tenantId);

    /**
     * 查询下一级数据
     *
     * @param parentId      招标单行父层ID
     * @param bidQuotationHeaderFullDTO     整体数据
     * @return              子项
     */
    List<BidQuotationLine> selectByQuotationLine(Long parentId,
                                                 BidQuotationHeaderFullDTO bidQuotationHeaderFullDTO);
}
