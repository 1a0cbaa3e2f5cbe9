/*
 * Serves supplier quotation headers in sourcing events and builds the price comparison assistant.
 * The assistant has three parts: an overview, a per-line price grid and a per-supplier profile,
 * returned as DTOs or rendered as PDF and Excel reports. Each comparison entry point takes one
 * mutable PriceCompareAssistantVO and threads it through repository queries, remote supplier
 * lookups and the user's saved column configuration. Several helpers temporarily rewrite its
 * quotationHeaderIdList, rfxLineItemIdList, configType and default config list, so call order
 * decides what later steps see. Suppliers are ranked by total valid quotation amount, and that
 * rank orders every column. A separate routine scores how closely suppliers' IPv4 addresses match
 * each other.
 */
package org.elvivan.source.rfx.app.service.impl;

import io.choerodon.core.exception.CommonException;
import io.choerodon.core.oauth.CustomUserDetails;
import io.choerodon.core.oauth.DetailsHelper;

import java.beans.Transient;
import java.lang.reflect.Field;
import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.stream.Collectors;

import org.apache.commons.collections.CollectionUtils;
import org.hzero.boot.message.util.DateUtils;
import org.hzero.boot.platform.lov.handler.LovValueHandle;
import org.hzero.core.base.BaseConstants;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;
import org.springframework.util.Assert;
import org.elvivan.source.rfx.api.dto.PriceCompareAssistantDTO;
import org.elvivan.source.rfx.api.dto.PriceCompareAssistantExcelDTO;
import org.elvivan.source.rfx.api.dto.PriceCompareAssistantExcelForm;
import org.elvivan.source.rfx.api.dto.PriceCompareAssistantExcelTable;
import org.elvivan.source.rfx.api.dto.PriceCompareHeaderDTO;
import org.elvivan.source.rfx.api.dto.PriceCompareItemDTO;
import org.elvivan.source.rfx.api.dto.PriceCompareSupplierDTO;
import org.elvivan.source.rfx.api.dto.QuotationHeaderIpRateDTO;
import org.elvivan.source.rfx.api.dto.RfxLineSupplierDTO;
import org.elvivan.source.rfx.api.dto.RfxQuotationHeaderDTO;
import org.elvivan.source.rfx.api.dto.SupplierInfoForSsrcDTO;
import org.elvivan.source.rfx.app.service.PriceAssistantConfigService;
import org.elvivan.source.rfx.app.service.RfxQuotationHeaderService;
import org.elvivan.source.rfx.app.service.RfxQuotationLineService;
import org.elvivan.source.rfx.domain.entity.PriceAssistantConfig;
import org.elvivan.source.rfx.domain.entity.RfxHeader;
import org.elvivan.source.rfx.domain.entity.RfxLineItem;
import org.elvivan.source.rfx.domain.entity.RfxLineSupplier;
import org.elvivan.source.rfx.domain.entity.RfxQuotationHeader;
import org.elvivan.source.rfx.domain.repository.PriceAssistantConfigRepository;
import org.elvivan.source.rfx.domain.repository.RfxHeaderRepository;
import org.elvivan.source.rfx.domain.repository.RfxLineSupplierRepository;
import org.elvivan.source.rfx.domain.repository.RfxQuotationHeaderRepository;
import org.elvivan.source.rfx.domain.vo.PriceCompareAssistantVO;
import org.elvivan.source.rfx.domain.vo.RfxFullQuotationHeaderVO;
import org.elvivan.source.rfx.infra.constant.Constants;
import org.elvivan.source.rfx.infra.constant.SourceConstants;
import org.elvivan.source.share.api.dto.MultilingualFieldDTO;
import org.elvivan.source.share.api.dto.Node;
import org.elvivan.source.share.domain.repository.PriceLibHistoryRepository;
import org.elvivan.source.share.domain.repository.PriceLibraryRepository;
import org.elvivan.source.share.infra.feign.HfleRemoteService;
import org.elvivan.source.share.infra.feign.SsmlRemoteService;
import org.elvivan.source.share.infra.handle.CommonMultilingualHandle;
import org.elvivan.source.share.infra.utils.ExcelUtil;
import org.elvivan.source.share.infra.utils.PdfUtil;

/**
 * Every field is an injected collaborator, so the bean holds no per-request state; request data
 * travels only in method arguments and in the VO passed between methods.
 */
@Service
public class RfxQuotationHeaderServiceImpl implements RfxQuotationHeaderService {

    @Autowired
    private RfxQuotationHeaderRepository rfxQuotationHeaderRepository;
    @Autowired
    private HfleRemoteService hfleRemoteService;
    /**
     * The service's own interface is injected back into itself.
     * selectQuotationHeaderSupplierCompanyIp calls calculateSupplierIp through this reference
     * rather than through this, so the call passes through whatever proxy the container wraps
     * around the bean.
     */
    @Autowired
    private RfxQuotationHeaderService rfxQuotationHeaderService;
    @Autowired
    private RfxLineSupplierRepository rfxLineSupplierRepository;
    @Autowired
    private PriceAssistantConfigRepository priceConfigRepository;
    @Autowired
    private PriceAssistantConfigService priceConfigService;
    @Autowired
    private LovValueHandle lovValueHandle;
    @Autowired
    private PriceLibraryRepository priceLibraryRepository;
    @Autowired
    private PriceLibHistoryRepository priceLibHistoryRepository;
    @Autowired
    private PdfUtil pdfUtil;
    @Autowired
    private SsmlRemoteService ssmlRemoteService;
    @Autowired
    private RfxHeaderRepository rfxHeaderRepository;
    @Autowired
    private ExcelUtil excelUtil;
    @Autowired
    private CommonMultilingualHandle multilingualHandle;
    @Autowired
    private RfxQuotationLineService rfxQuotationLineService;
    /**
     *  供应商报价-查询供应商表头信息
     * @param tenantId
     * @param rfxQuotationHeaderId
     * @return
     */
    @Override
    public RfxQuotationHeaderDTO selectQuotationHeaderByRfxQuotationHeaderId(Long tenantId, Long rfxQuotationHeaderId) {
        // The organisation comes from the logged-in user's details, not from the arguments, so the
        // lookup is scoped to the caller's organisation and needs an authenticated context.
        Long organizationId = DetailsHelper.getUserDetails().getOrganizationId();
        return rfxQuotationHeaderRepository.selectQuotationHeaderByRfxQuotationHeaderId(tenantId, rfxQuotationHeaderId, organizationId);
    }

    /**
     * 修改供应商表头支付条款信息
     * @param tenantId
     * @param rfxFullQuotationHeaderVO
     */
    @Override
    public void updateQuotationHeader(Long tenantId, RfxFullQuotationHeaderVO rfxFullQuotationHeaderVO) {
        // Header and lines are handled independently: a request carrying only lines skips the
        // header update, and one carrying only a header saves no lines.
        if (!Objects.isNull(rfxFullQuotationHeaderVO.getRfxQuotationHeader())) {
            rfxFullQuotationHeaderVO.getRfxQuotationHeader().setTenantId(tenantId);
            // updateOptional writes only the two payment columns, so any other header fields in
            // the request are ignored; tenantId is overwritten from the argument first.
            rfxQuotationHeaderRepository.updateOptional(rfxFullQuotationHeaderVO.getRfxQuotationHeader(), "paymentTypeId", "paymentTermId");
        }
        if (CollectionUtils.isNotEmpty(rfxFullQuotationHeaderVO.getRfxQuotationLine())) {
            rfxQuotationLineService.rfxSupplierQuotationSave(tenantId, rfxFullQuotationHeaderVO.getRfxQuotationLine());
        }
    }

    /**
     * 保存且提交，判断是否需要提交附件
     * @param tenantId
     * @param rfxQuotationHeader
     */
    @Override
    public void saveAttachment(Long tenantId, RfxQuotationHeader rfxQuotationHeader) {
        // Both the entity and its id are required, and the check fails before any database access.
        if (null == rfxQuotationHeader || null == rfxQuotationHeader.getQuotationHeaderId()) {
            throw new CommonException("error.error");
        }
        // The stored row is loaded so the attachment flag is derived from persisted values as well
        // as from what the caller sent.
        RfxQuotationHeader selectRfxQuotationHeader = rfxQuotationHeaderRepository.selectByPrimaryKey(rfxQuotationHeader);
        if (null == selectRfxQuotationHeader) {
            throw new CommonException("quotation.header.not.found");
        }
        // The entity computes its submit-attachment flag from the stored row with the help of
        // hfleRemoteService. Only the two attachment UUIDs and that flag are written back.
        rfxQuotationHeader.initSubmitAttachmentFlag(tenantId, selectRfxQuotationHeader, this.hfleRemoteService);
        rfxQuotationHeaderRepository.updateOptional(rfxQuotationHeader, "businessAttachmentUuid", "techAttachmentUuid",
                "submitAttachmentFlag");
    }

    @Override
    public RfxQuotationHeader findByPrimaryKey(Long quotationHeaderId) {
        // A missing row fails through Spring's Assert, which throws IllegalArgumentException with
        // the message key rather than the CommonException used elsewhere here.
        RfxQuotationHeader rfxQuotationHeaderDB = rfxQuotationHeaderRepository.selectByPrimaryKey(quotationHeaderId);
        Assert.notNull(rfxQuotationHeaderDB, "quotation.header.not.found");
        return rfxQuotationHeaderDB;
    }

    /**
     * Scores how closely supplierIp matches each other entry's coincidence IP and returns only the
     * entries with the highest score, ties included. The score builds up along the address prefix:
     * 10 for an equal first octet, 20 more for the second only if the first matched, and 30 more
     * for the third only if both earlier octets matched. Up to 40 more comes from the fourth
     * octet. Anything under 60 is dropped, so only addresses sharing the first three octets
     * qualify. A null supplierIp yields an empty list.
     */
    @Override
    public List<QuotationHeaderIpRateDTO> calculateSupplierIp(Long id, String supplierIp, List<QuotationHeaderIpRateDTO> ipRateList) {
        List<QuotationHeaderIpRateDTO> maxIpRateList = new ArrayList<>();
        if (supplierIp != null) {
            // 计算结果的最大值
            float rate = 0;
            // Each address needs at least four dot-separated decimal parts. Fewer parts throw
            // ArrayIndexOutOfBoundsException, and a non-numeric part throws NumberFormatException;
            // the same holds for every compared address.
            String[] supplierIps = supplierIp.split("\\.");
            int myFirstIp = Integer.parseInt(supplierIps[0]);
            int mySecondIp = Integer.parseInt(supplierIps[1]);
            int myThirdIp = Integer.parseInt(supplierIps[2]);
            int myFourthIp = Integer.parseInt(supplierIps[3]);
            // Entries without a coincidence IP are passed over too. Every other entry gets its own
            // score starting from 0, independent of earlier entries.
            for (int i = 0; i < ipRateList.size(); i++) {
                //跳过列表中与自身id相同的元素，不用做匹配
                if (!Objects.equals(id, ipRateList.get(i).getId()) && ipRateList.get(i).getCoincidenceSupplierIp() != null) {
                    float coselectionRate = 0;
                    String supplierCompanyIp = ipRateList.get(i).getCoincidenceSupplierIp();
                    String[] supplierCompanyIps = supplierCompanyIp.split("\\.");
                    int otherFirstIp = Integer.parseInt(supplierCompanyIps[0]);
                    int otherSecondIp = Integer.parseInt(supplierCompanyIps[1]);
                    int otherThirdIp = Integer.parseInt(supplierCompanyIps[2]);
                    int otherFourthIp = Integer.parseInt(supplierCompanyIps[3]);
                    if (myFirstIp == otherFirstIp) {
                        coselectionRate += 10;
                    }
                    if (mySecondIp == otherSecondIp && coselectionRate == 10) {
                        coselectionRate += 20;
                    }
                    if (myThirdIp == otherThirdIp && coselectionRate == 30) {
                        coselectionRate += 30;
                    }
                    int diff = Math.abs(myFourthIp - otherFourthIp);
                    if (diff == 0 && coselectionRate == 60) {
                        coselectionRate += 40;
                    }
                    if (diff != 0 && coselectionRate == 60) {
                        coselectionRate += 40 - ((float)diff / 255) * 40;
                        // Rounds to two decimals by scaling by 100, rounding to the nearest
                        // integer and dividing back. This is needed only in the partial branch,
                        // where fractions arise.
                        coselectionRate = Math.round(coselectionRate * 100) / (float)100;
                    }
                    // Surviving scores range from 60 to 100. Lower scores leave the entry
                    // untouched, so its companyIpRate keeps whatever value it held.
                    if (coselectionRate < 60) {
                        continue;
                    }
                    // The score is written as a string onto the caller's own list element, so the
                    // input list is changed as a side effect. This includes entries later dropped
                    // in favour of a higher score.
                    ipRateList.get(i).setCompanyIpRate(String.valueOf(coselectionRate));
                    // Keeps a running maximum: an equal score joins the result, and a higher one
                    // clears earlier matches and starts over. Because rate starts at 0, the first
                    // qualifying entry always starts the list.
                    if (coselectionRate == rate) {
                        maxIpRateList.add(ipRateList.get(i));
                    } else if (coselectionRate > rate) {
                        rate = coselectionRate;
                        maxIpRateList.clear();
                        maxIpRateList.add(ipRateList.get(i));
                    }
                }
            }
        }
        return maxIpRateList;
    }

    /**
     * Builds the IP coincidence table for every checked supplier of an RFX. Each supplier is
     * scored against all the others with calculateSupplierIp, and its best matches are labelled
     * with its own name and IP. A supplier with no match contributes one placeholder row rated
     * 0.00. All rows come back in one list sorted by rate.
     */
    @Override
    public List<QuotationHeaderIpRateDTO> selectQuotationHeaderSupplierCompanyIp(Long tenantId, Long rfxHeaderId) {
        RfxLineSupplier lineSupplier = new RfxLineSupplier(rfxHeaderId);
        lineSupplier.setTenantId(tenantId);
        List<QuotationHeaderIpRateDTO> quotationHeaderIpRateDTOList = new ArrayList<>();
        // The same supplier list is both iterated and used as the pool that each supplier is
        // compared against.
        List<RfxLineSupplierDTO> rfxLineSupplierList = rfxLineSupplierRepository.listAllRfxCheckSuppliers(lineSupplier);
        List<QuotationHeaderIpRateDTO> quotationHeaderIpRateDTOS = new ArrayList<>();
        for (RfxLineSupplierDTO lineSupplierDTO : rfxLineSupplierList) {
            // The pool is rebuilt from the full supplier list on every pass rather than once
            // before the loop, because calculateSupplierIp writes rates into the pool it receives.
            List<QuotationHeaderIpRateDTO> quotationHeaderIpRateAll = QuotationHeaderIpRateDTO.initByRfxLineSupplierList(rfxLineSupplierList);
            List<QuotationHeaderIpRateDTO> quotationHeaderIpRateSupplierList = rfxQuotationHeaderService.calculateSupplierIp(lineSupplierDTO.getRfxLineSupplierId(), lineSupplierDTO.getSupplierCompanyIp(), quotationHeaderIpRateAll);
            if (CollectionUtils.isNotEmpty(quotationHeaderIpRateSupplierList)) {
                // The supplier's displayed rate is taken from the first best match. All returned
                // matches share the same maximum score, so it does not matter which one is first.
                lineSupplierDTO.setCompanyIpRate(quotationHeaderIpRateSupplierList.get(0).getCompanyIpRate());
                for (int i = 0; i < quotationHeaderIpRateSupplierList.size(); i++) {
                    // Each match row also gets the scanning supplier's name and IP, so the row
                    // shows both the supplier being checked and the pool entry it coincides with.
                    quotationHeaderIpRateSupplierList.get(i).setSupplierCompanyName(lineSupplierDTO.getSupplierCompanyName());
                    quotationHeaderIpRateSupplierList.get(i).setSupplierCompanyIp(lineSupplierDTO.getSupplierCompanyIp());
                }
            } else {
                // With no qualifying match, the supplier's rate becomes the string 0.00, and a
                // single row built from its own IP and name stands in for it.
                lineSupplierDTO.setCompanyIpRate("0.00");
                QuotationHeaderIpRateDTO quotationHeaderIpRateDTO = new QuotationHeaderIpRateDTO();
                quotationHeaderIpRateDTO.initSupplierIpAndName(lineSupplierDTO);
                quotationHeaderIpRateDTOS.add(quotationHeaderIpRateDTO);
            }

            // Both lists are appended on every pass, and one of them is always empty.
            // quotationHeaderIpRateDTOS is only a one-row buffer, cleared so a placeholder is not
            // added again on later passes.
            quotationHeaderIpRateDTOList.addAll(quotationHeaderIpRateSupplierList);
            quotationHeaderIpRateDTOList.addAll(quotationHeaderIpRateDTOS);
            quotationHeaderIpRateDTOS.clear();
        }
        // Sorted descending by getBigDecimalCompanyIpRate, so the strongest coincidences come
        // first and the 0.00 placeholders sink to the end.
        quotationHeaderIpRateDTOList.sort(Comparator.comparing(QuotationHeaderIpRateDTO::getBigDecimalCompanyIpRate).reversed());
        return quotationHeaderIpRateDTOList;
    }

    /**
     * Assembles the full comparison screen from three builders that run in a fixed order on one
     * shared VO. The header runs first with the caller's filters. The item builder then fills in
     * the three cheapest quotations when none were chosen, and the supplier builder reuses that
     * selection. The supplier builder runs last because it leaves rfxLineItemIdList null on the
     * VO.
     */
    @Override
    @Transactional
    public PriceCompareAssistantDTO priceCompareAssistant(Long tenantId, PriceCompareAssistantVO priceCompareAssistantVO) {
        PriceCompareAssistantDTO result = new PriceCompareAssistantDTO();
        result.setPriceCompareHeader(priceCompareAssistantHeader(tenantId, priceCompareAssistantVO));
        result.setPriceCompareItemList(priceCompareAssistantItem(tenantId, priceCompareAssistantVO));
        result.setPriceCompareSupplierList(priceCompareAssistantSupplier(tenantId, priceCompareAssistantVO));
        return result;
    }

    /**
     * Loads the RFX header or throws the data-not-exists error, so callers can use the result
     * without a null check.
     */
    private RfxHeader getRfxHeader(Long rfxHeaderId) {
        RfxHeader rfxHeaderDB = rfxHeaderRepository.selectByPrimaryKey(rfxHeaderId);
        if (rfxHeaderDB == null) {
            throw new CommonException("error.data_not_exists");
        }
        return rfxHeaderDB;
    }


    /**
     * Pivots each line item's flat per-supplier values into one QuotationInfo row per configured
     * column, each row holding one value per supplier in the item's current order. It runs after
     * supplierSort, so rows keep the ranking. It appends to each item's quotationInfoList, so
     * running it twice on the same items duplicates rows. It returns at once when there are no
     * items or the first item has no suppliers.
     */
    public void restructureItem(PriceCompareAssistantVO priceCompareAssistantVO, Long tenantId, List<String> quotationConfigItemList, List<PriceCompareItemDTO> priceItemList) {
        //无价格条目
        if (CollectionUtils.isEmpty(priceItemList) || CollectionUtils.isEmpty(priceItemList.get(0).getSupplierInfoList())) {
            return;
        }
        priceItemList.forEach(priceItem -> {
            List<PriceCompareItemDTO.SupplierInfo> supplierInfoList = priceItem.getSupplierInfoList();
            // An item with no suppliers gets no rows, even when other items have suppliers.
            if (CollectionUtils.isEmpty(supplierInfoList)) {
                return;
            }
            quotationConfigItemList.forEach(configItem -> {
                PriceCompareItemDTO.QuotationInfo quotationInfo = new PriceCompareItemDTO.QuotationInfo();
                priceItem.getQuotationInfoList().add(quotationInfo);
                quotationInfo.setConfigItem(configItem);
                if (!CollectionUtils.isEmpty(supplierInfoList)) {
                    supplierInfoList.forEach(supplierInfo -> {
                        PriceCompareItemDTO priceCompareItem=null;
                        // The history lookup is repeated for every configured column rather than
                        // held between columns, so each supplier's history is fetched once per
                        // column. Items linked to a material are matched by item id; all others
                        // are matched by RFX header and line number.
                        if(priceItem.getItemId()!=null) {
                            priceCompareItem = rfxQuotationHeaderRepository.quotationHistoryInfo(new PriceCompareAssistantVO(tenantId, priceItem.getItemId(), supplierInfo.getSupplierId()));
                        }else{
                            // 未关联物料时按询价单和行号查询历史报价
                            priceCompareItem = rfxQuotationHeaderRepository.quotationHistoryInfo(new PriceCompareAssistantVO(tenantId, priceCompareAssistantVO.getRfxHeaderId(),priceItem.getRfxLineItemNum(),supplierInfo.getSupplierId()));
                        }
                        PriceCompareItemDTO.SupplierInfo supplierInfoTmp = new PriceCompareItemDTO.SupplierInfo();
                        quotationInfo.getSupplierInfoList().add(supplierInfoTmp);
                        supplierInfoTmp.setSupplierId(supplierInfo.getSupplierId());
                        supplierInfoTmp.setSupplierName(supplierInfo.getSupplierName());
                        supplierInfoTmp.setQuotationHeaderId(supplierInfo.getQuotationHeaderId());
                        // The column code picks which supplier field fills the cell, and an
                        // unrecognised code leaves the value unset instead of failing. History
                        // columns show an empty string when no history record comes back.
                        switch (configItem) {
                            case "NET_PRICE":
                                supplierInfoTmp.setValue(supplierInfo.getNetPrice());
                                break;
                            case "TAX_RATE":
                                supplierInfoTmp.setValue(supplierInfo.getTaxRate());
                                break;
                            case "TAX_PRICE":
                                supplierInfoTmp.setValue(supplierInfo.getTaxPrice());
                                break;
                            case "FREIGHT_AMOUNT":
                                supplierInfoTmp.setValue(supplierInfo.getFreightAmount());
                                break;
                            case "CURRENT_QUOTATION_QUANTITY":
                                supplierInfoTmp.setValue(supplierInfo.getCurrentQuotationQuantity());
                                break;
                            case "LINE_PRICE":
                                supplierInfoTmp.setValue(supplierInfo.getLinePrice());
                                break;
                            case "MIN_PURCHASE_QUANTITY":
                                supplierInfoTmp.setValue(supplierInfo.getMinPurchaseQuantity());
                                break;
                            case "MIN_PACKAGE_QUANTITY":
                                supplierInfoTmp.setValue(supplierInfo.getMinPackageQuantity());
                                break;
                            case "DELIVERY_CYCLE":
                                supplierInfoTmp.setValue(supplierInfo.getValidDeliveryCycle());
                                break;
                            case "PAYMENT_TERM":
                                supplierInfoTmp.setValue(supplierInfo.getPaymentTerm());
                                break;
                            case "MIN_HISTORY_PRICE":
                                supplierInfoTmp.setValue(priceCompareItem==null?"":priceCompareItem.getMinHistoryQuoPrice());
                                break;
                            case "MAX_HISTORY_PRICE":
                                supplierInfoTmp.setValue(priceCompareItem==null?"":priceCompareItem.getMaxHistoryQuoPrice());
                                break;
                            case "AVG_HISTORY_PRICE":
                                supplierInfoTmp.setValue(priceCompareItem==null?"":priceCompareItem.getAvgHistoryQuoPrice());
                                break;
                            default:
                                break;
                        }
                    });
                }
            });
            // The LOV handler runs over each item's rows only once they are complete, with null as
            // its first argument.
            lovValueHandle.process(null, priceItem.getQuotationInfoList());
        });
    }

    /**
     * Returns the current user's column codes for the VO's configType, in the order defined by
     * that type's constant class. The saved configuration is keyed by tenant, user, RFX header and
     * config type. On first use the VO's default list is stored as one semicolon-joined row, so
     * the call can write to the database. Either way the config id is copied onto the VO, and more
     * than one saved row for the key is an error.
     */
    public List<String> getConfigItemList(PriceCompareAssistantVO priceCompareAssistantVO) {
        //默认配置项
        List<String> configItemList = priceCompareAssistantVO.getDefaultConfigItemList();
        CustomUserDetails customUserDetails = DetailsHelper.getUserDetails();
        PriceAssistantConfig configQuery = new PriceAssistantConfig(priceCompareAssistantVO.getTenantId(),customUserDetails.getUserId(), priceCompareAssistantVO.getRfxHeaderId(),priceCompareAssistantVO.getConfigType());
        List<PriceAssistantConfig> priceAssistantConfigList = priceConfigRepository.select(configQuery);
        if (CollectionUtils.isNotEmpty(priceAssistantConfigList)) {
            if(priceAssistantConfigList.size()>1){
                throw new CommonException("error.config_content");
            }
            PriceAssistantConfig priceAssistantConfigDB = priceAssistantConfigList.get(0);
            Assert.notNull(priceAssistantConfigDB.getConfigItem(),"error.config_content");
            // Saved codes are split on ';', so a stored NET_PRICE;TAX_PRICE becomes two codes. A
            // null stored config item fails the assertion above.
            configItemList = Arrays.asList(priceAssistantConfigDB.getConfigItem().split(";"));
            priceCompareAssistantVO.setConfigId(priceAssistantConfigDB.getConfigId());
        } else {
            // The default list must already be on the VO; it is joined with ';' and inserted as
            // the user's first configuration.
            configQuery.setConfigItem(configItemList.stream().collect(Collectors.joining(";")));
            priceConfigRepository.insert(configQuery);
            priceCompareAssistantVO.setConfigId(configQuery.getConfigId());
        }
        // Any configType other than QUOTATION is sorted against the supplier constants.
        if ("QUOTATION".equals(priceCompareAssistantVO.getConfigType())) {
            return configItemSort(Constants.PriceAssistantConfig.QuotationConfigItem.class.getDeclaredFields(), configItemList);
        } else {
            return configItemSort(Constants.PriceAssistantConfig.SupplierConfigItem.class.getDeclaredFields(), configItemList);
        }
    }

    // 按照规定的序列排序
    private List<String> configItemSort(Field[] fields, List<String> configItemList) {
        // Reorders codes to follow the declared order of the constant fields: the outer loop walks
        // the fields, and the inner loop collects codes equal to each field name. Codes matching
        // no field are dropped, and a repeated code is kept once per repetition. A null or empty
        // input returns null, not an empty list.
        if (CollectionUtils.isEmpty(configItemList)) {
            return null;
        }
        List<String> result = new ArrayList<>();
        for (Field field : fields) {
            for (String configItem : configItemList) {
                if (configItem.equals(field.getName())) {
                    result.add(configItem);
                }
            }
        }
        return result;
    }

    /**
     * Loads the per-line price grid for the selected quotations and enriches each supplier cell
     * with payment term, main category and contact details from the remote supplier service.
     * Before querying, it sets configType QUOTATION and the quotation defaults on the VO, and
     * fills in a default selection when none was given. All supplier lookups go out in one batched
     * call, and results are matched back by supplier id against supplierCompanyId, with the first
     * match winning.
     */
    public List<PriceCompareItemDTO> getPriceCompareItemList(PriceCompareAssistantVO priceCompareAssistantVO) {
        priceCompareAssistantVO.setConfigType("QUOTATION");
        priceCompareAssistantVO.setDefaultConfigItemList(SourceConstants.ConfigItem.QUO_DEFAULT_CONFIG_ITEM_LIST);
        //未选中供应商时默认取报价最低的前3个
        setParamQuotationHeaderIdList(priceCompareAssistantVO);
        List<PriceCompareItemDTO> priceCompareItemDTOList = rfxQuotationHeaderRepository.priceCompareItemInfo(priceCompareAssistantVO);
        // The RFX header supplies tenant and company for the remote lookup. It is loaded even when
        // no items came back, and a missing header throws.
        RfxHeader rfxHeaderDB = getRfxHeader(priceCompareAssistantVO.getRfxHeaderId());
        List<SupplierInfoForSsrcDTO> supplierInfoForSsrcDTOS = new ArrayList<>();
        priceCompareItemDTOList.forEach(quotationInfo -> {
            List<PriceCompareItemDTO.SupplierInfo> supplierInfoList = quotationInfo.getSupplierInfoList();
            if (CollectionUtils.isNotEmpty(supplierInfoList)) {
                supplierInfoList.forEach(supplierInfo -> {
                    // Only suppliers carrying both a supplier id and a supplier tenant id are sent
                    // in the batch.
                    if (supplierInfo.getSupplierId() != null && supplierInfo.getSupplierTenantId() != null) {
                        SupplierInfoForSsrcDTO supplierInfoForSsrcDTO = new SupplierInfoForSsrcDTO();
                        supplierInfoForSsrcDTO.setTenantId(rfxHeaderDB.getTenantId());
                        supplierInfoForSsrcDTO.setCompanyId(rfxHeaderDB.getCompanyId());
                        supplierInfoForSsrcDTO.setSupplierCompanyId(supplierInfo.getSupplierId());
                        supplierInfoForSsrcDTO.setSupplierTenantId(supplierInfo.getSupplierTenantId());
                        // OU and purchasing organisation come from the line item, so one supplier
                        // can be sent once for each line item it quoted on.
                        supplierInfoForSsrcDTO.setOuId(quotationInfo.getOuId());
                        supplierInfoForSsrcDTO.setPurchaseOrgId(quotationInfo.getOrganizationId());
                        supplierInfoForSsrcDTOS.add(supplierInfoForSsrcDTO);
                    }

                });
            }
        });
        List<SupplierInfoForSsrcDTO> companyContactRemoteList = ssmlRemoteService.supplierDetailContract(priceCompareAssistantVO.getTenantId(), supplierInfoForSsrcDTOS).getBody();
        priceCompareItemDTOList.forEach(quotationInfo -> {
            List<PriceCompareItemDTO.SupplierInfo> supplierInfoList = quotationInfo.getSupplierInfoList();
            if (CollectionUtils.isNotEmpty(supplierInfoList)) {
                supplierInfoList.forEach(supplierInfo -> {
                    if (supplierInfo.getSupplierId() != null) {
                        List<SupplierInfoForSsrcDTO> companyContactTmpList = companyContactRemoteList.stream().filter(companyContract -> supplierInfo.getSupplierId().equals(companyContract.getSupplierCompanyId())).collect(Collectors.toList());
                        if (CollectionUtils.isNotEmpty(companyContactTmpList)) {
                            // The organisation-level payment term name wins when present;
                            // otherwise the general term name is used.
                            SupplierInfoForSsrcDTO supplierInfoForSsrcDTO = companyContactTmpList.get(0);
                            // 供应商付款条款
                            String paymentTerm = supplierInfoForSsrcDTO.getOrgTermName() == null ? supplierInfoForSsrcDTO.getTermName() : supplierInfoForSsrcDTO.getOrgTermName();
                            // 取联系人数据
                            supplierInfo.setPaymentTerm(paymentTerm);
                            supplierInfo.setMainCategory(supplierInfoForSsrcDTO.getCategorys());
                            supplierInfo.setContractName(supplierInfoForSsrcDTO.getContactName());
                            supplierInfo.setContractAddress(supplierInfoForSsrcDTO.getAddress());
                            supplierInfo.setContractPhone(supplierInfoForSsrcDTO.getMobilephone());
                        }
                    }
                });
            }
        });
        return priceCompareItemDTOList;
    }

    /**
     * When the caller selected no quotations, takes the first three from minQuotationPriceList and
     * writes their ids onto the VO. The header builder treats that list as cheapest first. An
     * existing selection is never replaced, and when there are no quotations at all the VO is left
     * unchanged. Example: five quotations and an empty selection give the ids at positions 0, 1
     * and 2.
     */
    public void setParamQuotationHeaderIdList(PriceCompareAssistantVO priceCompareAssistantVO) {
        List<RfxQuotationHeader> rfxQuotationHeaderList = rfxQuotationHeaderRepository.minQuotationPriceList(priceCompareAssistantVO);
        if (CollectionUtils.isEmpty(rfxQuotationHeaderList)) {
            return;
        }
        if (CollectionUtils.isEmpty(priceCompareAssistantVO.getQuotationHeaderIdList())) {
            if (rfxQuotationHeaderList.size() > 3) {
                // subList is only a view, used just to map the three ids below.
                rfxQuotationHeaderList = rfxQuotationHeaderList.subList(0, 3);
            }
            List<Long> quotationHeaderIdList = rfxQuotationHeaderList.stream().map(RfxQuotationHeader::getQuotationHeaderId).collect(Collectors.toList());
            priceCompareAssistantVO.setQuotationHeaderIdList(quotationHeaderIdList);
        }
    }

    /**
     * Builds the price grid rows for the selected quotations and line items. On a first request,
     * an empty selection gets the default top three instead of an early return. The steps run in
     * order: load items, resolve columns, compute totals and ranking, attach summary lists, sort
     * suppliers by rank, then pivot into column rows.
     */
    @Override
    @Transactional
    public List<PriceCompareItemDTO> priceCompareAssistantItem(Long tenantId, PriceCompareAssistantVO priceCompareAssistantVO) {
        priceCompareAssistantVO.setTenantId(tenantId);
        //首次查询标识必填
        if (priceCompareAssistantVO.getFirstFlag() == null) {
            throw new CommonException("error.param");
        }
        //非首次查询 选择0个选中供应商 或 询价行   不做查询
        if (BaseConstants.Flag.NO.equals(priceCompareAssistantVO.getFirstFlag()) && (CollectionUtils.isEmpty(priceCompareAssistantVO.getQuotationHeaderIdList()) || CollectionUtils.isEmpty(priceCompareAssistantVO.getRfxLineItemIdList()))) {
            return null;
        }
        List<PriceCompareItemDTO> priceCompareItemDTOList = getPriceCompareItemList(priceCompareAssistantVO);
        if (CollectionUtils.isEmpty(priceCompareItemDTOList)) {
            return null;
        }
        List<String> quotationConfigItemList = getConfigItemList(priceCompareAssistantVO);
        Map<String, List<PriceCompareItemDTO.SupplierInfo>> summaryMap = getSummaryMap(priceCompareAssistantVO);
        // Only the first item carries the summary lists; the other items leave them unset.
        setSummaryInfo(priceCompareItemDTOList.get(0), priceCompareAssistantVO, summaryMap);
        // The ranking covers every supplier on the chosen lines, not only the selected ones, so
        // sequence numbers can have gaps within the grid.
        supplierSort(priceCompareItemDTOList, summaryMap.get("sequenceSupplierList"));
        restructureItem(priceCompareAssistantVO, tenantId, quotationConfigItemList, priceCompareItemDTOList);
        return priceCompareItemDTOList;
    }

    /**
     * Copies each supplier's rank onto the matching cell by quotationHeaderId. Each item's
     * supplier list is then replaced with a copy sorted by rank ascending, so the lowest total
     * valid quotation comes first. Cells with no matching rank keep their previous sequence value.
     */
    public void supplierSort(List<PriceCompareItemDTO> priceCompareItemDTOList, List<PriceCompareItemDTO.SupplierInfo> sequenceSupplierList) {
        for (PriceCompareItemDTO priceCompareItemDTO : priceCompareItemDTOList) {
            List<PriceCompareItemDTO.SupplierInfo> supplierInfoTmpList = priceCompareItemDTO.getSupplierInfoList();
            for (PriceCompareItemDTO.SupplierInfo sequenceSupplier : sequenceSupplierList) {
                for (PriceCompareItemDTO.SupplierInfo supplier : supplierInfoTmpList) {
                    if (sequenceSupplier.getQuotationHeaderId().equals(supplier.getQuotationHeaderId())) {
                        supplier.setSequence(sequenceSupplier.getSequence());
                    }
                }
            }
            priceCompareItemDTO.setSupplierInfoList(supplierInfoTmpList.stream().sorted(Comparator.comparing(PriceCompareItemDTO.SupplierInfo::getSequence)).collect(Collectors.toList()));
        }
    }

    /**
     * Totals each quotation's tax, net and valid amounts across the line items in the VO's current
     * rfxLineItemIdList, for all suppliers regardless of selection, and ranks quotations by valid
     * total. The selection is cleared only for the query and put back afterwards, so the VO leaves
     * as it arrived. The map holds three lists, under sequenceSupplierList, netSupplierList and
     * taxSupplierList, each with one entry per quotation header.
     */
    private Map<String, List<PriceCompareItemDTO.SupplierInfo>> getSummaryMap(PriceCompareAssistantVO priceCompareAssistantVO) {
        //获取选中供应商 quotationHeaderIdList
        List<Long> quotationHeaderIdList = priceCompareAssistantVO.getQuotationHeaderIdList();
        Map<String, List<PriceCompareItemDTO.SupplierInfo>> map = new HashMap<>();
        //查询全部供应商 quotationHeaderIdList设为null
        priceCompareAssistantVO.setQuotationHeaderIdList(null);
        List<PriceCompareItemDTO> priceCompareItemList = rfxQuotationHeaderRepository.priceCompareItemInfo(priceCompareAssistantVO);
        //设回原quotationHeaderIdList
        priceCompareAssistantVO.setQuotationHeaderIdList(quotationHeaderIdList);
        List<PriceCompareItemDTO.SupplierInfo> taxSupplierList = new ArrayList<>();
        List<PriceCompareItemDTO.SupplierInfo> netSupplierList = new ArrayList<>();
        List<PriceCompareItemDTO.SupplierInfo> sequenceSupplierList = new ArrayList<>();
        //利用所有供应商数据求和
        for (PriceCompareItemDTO priceCompareItem : priceCompareItemList) {
            List<PriceCompareItemDTO.SupplierInfo> supplierInfoList = priceCompareItem.getSupplierInfoList();
            for (PriceCompareItemDTO.SupplierInfo supplierInfo : supplierInfoList) {
                List<PriceCompareItemDTO.SupplierInfo> supplierListTmp;
                PriceCompareItemDTO.SupplierInfo supplierTmp;
                //计算含税总金额 taxPrice * currentQuotationQuantity
                supplierListTmp = taxSupplierList.stream().filter(item -> item.getQuotationHeaderId().equals(supplierInfo.getQuotationHeaderId())).collect(Collectors.toList());

                // Each product is truncated to two decimals before it is added. Example: a tax
                // price of 1.237 at quantity 3 gives 3.711, stored as 3.71; a second line of 2.005
                // by 2 adds 4.01 for a total of 7.72. A null price on a quotation's first line
                // starts its total at zero, and on later lines it is skipped.
                if (CollectionUtils.isEmpty(supplierListTmp)) {
                    supplierTmp = new PriceCompareItemDTO.SupplierInfo(supplierInfo.getSupplierId(), supplierInfo.getQuotationHeaderId());
                    supplierTmp.setTaxAmountTotal(supplierInfo.getTaxPrice() == null ? BigDecimal.ZERO : supplierInfo.getTaxPrice().multiply(supplierInfo.getCurrentQuotationQuantity()).setScale(2, BigDecimal.ROUND_DOWN));
                    taxSupplierList.add(supplierTmp);
                } else {
                    if (supplierInfo.getTaxPrice() != null) {
                        supplierListTmp.get(0).setTaxAmountTotal(supplierListTmp.get(0).getTaxAmountTotal().add(supplierInfo.getTaxPrice().multiply(supplierInfo.getCurrentQuotationQuantity()).setScale(2, BigDecimal.ROUND_DOWN)));
                    }
                }
                //计算未税总金额 netPrice * currentQuotationQuantity
                supplierListTmp = netSupplierList.stream().filter(item -> item.getQuotationHeaderId().equals(supplierInfo.getQuotationHeaderId())).collect(Collectors.toList());
                // The net totals are kept in their own list of fresh entries, so the three totals
                // never share entry objects.
                if (CollectionUtils.isEmpty(supplierListTmp)) {
                    supplierTmp = new PriceCompareItemDTO.SupplierInfo(supplierInfo.getSupplierId(), supplierInfo.getQuotationHeaderId());
                    supplierTmp.setNetAmountTotal(supplierInfo.getNetPrice() == null ? BigDecimal.ZERO : supplierInfo.getNetPrice().multiply(supplierInfo.getCurrentQuotationQuantity()).setScale(2, BigDecimal.ROUND_DOWN));
                    netSupplierList.add(supplierTmp);
                } else {
                    if (supplierInfo.getNetPrice() != null) {
                        supplierListTmp.get(0).setNetAmountTotal(supplierListTmp.get(0).getNetAmountTotal().add(supplierInfo.getNetPrice().multiply(supplierInfo.getCurrentQuotationQuantity()).setScale(2, BigDecimal.ROUND_DOWN)));
                    }
                }
                //计算有效报价总金额 validQuotationPrice * currentQuotationQuantity
                supplierListTmp = sequenceSupplierList.stream().filter(item -> item.getQuotationHeaderId().equals(supplierInfo.getQuotationHeaderId())).collect(Collectors.toList());
                // The valid-price totals live on the entries that are ranked below and later
                // returned as sequenceSupplierList.
                if (CollectionUtils.isEmpty(supplierListTmp)) {
                    supplierTmp = new PriceCompareItemDTO.SupplierInfo(supplierInfo.getSupplierId(), supplierInfo.getQuotationHeaderId());
                    supplierTmp.setValidQuotationPriceTotal(supplierInfo.getValidQuotationPrice() == null ? BigDecimal.ZERO : supplierInfo.getValidQuotationPrice().multiply(supplierInfo.getCurrentQuotationQuantity()).setScale(2, BigDecimal.ROUND_DOWN));
                    sequenceSupplierList.add(supplierTmp);
                } else {
                    if (supplierInfo.getValidQuotationPrice() != null) {
                        supplierListTmp.get(0).setValidQuotationPriceTotal(supplierListTmp.get(0).getValidQuotationPriceTotal().add(supplierInfo.getValidQuotationPrice().multiply(supplierInfo.getCurrentQuotationQuantity()).setScale(2, BigDecimal.ROUND_DOWN)));
                    }
                }
            }
        }
        // Ranks by valid total ascending and numbers from 1, so the cheapest quotation gets
        // sequence 1. Example: totals of 300.00, 120.50 and 200.00 receive 3, 1 and 2. The stream
        // sort is stable, so equal totals keep their encounter order.
        sequenceSupplierList = sequenceSupplierList.stream().sorted(Comparator.comparing(PriceCompareItemDTO.SupplierInfo::getValidQuotationPriceTotal)).collect(Collectors.toList());
        for (int sequence = 1; sequence <= sequenceSupplierList.size(); sequence++) {
            sequenceSupplierList.get(sequence - 1).setSequence(sequence);
        }
        //未税单据汇总信息/含税单据汇总信息/有效报价总和
        map.put("sequenceSupplierList", sequenceSupplierList);
        map.put("netSupplierList", netSupplierList);
        map.put("taxSupplierList", taxSupplierList);
        return map;
    }

    /**
     * @param priceCompareItemDTO 重构后的询价汇总信息
     * @param priceCompareAssistantVO 入参类
     * @param summaryMap 每个供应商的总金额汇总
     * @return void
     * @description 设置汇总信息
     */
    public void setSummaryInfo(PriceCompareItemDTO priceCompareItemDTO, PriceCompareAssistantVO priceCompareAssistantVO, Map<String, List<PriceCompareItemDTO.SupplierInfo>> summaryMap) {
        // Filters all three summary lists to the selected quotation headers and stores them on the
        // given item. It then recomputes tax totals over every line item and stores those, also
        // filtered, as taxTotalSupplierList. So taxSupplierList reflects the chosen lines and
        // taxTotalSupplierList the whole RFX. The VO's quotationHeaderIdList must be non-null, and
        // rfxLineItemIdList is restored after the inner recomputation.
        List<Long> quotationHeaderIdList = priceCompareAssistantVO.getQuotationHeaderIdList();
        List<PriceCompareItemDTO.SupplierInfo> netSupplierList = summaryMap.get("netSupplierList");
        List<PriceCompareItemDTO.SupplierInfo> taxSupplierList = summaryMap.get("taxSupplierList");
        List<PriceCompareItemDTO.SupplierInfo> sequenceSupplierList = summaryMap.get("sequenceSupplierList");
        netSupplierList = netSupplierList.stream().filter(supplier -> quotationHeaderIdList.contains(supplier.getQuotationHeaderId())).collect(Collectors.toList());
        taxSupplierList = taxSupplierList.stream().filter(supplier -> quotationHeaderIdList.contains(supplier.getQuotationHeaderId())).collect(Collectors.toList());
        sequenceSupplierList = sequenceSupplierList.stream().filter(supplier -> quotationHeaderIdList.contains(supplier.getQuotationHeaderId())).collect(Collectors.toList());
        priceCompareItemDTO.setNetSupplierList(netSupplierList);
        priceCompareItemDTO.setTaxSupplierList(taxSupplierList);
        priceCompareItemDTO.setSequenceSupplierList(sequenceSupplierList);
        List<Long>  rfxLineItemIdList = priceCompareAssistantVO.getRfxLineItemIdList();
        //不限询价行，查询全部
        priceCompareAssistantVO.setRfxLineItemIdList(null);
        //重新查询所有条目汇总信息
        Map<String, List<PriceCompareItemDTO.SupplierInfo>> totalMap = getSummaryMap(priceCompareAssistantVO);
        priceCompareAssistantVO.setRfxLineItemIdList(rfxLineItemIdList);
        List<PriceCompareItemDTO.SupplierInfo> taxTotalSupplierList = totalMap.get("taxSupplierList");
        //筛选选中供应商
        taxTotalSupplierList = taxTotalSupplierList.stream().filter(supplier -> quotationHeaderIdList.contains(supplier.getQuotationHeaderId())).collect(Collectors.toList());
        priceCompareItemDTO.setTaxTotalSupplierList(taxTotalSupplierList);
    }

    /**
     * Builds the supplier profile table: one DTO per supplier column, each with one cell per
     * quotation, ordered by rank. The line filter is saved and cleared first, so config and
     * supplier queries span all lines; it is restored only for the ranking totals and then cleared
     * again. The VO therefore leaves with rfxLineItemIdList null. A non-first call with no
     * selected suppliers returns null.
     */
    @Override
    @Transactional
    public List<PriceCompareSupplierDTO> priceCompareAssistantSupplier(Long tenantId, PriceCompareAssistantVO priceCompareAssistantVO) {
        List<Long> rfxLineItemIdList = priceCompareAssistantVO.getRfxLineItemIdList();
        priceCompareAssistantVO.setRfxLineItemIdList(null);
        priceCompareAssistantVO.setTenantId(tenantId);
        //首次查询标识必填
        if (priceCompareAssistantVO.getFirstFlag() == null) {
            throw new CommonException("error.param");
        }
        //非首次查询 选择0个选中供应商   不做查询
        if (BaseConstants.Flag.NO.equals(priceCompareAssistantVO.getFirstFlag()) && CollectionUtils.isEmpty(priceCompareAssistantVO.getQuotationHeaderIdList())) {
            return null;
        }
        priceCompareAssistantVO.setConfigType("SUPPLIER");
        priceCompareAssistantVO.setDefaultConfigItemList(SourceConstants.ConfigItem.SUPPLIER_DEFAULT_CONFIG_ITEM_LIST);
        // Columns are resolved with configType SUPPLIER before the default selection is applied,
        // so the supplier defaults are saved on first use.
        List<String> supplierConfigItemList = getConfigItemList(priceCompareAssistantVO);
        setParamQuotationHeaderIdList(priceCompareAssistantVO);
        List<PriceCompareSupplierDTO.QuotationInfo> quotationInfoList = rfxQuotationHeaderRepository.priceCompareSupplierInfo(priceCompareAssistantVO);
        setContractInfo(quotationInfoList, priceCompareAssistantVO);
        List<PriceCompareSupplierDTO> result = restructureSupplier(supplierConfigItemList, quotationInfoList);
        priceCompareAssistantVO.setRfxLineItemIdList(rfxLineItemIdList);
        // The ranking uses the caller's chosen lines, so supplier order here matches the price
        // grid built from the same request.
        Map<String, List<PriceCompareItemDTO.SupplierInfo>> summaryMap = getSummaryMap(priceCompareAssistantVO);
        priceCompareAssistantVO.setRfxLineItemIdList(null);
        List<PriceCompareItemDTO.SupplierInfo> sequenceSupplierList = summaryMap.get("sequenceSupplierList");
        for (PriceCompareSupplierDTO priceCompareSupplierDTO : result) {
            List<PriceCompareSupplierDTO.Supplier> supplierList = priceCompareSupplierDTO.getSupplierList();
            for (PriceCompareItemDTO.SupplierInfo sequenceSupplier : sequenceSupplierList) {
                for (PriceCompareSupplierDTO.Supplier supplier : supplierList) {
                    if (supplier.getQuotationHeaderId().equals(sequenceSupplier.getQuotationHeaderId())) {
                        supplier.setSequence(sequenceSupplier.getSequence());
                    }
                }
            }
            // Any supplier left without a rank keeps its existing sequence value going into the
            // sort.
            priceCompareSupplierDTO.setSupplierList(supplierList.stream().sorted(Comparator.comparing(PriceCompareSupplierDTO.Supplier::getSequence)).collect(Collectors.toList()));
        }
        return result;
    }

    /**
     * Adds contact person, address, mobile number and main category to each quotation from the
     * remote supplier service in one batched call. Quotations missing a supplier company id or
     * supplier tenant id are not sent. An empty reply leaves all quotations as they were. The RFX
     * header supplies the purchasing company and must exist.
     */
    public void setContractInfo(List<PriceCompareSupplierDTO.QuotationInfo> quotationInfoList, PriceCompareAssistantVO priceCompareAssistantVO){
        if(CollectionUtils.isEmpty(quotationInfoList)){
            return;
        }
        RfxHeader rfxHeaderDB = rfxHeaderRepository.selectByPrimaryKey(priceCompareAssistantVO.getRfxHeaderId());
        if (rfxHeaderDB == null) {
            throw new CommonException("error.data_not_exists");
        }
        List<SupplierInfoForSsrcDTO> supplierInfoForSsrcDTOS = new ArrayList<>();
        quotationInfoList.forEach(quotationInfo -> {
            if (quotationInfo.getSupplierCompanyId() != null && quotationInfo.getSupplierTenantId() != null) {
                SupplierInfoForSsrcDTO supplierInfoForSsrcDTO = new SupplierInfoForSsrcDTO();
                supplierInfoForSsrcDTO.setTenantId(priceCompareAssistantVO.getTenantId());
                supplierInfoForSsrcDTO.setCompanyId(rfxHeaderDB.getCompanyId());
                supplierInfoForSsrcDTO.setSupplierCompanyId(quotationInfo.getSupplierCompanyId());
                supplierInfoForSsrcDTO.setSupplierTenantId(quotationInfo.getSupplierTenantId());
                supplierInfoForSsrcDTOS.add(supplierInfoForSsrcDTO);
            }

        });
        List<SupplierInfoForSsrcDTO> companyContactRemoteList = ssmlRemoteService.supplierDetailContract(priceCompareAssistantVO.getTenantId(),supplierInfoForSsrcDTOS).getBody();
        if(CollectionUtils.isEmpty(companyContactRemoteList)){
            return;
        }
        quotationInfoList.forEach(quotationInfo -> {
            // The reply is matched on supplierCompanyId and the first hit is used; the mobile
            // number is what fills contractMethod.
            List<SupplierInfoForSsrcDTO> companyContractTmpList = companyContactRemoteList.stream().filter(companyContact -> companyContact.getSupplierCompanyId().equals(quotationInfo.getSupplierCompanyId())).collect(Collectors.toList());
            if(CollectionUtils.isNotEmpty(companyContractTmpList)){
                SupplierInfoForSsrcDTO companyContractTmp = companyContractTmpList.get(0);
                quotationInfo.setContractPerson(companyContractTmp.getContactName());
                quotationInfo.setContractAddress(companyContractTmp.getAddress());
                quotationInfo.setContractMethod(companyContractTmp.getMobilephone());
                quotationInfo.setMainCategory(companyContractTmp.getCategorys());
            }
        });
    }

    /**
     * Pivots quotations into one DTO per configured supplier column, each holding one cell per
     * quotation in input order. Bid count is the size of the quotation's full-info list, and bid
     * amount is the sum of its non-null allotted amounts. Example: allotted amounts of 100, null
     * and 50 give a count of 3 and an amount of 150. An unknown column code leaves the cell value
     * unset.
     */
    public List<PriceCompareSupplierDTO> restructureSupplier(List<String> supplierConfigItemList, List<PriceCompareSupplierDTO.QuotationInfo> quotationInfoList) {
        List<PriceCompareSupplierDTO> priceCompareSupplierDTOList = new ArrayList<>();
        supplierConfigItemList.forEach(supplierConfigItem -> {
            PriceCompareSupplierDTO priceCompareSupplier = new PriceCompareSupplierDTO();
            priceCompareSupplier.setConfigItem(supplierConfigItem);
            priceCompareSupplierDTOList.add(priceCompareSupplier);
            quotationInfoList.forEach(quotationInfo -> {
                List<PriceCompareSupplierDTO.QuotationInfoFull> fullList = quotationInfo.getQuotationInfoFullList();
                // Both totals are recomputed for every column, although they depend only on the
                // quotation.
                int bidCountTotal = 0;
                BigDecimal bidAmountTotal = BigDecimal.ZERO;
                if(!CollectionUtils.isEmpty(fullList)){
                    bidCountTotal = fullList.size();
                    for(PriceCompareSupplierDTO.QuotationInfoFull full:fullList){
                        if(full.getAllottedAmountTotal()!=null) {
                            bidAmountTotal = bidAmountTotal.add(full.getAllottedAmountTotal());
                        }
                    }
                }
                PriceCompareSupplierDTO.Supplier supplier = new PriceCompareSupplierDTO.Supplier();
                priceCompareSupplier.getSupplierList().add(supplier);
                supplier.setSupplierName(quotationInfo.getSupplierCompanyName());
                supplier.setQuotationHeaderId(quotationInfo.getQuotationHeaderId());
                switch (supplierConfigItem) {
                    case "PAYMENT_METHOD":
                        supplier.setValue(quotationInfo.getPaymentMethod());
                        break;
                    case "PAYMENT_TERM":
                        supplier.setValue(quotationInfo.getPaymentTerm());
                        break;
                    case "CURRENCY_CODE":
                        supplier.setValue(quotationInfo.getCurrencyCode());
                        break;
                    case "BID_COUNT_TOTAL":
                        //竞标次数
                        supplier.setValue(bidCountTotal);
                        break;
                    case "BID_AMOUNT_TOTAL":
                        //竞标总额 分配金额之和
                        supplier.setValue(bidAmountTotal);
                        break;
                    case "CONTRACT_PERSON":
                        supplier.setValue(quotationInfo.getContractPerson());
                        break;
                    case "CONTRACT_METHOD":
                        supplier.setValue(quotationInfo.getContractMethod());
                        break;
                    case "ADDRESS":
                        supplier.setValue(quotationInfo.getContractAddress());
                        break;
                    case "MAIN_CATEGORY":
                        supplier.setValue(quotationInfo.getMainCategory());
                        break;
                    default:
                        break;
                }
            });
        });
        // The LOV handler runs once over the finished column list.
        lovValueHandle.process(null, priceCompareSupplierDTOList);
        return priceCompareSupplierDTOList;
    }

    /**
     * Summarises the RFX for the header panel. All quotations become the supplier selector, all
     * line items become the item selector, and the lowest and highest totals are shown with their
     * supplier names. It treats minQuotationPriceList as ordered by total, reading index 0 as the
     * lowest and the last entry as the highest. Returns null when there are no quotations or no
     * line items.
     */
    @Override
    @Transactional
    public PriceCompareHeaderDTO priceCompareAssistantHeader(Long tenantId, PriceCompareAssistantVO priceCompareAssistantVO) {
        PriceCompareHeaderDTO result = new PriceCompareHeaderDTO();
        priceCompareAssistantVO.setTenantId(tenantId);
        List<RfxQuotationHeader> rfxQuotationHeaderList = rfxQuotationHeaderRepository.minQuotationPriceList(priceCompareAssistantVO);
        if (CollectionUtils.isEmpty(rfxQuotationHeaderList)) {
            return null;
        }
        result.getSupplierSelectList().addAll(rfxQuotationHeaderList);

        // Items are queried with the VO as given, so any supplier or line filter already on it
        // narrows the item selector.
        List<PriceCompareItemDTO> priceCompareItemList = rfxQuotationHeaderRepository.priceCompareItemInfo(priceCompareAssistantVO);
        if (CollectionUtils.isEmpty(priceCompareItemList)) {
            return null;
        }
        priceCompareItemList.forEach(priceCompareItem -> result.getItemSelectList().add(new RfxLineItem(priceCompareItem.getRfxLineItemId(), priceCompareItem.getItemName())));

        result.setMinQuotationPriceSupplierName(rfxQuotationHeaderList.get(0).getSupplierCompanyName());
        result.setMinQuotationPriceTotal(rfxQuotationHeaderList.get(0).getValidQuotationPriceTotal());
        result.setMaxQuotationPriceSupplierName(rfxQuotationHeaderList.get(rfxQuotationHeaderList.size() - 1).getSupplierCompanyName());
        result.setMaxQuotationPriceTotal(rfxQuotationHeaderList.get(rfxQuotationHeaderList.size() - 1).getValidQuotationPriceTotal());
        // partSupplierCount counts every quotation returned, not only the selected ones.
        result.setPartSupplierCount(rfxQuotationHeaderList.size());
        return result;
    }

    /**
     * Renders the comparison as a PDF from a node tree handed to the report template. The item
     * table goes first because it fills the default selection that the header section reads for
     * compareSupplierCount. The supplier table comes last because it clears the line filter. Four
     * supplier columns fit on each table page.
     */
    @Override
    @Transactional
    public String priceCompareAssistantReportPdf(Long tenantId, PriceCompareAssistantVO priceCompareAssistantVO) {
        int pageSize = 4;
        priceCompareAssistantVO.setTenantId(tenantId);
        Node root = Node.getDefault();
        setCompareItemNode(pageSize, root, priceCompareAssistantVO);

        setCompareHeaderNode(root, priceCompareAssistantVO);

        setCompareSupplierNode(pageSize, root, priceCompareAssistantVO);

        return pdfUtil.report("SSRC.COMPARE_ASSISTANT_REPORT_PDF", root);
    }

    /**
     * Truncates toward zero to two decimals for display: 12.349 becomes 12.34 and -1.239 becomes
     * -1.23, while null passes through as null.
     */
    public BigDecimal format(BigDecimal value){
        if(value==null){
            return null;
        }
        value = value.setScale(2,RoundingMode.DOWN);
        return value;
    }

    /**
     * Adds the title, number, supplier counts and extreme totals to the report root.
     * compareSupplierCount is the size of the current selection, so quotationHeaderIdList must
     * already be set.
     */
    public void setCompareHeaderNode(Node root, PriceCompareAssistantVO priceCompareAssistantVO) {
        PriceCompareHeaderDTO priceCompareHeader = priceCompareAssistantHeader(priceCompareAssistantVO.getTenantId(), priceCompareAssistantVO);
        RfxHeader rfxHeader = rfxHeaderRepository.selectByPrimaryKey(priceCompareAssistantVO.getRfxHeaderId());
        root.addNode("rfxTitle", rfxHeader.getRfxTitle());
        root.addNode("rfxNumber", rfxHeader.getRfxNum());
        if (priceCompareHeader == null) {
            return;
        }
        root.addNode("compareSupplierCount", priceCompareAssistantVO.getQuotationHeaderIdList().size());
        root.addNode("partSupplierCount", priceCompareHeader.getPartSupplierCount());
        root.addNode("maxQuoAmountTotal", format(priceCompareHeader.getMaxQuotationPriceTotal()));
        root.addNode("maxQuoSupplierName", priceCompareHeader.getMaxQuotationPriceSupplierName());
        root.addNode("minQuoAmountTotal", format(priceCompareHeader.getMinQuotationPriceTotal()));
        root.addNode("minQuoSupplierName", priceCompareHeader.getMinQuotationPriceSupplierName());
    }

    /**
     * Adds the price grid as one tableOneList group per page of suppliers. Column titles come from
     * the first item's supplier list in repository order, with no rank sort applied. Each item row
     * repeats the same column range. Each supplier cell gets one configItemList entry per
     * configured column, labelled with that column's meaning.
     */
    public void setCompareItemNode(int pageSize, Node root, PriceCompareAssistantVO priceCompareAssistantVO) {
        List<PriceCompareItemDTO> priceCompareItemList = getPriceCompareItemList(priceCompareAssistantVO);
        // 未查询到符合条件的询价
        if(CollectionUtils.isEmpty(priceCompareItemList) || CollectionUtils.isEmpty(priceCompareItemList.get(0).getSupplierInfoList())){
            return;
        }
        List<PriceCompareItemDTO.QuotationInfo> quotationInfoList = getQuotationInfoByConfigItem(priceCompareAssistantVO);
        int supplierCount = priceCompareItemList.get(0).getSupplierInfoList().size();
        int pageCount = 1;
        // pageCount is supplierCount divided by pageSize, rounded up. Example: 10 suppliers with 4
        // per page gives 10 / 4 = 2 plus one for the remainder, so the pages cover indexes 0 to 3,
        // 4 to 7 and 8 to 9.
        pageCount = supplierCount / pageSize;
        if (supplierCount % pageSize != 0) {
            pageCount++;
        }

        for (int i = 0; i < pageCount; i++) {
            Node tableOne = root.addNodeGroup("tableOneList");

            List<PriceCompareItemDTO.SupplierInfo> supplierInfoList = priceCompareItemList.get(0).getSupplierInfoList();
            // Indexes past the end are skipped, so the last page simply holds fewer columns.
            for (int index = i * pageSize; index < (i + 1) * pageSize; index++) {
                if (index < supplierInfoList.size()) {
                    Node supplierNode = tableOne.addNodeGroup("itemSupplierTitleList");
                    supplierNode.addNode("itemSupplierTitle", supplierInfoList.get(index).getSupplierName());
                }
            }

            for (PriceCompareItemDTO item : priceCompareItemList) {
                Node itemNode = tableOne.addNodeGroup("itemList");
                itemNode.addNode("rfxLineItemNum", item.getRfxLineItemNum());
                itemNode.addNode("itemName", item.getItemName());
                itemNode.addNode("brand", item.getBrand());
                itemNode.addNode("model", item.getModel());
                itemNode.addNode("specifications", item.getSpecifications());
                itemNode.addNode("rfxQuantity", format(item.getRfxQuantity()));
                itemNode.addNode("ouName", item.getOuName());
                itemNode.addNode("organizationName", item.getOrganizationName());

                List<PriceCompareItemDTO.SupplierInfo> supplierList = item.getSupplierInfoList();
                for (int index = i * pageSize; index < (i + 1) * pageSize; index++) {
                    // Each item's own supplier list is indexed with the same range, so its cells
                    // line up under the titles when the item lists its suppliers in the same order
                    // as the first item.
                    if (index < supplierList.size()) {
                        PriceCompareItemDTO.SupplierInfo supplier = supplierList.get(index);
                        Node supplierNode = itemNode.addNodeGroup("itemSupplierList");
                        for (PriceCompareItemDTO.QuotationInfo quotationInfo : quotationInfoList) {
                            Node configItemListNode = supplierNode.addNodeGroup("configItemList");
                            configItemListNode.addNode("configItemMeaning", quotationInfo.getConfigItemMeaning());

                            // History is fetched per configured column, by item id when the line
                            // has a material and otherwise by RFX header and line number.
                            PriceCompareItemDTO priceCompareItem = null;
                            if (item.getItemId() != null) {
                                priceCompareItem = rfxQuotationHeaderRepository.quotationHistoryInfo(new PriceCompareAssistantVO(priceCompareAssistantVO.getTenantId(), item.getItemId(), supplier.getSupplierId()));
                            } else {
                                priceCompareItem = rfxQuotationHeaderRepository.quotationHistoryInfo(new PriceCompareAssistantVO(priceCompareAssistantVO.getTenantId(), priceCompareAssistantVO.getRfxHeaderId(), item.getRfxLineItemNum(), supplier.getSupplierId()));
                            }
                            // Numeric columns go through format; delivery cycle and payment term
                            // are emitted as they are.
                            switch (quotationInfo.getConfigItem()) {
                                case "NET_PRICE":
                                    configItemListNode.addNode("value", format(supplier.getNetPrice()));
                                    break;
                                case "TAX_RATE":
                                    configItemListNode.addNode("value", format(supplier.getTaxRate()));
                                    break;
                                case "TAX_PRICE":
                                    configItemListNode.addNode("value", format(supplier.getTaxPrice()));
                                    break;
                                case "FREIGHT_AMOUNT":
                                    configItemListNode.addNode("value", format(supplier.getFreightAmount()));
                                    break;
                                case "CURRENT_QUOTATION_QUANTITY":
                                    configItemListNode.addNode("value", format(supplier.getCurrentQuotationQuantity()));
                                    break;
                                case "LINE_PRICE":
                                    configItemListNode.addNode("value", format(supplier.getLinePrice()));
                                    break;
                                case "MIN_PURCHASE_QUANTITY":
                                    configItemListNode.addNode("value", format(supplier.getMinPurchaseQuantity()));
                                    break;
                                case "MIN_PACKAGE_QUANTITY":
                                    configItemListNode.addNode("value", format(supplier.getMinPackageQuantity()));
                                    break;
                                case "DELIVERY_CYCLE":
                                    configItemListNode.addNode("value", supplier.getValidDeliveryCycle());
                                    break;
                                case "PAYMENT_TERM":
                                    configItemListNode.addNode("value", supplier.getPaymentTerm());
                                    break;
                                case "MIN_HISTORY_PRICE":
                                    configItemListNode.addNode("value", priceCompareItem == null ? "" : format(priceCompareItem.getMinHistoryQuoPrice()));
                                    break;
                                case "MAX_HISTORY_PRICE":
                                    configItemListNode.addNode("value", priceCompareItem == null ? "" : format(priceCompareItem.getMaxHistoryQuoPrice()));
                                    break;
                                case "AVG_HISTORY_PRICE":
                                    configItemListNode.addNode("value", priceCompareItem == null ? "" : format(priceCompareItem.getAvgHistoryQuoPrice()));
                                    break;
                                default:
                                    break;
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * Adds the supplier profile as one tableTwoList group per page of suppliers. Column titles
     * come from the first config row, followed by one row per config item. It calls
     * priceCompareAssistantSupplier, so it inherits that method's firstFlag rule and leaves the
     * VO's line filter cleared. Nothing is added when there are no config rows or the first row
     * has no suppliers.
     */
    public void setCompareSupplierNode(int pageSize, Node root, PriceCompareAssistantVO priceCompareAssistantVO) {
        List<PriceCompareSupplierDTO> priceCompareSupplierList = priceCompareAssistantSupplier(priceCompareAssistantVO.getTenantId(), priceCompareAssistantVO);
        // 未查询到供应商信息则不生成该表
        if(CollectionUtils.isEmpty(priceCompareSupplierList) || CollectionUtils.isEmpty(priceCompareSupplierList.get(0).getSupplierList())){
            return;
        }
        int supplierCount = priceCompareSupplierList.get(0).getSupplierList().size();
        int pageCount = 1;
        pageCount = supplierCount / pageSize;
        if (supplierCount % pageSize != 0) {
            pageCount++;
        }

        for (int i = 0; i < pageCount; i++) {
            Node tableTwo = root.addNodeGroup("tableTwoList");

            List<PriceCompareSupplierDTO.Supplier> supplierList = priceCompareSupplierList.get(0).getSupplierList();
            for (int index = i * pageSize; index < (i + 1) * pageSize; index++) {
                if (index < supplierList.size()) {
                    Node quotationNode = tableTwo.addNodeGroup("quotationSupplierTitleList");
                    quotationNode.addNode("quotationSupplierTitle", supplierList.get(index).getSupplierName());
                }
            }

            for (PriceCompareSupplierDTO configItem : priceCompareSupplierList) {
                Node configItemNode = tableTwo.addNodeGroup("configItemList");
                configItemNode.addNode("configItemMeaning", configItem.getConfigItemMeaning());

                // Every config row was built from the same quotation list and sorted by rank, so
                // an index position refers to the same supplier in every row.
                supplierList = configItem.getSupplierList();
                for (int index = i * pageSize; index < (i + 1) * pageSize; index++) {
                    if (index < supplierList.size()) {
                        Node supplierNode = configItemNode.addNodeGroup("quotationSupplierList");
                        supplierNode.addNode("value", supplierList.get(index).getValue());
                    }
                }
            }
        }
    }


    /**
     * Resolves the quotation columns for the current user and wraps each code in a QuotationInfo
     * for its label. It switches the VO to configType QUOTATION with the quotation defaults, which
     * may insert a default config row on first use.
     */
    private List<PriceCompareItemDTO.QuotationInfo> getQuotationInfoByConfigItem(PriceCompareAssistantVO priceCompareAssistantVO) {
        priceCompareAssistantVO.setConfigType("QUOTATION");
        priceCompareAssistantVO.setDefaultConfigItemList(SourceConstants.ConfigItem.QUO_DEFAULT_CONFIG_ITEM_LIST);
        List<String> configItemList = getConfigItemList(priceCompareAssistantVO);
        List<PriceCompareItemDTO.QuotationInfo> quotationInfoList = new ArrayList<>();
        for (String configItem : configItemList) {
            quotationInfoList.add(new PriceCompareItemDTO.QuotationInfo(configItem));
        }
        if (CollectionUtils.isNotEmpty(quotationInfoList)) {
            lovValueHandle.process(null, quotationInfoList);
        }
        return quotationInfoList;
    }

    /**
     * The supplier-side counterpart: it switches the VO to configType SUPPLIER and its defaults,
     * then wraps each code in a PriceCompareSupplierDTO for labelling.
     */
    private List<PriceCompareSupplierDTO> getSupplierConfigItem(PriceCompareAssistantVO priceCompareAssistantVO) {
        priceCompareAssistantVO.setConfigType("SUPPLIER");
        priceCompareAssistantVO.setDefaultConfigItemList(SourceConstants.ConfigItem.SUPPLIER_DEFAULT_CONFIG_ITEM_LIST);
        List<String> configItemList = getConfigItemList(priceCompareAssistantVO);
        List<PriceCompareSupplierDTO> result = new ArrayList<>();
        for (String configItem : configItemList) {
            result.add(new PriceCompareSupplierDTO(configItem));
        }
        if (CollectionUtils.isNotEmpty(result)) {
            lovValueHandle.process(null, result);
        }
        return result;
    }

    /**
     * Produces the Excel report. The summary form is built before the table, and both read and
     * rewrite the same VO.
     */
    @Override
    @Transactional
    public String priceCompareAssistantReportExcel(Long tenantId, PriceCompareAssistantVO priceCompareAssistantVO) {
        priceCompareAssistantVO.setTenantId(tenantId);
        PriceCompareAssistantExcelForm priceCompareAssistantExcelForm = getPriceCompareAssistantExcelForm(tenantId, priceCompareAssistantVO);
        PriceCompareAssistantExcelTable priceCompareAssistantExcelTable = getPriceCompareAssistantExcelTable(tenantId, priceCompareAssistantVO);
        PriceCompareAssistantExcelDTO priceCompareAssistantExcelDTO = new PriceCompareAssistantExcelDTO(priceCompareAssistantExcelForm, priceCompareAssistantExcelTable);

        return excelUtil.reportExcel("Price Compare Assistant.xls", Arrays.asList(priceCompareAssistantExcelDTO));
    }

    /**
     * Builds the Excel summary form. Because it runs before the table, the VO's selection may
     * still be empty, so comparePriceSupplierCount repeats the default rule of at most three
     * quotations instead of reading the VO. Example: no selection and five quotations give 3,
     * while a selection of two gives 2.
     */
    public PriceCompareAssistantExcelForm getPriceCompareAssistantExcelForm(Long tenantId, PriceCompareAssistantVO priceCompareAssistantVO) {
        PriceCompareAssistantExcelForm result = new PriceCompareAssistantExcelForm();
        PriceCompareHeaderDTO priceCompareHeaderDTO = priceCompareAssistantHeader(tenantId, priceCompareAssistantVO);
        RfxHeader rfxHeader = rfxHeaderRepository.selectByPrimaryKey(priceCompareAssistantVO.getRfxHeaderId());
        if (rfxHeader == null) {
            throw new CommonException("error.data_not_exists");
        }
        //报价供应商数量
        int quoPriceSupplierCount = 0;
        // quoPriceSupplierCount counts every quotation, selected or not.
        List<RfxQuotationHeader> rfxQuotationHeaderList = rfxQuotationHeaderRepository.minQuotationPriceList(priceCompareAssistantVO);
        if (CollectionUtils.isNotEmpty(rfxQuotationHeaderList)) {
            quoPriceSupplierCount = rfxQuotationHeaderList.size();
        }
        //比价供应商数量
        int comparePriceSupplierCount = 0;
        if (CollectionUtils.isNotEmpty(priceCompareAssistantVO.getQuotationHeaderIdList())) {
            comparePriceSupplierCount = priceCompareAssistantVO.getQuotationHeaderIdList().size();
        } else if (CollectionUtils.isNotEmpty(rfxQuotationHeaderList)) {
            if (rfxQuotationHeaderList.size() > 3) {
                comparePriceSupplierCount = 3;
            } else {
                comparePriceSupplierCount = rfxQuotationHeaderList.size();
            }
        }
        result.setRfxTitle(rfxHeader.getRfxTitle());
        result.setRfxNumber(rfxHeader.getRfxNum());
        // The date shown is the approval date in yyyy-MM-dd form, or an empty string when the RFX
        // has none.
        result.setRfxDate(rfxHeader.getApprovedDate() == null ? "" : DateUtils.format(rfxHeader.getApprovedDate(), "yyyy-MM-dd"));
        result.setQuoPriceSupplierCount(quoPriceSupplierCount);
        result.setComparePriceSupplierCount(comparePriceSupplierCount);
        if (priceCompareHeaderDTO != null) {
            result.setMaxQuotationPriceTotal(priceCompareHeaderDTO.getMaxQuotationPriceTotal());
            result.setMaxQuoSupplierCompanyName(priceCompareHeaderDTO.getMaxQuotationPriceSupplierName());
            result.setMinQuotationPriceTotal(priceCompareHeaderDTO.getMinQuotationPriceTotal());
            result.setMinQuoSupplierCompanyName(priceCompareHeaderDTO.getMinQuotationPriceSupplierName());
        }
        // The average spans every quotation, because getSummaryMap ignores the selection. Example:
        // totals of 100.00, 150.50 and 200.00 give 450.50 / 3 = 150.1666..., rounded half up to
        // 150.17.
        Map<String, List<PriceCompareItemDTO.SupplierInfo>> summaryMap = getSummaryMap(priceCompareAssistantVO);
        List<PriceCompareItemDTO.SupplierInfo> sequenceSupplierList = summaryMap.get("sequenceSupplierList");
        BigDecimal validQuotationPirceTotal = BigDecimal.ZERO;
        for (PriceCompareItemDTO.SupplierInfo supplierInfo : sequenceSupplierList) {
            validQuotationPirceTotal = validQuotationPirceTotal.add(supplierInfo.getValidQuotationPriceTotal());
        }
        if (CollectionUtils.isNotEmpty(sequenceSupplierList)) {
            validQuotationPirceTotal = validQuotationPirceTotal.divide(BigDecimal.valueOf(sequenceSupplierList.size()), 2, BigDecimal.ROUND_HALF_UP);
            result.setAvgQuotationPrice(validQuotationPirceTotal);
        }
        return result;
    }

    /**
     * Builds the Excel grid: one row per line item, each with one entry per supplier in rank
     * order. Each supplier entry carries the quotation columns followed by the supplier columns.
     * The ranking covers all suppliers. The default selection is applied after the supplier
     * columns resolve and before the supplier and item queries. Supplier column values come from
     * the enriched item cells, except bid count and amount, which come from the supplier query.
     */
    private PriceCompareAssistantExcelTable getPriceCompareAssistantExcelTable(Long tenantId, PriceCompareAssistantVO priceCompareAssistantVO) {
        MultilingualFieldDTO multilingualFieldDTO = multilingualHandle.getMultilingualField();
        List<PriceCompareItemDTO.SupplierInfo> sequenceSupplierList = getSummaryMap(priceCompareAssistantVO).get("sequenceSupplierList");
        List<PriceCompareSupplierDTO> priceCompareSupplierDTOList = getSupplierConfigItem(priceCompareAssistantVO);

        setParamQuotationHeaderIdList(priceCompareAssistantVO);
        List<PriceCompareSupplierDTO.QuotationInfo> supplierQuotationInfoList = rfxQuotationHeaderRepository.priceCompareSupplierInfo(priceCompareAssistantVO);

        PriceCompareAssistantExcelTable itemExcelDTO = new PriceCompareAssistantExcelTable();
        List<PriceCompareItemDTO.QuotationInfo> quotationConfigItemList = getQuotationInfoByConfigItem(priceCompareAssistantVO);
        List<PriceCompareItemDTO> priceCompareItemList = getPriceCompareItemList(priceCompareAssistantVO);
        // Suppliers within each item are reordered by rank before the rows are written.
        supplierSort(priceCompareItemList, sequenceSupplierList);
        for (PriceCompareItemDTO priceCompareItem : priceCompareItemList) {
            PriceCompareAssistantExcelTable.RfxLineItem rfxLineItem = new PriceCompareAssistantExcelTable.RfxLineItem();
            itemExcelDTO.getRfxLineItemList().add(rfxLineItem);
            rfxLineItem.setRfxLineItemNum(priceCompareItem.getRfxLineItemNum());
            rfxLineItem.setItemName(priceCompareItem.getItemName());
            rfxLineItem.setItemCode(priceCompareItem.getItemCode());
            rfxLineItem.setBrand(priceCompareItem.getBrand());
            rfxLineItem.setModel(priceCompareItem.getModel());
            rfxLineItem.setSpecifications(priceCompareItem.getSpecifications());
            rfxLineItem.setRfxQuantity(priceCompareItem.getRfxQuantity());
            rfxLineItem.setOuName(priceCompareItem.getOuName());
            rfxLineItem.setInvOrganizationName(priceCompareItem.getOrganizationName());
            List<PriceCompareItemDTO.SupplierInfo> supplierInfoList = priceCompareItem.getSupplierInfoList();
            for (PriceCompareItemDTO.SupplierInfo supplierInfo : supplierInfoList) {
                PriceCompareAssistantExcelTable.Supplier supplier = new PriceCompareAssistantExcelTable.Supplier();
                rfxLineItem.getSupplierList().add(supplier);
                supplier.setSupplierCompanyName(supplierInfo.getSupplierName());
                // The rank is looked up by supplier id, not quotation id. Every supplier on the
                // item must appear in the ranking, or Optional.get throws NoSuchElementException.
                PriceCompareItemDTO.SupplierInfo supplierInfoTmp = sequenceSupplierList.stream().filter(e -> e.getSupplierId().equals(supplierInfo.getSupplierId())).findFirst().get();
                supplier.setSequence(supplierInfoTmp.getSequence());
                supplier.setSupplierCompanyName(supplierInfo.getSupplierName());
                for(PriceCompareItemDTO.QuotationInfo quotationInfo:quotationConfigItemList){
                    PriceCompareAssistantExcelTable.ConfigItem configItem = new PriceCompareAssistantExcelTable.ConfigItem();
                    supplier.getConfigItemList().add(configItem);
                    configItem.setItemMeaning(quotationInfo.getConfigItemMeaning());
                    PriceCompareItemDTO priceCompareItemTmp=null;
                    if (priceCompareItem.getItemId() != null) {
                        // History is fetched per configured column, by item id when the line has a
                        // material and otherwise by RFX header and line number.
                        priceCompareItemTmp = rfxQuotationHeaderRepository.quotationHistoryInfo(new PriceCompareAssistantVO(tenantId, priceCompareItem.getItemId(), supplierInfo.getSupplierId()));
                    } else {
                        priceCompareItemTmp = rfxQuotationHeaderRepository.quotationHistoryInfo(new PriceCompareAssistantVO(tenantId, priceCompareAssistantVO.getRfxHeaderId(), priceCompareItem.getRfxLineItemNum(), supplierInfo.getSupplierId()));
                    }
                    switch (quotationInfo.getConfigItem()){
                        case "NET_PRICE":
                            configItem.setValue(supplierInfo.getNetPrice());
                            break;
                        case "TAX_RATE":
                            configItem.setValue(supplierInfo.getTaxRate());
                            break;
                        case "TAX_PRICE":
                            configItem.setValue(supplierInfo.getTaxPrice());
                            break;
                        case "FREIGHT_AMOUNT":
                            configItem.setValue(supplierInfo.getFreightAmount());
                            break;
                        case "CURRENT_QUOTATION_QUANTITY":
                            configItem.setValue(supplierInfo.getCurrentQuotationQuantity());
                            break;
                        case "LINE_PRICE":
                            configItem.setValue(supplierInfo.getLinePrice());
                            break;
                        case "MIN_PURCHASE_QUANTITY":
                            configItem.setValue(supplierInfo.getMinPurchaseQuantity());
                            break;
                        case "MIN_PACKAGE_QUANTITY":
                            configItem.setValue(supplierInfo.getMinPackageQuantity());
                            break;
                        case "DELIVERY_CYCLE":
                            configItem.setValue(supplierInfo.getValidDeliveryCycle());
                            break;
                        case "PAYMENT_TERM":
                            // PAYMENT_TERM exists in both column sets, so its label is replaced
                            // with a multilingual one that separates the item-level term from the
                            // supplier-level term further on.
                            configItem.setItemMeaning(multilingualFieldDTO.getPaymentTermItem());
                            configItem.setValue(supplierInfo.getPaymentTerm());
                            break;
                        case "MIN_HISTORY_PRICE":
                            configItem.setValue(priceCompareItemTmp==null?"":priceCompareItemTmp.getMinHistoryQuoPrice());
                            break;
                        case "MAX_HISTORY_PRICE":
                            configItem.setValue(priceCompareItemTmp==null?"":priceCompareItemTmp.getMaxHistoryQuoPrice());
                            break;
                        case "AVG_HISTORY_PRICE":
                            configItem.setValue(priceCompareItemTmp==null?"":priceCompareItemTmp.getAvgHistoryQuoPrice());
                            break;
                        default:
                            break;
                    }
                }

                // The supplier query result is matched on supplierCompanyId against the supplier
                // id and must contain that supplier; it is used only for the bid totals.
                PriceCompareSupplierDTO.QuotationInfo quotationInfo = supplierQuotationInfoList.stream().filter(e->e.getSupplierCompanyId().equals(supplierInfo.getSupplierId())).findFirst().get();
                List<PriceCompareSupplierDTO.QuotationInfoFull> fullList = quotationInfo.getQuotationInfoFullList();
                // Bid count is the number of full-info entries, and bid amount sums their non-null
                // allotted amounts, as in restructureSupplier.
                int bidCountTotal = 0;
                BigDecimal bidAmountTotal = BigDecimal.ZERO;
                if(!CollectionUtils.isEmpty(fullList)){
                    bidCountTotal = fullList.size();
                    for(PriceCompareSupplierDTO.QuotationInfoFull full:fullList){
                        if(full.getAllottedAmountTotal()!=null) {
                            bidAmountTotal = bidAmountTotal.add(full.getAllottedAmountTotal());
                        }
                    }
                }

                for(PriceCompareSupplierDTO priceCompareSupplierDTO:priceCompareSupplierDTOList){
                    PriceCompareAssistantExcelTable.ConfigItem configItem = new PriceCompareAssistantExcelTable.ConfigItem();
                    supplier.getConfigItemList().add(configItem);
                    configItem.setItemMeaning(priceCompareSupplierDTO.getConfigItemMeaning());
                    switch (priceCompareSupplierDTO.getConfigItem()){
                        case "PAYMENT_METHOD":
                            configItem.setValue(supplierInfo.getPaymentMethod());
                            break;
                        case "PAYMENT_TERM":
                            configItem.setItemMeaning(multilingualFieldDTO.getPaymentTermSupplier());
                            // This supplier-level term is read from supplierPaymentTerm, a
                            // different field from the item-level paymentTerm used above.
                            configItem.setValue(supplierInfo.getSupplierPaymentTerm());
                            break;
                        case "CURRENCY_CODE":
                            configItem.setValue(supplierInfo.getCurrencyCode());
                            break;
                        case "BID_COUNT_TOTAL":
                            configItem.setValue(bidCountTotal);
                            break;
                        case "BID_AMOUNT_TOTAL":
                            configItem.setValue(bidAmountTotal);
                            break;
                        case "CONTRACT_PERSON":
                            // Contact values come from the item cells enriched by
                            // getPriceCompareItemList, and the contact phone is what fills
                            // CONTRACT_METHOD.
                            configItem.setValue(supplierInfo.getContractName());
                            break;
                        case "CONTRACT_METHOD":
                            configItem.setValue(supplierInfo.getContractPhone());
                            break;
                        case "ADDRESS":
                            configItem.setValue(supplierInfo.getContractAddress());
                            break;
                        case "MAIN_CATEGORY":
                            configItem.setValue(supplierInfo.getMainCategory());
                            break;
                        default:
                            break;
                    }
                }
            }
        }
        return itemExcelDTO;
    }
}
