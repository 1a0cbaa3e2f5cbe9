package org.elvivan.source.share.domain.repository;

import java.util.List;

import org.hzero.mybatis.base.BaseRepository;
import org.elvivan.source.share.api.dto.SupplierSummaryEventDTO;
import org.elvivan.source.share.domain.entity.SupplierSummary;

/**
 * (SupplierSummary)资源库
 *
 */
public interface SupplierSummaryRepository extends BaseRepository<SupplierSummary> {

    /**
     * 查询供应商汇总
     *
     * @param summaryEvent 事件参数
     * @return SupplierSummary
     */
    SupplierSummary querySummary(SupplierSummaryEventDTO summaryEvent);

    /**
     * 初始化供应商汇总
     *
     * @param summaryEvent 事件参数
     * @return SupplierSummary 供应商汇总
     */
    SupplierSummary queryInitSummary(SupplierSummaryEventDTO summaryEvent);

    /**
     * 查询供应商汇总集合
     *
     * @param summarys 查询集合入参
     * @return List<SupplierSummary>供应商汇总集合
     */
    List<SupplierSummary> querySummaryList(List<SupplierSummaryEventDTO> summarys);
}
