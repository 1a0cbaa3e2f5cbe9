/*
 * Serves sourcing-result queries and deletes by handing each call to SourceResultMapper, adding
 * only small steps of its own around the results. Plain lookups and the three deletes return or
 * act on mapper output unchanged. The three paged listings return their rows through
 * PageHelper.doPageAndSort, and two of them first call a getter on every row and discard its
 * value. Generic CRUD for SourceResult comes from BaseRepositoryImpl.
 */
package org.elvivan.source.rfx.infra.repository.impl;

import io.choerodon.core.domain.Page;
import io.choerodon.mybatis.pagehelper.PageHelper;
import io.choerodon.mybatis.pagehelper.domain.PageRequest;

import java.util.List;

import org.apache.commons.collections4.CollectionUtils;
import org.hzero.mybatis.base.impl.BaseRepositoryImpl;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Component;
import org.elvivan.source.rfx.api.dto.ListResultsDTO;
import org.elvivan.source.rfx.api.dto.RfxResultsDTO;
import org.elvivan.source.rfx.api.dto.SourceResultDTO;
import org.elvivan.source.rfx.api.dto.SourceResultsExportDTO;
import org.elvivan.source.rfx.domain.entity.SourceResult;
import org.elvivan.source.rfx.domain.repository.SourceResultRepository;
import org.elvivan.source.rfx.domain.vo.SystemCodeVO;
import org.elvivan.source.rfx.infra.mapper.SourceResultMapper;
import org.elvivan.source.share.domain.entity.PriceLibrary;
import org.elvivan.source.share.domain.entity.User;

/**
 * @Description 寻源结果相关-资源库实现
 *
 */
@Component
public class SourceResultRepositoryImpl extends BaseRepositoryImpl<SourceResult> implements SourceResultRepository {

    /**
     * Single mapper that every method below delegates to; it is injected by field, so no
     * constructor is needed.
     */
    @Autowired
    private SourceResultMapper sourceResultMapper;
    
    @Override
    public List<RfxResultsDTO> getResults(Long quotationHeaderId, Long roundNumber, Long tenantId) {
        // Rows come back exactly as the mapper yields them for one quotation header, round and
        // tenant, with no paging.
        return sourceResultMapper.getResults(quotationHeaderId, roundNumber, tenantId);
    }



    @Override
    public Page<ListResultsDTO> listResults(PageRequest pageRequest, ListResultsDTO listResultsDTO) {
        List<ListResultsDTO> listResultsDTOS = sourceResultMapper.listResults(listResultsDTO);
        // Each row's getter is called only for what it does to that row; its return value is
        // dropped before the list is handed to PageHelper.
        listResultsDTOS.forEach(rt -> rt.getGreatestCommonDivisor());
        return PageHelper.doPageAndSort(pageRequest, () -> listResultsDTOS);
    }

    @Override
    public ListResultsDTO selectById(Long resultId) {
        return sourceResultMapper.selectById(resultId);
    }

    @Override
    public Page<ListResultsDTO> listResultDetail(PageRequest pageRequest, Long sourceHeaderId) {
        List<ListResultsDTO> listResultsDTOS = sourceResultMapper.listResultDetail(sourceHeaderId);
        // Skips the per-row getData pass when the mapper returns an empty list or null.
        if(CollectionUtils.isNotEmpty(listResultsDTOS)){
            listResultsDTOS.forEach(ListResultsDTO::getData);
        }
        return PageHelper.doPageAndSort(pageRequest, () -> listResultsDTOS);
    }

    @Override
    public Page<ListResultsDTO> querySourceResultList(Long organizationId, SourceResultDTO sourceResult, PageRequest pageRequest) {
        // Writes the path organization id into the caller's DTO so the mapper filters by tenant;
        // the caller's object stays changed afterwards.
        sourceResult.setTenantId(organizationId);
        // The query runs inside the supplier, so PageHelper applies the page and sort to that
        // select.
        return PageHelper.doPageAndSort(pageRequest,() -> sourceResultMapper.selectSourceResultList(sourceResult));
    }

    @Override
    public List<SourceResultsExportDTO> listExportResultsBySourceHeaderId(Long tenantId, String sourceFrom, Long sourceHeaderId) {

        return sourceResultMapper.listExportResultsBySourceHeaderId(tenantId,sourceFrom,sourceHeaderId);
    }

    @Override
    public List<SourceResult> querySourceResultByPriceLib(List<PriceLibrary> exportPriceLibrary) {
        return sourceResultMapper.querySourceResultByPriceLib(exportPriceLibrary);
    }

    @Override
    public List<SystemCodeVO> querySystemCodeByOuIds(List<Long> ouIds) {
        return sourceResultMapper.querySystemCodeByOuIds(ouIds);
    }

    @Override
    public List<SystemCodeVO> querySystemCodeByCompanyIds(List<Long> companyIds) {
        return sourceResultMapper.querySystemCodeByCompanyIds(companyIds);
    }

    @Override
    public List<SystemCodeVO> querySystemCodeByTenantIds(List<Long> tenantIds) {
        return sourceResultMapper.querySystemCodeByTenantIds(tenantIds);
    }

    @Override
    public List<User> queryCreatedNameByIds(List<Long> userIds) {
        return sourceResultMapper.queryCreatedNameByIds(userIds);
    }

    @Override
    public List<SourceResult> querySourceResultByIds(List<Long> resultIds) {
        return sourceResultMapper.querySourceResultByIds(resultIds);
    }

    /**
     * This delete and the two below each remove rows for the given result ids within one tenant.
     * None of them calls the others, so a caller that wants all three kinds of row gone must call
     * each one.
     */
    @Override
    public void deleteResultES(Long organizationId, List<Long> resultIds) {
        sourceResultMapper.deleteResultES(organizationId,resultIds);
    }

    @Override
    public void deleteResultExtend(Long organizationId, List<Long> resultIds) {
        sourceResultMapper.deleteResultExtend(organizationId,resultIds);
    }

    @Override
    public void deleteResultTemp(Long organizationId, List<Long> resultIds) {
        sourceResultMapper.deleteResultTemp(organizationId,resultIds);
    }
}
