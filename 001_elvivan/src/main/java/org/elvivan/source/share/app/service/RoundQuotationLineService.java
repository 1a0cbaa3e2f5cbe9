package org.elvivan.source.share.app.service;

import io.choerodon.core.domain.Page;
import io.choerodon.mybatis.pagehelper.domain.PageRequest;

import java.util.List;

import org.elvivan.source.rfx.domain.entity.RfxHeader;
import org.elvivan.source.rfx.domain.entity.RfxQuotationLine;
import org.elvivan.source.share.domain.entity.RoundQuotationLine;

/**
 * @Description 轮次报价行service
 */
public interface RoundQuotationLineService {

    /**
     * 报价清单查询
     *
     * @param pageRequest        pageRequest
     * @param roundQuotationLine roundQuotationLine 查询条件
     * @return Page
     */
    Page<RoundQuotationLine> pageAndSort(PageRequest pageRequest, RoundQuotationLine roundQuotationLine);

    /**
     * 根据报价清单初始化并列招标轮次报价
     * @param quotationLines
     * @param rfxHeader
     */
    void createByRfxQuotationLine(List<RfxQuotationLine> quotationLines, RfxHeader rfxHeader);

}
