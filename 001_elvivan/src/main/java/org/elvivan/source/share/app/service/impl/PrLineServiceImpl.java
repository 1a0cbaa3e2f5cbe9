/*
 * Fetches purchase requisition lines from a remote service and checks whether a chosen set of them
 * may be merged into one sourcing document. listPurchase builds a filter map that always asks for
 * assigned lines with source "SOURCE" and returns the remote page. initPurchase loads the lines by
 * id when the caller supplied none, then delegates to validPurchase. validPurchase runs
 * validMergeRule, which compares every line with the first one under the company's merge rule. A
 * line that breaks an enabled rule raises an error naming its requisition number, line number and
 * rule. Otherwise the shared values are recorded on the returned header.
 */
package org.elvivan.source.share.app.service.impl;

import io.choerodon.core.domain.Page;
import io.choerodon.core.exception.CommonException;
import io.choerodon.mybatis.pagehelper.domain.PageRequest;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.commons.collections4.CollectionUtils;
import org.apache.commons.lang3.ObjectUtils;
import org.hzero.core.base.BaseConstants;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;
import org.springframework.util.Assert;
import org.elvivan.source.rfx.app.service.PrTurnMergeRuleService;
import org.elvivan.source.rfx.domain.entity.PrTurnMergeRule;
import org.elvivan.source.share.api.dto.PrLineDTO;
import org.elvivan.source.share.api.dto.PreFullSourceHeaderDTO;
import org.elvivan.source.share.api.dto.PreSourceHeaderDTO;
import org.elvivan.source.share.app.service.PrLineService;
import org.elvivan.source.share.domain.repository.SourceTemplateRepository;
import org.elvivan.source.share.domain.vo.PrLineVO;
import org.elvivan.source.share.infra.feign.SpucRemoteService;

/**
 * 采购申请行Service
 */
@Service
public class PrLineServiceImpl implements PrLineService {

    /**
     * Remote source of requisition lines for listPurchase.
     */
    @Autowired
    private SpucRemoteService spucRemoteService;

    @Autowired
    private SourceTemplateRepository sourceTemplateRepository;

    /**
     * Looks up the merge rule for a tenant and company.
     */
    @Autowired
    private PrTurnMergeRuleService prTurnMergeRuleService;

    @Override
    public Page<PrLineVO> listPurchase(PageRequest pageRequest, PrLineDTO prLineDTO, Long tenantId) {
        // Caller filters go into the map as given, null values included. Only the status and
        // source entries are fixed.
        Map<String, Object> prLineMap = new HashMap<>();
        prLineMap.put("displayPrNum", prLineDTO.getDisplayPrNum());
        prLineMap.put("ouId", prLineDTO.getOuId());
        prLineMap.put("itemId", prLineDTO.getItemId());
        prLineMap.put("categoryId", prLineDTO.getCategoryId());
        prLineMap.put("purchaseAgentId", prLineDTO.getPurchaseAgentId());
        prLineMap.put("prLineStatusCode", "ASSIGNED");
        prLineMap.put("prLineIds", prLineDTO.getPrLineIds());
        prLineMap.put("sourceFrom", "SOURCE");
        prLineMap.put("erpControlFlag", prLineDTO.getErpControlFlag());
        prLineMap.put("projectCategory", prLineDTO.getProjectCategory());

        // Without a pageRequest, the page is 0 and the size equals the number of requested line
        // ids, so every requested line fits in one page. This is the path initPurchase takes: 5
        // ids give page 0, size 5. The response body is cast to Page.
        Page<PrLineVO> prLineVOS = (Page) spucRemoteService.selectPrLine(tenantId, prLineMap, pageRequest == null ? 0 : pageRequest.getPage(), pageRequest == null ? prLineDTO.getPrLineIds().size() : pageRequest.getSize()).getBody();
        if (CollectionUtils.isNotEmpty(prLineVOS) && CollectionUtils.isNotEmpty(prLineVOS.getContent())) {

            // Each returned line runs initReturnPara before the page is returned. A null or empty
            // page skips this step.
            prLineVOS.getContent().forEach(prLineVO -> prLineVO.initReturnPara());

        }
        return prLineVOS;
    }

    /**
     * 初始化采购申请行数据
     *
     * @param organizationId        租户ID
     * @param preFullSourceHeaderDTO 寻源单头入参
     */
    @Override
    public PreSourceHeaderDTO initPurchase(Long organizationId, PreFullSourceHeaderDTO preFullSourceHeaderDTO) {
        // Lines supplied by the caller are used as they are. Only an empty list triggers loading
        // by prLineIdList, which must then be non-empty.
        if (CollectionUtils.isEmpty(preFullSourceHeaderDTO.getPrLineList())) {
            Assert.notEmpty(preFullSourceHeaderDTO.getPrLineIdList(), "error_prline_is_at_least_one");
            preFullSourceHeaderDTO.setPrLineList(
                this.listPurchase(null, new PrLineDTO(preFullSourceHeaderDTO.getPrLineIdList()), organizationId));
        }
        // Checked again because the remote lookup may return no lines.
        Assert.notEmpty(preFullSourceHeaderDTO.getPrLineList(), "error_prline_is_at_least_one");
        return this.validPurchase(organizationId, preFullSourceHeaderDTO);
    }

    /**
     * 校验采购申请行合并规则
     *
     * @param organizationId        租户ID
     * @param preFullSourceHeaderDTO 寻源单头入参
     */
    @Override
    public PreSourceHeaderDTO validPurchase(Long organizationId, PreFullSourceHeaderDTO preFullSourceHeaderDTO) {
        // Required because validMergeRule reads the first line unconditionally.
        Assert.notEmpty(preFullSourceHeaderDTO.getPrLineList(), "error_prline_is_at_least_one");
        PreSourceHeaderDTO preSourceHeaderDTO = new PreSourceHeaderDTO();
        // The three inconsistent flags start at 0, and nothing in this service changes them.
        preSourceHeaderDTO.setCurrencyInconsistentFlag(0);
        preSourceHeaderDTO.setCompanyInconsistentFlag(0);
        preSourceHeaderDTO.setUnitInconsistentFlag(0);
        PrTurnMergeRule prTurnMergeRule = this.validMergeRule(organizationId, preFullSourceHeaderDTO.getPrLineList(), preSourceHeaderDTO);
        preSourceHeaderDTO.setPrTurnMergeRule(prTurnMergeRule);
        // The rule's currency merge flag is also copied onto the header itself.
        preSourceHeaderDTO.setMergeCurrencyFlag(prTurnMergeRule.getMergeCurrencyFlag());
        return preSourceHeaderDTO;
    }

    /**
     * Uses the first line as the reference for every comparison and fills the Cal fields of
     * preSourceHeaderDTO while checking. An exception at the first failing line stops the whole
     * validation.
     */
    private PrTurnMergeRule validMergeRule(Long organizationId, List<PrLineVO> prLineList, PreSourceHeaderDTO preSourceHeaderDTO) {
        // 公司默认校验&查询合并规则
        PrLineVO prLineVO = prLineList.get(0);
        Long companyId = prLineVO.getCompanyId();
        // Company must match on every line whatever the rule says, because the rule itself is
        // looked up by this company.
        for (PrLineVO lineVO : prLineList) {
            if (ObjectUtils.notEqual(companyId, lineVO.getCompanyId())) {
                throw new CommonException("error.pr_merge_rule", lineVO.getPrNum(), lineVO.getLineNum(), "合并规则-公司");
            }
        }
        // 查询合并规则
        PrTurnMergeRule prTurnMergeRule = this.prTurnMergeRuleService.queryMergeRule(organizationId, companyId);
        // Reference values from the first line, used by every rule check below.
        Long ouId = prLineVO.getOuId();
        Long purchaseOrgId = prLineVO.getPurchaseOrgId();
        Long purchaseAgentId = prLineVO.getPurchaseAgentId();
        String prNum = prLineVO.getPrNum();
        Long itemId = prLineVO.getItemId();
        Long categoryId = prLineVO.getCategoryId();
        String currencyCode = prLineVO.getCurrencyCode();
        Long unitId = prLineVO.getUnitId();
        boolean buInconsistent = false;
        boolean currencyInconsistent = false;
        boolean purchaseOrgInconsistent = false;
        boolean agentInconsistent = false;
        boolean prNumInconsistent = false;
        boolean unitInconsistent = false;

        // 校验合并规则
        for (PrLineVO lineVO : prLineList) {
            // 合并事业部
            if (BaseConstants.Flag.YES.equals(prTurnMergeRule.getMergeBuFlag()) && ObjectUtils.notEqual(ouId, lineVO.getOuId())) {
                // With the flag YES, any line whose ouId differs from the first line's aborts the
                // validation.
                throw new CommonException("error.pr_merge_rule", lineVO.getPrNum(), lineVO.getLineNum(), "合并规则-业务实体");
            }
            // With YES and a match, the header gets the shared value. With NO, the field stays
            // null once any line has differed from the first, otherwise it holds this line's
            // value. A flag that is neither YES nor NO leaves the field untouched.
            if (BaseConstants.Flag.YES.equals(prTurnMergeRule.getMergeBuFlag()) && ObjectUtils.equals(ouId, lineVO.getOuId())) {
                preSourceHeaderDTO.setCalOuId(ouId);
            } else if (BaseConstants.Flag.NO.equals(prTurnMergeRule.getMergeBuFlag())) {
                buInconsistent = buInconsistent || ObjectUtils.notEqual(ouId, lineVO.getOuId());
                preSourceHeaderDTO.setCalOuId(buInconsistent ? null : lineVO.getOuId());
            }
            // 合并采购组织
            if (BaseConstants.Flag.YES.equals(prTurnMergeRule.getMergePurchaseOrgFlag()) && ObjectUtils.notEqual(purchaseOrgId, lineVO.getPurchaseOrgId())) {
                // Same pattern as the business unit check, applied to the purchase organisation.
                throw new CommonException("error.pr_merge_rule", lineVO.getPrNum(), lineVO.getLineNum(), "合并规则-采购组织");
            }
            if (BaseConstants.Flag.YES.equals(prTurnMergeRule.getMergePurchaseOrgFlag()) && ObjectUtils.equals(purchaseOrgId, lineVO.getPurchaseOrgId())) {
                preSourceHeaderDTO.setCalPurchaseOrgId(purchaseOrgId);
            } else if (BaseConstants.Flag.NO.equals(prTurnMergeRule.getMergePurchaseOrgFlag())) {
                purchaseOrgInconsistent = purchaseOrgInconsistent || ObjectUtils.notEqual(purchaseOrgId, lineVO.getPurchaseOrgId());
                preSourceHeaderDTO.setCalPurchaseOrgId(purchaseOrgInconsistent ? null : lineVO.getPurchaseOrgId());
            }
            // 合并采购员
            if (BaseConstants.Flag.YES.equals(prTurnMergeRule.getMergeAgentFlag()) && ObjectUtils.notEqual(purchaseAgentId, lineVO.getPurchaseAgentId())) {
                // Same pattern, applied to the purchase agent.
                throw new CommonException("error.pr_merge_rule", lineVO.getPrNum(), lineVO.getLineNum(), "合并规则-采购员");
            }
            if (BaseConstants.Flag.YES.equals(prTurnMergeRule.getMergeAgentFlag()) && ObjectUtils.equals(purchaseAgentId, lineVO.getPurchaseAgentId())) {
                preSourceHeaderDTO.setCalPurchaseAgentId(purchaseAgentId);
            } else if (BaseConstants.Flag.NO.equals(prTurnMergeRule.getMergeAgentFlag())) {
                agentInconsistent = agentInconsistent || ObjectUtils.notEqual(purchaseAgentId, lineVO.getPurchaseAgentId());
                preSourceHeaderDTO.setCalPurchaseAgentId(agentInconsistent ? null : lineVO.getPurchaseAgentId());
            }
            // 合并申请编号
            if (BaseConstants.Flag.YES.equals(prTurnMergeRule.getMergePrNumFlag()) && ObjectUtils.notEqual(prNum, lineVO.getPrNum())) {
                // Same pattern, applied to the requisition number.
                throw new CommonException("error.pr_merge_rule", lineVO.getPrNum(), lineVO.getLineNum(), "合并规则-采购申请编号");
            }
            if (BaseConstants.Flag.YES.equals(prTurnMergeRule.getMergePrNumFlag()) && ObjectUtils.equals(prNum, lineVO.getPrNum())) {
                preSourceHeaderDTO.setCalPrNum(prNum);
            } else if (BaseConstants.Flag.NO.equals(prTurnMergeRule.getMergePrNumFlag())) {
                prNumInconsistent = prNumInconsistent || ObjectUtils.notEqual(prNum, lineVO.getPrNum());
                preSourceHeaderDTO.setCalPrNum(prNumInconsistent ? null : lineVO.getPrNum());
            }
            // 合并物料编码
            if (BaseConstants.Flag.YES.equals(prTurnMergeRule.getMergeItemFlag()) && ObjectUtils.notEqual(itemId, lineVO.getItemId())) {
                // Item and category are only checked; no Cal value is recorded for either.
                throw new CommonException("error.pr_merge_rule", lineVO.getPrNum(), lineVO.getLineNum(), "合并规则-物料编码");
            }
            // 合并物料分类
            if (BaseConstants.Flag.YES.equals(prTurnMergeRule.getMergeItemCtgFlag()) && ObjectUtils.notEqual(categoryId, lineVO.getCategoryId())) {
                throw new CommonException("error.pr_merge_rule", lineVO.getPrNum(), lineVO.getLineNum(), "合并规则-物料分类");
            }
            // 合并币种
            if (BaseConstants.Flag.YES.equals(prTurnMergeRule.getMergeCurrencyFlag()) && ObjectUtils.notEqual(currencyCode, lineVO.getCurrencyCode())) {
                throw new CommonException("error.pr_merge_rule", lineVO.getPrNum(), lineVO.getLineNum(), "合并规则-币种");
            }
            // Currency records both code and id. The match is judged on code alone, and the id is
            // taken from the current line.
            if (BaseConstants.Flag.YES.equals(prTurnMergeRule.getMergeCurrencyFlag()) && ObjectUtils.equals(currencyCode, lineVO.getCurrencyCode())) {
                preSourceHeaderDTO.setCalCurrencyCode(currencyCode);
                preSourceHeaderDTO.setCalCurrencyId(lineVO.getCurrencyId());
            } else if (BaseConstants.Flag.NO.equals(prTurnMergeRule.getMergeCurrencyFlag())) {
                currencyInconsistent = currencyInconsistent || ObjectUtils.notEqual(currencyCode, lineVO.getCurrencyCode());
                preSourceHeaderDTO.setCalCurrencyCode(currencyInconsistent ? null : lineVO.getCurrencyCode());
                // The id is nulled by comparing currency codes, not ids.
                preSourceHeaderDTO.setCalCurrencyId(currencyInconsistent ? null : lineVO.getCurrencyId());
            }
            // 合并采购申请提出部门
            if (BaseConstants.Flag.YES.equals(prTurnMergeRule.getMergeUnitFlag()) && ObjectUtils.notEqual(unitId, lineVO.getUnitId())) {
                // Same pattern as above, applied to the requesting department (unitId).
                throw new CommonException("error.pr_merge_rule", lineVO.getPrNum(), lineVO.getLineNum(), "合并规则-需求部门");
            }
            if (BaseConstants.Flag.YES.equals(prTurnMergeRule.getMergeUnitFlag()) && ObjectUtils.equals(unitId, lineVO.getUnitId())) {
                preSourceHeaderDTO.setCalUnitId(unitId);
            } else if (BaseConstants.Flag.NO.equals(prTurnMergeRule.getMergeUnitFlag())) {
                unitInconsistent = unitInconsistent || ObjectUtils.notEqual(unitId, lineVO.getUnitId());
                preSourceHeaderDTO.setCalUnitId(unitInconsistent ? null : lineVO.getUnitId());
            }
        }

        // Returned so validPurchase can attach the rule and its currency flag to the header.
        return prTurnMergeRule;
    }
}
