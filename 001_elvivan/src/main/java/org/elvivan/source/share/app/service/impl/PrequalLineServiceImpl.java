/*
 * Supplier-side prequalification service, where a supplier reads its prequal record, saves its
 * application and submits it. Saving validates the DTO and requires the attachment uuid to pass
 * the remote file check. It then either creates one prequal line per prequal member of the source
 * document, each with score details, or updates the attachment and remark on the lines already
 * stored for this supplier and header. Submitting reuses the save through the proxy in one
 * transaction and marks the lines SUBMITED. It then updates the supplier's quotation header for
 * the current round and sends a bid or RFX prequal event according to the category.
 */
package org.elvivan.source.share.app.service.impl;

import io.choerodon.core.exception.CommonException;
import io.choerodon.core.oauth.DetailsHelper;

import java.util.Arrays;
import java.util.List;
import java.util.Map;

import org.apache.commons.collections.CollectionUtils;
import org.hzero.core.base.AopProxy;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;
import org.elvivan.source.bid.domain.entity.BidHeader;
import org.elvivan.source.bid.domain.entity.BidLineSupplier;
import org.elvivan.source.bid.domain.entity.BidQuotationHeader;
import org.elvivan.source.bid.domain.repository.BidHeaderRepository;
import org.elvivan.source.bid.domain.repository.BidLineSupplierRepository;
import org.elvivan.source.bid.domain.repository.BidQuotationHeaderRepository;
import org.elvivan.source.rfx.domain.entity.RfxHeader;
import org.elvivan.source.rfx.domain.entity.RfxLineSupplier;
import org.elvivan.source.rfx.domain.entity.RfxQuotationHeader;
import org.elvivan.source.rfx.domain.repository.RfxHeaderRepository;
import org.elvivan.source.rfx.domain.repository.RfxLineSupplierRepository;
import org.elvivan.source.rfx.domain.repository.RfxQuotationHeaderRepository;
import org.elvivan.source.rfx.infra.util.SourceOrderEventSend;
import org.elvivan.source.share.api.dto.SupplierPrequalDTO;
import org.elvivan.source.share.app.service.PrequalLineService;
import org.elvivan.source.share.domain.entity.PrequalLine;
import org.elvivan.source.share.domain.entity.PrequalMember;
import org.elvivan.source.share.domain.repository.PrequalLineRepository;
import org.elvivan.source.share.domain.repository.PrequalMemberRepository;
import org.elvivan.source.share.domain.service.IPrequelDomainService;
import org.elvivan.source.share.infra.feign.HfleRemoteService;

@Service
public class PrequalLineServiceImpl implements PrequalLineService, AopProxy<PrequalLineService> {

    @Autowired
    private PrequalLineRepository prequalLineRepository;
    @Autowired
    private IPrequelDomainService prequelDomainService;
    @Autowired
    private BidQuotationHeaderRepository bidQuotationHeaderRepository;
    @Autowired
    private HfleRemoteService hfleRemoteService;
    @Autowired
    private SourceOrderEventSend sourceOrderEventSend;
    @Autowired
    private RfxHeaderRepository rfxHeaderRepository;
    @Autowired
    private BidHeaderRepository bidHeaderRepository;
    @Autowired
    private RfxLineSupplierRepository rfxLineSupplierRepository;
    @Autowired
    private BidLineSupplierRepository bidLineSupplierRepository;
    @Autowired
    private RfxQuotationHeaderRepository rfxQuotationHeaderRepository;
    @Autowired
    private PrequalMemberRepository prequalMemberRepository;

    @Override
    public SupplierPrequalDTO selectPrequalHeader(Long tenantId, Long rfxHeaderId, String prequalCategory, Long supplierCompanyId) {
        // The supplier tenant comes from the logged-in user's organization, while tenantId comes
        // from the caller. Both are passed to the repository query.
        Long supplierTenantId = DetailsHelper.getUserDetails().getOrganizationId();
        return prequalLineRepository.selectSupplierPrequal(tenantId, supplierTenantId, rfxHeaderId, prequalCategory, supplierCompanyId);
    }

    @Override
    @Transactional(rollbackFor = Exception.class)
    public void saveSupplierPrequal(SupplierPrequalDTO supplierPrequalDTO, Long supplierCompanyId, Long tenantId) {

        // A null DTO makes the save a no-op rather than an error.
        if (supplierPrequalDTO != null) {
            // 校验
            PrequalLine prequalLine = new PrequalLine();
            // Validation of the supplier input runs first, before the remote uuid check and any
            // database write.
            prequalLine.check(supplierPrequalDTO);
            String currentAttachmentUuid = supplierPrequalDTO.getCurrentAttachmentUuid();
            // The save is rejected when the remote check returns a null or empty body, or any
            // FALSE value, so the single current attachment uuid must come back TRUE.
            Map<String, Boolean> checkUuids = hfleRemoteService.checkUuids(tenantId, Arrays.asList(currentAttachmentUuid)).getBody();
            if (checkUuids == null || checkUuids.isEmpty() || checkUuids.values().contains(Boolean.FALSE)) {
                throw new CommonException("error.pre_bid_file_can_not_be_null");
            }
            // Whether lines already exist for this header, supplier company and tenant decides
            // between a first save and a re-save.
            List<PrequalLine> prequalLineList = prequalLineRepository.select(new PrequalLine(supplierPrequalDTO.getPrequalHeaderId(), supplierCompanyId, tenantId));
            if (CollectionUtils.isEmpty(prequalLineList)) {
                // First save creates one line per prequal member of the source document and
                // category, each carrying that member's user id, and score details are created for
                // each line. With three members, three lines and three score-detail sets are
                // created. With no members, nothing is inserted.
                List<PrequalMember> prequalNumbers =
                        prequalMemberRepository.select(new PrequalMember(supplierPrequalDTO.getRfxHeaderId(), tenantId, supplierPrequalDTO.getPrequalCategory()));
                for (PrequalMember prequalNumber : prequalNumbers) {
                    PrequalLine prequalLineParam = new PrequalLine(supplierPrequalDTO, supplierCompanyId, tenantId);
                    prequalLineParam.setUserId(prequalNumber.getUserId());
                    prequalLineRepository.insertSelective(prequalLineParam);
                    prequelDomainService.createScoreDetail(prequalLineParam);
                }
            } else {
                // On a re-save only the current attachment uuid and the application remark change,
                // on every existing line for this supplier.
                for (PrequalLine line : prequalLineList) {
                    line.setCurrentAttachmentUuid(supplierPrequalDTO.getCurrentAttachmentUuid());
                    line.setApplicationRemark(supplierPrequalDTO.getApplicationRemark());
                    prequalLineRepository.updateByPrimaryKeySelective(line);
                }
            }
        }
    }

    /**
     * self() applies saveSupplierPrequal's transactional settings through the proxy. The call
     * joins this transaction, so a failure later in the submit also undoes the save.
     */
    @Override
    @Transactional(rollbackFor = Exception.class)
    public void submitSupplierPrequal(SupplierPrequalDTO supplierPrequalDTO, Long supplierCompanyId, Long tenantId) {
        // 保存
        self().saveSupplierPrequal(supplierPrequalDTO, supplierCompanyId, tenantId);
        // 状态修改
        List<PrequalLine> prequalLineList = prequalLineRepository.select(new PrequalLine(supplierPrequalDTO.getPrequalHeaderId(), supplierCompanyId, tenantId));
        // Submitting copies the current attachment into the valid attachment and marks each line
        // SUBMITED. The batch update writes the rows by primary key.
        for (PrequalLine line : prequalLineList) {
            line.setValidAttachmentUuid(line.getCurrentAttachmentUuid());
            line.setPrequalLineStatus("SUBMITED");
        }
        prequalLineRepository.batchUpdateByPrimaryKey(prequalLineList);

        // The quotation header is found by source header id, the DTO's tenant, the supplier
        // company and the header's current round number.
        if ("BID".equals(supplierPrequalDTO.getPrequalCategory())) {
            BidHeader bidHeader = bidHeaderRepository.selectByPrimaryKey(supplierPrequalDTO.getRfxHeaderId());
            BidQuotationHeader bidQuotationHeader = bidQuotationHeaderRepository.selectOne(new BidQuotationHeader(supplierPrequalDTO.getRfxHeaderId(),
                    supplierPrequalDTO.getTenantId(), supplierCompanyId, bidHeader.getRoundNumber()));
            bidQuotationHeader.setQuotationStatus("IN_PREQUAL");
            bidQuotationHeader.setPreApproveStatus("SUBMITED");
            // updateOptional writes only quotationStatus and preApproveStatus. The RFX branch
            // below sets only preApproveStatus and updates the whole row by primary key.
            bidQuotationHeaderRepository.updateOptional(bidQuotationHeader, new String[]{"quotationStatus","preApproveStatus"});
        } else {
            RfxHeader rfxHeader = rfxHeaderRepository.selectByPrimaryKey(supplierPrequalDTO.getRfxHeaderId());
            RfxQuotationHeader rfxQuotationHeader = rfxQuotationHeaderRepository.selectOne(new RfxQuotationHeader(
                    supplierPrequalDTO.getTenantId(), supplierPrequalDTO.getRfxHeaderId(), supplierCompanyId, rfxHeader.getRoundNumber()));
            rfxQuotationHeader.setPreApproveStatus("SUBMITED");
            rfxQuotationHeaderRepository.updateByPrimaryKey(rfxQuotationHeader);
        }

        // The header and quotation are read again here, after the status updates above.
        // prequalData receives the quotation header id and the line-supplier record before the
        // header is passed to the event sender.
        if ("BID".equals(supplierPrequalDTO.getPrequalCategory())) { // 招标
            BidHeader bidHeader = bidHeaderRepository.selectByPrimaryKey(supplierPrequalDTO.getRfxHeaderId());
            BidQuotationHeader rfxQuotationHeader = bidQuotationHeaderRepository.selectOne(new BidQuotationHeader(bidHeader.getBidHeaderId(),
                    bidHeader.getTenantId(), supplierCompanyId, bidHeader.getRoundNumber()));
            BidLineSupplier bidLineSupplier = bidLineSupplierRepository.selectOne(new BidLineSupplier(tenantId, bidHeader.getBidHeaderId(), supplierCompanyId));
            bidHeader.prequalData(rfxQuotationHeader.getQuotationHeaderId(),bidLineSupplier);
            sourceOrderEventSend.submitBidPrequal(bidHeader);
        } else {
            // RFX counterpart of the bid branch, using the RFX repositories and
            // submitSourcePrequal.
            RfxHeader rfxHeader = rfxHeaderRepository.selectByPrimaryKey(supplierPrequalDTO.getRfxHeaderId());
            RfxQuotationHeader rfxQuotationHeader = rfxQuotationHeaderRepository.
                    selectOne(new RfxQuotationHeader(rfxHeader.getTenantId(), rfxHeader.getRfxHeaderId(), supplierCompanyId, rfxHeader.getRoundNumber()));
            RfxLineSupplier rfxLineSupplier = rfxLineSupplierRepository.selectOne(new RfxLineSupplier(tenantId, rfxHeader.getRfxHeaderId(), supplierCompanyId));
            rfxHeader.prequalData(rfxQuotationHeader.getQuotationHeaderId(),rfxLineSupplier);
            sourceOrderEventSend.submitSourcePrequal(rfxHeader);

        }

    }
}
