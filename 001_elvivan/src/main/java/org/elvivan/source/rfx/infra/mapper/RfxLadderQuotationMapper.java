/*
 * Reads ladder quotation rows on top of generic RfxLadderQuotation CRUD. It either filters by an
 * example entity or fetches rows for a list of quotation line ids, and some queries are also
 * scoped by tenant.
 */
package org.elvivan.source.rfx.infra.mapper;

import io.choerodon.mybatis.common.BaseMapper;

import java.util.List;

import org.apache.ibatis.annotations.Param;
import org.elvivan.source.rfx.api.dto.RfxLadderQuotationExpDTO;
import org.elvivan.source.rfx.domain.entity.RfxLadderQuotation;

/**
 * (RfxLadderQuotation)应用Mapper
 */
public interface RfxLadderQuotationMapper extends BaseMapper<RfxLadderQuotation> {

    /**
     * The entity itself acts as the filter: the statement reads its properties by name and returns
     * matching ladder rows.
     */
    List<RfxLadderQuotation> listLadderInquiryBargain (RfxLadderQuotation rfxLadderQuotation);

    /**
     * Takes the quotation line id list with no tenant, unlike ladderQuotationByIds.
     */
    List<RfxLadderQuotation> selectOpenLadderInquiry(@Param("quotationLineIds") List<Long> quotationLineIds);

    /**
     * 根据询价单物料ID和报价行ID查询阶梯报价数据
     * @param tenantId 租户ID
     * @param quotationLineIds 询价单明细ID
     * @return 询价单阶梯报价数据
     */
    List<RfxLadderQuotation> ladderQuotationByIds(@Param("tenantId") Long tenantId,
                                                  @Param("quotationLineIds") List<Long> quotationLineIds);

    /**
     * 根据询价供应商行查询阶梯报价数据
     * @param tenantId 租户ID
     * @param quotationLineIds 询价单供应商行行
     * @return 询价单阶梯报价数据
     */
    List<RfxLadderQuotationExpDTO> ladderQuotationExpByIds(@Param("tenantId") Long tenantId,
                                                           @Param("quotationLineIds") List<Long> quotationLineIds);
}
