/*
 * Handles workflow approval callbacks for two kinds of record: an RFX header and a batch of price
 * library entries. For an RFX, the header status is set from the result, a submit action is logged
 * and rounds may be validated; on approval, check-price lines are built from every page of line
 * items and passed to checkApproved. For price libraries, the comma-separated id list is resolved
 * (possibly through Redis) and the extension rows are marked Rejected or Approved. On approval,
 * the extension rows are re-pointed to each base price library id, batch quantities are restored
 * from the workflow data, and the entries are released and pushed to the source result. Each
 * method runs in one transaction that rolls back on any Exception.
 */
package org.elvivan.source.rfx.app.service.impl;

import com.alibaba.fastjson.JSON;

import io.choerodon.core.domain.Page;
import io.choerodon.mybatis.pagehelper.domain.PageRequest;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.stream.Collectors;

import org.apache.commons.collections.CollectionUtils;
import org.apache.commons.lang3.StringUtils;
import org.hzero.core.redis.RedisHelper;
import org.hzero.mybatis.domian.Condition;
import org.hzero.mybatis.util.Sqls;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;
import org.elvivan.source.bid.domain.entity.WorkflowAssign;
import org.elvivan.source.bid.domain.repository.WorkflowAssignRepository;
import org.elvivan.source.rfx.api.dto.CheckPriceDTO;
import org.elvivan.source.rfx.api.dto.HexiCheckPriceHeaderDTO;
import org.elvivan.source.rfx.api.dto.RfxLineItemDTO;
import org.elvivan.source.rfx.api.dto.RfxLineSupplierDTO;
import org.elvivan.source.rfx.app.service.HexiPriceLibraryService;
import org.elvivan.source.rfx.app.service.HexiWflApproverService;
import org.elvivan.source.rfx.app.service.RfxHeaderService;
import org.elvivan.source.rfx.app.service.RfxLineItemService;
import org.elvivan.source.rfx.domain.entity.HexiPriceLibrary;
import org.elvivan.source.rfx.domain.entity.RfxHeader;
import org.elvivan.source.rfx.domain.entity.RfxLineItem;
import org.elvivan.source.rfx.domain.repository.HexiPriceLibraryRepository;
import org.elvivan.source.rfx.domain.repository.RfxHeaderRepository;
import org.elvivan.source.rfx.domain.service.IRfxActionDomainService;
import org.elvivan.source.share.app.service.PriceLibraryService;
import org.elvivan.source.share.domain.entity.PriceLibrary;
import org.elvivan.source.share.domain.entity.RoundHeader;
import org.elvivan.source.share.domain.entity.SourceTemplate;
import org.elvivan.source.share.domain.repository.PriceLibraryRepository;
import org.elvivan.source.share.domain.repository.RoundHeaderRepository;
import org.elvivan.source.share.domain.repository.SourceTemplateRepository;

@Service
public class HexiWflApproverServiceImpl implements HexiWflApproverService {
    @Autowired
    private RfxHeaderService hexiRfxHeaderService;
    @Autowired
    private RfxHeaderRepository rfxHeaderRepository;
    @Autowired
    private PriceLibraryRepository priceLibraryRepository;
    @Autowired
	private PriceLibraryService hexiPriceLibraryService;
    @Autowired
	private RfxLineItemService rfxLineItemService;
	@Autowired
	private IRfxActionDomainService rfxActionDomainService;
	@Autowired
	private RoundHeaderRepository roundHeaderRepository;
	@Autowired
	private SourceTemplateRepository sourceTemplateRepository;
	 @Autowired
	 private HexiPriceLibraryRepository hexiPriceLibraryRepository;
	 @Autowired
	 private HexiPriceLibraryService hexiPriceLibraryServices;

    @Autowired
    private WorkflowAssignRepository workflowAssignRepository;
	@Autowired
	private RedisHelper redisHelper;
    @Override
    @Transactional(rollbackFor = Exception.class)
    public void workflowApprove(Long tenantId, Long rfxHeaderId, String result) {
        // 审批状态
        RfxHeader rfxHeader = rfxHeaderRepository.selectByPrimaryKey(rfxHeaderId);
        // Only "Rejected" (any letter case) sends the header back to CHECK_PENDING; every other
        // result, including null, moves it to FINISHED.
        rfxHeader.setRfxStatus("Rejected".equalsIgnoreCase(result) ? "CHECK_PENDING" : "FINISHED");
        //更新状态及成交信息存放文件的UUID
        rfxHeaderRepository.updateOptional(rfxHeader, "rfxStatus", "checkAttachmentUuid");
        //插入成交提交动态
		rfxActionDomainService.insertAction(rfxHeader,"SUBMIT",null);
		SourceTemplate sourceTemplate = sourceTemplateRepository.selectByPrimaryKey(rfxHeader.getTemplateId());
		//对是否校验重复轮次进行判断
		RoundHeader roundHeader = roundHeaderRepository.selectOne(new RoundHeader(tenantId, rfxHeaderId, "RFX"));
		// The round check runs for both results and before the approval branch, so a failure here
		// also rolls back the status change above.
		if ("CHECK".equals(sourceTemplate.getRoundQuotationRule())) {
			roundHeader.validationCheckRound();
		}
        if (!"Rejected".equalsIgnoreCase(result)) {
            HexiCheckPriceHeaderDTO hexiCheckPriceHeaderDTO = new HexiCheckPriceHeaderDTO();
            // Line items are fetched 10 per page, starting at page 0.
            Page<RfxLineItemDTO> rfxLineItemDTOS = hexiRfxHeaderService.listRfxLineItem(new PageRequest(0, 10),tenantId,rfxHeaderId,new RfxLineItem());
            List<RfxLineItemDTO> allLineItems = new ArrayList<>(rfxLineItemDTOS.getContent());
            // The remaining pages are appended one by one; for example, 23 items give 3 pages, so
            // pages 1 and 2 are fetched here after page 0.
            for (int page = 1; page < rfxLineItemDTOS.getTotalPages(); page++) {
                allLineItems.addAll(hexiRfxHeaderService.listRfxLineItem(new PageRequest(page, 10),tenantId,rfxHeaderId,new RfxLineItem()).getContent());
            }
            // Only the first page of up to 10 check suppliers is read.
            Page<RfxLineSupplierDTO> rfxLineSupplierDTOS = hexiRfxHeaderService.listRfxCheckSuppliers(new PageRequest(0, 10),tenantId,rfxHeaderId);
            List<CheckPriceDTO> checkPriceDTOS = new ArrayList<>();
            for (int i = 0; i< allLineItems.size(); i++) {
            	CheckPriceDTO checkPriceDTO = new CheckPriceDTO();
				checkPriceDTO.setObjectVersionNumber(allLineItems.get(i).getObjectVersionNumber());
				checkPriceDTO.setRfxLineItemId(allLineItems.get(i).getRfxLineItemId());
				checkPriceDTO.setSelectionStrategy(allLineItems.get(i).getSelectionStrategy());
				checkPriceDTO.setType("ITEM");
				// Every line gets the company name of the first listed supplier, or an empty
				// string when there is none.
				checkPriceDTO.setSupplierName(CollectionUtils.isNotEmpty(rfxLineSupplierDTOS) ? rfxLineSupplierDTOS.get(0).getSupplierCompanyName() : "");
				checkPriceDTOS.add(checkPriceDTO);
			}
			hexiCheckPriceHeaderDTO.setCheckPriceDTOLineList(checkPriceDTOS);
			// 获取选择策略为发布的行，拼接行ID
			String itemIds = hexiCheckPriceHeaderDTO
					.getCheckPriceDTOLineList().stream()
					.filter(item -> "RELEASE".equals(item.getSelectionStrategy())
					)
					.map(item -> item.getRfxLineItemId().toString())
					.collect(Collectors.joining(","));
			hexiCheckPriceHeaderDTO.setReleaseItemIds(itemIds);
			// The template's result approve type decides how createItemList builds the entity list
			// passed to checkApproved.
			List<RfxLineItem> rfxLineItems = rfxLineItemService.createItemList(sourceTemplate.getResultApproveType(), rfxHeader.getTenantId(), hexiCheckPriceHeaderDTO.getRfxLineItemList());
			hexiCheckPriceHeaderDTO.setRfxLineItemList(rfxLineItems);
            //调用校价方法
			hexiRfxHeaderService.checkApproved(rfxHeader, hexiCheckPriceHeaderDTO.getReleaseItemIds(), hexiCheckPriceHeaderDTO.getRfxLineItemList());

        }

    }

    /**
     * 价格工作流审批方法
     *
     * @param tenantId
     * @param priceLibraryIds
     * @param result
     */
    @Override
    @Transactional(rollbackFor = Exception.class)
    public void priceWorkflowApprove(Long tenantId, String priceLibraryIds, String result) {
        // A blank id list makes the callback a no-op.
        if (StringUtils.isBlank(priceLibraryIds)){
            return;
        }
        // A value longer than 20 characters that starts with the 20-character
        // "HexiPriceLibWorkFlow" prefix is a Redis key, and the stored string is taken as the
        // comma-separated id list.
        if (priceLibraryIds.length()>20&&priceLibraryIds.substring(0, 20).equals("HexiPriceLibWorkFlow")){
			priceLibraryIds = redisHelper.strGet(priceLibraryIds);
		}
        // These rows are read before any update, so their basePriceLibraryId values are still
        // available for the calls at the end.
        List<PriceLibrary> priceLibrarys = this.priceLibraryRepository.selectByIds(priceLibraryIds);
        List<HexiPriceLibrary> hexiPriceLibraries = hexiPriceLibraryRepository.selectByCondition(Condition.builder(HexiPriceLibrary.class)
                .where(Sqls.custom()
                        .andIn("priceLibraryId", Arrays.asList(priceLibraryIds.split(",")))).build());
        // Workflow assignments are matched by the same ids, limited to dataType PRICE.
        List<WorkflowAssign> workflowAssignList = workflowAssignRepository.selectByCondition(Condition.builder(WorkflowAssign.class).andWhere(Sqls.custom()
                .andIn("sourceHeaderId", Arrays.asList(priceLibraryIds.split(",")))
                .andEqualTo("dataType","PRICE")).build());
        if ("Rejected".equalsIgnoreCase(result)) {
            //审批被驳回
            hexiPriceLibraries.forEach(h->h.setApproveStatus("Rejected"));
            // On rejection, only the extension rows' approveStatus changes; the price library rows
            // themselves are left as they are.
            hexiPriceLibraryRepository.batchUpdateOptional(hexiPriceLibraries,"approveStatus");

        } else {
            // The Approved status is set in memory and reaches the database through the
            // updateByPrimaryKey calls below.
            hexiPriceLibraries.forEach(h->h.setApproveStatus("Approved"));
            for (HexiPriceLibrary hexiPriceLibrary : hexiPriceLibraries){
				for (PriceLibrary priceLibrary:priceLibrarys){
					// Each extension row is paired with its price library by id, and only paired
					// rows are written.
					if(priceLibrary.getPriceLibraryId().equals(hexiPriceLibrary.getPriceLibraryId())){
						//当前物料是否存在合约库
						List<HexiPriceLibrary> hexiPriceLibraryOld = hexiPriceLibraryRepository.selectByPriceLibraryId(priceLibrary.getBasePriceLibraryId());
						// If the base price library has no contract row yet, this row is
						// re-pointed to the base id. Otherwise the old rows are deleted first and
						// this row is then re-pointed to the base id as well.
						if(CollectionUtils.isEmpty(hexiPriceLibraryOld)){
							hexiPriceLibrary.setPriceLibraryId(priceLibrary.getBasePriceLibraryId());
							hexiPriceLibraryRepository.updateByPrimaryKey(hexiPriceLibrary);
						}else{
							hexiPriceLibraryRepository.batchDelete(hexiPriceLibraryOld);
							hexiPriceLibrary.setPriceLibraryId(priceLibrary.getBasePriceLibraryId());
							//将当前数据保存到合约库
							hexiPriceLibraryRepository.updateByPrimaryKey(hexiPriceLibrary);
						}
					}
				}
            }
            if (CollectionUtils.isNotEmpty(workflowAssignList)){
                // Only the first matching assignment is used; its workflowData holds a JSON array
                // of price library entries.
                WorkflowAssign workflowAssign = workflowAssignList.get(0);
                List<PriceLibrary> priceLibraries = JSON.parseArray(workflowAssign.getWorkflowData(), PriceLibrary.class);
                priceLibraries.forEach(e->{
                    // Each entry takes the current objectVersionNumber from the database, so the
                    // batch update below matches the stored version.
                    PriceLibrary priceLibrary = priceLibraryRepository.selectByPrimaryKey(e.getPriceLibraryId());
                    e.setObjectVersionNumber(priceLibrary.getObjectVersionNumber());
                });
                //更新对应价格库的批量数量
                priceLibraryRepository.batchUpdateOptional(priceLibraries,"priceBatchQuantity");
            }
            // The entries are re-read so the release works on their state after the updates above.
            List<PriceLibrary> priceLibraryList = priceLibraryRepository.selectByIds(priceLibraryIds);
            hexiPriceLibraryService.releasePriceLibraryList(priceLibraryList);
			// The base ids come from the rows loaded before the extension rows were re-pointed.
			hexiPriceLibraryServices.priceLibraryToSsrcResult(priceLibrarys.stream()
					.map(PriceLibrary::getBasePriceLibraryId).collect(Collectors.toList()), tenantId);
        }
    }
}
