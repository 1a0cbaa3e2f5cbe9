/*
 * Read side of the price-check screens: the paged quotation detail of an RFx, the item navigation,
 * the quotation process (chart and table) of one line item in the comparison assistant, and an
 * export of every quotation detail into a workbook kept by the file service.
 */
package org.elvivan.source.rfx.app.service.impl;

import io.choerodon.core.domain.Page;
import io.choerodon.core.exception.CommonException;
import io.choerodon.mybatis.pagehelper.domain.PageRequest;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Objects;
import java.util.stream.Collectors;

import org.apache.commons.collections.CollectionUtils;
import org.hzero.boot.file.FileClient;
import org.hzero.core.base.BaseConstants;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;
import org.elvivan.source.rfx.api.dto.BargainNavigntion;
import org.elvivan.source.rfx.api.dto.BargainProcessDTO;
import org.elvivan.source.rfx.api.dto.QuotationDetailDynamicDTO;
import org.elvivan.source.rfx.api.dto.QuotationDetailSheetDTO;
import org.elvivan.source.rfx.api.dto.RfxCheckItemDTO;
import org.elvivan.source.rfx.api.dto.RfxCheckItemExportDTO;
import org.elvivan.source.rfx.api.dto.RfxCheckItemSheetDTO;
import org.elvivan.source.rfx.api.dto.RfxCheckQuotDetailExportDTO;
import org.elvivan.source.rfx.api.dto.RfxItemQuoDetailSheetDTO;
import org.elvivan.source.rfx.api.dto.RfxLadderQuotationSheetDTO;
import org.elvivan.source.rfx.api.dto.SupplierItemDTO;
import org.elvivan.source.rfx.app.service.RfxCheckService;
import org.elvivan.source.rfx.app.service.RfxLineItemService;
import org.elvivan.source.rfx.app.service.RfxQuotationLineService;
import org.elvivan.source.rfx.domain.entity.RfxLadderQuotation;
import org.elvivan.source.rfx.domain.entity.SupQuotationDetail;
import org.elvivan.source.rfx.domain.repository.RfxHeaderRepository;
import org.elvivan.source.rfx.domain.repository.RfxLadderQuotationRepository;
import org.elvivan.source.rfx.domain.repository.RfxQuotationLineRepository;
import org.elvivan.source.rfx.domain.repository.SupQuotationDetailRepository;
import org.elvivan.source.share.infra.convertor.CommonConvertor;
import org.elvivan.source.share.infra.utils.ExcelUtil;

/**
 * 核价/比价助手应用服务默认实现
 */
@Service
public class RfxCheckServiceImpl implements RfxCheckService {

    @Autowired
    private RfxQuotationLineService rfxQuotationLineService;
    @Autowired
    private RfxLineItemService rfxLineItemService;
    @Autowired
    private RfxHeaderRepository rfxHeaderRepository;
    @Autowired
    private RfxQuotationLineRepository rfxQuotationLineRepository;
    @Autowired
    private RfxLadderQuotationRepository rfxLadderQuotationRepository;
    @Autowired
    private SupQuotationDetailRepository supQuotationDetailRepository;
    @Autowired
    private ExcelUtil excelUtil;
    @Autowired
    private FileClient fileClient;

    /**
     * RfxCheckController passes (organizationId, rfxHeaderId, rfxLineItemId, rfxLineSupplierId),
     * the order the quotation line service reads them in; every filter but the tenant is optional.
     */
    @Override
    public Page<RfxCheckItemDTO> pageQuotationDetail(Long organizationId, Long rfxHeaderId, Long rfxLineItemId,
                                                     Long rfxLineSupplierId, PageRequest pageRequest) {
        return rfxQuotationLineService.pageQuotationDetail(organizationId, rfxHeaderId, rfxLineItemId, rfxLineSupplierId, pageRequest);
    }

    @Override
    public List<BargainNavigntion> listBargainItems(BargainNavigntion bargainNavigntion) {
        return rfxLineItemService.listBargainItems(bargainNavigntion);
    }

    /**
     * RfxCheckController passes the line item id of the path ("/bargain-assistant/process/{rfxLineItemId}"):
     * every quotation of that line, oldest first, one chart point each.
     */
    @Override
    public List<BargainProcessDTO> listBargainProcess(Long organizationId, Long rfxLineItemId) {
        SupplierItemDTO query = new SupplierItemDTO();
        // Only the tenant and the line item go into the query, so the repository returns the
        // quotations of every supplier and round on that line.
        query.setTenantId(organizationId);
        query.setRfxLineItemId(rfxLineItemId);
        List<SupplierItemDTO> supplierItems = rfxHeaderRepository.listBargainProcess(query);
        if (CollectionUtils.isEmpty(supplierItems)) {
            // An empty or null repository result returns an immutable empty list, so callers must
            // not add to it.
            return Collections.emptyList();
        }
        // The sort is stable, so rows with equal quotation dates keep the repository's order, and
        // rows without a date go to the end; for example, dates (null, 3 May, 1 May) come out as
        // (1 May, 3 May, null).
        return supplierItems.stream()
                .sorted(Comparator.comparing(SupplierItemDTO::getQuotationDate, Comparator.nullsLast(Comparator.naturalOrder())))
                .map(supplierItem -> {
                    BargainProcessDTO process = new BargainProcessDTO();
                    process.setTenantId(organizationId);
                    process.setRfxLineItemId(rfxLineItemId);
                    process.setQuotationLineId(supplierItem.getQuotationLineId());
                    process.setSupplierCompanyId(supplierItem.getSupplierCompanyId());
                    process.setSupplierCompanyName(supplierItem.getSupplierCompanyName());
                    // A null round number stays null instead of failing on longValue().
                    process.setRoundNumber(supplierItem.getRoundNumber() == null ? null : supplierItem.getRoundNumber().longValue());
                    process.setQuotationPrice(supplierItem.getQuotationPrice());
                    // The supplier row's quotationDate becomes the point's quotedDate, the same
                    // value the sort above used.
                    process.setQuotedDate(supplierItem.getQuotationDate());
                    return process;
                }).collect(Collectors.toList());
    }

    @Override
    public Page<SupplierItemDTO> listBargainProcessTable(SupplierItemDTO supplierItemDTO, PageRequest pageRequest) {
        // The repository does the paging and filtering with the caller's query as given; only the
        // quoter name is adjusted here.
        Page<SupplierItemDTO> page = rfxHeaderRepository.listBargainProcessTable(supplierItemDTO, pageRequest);
        // 报价人展示名称：线上报价为固定名称，线下录入为录入人
        page.getContent().forEach(SupplierItemDTO::dealWithQuotationName);
        return page;
    }

    /**
     * Two sheets: every quotation line with its ladder prices, and the lines quoted with a
     * quotation detail with one row per detail item. Returns the URL of the uploaded workbook.
     */
    @Override
    public String exportAllQuotationDetail(RfxCheckItemDTO headerParam) {
        // This check comes before any query, and only the header id is checked; the tenant id is
        // passed on as given.
        if (headerParam == null || headerParam.getRfxHeaderId() == null) {
            throw new CommonException("error.no_rfx_header_Id");
        }
        // The same four filters as pageQuotationDetail, but without paging, so the export covers
        // every matching line.
        List<RfxCheckItemDTO> checkItems = rfxQuotationLineRepository.selectQuotationDetail(headerParam.getTenantId(),
                headerParam.getRfxHeaderId(), headerParam.getRfxLineItemId(), headerParam.getRfxLineSupplierId());
        List<RfxCheckItemSheetDTO> itemSheetList = new ArrayList<>();
        List<RfxItemQuoDetailSheetDTO> quoDetailSheetList = new ArrayList<>();
        for (RfxCheckItemDTO checkItem : checkItems) {
            // The total is set only when both factors are present; otherwise the loaded value
            // stays. For example, count 3 and price 1.235 give 3.705, which HALF_UP rounds to
            // 3.71.
            if (checkItem.getUnitProductCount() != null && checkItem.getValidQuotationPrice() != null) {
                checkItem.setUnitProductTotalAmount(checkItem.getUnitProductCount()
                        .multiply(checkItem.getValidQuotationPrice()).setScale(2, RoundingMode.HALF_UP));
            }
            // The total is computed before maskPrice runs, and toItemSheet copies the item after
            // it, so the sheet holds whatever maskPrice leaves.
            checkItem.maskPrice();
            RfxCheckItemSheetDTO itemSheet = toItemSheet(checkItem);
            // Without the ladder flag or a quotation line id, the ladder list stays null because
            // toItemSheet cleared it.
            if (BaseConstants.Flag.YES.equals(checkItem.getLadderInquiryFlag()) && checkItem.getQuotationLineId() != null) {
                itemSheet.setRfxLadderQuotationList(listLadderSheet(checkItem));
            }
            itemSheetList.add(itemSheet);
            if (BaseConstants.Flag.YES.equals(checkItem.getQuotationDetailFlag())) {
                // The detail row is converted from the item sheet, not from checkItem, so it
                // starts from the renamed values set in toItemSheet.
                RfxItemQuoDetailSheetDTO quoDetailSheet = CommonConvertor.beanConvert(RfxItemQuoDetailSheetDTO.class, itemSheet);
                quoDetailSheet.setQuotationDetailDynamicDTOList(listDetailDynamic(checkItem));
                quoDetailSheetList.add(quoDetailSheet);
            }
        }
        RfxCheckItemExportDTO itemExport = new RfxCheckItemExportDTO();
        itemExport.setRfxCheckItemSheetDTOList(itemSheetList);
        RfxCheckQuotDetailExportDTO quoDetailExport = new RfxCheckQuotDetailExportDTO();
        quoDetailExport.setRfxItemQuoDetailSheetDTOS(quoDetailSheetList);
        // the detail sheet is written only when some item has quotation details
        byte[] bytes = excelUtil.getBytes(quoDetailSheetList.isEmpty() ? Arrays.asList(itemExport)
                : Arrays.asList(itemExport, quoDetailExport));
        // The arguments are the tenant, the "public" bucket, the "/rfx/check" directory and a
        // fixed file name; the string the file client returns is what the caller gets.
        return fileClient.uploadFile(headerParam.getTenantId(), "public", "/rfx/check", "QuotationDetail.xls", bytes);
    }

    private RfxCheckItemSheetDTO toItemSheet(RfxCheckItemDTO checkItem) {
        RfxCheckItemSheetDTO itemSheet = CommonConvertor.beanConvert(RfxCheckItemSheetDTO.class, checkItem);
        // 报价明细列与核价行的字段名不同
        itemSheet.setRfxLadderQuotationList(null);
        // Each line below moves a check-item field into the sheet column of a different name: the
        // valid quotation fields become the current ones, and totalAmount becomes totalPrice.
        itemSheet.setSourceHeaderId(checkItem.getRfxHeaderId());
        itemSheet.setCompanyId(checkItem.getSupplierCompanyId());
        itemSheet.setCompanyNum(checkItem.getSupplierCompanyNum());
        itemSheet.setCompanyName(checkItem.getSupplierCompanyName());
        itemSheet.setCurrentQuotationPrice(checkItem.getValidQuotationPrice());
        itemSheet.setCurrentQuotationQuantity(checkItem.getValidQuotationQuantity());
        itemSheet.setCurrentQuotationRemark(checkItem.getValidQuotationRemark());
        itemSheet.setTotalPrice(checkItem.getTotalAmount());
        return itemSheet;
    }

    private List<RfxLadderQuotationSheetDTO> listLadderSheet(RfxCheckItemDTO checkItem) {
        // The ladder rows are looked up by tenant and quotation line id only.
        List<RfxLadderQuotation> ladderQuotations = rfxLadderQuotationRepository.select(
                new RfxLadderQuotation(checkItem.getTenantId(), checkItem.getQuotationLineId()));
        List<RfxLadderQuotationSheetDTO> ladderSheets = new ArrayList<>();
        for (RfxLadderQuotation ladderQuotation : ladderQuotations) {
            // dealWithLadderNum runs before getLadderNum is read, so the sheet gets the value it
            // leaves.
            ladderQuotation.dealWithLadderNum();
            RfxLadderQuotationSheetDTO ladderSheet = new RfxLadderQuotationSheetDTO();
            // With the hidden-quotation flag set, the ladder price is left null while the ladder
            // number is still written.
            ladderSheet.setValidLadderPrice(BaseConstants.Flag.YES.equals(checkItem.getHiddenQuotationFlag())
                    ? null : ladderQuotation.getValidLadderPrice());
            ladderSheet.setLadderNum(ladderQuotation.getLadderNum());
            ladderSheets.add(ladderSheet);
        }
        return ladderSheets;
    }

    private List<QuotationDetailDynamicDTO> listDetailDynamic(RfxCheckItemDTO checkItem) {
        // The details are matched on tenant, RFx header, quotation header and line item together,
        // so one supplier's quotation of one line gives its own detail rows.
        SupQuotationDetail query = new SupQuotationDetail();
        query.setTenantId(checkItem.getTenantId());
        query.setSourceHeaderId(checkItem.getRfxHeaderId());
        query.setQuotationHeaderId(checkItem.getQuotationHeaderId());
        query.setRfxLineItemId(checkItem.getRfxLineItemId());
        List<SupQuotationDetail> details = supQuotationDetailRepository.select(query);
        // The hidden flag is read once and applies to every detail row of this item.
        boolean hidden = BaseConstants.Flag.YES.equals(checkItem.getHiddenQuotationFlag());
        List<QuotationDetailDynamicDTO> dynamicList = new ArrayList<>();
        for (SupQuotationDetail detail : details) {
            // The four columns are always added in this order, so every row of the detail sheet
            // has the same column layout.
            List<QuotationDetailSheetDTO> columns = new ArrayList<>();
            columns.add(column("数量", detail.getConfigQuantity()));
            // When quotations are hidden, unit price and cost are blanked, while quantity and
            // remark stay visible.
            columns.add(column("单价", hidden ? null : detail.getConfigUnitPrice()));
            columns.add(column("金额", hidden ? null : detail.getConfigCost()));
            columns.add(column("备注", detail.getRemark()));
            QuotationDetailDynamicDTO dynamic = new QuotationDetailDynamicDTO(columns);
            dynamic.setConfigName(detail.getConfigName());
            dynamicList.add(dynamic);
        }
        return dynamicList;
    }

    private QuotationDetailSheetDTO column(String columnName, Object value) {
        QuotationDetailSheetDTO column = new QuotationDetailSheetDTO();
        column.setColumnName(columnName);
        // A BigDecimal is written without trailing zeros or exponent, so 12.500 becomes "12.5" and
        // 1E+3 becomes "1000". Any other value uses its toString, and null becomes an empty cell.
        column.setSupQuotationColumnValue(Objects.toString(value instanceof BigDecimal
                ? ((BigDecimal) value).stripTrailingZeros().toPlainString() : value, ""));
        return column;
    }
}
