/*
 * Manages the dynamic quotation columns of a quotation template and fills both template rows and
 * supplier quotation detail rows with them. On the template side, each column owns a set of
 * component records chosen by its componentType, and each pair of template row and column owns an
 * attribute record holding the per-row value. syncDefaultColumn creates the first columns once,
 * and later reads insert any missing attributes as they go. On the supplier side, SupQuoColumnAttr
 * links detail rows to columns; processSupQuotationDetail loads those links, resolves LOV
 * meanings, optionally runs the submit checks and then attaches components. Calls between public
 * methods go through self(), so they pass through the Spring proxy and its @Transactional
 * handling.
 */
package org.elvivan.source.share.domain.service.impl;

import io.choerodon.core.domain.Page;
import io.choerodon.core.domain.PageInfo;
import io.choerodon.core.exception.CommonException;
import io.choerodon.core.oauth.DetailsHelper;
import io.choerodon.mybatis.pagehelper.PageHelper;
import io.choerodon.mybatis.pagehelper.domain.PageRequest;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

import org.apache.commons.collections4.CollectionUtils;
import org.apache.commons.lang3.StringUtils;
import org.hzero.boot.platform.lov.adapter.impl.DefaultLovAdapter;
import org.hzero.boot.platform.lov.dto.LovValueDTO;
import org.hzero.boot.platform.lov.handler.LovValueHandle;
import org.hzero.core.base.AopProxy;
import org.hzero.core.base.BaseConstants;
import org.hzero.mybatis.domian.Condition;
import org.hzero.mybatis.util.Sqls;
import org.springframework.beans.BeanUtils;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;
import org.springframework.util.Assert;
import org.elvivan.source.bid.domain.entity.BidQuotationHeader;
import org.elvivan.source.bid.domain.entity.BidQuotationLine;
import org.elvivan.source.bid.domain.repository.BidQuotationHeaderRepository;
import org.elvivan.source.bid.domain.repository.BidQuotationLineRepository;
import org.elvivan.source.rfx.api.dto.QuotationDetailQueryDTO;
import org.elvivan.source.rfx.app.service.SupQuotationDetailService;
import org.elvivan.source.rfx.domain.entity.QuotationDetail;
import org.elvivan.source.rfx.domain.entity.QuotationTemplate;
import org.elvivan.source.rfx.domain.entity.QuotationTplDtl;
import org.elvivan.source.rfx.domain.entity.RfxQuotationLine;
import org.elvivan.source.rfx.domain.entity.SupQuotationDetail;
import org.elvivan.source.rfx.domain.repository.QuotationDetailRepository;
import org.elvivan.source.rfx.domain.repository.QuotationTemplateRepository;
import org.elvivan.source.rfx.domain.repository.QuotationTplDtlRepository;
import org.elvivan.source.rfx.domain.repository.RfxQuotationLineRepository;
import org.elvivan.source.rfx.domain.repository.SupQuotationDetailRepository;
import org.elvivan.source.share.domain.entity.QuotationColumn;
import org.elvivan.source.share.domain.entity.QuotationColumnAttr;
import org.elvivan.source.share.domain.entity.QuotationColumnCmpt;
import org.elvivan.source.share.domain.entity.SupQuoColumnAttr;
import org.elvivan.source.share.domain.repository.QuotationColumnAttrRepository;
import org.elvivan.source.share.domain.repository.QuotationColumnCmptRepository;
import org.elvivan.source.share.domain.repository.QuotationColumnRepository;
import org.elvivan.source.share.domain.repository.SupQuoColumnAttrRepository;
import org.elvivan.source.share.domain.service.IQuotationColumnDomainService;
import org.elvivan.source.share.infra.convertor.CommonConvertor;
import org.elvivan.source.share.infra.feign.HfleRemoteService;

/**
 * <p>
 * 应答报价组件表 服务实现类
 * </p>
 *
 */
@Service
public class QuotationColumnDomainServiceImpl implements IQuotationColumnDomainService, AopProxy<IQuotationColumnDomainService> {

    /**
     * The service keeps no mutable state of its own; every method works only through these
     * injected collaborators.
     */
    @Autowired
    private QuotationTplDtlRepository quotationTplDtlRepository;
    @Autowired
    private QuotationColumnRepository quotationColumnRepository;
    @Autowired
    private QuotationTemplateRepository quotationTemplateRepository;
    @Autowired
    private QuotationColumnCmptRepository quotationColumnCmptRepository;
    @Autowired
    private QuotationColumnAttrRepository quotationColumnAttrRepository;
    @Autowired
    private SupQuoColumnAttrRepository supQuoColumnAttrRepository;
    @Autowired
    private SupQuotationDetailRepository supQuotationDetailRepository;
    @Autowired
    private SupQuotationDetailService supQuotationDetailService;
    @Autowired
    private QuotationDetailRepository quotationDetailRepository;
    @Autowired
    private RfxQuotationLineRepository rfxQuotationLineRepository;
    @Autowired
    private BidQuotationLineRepository bidQuotationLineRepository;
    @Autowired
    private BidQuotationHeaderRepository bidQuotationHeaderRepository;
    /**
     * lovValueHandle runs over whole column lists before they are returned, while
     * defaultLovAdapter is queried per LOV code in processSupQuotationDetail to turn a stored
     * supplier value into its meaning.
     */
    @Autowired
    private LovValueHandle lovValueHandle;
    /**
     * Used only to confirm that a required attachment UUID exists when supplier detail rows are
     * validated for submit.
     */
    @Autowired
    private HfleRemoteService hfleRemoteService;
    @Autowired
    private DefaultLovAdapter defaultLovAdapter;

    /**
     * Runs at most once per template: the syncFlag guard returns null when the flag is already
     * set, so callers must read null as "nothing inserted", not as an empty list. Otherwise it
     * inserts the three default columns, gives each its components, and creates one attribute per
     * template row and column. Only then does it persist syncFlag = YES, in the same transaction,
     * so a failure in any step also rolls back the flag.
     */
    @Override
    @Transactional(rollbackFor = Exception.class)
    public List<QuotationColumn> syncDefaultColumn(QuotationTemplate quotationTemplate) {
        // 已同步过默认列则返回null
        if (BaseConstants.Flag.YES.equals(quotationTemplate.getSyncFlag())) {
            return null;
        }
        // step1.插入应答报价默认列
        List<QuotationColumn> defaultColumn = getDefaultColumn(quotationTemplate.getTenantId(), quotationTemplate.getTemplateId());
        // Later steps use the returned list, not defaultColumn. saveQuotationColumnCmpt stamps
        // each component with getQuotationColumnId(), so it needs the columns as they come back
        // from the insert.
        List<QuotationColumn> quotationColumns = quotationColumnRepository.batchInsertSelective(defaultColumn);
        // step2.插入应组件：如：数值、下拉选择框
        quotationColumns.forEach(quotationColumn -> self().saveQuotationColumnCmpt(quotationColumn));
        //step3,初始化报价行默认列
        List<QuotationTplDtl> defaultQuotationTplDtls = quotationTplDtlRepository.selectByTemplateId(quotationTemplate.getTenantId(), quotationTemplate.getTemplateId());
        // A template with no rows gets no attributes yet; processQuotationColumnCmptAndAttr
        // creates them on first read when none exist. Example: 4 rows × 3 default columns give 12
        // attribute inserts here.
        if (CollectionUtils.isNotEmpty(defaultQuotationTplDtls)) {
            initQuotationColumnAttr(quotationColumns, defaultQuotationTplDtls);
        }
        // Set only after every insert has gone through, so a rollback leaves the template unsynced
        // and the next call retries all steps.
        quotationTemplate.setSyncFlag(BaseConstants.Flag.YES);
        quotationTemplateRepository.updateByPrimaryKey(quotationTemplate);
        return quotationColumns;
    }

    /**
     * 初始化报价模板行默认列属性值
     *
     * @param quotationColumns          报价列
     * @param defaultQuotationTplDtls   报价行
     * @return {@link List}
     */
    @Override
    @Transactional(rollbackFor = Exception.class)
    public List<QuotationColumnAttr> initQuotationColumnAttr(List<QuotationColumn> quotationColumns, List<QuotationTplDtl> defaultQuotationTplDtls) {
        // Builds the full cross product of rows and columns, with no check for attributes that
        // already exist. Each attribute is seeded from its column through the
        // QuotationColumnAttr(QuotationColumn) constructor and tied to its row by
        // templateDetailId. Example: 2 rows and 3 columns give 6 attributes.
        List<QuotationColumnAttr> quotationColumnAttrAddList = new ArrayList<>();
        defaultQuotationTplDtls.forEach(quotationTplDtl -> quotationColumns.forEach(quotationColumn -> {
            // The tenant is taken from the logged-in user, not from the row, and it is written
            // onto the caller's column objects, so the columns passed in come back changed.
            quotationColumn.setTenantId(DetailsHelper.getUserDetails().getTenantId());
            QuotationColumnAttr quotationColumnAttr = new QuotationColumnAttr(quotationColumn);
            quotationColumnAttr.setTemplateDetailId(quotationTplDtl.getTemplateDetailId());
            quotationColumnAttrAddList.add(quotationColumnAttr);
        }));
        // Returns what the batch insert returns, so processQuotationColumnCmptAndAttr can group
        // the new attributes straight away without another query.
        return quotationColumnAttrRepository.batchInsertSelective(quotationColumnAttrAddList);

    }

    @Override
    @Transactional(rollbackFor = Exception.class)
    public void saveOrUpdateQuotationColumn(QuotationColumn quotationColumn) {
        // A null id decides insert versus update. On insert, components are created after the
        // column so they can carry its new id.
        if (null == quotationColumn.getQuotationColumnId()) {
            //若为新增报价列则插入该列和该列对应的组件
            quotationColumnRepository.insertSelective(quotationColumn);
            self().saveQuotationColumnCmpt(quotationColumn);
        } else {
            //若修改则修改该列且判断组件类型是否有变更，如果有则先删除旧组件，插入新组件
            QuotationColumn quotationColumnParam = quotationColumnRepository.selectByPrimaryKey(quotationColumn.getQuotationColumnId());
            // Components are rebuilt only when the component type has changed. The old set,
            // matched by column id, tenant and template, is deleted first and then the set for the
            // new type is inserted, so a column never holds components of two types. If the type
            // is unchanged, the existing components stay as they are.
            if (!quotationColumnParam.getComponentType().equals(quotationColumn.getComponentType())) {
                quotationColumnCmptRepository.delete(new QuotationColumnCmpt(quotationColumn.getQuotationColumnId(), quotationColumn.getTenantId(), quotationColumn.getTemplateId()));
                self().saveQuotationColumnCmpt(quotationColumn);
            }
            // The column row itself is updated in both cases, after any component swap, inside the
            // same transaction.
            quotationColumnRepository.updateByPrimaryKey(quotationColumn);
        }
    }

    /**
     * 保存应答报价组件
     *
     * @param quotationColumn 报价列
     */
    @Override
    @Transactional(rollbackFor = Exception.class)
    public void saveQuotationColumnCmpt(QuotationColumn quotationColumn) {
        // Fails fast with IllegalArgumentException when no component type is set, because the type
        // is the only key for looking up which component records to create.
        Assert.notNull(quotationColumn.getComponentType(), "组件不能为空");
        // selectComponentAttr returns the component set defined for the type. Each record is
        // stamped with this column's template, tenant and id and then inserted, so one call adds
        // as many rows as the type defines; saveOrUpdateQuotationColumn deletes the old set before
        // calling it again.
        List<QuotationColumnCmpt> quotationColumnCmpts = quotationColumnCmptRepository.selectComponentAttr(quotationColumn.getComponentType());
        quotationColumnCmpts.forEach(quotationColumnCmpt -> {
            quotationColumnCmpt.setTemplateId(quotationColumn.getTemplateId());
            quotationColumnCmpt.setTenantId(quotationColumn.getTenantId());
            quotationColumnCmpt.setQuotationColumnId(quotationColumn.getQuotationColumnId());

        });
        quotationColumnCmptRepository.batchInsertSelective(quotationColumnCmpts);
    }

    /**
     * 查询模板动态报价
     *
     * @param organizationId 租户ID
     * @param templateId     模板ID
     * @return {@link Page}
     */
    @Override
    public Page<QuotationTplDtl> getDynamicQuotationTplDtl(Long organizationId, Long templateId, PageRequest pageRequest) {
        // Pages all rows of the template as returned by selectByTemplateId, whether enabled or
        // not. The columns are the template's enabled ones and are not paged.
        Page<QuotationTplDtl> quotationTplDtlPage = PageHelper.doPage(pageRequest, () -> quotationTplDtlRepository.selectByTemplateId(organizationId, templateId));
        List<QuotationColumn> quotationColumns = quotationColumnRepository.selectEnabledQuotationColumnByTemplateId(organizationId, templateId);
        List<QuotationTplDtl> quotationTplDtlPageContent = quotationTplDtlPage.getContent();
        // Flag YES counts disabled children too, so a parent is marked as having children even
        // when all of them are disabled; the supplier view passes NO instead.
        generateChildFlag(organizationId, templateId, quotationTplDtlPageContent, BaseConstants.Flag.YES);
        // Attaches the column list to the rows of this page only. It also creates any missing
        // attribute records, so this read can write to the database.
        self().processQuotationColumnCmptAndAttr(organizationId, templateId, quotationTplDtlPageContent, quotationColumns);
        quotationTplDtlPage.setContent(quotationTplDtlPageContent);
        return quotationTplDtlPage;
    }

    /**
     * 设置父节点的childFlag属性
     * @param quotationTplDtlList 父节点列表
     * @param queryAllFlag        否:只查询已启用的子节点
     */
    private void generateChildFlag(Long organizationId, Long templateId, List<QuotationTplDtl> quotationTplDtlList, Integer queryAllFlag) {
        // An empty page returns early, which also keeps an empty list out of the IN condition
        // below.
        if(CollectionUtils.isEmpty(quotationTplDtlList)) {
            return;
        }
        List<Long> parentIds = quotationTplDtlList
                .stream()
                .map(QuotationTplDtl::getTemplateDetailId)
                .collect(Collectors.toList());
        // One query fetches the children of every row on the page at once, scoped by tenant and
        // template, instead of one query per parent.
        Sqls sqls = Sqls.custom()
                .andEqualTo("tenantId", organizationId)
                .andEqualTo("templateId", templateId)
                .andIn("parentDetailId", parentIds);
        if(BaseConstants.Flag.NO.equals(queryAllFlag)) {
            sqls.andEqualTo("enabledFlag", BaseConstants.Flag.YES);
        }
        List<QuotationTplDtl> quotationTplDtls = quotationTplDtlRepository.selectByCondition(
                Condition.builder(QuotationTplDtl.class)
                        .andWhere(
                                sqls
                        )
                        .orderBy("lineSequence")
                        .build()
        );
        // Grouping by parentDetailId lets each parent look up its children in the map, and a
        // parent with no entry gets childFlag NO. Example: page rows 11 and 12 with children found
        // only under 11 give 11 → YES and 12 → NO. Only whether children exist is recorded; the
        // children are not attached, and the lineSequence order has no effect on the flag.
        Map<Long, List<QuotationTplDtl>> childMap = quotationTplDtls
                .stream()
                .collect(Collectors.groupingBy(QuotationTplDtl::getParentDetailId));
        for(QuotationTplDtl quotationTplDtl : quotationTplDtlList) {
            List<QuotationTplDtl> child = childMap.get(quotationTplDtl.getTemplateDetailId());
            if(CollectionUtils.isEmpty(child)) {
                quotationTplDtl.setChildFlag(BaseConstants.Flag.NO);
                continue;
            }
            quotationTplDtl.setChildFlag(BaseConstants.Flag.YES);
        }
    }

    /**
     * 供应商查询询价单个供应商报价明细动态报价行
     *
     * @param quotationDetailQueryDTO        报价明细查詢检索条件
     * @param pageRequest              页面请求
     * @return {@link Page}
     */
    @Override
    public Page<SupQuotationDetail> getSupplierDynamicQuotationTplDtl(QuotationDetailQueryDTO quotationDetailQueryDTO, PageRequest pageRequest) {
        // Pages only the top-level supplier detail rows (parentDetailId =
        // SupQuotationDetail.ROOT_ID) of one quotation header and line item. Rows whose
        // supQuoTemplateFlag is YES are left out.
        Page<SupQuotationDetail> supQuotationDetailPage = PageHelper.doPage(pageRequest, () -> supQuotationDetailRepository.selectByCondition(
                Condition.builder(SupQuotationDetail.class)
                        .andWhere(Sqls.custom()
                                .andEqualTo("rfxLineItemId", quotationDetailQueryDTO.getRfxLineItemId())
                                .andEqualTo("sourceFrom", quotationDetailQueryDTO.getSourceFrom())
                                .andEqualTo("sourceHeaderId", quotationDetailQueryDTO.getRfxHeaderId())
                                .andEqualTo("rfxLineItemId", quotationDetailQueryDTO.getRfxLineItemId())
                                .andEqualTo("quotationHeaderId", quotationDetailQueryDTO.getQuotationHeaderId())
                                .andEqualTo("parentDetailId", SupQuotationDetail.ROOT_ID)
                                .andNotEqualTo("supQuoTemplateFlag", BaseConstants.Flag.YES)
                        )
                        .build()
        ));
        List<SupQuotationDetail> supQuotationDetailList = supQuotationDetailPage.getContent();
        // Processed with checkFlag NO: columns and LOV meanings are filled in, but no
        // required-column or attachment check runs, since this is a read.
        processSupQuotationDetail(supQuotationDetailList, BaseConstants.Flag.NO);
        // Every root starts with childFlag NO and is switched to YES below only when children are
        // found for it.
        for(SupQuotationDetail supQuotationDetail : supQuotationDetailList) {
            supQuotationDetail.setChildFlag(BaseConstants.Flag.NO);
        }
        List<Long> parentIds = supQuotationDetailList
                .stream()
                .map(SupQuotationDetail::getSupQuotationDetailId)
                .collect(Collectors.toList());
        // The child query runs only when the page has rows, which avoids an empty IN list. It
        // loads one level of children for all roots at once, using the same filters as the roots.
        if(CollectionUtils.isNotEmpty(parentIds)) {
            List<SupQuotationDetail> supQuotationDetailSubList = supQuotationDetailRepository.selectByCondition(
                    Condition.builder(SupQuotationDetail.class)
                            .andWhere(Sqls.custom()
                                    .andEqualTo("rfxLineItemId", quotationDetailQueryDTO.getRfxLineItemId())
                                    .andEqualTo("sourceFrom", quotationDetailQueryDTO.getSourceFrom())
                                    .andEqualTo("sourceHeaderId", quotationDetailQueryDTO.getRfxHeaderId())
                                    .andEqualTo("rfxLineItemId", quotationDetailQueryDTO.getRfxLineItemId())
                                    .andEqualTo("quotationHeaderId", quotationDetailQueryDTO.getQuotationHeaderId())
                                    .andIn("parentDetailId", parentIds)
                                    .andNotEqualTo("supQuoTemplateFlag", BaseConstants.Flag.YES)
                            )
                            .build()
            );
            processSupQuotationDetail(supQuotationDetailSubList, BaseConstants.Flag.NO);
            // Children are grouped by parentDetailId and attached in full to their root, with
            // their own columns already filled; grandchildren are not loaded here.
            Map<Long, List<SupQuotationDetail>> subMap = supQuotationDetailSubList
                    .stream()
                    .collect(Collectors.groupingBy(SupQuotationDetail::getParentDetailId));
            for(SupQuotationDetail supQuotationDetail : supQuotationDetailList) {
                List<SupQuotationDetail> supQuotationDetails = subMap.get(supQuotationDetail.getSupQuotationDetailId());
                if(CollectionUtils.isNotEmpty(supQuotationDetails)) {
                    supQuotationDetail.setChildren(supQuotationDetails);
                    supQuotationDetail.setChildFlag(BaseConstants.Flag.YES);
                }
            }
        }
        // The same page object is returned; its content holds the root entities that were changed
        // in place above.
        return supQuotationDetailPage;
    }

    /**
     * 供应商对询价提交的动态表格行数据进行处理，包括校验上传附件，列的Lov
     *
     * @param supQuotationDetailList 报价行信息
     * @param checkFlag              校验标识：是:需要校验必填列及附件; 否:不需要校验
     */
    @Override
    @Transactional(rollbackFor = Exception.class)
    public void processSupQuotationDetail(List<SupQuotationDetail> supQuotationDetailList, Integer checkFlag) {
        // Empty or null input returns before any query. checkFlag must be non-null, since equals
        // is called on it below.
        if (CollectionUtils.isEmpty(supQuotationDetailList)) {
            return;
        }
        //获取所有的详细行Id
        List<Long> supQuotationDetailIds = supQuotationDetailList.stream().map(SupQuotationDetail::getSupQuotationDetailId).collect(Collectors.toList());
        List<QuotationColumn> lovProcessColumn = new ArrayList<>();
        // One query fetches the column values for all given rows. Each returned QuotationColumn
        // carries the supQuotationDetailId it belongs to, which
        // processSupplierQuotationColumnCmptAndAttr later uses to group them.
        List<QuotationColumn> quotationColumnList = supQuoColumnAttrRepository.selectAttrBySupQuotationDetailIds(supQuotationDetailIds);

        // The checks run only for YES, as passed by validQuotationDetailForSubmit; reads pass NO
        // and skip this whole block.
        if (checkFlag.equals(BaseConstants.Flag.YES)) {
            if (CollectionUtils.isNotEmpty(quotationColumnList)) {
                //检查属性列是否必填
                quotationColumnList.forEach(QuotationColumn::checkoutQuotationColumns);
            }
            //获取所有的报价单行是否需要上传附件
            List<SupQuotationDetail> supQuotationDetails = supQuotationDetailList.stream()
                    .filter(supQuotationDetail -> BaseConstants.Flag.YES.equals(supQuotationDetail.getSupQuoTemplateFlag()))
                    .collect(Collectors.toList());
            //单独判断每一个报价单上传附件是否有问题
            for(SupQuotationDetail supQuotationDetail : supQuotationDetails) {
                // Attachment checks apply only to rows whose supQuoTemplateFlag is YES. The first
                // value returned by selectUuidNeedFlag decides whether an attachment is needed,
                // and an empty result means none is.
                List<Integer> needFlag = supQuotationDetailRepository.selectUuidNeedFlag(supQuotationDetail);
                if (!CollectionUtils.isEmpty(needFlag)) {
                    if (BaseConstants.Flag.YES.equals(needFlag.get(0))) {
                        // A needed attachment must have a UUID, or an IllegalArgumentException is
                        // thrown. The file service must also report it as existing: the map must
                        // be non-null, non-empty and contain no false. Any other answer throws
                        // CommonException, so a null body and an unknown UUID both fail the
                        // submit.
                        Assert.notNull(supQuotationDetail.getQuoDetailAttachmentUuid(),"error.quotation_detail.necessary_attachment.failed");
                        List<String> quoDetailAttachmentUuid = Collections.singletonList(supQuotationDetail.getQuoDetailAttachmentUuid());
                        Map<String, Boolean> stringBooleanMap = hfleRemoteService.checkUuids(supQuotationDetail.getTenantId(), quoDetailAttachmentUuid).getBody();
                        if (stringBooleanMap != null && !stringBooleanMap.isEmpty() && !stringBooleanMap.values().contains(false)) {
                            continue;
                        }
                        throw new CommonException("error.quotation_detail.necessary_attachment.failed");
                    }
                }
            }
        }
        // Every column's meaning starts as its raw value, so non-LOV columns show the value
        // itself. Only LOV columns that have a non-blank value are queued for lookup.
        for (QuotationColumn quotationColumn : quotationColumnList) {
            quotationColumn.setSupQuotationColumnValueMeaning(quotationColumn.getSupQuotationColumnValue());
            if (StringUtils.isNotBlank(quotationColumn.getLovCode()) && StringUtils.isNotBlank(quotationColumn.getSupQuotationColumnValue())) {
                lovProcessColumn.add(quotationColumn);
            }
        }

        // Checked after the loop but before any LOV or component work: with no column links there
        // is nothing to attach, and the rows are returned untouched. Past this point, rows with
        // supQuoTemplateFlag YES are left out of the final attach step, so they only ever get the
        // attachment check.
        if (CollectionUtils.isEmpty(quotationColumnList)) {
            return;
        }
        // The handler runs over all columns before the per-column lookups below, so those lookups
        // are the last to set supQuotationColumnValueMeaning.
        lovValueHandle.process(null, quotationColumnList);
        // For each queued column, the LOV's values are loaded for the current user's tenant and
        // mapped from value to meaning, and a stored value missing from the LOV leaves the meaning
        // null. Collectors.toMap throws IllegalStateException if the LOV lists the same value
        // twice. The LOV is fetched once per column, even when several columns share a code.
        for (QuotationColumn quotationColumn : lovProcessColumn) {
            List<LovValueDTO> lovValueDTOS = defaultLovAdapter.queryLovValue(quotationColumn.getLovCode(), DetailsHelper.getUserDetails().getTenantId());
            Map<String, String> lovMap = lovValueDTOS.stream().collect(Collectors.toMap(e -> e.getValue(), e -> e.getMeaning()));
            quotationColumn.setSupQuotationColumnValueMeaning(lovMap.get(quotationColumn.getSupQuotationColumnValue()));
        }

        //给供应商的报价详情Id设置列的属性
        self().processSupplierQuotationColumnCmptAndAttr(supQuotationDetailList.stream()
                .filter(supQuotationDetail -> !BaseConstants.Flag.YES.equals(supQuotationDetail.getSupQuoTemplateFlag()))
                .collect(Collectors.toList()), quotationColumnList, checkFlag);
    }


    /**
     * 处理报价明细动态报价列组件属性值
     *
     * @param organizationId                         组织ID
     * @param templateId                             模板ID
     * @param quotationTplDtlPageContent             报价行
     * @param quotationColumns                       报价列
     */
    @Override
    public void processQuotationColumnCmptAndAttr(Long organizationId, Long templateId, List<QuotationTplDtl> quotationTplDtlPageContent, List<QuotationColumn> quotationColumns) {
        // Returns without writing when there are no rows or no columns, so rows of a template
        // without columns get no quotationColumns set.
        if (CollectionUtils.isEmpty(quotationTplDtlPageContent)) {
            return;
        }
        //若该模板未查看到模板列则返回
        if (CollectionUtils.isEmpty(quotationColumns)) {
            return;
        }
        // 获取全部动态列属性值
        List<QuotationColumnAttr> quotationColumnAttrsParam = quotationColumnAttrRepository.selectQuotationColumnAttrByTemplateId(organizationId, templateId);
        // When the template has no attribute records at all, they are created for the given rows
        // and used directly. When some already exist, only the missing row/column pairs are added
        // by the loop below.
        if (CollectionUtils.isEmpty(quotationColumnAttrsParam)) {
            //初始化报价模板行默认列属性值
            quotationColumnAttrsParam = initQuotationColumnAttr(quotationColumns, quotationTplDtlPageContent);
        }
        // Attributes are grouped by getGroupType, and the loop looks them up with the key
        // templateDetailId + "_" + quotationColumnId. For example, row 15 and column 7 give
        // "15_7", so an attribute is found only when its group type has that form.
        Map<String, List<QuotationColumnAttr>> quotationColumnAttrGroupByDetailId = quotationColumnAttrsParam.stream().collect(Collectors.groupingBy(QuotationColumnAttr::getGroupType));
        // 获取模板下所有报价组件
        List<QuotationColumnCmpt> quotationColumnCmptParam = quotationColumnCmptRepository.selectComponentByTemplateId(organizationId, templateId);
        // Components for every column of the template are loaded once and grouped by column id, so
        // every row reuses the same component lists.
        Map<Long, List<QuotationColumnCmpt>> quotationColumnCmptGroupByColumnId = quotationColumnCmptParam.stream().collect(Collectors.groupingBy(QuotationColumnCmpt::getQuotationColumnId));
        List<QuotationColumnAttr> quotationColumnAttrAddList = new ArrayList<>();
        //给报价行详情设置列的属性
        for (QuotationTplDtl quotationTplDtlEntryValue : quotationTplDtlPageContent) {
            Long quotationTplDtlId = quotationTplDtlEntryValue.getTemplateDetailId();
            List<QuotationColumn> columnForQuotationDetail = new ArrayList<>();
            for (QuotationColumn quotationColumnParam : quotationColumns) {
                // Each row gets its own QuotationColumn objects from CommonConvertor.beanConvert,
                // and the per-row value is set on those, not on the entries of quotationColumns.
                QuotationColumn copyQuotationColumn = CommonConvertor.beanConvert(QuotationColumn.class, quotationColumnParam);
                Long quotationColumnId = copyQuotationColumn.getQuotationColumnId();
                // The default value is REQUIRED or NOT_REQUIRED, taken from requiredFlag. It is
                // kept only when no stored attribute exists for this row and column.
                copyQuotationColumn.setQuotationColumnValue(BaseConstants.Flag.YES.equals(copyQuotationColumn.getRequiredFlag()) ? "REQUIRED" : "NOT_REQUIRED");

                List<QuotationColumnAttr> quotationColumnAttrs = quotationColumnAttrGroupByDetailId.get(quotationTplDtlId.toString() + "_" + quotationColumnId.toString());
                // A missing pair becomes a new attribute seeded from the converted column, so it
                // stores the REQUIRED/NOT_REQUIRED default. When several stored attributes share a
                // key, the last one in the list sets the value.
                if (CollectionUtils.isEmpty(quotationColumnAttrs)) {
                    QuotationColumnAttr quotationColumnAttr = new QuotationColumnAttr(copyQuotationColumn);
                    quotationColumnAttr.setTemplateDetailId(quotationTplDtlId);
                    quotationColumnAttrAddList.add(quotationColumnAttr);
                } else {
                    quotationColumnAttrs.forEach(quotationColumnAttr -> copyQuotationColumn.setQuotationColumnValue(quotationColumnAttr.getQuotationColumnValue()));
                }

                // Components are set only when the column has some; otherwise
                // setQuotationColumnCmpts is not called for this column.
                List<QuotationColumnCmpt> quotationColumnCmpts = quotationColumnCmptGroupByColumnId.get(quotationColumnId);
                if (CollectionUtils.isNotEmpty(quotationColumnCmpts)) {
                    copyQuotationColumn.setQuotationColumnCmpts(quotationColumnCmpts);
                }
                columnForQuotationDetail.add(copyQuotationColumn);
            }
            // The LOV handler runs once per row over that row's column list, before the list is
            // attached to the row.
            lovValueHandle.process(null, columnForQuotationDetail);
            quotationTplDtlEntryValue.setQuotationColumns(columnForQuotationDetail);
        }
        // Missing attributes collected across all rows are inserted in one batch at the end, so
        // later reads find them; the batch runs even when nothing is missing. The method has no
        // @Transactional of its own, so it runs in the caller's transaction when there is one.
        quotationColumnAttrRepository.batchInsertSelective(quotationColumnAttrAddList);
    }

    /**
     * 供应商同步该询价单模板的列
     *
     * @param supQuotationDetails 供应商报价行
     */
    @Override
    @Transactional(rollbackFor = Exception.class)
    public void initSupplierQuotationColumnAttr(List<SupQuotationDetail> supQuotationDetails) {
        // The first detail row supplies the template and tenant for the whole list, so all rows
        // passed in must share one template.
        if (CollectionUtils.isEmpty(supQuotationDetails)) {
            return;
        }
        SupQuotationDetail supQuotationDetail = supQuotationDetails.get(0);
        Long templateId = supQuotationDetail.getTemplateId();
        Long tenantId = supQuotationDetail.getTenantId();
        //根据模板Id查询出所有的模板列，转给供应商
        List<QuotationColumn> enabledQuotationColumns = quotationColumnRepository.selectEnabledQuotationColumnByTemplateId(tenantId, templateId);
        //查询出所有已启用的模板详细行
        List<QuotationTplDtl> enabledQuotationTplDtls = quotationTplDtlRepository.selectEnabledByTemplateId(tenantId, templateId);
        List<SupQuoColumnAttr> quoColumnAttrs = new ArrayList<>();
        //按配置编码对供应商报价详情分组
        Map<String, List<SupQuotationDetail>> collect = supQuotationDetails.stream().collect(Collectors.groupingBy(SupQuotationDetail::getConfigCode));
        //设置模板行的关联关系
        for (QuotationTplDtl enabledQuotationTplDtl : enabledQuotationTplDtls) {
            //此处需要根据当前模板行能找到对应的供应商报价详情
            List<SupQuotationDetail> supQuotationDetails1 = collect.get(enabledQuotationTplDtl.getConfigCode());
            for (QuotationColumn enabledQuotationColumn : enabledQuotationColumns) {
                SupQuoColumnAttr supQuoColumnAttr = new SupQuoColumnAttr();
                supQuoColumnAttr.setTenantId(tenantId);
                supQuoColumnAttr.setSupQuotationDetailId(supQuotationDetails1.get(0).getSupQuotationDetailId());
                supQuoColumnAttr.setQuotationColumnId(enabledQuotationColumn.getQuotationColumnId());
                supQuoColumnAttr.setQuotationDetailId(enabledQuotationTplDtl.getTemplateDetailId());
                quoColumnAttrs.add(supQuoColumnAttr);
            }
        }
        supQuoColumnAttrRepository.batchInsertSelective(quoColumnAttrs);
    }


    /**
     * 给供应商报价详细行属性列设置组件和属性值
     *
     * @param supQuotationDetailList       供应商报价行项目
     * @param supQuoColumnAttrList         供应商报价行属性列
     */
    @Override
    public void processSupplierQuotationColumnCmptAndAttr(List<SupQuotationDetail> supQuotationDetailList, List<QuotationColumn> supQuoColumnAttrList, Integer checkFlag) {
        // Returns early when there are no rows or no columns. checkFlag may be null here, because
        // it is only ever the argument of equals.
        if (CollectionUtils.isEmpty(supQuotationDetailList)) {
            return;
        }
        if (CollectionUtils.isEmpty(supQuoColumnAttrList)) {
            return;
        }
        //按照报价列查询供应商属性的组件
        List<Long> quotationColumnIds = supQuoColumnAttrList.stream().map(QuotationColumn::getQuotationColumnId).collect(Collectors.toList());
        // Components for all column ids are fetched in one query and set on every column entry. An
        // entry whose column has no components gets null, not an empty list.
        List<QuotationColumnCmpt> quotationColumnCmptParam = quotationColumnCmptRepository.selectComponentByQuotationColumnIds(quotationColumnIds);
        Map<Long, List<QuotationColumnCmpt>> quotationColumnCmptMap = quotationColumnCmptParam.stream().collect(Collectors.groupingBy(QuotationColumnCmpt::getQuotationColumnId));
        for (QuotationColumn quotationColumn : supQuoColumnAttrList) {
            List<QuotationColumnCmpt> quotationColumnCmpts = quotationColumnCmptMap.get(quotationColumn.getQuotationColumnId());
            quotationColumn.setQuotationColumnCmpts(quotationColumnCmpts);
        }
        //根据供应商属性列的报价详情ID分组合并
        Map<Long, List<QuotationColumn>> supQuoColumnAtrMap = supQuoColumnAttrList.stream().collect(Collectors.groupingBy(QuotationColumn::getSupQuotationDetailId));
        // Columns are grouped by the supQuotationDetailId they were loaded for, so each row
        // receives exactly the column entries linked to it. Rows with no links are skipped and
        // keep their quotationColumns unchanged.
        for (SupQuotationDetail supQuotationDetail : supQuotationDetailList) {
            List<QuotationColumn> quoColumnAttrs = supQuoColumnAtrMap.get(supQuotationDetail.getSupQuotationDetailId());
            if (CollectionUtils.isEmpty(quoColumnAttrs)) {
                continue;
            }
            //设置报价详情的创建标识
            quoColumnAttrs.forEach(quotationColumn -> quotationColumn.setCreateFlag(supQuotationDetail.getCreateFlag()));
            supQuotationDetail.setQuotationColumns(quoColumnAttrs);
            // On submit, the attachment rule is read from the row's first column only, and a
            // missing UUID then throws IllegalArgumentException; this check does not call the file
            // service.
            if (BaseConstants.Flag.YES.equals(checkFlag)) {
                if (BaseConstants.Flag.YES.equals(quoColumnAttrs.get(0).getAttachmentNeedFlag())) {
                    Assert.notNull(supQuotationDetail.getQuoDetailAttachmentUuid(), "error.quotation_detail.necessary_attachment.failed");
                }
            }
        }
    }


    /**
     * Runs at most once per quotation line: when the supplier has no detail rows for the line yet,
     * the enabled rows of the line item's quotation template are copied onto it (tree relinked to
     * the new ids) and linked to the template's columns, after the template's default columns have
     * been synced. A line without a template is left as it is.
     */
    @Override
    @Transactional(rollbackFor = Exception.class)
    public void syncSupplierDefaultColumn(Long quotationLineId, String sourceFrom) {
        // 报价行所属的寻源单、报价头及物料行；报价行不存在则无需同步
        SupQuotationDetail line = new SupQuotationDetail();
        if ("BID".equals(sourceFrom)) {
            BidQuotationLine bidLine = bidQuotationLineRepository.selectByPrimaryKey(quotationLineId);
            BidQuotationHeader bidQuotationHeader = bidLine == null ? null : bidQuotationHeaderRepository.selectByPrimaryKey(bidLine.getQuotationHeaderId());
            if (bidQuotationHeader == null) {
                return;
            }
            line.setQueryPara(bidQuotationHeader.getTenantId(), bidLine.getBidLineItemId(), quotationLineId, bidLine.getQuotationHeaderId(), bidQuotationHeader.getBidHeaderId(), sourceFrom);
        } else {
            RfxQuotationLine rfxLine = rfxQuotationLineRepository.selectByPrimaryKey(quotationLineId);
            if (rfxLine == null) {
                return;
            }
            line.setQueryPara(rfxLine.getTenantId(), rfxLine.getRfxLineItemId(), quotationLineId, rfxLine.getQuotationHeaderId(), rfxLine.getRfxHeaderId(), sourceFrom);
        }
        QuotationTemplate quotationTemplate = quotationDetailRepository.selectQuotationTemplate(new QuotationDetail(line.getSourceHeaderId(), line.getRfxLineItemId(), sourceFrom));
        // 已有供应商报价明细或无报价模板则无需同步
        if (quotationTemplate == null || supQuotationDetailRepository.selectCount(line) > 0) {
            return;
        }
        self().syncDefaultColumn(quotationTemplate);
        List<SupQuotationDetail> supQuotationDetails = CommonConvertor.listConvertor(SupQuotationDetail.class,
                quotationTplDtlRepository.selectEnabledByTemplateId(quotationTemplate.getTenantId(), quotationTemplate.getTemplateId()));
        supQuotationDetails.forEach(detail -> {
            detail.setQuotationTemplateFlag(BaseConstants.Flag.NO);
            detail.setQueryPara(line.getTenantId(), line.getRfxLineItemId(), quotationLineId, line.getQuotationHeaderId(), line.getSourceHeaderId(), sourceFrom);
        });
        supQuotationDetailService.generateParentAndLevelPath(supQuotationDetailRepository.batchInsertSelective(supQuotationDetails));
        self().initSupplierQuotationColumnAttr(supQuotationDetails);
    }

    /**
     * 获取初始动态报价行(供应商端)
     *
     * @param tenantId               租户ID
     * @param templateId           模板ID
     * @param pageRequest           页面请求
     * @return {@link Page}
     */
    @Override
    public Page<SupQuotationDetail> getDefaultDynamicQuotationTplDtl(Long tenantId, Long templateId, PageRequest pageRequest) {
        //查询模板行的所有数据
        Page<QuotationTplDtl> dynamicQuotationTplDtl = getEnabledDynamicQuotationTplDtl(tenantId, templateId, pageRequest);
        // content is the page of enabled root rows, with childFlag and columns already set by
        // getEnabledDynamicQuotationTplDtl. The rows are converted to SupQuotationDetail for the
        // supplier view.
        List<QuotationTplDtl> content = dynamicQuotationTplDtl.getContent();
        List<Long> parentIds = content.stream().map(QuotationTplDtl::getTemplateDetailId).collect(Collectors.toList());
        List<SupQuotationDetail> supQuotationDetailList = CommonConvertor.listConvertor(SupQuotationDetail.class, content);
        // Children are loaded only when the page has rows. One query gets the enabled children of
        // all page roots, ordered by lineSequence, and they get their columns the same way as the
        // roots, which can insert missing attributes.
        if (CollectionUtils.isNotEmpty(parentIds)) {
            //查询子节点
            List<QuotationTplDtl> quotationTplDtls = quotationTplDtlRepository.selectByCondition(
                    Condition.builder(QuotationTplDtl.class)
                            .andWhere(
                                    Sqls.custom()
                                            .andEqualTo("tenantId", tenantId)
                                            .andEqualTo("enabledFlag", BaseConstants.Flag.YES)
                                            .andIn("parentDetailId", parentIds)
                            )
                            .orderBy("lineSequence")
                            .build()
            );
            //获取模板列
            List<QuotationColumn> quotationColumns = quotationColumnRepository.selectEnabledQuotationColumnByTemplateId(tenantId, templateId);
            //将模板行跟模板列关联起来
            self().processQuotationColumnCmptAndAttr(tenantId, templateId, quotationTplDtls, quotationColumns);
            List<SupQuotationDetail> supQuotationDetailSubList = CommonConvertor.listConvertor(SupQuotationDetail.class, quotationTplDtls);
            Map<Long, List<SupQuotationDetail>> subListMap = supQuotationDetailSubList.stream().collect(Collectors.groupingBy(SupQuotationDetail::getParentDetailId));
            //将子节点放进去
            for (SupQuotationDetail supQuotationDetail : supQuotationDetailList) {
                // Each root gets the list of converted children whose parentDetailId matches its
                // templateDetailId, or null when it has none.
                List<SupQuotationDetail> supQuotationDetails = subListMap.get(supQuotationDetail.getTemplateDetailId());
                supQuotationDetail.setChildren(supQuotationDetails);
            }
        }
        // A new Page is built around the converted list, keeping number, size and total from the
        // original page, so the paging metadata still counts root rows only.
        return new Page<>(supQuotationDetailList, new PageInfo(dynamicQuotationTplDtl.getNumber(), dynamicQuotationTplDtl.getSize()), dynamicQuotationTplDtl.getTotalElements());

    }


    /**
     * 供应商获取已启用模板动态报价行
     *
     * @param organizationId 组织ID
     * @param templateId     模板ID
     * @return {@link Page}
     */
    private Page<QuotationTplDtl> getEnabledDynamicQuotationTplDtl(Long organizationId, Long templateId, PageRequest pageRequest) {
        // Pages enabled root rows (parentDetailId = QuotationTplDtl.ROOT_ID) in lineSequence
        // order; unlike getDynamicQuotationTplDtl, disabled rows are hidden.
        Page<QuotationTplDtl> quotationTplDtlPage = PageHelper.doPage(
                pageRequest,
                () -> quotationTplDtlRepository.selectByCondition(
                        Condition.builder(QuotationTplDtl.class)
                        .andWhere(
                                Sqls.custom()
                                        .andEqualTo("templateId", templateId)
                                        .andEqualTo("tenantId", organizationId)
                                        .andEqualTo("enabledFlag", BaseConstants.Flag.YES)
                                        .andEqualTo("parentDetailId", QuotationTplDtl.ROOT_ID)
                        )
                        .orderBy("lineSequence")
                        .build())
        );
        List<QuotationColumn> quotationColumns = quotationColumnRepository.selectEnabledQuotationColumnByTemplateId(organizationId, templateId);
        List<QuotationTplDtl> quotationTplDtlPageContent = quotationTplDtlPage.getContent();
        // Flag NO counts only enabled children, which matches what the supplier later sees when
        // expanding a row.
        generateChildFlag(organizationId, templateId, quotationTplDtlPageContent, BaseConstants.Flag.NO);
        self().processQuotationColumnCmptAndAttr(organizationId, templateId, quotationTplDtlPageContent, quotationColumns);
        quotationTplDtlPage.setContent(quotationTplDtlPageContent);
        return quotationTplDtlPage;
    }

    /**
     * 批量获取已启用的子节点
     *
     * @param tenantId  租户Id
     * @param templateId 模板Id
     * @param parentId  父节点Id
     * @return {@link List < SupQuotationDetail >}
     */
    @Override
    public List<SupQuotationDetail> getDefaultDynamicQuotationTplDtlByParentId(Long tenantId, Long templateId, Long parentId) {
        //查询子节点
        List<QuotationTplDtl> quotationTplDtls = quotationTplDtlRepository.selectByCondition(
                Condition.builder(QuotationTplDtl.class)
                        .andWhere(
                                Sqls.custom()
                                        .andEqualTo("tenantId", tenantId)
                                        .andEqualTo("templateId", templateId)
                                        .andEqualTo("enabledFlag", BaseConstants.Flag.YES)
                                        .andEqualTo("parentDetailId", parentId)
                        )
                        .build()
        );
        //获取模板列
        List<QuotationColumn> quotationColumns = quotationColumnRepository.selectEnabledQuotationColumnByTemplateId(tenantId, templateId);
        //将模板行跟模板列关联起来
        self().processQuotationColumnCmptAndAttr(tenantId, templateId, quotationTplDtls, quotationColumns);
        // The enabled children of a single parent are loaded without ordering and get their
        // columns attached, which can insert missing attributes, before conversion. The children's
        // own childFlag is not set here.
        return CommonConvertor.listConvertor(SupQuotationDetail.class, quotationTplDtls);
    }

    /**
     * 通过父节点获取供应商报价明细数据
     *
     * @param quotationDetailQueryDTO        报价明细查詢检索条件
     * @return {@link List < SupQuotationDetail >}
     */
    @Override
    public List<SupQuotationDetail> getSupplierDynamicQuotationTplDtlByParentId(QuotationDetailQueryDTO quotationDetailQueryDTO) {
        // Uses the same filters as the paged root query, but for the children of
        // quotationDetailQueryDTO.getParentId(). They are returned in full, with no paging and no
        // childFlag.
        List<SupQuotationDetail> supQuotationDetails = supQuotationDetailRepository.selectByCondition(
                Condition.builder(SupQuotationDetail.class)
                        .andWhere(Sqls.custom()
                                .andEqualTo("rfxLineItemId",  quotationDetailQueryDTO.getRfxLineItemId())
                                .andEqualTo("sourceFrom",  quotationDetailQueryDTO.getSourceFrom())
                                .andEqualTo("sourceHeaderId",  quotationDetailQueryDTO.getRfxHeaderId())
                                .andEqualTo("rfxLineItemId",  quotationDetailQueryDTO.getRfxLineItemId())
                                .andEqualTo("quotationHeaderId",  quotationDetailQueryDTO.getQuotationHeaderId())
                                .andEqualTo("parentDetailId", quotationDetailQueryDTO.getParentId())
                                .andNotEqualTo("supQuoTemplateFlag", BaseConstants.Flag.YES)
                        ).build()
        );
        //给供应商报价行详细行填充属性列数据
        processSupQuotationDetail(supQuotationDetails, BaseConstants.Flag.NO);
        return supQuotationDetails;
    }

    /**
     * 复制报价列及其属性
     *
     * @param tenantId      租户ID
     * @param oldTemplateId 旧模板ID
     * @param newTemplateId 新模板ID
     */
    @Override
    public void copyQuotationColumnAndAttr(Long tenantId, Long oldTemplateId, Long newTemplateId) {
        // Copies every column of the old template, enabled or not, together with its attributes
        // and components, into the new template.
        List<QuotationColumn> oldQuotationColumns = quotationColumnRepository.select(new QuotationColumn(tenantId, oldTemplateId));
        List<QuotationColumnCmpt> newQuotationColumnCmpts = new ArrayList<>();
        List<QuotationColumnAttr> quotationColumnAttrAddList = new ArrayList<>();
        // 获取旧的报价行
        List<QuotationTplDtl> oldQuotationTplDtlList = quotationTplDtlRepository.selectByTemplateId(tenantId, oldTemplateId);
        // 获取新的报价行
        List<QuotationTplDtl> newQuotationTplDtlList = quotationTplDtlRepository.selectByTemplateId(tenantId, newTemplateId);
        // 获取旧的属性列
        List<QuotationColumnAttr> quotationColumnAttrs = quotationColumnAttrRepository.selectQuotationColumnAttrByTemplateId(tenantId, oldTemplateId);
        // 通过模板行id分组
        Map<Long, List<QuotationColumnAttr>> quotationColumnAttrMap = quotationColumnAttrs.stream().collect(Collectors.groupingBy(QuotationColumnAttr::getTemplateDetailId));
        for (QuotationColumn oldQuotationColumn : oldQuotationColumns) {
            //1.复制报价列
            QuotationColumn newQuotationColumn = new QuotationColumn();
            // Version and id are left out so the insert creates a fresh row. Each column is
            // inserted on its own because its new id is needed for the attributes and components
            // copied after it.
            BeanUtils.copyProperties(oldQuotationColumn, newQuotationColumn, "objectVersionNumber", "quotationColumnId");
            newQuotationColumn.setTemplateId(newTemplateId);
            quotationColumnRepository.insertSelective(newQuotationColumn);
            // 3.复制属性列
            for (int i = 0; i < oldQuotationTplDtlList.size(); i++) {
                // Old and new template rows are paired by position in selectByTemplateId order.
                // The new template must therefore list at least as many rows, in the same order; a
                // shorter list makes get(i) throw IndexOutOfBoundsException.
                QuotationTplDtl oldQuotationTplDtl = oldQuotationTplDtlList.get(i);
                QuotationTplDtl newQuotationTplDtl = newQuotationTplDtlList.get(i);
                List<QuotationColumnAttr> oldQuotationColumnAttrsParam = quotationColumnAttrMap.get(oldQuotationTplDtl.getTemplateDetailId());
                // 该报价行没有属性列时跳过
                if (CollectionUtils.isEmpty(oldQuotationColumnAttrsParam)) {
                    continue;
                }
                for (QuotationColumnAttr oldQuotationColumnAttr : oldQuotationColumnAttrsParam) {
                    // Only attributes of the column being copied are taken. The old attribute
                    // objects themselves are re-pointed (id cleared, new template, row and column)
                    // and queued for insert.
                    if (oldQuotationColumn.getQuotationColumnId().equals(oldQuotationColumnAttr.getQuotationColumnId())) {
                        oldQuotationColumnAttr.setQuotationColumnAttrId(null);
                        oldQuotationColumnAttr.setTemplateId(newTemplateId);
                        oldQuotationColumnAttr.setTemplateDetailId(newQuotationTplDtl.getTemplateDetailId());
                        oldQuotationColumnAttr.setQuotationColumnId(newQuotationColumn.getQuotationColumnId());
                        quotationColumnAttrAddList.add(oldQuotationColumnAttr);
                    }
                }
            }
            // 2.复制应答报价组件
            List<QuotationColumnCmpt> oldQuotationColumnCmpts = quotationColumnCmptRepository.select(new QuotationColumnCmpt(oldQuotationColumn.getQuotationColumnId(), tenantId, oldTemplateId));
            // Components are copied without version and id and re-pointed to the new template and
            // column. They are collected and inserted together after the loop.
            for (QuotationColumnCmpt oldQuotationColumnCmpt : oldQuotationColumnCmpts) {
                QuotationColumnCmpt newQuotationColumnCmpt = new QuotationColumnCmpt();
                BeanUtils.copyProperties(oldQuotationColumnCmpt, newQuotationColumnCmpt, "objectVersionNumber", "quotationColumnCmptId");
                newQuotationColumnCmpt.setTemplateId(newTemplateId);
                newQuotationColumnCmpt.setQuotationColumnId(newQuotationColumn.getQuotationColumnId());
                newQuotationColumnCmpts.add(newQuotationColumnCmpt);
            }
        }
        quotationColumnCmptRepository.batchInsertSelective(newQuotationColumnCmpts);
        // Attributes are inserted only when some were collected, whereas the component batch above
        // runs even when it is empty.
        if (CollectionUtils.isNotEmpty(quotationColumnAttrAddList)) {
            quotationColumnAttrRepository.batchInsertSelective(quotationColumnAttrAddList);
        }
    }

    /**
     * 动态报价报价明细提交时数据处理
     *
     * @param quotationDetailQueryDTO        报价明细查詢检索条件
     */
    @Override
    @Transactional(rollbackFor = Exception.class)
    public void validQuotationDetailForSubmit(QuotationDetailQueryDTO quotationDetailQueryDTO) {
        // The probe holds only source, RFX header, tenant and quotation header, so every effective
        // detail row of the quotation is checked, not one line item. Processing with YES runs
        // checkoutQuotationColumns and the attachment checks, and the first failure throws and
        // rolls back the transaction.
        SupQuotationDetail supQuotationDetail = new SupQuotationDetail();
        supQuotationDetail.setSourceFrom(quotationDetailQueryDTO.getSourceFrom());
        supQuotationDetail.setSourceHeaderId(quotationDetailQueryDTO.getRfxHeaderId());
        supQuotationDetail.setTenantId(quotationDetailQueryDTO.getTenantId());
        supQuotationDetail.setQuotationHeaderId(quotationDetailQueryDTO.getQuotationHeaderId());

        //查询有效的报价详情数据
        List<SupQuotationDetail> supQuotationDetails = supQuotationDetailRepository.selectEffectiveSupQuotationDetails(supQuotationDetail);

        //调用处理报价单详情信息的接口
        processSupQuotationDetail(supQuotationDetails, BaseConstants.Flag.YES);
    }

    /**
     * Builds the three unsaved columns that every template gets on first sync. Quantity (sequence
     * 10) and Price (sequence 20) are required InputNumber columns, Remark (sequence 900) is an
     * optional Input column, and all three are enabled.
     */
    private List<QuotationColumn> getDefaultColumn(Long tenantId, Long templateId) {
        QuotationColumn quantity = new QuotationColumn(tenantId, templateId);
        quantity.setColumnCode("Quantity");
        quantity.setColumnName("数量");
        quantity.setColumnSequence(10L);
        quantity.setComponentType("InputNumber");
        quantity.setComponentDescription("数值");
        quantity.setEnabledFlag(BaseConstants.Flag.YES);
        quantity.setRequiredFlag(BaseConstants.Flag.YES);

        QuotationColumn price = new QuotationColumn(tenantId, templateId);
        price.setColumnCode("Price");
        price.setColumnName("单价");
        price.setColumnSequence(20L);
        price.setComponentType("InputNumber");
        price.setComponentDescription("数值");
        price.setEnabledFlag(BaseConstants.Flag.YES);
        price.setRequiredFlag(BaseConstants.Flag.YES);

        QuotationColumn remark = new QuotationColumn(tenantId, templateId);
        remark.setColumnCode("Remark");
        remark.setColumnName("备注");
        remark.setColumnSequence(900L);
        remark.setComponentType("Input");
        remark.setComponentDescription("文本");
        remark.setEnabledFlag(BaseConstants.Flag.YES);
        remark.setRequiredFlag(BaseConstants.Flag.NO);
        // The list is an anonymous ArrayList subclass holding the columns in sequence order;
        // syncDefaultColumn passes it straight to batchInsertSelective.
        return new ArrayList<QuotationColumn>(){{
           add(quantity);
           add(price);
           add(remark);
        }};
    }
}
