/*
 * Adds tenant-specific sourcing-result listing and ERP export on top of SourceResultServiceImpl.
 * The two list methods page over HexiRfxLineItemMapper queries. sourceResultExp first applies
 * incoming edits through the inherited updateResult, then reloads the results and passes them to
 * hexiSourceResultExportErp. That method checks and stamps each result's sync status, builds
 * export DTOs, sends them to EBS or SAP via hexiExtendExport, and records a failure status when
 * the response says ERROR. Only results that are not already synchronizing, synchronized or
 * abandoned can be sent.
 */
package org.elvivan.source.rfx.app.service.impl;

import com.fasterxml.jackson.databind.ObjectMapper;

import io.choerodon.core.domain.Page;
import io.choerodon.core.exception.CommonException;
import io.choerodon.mybatis.pagehelper.PageHelper;
import io.choerodon.mybatis.pagehelper.domain.PageRequest;

import java.util.Date;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

import org.apache.commons.collections4.CollectionUtils;
import org.apache.commons.lang3.StringUtils;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;
import org.springframework.util.Assert;
import org.elvivan.source.rfx.api.dto.HexiListResultsDTO;
import org.elvivan.source.rfx.api.dto.HexiSourceResultExpDTO;
import org.elvivan.source.rfx.api.dto.ListResultsDTO;
import org.elvivan.source.rfx.api.dto.SourceResultFeedbackDTO;
import org.elvivan.source.rfx.api.dto.common.ResponseDTO;
import org.elvivan.source.rfx.app.service.HexiSourceResultService;
import org.elvivan.source.rfx.domain.entity.HexiSourceResult;
import org.elvivan.source.rfx.domain.entity.SourceResult;
import org.elvivan.source.rfx.domain.repository.HexiSourceResultRepository;
import org.elvivan.source.rfx.domain.repository.SourceResultRepository;
import org.elvivan.source.rfx.domain.service.hexiIRfxLineSupplierDomainService;
import org.elvivan.source.rfx.infra.feign.HexiSitfRemoteService;
import org.elvivan.source.rfx.infra.feign.SitfRemoteService;
import org.elvivan.source.rfx.infra.mapper.HexiRfxLineItemMapper;
import org.elvivan.source.rfx.infra.util.SitfJsonConvertUitl;
import org.elvivan.source.share.domain.entity.User;
import org.elvivan.source.share.infra.convertor.CommonConvertor;
import org.elvivan.web.annotation.Tenant;

@Service
@Tenant("SRM-HEXING")
public class HexiSourceResultServiceImpl extends SourceResultServiceImpl implements HexiSourceResultService {

    @Autowired
    HexiRfxLineItemMapper hexiRfxLineItemMapper;

    @Autowired
    private SitfJsonConvertUitl sitfJsonConvertUitl;

    @Autowired
    private HexiSourceResultRepository hexiSourceResultRepository;

    @Autowired
    private SourceResultRepository sourceResultRepository;

    @Autowired
    private hexiIRfxLineSupplierDomainService iRfxLineSupplierDomainService;


    @Autowired
    private ObjectMapper objectMapper;

    @Autowired
    private SitfRemoteService sitfRemoteService;


    @Autowired
    private HexiSitfRemoteService hexiSitfRemoteService;

    @Override
    public Page<HexiListResultsDTO> hexiListResults(PageRequest pageRequest, ListResultsDTO listResultsDTO, Long tenantId) {
        // The tenantId argument overrides any tenant already set in the filter before the mapper
        // runs.
        listResultsDTO.setTenantId(tenantId);
        return PageHelper.doPageAndSort(pageRequest, () -> hexiRfxLineItemMapper.listResults(listResultsDTO));
    }

    @Override
    public Page<HexiListResultsDTO> hexiListResultDetail(PageRequest pageRequest, Long sourceHeaderId) {
        // PageHelper applies paging and sorting to the mapper query run inside the lambda.
        Page<HexiListResultsDTO> listResultsDTOS = PageHelper.doPageAndSort(pageRequest, () -> hexiRfxLineItemMapper.listResultDetail(sourceHeaderId));
        if (CollectionUtils.isNotEmpty(listResultsDTOS)) {
            listResultsDTOS.forEach(ListResultsDTO::getData);
        }
        return listResultsDTOS;
    }

    @Transactional(rollbackFor = Exception.class)
    public ResponseDTO sourceResultExp(List<ListResultsDTO> listResultsDTOList, Long tenantId, String systemType) {
        updateResult(listResultsDTOList);
        List<Long> resultIds = listResultsDTOList.stream().map(ListResultsDTO::getResultId).collect(Collectors.toList());
        List<HexiSourceResult> sourceResultList = hexiSourceResultRepository.hexiQuerySourceResultByIds(resultIds);
        // When a system type is given, each result must pass validSapData before export. When none
        // is given, no check runs and the export goes to SAP.
        if (systemType != null) {
            for (HexiSourceResult sourceResult : sourceResultList) {
                sourceResult.validSapData();
            }
        } else {
            systemType = "SAP";
        }

        return hexiSourceResultExportErp(sourceResultList, tenantId, systemType);
    }

    @Override
    @Transactional(rollbackFor = Exception.class)
    public ResponseDTO hexiSourceResultExportErp(List<HexiSourceResult> hexiSourceResultList, Long tenantId, String systemType) {
        //同步校验
        //1.校验状态 待同步 或 同步失败才能同步
        List<SourceResult> sourceResultList = (List<SourceResult>) CommonConvertor.listConvertor(SourceResult.class, hexiSourceResultList);

        // 获取创建人姓名
        List<Long> userIds = sourceResultList.stream().filter(e -> e.getRfxCreatedBy() != null).map(SourceResult::getRfxCreatedBy).distinct().collect(Collectors.toList());
        // Creator names come from one user query keyed by distinct rfxCreatedBy ids; a result
        // without a creator, or whose user is not returned, gets no name.
        if (org.apache.commons.collections.CollectionUtils.isNotEmpty(userIds)) {
            List<User> users = sourceResultRepository.queryCreatedNameByIds(userIds);
            Map<Long, User> usersMap = users.stream().collect(Collectors.toMap(User::getId, e -> e));
            for (SourceResult sourceResult : sourceResultList) {
                User user = usersMap.get(sourceResult.getRfxCreatedBy());
                if (user != null) {
                    sourceResult.setCreatedName(user.getRealName());
                }
            }
        }

        // An empty input skips the creator lookup and fails here.
        Assert.notEmpty(sourceResultList, "error.source_result.not_found");
        for (SourceResult sourceResult : sourceResultList) {
            // The first INCOMPLETED result ends the export: its message is set, only the
            // syncResponseMsg column is written for the whole list, and null is returned with
            // nothing sent. Earlier results marked SYNCHRONIZING in memory are not persisted by
            // that update.
            if ("INCOMPLETED".equals(sourceResult.getSyncStatus())) {
                sourceResult.setSyncResponseMsg("ERP供应商编码或物品编码不能为空");
                sourceResultRepository.batchUpdateOptional(sourceResultList, new String[]{"syncResponseMsg"});
                return null;
            }
            else {
                // A result already synchronizing, synchronized or abandoned aborts the whole
                // export. With rollbackFor Exception, the transaction rolls back when the call
                // comes through the Spring proxy.
                if ("SYNCHRONIZING".equals(sourceResult.getSyncStatus()) || "SYNCHRONIZED".equals(sourceResult.getSyncStatus())
                        || "ABANDON".equals(sourceResult.getSyncStatus())) {
                    throw new CommonException("error.source_result.cannot_sync");
                }
                sourceResult.setSyncStatus("SYNCHRONIZING");
                sourceResult.setSyncDate(new Date());
            }
        }
        // Because statuses are persisted as SYNCHRONIZING before the remote call, an ERROR
        // response below overwrites them with SYNC_FAILURE.
        sourceResultRepository.batchUpdateOptional(sourceResultList, new String[]{"syncStatus", "syncDate"});

        // 推送至ERP
        List<HexiSourceResultExpDTO> sourceResultExpDTOList = iRfxLineSupplierDomainService.getExpDTO(hexiSourceResultList);
        String export = hexiExtendExport(tenantId, sourceResultExpDTOList,systemType);
        // An empty body counts as a failed call; otherwise checkResultStatus inspects the body
        // before it is converted to a ResponseDTO.
        if (StringUtils.isEmpty(export)) {
            throw new CommonException("feign 调用失败未能返回任何信息");
        } else {
            SitfJsonConvertUitl.checkResultStatus(export, objectMapper);
        }
        ResponseDTO responseDTO = sitfJsonConvertUitl.convertJsonToResponseDto(export, new SourceResultFeedbackDTO());

        // An ERROR response marks every result SYNC_FAILURE with the response message and returns
        // without throwing, so these writes are kept rather than rolled back.
        if (responseDTO != null && "ERROR".equals(responseDTO.getResponseStatus())) {
            for (SourceResult sourceResult : sourceResultList) {
                sourceResult.setSyncStatus("SYNC_FAILURE");
                sourceResult.setSyncResponseMsg(responseDTO.getResponseMessage());
            }
            sourceResultRepository.batchUpdateOptional(sourceResultList, new String[]{"syncStatus", "syncResponseMsg"});
            return responseDTO;
        }

        // Any other response, including a null one, is handed to the inherited getResponse.
        getResponse(responseDTO);
        return responseDTO;
    }

    public String hexiExtendExport(Long tenantId, List<HexiSourceResultExpDTO> sourceResultExpDTOList, String systemType) {
        // EBS and SAP receive the same DTO list, though the two client methods take their
        // arguments in different order. Any other system type, including null from a direct
        // caller, throws error.data_invalid.
        if ("EBS".equals(systemType)) {
            return hexiSitfRemoteService.exportEbs(tenantId, sourceResultExpDTOList).getBody();
        }
        else if ("SAP".equals(systemType)) {
            return hexiSitfRemoteService.export(sourceResultExpDTOList, tenantId).getBody();
        }else{
            throw new CommonException("error.data_invalid");

        }
    }
}
