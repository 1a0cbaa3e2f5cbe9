/*
 * Manages quotation template detail rows and the dynamic column attribute values attached to each
 * detail. Detail rows form a parent/child tree through templateDetailId, parentDetailId and
 * levelPath. Batch saving first checks that config codes are unique, then splits the rows into
 * inserts and updates. Row-by-row saving goes through self(), so each nested call runs through the
 * Spring proxy and its @Transactional handling. Deleting removes detail rows together with their
 * attribute rows, and copying duplicates details, attributes and columns from a source template
 * into the current one, using each row's old id to rebuild parent links and re-point attributes.
 */
package org.elvivan.source.rfx.app.service.impl;

import io.choerodon.core.domain.Page;
import io.choerodon.core.exception.CommonException;
import io.choerodon.mybatis.pagehelper.PageHelper;
import io.choerodon.mybatis.pagehelper.domain.PageRequest;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

import org.apache.commons.collections.CollectionUtils;
import org.hzero.core.base.AopProxy;
import org.hzero.core.base.BaseConstants;
import org.hzero.mybatis.domian.Condition;
import org.hzero.mybatis.util.Sqls;
import org.springframework.beans.BeanUtils;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;
import org.springframework.util.Assert;
import org.elvivan.source.rfx.api.dto.CloneQuotationTplDtlDTO;
import org.elvivan.source.rfx.api.dto.QuotationTemplateAttachmentAndDtlDTO;
import org.elvivan.source.rfx.api.dto.QuotationTemplateAttachmentDTO;
import org.elvivan.source.rfx.api.dto.QuotationTplDtlDTO;
import org.elvivan.source.rfx.app.service.QuotationTemplateService;
import org.elvivan.source.rfx.app.service.QuotationTplDtlService;
import org.elvivan.source.rfx.domain.entity.QuotationTemplate;
import org.elvivan.source.rfx.domain.entity.QuotationTplDtl;
import org.elvivan.source.rfx.domain.repository.QuotationTemplateRepository;
import org.elvivan.source.rfx.domain.repository.QuotationTplDtlRepository;
import org.elvivan.source.share.app.service.QuotationColumnService;
import org.elvivan.source.share.domain.entity.QuotationColumn;
import org.elvivan.source.share.domain.entity.QuotationColumnAttr;
import org.elvivan.source.share.domain.repository.QuotationColumnAttrRepository;
import org.elvivan.source.share.domain.repository.QuotationColumnRepository;
import org.elvivan.source.share.domain.service.IQuotationColumnDomainService;

/**
 * QuotationTplDtlServiceImpl
 */
@Service
public class QuotationTplDtlServiceImpl implements QuotationTplDtlService, AopProxy<QuotationTplDtlService> {
    /**
     * All collaborators are injected by Spring field injection and are never reassigned in this
     * class.
     */
    @Autowired
    private QuotationTplDtlRepository quotationTplDtlRepository;
    @Autowired
    private QuotationTemplateRepository quotationTemplateRepository;
    @Autowired
    private QuotationTemplateService quotationTemplateService;
    @Autowired
    private IQuotationColumnDomainService quotationColumnDomainService;
    @Autowired
    private QuotationColumnService quotationColumnService;
    @Autowired
    private QuotationColumnAttrRepository quotationColumnAttrRepository;
    @Autowired
    private QuotationColumnRepository quotationColumnRepository;

    @Override
    public Page<QuotationTplDtlDTO> queryQuotationTplDtl(QuotationTplDtl quotationTplDtl, PageRequest pageRequest) {
        // PageHelper applies paging and sorting from pageRequest to the repository query run
        // inside the lambda; the quotationTplDtl probe only supplies the filter values.
        return PageHelper.doPageAndSort(pageRequest, () -> quotationTplDtlRepository.queryQuotationTplDtl(quotationTplDtl));
    }

    @Override
    @Transactional(rollbackFor = Exception.class)
    public void saveQuotationTplDtlList(Long tenantId, QuotationTemplateAttachmentDTO quotationTemplateAttachmentDTO) {
        // A missing DTO, tenant or template id returns silently, leaving attachments and details
        // untouched instead of raising an error.
        if (quotationTemplateAttachmentDTO == null || tenantId == null || quotationTemplateAttachmentDTO.getTemplateId() == null) {
            return;
        }

        // 先处理模板附件信息
        quotationTemplateService.uploadOrDelAttachment(quotationTemplateAttachmentDTO);

        // 再保存具体明细信息
        if (CollectionUtils.isEmpty(quotationTemplateAttachmentDTO.getQuotationTplDtls())) {
            // The attachment change above has already run when this returns, so a request with no
            // detail rows still updates attachments.
            return;
        }

        // 赋值
        quotationTemplateAttachmentDTO.getQuotationTplDtls().forEach(quotationTplDtl -> {
            // Tenant and template come from the arguments and overwrite whatever the client sent,
            // so every row is bound to the template being saved.
            quotationTplDtl.setTenantId(tenantId);
            quotationTplDtl.setTemplateId(quotationTemplateAttachmentDTO.getTemplateId());
        });

        // 分组
        List<QuotationTplDtl> addQuotationTplDtlList = new ArrayList<>(quotationTemplateAttachmentDTO.getQuotationTplDtls().size());
        // Both lists start empty and are filled by the verification step below, which puts rows
        // with a null templateDetailId into the add list and all others into the update list.
        List<QuotationTplDtl> updateQuotationTplDtlList = new ArrayList<>(quotationTemplateAttachmentDTO.getQuotationTplDtls().size());

        // 校验
        verifySaveQuotationTplDtlList(tenantId, quotationTemplateAttachmentDTO, addQuotationTplDtlList, updateQuotationTplDtlList);

        if (CollectionUtils.isNotEmpty(addQuotationTplDtlList)) {
            // Inserts run before updates; both run in one transaction that rolls back on any
            // Exception, so a failing update also undoes the inserted rows.
            quotationTplDtlRepository.batchInsert(addQuotationTplDtlList);
        }

        if (CollectionUtils.isNotEmpty(updateQuotationTplDtlList)) {
            quotationTplDtlRepository.batchUpdateByPrimaryKey(updateQuotationTplDtlList);
        }
    }

    @Override
    @Transactional(rollbackFor = Exception.class)
    public void delQuotationTplDtlList(Long tenantId, List<Long> templateDetailIds) {
        // One attribute probe is collected per deleted detail and later used to delete the
        // attribute rows tied to that detail id.
        List<QuotationColumnAttr> quotationColumnAttrList = new ArrayList<>();

        List<QuotationTplDtl> quotationTplDtls = quotationTplDtlRepository.queryTplDtlTreeListByIds(templateDetailIds);
        // Every row returned by queryTplDtlTreeListByIds for the given ids is deleted, not just
        // rows whose ids were passed in.
        quotationTplDtlRepository.batchDeleteByPrimaryKey(quotationTplDtls);

        for (QuotationTplDtl quotationTplDtl : quotationTplDtls) {
            QuotationColumnAttr quotationColumnAttr = new QuotationColumnAttr();
            quotationColumnAttr.setTemplateDetailId(quotationTplDtl.getTemplateDetailId());
            quotationColumnAttrList.add(quotationColumnAttr);
        }
        // Probes with a null templateDetailId are dropped, so each attribute delete is bound to a
        // concrete detail id.
        quotationColumnAttrList.removeIf(column -> column.getTemplateDetailId() == null);
        quotationColumnAttrRepository.batchDelete(quotationColumnAttrList);
    }

    /**
     * 保存校验
     * @param tenantId 租户ID
     * @param quotationTemplateAttachmentDTO 批量入参
     * @param addQuotationTplDtlList 新增报价模板明细列表
     * @param updateQuotationTplDtlList 更新报价明细列表
     */
    private void verifySaveQuotationTplDtlList(Long tenantId, QuotationTemplateAttachmentDTO quotationTemplateAttachmentDTO,
                                               List<QuotationTplDtl> addQuotationTplDtlList, List<QuotationTplDtl> updateQuotationTplDtlList) {
        // Loads all stored details of this tenant and template; the result is used only for the
        // check that at least one detail exists.
        List<QuotationTplDtl> quotationTplDtlList = quotationTplDtlRepository.selectByCondition(Condition.builder(QuotationTplDtl.class)
                .andWhere(Sqls.custom().andEqualTo("tenantId", tenantId)
                        .andEqualTo("templateId", quotationTemplateAttachmentDTO.getTemplateId()))
                .build());

        if (CollectionUtils.isEmpty(quotationTplDtlList) && CollectionUtils.isEmpty(quotationTemplateAttachmentDTO.getQuotationTplDtls())) {
            throw new CommonException("error.quotation.tpl.dtl.least.one.data");
        }

        // 编码重复校验
        List<String> quotationTplDtlRepeatList = quotationTemplateAttachmentDTO.getQuotationTplDtls().stream()
                .collect(Collectors.groupingBy(QuotationTplDtl::getConfigCode, Collectors.counting()))
                .entrySet()
                .stream()
                .filter(entry -> entry.getValue() > 1L)
                .map(Map.Entry::getKey)
                .collect(Collectors.toList());
        // Duplicates inside the request are rejected first: codes [A, B, A] group to {A=2, B=1},
        // so A is reported. A null configCode makes groupingBy throw NullPointerException before
        // this check is reached.
        if (CollectionUtils.isNotEmpty(quotationTplDtlRepeatList)) {
            throw new CommonException("error.quotation.tpl.dtl.config_code.repeat", quotationTplDtlRepeatList.get(0));
        }

        List<String> addQuotationTplDtlConfigCodeList = new ArrayList<>(quotationTemplateAttachmentDTO.getQuotationTplDtls().size());
        List<String> updateQuotationTplDtlConfigCodeList = new ArrayList<>(quotationTemplateAttachmentDTO.getQuotationTplDtls().size());
        List<Long> updateQuotationTplDtlIdList = new ArrayList<>(quotationTemplateAttachmentDTO.getQuotationTplDtls().size());
        // 赋值
        quotationTemplateAttachmentDTO.getQuotationTplDtls().forEach(quotationTplDtl -> {
            // Stamps tenant and template again, so this check holds even if the caller skipped its
            // own stamping.
            quotationTplDtl.setTenantId(tenantId);
            quotationTplDtl.setTemplateId(quotationTemplateAttachmentDTO.getTemplateId());

            // A null templateDetailId marks a new row; all other rows are treated as updates of
            // stored rows.
            if (quotationTplDtl.getTemplateDetailId() == null) {
                addQuotationTplDtlConfigCodeList.add(quotationTplDtl.getConfigCode());
                addQuotationTplDtlList.add(quotationTplDtl);
            } else {
                updateQuotationTplDtlConfigCodeList.add(quotationTplDtl.getConfigCode());
                updateQuotationTplDtlIdList.add(quotationTplDtl.getTemplateDetailId());
                updateQuotationTplDtlList.add(quotationTplDtl);
            }
        });

        if (CollectionUtils.isNotEmpty(addQuotationTplDtlConfigCodeList)) {
            // A new code must not already exist anywhere in the template. For example, adding code
            // B when a stored row already holds B throws and names B.
            List<QuotationTplDtl> verifyAddQuotationTplDtlList = quotationTplDtlRepository.selectByCondition(Condition.builder(QuotationTplDtl.class)
                    .andWhere(Sqls.custom().andEqualTo("tenantId", tenantId)
                            .andIn("configCode", addQuotationTplDtlConfigCodeList)
                            .andEqualTo("templateId", quotationTemplateAttachmentDTO.getTemplateId()))

                    .build());
            if (CollectionUtils.isNotEmpty(verifyAddQuotationTplDtlList)) {
                throw new CommonException("error.quotation.tpl.dtl.config_code.repeat", verifyAddQuotationTplDtlList.get(0).getConfigCode());
            }
        }

        if (CollectionUtils.isNotEmpty(updateQuotationTplDtlConfigCodeList)) {
            // For updated rows, the rows being updated are excluded by id, so a row keeping its
            // own code passes. For example, with stored rows 10(A) and 11(B), renaming row 10 to B
            // finds row 11 and throws.
            List<QuotationTplDtl> verifyUpdateQuotationTplDtlList = quotationTplDtlRepository.selectByCondition(Condition.builder(QuotationTplDtl.class)
                    .andWhere(Sqls.custom().andEqualTo("tenantId", tenantId)
                            .andEqualTo("templateId", quotationTemplateAttachmentDTO.getTemplateId())
                            .andIn("configCode", updateQuotationTplDtlConfigCodeList)
                            .andNotIn("templateDetailId", updateQuotationTplDtlIdList))
                    .build());
            if (CollectionUtils.isNotEmpty(verifyUpdateQuotationTplDtlList)) {
                throw new CommonException("error.quotation.tpl.dtl.config_code.repeat", verifyUpdateQuotationTplDtlList.get(0).getConfigCode());
            }
        }
    }

    @Override
    public QuotationTemplateAttachmentAndDtlDTO queryQuotationTplDtl(Long tenantId, Long templateId, PageRequest pageRequest) {
        // 校验
        Assert.notNull(tenantId, "error.not_null");
        // Assert.notNull throws IllegalArgumentException carrying the message key when the tenant
        // or template id is null.
        Assert.notNull(templateId, "error.not_null");

        QuotationTplDtl quotationTplDtl = new QuotationTplDtl();
        quotationTplDtl.setTenantId(tenantId);
        quotationTplDtl.setTemplateId(templateId);

        QuotationTemplate quotationTemplate = new QuotationTemplate(templateId);
        // The header is looked up by primary key only; the tenant is not part of this lookup.
        quotationTemplate = quotationTemplateRepository.selectByPrimaryKey(quotationTemplate);

        QuotationTemplateAttachmentAndDtlDTO quotationTemplateAttachmentAndDtlDTO = new QuotationTemplateAttachmentAndDtlDTO();
        // Spring's copyProperties rejects a null source with IllegalArgumentException, so an
        // unknown templateId fails here.
        BeanUtils.copyProperties(quotationTemplate, quotationTemplateAttachmentAndDtlDTO);
        // The detail page is filled through the paging overload, with the probe filtered on tenant
        // and template.
        quotationTemplateAttachmentAndDtlDTO.setQuotationTplDtlPage(queryQuotationTplDtl(quotationTplDtl, pageRequest));
        return quotationTemplateAttachmentAndDtlDTO;
    }

    @Override
    @Transactional(rollbackFor = Exception.class)
    public void saveQuotationTemplateAndColumn(Long tenantId, QuotationTemplateAttachmentDTO quotationTemplateAttachmentDTO) {
        List<QuotationColumn> quotationColumns = quotationTemplateAttachmentDTO.getQuotationColumns();
        // The header is updated through self() first, and the returned template's id scopes the
        // column save that follows.
        QuotationTemplate quotationTemplate = self().updateQuotationTemplate(quotationTemplateAttachmentDTO);
        quotationColumnService.saveQuotationColumn(tenantId, quotationTemplate.getTemplateId(), quotationColumns);
    }

    @Override
    @Transactional(rollbackFor = Exception.class)
    public void saveQuotationDetailAndColumnAttr(Long tenantId,
                                                 Long templateId,
                                                 List<QuotationTplDtl> quotationTplDtls) {

        // A null or empty list returns before any attribute query or write.
        if (CollectionUtils.isEmpty(quotationTplDtls)) {
            return;
        }
        // 获取该模板下的所有属性值
        List<QuotationColumnAttr> allQuotationColumnAttrs = quotationColumnAttrRepository.selectQuotationColumnAttrByTemplateId(tenantId, templateId);

        // Existing attributes are grouped by detail id, so each detail below picks up only its own
        // attribute rows.
        Map<Long, List<QuotationColumnAttr>> quotationColumnAttrsMap = allQuotationColumnAttrs.stream().collect(Collectors.groupingBy(QuotationColumnAttr::getTemplateDetailId));
        List<QuotationColumnAttr> updateAttrList = new ArrayList<>();
        List<QuotationTplDtl> children = new ArrayList<>();
        // Children of the given rows are collected level by level, so deeper descendants follow their parents.
        for (QuotationTplDtl quotationTplDtl : quotationTplDtls) {
            if(quotationTplDtl.getChildren() != null){
                children.addAll(quotationTplDtl.getChildren());
            }
        }
        for (int i = 0; i < children.size(); i++) {
            if (children.get(i).getChildren() != null) {
                children.addAll(children.get(i).getChildren());
            }
        }
        // Children are appended to the caller's list, so they are saved after all top-level rows
        // and are also covered by the final duplicate validation.
        quotationTplDtls.addAll(children);
        quotationTplDtls.forEach(quotationTplDtl -> {
            quotationTplDtl.setTemplateId(templateId);
            quotationTplDtl.setTenantId(tenantId);
            // The row is saved before the attribute lookup. For a new row, insertSelective has
            // just assigned its id, so the map has no entry for it and its attributes are
            // initialised instead of updated.
            QuotationTplDtl quotationTplDtlParam = self().saveOrUpdateQuotationDetail(quotationTplDtl);
            if (quotationTplDtl.getChildren() != null) {
                quotationTplDtl.getChildren().forEach(child -> child.setParentDetailId(quotationTplDtlParam.getTemplateDetailId()));
            }
            List<QuotationColumnAttr> quotationColumnAttrs = quotationColumnAttrsMap.get(quotationTplDtl.getTemplateDetailId());
            List<QuotationColumnAttr> quotationColumnAttrList = self().processDynamicColumnAttr(quotationTplDtlParam,
                    quotationColumnAttrs);
            // Collects the rows returned for each detail; when a detail has no dynamic columns,
            // its stored attributes come back unchanged and are rewritten as they are.
            updateAttrList.addAll(quotationColumnAttrList);
        });

        if (CollectionUtils.isNotEmpty(updateAttrList)) {
            // All attribute changes are written in one batch after every detail is saved, and only
            // when there is at least one change.
            quotationColumnAttrRepository.batchUpdateByPrimaryKey(updateAttrList);
        }
        // 校验数据是否重复
        validRepeatCodeAndSequence(quotationTplDtls);

    }

    @Override
    @Transactional(rollbackFor = Exception.class)
    public List<QuotationColumnAttr> processDynamicColumnAttr(QuotationTplDtl quotationTplDtl,
                                                              List<QuotationColumnAttr> quotationColumnAttrs) {

        // 获取动态列
        List<QuotationColumn> quotationColumns = quotationTplDtl.getQuotationColumns();

        // Without dynamic columns, the given attributes are returned as they are, with no values
        // changed; a new detail has none, which gives an empty list.
        if (CollectionUtils.isEmpty(quotationColumns)) {
            return quotationColumnAttrs == null ? new ArrayList<>() : quotationColumnAttrs;
        }

        List<QuotationColumnAttr> updateAttrList = new ArrayList<>();

        // Columns are stamped with the detail's template id before they are used for
        // initialisation or lookup.
        quotationColumns.forEach(quotationColumn -> quotationColumn.setTemplateId(quotationTplDtl.getTemplateId()));

        if (CollectionUtils.isEmpty(quotationColumnAttrs)) {

            // A detail with no stored attributes gets them created by the domain service for this
            // one detail; the returned list stays empty, so the caller has nothing to batch-update
            // for it.
            quotationColumnDomainService.initQuotationColumnAttr(quotationColumns, Arrays.asList(quotationTplDtl));

        } else {

            // Stored attributes are grouped by column id so each incoming column can find its own
            // rows.
            Map<Long, List<QuotationColumnAttr>> quotationColumnAttrGroupByColumn = quotationColumnAttrs.stream().collect(Collectors.groupingBy(QuotationColumnAttr::getQuotationColumnId));

            quotationColumns.forEach(quotationColumn -> {

                List<QuotationColumnAttr> quotationColumnAttrParam = quotationColumnAttrGroupByColumn.get(quotationColumn.getQuotationColumnId());

                quotationColumnAttrParam.forEach(quotationColumnAttr -> {
                            // Every stored attribute of a column receives that column's value. For
                            // example, column 5 with value X and two attribute rows for column 5
                            // sets both rows to X and queues both for update.
                            quotationColumnAttr.setQuotationColumnValue(quotationColumn.getQuotationColumnValue());
                    updateAttrList.add(quotationColumnAttr);
                });
            });
        }
        return updateAttrList;

    }


    @Override
    @Transactional(rollbackFor = Exception.class)
    public QuotationTplDtl saveOrUpdateQuotationDetail(QuotationTplDtl quotationTplDtl) {

        // A null parent means a top-level row, stored with ROOT_ID as its parent.
        if(quotationTplDtl.getParentDetailId() == null){
         quotationTplDtl.setParentDetailId(QuotationTplDtl.ROOT_ID);
        }

        if (null == quotationTplDtl.getTemplateDetailId()) {
            // insertSelective fills in the generated templateDetailId, which levelPath needs, so
            // the path is written in a second update right after.
            quotationTplDtlRepository.insertSelective(quotationTplDtl);

            if(QuotationTplDtl.ROOT_ID.equals(quotationTplDtl.getParentDetailId())){
                // A root row's path is its own id: new id 42 gives "42". A row whose
                // parent has path "3.7" gives "3.7.42", because the path is built from the
                // parent's own levelPath.
                quotationTplDtl.setLevelPath(quotationTplDtl.getTemplateDetailId().toString());
            }else{
                QuotationTplDtl parentDetail = quotationTplDtlRepository.selectByPrimaryKey(quotationTplDtl.getParentDetailId());
                quotationTplDtl.setLevelPath(parentDetail.getLevelPath()+"."+quotationTplDtl.getTemplateDetailId());
            }

            // Only levelPath is written in this second update, so the columns just inserted are
            // not rewritten.
            quotationTplDtlRepository.updateOptional(quotationTplDtl,"levelPath");
        } else {
            // Existing rows get a full primary-key update using the incoming values; levelPath is
            // not recomputed for them.
            quotationTplDtlRepository.updateByPrimaryKey(quotationTplDtl);
        }
        return quotationTplDtl;
    }

    @Override
    @Transactional(rollbackFor = Exception.class)
    public void saveQuotationTemplateAndLine(Long tenantId, QuotationTemplateAttachmentDTO quotationTemplateAttachmentDTO) {
        // The header is saved first through self(), so its new allowCreateFlag is the value
        // checked below.
        QuotationTemplate quotationTemplate = self().updateQuotationTemplate(quotationTemplateAttachmentDTO);
        List<QuotationTplDtl> quotationTplDtls = quotationTemplateAttachmentDTO.getQuotationTplDtls();
        // Throws when no detail rows are sent and the saved allowCreateFlag equals
        // BaseConstants.Flag.NO.
        if( CollectionUtils.isEmpty(quotationTplDtls) && BaseConstants.Flag.NO.equals( quotationTemplate.getAllowCreateFlag())   ){
            throw new CommonException("允许新建供应商明细行时，必须新建行并完成所有必填项");
        }
        // Called through self() so the detail and attribute save runs through the transactional
        // proxy.
        self().saveQuotationDetailAndColumnAttr(tenantId, quotationTemplate.getTemplateId(), quotationTplDtls);
    }

    @Override
    @Transactional(rollbackFor = Exception.class)
    public QuotationTemplate updateQuotationTemplate(QuotationTemplateAttachmentDTO quotationTemplateAttachmentDTO) {
        Long templateId = quotationTemplateAttachmentDTO.getTemplateId();
        QuotationTemplate quotationTemplate = quotationTemplateRepository.selectByPrimaryKey(templateId);
        // An unknown template id fails with IllegalArgumentException before any field is changed.
        Assert.notNull(quotationTemplate, "error.data_not_exists");
        // Every save through this method marks the template as synced, whatever the request
        // contains.
        quotationTemplate.setSyncFlag(BaseConstants.Flag.YES);
        quotationTemplate.setAllowCreateFlag(quotationTemplateAttachmentDTO.getAllowCreateFlag());
        quotationTemplate.setAttachmentNeedFlag(quotationTemplateAttachmentDTO.getAttachmentNeedFlag());
        quotationTemplate.setAttachmentUuid(quotationTemplateAttachmentDTO.getAttachmentUuid());
        // updateByPrimaryKey writes every column of the loaded entity, including the four fields
        // just set.
        quotationTemplateRepository.updateByPrimaryKey(quotationTemplate);
        return quotationTemplate;
    }

    @Override
    @Transactional(rollbackFor = Exception.class)
    public void cloneQuotationTplDtl(Long tenantId,CloneQuotationTplDtlDTO cloneQuotationTplDtlDTO){
        Long currentTemplateId = cloneQuotationTplDtlDTO.getTemplateId();
        // Loads all details of the current template; they and their attribute rows are then
        // deleted through delQuotationTplDtlList in this same transaction, and the source
        // template's details and columns are copied in their place.
        List<QuotationTplDtl> quotationTplDtlList = quotationTplDtlRepository.selectByTemplateId(tenantId, currentTemplateId);
        List<Long> templateDetailIds = quotationTplDtlList.stream().map(QuotationTplDtl::getTemplateDetailId).collect(Collectors.toList());
        if (CollectionUtils.isNotEmpty(templateDetailIds)) {
            delQuotationTplDtlList(tenantId, templateDetailIds);
        }
        copyQuotationTplDtl(tenantId, cloneQuotationTplDtlDTO.getSourceTemplateId(), currentTemplateId);
        quotationColumnDomainService.copyQuotationColumnAndAttr(tenantId, cloneQuotationTplDtlDTO.getSourceTemplateId(), currentTemplateId);
    }

    @Override
    @Transactional(rollbackFor = Exception.class)
    public void copyQuotationTplDtl(Long tenantId, Long sourceTemplateId, Long currentTemplateId) {

        // Source details are read in lineSequence order, so the copies are inserted in that order.
        List<QuotationTplDtl> quotationTplDtlList = quotationTplDtlRepository.selectByCondition(Condition.builder(QuotationTplDtl.class)
                .andWhere(Sqls.custom().andEqualTo("templateId", sourceTemplateId)
                        .andEqualTo("tenantId",tenantId))
                .orderBy("lineSequence")
                .build());

        // 批量查询属性信息
        List<QuotationColumnAttr> quotationColumnAttrs = quotationColumnAttrRepository.selectQuotationColumnAttrByTemplateId(tenantId,sourceTemplateId);
        // Source attributes are grouped by their source detail id, which is looked up before each
        // detail's id is replaced.
        Map<Long, List<QuotationColumnAttr>> quotationColumnAttrMap = quotationColumnAttrs.stream().collect(Collectors.groupingBy(QuotationColumnAttr::getTemplateDetailId));

        List<QuotationColumnAttr> quotationColumnAttrAddList = new ArrayList<>();

        for(QuotationTplDtl quotationTplDtl : quotationTplDtlList){
            List<QuotationColumnAttr> quotationColumnAttrsParam = quotationColumnAttrMap.get(quotationTplDtl.getTemplateDetailId());
            // 保存其旧ID
            quotationTplDtl.setOldTemplateDetailId(quotationTplDtl.getTemplateDetailId());
            // Clearing the id makes insertSelective generate a new one; at insert time
            // parentDetailId and levelPath are still the source values.
            quotationTplDtl.setTemplateDetailId(null);
            quotationTplDtl.setTemplateId(currentTemplateId);
            quotationTplDtlRepository.insertSelective(quotationTplDtl);

            if(CollectionUtils.isNotEmpty(quotationColumnAttrsParam)){
                quotationColumnAttrsParam.forEach(quotationColumnAttr -> {
                    quotationColumnAttr.setQuotationColumnAttrId(null);
                    quotationColumnAttr.setTemplateId(currentTemplateId);
                    // Each copied attribute gets a null id, so batchInsert creates new rows, and
                    // it points at the newly generated detail id.
                    quotationColumnAttr.setTemplateDetailId(quotationTplDtl.getTemplateDetailId());
                    quotationColumnAttrAddList.add(quotationColumnAttr);
                });
            }
        }
        // 保存复制出的属性值
        if (CollectionUtils.isNotEmpty(quotationColumnAttrAddList)) {
            quotationColumnAttrRepository.batchInsert(quotationColumnAttrAddList);
        }
        // Parent links and paths are rebuilt only after every copy has its new id.
        generateParentAndLevelPath(quotationTplDtlList);
    }

    /**
     * 生成父ID&&层级路径
     * @param quotationTplDtlList  模板明细行
     */
    private void generateParentAndLevelPath(List<QuotationTplDtl>  quotationTplDtlList){
        // Nothing is rebuilt when the list is empty or when no row has a parent id.
        if(CollectionUtils.isEmpty(quotationTplDtlList) || quotationTplDtlList.stream().filter(e->e.getParentDetailId() != null).collect(Collectors.toList()).size() == 0){
            return;
        }

        // Roots are the rows whose parent is ROOT_ID; each gets its new id as its path.
        List<QuotationTplDtl> roots = quotationTplDtlList.stream().filter(e -> QuotationTplDtl.ROOT_ID.equals(e.getParentDetailId())).collect(Collectors.toList());
        for(QuotationTplDtl quotationTplDtl : roots){
            if(QuotationTplDtl.ROOT_ID.equals(quotationTplDtl.getParentDetailId())){
                quotationTplDtl.setLevelPath(quotationTplDtl.getTemplateDetailId().toString());
            }
        }

        // The child map is keyed by parentDetailId, which still holds source ids, so children are
        // found through a parent's old id.
        Map<Long, List<QuotationTplDtl>> childMap = quotationTplDtlList.stream().collect(Collectors.groupingBy(QuotationTplDtl::getParentDetailId));
        recursiveGenerateParentAndLevelPath(roots,childMap);
        // Writes only parentDetailId and levelPath for every copied row in one batch.
        quotationTplDtlRepository.batchUpdateOptional(quotationTplDtlList,"parentDetailId","levelPath");

    }

    private void recursiveGenerateParentAndLevelPath(List<QuotationTplDtl>  parents, Map<Long, List<QuotationTplDtl>> childMap){

        if(CollectionUtils.isEmpty(parents)){
            return;
        }

        for(QuotationTplDtl parent : parents){
            // Children are found by the parent's old id. For example, source parent 7 copied as
            // 107 and its source child 8 copied as 108 gives childMap.get(7) = [108], which gets
            // path "107.108" and parent 107.
            List<QuotationTplDtl> childDetails  = childMap.get(parent.getOldTemplateDetailId());
            if(CollectionUtils.isEmpty(childDetails)){
                continue;
            }
            for(QuotationTplDtl childDetail : childDetails){
                childDetail.setLevelPath(parent.getLevelPath()+"."+childDetail.getTemplateDetailId());
                childDetail.setParentDetailId(parent.getTemplateDetailId());
            }
            // Recurses with the children as the next parents, so each level takes its prefix from
            // the path already set on the level above; the depth of recursion equals the depth of
            // the tree.
            recursiveGenerateParentAndLevelPath(childDetails,childMap);
        }
    }

    @Override
    @Transactional(rollbackFor = Exception.class)
    public void copyQuotationColumn(Long tenantId, Long sourceTemplateId, Long currentTemplateId) {
        // Columns come from the source template, while attributes come from the current template.
        // Those attributes still carry source column ids when copyQuotationTplDtl has already
        // copied them into the current template.
        List<QuotationColumn> quotationColumns= quotationColumnRepository.selectQuotationColumnByTemplateId(tenantId,sourceTemplateId);
        List<QuotationColumnAttr> quotationColumnAttrs = quotationColumnAttrRepository.selectQuotationColumnAttrByTemplateId(tenantId,currentTemplateId);
        // Attributes are grouped by the column id they currently hold, so each source column finds
        // the attributes that still point at it.
        Map<Long, List<QuotationColumnAttr>> quotationColumnAttrMap = quotationColumnAttrs.stream().collect(Collectors.groupingBy(QuotationColumnAttr::getQuotationColumnId));

        List<QuotationColumnAttr> quotationColumnAttrUpdateList = new ArrayList<>();
        for(QuotationColumn quotationColumn : quotationColumns){

            List<QuotationColumnAttr> quotationColumnAttrsParam = quotationColumnAttrMap.get(quotationColumn.getQuotationColumnId());

            // Clearing the id lets insertSelective create a new column under the current template
            // with a generated id.
            quotationColumn.setQuotationColumnId(null);
            quotationColumn.setTemplateId(currentTemplateId);
            quotationColumnRepository.insertSelective(quotationColumn);

            if (quotationColumnAttrsParam == null) {
                continue;
            }
            for(QuotationColumnAttr quotationColumnAttr :  quotationColumnAttrsParam){
                // Each attribute is re-pointed from the source column id to the new column's id.
                quotationColumnAttr.setQuotationColumnId(quotationColumn.getQuotationColumnId());
                quotationColumnAttrUpdateList.add(quotationColumnAttr);
            }
        }

        // All re-pointed attributes are written in one batch; when nothing was re-pointed, the
        // list passed is empty.
        quotationColumnAttrRepository.batchUpdateByPrimaryKey(quotationColumnAttrUpdateList);
    }

    /**
     * 校验明细行编码及序号
     *
     * @param quotationTplDtls 模板明细信息
     */
    @Transactional(rollbackFor = Exception.class)
    @Override
    public void validRepeatCodeAndSequence(List<QuotationTplDtl> quotationTplDtls) {
        // Each detail runs its own validation against the repository, in list order.
        quotationTplDtls.forEach(quotationTplDtl -> quotationTplDtl.validRepeatCodeAndSequence(quotationTplDtlRepository));
    }

    @Override
    @Transactional(rollbackFor = Exception.class)
    public void quotationDetailEnabled(Long tenantId,Long templateId, QuotationTplDtl quotationTplDtl) {
        // Only enabledFlag of the given row is written, followed by a repository update scoped by
        // tenant and template for the same detail.
        quotationTplDtlRepository.updateOptional(quotationTplDtl,"enabledFlag");
        quotationTplDtlRepository.updateQuotationDetailEnabled(tenantId,templateId,quotationTplDtl);
    }
}
