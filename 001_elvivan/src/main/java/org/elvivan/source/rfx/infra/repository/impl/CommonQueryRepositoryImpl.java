/*
 * Serves assorted lookups for the sourcing module, mostly passing straight through to
 * CommonQueryMapper, with two methods that add logic of their own. lovForSupplier builds a
 * supplier list for a source line. It can turn a chosen item category into a set of category ids,
 * and when the source template has its match-restrict flag set, it limits suppliers to those
 * matching the categories on the RFX or BID header's lines, intersected with the chosen category's
 * suppliers when there are any. The query DTO is changed along the way, so callers see the new
 * category ids and flag afterwards. selectServerName falls back from the tenant to the default
 * tenant and then to an environment variable.
 */
package org.elvivan.source.rfx.infra.repository.impl;

import io.choerodon.core.domain.Page;
import io.choerodon.core.domain.PageInfo;
import io.choerodon.mybatis.pagehelper.domain.PageRequest;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Objects;
import java.util.stream.Collectors;

import org.apache.commons.collections.CollectionUtils;
import org.hzero.core.base.BaseConstants;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Component;
import org.elvivan.source.bid.domain.entity.BidLineItem;
import org.elvivan.source.bid.domain.repository.BidHeaderRepository;
import org.elvivan.source.bid.domain.repository.BidLineItemRepository;
import org.elvivan.source.rfx.api.dto.CompanyDTO;
import org.elvivan.source.rfx.api.dto.ItemCategoryDTO;
import org.elvivan.source.rfx.domain.entity.RfxLineItem;
import org.elvivan.source.rfx.domain.repository.CommonQueryRepository;
import org.elvivan.source.rfx.domain.repository.RfxHeaderRepository;
import org.elvivan.source.rfx.domain.repository.RfxLineItemRepository;
import org.elvivan.source.rfx.infra.mapper.CommonQueryMapper;
import org.elvivan.source.share.api.dto.ExternalSupplierDTO;
import org.elvivan.source.share.api.dto.SourceLineSupplierDTO;
import org.elvivan.source.share.api.dto.SourceLineSupplierQueryDTO;
import org.elvivan.source.share.api.dto.UnitDto;
import org.elvivan.source.share.domain.entity.SourceTemplate;
import org.elvivan.source.share.domain.repository.SourceTemplateRepository;

/**
 * 一些通用的查询
 *
 */
@Component
public class CommonQueryRepositoryImpl implements CommonQueryRepository {

    /**
     * Source of nearly every query in this class; the repositories below are read only by
     * lovForSupplier.
     */
    @Autowired
    private CommonQueryMapper commonQueryMapper;

    @Autowired
    private RfxHeaderRepository rfxHeaderRepository;

    /**
     * Read only for the template's match-restrict flag, which decides whether suppliers are
     * limited to the line categories.
     */
    @Autowired
    private SourceTemplateRepository sourceTemplateRepository;

    @Autowired
    private BidHeaderRepository bidHeaderRepository;

    /**
     * This and the bid line repository supply the item category ids of an RFX or BID header's
     * lines.
     */
    @Autowired
    private RfxLineItemRepository rfxLineItemRepository;
    @Autowired
    private BidLineItemRepository bidLineItemRepository;


    /**
     * 查询协同企业列表
     *
     * @param tenantId  当前企业的租户id
     * @param companyId 当前企业的id
     * @return 协同企业列表
     */
    @Override
    public List<CompanyDTO> listPartner(Long tenantId, Long companyId) {
        return commonQueryMapper.listPartner(tenantId, companyId);
    }

    @Override
    public CompanyDTO selectCompanyDTO(String companyNum) {
        return commonQueryMapper.selectCompanyDTO(companyNum);
    }

    @Override
    public Integer chekcCompanyExitByName(Long tenantId, List<String> companyNameList) {
        return commonQueryMapper.chekcCompanyExitByName(tenantId, companyNameList);
    }

    @Override
    public Page<SourceLineSupplierDTO> lovForSupplier(SourceLineSupplierQueryDTO sourceLineSupplierQueryDTO, PageRequest pageRequest) {
        // Both lists stay empty unless a category was chosen; an empty list later means the
        // intersection step is skipped.
        List<Long> categoryIds = new ArrayList<>();
        List<ItemCategoryDTO> list = new ArrayList<>();
        if (sourceLineSupplierQueryDTO.getItemCategoryId() != null){
            ItemCategoryDTO itemCategoryDTO = new ItemCategoryDTO();
            itemCategoryDTO.setTenantId(sourceLineSupplierQueryDTO.getOrganizationId());
            itemCategoryDTO.setCategoryId(sourceLineSupplierQueryDTO.getItemCategoryId());
            // Every category id the mapper returns for this tenant (organizationId) and chosen
            // category is collected, so the supplier filter covers all of them, not just the
            // chosen id.
            list = commonQueryMapper.selectCategoryDTOByCondition(itemCategoryDTO);
            for (ItemCategoryDTO categoryDTO : list) {
                categoryIds.add(categoryDTO.getCategoryId());
            }
            // Stored on the DTO so the plain category query at the end uses these ids when the
            // template does not restrict matching.
            sourceLineSupplierQueryDTO.setItemCategoryIds(categoryIds);
        }
        // A missing template or one whose flag is not YES skips the whole restricted branch and
        // goes to the category-only query.
        SourceTemplate sourceTemplate = sourceTemplateRepository.selectByPrimaryKey(sourceLineSupplierQueryDTO.getTemplateId());
        if (sourceTemplate != null && BaseConstants.Flag.YES.equals(sourceTemplate.getMatchRestrictFlag())) {
            List<Long> itemCategoryIds = new ArrayList<>();
            sourceLineSupplierQueryDTO.setMatchRestrictFlag(sourceTemplate.getMatchRestrictFlag());
           // sourceFrom picks the line table: "RFX" lists RFX lines by header id, "BID" selects
           // bid lines matching a probe built from the header id, and any other value leaves the
           // list empty; lines without a category are dropped.
           if ("RFX".equals(sourceLineSupplierQueryDTO.getSourceFrom())){
               itemCategoryIds = rfxLineItemRepository.listRfxItemByHeaderId(sourceLineSupplierQueryDTO.getSourceHeaderId())
                       .stream().map(RfxLineItem::getItemCategoryId).filter(Objects::nonNull).collect(Collectors.toList());
        }
           if ("BID".equals(sourceLineSupplierQueryDTO.getSourceFrom())){
               itemCategoryIds = bidLineItemRepository.select(new BidLineItem(sourceLineSupplierQueryDTO.getSourceHeaderId()))
                       .stream().map(BidLineItem::getItemCategoryId).filter(Objects::nonNull).collect(Collectors.toList());
           }

            // With matching restricted but no categorised lines, such as an unknown sourceFrom, an
            // empty page is returned instead of an unfiltered supplier list.
            if (CollectionUtils.isEmpty(itemCategoryIds)) {
                return new Page<>();
            }
            sourceLineSupplierQueryDTO.setItemCategoryIds(itemCategoryIds);
            // itemCategoryIds now holds the line categories, replacing the chosen-category ids set
            // earlier, so this query reflects the lines alone.
            List<SourceLineSupplierDTO> lineSupplier = commonQueryMapper.lovForSupplier(sourceLineSupplierQueryDTO);
            if (CollectionUtils.isNotEmpty(list)){
                // 取行上品类的供应商与所选品类供应商的交集
                sourceLineSupplierQueryDTO.setItemCategoryIds(categoryIds);
                // The same query runs again with the chosen-category ids, and the DTO keeps those
                // ids afterwards.
                List<SourceLineSupplierDTO> cateSupplier = commonQueryMapper.lovForSupplier(sourceLineSupplierQueryDTO);
                List<Long> supCompanyIds = cateSupplier.stream().map(SourceLineSupplierDTO::getSupplierCompanyId).collect(Collectors.toList());
                // Keeps the line suppliers whose supplierCompanyId also appears for the chosen
                // categories, in line order; lines giving companies 1, 2, 3 against
                // chosen-category companies 2, 3, 4 yields 2, 3.
                List<SourceLineSupplierDTO> inteSupplier = lineSupplier.stream().filter(s -> supCompanyIds.contains(s.getSupplierCompanyId())).collect(Collectors.toList());
                // The total is the list size and the page holds the requested slice of it.
                int size = pageRequest.getSize() <= 0 ? Math.max(inteSupplier.size(), 1) : pageRequest.getSize();
                int from = Math.min(pageRequest.getPage() * size, inteSupplier.size());
                int to = Math.min(from + size, inteSupplier.size());
                return new Page<>(new ArrayList<>(inteSupplier.subList(from, to)), new PageInfo(pageRequest.getPage(), size), inteSupplier.size());
            }
            int size = pageRequest.getSize() <= 0 ? Math.max(lineSupplier.size(), 1) : pageRequest.getSize();
            int from = Math.min(pageRequest.getPage() * size, lineSupplier.size());
            int to = Math.min(from + size, lineSupplier.size());
            return new Page<>(new ArrayList<>(lineSupplier.subList(from, to)), new PageInfo(pageRequest.getPage(), size), lineSupplier.size());
        }
        // Unrestricted path: only the chosen-category ids, if any were set, narrow this query.
        List<SourceLineSupplierDTO> cateSupplier = commonQueryMapper.lovForSupplier(sourceLineSupplierQueryDTO);
        int size = pageRequest.getSize() <= 0 ? Math.max(cateSupplier.size(), 1) : pageRequest.getSize();
        int from = Math.min(pageRequest.getPage() * size, cateSupplier.size());
        int to = Math.min(from + size, cateSupplier.size());
        return new Page<>(new ArrayList<>(cateSupplier.subList(from, to)), new PageInfo(pageRequest.getPage(), size), cateSupplier.size());
    }

    @Override
    public List<ExternalSupplierDTO> selectSupplier(List<Long> companyIds) {
        return commonQueryMapper.selectSupplier(companyIds);
    }

    @Override
    public CompanyDTO checkEnterpriseRiskScanPermssion(Long tenantId, Long enterpriseId, String scanCode) {
        return commonQueryMapper.checkEnterpriseRiskScanPermssion(tenantId, enterpriseId, scanCode);
    }

    @Override
    public String queryCustomizeSettingValueByCode(Long tenantId, String settingCode, Integer siteDataFlag) {
        return commonQueryMapper.selectCustomizeSettingValueByCode(tenantId, settingCode, siteDataFlag);
    }

    @Override
    public UnitDto selectUnitByUserId(Long tenantId, Long userId) {
        return commonQueryMapper.selectUnitByUserId(tenantId, userId);
    }

    @Override
    public String selectDefaultCurrencyCode(Long supplierCompanyId) {
        return commonQueryMapper.selectDefaultCurrencyCode(supplierCompanyId);
    }

    @Override
    public String selectServerName(Long tenantId){
        List<String> serverNames = commonQueryMapper.selectServerName(tenantId);
        if(CollectionUtils.isEmpty(serverNames)){
            // A tenant with no configured value uses the default tenant's value.
            serverNames = commonQueryMapper.selectServerName(BaseConstants.DEFAULT_TENANT_ID);
        }
        if(CollectionUtils.isEmpty(serverNames)){
            // Last resort; if the variable is unset the list holds null and the method returns
            // null.
            serverNames = Collections.singletonList(System.getenv("HZERO_OAUTH_LOGIN_SUCCESS_URL"));
        }
        // When several names exist, only the first is used.
        return serverNames.get(0);
    }
}
