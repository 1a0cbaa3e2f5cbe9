/*
 * Tenant-specific price library logic that extends the shared domain service.
 * releasePriceLibraryHeader publishes a price library. A new one is created through the inherited
 * createOrUpdatePriceLibrary. An existing one is written to history, updated and has its extra
 * tenant row merged, depending on that row's approval status. valiateFiedsExist checks one
 * imported row by resolving codes to ids in a fixed order and stops at the first miss.
 * initHexiPriceLibraryList refreshes each listed row's display status and attaches its ladder
 * prices.
 */
package org.elvivan.source.rfx.app.service.impl;

import io.choerodon.core.domain.Page;

import java.math.BigDecimal;
import java.util.List;
import java.util.Objects;
import java.util.stream.Collectors;

import org.apache.commons.collections.CollectionUtils;
import org.apache.commons.lang3.StringUtils;
import org.hzero.boot.imported.domain.entity.ImportData;
import org.hzero.core.message.MessageAccessor;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.context.annotation.Lazy;
import org.springframework.stereotype.Service;
import org.elvivan.source.rfx.api.dto.HexiPriceLibDTO;
import org.elvivan.source.rfx.app.service.HexiIPriceLibraryDomainService;
import org.elvivan.source.rfx.domain.entity.HexiPriceLibrary;
import org.elvivan.source.rfx.domain.repository.HexiPriceLibraryRepository;
import org.elvivan.source.rfx.domain.repository.RfxLineItemRepository;
import org.elvivan.source.share.domain.entity.LadderPriceLib;
import org.elvivan.source.share.domain.entity.PriceLibrary;
import org.elvivan.source.share.domain.repository.PriceLibraryRepository;
import org.elvivan.source.share.domain.service.IPriceLibHistoryDomainService;
import org.elvivan.source.share.domain.service.impl.IPriceLibraryDomainServiceImpl;
import org.elvivan.web.annotation.Tenant;

/**
 * Registered lazily under the bean name hexiIPriceLibraryDomainService for tenant SRM-HEXING.
 * Everything not overridden here comes from IPriceLibraryDomainServiceImpl.
 */
@Tenant("SRM-HEXING")
@Service("hexiIPriceLibraryDomainService")
@Lazy
public class HexiIPriceLibraryDomainServiceImpl extends IPriceLibraryDomainServiceImpl implements HexiIPriceLibraryDomainService {
    @Autowired
    private PriceLibraryRepository priceLibraryRepository;
    @Autowired
    private IPriceLibHistoryDomainService priceLibHistoryDomainService;
    @Autowired
    private HexiPriceLibraryRepository hexiPriceLibraryRepository;
    @Autowired
    private RfxLineItemRepository rfxLineItemRepository;
    /**
     *  发布物料价目表
     * @param priceLibrary 价目表
     * @param priceLibraryOld 原价目表
     * @return 价目表ID，新建时返回null
     */
    @Override
    public Long releasePriceLibraryHeader(PriceLibrary priceLibrary, PriceLibrary priceLibraryOld) {
        // Captured before initRelease runs, so the return value and the delete below use the id
        // the caller passed in.
        Long priceLibraryId = priceLibrary.getPriceLibraryId();
        priceLibrary.initQueryPriceLibrary();
        // When the price excludes tax and has no tax id, tax rate and tax id are both set to zero
        // before release.
        if(priceLibrary.getTaxIncludedFlag() == 0&&priceLibrary.getTaxId()==null){
            priceLibrary.setTaxRate(new BigDecimal(0));
            priceLibrary.setTaxId(0L);
        }
        // Without an id the library is created, and the method returns null rather than an id.
        if (Objects.isNull(priceLibraryId)) {
            priceLibrary.initRelease(priceLibraryOld);
            createOrUpdatePriceLibrary(priceLibrary);
            return null;
        } else { // 发布历史数据记录
            // Extra tenant row, keyed by the incoming price library id, that holds the approval
            // status, the excluded copper price and the maximum purchase quantity.
            HexiPriceLibrary hexiPriceLibrary = hexiPriceLibraryRepository.selectOne(new HexiPriceLibrary(priceLibrary.getPriceLibraryId()));
            //计算结果记录
            priceLibrary.calcChangePercent(priceLibrary, priceLibraryOld);
            priceLibrary.initRelease(priceLibraryOld);
            // Reads the id again after initRelease, so this gate depends on what initRelease left
            // in priceLibrary.
            if(!Objects.isNull(priceLibrary.getPriceLibraryId())) {
                if(!Objects.isNull(hexiPriceLibrary)) {
                    // With an extra row present, history, update and delete run only when its
                    // status equals Approved, ignoring case. Any other status persists nothing,
                    // and the incoming id is still returned.
                    if("Approved".equalsIgnoreCase(hexiPriceLibrary.getApproveStatus())) {
                        priceLibHistoryDomainService.createPriceLibHistory(priceLibraryOld);
                        priceLibraryRepository.updateByPrimaryKeySelective(priceLibrary);
                        if(!Objects.isNull(priceLibraryId)) {
                            // Removes the row under the id captured on entry, after priceLibrary
                            // was saved under whatever id it holds now.
                            priceLibraryRepository.deleteByPrimaryKey(priceLibraryId);
                        }
                        Long basePriceLibId = priceLibrary.getPriceLibraryId();
                        // Looks for an extra row under the old library's id, so only one extra row
                        // is left after the merge.
                        HexiPriceLibrary baseHexiPriceLibrary = hexiPriceLibraryRepository.selectOne(new HexiPriceLibrary(priceLibraryOld.getPriceLibraryId()));
                        if(null == baseHexiPriceLibrary) {
                            // No extra row exists for the old library, so the current extra row is
                            // re-pointed to the saved library's id, and only priceLibraryId is
                            // written.
                            hexiPriceLibrary.setPriceLibraryId(basePriceLibId);
                            hexiPriceLibraryRepository.updateOptional(hexiPriceLibrary,"priceLibraryId");
                        }else{
                            // Otherwise the old library's extra row takes the current excluded
                            // copper price and maximum purchase quantity, and the current extra
                            // row is deleted.
                            baseHexiPriceLibrary.setExcludeCuprumPrice(hexiPriceLibrary.getExcludeCuprumPrice());
                            baseHexiPriceLibrary.setMaxPurchaseQuantity(hexiPriceLibrary.getMaxPurchaseQuantity());
                            hexiPriceLibraryRepository.updateOptional(baseHexiPriceLibrary,"approveStatus","excludeCuprumPrice","maxPurchaseQuantity");
                            hexiPriceLibraryRepository.deleteByPrimaryKey(hexiPriceLibrary.getHexiPriceLibraryId());
                        }
                    }
                }else{
                    // With no extra row at all, history, update and delete run with no approval
                    // check.
                    priceLibHistoryDomainService.createPriceLibHistory(priceLibraryOld);
                    priceLibraryRepository.updateByPrimaryKeySelective(priceLibrary);
                    if(!Objects.isNull(priceLibraryId)) {
                        priceLibraryRepository.deleteByPrimaryKey(priceLibraryId);
                    }
                }

            }

        }
        return priceLibraryId;
    }
    /**
     * 导入校验
     */
    @Override
    public boolean valiateFiedsExist(ImportData context, HexiPriceLibDTO priceLibrary) {
        // Each check below adds a localized message to the import context and returns false at the
        // first failure. Ids resolved before a failure stay written on the DTO.
        Long ouId = rfxLineItemRepository.selectUnit(priceLibrary.getOuNum(), priceLibrary.getTenantId());
        if (Objects.isNull(ouId)) {
            context.addErrorMsg(MessageAccessor.getMessage("ou_code.no.found").desc());
            return false;
        }
        priceLibrary.setOuId(ouId);
        //品类
        if(StringUtils.isNotBlank(priceLibrary.getItemCategoryNum())){
            Long category = rfxLineItemRepository.selectCategory(priceLibrary.getItemCategoryNum(), priceLibrary.getTenantId());
            if (Objects.isNull(category)) {
                context.addErrorMsg(MessageAccessor.getMessage("error.category_num_is_not_found").desc());
                return false;
            }
            priceLibrary.setItemCategoryId(category);
        }
        //公司
        HexiPriceLibDTO company = hexiPriceLibraryRepository.selctCompanyByNum(priceLibrary.getTenantId(), priceLibrary.getCompanyNum());
        if (Objects.isNull(company)) {
            context.addErrorMsg(MessageAccessor.getMessage("error.company_num_is_not_found").desc());
            return false;
        }
        priceLibrary.setCompanyId(company.getCompanyId());
        priceLibrary.setCompanyName(company.getCompanyName());
        //库存组织
        if(StringUtils.isNotEmpty(priceLibrary.getInvOrganizationNum())){
            Long selectOrganization = rfxLineItemRepository.selectOrganization(priceLibrary.getInvOrganizationNum(), priceLibrary.getTenantId());
            if (Objects.isNull(selectOrganization)) {
                context.addErrorMsg(MessageAccessor.getMessage("invorganization_code.no.found").desc());
                return false;
            }
            priceLibrary.setInvOrganizationId(selectOrganization);
        }
        //物料
        List<HexiPriceLibDTO> grwlPriceLibraryDTOList = hexiPriceLibraryRepository.selectItem(priceLibrary.getItemCode(), priceLibrary.getTenantId());
        if (CollectionUtils.isEmpty(grwlPriceLibraryDTOList)) {
            context.addErrorMsg(MessageAccessor.getMessage("item_code.no.found").desc());
            return false;
        }
        priceLibrary.setItemId(grwlPriceLibraryDTOList.get(0).getItemId());
        priceLibrary.setItemName(grwlPriceLibraryDTOList.get(0).getItemName());
        priceLibrary.setUomId(grwlPriceLibraryDTOList.get(0).getUomId());
        //供应商
        HexiPriceLibDTO supplier = hexiPriceLibraryRepository.selectSupplierNum(priceLibrary);
        if (Objects.isNull(supplier)) {
            context.addErrorMsg(MessageAccessor.getMessage("error.supplier_num_is_not_found").desc());
            return false;
        }
        priceLibrary.setSupplierCompanyName(supplier.getSupplierCompanyName());
        priceLibrary.setSupplierCompanyId(supplier.getSupplierCompanyId());

        //增值税编码
        if(Objects.nonNull(priceLibrary.getTaxCode())){
            List<HexiPriceLibDTO> taxes = hexiPriceLibraryRepository.selectTaxByNumer(priceLibrary);
            if (CollectionUtils.isEmpty(taxes)) {
                context.addErrorMsg(MessageAccessor.getMessage("error.tax_not_found").desc());
                return false;
            }
            priceLibrary.setTaxId(taxes.get(0).getTaxId());
        }
        //币种代码
        HexiPriceLibDTO currency = hexiPriceLibraryRepository.selectCurrentCode(priceLibrary.getCurrencyCode(), priceLibrary.getTenantId());
        if (Objects.isNull(currency)) {
            context.addErrorMsg(MessageAccessor.getMessage("error.currency_not_found").desc());
            return false;
        }
        //品类
        List<HexiPriceLibDTO> itemCategories = hexiPriceLibraryRepository.selectCategoryCode(priceLibrary.getItemId(), priceLibrary.getTenantId());
        if (CollectionUtils.isEmpty(itemCategories)) {
            context.addErrorMsg(MessageAccessor.getMessage("error.item_category_not_found").desc());
            return false;
        }
        // A category code from the file must equal the item's first category. Without one, the
        // code and id are filled from that first category.
        if(Objects.nonNull(priceLibrary.getItemCategoryNum())){
            if(!itemCategories.get(0).getItemCategoryNum().equals(priceLibrary.getItemCategoryNum())){
                context.addErrorMsg(MessageAccessor.getMessage("error.item_category_not_found").desc());
                return false;
            }
        }else{
            priceLibrary.setItemCategoryNum(itemCategories.get(0).getItemCategoryNum());
            priceLibrary.setItemCategoryId(itemCategories.get(0).getItemCategoryId());
        }
        //库存组织
        List<HexiPriceLibDTO> itemOrganizations = hexiPriceLibraryRepository.selectOrgCode(priceLibrary.getItemId(), priceLibrary.getTenantId());
        // Only a null result fails here. An empty list passes, and then any given organization
        // code fails the loop below.
        if (Objects.isNull(itemOrganizations)) {
            context.addErrorMsg(MessageAccessor.getMessage("invorganization_code.no.found").desc());
            return false;
        }
        if(StringUtils.isNotEmpty(priceLibrary.getInvOrganizationNum())){
            // Flag set to 1 when any organization linked to the item has the imported organization
            // code.
            int i=0;
            for (HexiPriceLibDTO itemOrganization : itemOrganizations) {
                if(priceLibrary.getInvOrganizationNum().equals(itemOrganization.getInvOrganizationNum())){
                    i=1;
                }
            }
            if(i==0){
                context.addErrorMsg(MessageAccessor.getMessage("invorganization_code.no.found").desc());
                return false;
            }
        }
        priceLibrary.setCurrencyId(currency.getCurrencyId());
        return true;
    }

    @Override
    public void initHexiPriceLibraryList(Page<HexiPriceLibDTO> hexiPriceLibraryDTOS,List<LadderPriceLib> ladderPriceLibList){
        // For each row, the display status is recomputed from its quotation expiry end date.
        hexiPriceLibraryDTOS.forEach(priceLibrary -> {
            // 更新价目表显示状态
            priceLibrary.updateDisplayPriceLibraryStatus(priceLibrary.getQuotationExpiryDateTo());
            // Scans the whole ladder list once per row and keeps entries with an equal
            // priceLibraryId. Objects.equals makes a null id match ladder entries whose id is also
            // null.
            List<LadderPriceLib> ladderPriceLibs = ladderPriceLibList
                    .stream().filter(ladderPriceLib -> Objects.equals(priceLibrary.getPriceLibraryId(),ladderPriceLib.getPriceLibraryId()))
                    .collect(Collectors.toList());
            priceLibrary.setLadderPriceLibList(ladderPriceLibs);
        });
    }
}
