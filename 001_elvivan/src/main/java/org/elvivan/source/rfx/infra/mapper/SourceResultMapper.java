/*
 * Reads and removes sourcing results, on top of BaseMapper's generic operations for SourceResult.
 * It covers result lists and details, export rows, and results matched to price-library entries.
 * It also covers system codes looked up by operating unit, company or tenant ids, and creator
 * users by id. The three delete methods each take an organization id plus a list of result ids and
 * return nothing, so callers cannot see how many rows were removed.
 */
package org.elvivan.source.rfx.infra.mapper;

import io.choerodon.mybatis.common.BaseMapper;

import java.util.List;

import org.apache.ibatis.annotations.Param;
import org.elvivan.source.rfx.api.dto.ListResultsDTO;
import org.elvivan.source.rfx.api.dto.RfxResultsDTO;
import org.elvivan.source.rfx.api.dto.SourceResultDTO;
import org.elvivan.source.rfx.api.dto.SourceResultsExportDTO;
import org.elvivan.source.rfx.domain.entity.SourceResult;
import org.elvivan.source.rfx.domain.vo.SystemCodeVO;
import org.elvivan.source.share.domain.entity.PriceLibrary;
import org.elvivan.source.share.domain.entity.User;

/**
 * 寻源结果表 Mapper
 *
 */
public interface SourceResultMapper extends BaseMapper<SourceResult> {

    /**
     * 查询结果
     *
     * @param quotationHeaderId
     * @param roundNumber
     * @param tenantId
     * @return java.util.List<RfxResultsDTO>
     */
    List<RfxResultsDTO> getResults(@Param(value = "quotationHeaderId") Long quotationHeaderId,
                                   @Param(value = "roundNumber") Long roundNumber,
                                   @Param(value = "tenantId") Long tenantId);

    /**
     * 查询寻源结果列表
     *
     * @param listResultsDTO
     * @return List<ListResultsDTO>
     */
    List<ListResultsDTO> listResults(ListResultsDTO listResultsDTO);

    /**
     * 查看结果头
     *
     * @param resultId
     * @return ListResultsDTO
     */
    ListResultsDTO selectById(@Param("resultId") Long resultId);

    /**
     * 查询审批后的详情行
     *
     * @param sourceHeaderId
     * @return java.util.List<ListResultsDTO>
     */
    List<ListResultsDTO> listResultDetail(@Param("sourceHeaderId")Long sourceHeaderId);

    /**
     * 查询寻源结果列表
     *
     * @param sourceResultDTO
     * @return List<ListResultsDTO>
     */
    List<ListResultsDTO> selectSourceResultList(SourceResultDTO sourceResultDTO);


    /**
     * 导出使用
     * @param sourceHeaderId
     * @param sourceCategory
     * @param tenantId
     */
    List<SourceResultsExportDTO> listExportResultsBySourceHeaderId(Long sourceHeaderId,String sourceCategory,Long tenantId);

    /**
     * Matches results against PriceLibrary objects bound as priceLibraries, so the statement reads
     * fields from each list element.
     */
    List<SourceResult> querySourceResultByPriceLib(@Param(value = "priceLibraries") List<PriceLibrary> priceLibraries);

    /**
     * The three system-code lookups return SystemCodeVO rows and differ only in which id list they
     * are keyed by; this one is keyed by operating unit ids.
     */
    List<SystemCodeVO> querySystemCodeByOuIds(@Param(value = "ouIds")List<Long> ouIds);

    /**
     * Keyed by company ids bound as companyIds.
     */
    List<SystemCodeVO> querySystemCodeByCompanyIds(@Param("companyIds")List<Long> companyIds);

    /**
     * Keyed by tenant ids bound as tenantIds.
     */
    List<SystemCodeVO> querySystemCodeByTenantIds(@Param("tenantIds")List<Long> tenantIds);

    /**
     * 根据ids查询用户
     * @param userIds
     */
    List<User> queryCreatedNameByIds(@Param(value = "userIds")List<Long> userIds);

    /**
     * Loads result entities for a list of ids bound as resultIds.
     */
    List<SourceResult> querySourceResultByIds(@Param(value = "resultIds") List<Long> resultIds);

    /**
     * 删除结果ES
     * @param resultIds
     */
    void deleteResultES(@Param(value = "organizationId") Long organizationId, @Param(value = "resultIds") List<Long> resultIds);

    /**
     * 删除结果头
     * @param resultIds
     */
    void deleteResultExtend(@Param(value = "organizationId") Long organizationId, @Param(value = "resultIds") List<Long> resultIds);

    /**
     * Uses the same organizationId and resultIds bindings as deleteResultES and
     * deleteResultExtend, and likewise returns no count.
     */
    void deleteResultTemp(@Param(value = "organizationId") Long organizationId, @Param(value = "resultIds") List<Long> resultIds);

}
