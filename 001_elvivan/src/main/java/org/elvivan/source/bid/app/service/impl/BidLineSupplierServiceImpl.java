/*
 * Application service for the suppliers attached to a bid. It covers paged and DTO listing, batch
 * insert/update and delete, quotation feedback with attachment flags, and copying suppliers over
 * from a sourcing project. Writes go through the supplier repository or the domain service, and
 * each write is followed by a matching step on the item-to-supplier assignment data so the two
 * stay in step. Reads enrich repository results in memory: a suggested flag is computed from each
 * supplier's quotation lines, and an attachment flag comes from one batched check against the
 * remote file service.
 */
package org.elvivan.source.bid.app.service.impl;

import io.choerodon.core.domain.Page;
import io.choerodon.mybatis.pagehelper.PageHelper;
import io.choerodon.mybatis.pagehelper.domain.PageRequest;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Optional;
import java.util.stream.Collectors;

import org.apache.commons.collections.CollectionUtils;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;
import org.elvivan.source.bid.api.dto.BidLineSupplierDTO;
import org.elvivan.source.bid.api.dto.BidSupplierFeedbackDTO;
import org.elvivan.source.bid.app.service.BidLineSupplierService;
import org.elvivan.source.bid.domain.entity.BidHeader;
import org.elvivan.source.bid.domain.entity.BidLineSupplier;
import org.elvivan.source.bid.domain.entity.BidQuotationLine;
import org.elvivan.source.bid.domain.repository.BidLineSupplierRepository;
import org.elvivan.source.bid.domain.repository.BidQuotationLineRepository;
import org.elvivan.source.bid.domain.service.IBidLineSupplierDomainService;
import org.elvivan.source.rfx.api.dto.CompanyDTO;
import org.elvivan.source.rfx.domain.repository.CommonQueryRepository;
import org.elvivan.source.share.api.dto.SourceProjectDTO;
import org.elvivan.source.share.domain.entity.ProjectLineSupplier;
import org.elvivan.source.share.domain.repository.ProjectLineSupplierRepository;
import org.elvivan.source.share.infra.feign.HfleRemoteService;

@Service
public class BidLineSupplierServiceImpl implements BidLineSupplierService {

    @Autowired
    private BidLineSupplierRepository bidLineSupplierRepository;

    @Autowired
    private IBidLineSupplierDomainService bidLineSupplierDomainService;

    @Autowired
    private BidQuotationLineRepository bidQuotationLineRepository;

    @Autowired
    private HfleRemoteService hfileRemoteService;

    @Autowired
    private ProjectLineSupplierRepository projectLineSupplierRepository;

    @Autowired
    private CommonQueryRepository commonQueryRepository;

    @Override
    public Page<BidLineSupplier> listBidLineSupplier(Long organizationId, Long bidHeaderId, PageRequest pageRequest, BidLineSupplier bidLineSupplier) {
        // The query probe is built only from organizationId and bidHeaderId. PageHelper wraps the
        // repository call so the page and sort settings of pageRequest apply to that one query.
        return PageHelper.doPageAndSort(pageRequest, () -> bidLineSupplierRepository.listBidLineSupplier(new BidLineSupplier(organizationId, bidHeaderId)));
    }

    /**
     * @param organizationId   组织ID
     * @param bidHeaderId      招标单Id
     * @param bidLineSuppliers 供应商信息
     * @return 返回
     */
    @Override
    public List<BidLineSupplier> insertOrUpdateSupplier(Long organizationId, Long bidHeaderId, List<BidLineSupplier> bidLineSuppliers) {
        // A null or empty list returns at once, so neither domain step runs and a null input comes
        // back as null.
        if (CollectionUtils.isEmpty(bidLineSuppliers)) {
            return bidLineSuppliers;
        }
        // The domain service decides insert versus update. Its returned list, not the caller's,
        // feeds the item assignment step, and the caller gets back the list it passed in.
        List<BidLineSupplier> bidLineSupplierList = bidLineSupplierDomainService.insertOrUpdateSupplier(organizationId, bidHeaderId, bidLineSuppliers);

        bidLineSupplierDomainService.insertItemSupplierAssign(bidLineSupplierList);

        return bidLineSuppliers;
    }

    /**
     * Rolls back on any exception, so the supplier rows and their item assignments are removed
     * together or not at all.
     */
    @Transactional(rollbackFor = Exception.class)
    @Override
    public void removeBidLineSuppliers(List<BidLineSupplier> bidLineSuppliers) {
        if (CollectionUtils.isEmpty(bidLineSuppliers)) {
            return;
        }
        bidLineSupplierRepository.batchDeleteByPrimaryKey(bidLineSuppliers);
        //删除供应商分组产品数据
        bidLineSupplierDomainService.removeItemSupplierAssign(bidLineSuppliers);
    }

    /**
     * 返回供应商DTO
     *
     * @param organizationId 租户id
     * @param bidHeaderId    招标单Id
     * @return List<BidLineSupplierDTO>
     */
    @Override
    public List<BidLineSupplierDTO> listBidLineSupplierDTO(Long organizationId, Long bidHeaderId) {
        List<BidLineSupplierDTO> bidLineSupplierDTOS = bidLineSupplierRepository.listBidLineSupplierDTO(new BidLineSupplierDTO(organizationId, bidHeaderId));
        if (CollectionUtils.isNotEmpty(bidLineSupplierDTOS)) {
            // One query object is reused for every supplier. Both of its fields are overwritten on
            // each pass, so nothing carries over from the previous supplier. Each supplier costs
            // one select.
            BidQuotationLine query = new BidQuotationLine();
            bidLineSupplierDTOS.forEach(bidLineSupplierDTO -> {
                query.setTenantId(bidLineSupplierDTO.getSupplierTenantId());
                query.setQuotationHeaderId(bidLineSupplierDTO.getQuotationHeaderId());
                List<BidQuotationLine> bidQuotationLines = bidQuotationLineRepository.select(query);
                if (CollectionUtils.isEmpty(bidQuotationLines)) {
                    bidLineSupplierDTO.setSuggestedFlag(0);
                    return;
                }
                // A null suggestedFlag counts as 0. A supplier is marked 1 only when every one of
                // its lines is suggested: 3 lines with 2 flagged gives 2 != 3, so 0. A supplier
                // with no lines at all was already given 0 above.
                List<BidQuotationLine> collect = bidQuotationLines
                        .stream()
                        .filter(e -> Objects.equals(1, Optional.ofNullable(e.getSuggestedFlag()).orElse(0)))
                        .collect(Collectors.toList());
                bidLineSupplierDTO.setSuggestedFlag(collect.size() == bidQuotationLines.size() ? 1 : 0);
            });
        }
        return bidLineSupplierDTOS;
    }

    /**
     * 报价反馈信息查询
     *
     * @param organizationId 组织ID
     * @param bidHeaderId    招标单ID
     * @return bidSupplierFeedbackDTOList
     */
    @Override
    public List<BidSupplierFeedbackDTO> selectQuotationFeedback(Long organizationId, Long bidHeaderId) {

        List<BidSupplierFeedbackDTO> bidLineSuppliers = bidLineSupplierRepository.selectQuotationFeedback(organizationId, bidHeaderId);

        // The attachment UUIDs of all rows are checked in one call, and the result map is then
        // applied row by row instead of making one remote call per row.
        Map<String, Boolean> checkUuidMap = BidLineSupplier.checkUuids(organizationId, bidLineSuppliers, hfileRemoteService);
        bidLineSuppliers.forEach(bidLineSupplier -> bidLineSupplier.initAttachmentFlag(checkUuidMap));
        return bidLineSuppliers;
    }

    @Override
    public List<BidLineSupplier> createLineSupplierFromProject(Long organizationId, SourceProjectDTO sourceProjectDTO, BidHeader bidHeader) {
        // Without a project id nothing is read or inserted, and an immutable empty list comes
        // back.
        if (sourceProjectDTO == null || sourceProjectDTO.getSourceProjectId() == null) {
            return Collections.emptyList();
        }
        List<BidLineSupplier> bidLineSuppliers = new ArrayList<>();
        List<ProjectLineSupplier> projectLineSuppliers = projectLineSupplierRepository.select(new ProjectLineSupplier().setSourceProjectId(sourceProjectDTO.getSourceProjectId()));
        // Partners of the project's company, keyed by company id. If the same id appears twice,
        // the later entry wins instead of throwing.
        Map<Long, CompanyDTO> map = commonQueryRepository.listPartner(organizationId, sourceProjectDTO.getCompanyId()).stream()
                .collect(Collectors.toMap(CompanyDTO::getCompanyId, d -> d, (oldValue, newValue) -> newValue));
        projectLineSuppliers.forEach(
                item -> {
                    BidLineSupplier bidLineSupplier = new BidLineSupplier();
                    // companyDTO is null when the project supplier's company is not among the
                    // partners. The boolean from initFromProject alone decides whether the row is
                    // kept.
                    CompanyDTO companyDTO = map.get(item.getSupplierCompanyId());
                    bidLineSupplier.setTenantId(organizationId);
                    bidLineSupplier.setBidHeaderId(bidHeader.getBidHeaderId());
                    if (bidLineSupplier.initFromProject(companyDTO)) {
                        bidLineSuppliers.add(bidLineSupplier);
                    }

                }
        );

        // The insert runs only when at least one supplier was kept, so an empty batch is never
        // sent.
        if (CollectionUtils.isNotEmpty(bidLineSuppliers)) {
            bidLineSupplierRepository.batchInsertSelective(bidLineSuppliers);
        }
        return bidLineSuppliers;
    }
}
