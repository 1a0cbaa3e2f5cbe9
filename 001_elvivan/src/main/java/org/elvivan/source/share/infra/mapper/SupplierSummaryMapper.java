/*
 * Reads supplier summary statistics for sourcing events. It can return one summary, an initial
 * summary for a new record, or a list covering several changed suppliers.
 */
package org.elvivan.source.share.infra.mapper;

import io.choerodon.mybatis.common.BaseMapper;

import java.util.List;

import org.apache.ibatis.annotations.Param;
import org.elvivan.source.share.api.dto.SupplierSummaryEventDTO;
import org.elvivan.source.share.domain.entity.SupplierSummary;

/**
 * querySummary and queryInitSummary each return one SupplierSummary, so MyBatis gives null on no
 * match and throws on several. querySummaryList binds its event list as summaryEventDTOS.
 */
public interface SupplierSummaryMapper extends BaseMapper<SupplierSummary> {

    /**
     * 寻源事件
     *
     * @param supplierSummaryEventDTO 比价单参数
     * @return SupplierSummary
     */
    SupplierSummary querySummary(SupplierSummaryEventDTO supplierSummaryEventDTO);

    /**
     * 新增初始化供应商统计
     *
     * @param supplierSummaryEventDTO 比价单参数
     * @return SupplierSummary
     */
    SupplierSummary queryInitSummary(SupplierSummaryEventDTO supplierSummaryEventDTO);

    /**
     * sql:比价相关事件改变，传参中有变化的供应商记录
     *
     * @param summaryEventDTOS list
     * @return supplierSummaryDTOList
     */
    List<SupplierSummary> querySummaryList(@Param("summaryEventDTOS") List<SupplierSummaryEventDTO> summaryEventDTOS);
}
