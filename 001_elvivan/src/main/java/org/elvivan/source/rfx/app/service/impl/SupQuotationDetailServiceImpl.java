/*
 * Reads, saves and deletes the supplier-side detail rows of a quotation line, and the column
 * values of each row, which are stored as SupQuoColumnAttr records. The rows form a tree held by
 * parentDetailId and by a dot-separated levelPath of row ids. Listing falls back to the quotation
 * template's rows when the supplier has none stored yet, and merges in the rows the supplier
 * added. Saving picks an RFX or BID path from the first row's sourceFrom, checks the source
 * document, then runs a shared routine that flattens the tree, validates required columns, inserts
 * new rows to obtain ids, derives levelPath and writes column values. Deleting first expands the
 * given ids to their whole subtree.
 */
package org.elvivan.source.rfx.app.service.impl;

import com.google.common.base.Joiner;

import io.choerodon.core.exception.CommonException;
import io.choerodon.mybatis.pagehelper.domain.PageRequest;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

import org.apache.commons.collections4.CollectionUtils;
import org.apache.commons.lang3.StringUtils;
import org.hzero.core.base.BaseConstants;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;
import org.springframework.util.Assert;
import org.springframework.util.ObjectUtils;
import org.elvivan.source.bid.domain.entity.BidHeader;
import org.elvivan.source.bid.domain.entity.BidQuotationHeader;
import org.elvivan.source.bid.domain.entity.BidQuotationLine;
import org.elvivan.source.bid.domain.repository.BidHeaderRepository;
import org.elvivan.source.bid.domain.repository.BidQuotationHeaderRepository;
import org.elvivan.source.bid.domain.repository.BidQuotationLineRepository;
import org.elvivan.source.rfx.api.dto.QuotationDetailDTO;
import org.elvivan.source.rfx.api.dto.SupQuotationDetailFullDTO;
import org.elvivan.source.rfx.api.dto.QuotationDetailQueryDTO;
import org.elvivan.source.rfx.app.service.QuotationDetailService;
import org.elvivan.source.rfx.app.service.SupQuotationDetailService;
import org.elvivan.source.rfx.domain.entity.QuotationTemplate;
import org.elvivan.source.rfx.domain.entity.QuotationTplDtl;
import org.elvivan.source.rfx.domain.entity.RfxHeader;
import org.elvivan.source.rfx.domain.entity.RfxQuotationLine;
import org.elvivan.source.rfx.domain.entity.SupQuotationDetail;
import org.elvivan.source.rfx.domain.repository.QuotationDetailRepository;
import org.elvivan.source.rfx.domain.repository.RfxHeaderRepository;
import org.elvivan.source.rfx.domain.repository.RfxQuotationLineRepository;
import org.elvivan.source.rfx.domain.repository.SupQuotationDetailRepository;
import org.elvivan.source.rfx.infra.mapper.SupQuotationDetailMapper;
import org.elvivan.source.share.app.service.SourceTemplateService;
import org.elvivan.source.share.domain.entity.QuotationColumn;
import org.elvivan.source.share.domain.entity.SourceTemplate;
import org.elvivan.source.share.domain.entity.SupQuoColumnAttr;
import org.elvivan.source.share.domain.repository.SupQuoColumnAttrRepository;
import org.elvivan.source.share.domain.service.IQuotationColumnDomainService;
import org.elvivan.source.share.infra.convertor.CommonConvertor;

@Service
public class SupQuotationDetailServiceImpl implements SupQuotationDetailService {

    @Autowired
    private SupQuotationDetailRepository supQuotationDetailRepository;
    @Autowired
    private SupQuotationDetailMapper supQuotationDetailMapper;
    @Autowired
    private RfxQuotationLineRepository rfxQuotationLineRepository;
    @Autowired
    private RfxHeaderRepository rfxHeaderRepository;
    @Autowired
    private SourceTemplateService sourceTemplateService;
    @Autowired
    private QuotationDetailRepository quotationDetailRepository;
    @Autowired
    private BidHeaderRepository bidHeaderRepository;
    @Autowired
    private BidQuotationLineRepository bidQuotationLineRepository;
    @Autowired
    private BidQuotationHeaderRepository bidQuotationHeaderRepository;
    @Autowired
    private QuotationDetailService quotationDetailService;
    @Autowired
    private SupQuoColumnAttrRepository supQuoColumnAttrRepository;
    @Autowired
    private IQuotationColumnDomainService quotationColumnDomainService;

    /**
     * Returns the supplier's stored rows plus the rows from selectCreateDetails. When no stored
     * rows exist, the answer is built from the template rows found by quotationDetailRepository
     * instead, with the created rows first and the template rows after them. When there is no
     * template either, an empty list is returned.
     */
    @Override
    @Transactional(rollbackFor = Exception.class)
    public List<SupQuotationDetail> list(SupQuotationDetail supQuotationDetail) {
        List<SupQuotationDetail> result = this.listSupQuotationDetails(supQuotationDetail);
        List<SupQuotationDetail> createDetails = this.supQuotationDetailMapper.selectCreateDetails(supQuotationDetail);
        if (CollectionUtils.isEmpty(result)) {
            List<SupQuotationDetail> supQuotationDetails = new ArrayList<>();
            List<QuotationDetailDTO> quotationDetailDTOS = quotationDetailRepository.selectByQuotationDetailId(supQuotationDetail);
            if (CollectionUtils.isEmpty(quotationDetailDTOS)) {
                return Collections.emptyList();
            } else {
                // The first template row seeds the initial parameters of every created row in this
                // fallback case.
                QuotationDetailDTO quotationDetailDTO = quotationDetailDTOS.get(0);
                List<SupQuotationDetail> templateDetails = CommonConvertor.listConvertor(SupQuotationDetail.class, quotationDetailDTOS);
                SupQuotationDetail resultSupQuotationDetail = templateDetails.get(0);
                if (CollectionUtils.isNotEmpty(createDetails)) {
                    createDetails.forEach(c -> c.setInitPara(quotationDetailDTO));
                    supQuotationDetails.addAll(createDetails);
                    // 设置父节点的附件uuid
                    resultSupQuotationDetail.setQuoDetailAttachmentUuid(createDetails.get(0).getQuoDetailAttachmentUuid());
                }
                supQuotationDetails.addAll(templateDetails);
            }
            // initQuotationDetailLineNum is not run in this fallback branch, so line numbers are
            // only computed when stored rows exist.
            return supQuotationDetails;
        }
        if (CollectionUtils.isNotEmpty(createDetails)) {
            result.addAll(createDetails);
            // result was non-empty before the append, so get(0) is still an original stored row,
            // not a created one. Its converted values become the initial parameters of every
            // created row.
            QuotationDetailDTO quotationDetailDTO = CommonConvertor.beanConvert(QuotationDetailDTO.class, result.get(0));
            createDetails.forEach(supQuotationDetail2 -> {
                supQuotationDetail2.setInitPara(quotationDetailDTO);
            });
        }

        // 计算序列号
        supQuotationDetail.initQuotationDetailLineNum(result);
        return result;
    }

    /**
     * Writes only the attachment uuid of the row named by supQuotationDetailId, and only if that
     * row exists, then saves the submitted rows. A null or empty DTO stops at once, and an empty
     * row list stops after at most the attachment update.
     */
    @Override
    @Transactional(rollbackFor = Exception.class)
    public void saveOrUpdateSupQuotationDetail(Long id, Long organizationId, SupQuotationDetailFullDTO supQuotationDetailFullDTO) {
        if (ObjectUtils.isEmpty(supQuotationDetailFullDTO)) {
            return;
        }
        Long supQuotationDetailId = supQuotationDetailFullDTO.getSupQuotationDetailId();
        if (null != supQuotationDetailId) {
            SupQuotationDetail supQuotationDetail1 = supQuotationDetailRepository.selectByPrimaryKey(supQuotationDetailId);
            if (!ObjectUtils.isEmpty(supQuotationDetail1)) {
                supQuotationDetail1.setQuoDetailAttachmentUuid(supQuotationDetailFullDTO.getQuoDetailAttachmentUuid());
                supQuotationDetailRepository.updateOptional(supQuotationDetail1, "quoDetailAttachmentUuid");
            }
        }
        List<SupQuotationDetail> supQuotationDetailList = supQuotationDetailFullDTO.getSupQuotationDetailList();
        if (CollectionUtils.isEmpty(supQuotationDetailList)) {
            return;
        }
        HashSet<String> checkStringCodes = new HashSet();
        List<Long> rfxHeaderIds = new ArrayList<>();
        List<Long> bidIds = new ArrayList<>();

        // 判断编码是否重复
        supQuotationDetailList.forEach(supQuotationDetail -> {
            // Codes are compared only across the top-level rows, before nested children are
            // flattened, and blank codes are ignored. Example: codes A, B, A fail on the third row
            // with code A, because HashSet.add returns false for a value already present.
            if (StringUtils.isNotBlank(supQuotationDetail.getConfigCode()) && !checkStringCodes.add(supQuotationDetail.getConfigCode())) {
                throw new CommonException("error.quotation.tpl.dtl.config_code.repeat", supQuotationDetail.getConfigCode());
            }
        });
        // Every row in one call is treated as having the first row's source. A sourceFrom other
        // than RFX or BID saves no rows.
        if ("RFX".equals(supQuotationDetailList.get(0).getSourceFrom())) {
            saveOrUpdateRfxQuotationDetails(supQuotationDetailList);
        }
        if ("BID".equals(supQuotationDetailList.get(0).getSourceFrom())) {
            saveOrUpdateBidQuotationDetails(supQuotationDetailList);
        }
    }

    /**
     * Loads the bid header from the first row's sourceHeaderId and runs the deadline and bid
     * status checks before any row is written. It then saves using the header's tenant id.
     */
    public void saveOrUpdateBidQuotationDetails(List<SupQuotationDetail> supQuotationDetailList) {
        BidHeader bidHeader = bidHeaderRepository.selectByPrimaryKey(supQuotationDetailList.get(0).getSourceHeaderId());
        // 校验报价截止时间
        bidHeader.checkQuotationDate();
        bidHeader.checkBidStatus();
        processSaveOrUpdateSupQuotationDetail(supQuotationDetailList, bidHeader.getTenantId());
    }

    /**
     * Mutates the caller's list by appending every nested descendant to it, so the list afterwards
     * holds the whole flattened tree.
     */
    public void processSaveOrUpdateSupQuotationDetail(List<SupQuotationDetail> supQuotationDetailList, Long tenantId) {
        List<SupQuoColumnAttr> updateList = new ArrayList<>();
        List<SupQuotationDetail> addSupQuotationDetails = new ArrayList<>();
        List<SupQuotationDetail> updateSupQuotationDetails = new ArrayList<>();
        List<SupQuotationDetail> children = new ArrayList<>();
        //没有父id时设置为根节点id，并汇总子节点
        for (SupQuotationDetail supQuotationDetail : supQuotationDetailList) {
            if (supQuotationDetail.getParentDetailId() == null) {
                supQuotationDetail.setParentDetailId(SupQuotationDetail.ROOT_ID);
            }
            if (supQuotationDetail.getChildren() != null) {
                children.addAll(supQuotationDetail.getChildren());
            }
        }
        // An index loop is used because the list grows while it is walked. Each child's own
        // children are appended at the end, so every descendant is reached level by level, and a
        // parent always sits earlier in the flattened list than its children.
        for (int i = 0; i < children.size(); i++) {
            if (children.get(i).getChildren() != null) {
                children.addAll(children.get(i).getChildren());
            }
        }
        supQuotationDetailList.addAll(children);
        // Validation covers the whole flattened tree before any write, so one missing required
        // value rejects the entire save.
        validationRequiredValue(supQuotationDetailList);
        for (SupQuotationDetail supQuotationDetail : supQuotationDetailList) {
            supQuotationDetail.setTenantId(tenantId);
            supQuotationDetail.setInsertOrUpdatePara();
            // A row without an id is new and goes to the insert batch. A row with an id is
            // updated, and its column values are collected for update as submitted.
            if (supQuotationDetail.getSupQuotationDetailId() == null) {
                // 新增的明细行不是模板头行
                supQuotationDetail.setSupQuoTemplateFlag(BaseConstants.Flag.NO);
                addSupQuotationDetails.add(supQuotationDetail);
            } else {
                updateSupQuotationDetails.add(supQuotationDetail);
                // 修改列属性值
                List<SupQuoColumnAttr> supQuoColumnAttrs = CommonConvertor.listConvertor(SupQuoColumnAttr.class, supQuotationDetail.getQuotationColumns());
                updateList.addAll(supQuoColumnAttrs);
            }
        }
        if (CollectionUtils.isNotEmpty(addSupQuotationDetails)) {
            // Ids exist only after this insert, so parent links and levelPath are derived
            // afterwards and written back by a second update below.
            List<SupQuotationDetail> supQuotationDetailListParam = supQuotationDetailRepository.batchInsertSelective(addSupQuotationDetails);
            // 新增父行的子行挂到父行下
            addSupQuotationDetails.stream().filter(d -> d.getChildren() != null)
                    .forEach(d -> d.getChildren().forEach(child -> child.setParentDetailId(d.getSupQuotationDetailId())));
            //生成levelPath
            for (SupQuotationDetail supQuotationDetail : addSupQuotationDetails) {
                // Example: a new top-level row given id 101 gets levelPath 101, and its new child
                // given id 102 gets 101.102.
                if (QuotationTplDtl.ROOT_ID.equals(supQuotationDetail.getParentDetailId())) {
                    supQuotationDetail.setLevelPath(supQuotationDetail.getSupQuotationDetailId().toString());
                } else {
                    Long parentId = supQuotationDetail.getParentDetailId();
                    // Parents come earlier in the flattened list, so a new parent already has its
                    // levelPath when its children are reached. A parent outside this batch is read
                    // from the repository, and if it has no levelPath the bare parent id is used
                    // as the prefix.
                    SupQuotationDetail parent = parentId == null ? null : addSupQuotationDetails.stream()
                            .filter(d -> parentId.equals(d.getSupQuotationDetailId()) && d.getLevelPath() != null)
                            .findFirst()
                            .orElseGet(() -> supQuotationDetailRepository.selectByPrimaryKey(parentId));
                    String parentPath = parent == null || StringUtils.isBlank(parent.getLevelPath()) ? String.valueOf(parentId) : parent.getLevelPath();
                    supQuotationDetail.setLevelPath(parentPath + "." + supQuotationDetail.getSupQuotationDetailId());
                }
            }
            // Only levelPath and parentDetailId are written here, since the other columns were
            // just inserted.
            supQuotationDetailRepository.batchUpdateOptional(addSupQuotationDetails, "levelPath", "parentDetailId");

            // 写入列属性
            // 汇总列属性
            List<SupQuoColumnAttr> addList = new ArrayList<>();
            // Column values of new rows are taken from the list returned by the insert. Each value
            // is stamped with its row's new id and tenant id before insertion.
            for (SupQuotationDetail quotationDetail : supQuotationDetailListParam) {
                List<QuotationColumn> quotationColumns = quotationDetail.getQuotationColumns();
                List<SupQuoColumnAttr> supQuoColumnAttrs = CommonConvertor.listConvertor(SupQuoColumnAttr.class, quotationColumns);
                for (SupQuoColumnAttr supQuoColumnAttr : supQuoColumnAttrs) {
                    supQuoColumnAttr.setSupQuotationDetailId(quotationDetail.getSupQuotationDetailId());
                    supQuoColumnAttr.setTenantId(quotationDetail.getTenantId());
                    addList.add(supQuoColumnAttr);
                }
            }
            supQuoColumnAttrRepository.batchInsertSelective(addList);
        }
        if (CollectionUtils.isNotEmpty(updateSupQuotationDetails)) {
            // Existing rows have only these listed columns rewritten, and their column values only
            // supQuotationColumnValue. The tree links and levelPath of existing rows stay as
            // stored.
            supQuotationDetailRepository.batchUpdateOptional(updateSupQuotationDetails,
                    "configQuantity",
                    "configUnitPrice",
                    "remark",
                    "configCost",
                    "configCode",
                    "configName",
                    "lineSequence",
                    "quoDetailAttachmentUuid");
            supQuoColumnAttrRepository.batchUpdateOptional(updateList, "supQuotationColumnValue");
        }
    }

    /**
     * 校验必填字段是否有值
     *
     * @param supQuotationDetailList
     */
    private void validationRequiredValue(List<SupQuotationDetail> supQuotationDetailList) {
        for (SupQuotationDetail supQuotationDetail : supQuotationDetailList) {
            List<QuotationColumn> quotationColumns = supQuotationDetail.getQuotationColumns();
            if (CollectionUtils.isNotEmpty(quotationColumns)) {
                for (QuotationColumn quotationColumn : quotationColumns) {
                    // A column whose quotationColumnValue is REQUIRED must carry a non-blank
                    // supplier value. Rows with no columns pass.
                    if ("REQUIRED".equals(quotationColumn.getQuotationColumnValue())
                            && StringUtils.isBlank(quotationColumn.getSupQuotationColumnValue())) {
                        throw new CommonException("error.quotation_detail.necessary_field.failed");
                    }
                }
            }
        }
    }


    /**
     * Loads the RFX header from the first row's sourceHeaderId, along with its source template. It
     * checks the first row's quotation line against the template's continuous quotation flag, then
     * saves using the header's tenant id.
     */
    public void saveOrUpdateRfxQuotationDetails(List<SupQuotationDetail> supQuotationDetailList) {
        RfxHeader rfxHeader = rfxHeaderRepository.selectByPrimaryKey(supQuotationDetailList.get(0).getSourceHeaderId());
        SourceTemplate sourceTemplate = sourceTemplateService.selectByPrimaryKey(rfxHeader.getTemplateId());
        // 如果可连续报价 验证报价物料行状态
        Integer continuousQuotationFlag = sourceTemplate.getContinuousQuotationFlag();
        this.checkQuotationStatus(continuousQuotationFlag, supQuotationDetailList.get(0).getQuotationLineId());
        processSaveOrUpdateSupQuotationDetail(supQuotationDetailList, rfxHeader.getTenantId());
    }

    /**
     * Flag 0 forbids requoting a line that is SUBMITTED and not abandoned, flag 1 allows it, and
     * any other value throws. A null flag fails while unboxing in the switch, before default is
     * reached.
     */
    public void checkQuotationStatus(Integer continuousQuotationFlag, Long quotationLineId) {
        // 校验供商报价物料行状态
        RfxQuotationLine rfxQuotationLine = rfxQuotationLineRepository.selectByPrimaryKey(quotationLineId);
        String quotationLineStatus = rfxQuotationLine.getQuotationLineStatus();
        switch (continuousQuotationFlag) {
            case 0:
                // 不可连续报价
                if ("SUBMITTED".equals(quotationLineStatus) && BaseConstants.Flag.NO.equals(rfxQuotationLine.getAbandonedFlag())) {
                    throw new CommonException("continuous.quotation.of.material.line.in.quoted.state");
                }
                break;
            case 1:
                // 1 可连续报价
                break;
            default:
                throw new CommonException("continuous.quotation.flag.error");
        }
    }


    /**
     * Deletes supplier-created rows together with all their descendants and their column values.
     */
    @Override
    @Transactional(rollbackFor = Exception.class)
    public void batchDelete(Long sourceHeaderId, Long quotationLineId, List<Long> supQuotationDetailIdList) {
        //处理子节点
        supQuotationDetailIdList = supQuotationDetailRepository.queryDetailTreeListIdByParentIds(supQuotationDetailIdList);
        // The expanded ids are joined into one comma string for selectByIds. For example, ids 5
        // and 7 become 5,7.
        String supQuotationDetailIds = Joiner.on(",").join(supQuotationDetailIdList);
        List<SupQuotationDetail> supQuotationDetailList = supQuotationDetailRepository.selectByIds(supQuotationDetailIds);
        // Spring's Assert throws IllegalArgumentException when no rows are found or when any row's
        // createFlag is not YES. So nothing is deleted unless every row in the subtree was created
        // by the supplier.
        Assert.notEmpty(supQuotationDetailList, "error.data_not_exists");
        supQuotationDetailList.forEach(supQuotationDetail -> {
            Assert.isTrue(BaseConstants.Flag.YES.equals(supQuotationDetail.getCreateFlag()), "error.sup_quotation_detail");
        });
        // Only the RFX source has its line status checked before deleting. The check uses the
        // header id and line id passed in, not values read from the rows.
        if ("RFX".equals(supQuotationDetailList.get(0).getSourceFrom())) {
            RfxHeader rfxHeader = rfxHeaderRepository.selectByPrimaryKey(sourceHeaderId);
            SourceTemplate sourceTemplate = sourceTemplateService.selectByPrimaryKey(rfxHeader.getTemplateId());
            // 如果可连续报价 验证报价物料行状态
            Integer continuousQuotationFlag = sourceTemplate.getContinuousQuotationFlag();
            this.checkQuotationStatus(continuousQuotationFlag, quotationLineId);
        }

        // 删除物料明细
        supQuotationDetailRepository.batchDeleteByPrimaryKey(supQuotationDetailList);
        // 删除列属性
        List<QuotationColumn> quotationColumns = supQuoColumnAttrRepository.selectAttrBySupQuotationDetailIds(supQuotationDetailIdList);
        // Column values are looked up by the expanded id list, so the descendants' values are
        // removed too. Finding none is not an error.
        if(CollectionUtils.isEmpty(quotationColumns)){
            return;
        }
        List<SupQuoColumnAttr> supQuoColumnAttrList = CommonConvertor.listConvertor(SupQuoColumnAttr.class,quotationColumns);
        supQuoColumnAttrRepository.batchDeleteByPrimaryKey(supQuoColumnAttrList);
    }

    /**
     * 查询供应商报价详细信息
     *
     * @param supQuotationDetail
     */
    @Override
    public List<SupQuotationDetail> listSupQuotationDetails(SupQuotationDetail supQuotationDetail) {
        return supQuotationDetailMapper.list(supQuotationDetail);
    }

    /**
     * Builds a query row from the four arguments and lists it through the mapper. The result is
     * passed to processSupQuotationDetail with flag NO before it is returned.
     */
    @Override
    public List<SupQuotationDetail> listSupQuotationDetails(Long tenant, Long quotationHeaderId, String sourceForm, Long sourceHeaderId) {
        SupQuotationDetail supQuotationDetail = new SupQuotationDetail();
        supQuotationDetail.setTenantId(tenant);
        supQuotationDetail.setQuotationHeaderId(quotationHeaderId);
        supQuotationDetail.setSourceFrom(sourceForm);
        supQuotationDetail.setSourceHeaderId(sourceHeaderId);
        List<SupQuotationDetail> supQuotationDetailList = this.listSupQuotationDetails(supQuotationDetail);

        quotationColumnDomainService.processSupQuotationDetail(supQuotationDetailList, BaseConstants.Flag.NO);
        return supQuotationDetailList;
    }

    /**
     * Resolves the quotation line id and source header id for one item of a quotation header, then
     * lists the template details for them. Returns null when no source header can be found.
     */
    @Override
    public QuotationTemplate listSupQuotationDetail(SupQuotationDetail supQuotationDetail, PageRequest pageRequest) {
        // 报价头下该物料行的报价行及其寻源单，按其报价模板查询供应商报价明细
        QuotationDetailQueryDTO queryDTO = new QuotationDetailQueryDTO();
        queryDTO.setTenantId(supQuotationDetail.getTenantId());
        queryDTO.setQuotationHeaderId(supQuotationDetail.getQuotationHeaderId());
        queryDTO.setRfxLineItemId(supQuotationDetail.getRfxLineItemId());
        queryDTO.setSourceFrom(supQuotationDetail.getSourceFrom());
        // For BID, the line is matched by bidLineItemId, and only the first match is used. The bid
        // header id comes from the bid quotation header and is stored in the query's rfxHeaderId
        // field.
        if ("BID".equals(supQuotationDetail.getSourceFrom())) {
            BidQuotationLine bidQuotationLine = new BidQuotationLine();
            bidQuotationLine.setQuotationHeaderId(supQuotationDetail.getQuotationHeaderId());
            bidQuotationLine.setBidLineItemId(supQuotationDetail.getRfxLineItemId());
            bidQuotationLineRepository.select(bidQuotationLine).stream().findFirst().ifPresent(line -> queryDTO.setQuotationLineId(line.getQuotationLineId()));
            BidQuotationHeader bidQuotationHeader = bidQuotationHeaderRepository.selectByPrimaryKey(supQuotationDetail.getQuotationHeaderId());
            queryDTO.setRfxHeaderId(bidQuotationHeader == null ? null : bidQuotationHeader.getBidHeaderId());
        } else {
            // For RFX, both ids come from the first matching RFX quotation line, so no match
            // leaves the header id null.
            RfxQuotationLine rfxQuotationLine = new RfxQuotationLine();
            rfxQuotationLine.setQuotationHeaderId(supQuotationDetail.getQuotationHeaderId());
            rfxQuotationLine.setRfxLineItemId(supQuotationDetail.getRfxLineItemId());
            rfxQuotationLineRepository.select(rfxQuotationLine).stream().findFirst().ifPresent(line -> {
                queryDTO.setQuotationLineId(line.getQuotationLineId());
                queryDTO.setRfxHeaderId(line.getRfxHeaderId());
            });
        }
        return queryDTO.getRfxHeaderId() == null ? null : quotationDetailService.listQuotationTemplateDetails(queryDTO, pageRequest);
    }

    /**
     * Links rows copied from a template into a tree. Roots get their own id as levelPath, and each
     * child gets its parent's new id plus a path extended by its own id. Afterwards only those two
     * columns are saved.
     */
    @Override
    @Transactional(rollbackFor = Exception.class)
    public void generateParentAndLevelPath(List<SupQuotationDetail> supQuotationDetails) {
        //如果没有条件直接返回
        if (CollectionUtils.isEmpty(supQuotationDetails) || supQuotationDetails.stream().filter(e -> e.getParentDetailId() != null).collect(Collectors.toList()).size() == 0) {
            return;
        }
        //筛选根节点
        List<SupQuotationDetail> roots = supQuotationDetails.stream().filter(e -> QuotationTplDtl.ROOT_ID.equals(e.getParentDetailId())).collect(Collectors.toList());
        //生成levelPath
        for (SupQuotationDetail quotationDetail : roots) {
            if (QuotationTplDtl.ROOT_ID.equals(quotationDetail.getParentDetailId())) {
                quotationDetail.setLevelPath(quotationDetail.getSupQuotationDetailId().toString());
            }
        }
        // Children are grouped by their current parentDetailId but looked up by the parent's
        // templateDetailId, so on entry a child's parentDetailId must hold its parent's template
        // detail id. Every row needs a non-null parentDetailId, since Collectors.groupingBy
        // rejects null keys. The map is built before any link is rewritten, so the rewrites do not
        // change the lookups.
        Map<Long, List<SupQuotationDetail>> childMap = supQuotationDetails.stream().collect(Collectors.groupingBy(SupQuotationDetail::getParentDetailId));
        this.generateParentAndLevelPath(roots, childMap);
        //仅更新levelPath跟parentId字段
        supQuotationDetailRepository.batchUpdateOptional(supQuotationDetails, "parentDetailId", "levelPath");
    }

    /**
     * Walks the tree depth-first, one level per call. Each child gets the parent's levelPath plus
     * its own id, and the parent's supQuotationDetailId as its link. Example: root template detail
     * 10, saved as row 200, has path 200, so a child with parentDetailId 10 saved as row 201
     * becomes path 200.201 with parentDetailId 200.
     */
    private void generateParentAndLevelPath(List<SupQuotationDetail> parents, Map<Long, List<SupQuotationDetail>> childMap) {
        //没有父节点时结束递归
        if (org.apache.commons.collections.CollectionUtils.isEmpty(parents)) {
            return;
        }
        for (SupQuotationDetail parent : parents) {
            List<SupQuotationDetail> childDetails = childMap.get(parent.getTemplateDetailId());
            if (org.apache.commons.collections.CollectionUtils.isEmpty(childDetails)) {
                continue;
            }
            for (SupQuotationDetail childDetail : childDetails) {
                childDetail.setLevelPath(parent.getLevelPath() + "." + childDetail.getSupQuotationDetailId());
                childDetail.setParentDetailId(parent.getSupQuotationDetailId());
            }
            generateParentAndLevelPath(childDetails, childMap);
        }

    }
}
