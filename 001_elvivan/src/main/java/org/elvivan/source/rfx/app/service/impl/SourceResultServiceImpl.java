/*
 * Keeps sourcing results for a tenant: paged listing and export, marking directory creation,
 * editing, abandoning, removing results when an RFX is rolled back, and pushing results to an ERP
 * of type SAP or EBS through a remote interface service. The main sync path is updateResult, then
 * sourceResultExportErp, which marks rows SYNCHRONIZING, builds export DTOs and calls
 * extendExport. On a reply that is not an error, getResponse writes back status, ERP number and
 * message, and writeBackPriceLib updates price library records. The sync status works as a shared
 * lock: rows in SYNCHRONIZING, SYNCHRONIZED or ABANDON refuse edit, resync and abandon.
 * generateExportSystemType picks SAP or EBS for each row from OU, then company, then tenant
 * settings.
 */
package org.elvivan.source.rfx.app.service.impl;

import com.fasterxml.jackson.databind.ObjectMapper;

import io.choerodon.core.domain.Page;
import io.choerodon.core.exception.CommonException;
import io.choerodon.mybatis.pagehelper.PageHelper;
import io.choerodon.mybatis.pagehelper.domain.PageRequest;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Optional;
import java.util.regex.Pattern;
import java.util.stream.Collectors;

import org.apache.commons.collections.CollectionUtils;
import org.apache.commons.lang3.StringUtils;
import org.hzero.boot.platform.lov.handler.LovValueHandle;
import org.hzero.core.base.AopProxy;
import org.hzero.core.base.BaseConstants;
import org.hzero.export.vo.ExportParam;
import org.hzero.mybatis.domian.Condition;
import org.hzero.mybatis.util.Sqls;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.BeanUtils;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;
import org.springframework.util.Assert;
import org.elvivan.source.rfx.api.dto.ListResultsDTO;
import org.elvivan.source.rfx.api.dto.ResultsExportDTO;
import org.elvivan.source.rfx.api.dto.SourceResultDTO;
import org.elvivan.source.rfx.api.dto.SourceResultExpDTO;
import org.elvivan.source.rfx.api.dto.SourceResultFeedbackDTO;
import org.elvivan.source.rfx.api.dto.SourceResultsExportDTO;
import org.elvivan.source.rfx.api.dto.common.ResponseDTO;
import org.elvivan.source.rfx.app.service.SourceResultService;
import org.elvivan.source.rfx.domain.entity.RfxHeader;
import org.elvivan.source.rfx.domain.entity.SourceResult;
import org.elvivan.source.rfx.domain.repository.CommonQueryRepository;
import org.elvivan.source.rfx.domain.repository.SourceResultRepository;
import org.elvivan.source.rfx.domain.service.IRfxLineSupplierDomainService;
import org.elvivan.source.rfx.domain.vo.SystemCodeVO;
import org.elvivan.source.rfx.infra.constant.Constants;
import org.elvivan.source.rfx.infra.feign.SitfRemoteService;
import org.elvivan.source.rfx.infra.util.SitfJsonConvertUitl;
import org.elvivan.source.share.api.dto.ExternalSupplierDTO;
import org.elvivan.source.share.app.service.SourceResultExtendService;
import org.elvivan.source.share.domain.entity.PriceLibrary;
import org.elvivan.source.share.domain.entity.SourceResultExtend;
import org.elvivan.source.share.domain.entity.User;
import org.elvivan.source.share.domain.repository.PriceLibraryRepository;
import org.elvivan.source.share.infra.feign.fallback.HwflRemoteServiceFallbackImpl;

/**
 * 寻源结果 应用服务默认实现
 *
 */
@Service
public class SourceResultServiceImpl implements SourceResultService, AopProxy<SourceResultService> {

    @Autowired
    private SourceResultRepository sourceResultRepository;

    @Autowired
    private IRfxLineSupplierDomainService iRfxLineSupplierDomainService;

    /**
     * Turns the raw JSON reply of the remote export into a ResponseDTO with typed feedback items.
     */
    @Autowired
    private SitfJsonConvertUitl sitfJsonConvertUitl;

    /**
     * Remote client with separate endpoints for EBS and SAP exports; both return a response whose
     * body is the raw JSON string.
     */
    @Autowired
    private SitfRemoteService sitfRemoteService;

    /**
     * Fills display meaning fields from value-set codes on DTOs, pages or single entities, in
     * place.
     */
    @Autowired
    private LovValueHandle lovValueHandle;

    @Autowired
    private SourceResultExtendService sourceResultExtendService;

    @Autowired
    private CommonQueryRepository commonQueryRepository;

    /**
     * Passed to the static reply-status check so it can read the raw JSON before conversion.
     */
    @Autowired
    private ObjectMapper objectMapper;

    @Autowired
    private PriceLibraryRepository priceLibraryRepository;

    private static final Logger LOGGER = LoggerFactory.getLogger(HwflRemoteServiceFallbackImpl.class);
    /**
     * A delivery cycle must be digits only; because "*" also matches an empty string, callers
     * check non-empty before matching, so "30" is kept and "30d" is rejected.
     */
    private static final String REGULAR = "[0-9]*";

    @Override
    public Page<ListResultsDTO> listResults(PageRequest pageRequest, ListResultsDTO listResultsDTO, Long tenantId) {
        // The tenant id from the caller always overrides any tenant id in the query DTO.
        listResultsDTO.setTenantId(tenantId);
        // Reads the tenant's customize setting stored under this code; the repository returns null
        // when the tenant has no value.
        String autoPriceFlag = commonQueryRepository.queryCustomizeSettingValueByCode(tenantId, "011114", 0);
        if (Objects.isNull(autoPriceFlag)) {
            // With no setting the flag defaults to YES, so the query always gets a non-null auto
            // price flag.
            autoPriceFlag = String.valueOf(BaseConstants.Flag.YES);
        }
        listResultsDTO.setAutoPriceFlag(autoPriceFlag);
        // doPageAndSort applies paging and sorting to the repository query run inside the lambda,
        // then wraps the rows in a Page.
        return PageHelper.doPageAndSort(pageRequest, () -> sourceResultRepository.listResults(pageRequest, listResultsDTO));
    }

    @Override
    public Page<ListResultsDTO> listResultsForFeign(PageRequest pageRequest, ListResultsDTO listResultsDTO, Long tenantId) {
        // Unlike listResults, this variant sets no auto price flag; it forces the directory flag
        // to its default value and the finish date to the current time before running the same
        // repository query.
        listResultsDTO.setTenantId(tenantId);
        listResultsDTO.setDirectoryCreateFlag(Constants.DefaultFlagValue.DEFAULT_FLAG);
        listResultsDTO.setFinishDate(new Date());
        return PageHelper.doPageAndSort(pageRequest, () -> sourceResultRepository.listResults(pageRequest, listResultsDTO));
    }

    @Override
    public List<ListResultsDTO> selectById(Long[] resultIds) {

        // Issues one repository call per id, and results keep the order of the input array.
        List<ListResultsDTO> listResultsDTOS = new ArrayList<>();
        for (Long id : resultIds) {
            ListResultsDTO listResultsDTO = sourceResultRepository.selectById(id);
            listResultsDTOS.add(listResultsDTO);
        }
        return listResultsDTOS;
    }

    @Override
    public Page<ListResultsDTO> listResultDetail(PageRequest pageRequest, Long sourceHeaderId) {
        return PageHelper.doPageAndSort(pageRequest, () -> sourceResultRepository.listResultDetail(pageRequest, sourceHeaderId));
    }

    @Override
    public void createDirectory(Long[] resultIds) {

        List<SourceResult> sourceResultList = new ArrayList<>();

        for (Long id : resultIds) {
            // Each row is loaded by primary key first, so every entity handed to the batch update
            // carries its full stored state.
            SourceResult sourceResult = sourceResultRepository.selectByPrimaryKey(id);
            sourceResult.setDirectoryCreateFlag(Constants.DefaultFlagValue.FLAG);
            sourceResultList.add(sourceResult);
        }
        // Only directoryCreateFlag is written; all other columns stay as loaded.
        sourceResultRepository.batchUpdateOptional(sourceResultList, "directoryCreateFlag");
    }

    @Override
    public void returnDirectory(Long[] resultIds) {
        List<SourceResult> sourceResultList = new ArrayList<>();

        for (Long id : resultIds) {
            SourceResult sourceResult = sourceResultRepository.selectByPrimaryKey(id);
            // Reverses createDirectory by setting the flag back to its default value.
            sourceResult.setDirectoryCreateFlag(Constants.DefaultFlagValue.DEFAULT_FLAG);
            sourceResultList.add(sourceResult);
        }
        sourceResultRepository.batchUpdateOptional(sourceResultList, "directoryCreateFlag");
    }

    @Override
    @Transactional(rollbackFor = Exception.class)
    public ResponseDTO sourceResultExp(List<ListResultsDTO> listResultsDTOList, Long tenantId, String systemType) {
        //先修改，再同步
        updateResult(listResultsDTOList);
        // Updated rows are read back by id so that validation and export see the values just
        // saved.
        List<Long> resultIds = listResultsDTOList.stream().map(ListResultsDTO::getResultId).collect(Collectors.toList());
        //同步前校验
        List<SourceResult> sourceResultList = sourceResultRepository.querySourceResultByIds(resultIds);
        // SAP data checks run only when the caller names a system type; with a null type the rows
        // skip validSapData and are exported as SAP.
        if (systemType != null) {
            for (SourceResult sourceResult : sourceResultList) {
                //校验
                sourceResult.validSapData();
            }
        } else {
            //未指定系统类型时默认SAP
            systemType = "SAP";
        }
        //通过代理对象调用，使同类方法上的事务注解生效
        return ((SourceResultService) self()).sourceResultExportErp(sourceResultList, tenantId, systemType);

    }

    @Override
    public Page<ResultsExportDTO> listExportResults(PageRequest pageRequest, ListResultsDTO listResultsDTO, Long tenantId, ExportParam exportParam) {
        // Reuses listResults, so the export gets the same tenant filter, auto price flag and
        // paging as the screen list.
        Page<ListResultsDTO> page = listResults(pageRequest, listResultsDTO, tenantId);
        if (CollectionUtils.isNotEmpty(page)) {
            Page<ResultsExportDTO> list = new Page<>();
            // Copies page metadata such as totals and page size but not the content, which is
            // rebuilt as export DTOs below.
            BeanUtils.copyProperties(page, list, "content");
            for (ListResultsDTO resultsDTO : page.getContent()) {
                ResultsExportDTO exportDTO = new ResultsExportDTO();
                BeanUtils.copyProperties(resultsDTO, exportDTO);
                // The extension fields are copied after the base fields, so an extension property
                // overwrites a base property with the same name.
                BeanUtils.copyProperties(resultsDTO.getSourceResultExtend(), exportDTO);
                list.getContent().add(exportDTO);
            }
            // Meaning fields for value-set codes are filled on the assembled export page before it
            // is returned.
            list = (Page<ResultsExportDTO>) lovValueHandle.process(null, list);
            return list;
        }
        // An empty page gives null rather than an empty page.
        return null;
    }

    @Override
    public List<SourceResultsExportDTO> listExportResultsBySourceHeaderId(Long tenantId, String sourceFrom, Long sourceHeaderId, ExportParam exportParam) {
        List<SourceResultsExportDTO> sourceResultsExportDTOS = sourceResultRepository.listExportResultsBySourceHeaderId(tenantId, sourceFrom, sourceHeaderId);
        // Meaning fields are filled in place on the repository list, which is then returned as is.
        lovValueHandle.process(null, sourceResultsExportDTOS);
        return sourceResultsExportDTOS;
    }

    @Override
    @Transactional(rollbackFor = Exception.class)
    public void updateReceiptsStatus(Long tenantId, List<SourceResult> sourceResults) {
        // Null or empty input returns without touching the database.
        if (CollectionUtils.isEmpty(sourceResults)) {
            return;
        }
        // Only receiptsStatus and occupationQuantity are written back.
        sourceResultRepository.batchUpdateOptional(sourceResults, "receiptsStatus", "occupationQuantity");
    }

    @Override
    @Transactional(rollbackFor = Exception.class)
    public ResponseDTO sourceResultExportErp(List<SourceResult> sourceResultList, Long tenantId, String systemType) {
        // Collects the distinct non-null RFX creator ids so creator names come from a single
        // query.
        List<Long> userIds = sourceResultList.stream()
                .filter(e -> e.getRfxCreatedBy() != null)
                .map(SourceResult::getRfxCreatedBy).distinct().collect(Collectors.toList());
        if (CollectionUtils.isNotEmpty(userIds)) {
            List<User> users = sourceResultRepository.queryCreatedNameByIds(userIds);
            // Users are keyed by id; results whose creator is not found keep their current
            // createdName.
            Map<Long, User> usersMap = users.stream().collect(Collectors.toMap(User::getId, e -> e));
            for (SourceResult sourceResult : sourceResultList) {
                User user = usersMap.get(sourceResult.getRfxCreatedBy());
                if (user != null) {
                    sourceResult.setCreatedName(user.getRealName());
                }
            }
        }
        // Assert.notEmpty throws IllegalArgumentException with this message when the list is
        // empty.
        Assert.notEmpty(sourceResultList, "error.source_result.not_found");
        //校验交货周期
        for (SourceResult sourceResult : sourceResultList) {
            // A delivery cycle containing any non-digit is cleared to null rather than rejected,
            // so it is not sent to the ERP.
            if (StringUtils.isNotEmpty(sourceResult.getValidDeliveryCycle())) {
                Pattern pattern = Pattern.compile(REGULAR);
                if (!pattern.matcher(sourceResult.getValidDeliveryCycle()).matches()) {
                    sourceResult.setValidDeliveryCycle(null);
                }
            }
            //供应商和物品编码必输
            if ("INCOMPLETED".equals(sourceResult.getSyncStatus())) {
                // The first INCOMPLETED row ends the whole batch: the message is saved and null is
                // returned before any row's SYNCHRONIZING status is persisted.
                sourceResult.setSyncResponseMsg("ERP供应商编码或物品编码不能为空");
                sourceResultRepository.batchUpdateOptional(sourceResultList, "syncResponseMsg");
                return null;
            }
            //同步中、已同步、放弃 的状态的中途更改限制
            if ("SYNCHRONIZING".equals(sourceResult.getSyncStatus()) || "SYNCHRONIZED".equals(sourceResult.getSyncStatus())
                    || "ABANDON".equals(sourceResult.getSyncStatus())) {
                // Any row already locked aborts the batch, and rollbackFor Exception undoes
                // everything this transaction has written.
                throw new CommonException("error.source_result.cannot_sync");
            } else {
                // Rows in any other status, such as UNSYNCHRONIZED or SYNC_FAILURE, are marked as
                // synchronizing with the current time.
                sourceResult.setSyncStatus("SYNCHRONIZING");
                sourceResult.setSyncDate(new Date());
            }
        }
        // The status is persisted before the remote call; a later exception in this method rolls
        // it back together with the call's other writes.
        sourceResultRepository.batchUpdateOptional(sourceResultList, "syncStatus", "syncDate");
        // Builds the outgoing payload from the marked rows.
        List<SourceResultExpDTO> sourceResultExpDTOList = iRfxLineSupplierDomainService.getExpDTO(sourceResultList);
        // extendExport picks the EBS or SAP endpoint and throws for any other system type.
        String export = this.extendExport(tenantId, sourceResultExpDTOList, systemType);
        LOGGER.info("===================同步调用返回信息=================={}", export);
        // An empty reply is treated as a failed call and throws, which rolls back the
        // SYNCHRONIZING status.
        if (StringUtils.isEmpty(export)) {
            throw new CommonException("feign 调用失败未能返回任何信息");
        } else {
            // The raw reply status is checked before the reply is parsed into a ResponseDTO.
            SitfJsonConvertUitl.checkResultStatus(export, objectMapper);
            // The empty SourceResultFeedbackDTO sets the item type used when the reply's items are
            // parsed.
            ResponseDTO responseDTO = sitfJsonConvertUitl.convertJsonToResponseDto(export, new SourceResultFeedbackDTO());
            // An ERROR reply marks every row in the batch as SYNC_FAILURE with the same response
            // message, not row by row.
            if (responseDTO != null && "ERROR".equals(responseDTO.getResponseStatus())) {
                for (SourceResult sourceResult : sourceResultList) {
                    sourceResult.setSyncStatus("SYNC_FAILURE");
                    sourceResult.setSyncResponseMsg(responseDTO.getResponseMessage());
                }
                sourceResultRepository.batchUpdateOptional(sourceResultList,
                        "syncStatus", "syncResponseMsg");
                return responseDTO;
            } else {
                // A reply that is not an error goes to getResponse, which writes back each row's
                // own status; a null response falls through here and getResponse ignores it.
                getResponse(responseDTO);
            }
            return responseDTO;

        }

    }

    @Override
    public void generateExportSystemType(List<SourceResult> sourceResults) {
        List<Long> ouIds = sourceResults.stream()
                .map(SourceResult::getOuId).collect(Collectors.toList());
        // Null OU ids are removed so the repository is never queried with nulls.
        ouIds.removeAll(Collections.singleton(null));
        // The maps start empty, so when a level has no ids its lookups below return null and that
        // level is skipped.
        Map<Long, List<SystemCodeVO>> ouSystemCodeMap = new HashMap<>(CollectionUtils.size(ouIds));
        Map<Long, List<SystemCodeVO>> companySystemCodeMap = new HashMap<>(CollectionUtils .size(ouIds));
        Map<Long, List<SystemCodeVO>> tenantSystemCodeMap = new HashMap<>(CollectionUtils .size(ouIds));
        if (CollectionUtils.isNotEmpty(ouIds)) {
            // One query per level, grouped by OU, company or tenant id, avoids a lookup per row.
            List<SystemCodeVO> ouSystemCodes = sourceResultRepository.querySystemCodeByOuIds(ouIds);
            ouSystemCodeMap = ouSystemCodes.stream().collect(Collectors.groupingBy(SystemCodeVO::getOuId));
        }
        List<Long> companyIds = sourceResults.stream()
                .map(SourceResult::getCompanyId).collect(Collectors.toList());
        companyIds.removeAll(Collections.singleton(null));
        if (CollectionUtils.isNotEmpty(companyIds)) {
            List<SystemCodeVO> companySystemCodeVOS = sourceResultRepository.querySystemCodeByCompanyIds(companyIds);
            companySystemCodeMap = companySystemCodeVOS.stream().collect(Collectors.groupingBy(SystemCodeVO::getCompanyId));
        }
        List<Long> tenantIds = sourceResults.stream()
                .map(SourceResult::getTenantId).collect(Collectors.toList());
        tenantIds.removeAll(Collections.singleton(null));
        if (CollectionUtils.isNotEmpty(tenantIds)) {
            List<SystemCodeVO> tenantSystemCodeVOS = sourceResultRepository.querySystemCodeByTenantIds(tenantIds);
            tenantSystemCodeMap = tenantSystemCodeVOS.stream().collect(Collectors.groupingBy(SystemCodeVO::getTenantId));
        }
        for (SourceResult sourceResult : sourceResults) {
            //优先匹配ou，其次公司，最后租户
            List<SystemCodeVO> systemCodeVOS = null;
            // Precedence is OU, then company, then tenant; the first level with any system code
            // decides and continue skips the rest.
            systemCodeVOS = ouSystemCodeMap.get(sourceResult.getOuId());
            if (CollectionUtils.isNotEmpty(systemCodeVOS)) {
                // Only the first code in the group is read; a type of SAP gives SAP and any other
                // type gives EBS.
                if ("SAP".equals(systemCodeVOS.get(0).getSystemType())) {
                    sourceResult.setSystemType("SAP");
                } else {
                    sourceResult.setSystemType("EBS");
                }
                continue;
            }
            systemCodeVOS = companySystemCodeMap.get(sourceResult.getCompanyId());
            if (CollectionUtils.isNotEmpty(systemCodeVOS)) {
                if ("SAP".equals(systemCodeVOS.get(0).getSystemType())) {
                    sourceResult.setSystemType("SAP");
                } else {
                    sourceResult.setSystemType("EBS");
                }
                continue;
            }
            // Example: OU has no codes, company has [EBS], tenant has [SAP], so the row gets EBS
            // from the company step. With no code at any level, systemType is left unchanged.
            systemCodeVOS = tenantSystemCodeMap.get(sourceResult.getTenantId());
            if (CollectionUtils.isNotEmpty(systemCodeVOS)) {
                if ("SAP".equals(systemCodeVOS.get(0).getSystemType())) {
                    sourceResult.setSystemType("SAP");
                } else {
                    sourceResult.setSystemType("EBS");
                }
            }

        }
    }

    /**
     * 将那些没有systemType的数据赋值
     *
     * @param tenantId 租户Id
     */
    @Override
    @Transactional(rollbackFor = Exception.class)
    public void initSystemType(Long tenantId, Integer type) {
        // Selects every row of the tenant whose systemType is null.
        List<SourceResult> sourceResults = sourceResultRepository.selectByCondition(Condition.builder(SourceResult.class)
                .andWhere(Sqls.custom().andEqualTo("tenantId", tenantId).andIsNull("systemType")).build());
        // Type YES resolves each row from OU, company and tenant settings; any other value,
        // including null, sets every row to SAP.
        if (BaseConstants.Flag.YES.equals(type)) {
            this.generateExportSystemType(sourceResults);
        } else {
            //默认绑定为SAP系统
            for (SourceResult sourceResult : sourceResults) {
                sourceResult.setSystemType("SAP");
            }
        }

        // Only systemType is written; rows that generateExportSystemType could not resolve are
        // written with the value they already had.
        sourceResultRepository.batchUpdateOptional(sourceResults, "systemType");
    }

    @Override
    public String querySystemTypeByTenantId(Long tenantId) {
        // Reads the tenant's system codes; having none is an error.
        List<SystemCodeVO> systemCodeVOS = sourceResultRepository.querySystemCodeByTenantIds(Arrays.asList(tenantId));
        if (CollectionUtils.isEmpty(systemCodeVOS)) {
            throw new CommonException("error.not_found_system_type");
        }
        // Exactly two codes give BOTH; otherwise the first code's type is returned, for example
        // [SAP] gives SAP.
        return systemCodeVOS.size() == 2 ? "BOTH" : systemCodeVOS.get(0).getSystemType();
    }

    /**
     * 参照导入
     *
     * @param tenantId
     * @param sourceResults
     * @return
     */
    @Override
    @Transactional(rollbackFor = Exception.class)
    public ResponseDTO referenceImportERP(Long tenantId, String systemType, List<SourceResult> sourceResults) {
        // selectByIds takes the ids as one comma-joined string.
        String ids = sourceResults.stream().map(e -> e.getResultId().toString())
                .collect(Collectors.joining(","));
        List<SourceResult> oriSourceResult = sourceResultRepository.selectByIds(ids);
        //构建原始寻源结果的map
        Map<Long, SourceResult> sourceResultMap = oriSourceResult.stream().collect(Collectors.toMap(SourceResult::getResultId, e -> e));
        StringBuilder errorMsg = new StringBuilder();
        for (SourceResult sourceResult : sourceResults) {
            // Messages from every row are collected before anything is thrown, so one exception
            // reports all rows that fail validReferenceChange.
            errorMsg.append(sourceResult.validReferenceChange(sourceResultMap.get(sourceResult.getResultId())));
            //从原始的寻源结果类中获取价格库id
            sourceResult.setPriceLibraryId(sourceResultMap.get(sourceResult.getResultId()).getPriceLibraryId());
            // Clearing the id makes the batch insert create new result rows instead of changing
            // the referenced ones.
            sourceResult.setResultId(null);
            // New rows start with priceLibFlag NO and status UNSYNCHRONIZED, which lets the export
            // below mark them as synchronizing.
            sourceResult.setPriceLibFlag(BaseConstants.Flag.NO);
            //新生成的结果需要重新同步erp
            sourceResult.setSyncStatus("UNSYNCHRONIZED");
            if (sourceResult.getSourceNum() == null) {
                // A null source number is stored as an empty string instead.
                sourceResult.setSourceNum("");
            }
            //来源取寻源类别
            sourceResult.setSourceFrom(sourceResult.getSourceCategory());
        }
        if (StringUtils.isNotEmpty(errorMsg)) {
            // Thrown after the loop, so nothing has been inserted yet when validation fails.
            throw new CommonException("error.reference_price_must_change",errorMsg); 
        }
        // System type and ERP supplier fields are filled before the insert so they are saved with
        // the new rows.
        this.generateExportSystemType(sourceResults);
        //补充ERP供应商信息
        this.generateErpSupplierInfo(sourceResults);
        //批量持久化
        sourceResultRepository.batchInsertSelective(sourceResults);
        ResponseDTO responseDTO = new ResponseDTO();
        //SAP时初始化扩展信息
        if ("SAP".equals(systemType)) {
            // For SAP, extension records are created for the new rows before the export reads
            // them.
            sourceResultExtendService.initBySourceResults(tenantId, sourceResults, BaseConstants.Flag.YES);
        }
        ((SourceResultService) self()).sourceResultExportErp(sourceResults, tenantId, systemType);
        // The export runs through the proxy and its response is not passed on; callers get a new,
        // empty ResponseDTO.
        return responseDTO;
    }

    @Override
    public void generateErpSupplierInfo(List<SourceResult> sourceResults) {
        if (CollectionUtils.isNotEmpty(sourceResults)) {
            // Distinct supplier company ids let one query fetch all external supplier links.
            List<Long> supplierCompanyIds = sourceResults.stream().map(SourceResult::getSupplierCompanyId).distinct().collect(Collectors.toList());
            List<ExternalSupplierDTO> externalSupplierDTOS = commonQueryRepository.selectSupplier(supplierCompanyIds);
            //仅当对应唯一的erp供应商时自动关联
            Map<Long, List<ExternalSupplierDTO>> externalSupplierMap = externalSupplierDTOS.stream().collect(Collectors.groupingBy(ExternalSupplierDTO::getLinkId));
            for (SourceResult sourceResult : sourceResults) {
                List<ExternalSupplierDTO> list = externalSupplierMap.get(sourceResult.getSupplierCompanyId());
                // Only a single match is applied; with zero or several matches the row's external
                // code and supplier id stay as they were.
                if (CollectionUtils.isNotEmpty(list) && list.size() == 1) {
                    ExternalSupplierDTO externalSupplierDTO = list.get(0);
                    sourceResult.setExternalSystemCode(externalSupplierDTO.getExternalSystemCode());
                    sourceResult.setSupplierId(externalSupplierDTO.getSupplierId());
                }
            }
        }
    }

    @Override
    public String extendExport(Long tenantId, List<SourceResultExpDTO> sourceResultExpDTOList, String systemType) {
        // Each system type has its own remote endpoint, and the two endpoints take their arguments
        // in different orders.
        if ("EBS".equals(systemType)) {
            return sitfRemoteService.exportEbs(tenantId, sourceResultExpDTOList).getBody();
        }
        if ("SAP".equals(systemType)) {
            return sitfRemoteService.export(sourceResultExpDTOList, tenantId).getBody();
        } else {
            // Any other type, including null, fails; sourceResultExp turns a null type into SAP
            // before it gets here.
            throw new CommonException("error.data_invalid");
        }

    }

    @Override
    public void deleteSourceResultByRollbackCheck(Long organizationId, List<SourceResult> sourceResultsDB) {
        // Null or empty input deletes nothing.
        if (CollectionUtils.isEmpty(sourceResultsDB)) {
            return;
        }
        // 删除源结果
        sourceResultRepository.batchDeleteByPrimaryKey(sourceResultsDB);
        //删除ES及临时表与扩展信息
        List<Long> resultIds = sourceResultsDB.stream().map(SourceResult::getResultId).collect(Collectors.toList());
        if (CollectionUtils.isNotEmpty(resultIds)) {
            sourceResultRepository.deleteResultES(organizationId, resultIds);
            sourceResultRepository.deleteResultExtend(organizationId, resultIds);
            sourceResultRepository.deleteResultTemp(organizationId, resultIds);
        }
    }

    @Override
    @Transactional(rollbackFor = Exception.class)
    public void processSourceResultForRollbackCheck(RfxHeader rfxHeader) {
        // Loads every result linked to the RFX header through the query entity built from it.
        List<SourceResult> sourceResultsDB = sourceResultRepository.select(new SourceResult().buildQueryParamByRfxHeader(rfxHeader));
        if (CollectionUtils.isEmpty(sourceResultsDB)) {
            return;
        }
        // 校验有无被占用的结果
        SourceResult hasOccupiedSourceResult = sourceResultsDB.stream()
                .filter(sourceResult -> Objects.nonNull(sourceResult.getOccupationQuantity()) && sourceResult.getOccupationQuantity().compareTo(new BigDecimal(0)) > 0)
                .findFirst().orElse(null);
        if (hasOccupiedSourceResult != null) {
            // Meaning fields are filled so the error can show the receipts status text; only the
            // first occupied result is reported, with an empty string when it has no meaning.
            lovValueHandle.process(null, hasOccupiedSourceResult);
            throw new CommonException("error.has_occupied", Optional.ofNullable(hasOccupiedSourceResult.getReceiptsStatusMeaning()).orElse(""));
        }

        // 未被占用数据 删除寻源结果相关
        deleteSourceResultByRollbackCheck(rfxHeader.getTenantId(), sourceResultsDB);

    }

    @Override
    @Transactional(rollbackFor = Exception.class)
    public void updateResult(List<ListResultsDTO> listResultsDTOList) {
        // Null or empty input does nothing.
        if (CollectionUtils.isNotEmpty(listResultsDTOList)) {
            List<SourceResult> sourceResultList = new ArrayList<>(listResultsDTOList.size());
            List<SourceResultExtend> sourceResultExtends = new ArrayList<>();
            listResultsDTOList.forEach(listResultsDTO -> {
                // The status checked is the one sent in the DTO, not the stored one; any locked
                // status aborts the whole batch.
                if ("SYNCHRONIZING".equals(listResultsDTO.getSyncStatus())
                        || "SYNCHRONIZED".equals(listResultsDTO.getSyncStatus()) || "ABANDON".equals(listResultsDTO.getSyncStatus())) {
                    throw new CommonException("error.source_result.cannot_update");
                }
                SourceResult sourceResult = new SourceResult(listResultsDTO);
                //如果编辑了定价信息需要重新同步erp，不能是同步成功的状态
                sourceResult.initSyncStatus(listResultsDTO.getItemCode(), listResultsDTO.getSupplierId());
                // The client's version number is carried over so the batch update works against
                // the version that was read.
                sourceResult.setObjectVersionNumber(listResultsDTO.getObjectVersionNumber());
                sourceResultList.add(sourceResult);
                SourceResultExtend sourceResultExtend = listResultsDTO.getSourceResultExtend();
                if (sourceResultExtend != null) {
                    // Each extension is linked to its result id before saving; DTOs without an
                    // extension add nothing.
                    sourceResultExtend.setResultId(sourceResult.getResultId());
                    sourceResultExtends.add(listResultsDTO.getSourceResultExtend());
                }
            });
            // Extensions are saved before the results, in the same transaction.
            sourceResultExtendService.save(sourceResultExtends);
            // Only the listed columns are written; any other field on the DTO is ignored.
            sourceResultRepository.batchUpdateOptional(sourceResultList,
                    "resultId", "plannedDeliveryDate", "validDeliveryCycle", "purchaseAgentId",
                    "supplierId", "externalSystemCode", "purOrganizationId", "erpSupplierCompanyNum", "infoType",
                    "priceBatchQuantity", "minPackageQuantity", "minPurchaseQuantity", "validPromisedDate", "itemRemark", "syncStatus", "supplierSiteId",
                    "ouId", "invOrganizationId");
        }
    }

    @Override
    @Transactional(rollbackFor = Exception.class)
    public void abandonResult(List<Long> resultIds) {
        // Ids are joined into the comma-separated form that selectByIds takes.
        String ids = resultIds.stream().map(Object::toString).collect(Collectors.joining(","));
        List<SourceResult> sourceResultList = sourceResultRepository.selectByIds(ids);
        //发起同步与放弃都要回写同步状态
        //同步中、已同步、放弃 的状态的中途更改限制
        if (CollectionUtils.isNotEmpty(sourceResultList)) {
            // One locked row throws and aborts the batch, so no row is abandoned.
            sourceResultList.forEach(sourceResult -> {
                if ("SYNCHRONIZING".equals(sourceResult.getSyncStatus()) || "SYNCHRONIZED".equals(sourceResult.getSyncStatus())
                        || "ABANDON".equals(sourceResult.getSyncStatus())) {
                    throw new CommonException("error.source_result.cannot_abandon");
                } else {
                    sourceResult.setSyncStatus("ABANDON");
                }
            });
        }
        // Only syncStatus is written; with no rows found the update is given an empty list.
        sourceResultRepository.batchUpdateOptional(sourceResultList, "syncStatus");
    }

    /**
     * Applies a non-error ERP reply: each feedback item updates its own result row, and matching
     * price library records get the external system code.
     */
    public void getResponse(ResponseDTO responseDTO) {
        if (null != responseDTO) {
            List<SourceResult> sourceResultList = new ArrayList<>();
            List<Long> resultIds = new ArrayList<>();
            // Ids are collected only from feedback items, so all rows are fetched in one query.
            responseDTO.getItfBaseBOS().forEach(itfBaseBO -> {
                if (itfBaseBO instanceof SourceResultFeedbackDTO) {
                    SourceResultFeedbackDTO sourceResultFeedbackDTO = (SourceResultFeedbackDTO) itfBaseBO;
                    resultIds.add(sourceResultFeedbackDTO.getResultId());
                }
            });
            String ids = resultIds.stream().map(Object::toString).collect(Collectors.joining(","));
            //批量取出
            List<SourceResult> sourceResults = sourceResultRepository.selectByIds(ids);
            //封装成map  后面取的时候只需要从map里取不需要遍历了
            Map<Long, SourceResult> sourceResultMap = sourceResults.stream().collect(Collectors.toMap(SourceResult::getResultId, a -> a, (k1, k2) -> k1));
            responseDTO.getItfBaseBOS().forEach(itfBaseBO -> {
                SourceResultFeedbackDTO sourceResultFeedbackDTO = (SourceResultFeedbackDTO) itfBaseBO;
                // The new entity carries the reply's status, ERP number and response message for
                // its result id.
                SourceResult sourceResult = new SourceResult(sourceResultFeedbackDTO);
                //从map里取出原始结果补全回传信息
                SourceResult realResult = sourceResultMap.get(sourceResult.getResultId());
                // The version number lets the update apply to the stored row; the other copied
                // fields are read by writeBackPriceLib, not written to the result.
                sourceResult.setObjectVersionNumber(realResult.getObjectVersionNumber());
                sourceResult.setExternalSystemCode(realResult.getExternalSystemCode());
                sourceResult.setPriceLibFlag(realResult.getPriceLibFlag());
                sourceResult.setPriceLibraryId(realResult.getPriceLibraryId());
                sourceResult.setTenantId(realResult.getTenantId());
                sourceResult.setSourceNum(realResult.getSourceNum());
                sourceResult.setItemNum(realResult.getItemNum());
                sourceResult.setSupplierCompanyId(realResult.getSupplierCompanyId());
                sourceResultList.add(sourceResult);
            });
            // Price libraries are updated before the result rows, inside the caller's transaction.
            writeBackPriceLib(sourceResultList);
            // Only the three reply fields are written to the result rows.
            sourceResultRepository.batchUpdateOptional(sourceResultList,
                    "syncStatus", "erpNumber", "syncResponseMsg");
        }

    }

    /**
     * 回写价格库
     *
     * @param sourceResultList
     */
    private void writeBackPriceLib(List<SourceResult> sourceResultList) {
        //ERP同步成功, 同步了价格库, 并带有价格库id
        String priceLibIds = sourceResultList.stream().filter(e -> "SYNCHRONIZED".equals(e.getSyncStatus())
                && BaseConstants.Flag.YES.equals(e.getPriceLibFlag())).filter(e -> Objects.nonNull(e.getPriceLibraryId())).map(e -> e.getPriceLibraryId().toString()).collect(Collectors.joining(","));
        // These ids come only from rows that synchronized, have priceLibFlag YES and carry a price
        // library id.
        if (StringUtils.isNotBlank(priceLibIds)) {
            List<PriceLibrary> priceLibraries = priceLibraryRepository.selectByIds(priceLibIds);
            // Price library id maps to its result; when two results share a library, the first one
            // wins.
            Map<Long, SourceResult> resultMap = sourceResultList.stream().filter(e -> Objects.nonNull(e.getPriceLibraryId()))
                    .collect(Collectors.toMap(SourceResult::getPriceLibraryId, e -> e, (k1, k2) -> k1));
            for (PriceLibrary priceLibrary : priceLibraries) {
                // Each loaded library takes the external system code of the result that points to
                // it.
                priceLibrary.setExternalSystemCode(resultMap.get(priceLibrary.getPriceLibraryId()).getExternalSystemCode());
            }
            priceLibraryRepository.batchUpdateOptional(priceLibraries, "externalSystemCode");
        }
        //没有价格库id的结果, 按导出标识匹配价格库
        List<SourceResult> sourceResults = sourceResultList.stream().filter(e -> Objects.isNull(e.getPriceLibraryId()) && Objects.nonNull(e.getItemNum())).collect(Collectors.toList());
        // Rows with no library id but with an item number are matched by the key that
        // initExportFlag builds on both sides; this pass does not check syncStatus or
        // priceLibFlag.
        if (CollectionUtils.isNotEmpty(sourceResults)) {
            List<PriceLibrary> priceLibraries = priceLibraryRepository.queryBySourceResult(sourceResults);
            Map<String, SourceResult> sourceResultMap = sourceResults.stream().collect(Collectors.toMap(SourceResult::initExportFlag, e -> e, (k1, k2) -> k1));
            for (PriceLibrary priceLibrary : priceLibraries) {
                SourceResult sourceResult = sourceResultMap.get(priceLibrary.initExportFlag());
                // A library that has no matching result keeps its current code, but it is still
                // passed to the batch update.
                if (Objects.nonNull(sourceResult)) {
                    priceLibrary.setExternalSystemCode(sourceResult.getExternalSystemCode());
                }
            }
            priceLibraryRepository.batchUpdateOptional(priceLibraries, "externalSystemCode");
        }
    }

    @Override
    public Page<ListResultsDTO> querySourceResultList(Long organizationId, SourceResultDTO sourceResult, PageRequest pageRequest) {
        // Paging is done inside the repository here rather than through PageHelper.
        return sourceResultRepository.querySourceResultList(organizationId, sourceResult, pageRequest);
    }

}
