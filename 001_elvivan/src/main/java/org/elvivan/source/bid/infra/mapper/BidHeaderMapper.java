/*
 * MyBatis mapper for bid headers. BaseMapper supplies generic CRUD on BidHeader, and each declared
 * method is bound to the MyBatis statement with the same id. Arguments marked with @Param are
 * referenced by those names inside the statements, while a single object argument exposes its
 * properties directly.
 */
package org.elvivan.source.bid.infra.mapper;

import io.choerodon.mybatis.common.BaseMapper;

import java.util.Date;
import java.util.List;

import org.apache.ibatis.annotations.Param;
import org.elvivan.source.bid.api.dto.BidHeaderDTO;
import org.elvivan.source.bid.api.dto.BidHeaderExpansionDTO;
import org.elvivan.source.bid.api.dto.BidHeaderQueryDTO;
import org.elvivan.source.bid.api.dto.BidMemberDTO;
import org.elvivan.source.bid.api.dto.BidQuotationHeaderDTO;
import org.elvivan.source.bid.domain.entity.BidHeader;
import org.elvivan.source.share.domain.entity.SupplierSummary;

/**
 * 招标头Mapper
 *
 */
public interface BidHeaderMapper extends BaseMapper<BidHeader> {
    BidHeaderDTO selectOneByHeader(BidHeaderQueryDTO query);

    BidHeaderExpansionDTO supplierDetail(BidHeader bidHeader);

    List<BidHeaderDTO> listBidHeader(BidHeaderQueryDTO query);

    List<BidHeaderDTO> listBiddingWork(BidHeaderQueryDTO query);

    BidHeaderDTO selectBidHeaderAndPrequal(Long organizationId, Long queryHeaderId);

    List<BidHeaderDTO> listBidHeaderAlterations(BidHeaderQueryDTO bidHeader);

    BidHeaderDTO selectSimpleBidHeader(@Param("tenantId") Long tenantId, @Param("bidHeaderId") Long bidHeaderId);

    List<BidMemberDTO> selectBidOpeners(Date openDate);

    /**
     * The date argument is bound as comingDate and the flag as sendMethodFlag. These are the same
     * names selectQuotationEndTimeComingBid uses, so renaming one side means editing its statement
     * too.
     */
    List<BidQuotationHeaderDTO> selectQuotationEndTimeComingSuppliers(@Param("comingDate") Date date, @Param("sendMethodFlag") Integer flag);

    List<BidHeader> selectQuotationEndTimeComingBid(@Param("comingDate") Date date, @Param("sendMethodFlag") Integer flag);

    List<SupplierSummary> querySummary(@Param("organizationId") Long organizationId, @Param("flag") Integer flag);
}
