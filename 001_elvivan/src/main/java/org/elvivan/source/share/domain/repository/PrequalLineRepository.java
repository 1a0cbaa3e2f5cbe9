package org.elvivan.source.share.domain.repository;

import java.util.List;

import org.hzero.mybatis.base.BaseRepository;
import org.elvivan.source.share.api.dto.PreSummaryDTO;
import org.elvivan.source.share.api.dto.SupplierPrequalDTO;
import org.elvivan.source.share.domain.entity.PrequalLine;

/**
 * 供应商预认证行Repository
 */
public interface PrequalLineRepository extends BaseRepository<PrequalLine> {

    /**
     * 供应商预认证明细查看
     *
     * @param tenantId
     * @param prequalHeaderId
     * @param companyId
     * @param submitType
     * @param scoreAssignId
     * @return
     */
    SupplierPrequalDTO selectSupplierPrequal(Long tenantId, Long prequalHeaderId, Long companyId, String submitType, Long scoreAssignId);

    /**
     * 根据预认证单id、提交类型(组织ORGANIZATION)获取总评分汇总行
     *
     * @param tenantId
     * @param prequalHeaderId
     * @param submitType
     * @return
     */
    List<PreSummaryDTO> listPreSummary(Long tenantId, Long prequalHeaderId, String submitType);
}
