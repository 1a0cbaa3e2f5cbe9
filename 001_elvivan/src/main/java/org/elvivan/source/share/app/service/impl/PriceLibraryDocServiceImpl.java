/*
 * Manages price-library approval documents and the price libraries they cover. Creating a document
 * moves the selected price libraries to APPROVALING. Approving or rejecting it stamps the document
 * status and date, then acts on the price libraries named by its lines' new price library ids:
 * approval hands them to priceLibraryService.releasePriceLibraryList, and rejection marks them
 * APPROVAL_REJECTED. Resubmission first runs savePriceLibrary, which writes edited line values to
 * both the document lines and the matching price libraries, then restarts the workflow for WFL
 * documents. Line listings fill each row's previous values from the base price library or a
 * history record, and set a red flag of 1 when ladder prices differ.
 */
package org.elvivan.source.share.app.service.impl;

import io.choerodon.core.domain.Page;
import io.choerodon.core.exception.CommonException;
import io.choerodon.mybatis.pagehelper.domain.PageRequest;

import java.util.Date;
import java.util.List;
import java.util.Objects;
import java.util.stream.Collectors;

import org.apache.commons.collections.CollectionUtils;
import org.hzero.boot.platform.code.builder.CodeRuleBuilder;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;
import org.elvivan.source.share.api.dto.PriceLibraryDocDTO;
import org.elvivan.source.share.api.dto.PriceLibraryLineDTO;
import org.elvivan.source.share.api.dto.PriceLibraryQueryDTO;
import org.elvivan.source.share.api.dto.PriceLibrarySelectDTO;
import org.elvivan.source.share.app.service.PriceLibraryDocService;
import org.elvivan.source.share.app.service.PriceLibraryService;
import org.elvivan.source.share.domain.entity.LadderPriceHistory;
import org.elvivan.source.share.domain.entity.LadderPriceLib;
import org.elvivan.source.share.domain.entity.PriceLibHistory;
import org.elvivan.source.share.domain.entity.PriceLibrary;
import org.elvivan.source.share.domain.entity.PriceLibraryDoc;
import org.elvivan.source.share.domain.entity.PriceLibraryDocLine;
import org.elvivan.source.share.domain.repository.LadderPriceHistoryRepository;
import org.elvivan.source.share.domain.repository.LadderPriceLibRepository;
import org.elvivan.source.share.domain.repository.PriceLibHistoryRepository;
import org.elvivan.source.share.domain.repository.PriceLibraryDocLineRepository;
import org.elvivan.source.share.domain.repository.PriceLibraryDocRepository;
import org.elvivan.source.share.domain.repository.PriceLibraryRepository;

@Service
public class PriceLibraryDocServiceImpl implements PriceLibraryDocService {
    private final CodeRuleBuilder codeRuleBuilder;
    private final PriceLibraryRepository priceLibraryRepository;
    private final PriceLibraryDocRepository priceLibraryDocRepository;
    private final PriceLibraryService priceLibraryService;
    private final PriceLibHistoryRepository priceLibHistoryRepository;
    private final LadderPriceHistoryRepository ladderPriceHistoryRepository;
    private final LadderPriceLibRepository ladderPriceLibRepository;
    private final PriceLibraryDocLineRepository priceLibraryDocLineRepository;

    @Autowired
    public PriceLibraryDocServiceImpl(CodeRuleBuilder codeRuleBuilder, PriceLibraryRepository priceLibraryRepository,
                                      PriceLibraryDocRepository priceLibraryDocRepository, PriceLibraryService priceLibraryService, PriceLibHistoryRepository priceLibHistoryRepository, LadderPriceHistoryRepository ladderPriceHistoryRepository, LadderPriceLibRepository ladderPriceLibRepository, PriceLibraryDocLineRepository priceLibraryDocLineRepository) {
        this.codeRuleBuilder = codeRuleBuilder;
        this.priceLibraryRepository = priceLibraryRepository;
        this.priceLibraryDocRepository = priceLibraryDocRepository;
        this.priceLibraryService = priceLibraryService;
        this.priceLibHistoryRepository = priceLibHistoryRepository;
        this.ladderPriceHistoryRepository = ladderPriceHistoryRepository;
        this.ladderPriceLibRepository = ladderPriceLibRepository;
        this.priceLibraryDocLineRepository = priceLibraryDocLineRepository;
    }

    @Override
    @Transactional(rollbackFor = Exception.class)
    public PriceLibraryDoc createPriceLibraryDoc(Long tenantId, String approvalType,PriceLibrarySelectDTO selectDTO) {
        PriceLibraryDoc priceLibraryDoc = new PriceLibraryDoc();
        priceLibraryDoc.setTenantId(tenantId);
        priceLibraryDoc.setApprovalType(approvalType);
        priceLibraryDoc.setDocStatus("APPROVALING");
        // The document number comes from the code rule keyed SSRC.PRICE_LIBRARY_DOC_NUM; the
        // second argument is passed as null.
        priceLibraryDoc.setDocNum(codeRuleBuilder.generateCode("SSRC.PRICE_LIBRARY_DOC_NUM",null));
        priceLibraryDoc.setPublishReason(selectDTO.getPublishReason());
        priceLibraryDoc.setAttachmentUuid(selectDTO.getAttachmentUuid());
        //保存
        priceLibraryDocRepository.insertSelective(priceLibraryDoc);
        // The selected price libraries must be non-null; an empty list creates the document and
        // changes no library status.
        List<PriceLibrary> priceLibraries = selectDTO.getPriceLibraries();
        priceLibraries.forEach(priceLibrary -> priceLibrary.setPriceLibraryStatus("APPROVALING"));
        // Only the priceLibraryStatus column is written, so any other values carried in the
        // selected objects are not persisted here.
        priceLibraryRepository.batchUpdateOptional(priceLibraries,"priceLibraryStatus");
        return priceLibraryDoc;
    }

    @Override
    public Page<PriceLibraryDoc> listPriceLibraryDoc(Long tenantId,PriceLibraryDoc priceLibraryDoc, PageRequest pageRequest) {
        // The caller's tenant id overwrites any tenant set on the filter object, so results stay
        // within the path tenant.
        priceLibraryDoc.setTenantId(tenantId);
        return priceLibraryDocRepository.listPriceLibraryDoc(pageRequest,priceLibraryDoc);
    }

    @Override
    public PriceLibraryDocDTO getPriceLibraryDocDetail(Long tenantId, Long priceLibraryDocId) {
        return priceLibraryDocRepository.getPriceLibraryDocDetail(tenantId,priceLibraryDocId);
    }



    @Override
    @Transactional(rollbackFor = Exception.class)
    public Long approvalAgree(Long tenantId, Long priceLibraryDocId) {
            PriceLibraryDoc priceLibraryDoc = priceLibraryDocRepository.selectByPrimaryKey(priceLibraryDocId);
           // A missing document and a document owned by another tenant are both reported as
           // error.data_not_exists.
           if (Objects.isNull(priceLibraryDoc) || !Objects.equals(tenantId, priceLibraryDoc.getTenantId())) {
            throw new CommonException("error.data_not_exists");
        }
        priceLibraryDoc.setDocStatus("APPROVAL_PASS");
        priceLibraryDoc.setApprovalDate(new Date());
        // Only docStatus and approvalDate are written, leaving the other document columns
        // untouched.
        priceLibraryDocRepository.updateOptional(priceLibraryDoc, "docStatus","approvalDate");
          //查询单据行
        PriceLibraryDocLine param = new PriceLibraryDocLine();
        param.setPriceLibraryDocId(priceLibraryDocId);
        List<PriceLibraryDocLine> priceLibraryDocLines = priceLibraryDocLineRepository.select(param);

        //根据单据得到对应的价格行
        String priceLibraryIds = priceLibraryDocLines.stream().map(priceLibraryDocLine -> priceLibraryDocLine.getNewPriceLibraryId()).map(Objects::toString).collect(Collectors.joining(","));
        List<PriceLibrary> libraries = priceLibraryRepository.selectByIds(priceLibraryIds);
        // If no libraries are found, for example because the document has no lines, the exception
        // rolls back the APPROVAL_PASS update made above.
        if (CollectionUtils.isEmpty(libraries)) {
            throw new CommonException("error.data_not_exists");
        }
        // Release is the last step, so it runs only after the document is marked APPROVAL_PASS in
        // the same transaction.
        priceLibraryService.releasePriceLibraryList(libraries);
        return priceLibraryDocId;
    }

    @Override
    @Transactional(rollbackFor = Exception.class)
    public Long approvalReject(Long tenantId, Long priceLibraryDocId) {
        PriceLibraryDoc priceLibraryDoc = priceLibraryDocRepository.selectByPrimaryKey(priceLibraryDocId);
        // Uses the same existence and tenant check as approvalAgree.
        if (Objects.isNull(priceLibraryDoc) || !Objects.equals(tenantId, priceLibraryDoc.getTenantId())) {
            throw new CommonException("error.data_not_exists");
        }
        priceLibraryDoc.setDocStatus("APPROVAL_REJECTED");
        priceLibraryDoc.setApprovalDate(new Date());
        priceLibraryDocRepository.updateOptional(priceLibraryDoc, "docStatus","approvalDate");
         //查询单据行
        PriceLibraryDocLine param = new PriceLibraryDocLine();
        param.setPriceLibraryDocId(priceLibraryDocId);
        List<PriceLibraryDocLine> priceLibraryDocLines = priceLibraryDocLineRepository.select(param);

        //根据单据得到对应的价格行
        String priceLibraryIds = priceLibraryDocLines.stream().map(priceLibraryDocLine -> priceLibraryDocLine.getNewPriceLibraryId()).map(Objects::toString).collect(Collectors.joining(","));
        // Unlike approvalAgree, finding no libraries is not an error here; the document stays
        // rejected and no library status changes.
        List<PriceLibrary> libraries = priceLibraryRepository.selectByIds(priceLibraryIds);

        libraries.forEach(priceLibrary -> priceLibrary.setPriceLibraryStatus("APPROVAL_REJECTED"));
        priceLibraryRepository.batchUpdateOptional(libraries, "priceLibraryStatus");

        return priceLibraryDocId;
    }


    @Override
    @Transactional(rollbackFor = Exception.class)
    public void resubmitPriceLibrary(Long tenantId, PriceLibraryDocDTO priceLibraryDocDTO) {
        //保存
        savePriceLibrary(tenantId,priceLibraryDocDTO);
        //提交
        PriceLibraryDoc priceLibraryDoc = priceLibraryDocRepository.selectByPrimaryKey(priceLibraryDocDTO.getPriceLibraryDocId());
        // Only WFL documents are resubmitted to the workflow; for any other approval type, the
        // call only saves the edited values.
        if("WFL".equals(priceLibraryDoc.getApprovalType())) {
            priceLibraryService.startPriceLibraryProcessInstance(tenantId, priceLibraryDoc);
            priceLibraryDoc.setDocStatus("APPROVALING");
            priceLibraryDoc.setAttachmentUuid(priceLibraryDocDTO.getAttachmentUuid());
            priceLibraryDoc.setPublishReason(priceLibraryDocDTO.getPublishReason());
            // updateByPrimaryKey writes every column of the re-read document, unlike the
            // column-limited updateOptional used elsewhere.
            priceLibraryDocRepository.updateByPrimaryKey(priceLibraryDoc);
            // The library ids come from the lines in the request DTO, not from the lines stored
            // for the document.
            List<PriceLibrary> libraries = priceLibraryRepository.selectByIds(priceLibraryDocDTO.getPriceLibraryDocLineList().stream()
                    .map(PriceLibraryDocLine::getNewPriceLibraryId).map(Object::toString).collect(Collectors.joining(",")));
            libraries.forEach(priceLibrary -> {
                priceLibrary.setPriceLibraryStatus("APPROVALING");
            });
            priceLibraryRepository.batchUpdateOptional(libraries,"priceLibraryStatus");
        }
    }




    @Override
    @Transactional(rollbackFor = Exception.class)
    public void savePriceLibrary(Long tenantId, PriceLibraryDocDTO priceLibraryDocDTO) {
        List<PriceLibraryDocLine> lines = priceLibraryDocDTO.getPriceLibraryDocLineList();
        List<PriceLibrary> priceLibraries = priceLibraryRepository.selectByIds(lines.stream().map(PriceLibraryDocLine::getNewPriceLibraryId)
                .map(Objects::toString).collect(Collectors.joining(",")));
        priceLibraries.forEach(priceLibrary -> {
           // Picks the first request line whose new price library id matches this library; every
           // library was loaded through those same ids, so get(0) finds a match, and with
           // duplicate lines the first one wins.
           PriceLibraryDocLine line = lines.stream().filter(priceLibraryDocLine -> priceLibraryDocLine.getNewPriceLibraryId().equals(priceLibrary.getPriceLibraryId())).collect(Collectors.toList()).get(0);
           priceLibrary.updateValueByDocLine(line);
        });
        //更新单据行
        priceLibraryDocLineRepository.batchUpdateOptional( lines, "unitPrice", "taxRate", "taxId",
                "currencyCode", "currencyId", "exchangeRate",
                "ladderInquiryFlag", "minPurchaseQuantity", "quotationExpiryDateFrom",
                "quotationExpiryDateTo", "remark", "purchaseAgentId");
        priceLibraryRepository.batchUpdateOptional(priceLibraries,"unitPrice", "taxRate", "taxId",
                "currencyCode", "currencyId", "exchangeRate",
                "ladderInquiryFlag", "minPurchaseQuantity", "quotationExpiryDateFrom",
                "quotationExpiryDateTo", "remark", "purchaseAgentId");

    }

    @Override
    public Page<PriceLibrary> listPriceLibrary(Long tenantId, PageRequest pageRequest, Long priceLibraryDocId) {
        // The query DTO carries only the document id; paging and the tenant are passed to
        // priceLibraryService separately.
        PriceLibraryQueryDTO dto = new PriceLibraryQueryDTO();
        dto.setDocId(priceLibraryDocId);
        Page<PriceLibrary> libraryPage = priceLibraryService.listPriceLibrary(tenantId,pageRequest,dto);
        List<PriceLibrary> libraries = libraryPage.getContent();
        if (CollectionUtils.isNotEmpty(libraries)) {

        }
        PriceLibraryDoc doc = priceLibraryDocRepository.selectByPrimaryKey(priceLibraryDocId);
        return libraryPage;
    }

    @Override
    public Page<PriceLibraryLineDTO> listPriceLibraries(Long tenantId, PageRequest pageRequest, Long priceLibraryDocId) {
        // Current price library lines are read first; if the document has any, they are returned
        // with their previous values filled in.
        Page<PriceLibraryLineDTO> page = priceLibraryRepository.listPriceLibraryLines(tenantId,priceLibraryDocId,pageRequest);
        if(CollectionUtils.isNotEmpty(page.getContent())){
            //需要判断是否有价格行，有的话需要显示修改前和修改后的数据
            //需要判断审批单的审批结果 审批中和提交审批的单据需要显示对比，其他单独显示
            //查询审批单数据
            PriceLibraryDoc doc = priceLibraryDocRepository.selectByPrimaryKey(priceLibraryDocId);
            page.getContent().forEach(priceLibraryLineDTO -> initOldValueByStatus(doc,priceLibraryLineDTO));
          return page;
        }
        //没有价格行,说明是审批后的情况
        Page<PriceLibraryLineDTO> historyPage = priceLibHistoryRepository.listPriceLibraryLines(tenantId,priceLibraryDocId,pageRequest);
        if(CollectionUtils.isNotEmpty(historyPage.getContent())){
            historyPage.getContent().forEach(priceLibraryLineDTO -> initHistoryLastValue(priceLibraryLineDTO));
        }
        return historyPage;
    }

    /**
     * The source of the previous values depends on the document status: while APPROVALING or
     * APPROVAL_REJECTED, they come from the base price library; for any other status, they come
     * from the latest history record.
     */
    private void  initOldValueByStatus(PriceLibraryDoc doc, PriceLibraryLineDTO priceLibrary) {
        if("APPROVALING".equals(doc.getDocStatus()) || "APPROVAL_REJECTED".equals(doc.getDocStatus())){
            //新数据在源数据中
            PriceLibrary basePriceLibrary = priceLibraryRepository.selectByPrimaryKey(priceLibrary.getBasePriceLibraryId());
            if (basePriceLibrary != null) {
                priceLibrary.initLastValue(basePriceLibrary);
                // For ladder-priced lines, this library's ladder rows are compared with the base
                // library's rows, and any difference sets redFlag to 1.
                if (priceLibrary.getLadderInquiryFlag()  == 1) {
                    LadderPriceLib param = new LadderPriceLib();
                    param.setPriceLibraryId(priceLibrary.getPriceLibraryId());
                    List<LadderPriceLib> ladderPriceLibs = ladderPriceLibRepository.select(param);

                    LadderPriceLib baseParam = new LadderPriceLib();
                    baseParam.setPriceLibraryId(basePriceLibrary.getPriceLibraryId());
                    List<LadderPriceLib> baseLadderPriceLibs = ladderPriceLibRepository.select(baseParam);
                    priceLibrary.setRedFlag(compareNotPassedDoc(ladderPriceLibs,baseLadderPriceLibs));
                }
            }
        }else  {
            PriceLibHistory history = priceLibHistoryRepository.findLastHistory(priceLibrary.getPriceLibraryId());
            if (Objects.nonNull(history)) {
                //有历史，显示历史
                priceLibrary.initLastHistoryValue(history);
                //添加红字
                if(history.getLadderInquiryFlag() == 1){
                    LadderPriceHistory ladderPriceHistory = new LadderPriceHistory();
                    ladderPriceHistory.setPriceLibHistoryId(history.getPriceLibHistoryId());
                    List<LadderPriceHistory> ladderPriceHistoryList  = ladderPriceHistoryRepository.select(ladderPriceHistory);
                    // Compares the ladder list on the DTO with the ladder rows stored under the
                    // history record.
                    priceLibrary.setRedFlag(comparePassedDoc(priceLibrary.getLadderPriceLibList(),ladderPriceHistoryList));
                }
            }
        }
    }

    private void initHistoryLastValue(PriceLibraryLineDTO priceLibraryLineDTO) {

        // Uses findSecondLastHistory rather than the latest record; adaptableFlag is 1 when such a
        // record exists to compare against and 0 when there is none.
        PriceLibHistory history = priceLibHistoryRepository.findSecondLastHistory(priceLibraryLineDTO.getPriceLibraryId());
        if (Objects.nonNull(history)) {
            priceLibraryLineDTO.initLastHistoryValue(history);
            priceLibraryLineDTO.setAdaptableFlag(1);
        }else {
            //无对比
            priceLibraryLineDTO.setAdaptableFlag(0);
        }
    }

    private Integer comparePassedDoc(List<LadderPriceLib> newList,List<LadderPriceHistory> lastHistory) {
        if(newList == null && lastHistory == null){
            return 0;
        }
        if(newList == null){
            // 这是只能有一个为 null
            return 1;
        }
        if(lastHistory == null){
            return 1;
        }
        if(newList.size() != lastHistory.size()){
            return 1;
        }
        for (LadderPriceLib ladderPriceLib : newList) {
           List<LadderPriceHistory>  historyList = lastHistory.stream().filter(ladderPriceHistory -> ladderPriceHistory.getLadderLineNum().equals(ladderPriceLib.getLadderLineNum())).collect(Collectors.toList());
           if(CollectionUtils.isEmpty(historyList)){
               //此阶梯为新阶梯
                return 1;
           }
            LadderPriceHistory history = historyList.get(0);
            if(ladderPriceLib.getLadderTo().compareTo(history.getLadderTo())!=0){
                return 1;
            }
            if(ladderPriceLib.getLadderFrom().compareTo(history.getLadderFrom())!=0){
                return 1;
            }
            if(ladderPriceLib.getLadderPrice().compareTo(history.getLadderPrice())!=0){
                return 1;
            }
            // The remark is compared only when the new remark is non-null, and it is checked
            // against the history's historyRemark; a null new remark never counts as a change.
            if (Objects.nonNull(ladderPriceLib.getLadderPriceRemark()) && !ladderPriceLib.getLadderPriceRemark().equals(history.getHistoryRemark())) {
                return 1;
            }
        }
        return 0;
    }

    /**
     * Returns 1 on any difference and 0 otherwise. Both lists must be non-null; two empty lists
     * have equal sizes and skip the loop, so they return 0. Rows are matched by ladderLineNum as
     * in comparePassedDoc.
     */
    private Integer compareNotPassedDoc(List<LadderPriceLib> ladderPriceLibs, List<LadderPriceLib> baseLadderPriceLibs) {
        if(ladderPriceLibs.size() != baseLadderPriceLibs.size()){
            return 1;
        }
        if (CollectionUtils.isNotEmpty(ladderPriceLibs)) {
            for(LadderPriceLib ladderPriceLib:ladderPriceLibs){
                List<LadderPriceLib> base = baseLadderPriceLibs.stream().filter(ladderPriceLib1 -> ladderPriceLib1.getLadderLineNum().equals(ladderPriceLib.getLadderLineNum())).collect(Collectors.toList());
                if(CollectionUtils.isEmpty(base)){
                    return 1;
                }
                if(ladderPriceLib.getLadderTo().compareTo(base.get(0).getLadderTo())!=0){
                    return 1;
                }
                if(ladderPriceLib.getLadderFrom().compareTo(base.get(0).getLadderFrom())!=0){
                    return 1;
                }
                if(ladderPriceLib.getLadderPrice().compareTo(base.get(0).getLadderPrice())!=0){
                    return 1;
                }
                // Objects.equals treats a null remark on one side and text on the other as a
                // change, unlike comparePassedDoc.
                if (!Objects.equals(ladderPriceLib.getLadderPriceRemark(), base.get(0).getLadderPriceRemark())) {
                    return 1;
                }
            }
        }
        return 0;
    }
}
