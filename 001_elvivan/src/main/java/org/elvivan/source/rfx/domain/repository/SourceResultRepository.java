package org.elvivan.source.rfx.domain.repository;

import io.choerodon.core.domain.Page;
import io.choerodon.mybatis.pagehelper.domain.PageRequest;

import java.util.List;

import org.hzero.mybatis.base.BaseRepository;
import org.elvivan.source.rfx.api.dto.ListResultsDTO;
import org.elvivan.source.rfx.api.dto.RfxResultsDTO;
import org.elvivan.source.rfx.api.dto.SourceResultDTO;
import org.elvivan.source.rfx.api.dto.SourceResultsExportDTO;
import org.elvivan.source.rfx.domain.entity.SourceResult;
import org.elvivan.source.rfx.domain.vo.SystemCodeVO;
import org.elvivan.source.share.domain.entity.PriceLibrary;
import org.elvivan.source.share.domain.entity.User;

/**
 * 询价结果表资源库
 */
public interface SourceResultRepository extends BaseRepository<SourceResult> {

    /**
     * 查询询价结果列表
     * @param rfxHeaderId
     * @param tenantId
     * @param supplierId
     * @return
     */
    List<RfxResultsDTO> getResults(Long rfxHeaderId,
                                   Long tenantId,
                                   Long supplierId);

    /**
     * 查询新的询价结果列表
     * @param pageRequest
     * @param listResultsDTO
     * @return
     */
    Page<ListResultsDTO> listResults(PageRequest pageRequest, ListResultsDTO listResultsDTO);

    /**
     * id查询询价结果
     * @param sourceResultId
     * @return
     */
    ListResultsDTO selectById(Long sourceResultId);

    /**
     * 查询询价结果明细
     * @param pageRequest
     * @param sourceHeaderId
     * @return
     */
    Page<ListResultsDTO> listResultDetail(PageRequest pageRequest, Long sourceHeaderId);

    /**
     * 查询寻源结果
     * @param tenantId
     * @param result 查询条件
     * @return 结果list
     */
    Page<ListResultsDTO> querySourceResultList(Long tenantId, SourceResultDTO result, PageRequest pageRequest);

    /**
     * 根据询价单头ID查询导出结果
     * @param sourceHeaderId
     * @param sourceType
     * @param tenantId
     * @return
     */
    List<SourceResultsExportDTO> listExportResultsBySourceHeaderId(Long sourceHeaderId,
                                                                   String sourceType,
                                                                   Long tenantId);

    /**
     * 根据价格库头Id查询询价结果
     * @param priceLibraries
     * @return
     */
    List<SourceResult> querySourceResultByPriceLib(List<PriceLibrary> priceLibraries);

    /**
     * 根据ou IDs查询
     * @param ouIds
     * @return
     */
    List<SystemCodeVO> querySystemCodeByOuIds(List<Long> ouIds);

    /**
     * 根据公司 IDs查询
     * @param companyIds
     * @return
     */
    List<SystemCodeVO> querySystemCodeByCompanyIds(List<Long> companyIds);

    /**
     * 根据租户IDs查询
     * @param tenantIds
     * @return
     */
    List<SystemCodeVO> querySystemCodeByTenantIds(List<Long> tenantIds);

    /**
     * 根据创建人ID查询创建人姓名
     * @param createdByIds
     * @return
     */
    List<User> queryCreatedNameByIds(List<Long> createdByIds);

    /**
     * 根据sourceResultIds查询询价结果
     * @param sourceResultIds
     * @return
     */
    List<SourceResult> querySourceResultByIds(List<Long> sourceResultIds);

    /**
     * 删除询价结果ES
     * @param tenantId
     * @param sourceHeaderIds
     */
    void deleteResultES(Long tenantId, List<Long> sourceHeaderIds);

    /**
     * 删除扩展字段
     * @param tenantId
     * @param sourceHeaderIds
     */
    void deleteResultExtend(Long tenantId, List<Long> sourceHeaderIds);

    /**
     * 删除询价结果临时表
     * @param tenantId
     * @param sourceHeaderIds
     */
    void deleteResultTemp(Long tenantId, List<Long> sourceHeaderIds);
}
