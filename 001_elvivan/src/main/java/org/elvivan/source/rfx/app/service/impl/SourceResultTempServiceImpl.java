/*
 * Manages a per-user staging table of source results, keyed by tenant and tempCreatedBy. create
 * clears the user's earlier staging rows, loads the chosen results and multiplies them across the
 * selected operation units or inventory organizations. updateResult saves the user's edits and
 * parses the conversion-rate strings on each row. referenceImportERP copies the staged rows into
 * new source results with extensions and hands them to the ERP export. Staging rows must therefore
 * exist, through create, before referenceImportERP runs.
 */
package org.elvivan.source.rfx.app.service.impl;

import io.choerodon.core.domain.Page;
import io.choerodon.core.oauth.CustomUserDetails;
import io.choerodon.core.oauth.DetailsHelper;
import io.choerodon.mybatis.pagehelper.PageHelper;
import io.choerodon.mybatis.pagehelper.domain.PageRequest;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import org.apache.commons.collections.CollectionUtils;
import org.hzero.core.base.BaseConstants;
import org.hzero.core.convert.CommonConverter;
import org.hzero.mybatis.domian.Condition;
import org.hzero.mybatis.util.Sqls;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;
import org.elvivan.common.convert.bean.BeanConvertor;
import org.elvivan.source.rfx.api.dto.ListResultsDTO;
import org.elvivan.source.rfx.api.dto.ListResultsTempDTO;
import org.elvivan.source.rfx.api.dto.OperationInvOrgDTO;
import org.elvivan.source.rfx.api.dto.OperationUnitDTO;
import org.elvivan.source.rfx.api.dto.SourceResultTempDTO;
import org.elvivan.source.rfx.api.dto.common.ResponseDTO;
import org.elvivan.source.rfx.app.service.SourceResultService;
import org.elvivan.source.rfx.app.service.SourceResultTempService;
import org.elvivan.source.rfx.domain.entity.SourceResult;
import org.elvivan.source.rfx.domain.entity.SourceResultTemp;
import org.elvivan.source.rfx.domain.repository.CommonQueryRepository;
import org.elvivan.source.rfx.domain.repository.SourceResultRepository;
import org.elvivan.source.rfx.domain.repository.SourceResultTempRepository;
import org.elvivan.source.rfx.infra.mapper.SourceResultMapper;
import org.elvivan.source.share.domain.entity.SourceResultExtend;
import org.elvivan.source.share.domain.repository.SourceResultExtendRepository;

/**
 * 寻源中-比价结果-中间表应用服务默认实现
 */
@Service
public class SourceResultTempServiceImpl implements SourceResultTempService {

    @Autowired
    private SourceResultService sourceResultService;

    @Autowired
    private SourceResultRepository sourceResultRepository;

    @Autowired
    private SourceResultTempRepository sourceResultTempRepository;

    @Autowired
    SourceResultExtendRepository sourceResultExtendRepository;

    @Autowired
    CommonQueryRepository commonQueryRepository;

    @Autowired
    SourceResultMapper sourceResultMapper;

    @Override
    public Page<ListResultsTempDTO> listResults(Long tenantId, PageRequest pageRequest, ListResultsTempDTO listResultsTempDTO) {
        listResultsTempDTO.setTenantId(tenantId);
        // When the tenant has no value for this setting, the flag defaults to YES.
        String autoPriceFlag = commonQueryRepository.queryCustomizeSettingValueByCode(tenantId, "011114", 0);
        if (autoPriceFlag == null) {
            autoPriceFlag = String.valueOf(BaseConstants.Flag.YES);
        }
        listResultsTempDTO.setAutoPriceFlag(autoPriceFlag);
        // Paging and sorting from the request apply to the query run inside the lambda.
        Page<ListResultsTempDTO> pageResultsDTOS = PageHelper.doPageAndSort(pageRequest, () -> sourceResultTempRepository.listResults(listResultsTempDTO));
        if (CollectionUtils.isNotEmpty(pageResultsDTOS.getContent())) {
            List<ListResultsTempDTO> listResultsDTOS = pageResultsDTOS.getContent();
            listResultsDTOS.forEach(rt->{
                rt.getGreatestCommonDivisor();
            });
        }
        return pageResultsDTOS;
    }

    @Override
    @Transactional(rollbackFor = Exception.class)
    public List<SourceResultTemp> create(Long organizationId, SourceResultTempDTO sourceResultTempDTO) {
        //先删除当前用户在该租户下的数据
        CustomUserDetails customUserDetails = DetailsHelper.getUserDetails();
        SourceResultTemp delete = new SourceResultTemp();
        delete.setTenantId(organizationId);
        delete.setTempCreatedBy(customUserDetails.getUserId());
        // Deletes by example, removing every staging row of this tenant created by the current
        // user, so each call replaces the previous staging set.
        sourceResultTempRepository.delete(delete);
        ListResultsDTO listResultsParams = new ListResultsDTO();
        listResultsParams.setResultIds(sourceResultTempDTO.getResultIds());
        PageRequest pageRequest = new PageRequest();
        pageRequest.setPage(0);
        // A page size of Integer.MAX_VALUE fetches all selected results in a single page.
        pageRequest.setSize(Integer.MAX_VALUE);
        List<ListResultsDTO> listResultsDTOS = sourceResultService.listResults(pageRequest, listResultsParams, organizationId);
        List<OperationUnitDTO> ouDTOS = sourceResultTempDTO.getOperationUnitDTOS();
        List<OperationInvOrgDTO> organizatioDTOS = sourceResultTempDTO.getOperationInvOrgDTOS();

        List<SourceResult> addSourceResults = new ArrayList<>();


        // Operation units take precedence: if both lists are filled, only units are used and the
        // inventory organization is cleared. For example, 2 results and 3 units give 6 rows. If
        // neither list is filled, no rows are built and an empty list is inserted.
        if(CollectionUtils.isNotEmpty(ouDTOS)){
            listResultsDTOS.forEach(listResultsDTO -> {
                ouDTOS.forEach(ouDTO -> {
                    SourceResult sourceResult = CommonConverter.beanConvert(SourceResult.class, listResultsDTO);
                    if(Objects.nonNull(listResultsDTO.getSourceResultExtend())){
                        // Extension fields that are filled are copied over the converted bean and
                        // replace its same-named values.
                        BeanConvertor.convert(listResultsDTO.getSourceResultExtend(), sourceResult);
                    }
                    sourceResult.setTenantId(organizationId);
                    sourceResult.setCompanyId(ouDTO.getCompanyId());
                    sourceResult.setCompanyName(ouDTO.getCompanyName());
                    sourceResult.setOuId(ouDTO.getOuId());
                    sourceResult.setInvOrganizationId(null);
                    sourceResult.setCreatedBy(customUserDetails.getUserId());
                    sourceResult.init(sourceResult);
                    addSourceResults.add(sourceResult);
                });

            });
        }else if(CollectionUtils.isNotEmpty(organizatioDTOS)){
            listResultsDTOS.forEach(listResultsDTO ->{
                organizatioDTOS.forEach(organizatioDTO ->{
                    SourceResult sourceResult = CommonConverter.beanConvert(SourceResult.class, listResultsDTO);
                    if(Objects.nonNull(listResultsDTO.getSourceResultExtend())){
                        BeanConvertor.convert(listResultsDTO.getSourceResultExtend(), sourceResult);
                    }
                    sourceResult.setTenantId(organizationId);
                    sourceResult.setCompanyId(organizatioDTO.getCompanyId());
                    sourceResult.setCompanyName(organizatioDTO.getCompanyName());
                    sourceResult.setOuId(organizatioDTO.getOuId());
                    sourceResult.setInvOrganizationId(organizatioDTO.getOrganizationId());
                    sourceResult.setCreatedBy(customUserDetails.getUserId());
                    sourceResult.init(sourceResult);
                    addSourceResults.add(sourceResult);
                });
            });
        }
        // The staging rows are tagged with the current user so that later create and
        // referenceImportERP calls can find them.
        List<SourceResultTemp> sourceResultTemps =  CommonConverter.listConverter(SourceResultTemp.class, addSourceResults);
        sourceResultTemps.forEach(sourceResultTemp -> {
            sourceResultTemp.setTempCreatedBy(customUserDetails.getUserId());
        });
        sourceResultTempRepository.batchInsertSelective(sourceResultTemps);
        return sourceResultTemps;
    }

    @Override
    public List<SourceResultTemp> updateResult(List<SourceResultTemp> sourceResultTemps) {
        if(CollectionUtils.isNotEmpty(sourceResultTemps)){
            sourceResultTemps.forEach(sourceResultTemp -> {
                // Rates are strings such as "1:1000", which gives BaseOrderRateSub 1 and
                // BaseOrderRatePar 1000. A string without exactly one colon leaves the rate fields
                // unchanged. A null rate or non-numeric parts throw.
                String[] BaseUom = sourceResultTemp.getBaseUomConversionRate().split(":");
                if (BaseUom.length == 2) {
                    sourceResultTemp.setBaseOrderRatePar(new BigDecimal(BaseUom[1]));
                    sourceResultTemp.setBaseOrderRateSub(new BigDecimal(BaseUom[0]));
                }
                String[] priceUom = sourceResultTemp.getPriceUomConversionRate().split(":");
                if (priceUom.length == 2) {
                    sourceResultTemp.setPriceOrderRateSub(new BigDecimal(priceUom[0]));
                    sourceResultTemp.setPriceOrderRatePar(new BigDecimal(priceUom[1]));
                }
            });
        }
        sourceResultTempRepository.batchUpdateByPrimaryKeySelective(sourceResultTemps);
        return sourceResultTemps;
    }

    @Override
    @Transactional(rollbackFor = Exception.class)
    public ResponseDTO referenceImportERP(Long tenantId) {
        CustomUserDetails customUserDetails = DetailsHelper.getUserDetails();
        // Loads only the rows staged by the current user within this tenant.
        List<SourceResultTemp> sourceResultsTemp = sourceResultTempRepository.selectByCondition(Condition.builder(SourceResultTemp.class)
                .andWhere(Sqls.custom().andEqualTo("tenantId", tenantId)
                        .andEqualTo("tempCreatedBy", customUserDetails.getUserId())).build());//查出数据
        List<SourceResult> sourceResults = new ArrayList<>();
        // The first row's system type applies to the whole batch; an empty staging set throws
        // IndexOutOfBoundsException.
        String systemType = sourceResultsTemp.get(0).getSystemType();
        sourceResultsTemp.forEach(sourceResultTemp -> {
            SourceResult newSourceResult = CommonConverter.beanConvert(SourceResult.class, sourceResultTemp);//新寻源结果数据
            // The staged result id is kept as copyResultId and then cleared, so the insert creates
            // a new result, whose generated id links the extension row.
            newSourceResult.setCopyResultId(newSourceResult.getResultId());
            newSourceResult.setResultId(null);
            newSourceResult.setCopyFlag(BaseConstants.Flag.YES);
            sourceResultRepository.insert(newSourceResult);
            SourceResultExtend sourceResultExtend = CommonConverter.beanConvert(SourceResultExtend.class, sourceResultTemp);//新寻源结果拓展数据
            sourceResultExtend.setResultId(newSourceResult.getResultId());
            sourceResultExtendRepository.insert(sourceResultExtend);
            newSourceResult.setSourceResultExtend(sourceResultExtend);
            sourceResults.add(newSourceResult);
        });
        // 有SystemType时校验SAP数据，为空时默认传SAP
        if (!Objects.isNull(systemType)) {
            for(SourceResult sourceResult: sourceResults){
                sourceResult.validSapData();
            }
        } else {
            systemType = "SAP";
        }
        return sourceResultService.sourceResultExportErp(sourceResults, tenantId, systemType);
    }
}
