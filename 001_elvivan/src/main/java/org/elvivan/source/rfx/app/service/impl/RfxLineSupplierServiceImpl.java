/*
 * Manages the supplier rows of an RFX header through RfxLineSupplierRepository and keeps each
 * supplier's item assignments in step with them. The create paths insert supplier rows and then
 * build the supplier-item relations: createOrUpdateLineSupplier, createOrUpdateLineItem,
 * getSupExpirAttachment and createLineSupplierFromProject. Deletion removes a supplier's relations
 * before its row. createOrUpdateLineSupplierSingle pushes one supplier's allotted ratio and remark
 * down onto its quotation lines. listRfxLineSupplierReceiver merges remote supplier users with the
 * stored contact fields into message receivers. The transactional methods undo all of a call's
 * writes when it fails.
 */
package org.elvivan.source.rfx.app.service.impl;

import io.choerodon.core.domain.Page;
import io.choerodon.core.exception.CommonException;
import io.choerodon.mybatis.pagehelper.domain.PageRequest;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

import org.apache.commons.collections.CollectionUtils;
import org.hzero.boot.message.entity.Receiver;
import org.hzero.core.base.BaseConstants;
import org.hzero.mybatis.domian.Condition;
import org.hzero.mybatis.util.Sqls;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.http.HttpStatus;
import org.springframework.http.ResponseEntity;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;
import org.elvivan.source.rfx.api.dto.CompanyDTO;
import org.elvivan.source.rfx.api.dto.RfxLineSupplierDTO;
import org.elvivan.source.rfx.app.service.RfxItemSupAssignService;
import org.elvivan.source.rfx.app.service.RfxLineItemService;
import org.elvivan.source.rfx.app.service.RfxLineSupplierService;
import org.elvivan.source.rfx.domain.entity.RfxHeader;
import org.elvivan.source.rfx.domain.entity.RfxLineItem;
import org.elvivan.source.rfx.domain.entity.RfxLineSupplier;
import org.elvivan.source.rfx.domain.entity.RfxQuotationLine;
import org.elvivan.source.rfx.domain.repository.CommonQueryRepository;
import org.elvivan.source.rfx.domain.repository.RfxLineSupplierRepository;
import org.elvivan.source.rfx.domain.repository.RfxQuotationLineRepository;
import org.elvivan.source.rfx.domain.service.IRfxLineSupplierDomainService;
import org.elvivan.source.share.api.dto.InvestgAttachmentsDto;
import org.elvivan.source.share.api.dto.SourceLineSupplierDTO;
import org.elvivan.source.share.api.dto.SourceLineSupplierQueryDTO;
import org.elvivan.source.share.api.dto.SourceProjectDTO;
import org.elvivan.source.share.domain.entity.ProjectLineSupplier;
import org.elvivan.source.share.domain.repository.ProjectLineSupplierRepository;
import org.elvivan.source.share.infra.convertor.CommonConvertor;
import org.elvivan.source.share.infra.feign.SpfmRemoteService;
import org.elvivan.source.share.infra.feign.SsmlRemoteService;

/**
 * <p>
 * 采购需求行供应商应用服务默认实现
 * </p>
 */
@Service
public class RfxLineSupplierServiceImpl implements RfxLineSupplierService {

    @Autowired
    private RfxLineSupplierRepository rfxLineSupplierRepository;
    @Autowired
    private RfxItemSupAssignService rfxItemSupAssignService;
    @Autowired
    private RfxLineItemService rfxLineItemService;
    @Autowired
    private CommonQueryRepository commonQueryRepository;
    @Autowired
    private IRfxLineSupplierDomainService rfxLineSupplierDomainService;
    @Autowired
    private SsmlRemoteService ssmlRemoteService;
    @Autowired
    private ProjectLineSupplierRepository projectLineSupplierRepository;
    @Autowired
    private RfxQuotationLineRepository rfxQuotationLineRepository;
    @Autowired
    private SpfmRemoteService spfmRemoteService;

    @Override
    public Page<RfxLineSupplierDTO> listRfxLineSupplier(PageRequest pageRequest, RfxLineSupplier rfxLineSupplier) {
        // The passed entity acts as the filter criteria, and paging is applied by the repository
        // query.
        return rfxLineSupplierRepository.listRfxLineSupplier(pageRequest, rfxLineSupplier);
    }

    @Override
    public RfxLineSupplierDTO selectByPrimaryKey(Long rfxLineSupplierId) {
        // Loads the row by primary key and copies its properties into a new RfxLineSupplierDTO.
        return CommonConvertor.beanConvert(RfxLineSupplierDTO.class, rfxLineSupplierRepository.selectByPrimaryKey(rfxLineSupplierId));
    }

    @Override
    @Transactional(rollbackFor = Exception.class)
    public List<RfxLineSupplier> createOrUpdateLineSupplier(Long tenantId, Long rfxHeaderId, List<RfxLineSupplier> rfxLineSupplierList) {
        // 校验数据
        if (rfxHeaderId == null) {
            // Every supplier row is saved under this header, so a missing id stops the call before
            // any write.
            throw new CommonException("error.no_rfx_header_Id");
        }
        // The domain service performs the inserts and updates, and its returned list is used only
        // to decide which rows get item assignments.
        List<RfxLineSupplier> suppliers = rfxLineSupplierDomainService.createOrUpdateLineSupplier(tenantId, rfxHeaderId, rfxLineSupplierList);
        /**
         * 初始化行供应商与行物料关系
         */
        if (CollectionUtils.isNotEmpty(suppliers)) {
            // Assignments are initialised only when the domain service returned rows, so an empty
            // result writes no relations.
            rfxLineSupplierDomainService.initSupplierItemAssign(suppliers);
        }
        // Returns the caller's input list, not the list the domain service returned.
        return rfxLineSupplierList;
    }

    @Override
    public List<RfxLineSupplier> listRfxSupplierByHeaderId(Long headerId) {
        return rfxLineSupplierRepository.listRfxSupplierByHeaderId(headerId);
    }


    /**
     * 保存供应商：有供应商行Id时更新，
     * 否则先判断需求供应商中是否已存在相同供应商，
     * 不存在则插入并建立供应商与物料的关系
     *
     * @param tenantId    租户Id
     * @param rfxHeaderId 需求单头Id
     * @param supplier    供应商
     * @param itemList    物料列表
     * @return 供应商
     */
    @Override
    @Transactional(rollbackFor = Exception.class)
    public RfxLineSupplier createOrUpdateLineItem(Long tenantId, Long rfxHeaderId, RfxLineSupplier supplier, List<RfxLineItem> itemList) {
        // A null or zero id marks a new row, and any other id is a selective update that leaves
        // the item relations untouched.
        if (supplier.getRfxLineSupplierId() != null && !supplier.getRfxLineSupplierId().equals(0L)) {
            // 更新操作
            rfxLineSupplierRepository.updateByPrimaryKeySelective(supplier);
        } else {
            //判断是否有相同的数据存在
            RfxLineSupplier sup = this.selectSupplierByUniqueCondition(tenantId, rfxHeaderId, supplier.getSupplierCompanyId());
            if (sup != null) {
                // A supplier company already on the header aborts the save, with the company name
                // as the message argument, and the transaction rolls back.
                throw new CommonException("error.supplier_repeat", supplier.getSupplierCompanyName());
            } else {
                rfxLineSupplierRepository.insertSelective(supplier);
            }
            // 初始化供应商与物料关系
            Long supplierId = supplier.getRfxLineSupplierId();
            Long headerId = supplier.getRfxHeaderId();
            if (CollectionUtils.isNotEmpty(itemList)) {
                // Writes one relation per item, so an empty or null list leaves the new supplier
                // with no items.
                itemList.forEach(item -> rfxItemSupAssignService.saveRelation(item, supplierId, headerId));
            }
        }
        return supplier;
    }

    private RfxLineSupplier selectSupplierByUniqueCondition(Long tenantId, Long rfxHeaderId, Long companyId){
        // Returns the existing row for tenant, header and supplier company, or null when there is
        // none.
        return rfxLineSupplierRepository.selectSupplierByUniqueCondition(tenantId,rfxHeaderId,companyId);
    }

    @Override
    @Transactional(rollbackFor = Exception.class)
    public List<RfxLineSupplier> deleteRfxLineItemList(List<RfxLineSupplier> rfxLineSupplierList) {
        if (CollectionUtils.isNotEmpty(rfxLineSupplierList)) {
            // Each supplier's item relations are deleted before its row, so no assignment is left
            // pointing at a removed supplier.
            rfxLineSupplierList.forEach(supplier ->{
                // 删除供应商与物料的关系
                rfxItemSupAssignService.deleteItemSupplierRelationByHeaderIdAndSupplierId(supplier.getRfxHeaderId(), supplier.getRfxLineSupplierId());
                this.deleteRfxLineSupplier(supplier);
            });
        }
        return rfxLineSupplierList;
    }

    @Override
    public void deleteRfxLineSupplier(RfxLineSupplier supplier){
        // Deletes only the supplier row, and callers that also need the relations removed go
        // through deleteRfxLineItemList.
        rfxLineSupplierRepository.deleteByPrimaryKey(supplier);
    }

    @Override
    public Page<SourceLineSupplierDTO> lovForSupplier(Long organizationId, SourceLineSupplierQueryDTO sourceLineSupplierQueryDTO, PageRequest pageRequest) {
        // The path tenant overwrites any organization id in the query DTO, so the lookup is always
        // scoped to it.
        sourceLineSupplierQueryDTO.setOrganizationId(organizationId);
        return commonQueryRepository.lovForSupplier(sourceLineSupplierQueryDTO, pageRequest);
    }

    @Override
    public List<SourceLineSupplierDTO> getSupExpirAttachment(Long organizationId, Long companyId, Long rfxHeaderId, List<SourceLineSupplierDTO> sourceLineSupplierDTOS) {
        // A null list returns null, not an empty list.
        if (sourceLineSupplierDTOS == null) {
            return null;
        }
        // The first pass fills each DTO's expiring-attachment data from the remote service, and
        // the second pass depends on it.
        sourceLineSupplierDTOS.forEach(sourceLineSupplierDTO -> InvestgAttachmentsDto.getSupExpirAttachment(organizationId, companyId, sourceLineSupplierDTO, ssmlRemoteService));
        List<SourceLineSupplierDTO> result = new ArrayList<>();
        List<RfxLineSupplier> save = new ArrayList<>();
        sourceLineSupplierDTOS.forEach(sourceLineSupplierDTO -> {
            // Suppliers with no expiring attachments are converted and saved, and the rest are
            // returned to the caller. For example, lengths 0, null and 2 save the first two and
            // return the third.
            if (sourceLineSupplierDTO.getExpirAttachmentsDtosLen() == null || sourceLineSupplierDTO.getExpirAttachmentsDtosLen() == 0) {
                RfxLineSupplier rfxLineSupplier = CommonConvertor.beanConvert(RfxLineSupplier.class, sourceLineSupplierDTO);
                rfxLineSupplier.setRfxHeaderId(rfxHeaderId);
                rfxLineSupplier.setTenantId(organizationId);
                rfxLineSupplier.setContactMail(sourceLineSupplierDTO.getMail());
                // A null phone stays null rather than becoming text.
                rfxLineSupplier.setContactMobilephone(sourceLineSupplierDTO.getMobilephone() == null ? null : "" + sourceLineSupplierDTO.getMobilephone());
                save.add(rfxLineSupplier);
            } else {
                result.add(sourceLineSupplierDTO);
            }
        });
        // Called even when the save list is empty, so a null rfxHeaderId throws here although
        // nothing would be saved.
        this.createOrUpdateLineSupplier(organizationId, rfxHeaderId, save);
        return result;
    }

    /**
     * 从采购项目新建采购需求时，直接将采购项目的供应商带入需求单中
     * @param organizationId 当前租户ID
     * @param saveRfxHeader 采购需求单信息，主要需rfxHeaderId字段
     * @param sourceProjectDTO 采购项目信息，主要是sourceProjectId字段、companyId字段
     * @return 供应商信息List
     */
    @Override
    @Transactional(rollbackFor = Exception.class)
    public List<RfxLineSupplier> createLineSupplierFromProject(Long organizationId, RfxHeader saveRfxHeader, SourceProjectDTO sourceProjectDTO) {
        List<RfxLineSupplier> rfxLineSuppliers = new ArrayList<>();
        // Loads every supplier line of the source project.
        List<ProjectLineSupplier> projectLineSuppliers = projectLineSupplierRepository.select(new ProjectLineSupplier().setSourceProjectId(sourceProjectDTO.getSourceProjectId()));
        // Maps the project company's partners by company id, and on a duplicate id the later entry
        // wins.
        Map<Long, CompanyDTO> map = commonQueryRepository.listPartner(organizationId, sourceProjectDTO.getCompanyId()).stream().collect(Collectors.toMap(CompanyDTO::getCompanyId, d -> d, (oldValue, newValue) -> newValue));
        projectLineSuppliers.forEach(item -> {
            RfxLineSupplier rfxLineSupplier = new RfxLineSupplier();
            rfxLineSupplier.setTenantId(organizationId);
            rfxLineSupplier.setRfxHeaderId(saveRfxHeader.getRfxHeaderId());
            // A supplier company that is not a partner yields null here, and a row is kept only
            // when initFromProject returns true.
            CompanyDTO companyDTO = map.get(item.getSupplierCompanyId());
            if (rfxLineSupplier.initFromProject(companyDTO)) {
                rfxLineSuppliers.add(rfxLineSupplier);
            }
        });
        if (CollectionUtils.isNotEmpty(rfxLineSuppliers)) {
            // All kept rows go in one batch insert, skipped when none qualify.
            rfxLineSupplierRepository.batchInsertSelective(rfxLineSuppliers);
        }
        return rfxLineSuppliers;
    }

    /**
     * 单个更新需求单供应商，联动更新报价单行的建议信息与分配数量
     * @param tenantId 租户Id，这里需要使用参数传入的租户Id，后续的查询会以供应商租户Id为条件
     * @param rfxLineSupplier 需求单供应商
     */
    @Override
    @Transactional
    public void createOrUpdateLineSupplierSingle(Long tenantId, RfxLineSupplier rfxLineSupplier) {
        // The header id feeds the quantity lookup and the line id drives the update. The quotation
        // header locates the quotation lines.
        if(rfxLineSupplier.getRfxHeaderId()==null
                ||rfxLineSupplier.getRfxLineSupplierId()==null
                ||rfxLineSupplier.getSupplierTenantId()==null
                ||rfxLineSupplier.getQuotationHeaderId()==null){
            throw new CommonException("error.param");
        }
        rfxLineSupplier.setTenantId(tenantId);
        // Writes only the ratio and the remark onto the supplier row, under the caller's tenant
        // id.
        rfxLineSupplierRepository.updateOptional(rfxLineSupplier, "allottedRatio", "suggestedRemark");
        RfxQuotationLine query = new RfxQuotationLine();
        // Quotation lines are kept under the RFx's (buyer's) tenant.
        query.setTenantId(tenantId);
        query.setQuotationHeaderId(rfxLineSupplier.getQuotationHeaderId());
        List<RfxQuotationLine> rfxQuotationLineList = rfxQuotationLineRepository.select(query);
        if(CollectionUtils.isEmpty(rfxQuotationLineList)){
            // With no quotation lines, only the supplier row update takes effect.
            return;
        }
        String suggestedRemark = rfxLineSupplier.getSuggestedRemark();
        Map<Long,BigDecimal> rfxQuantityMap = null;
        // Maps item line id to RFX quantity. Collectors.toMap throws on a null quantity or a
        // repeated item id.
        rfxQuantityMap = rfxLineItemService.listRfxItemByHeaderId(rfxLineSupplier.getRfxHeaderId()).stream().collect(Collectors.toMap(RfxLineItem::getRfxLineItemId, RfxLineItem::getRfxQuantity));

        for (RfxQuotationLine rfxQuotationLine : rfxQuotationLineList) {
            rfxQuotationLine.setSuggestedRemark(suggestedRemark);
            // Cleared first, so a line whose item is not in the map, or a call without a ratio,
            // ends with a null allotted quantity.
            rfxQuotationLine.setAllottedQuantity(null);
            if(rfxQuantityMap!=null&&rfxQuantityMap.get(rfxQuotationLine.getRfxLineItemId())!=null
                    &&rfxLineSupplier.getAllottedRatio()!=null){
                // The ratio is a percentage. For example, quantity 200 with ratio 25 gives 200 ×
                // 25 / 100 = 50. Dividing by 100 always terminates, so no scale is needed.
                rfxQuotationLine.setAllottedQuantity(rfxQuantityMap.get(rfxQuotationLine.getRfxLineItemId())
                        .multiply(rfxLineSupplier.getAllottedRatio())
                        .divide(BigDecimal.valueOf(100)));
            }
            // Every quotation line of the quotation header is flagged as suggested, whether or not
            // it got a quantity.
            rfxQuotationLine.setSuggestedFlag(BaseConstants.Flag.YES);
        }
        // One batch write of just the three changed fields.
        rfxQuotationLineRepository.batchUpdateOptional(rfxQuotationLineList, "suggestedRemark", "allottedQuantity", "suggestedFlag");
    }

    @Override
    public List<Receiver> listRfxLineSupplierReceiver(Long organizationId, Long companyId, Long supplierTenantId, Long supplierCompanyId, Long rfxHeaderId) {
        // Receivers come from two sources: remote supplier users here and stored contact fields
        // below.
        ResponseEntity<List<Receiver>> receiverResponseEntity = spfmRemoteService.supplierUser(organizationId, companyId, supplierTenantId, supplierCompanyId);
        List<Receiver> receivers = new ArrayList<>(10);
        // Remote users are added only on an OK status with a non-empty body, so any other response
        // leaves only the local contacts.
        if (HttpStatus.OK.equals(receiverResponseEntity.getStatusCode()) && CollectionUtils.isNotEmpty(receiverResponseEntity.getBody())) {
            receivers.addAll(receiverResponseEntity.getBody());
        }
        // Selects the supplier rows of this header for the given supplier company.
        List<RfxLineSupplier> rfxLineItems = rfxLineSupplierRepository.selectByCondition(Condition.builder(RfxLineSupplier.class).andWhere(Sqls.custom().andEqualTo("rfxHeaderId", rfxHeaderId).andEqualTo("supplierCompanyId", supplierCompanyId)).build());
        if (CollectionUtils.isNotEmpty(rfxLineItems)) {
            for (RfxLineSupplier rfxLineItem : rfxLineItems) {
                Receiver receiver = new Receiver();
                // These receivers carry only tenant, phone and email from the stored row, and they
                // are appended without removing overlaps with the remote users.
                receiver.setTargetUserTenantId(rfxLineItem.getSupplierTenantId());
                receiver.setPhone(rfxLineItem.getContactMobilephone());
                receiver.setEmail(rfxLineItem.getContactMail());
                receivers.add(receiver);
            }
        }
        return receivers;
    }
}
