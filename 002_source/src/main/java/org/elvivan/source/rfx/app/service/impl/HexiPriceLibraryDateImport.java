/*
 * Imports batches of price rows for the SSRC.HEXI_PRICE_IMPORT template as new versions of
 * existing price-library records. doImport parses each JSON row, stamps tenant and user from the
 * import args, and checks fields. It then groups rows by the unique key that
 * HexiPriceLibraryImportDTO.parse extracts, and each group must match a stored PriceLibrary. In
 * each group, the row with the latest quotation expiry becomes a new PriceLibrary record and any
 * other rows become PriceLibHistory records tied to it. One HexiPriceLibrary extension row per new
 * record is gathered and written in a single batch insert at the end.
 */
package org.elvivan.source.rfx.app.service.impl;

import com.fasterxml.jackson.databind.ObjectMapper;

import io.choerodon.core.exception.CommonException;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.Date;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Set;
import java.util.function.Function;
import java.util.stream.Collectors;

import org.apache.commons.collections.CollectionUtils;
import org.apache.commons.lang.exception.ExceptionUtils;
import org.hzero.boot.imported.app.service.BatchImportHandler;
import org.hzero.boot.imported.infra.validator.annotation.ImportService;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.util.Assert;
import org.elvivan.source.rfx.api.dto.HexiPriceLibDTO;
import org.elvivan.source.rfx.api.dto.HexiPriceLibraryImportDTO;
import org.elvivan.source.rfx.app.service.HexiIPriceLibraryDomainService;
import org.elvivan.source.rfx.domain.entity.HexiPriceLibrary;
import org.elvivan.source.rfx.domain.repository.HexiPriceLibraryRepository;
import org.elvivan.source.share.domain.entity.PriceLibHistory;
import org.elvivan.source.share.domain.entity.PriceLibrary;
import org.elvivan.source.share.domain.repository.LadderPriceHistoryRepository;
import org.elvivan.source.share.domain.repository.LadderPriceLibRepository;
import org.elvivan.source.share.domain.repository.PriceLibHistoryRepository;
import org.elvivan.source.share.domain.repository.PriceLibraryRepository;
import org.elvivan.source.share.infra.convertor.CommonConvertor;

@ImportService(templateCode = "SSRC.HEXI_PRICE_IMPORT")
public class HexiPriceLibraryDateImport extends BatchImportHandler {
    private final ObjectMapper objectMapper;
    private final PriceLibraryRepository priceLibraryRepository;
    private final HexiIPriceLibraryDomainService priceLibraryDomainService;
    private final PriceLibHistoryRepository priceLibHistoryRepository;
    private final LadderPriceHistoryRepository ladderPriceHistoryRepository;
    private final LadderPriceLibRepository ladderPriceLibRepository;
    private final HexiPriceLibraryRepository hexiPriceLibraryRepository;
    /**
     * Argument key under which getArgs carries the acting user's id; the row validator for this
     * template reads the same key.
     */
    private static final String DETAIL_USER_ID = "detailUserId";

    private static final Logger logger = LoggerFactory.getLogger(HexiPriceLibraryDateImport.class);

    public HexiPriceLibraryDateImport(ObjectMapper objectMapper,
                                      PriceLibraryRepository priceLibraryRepository,
                                      HexiIPriceLibraryDomainService priceLibraryDomainService,
                                      PriceLibHistoryRepository priceLibHistoryRepository,
                                      LadderPriceHistoryRepository ladderPriceHistoryRepository,
                                      LadderPriceLibRepository ladderPriceLibRepository,
                                      HexiPriceLibraryRepository hexiPriceLibraryRepository) {
        this.objectMapper = objectMapper;
        this.priceLibraryRepository = priceLibraryRepository;
        this.priceLibraryDomainService = priceLibraryDomainService;
        this.priceLibHistoryRepository = priceLibHistoryRepository;
        this.ladderPriceHistoryRepository = ladderPriceHistoryRepository;
        this.ladderPriceLibRepository = ladderPriceLibRepository;
        this.hexiPriceLibraryRepository = hexiPriceLibraryRepository;
    }

    @Override
    public int getSize() {
        return 500;
    }

    @Override
    public Boolean doImport(List<String> data) {
        // An empty batch is reported as a failed import rather than treated as a no-op.
        if (CollectionUtils.isEmpty(data)) {
            logger.info("传入data数据为空");
            return false;
        }
        Map<String, Object> args = getArgs();
        // Both args are read with toString, so they must be present; the validator for this
        // template reports an error when either is missing.
        Long tenantId = Long.valueOf(args.get("tenantId").toString());
        Long userId = Long.valueOf(args.get(DETAIL_USER_ID).toString());
        List<HexiPriceLibDTO> hexiPriceLibraryList = new ArrayList<>(data.size());
        // 解析data数据
        for (String datas : data) {
            // Parsing covers the whole batch before any write, so one malformed row makes the
            // batch return false with nothing inserted.
            try {
                HexiPriceLibDTO hexiPriceLibrary = objectMapper.readValue(datas, HexiPriceLibDTO.class);
                hexiPriceLibraryList.add(hexiPriceLibrary);
            } catch (IOException e) {
                logger.error("-----------------PriceLibrary Import Failed----------------" + ExceptionUtils.getMessage(e));
                return false;
            }
        }
        List<HexiPriceLibrary> newHexiPriceLibraryList = new ArrayList<>();
        // The set collapses rows that HexiPriceLibDTO's equals treats as the same, and the assert
        // below compares its size with the list. A batch containing such duplicates therefore
        // throws IllegalArgumentException with error.data_not_exists.
        Set<HexiPriceLibDTO> priceLibrarySet = new HashSet<>(hexiPriceLibraryList);
        hexiPriceLibraryList.forEach(e -> {
                    e.setDetailUserId(userId);
                    e.setTenantId(tenantId);
                    // Runs the same field-existence check the validator runs per row, here with no
                    // import context.
                    priceLibraryDomainService.valiateFiedsExist(null, e);
                }
        );
        Assert.isTrue(hexiPriceLibraryList.size() == priceLibrarySet.size(), "error.data_not_exists");

        // Rows whose parsed keys are equal land in one group and are treated as versions of one
        // price; each group is handled on its own.
        Map<HexiPriceLibraryImportDTO, List<HexiPriceLibDTO>> uniqueMap = hexiPriceLibraryList.stream()
                .collect(Collectors.groupingBy(HexiPriceLibraryImportDTO::parse));
        uniqueMap.forEach((key, val) -> {
            // 查询是否已经存在唯一性数据
            PriceLibrary p = key.initQuery();
            // Every group must match a stored price. A miss throws, which also skips the remaining
            // groups and the final batch insert of extension rows.
            PriceLibrary old = priceLibraryRepository.selectOne(p);
            if (Objects.isNull(old)) {
                throw new CommonException("不允许导入不存在的数据");
            }

            if (val.size() > 1) {
                // 重放
                // 根据具有相同唯一性字段的数据的报价失效日期从晚到早排序，取第一条数据对工程默认价进行替换
                List<HexiPriceLibDTO> priceLibraries = compareSortByQuotationExpiryDate(val);
                HexiPriceLibDTO first = priceLibraries.get(0);
                first.initImport(old, tenantId, userId);
                // Clearing the id makes insertSelective create a new record instead of touching
                // the old one. The generated id is read back below to link the extension row and
                // the history rows.
                first.setPriceLibraryId(null);
                PriceLibrary priceLibrary = (PriceLibrary) CommonConvertor.beanConvert(PriceLibrary.class, first);
                // The tax rate is looked up from the tax id rather than taken from the imported
                // row.
                priceLibrary.setTaxRate(hexiPriceLibraryRepository.findTaxRateById(priceLibrary.getTaxId()));
                priceLibraryRepository.insertSelective(priceLibrary);
                // 批量插入  --hexi
                HexiPriceLibrary hexiPriceLibrary = new HexiPriceLibrary();
                hexiPriceLibrary.setPriceLibraryId(priceLibrary.getPriceLibraryId());
                hexiPriceLibrary.setExcludeCuprumPrice(priceLibraries.get(0).getExcludeCuprumPrice());
                hexiPriceLibrary.setMaxPurchaseQuantity(priceLibraries.get(0).getMaxPurchaseQuantity());
                newHexiPriceLibraryList.add(hexiPriceLibrary);
                List<PriceLibHistory> histories = new ArrayList<>();
                // Starting at 1 skips the row that became the current price. Each older row is
                // kept as history under the new record's id, with the tax id and tax-included flag
                // copied from the new price and the tax rate looked up per row.
                for (int i = 1; i < priceLibraries.size(); i++) {
                    HexiPriceLibDTO hexiPriceLibDTO = priceLibraries.get(i);
                    PriceLibHistory history = (PriceLibHistory) CommonConvertor.beanConvert(PriceLibHistory.class, hexiPriceLibDTO);
                    // 保存其他历史价格数据
                    history.setReleasedBy(userId);
                    history.setTaxId(priceLibrary.getTaxId());
                    history.setTaxRate(hexiPriceLibraryRepository.findTaxRateById(history.getTaxId()));
                    history.setTaxIncludedFlag(priceLibrary.getTaxIncludedFlag());
                    history.setPriceLibraryId(priceLibrary.getPriceLibraryId());
                    histories.add(history);
                }
                if (CollectionUtils.isNotEmpty(histories)) {
                    priceLibHistoryRepository.batchInsertSelective(histories);
                }
            }else {
                // 无重放
                val.forEach(hexiPriceLibDTO -> {
                    hexiPriceLibDTO.initImport(old, tenantId, userId);
                    hexiPriceLibDTO.setPriceLibraryId(null);
                    PriceLibrary priceLibrary = (PriceLibrary)CommonConvertor.beanConvert(PriceLibrary.class, hexiPriceLibDTO);
                    priceLibraryRepository.insertSelective(priceLibrary);
                    // 批量插入  --hexi
                    HexiPriceLibrary hexiPriceLibrary = new HexiPriceLibrary();
                    hexiPriceLibrary.setPriceLibraryId(priceLibrary.getPriceLibraryId());
                    hexiPriceLibrary.setExcludeCuprumPrice(hexiPriceLibDTO.getExcludeCuprumPrice());
                    hexiPriceLibrary.setMaxPurchaseQuantity(hexiPriceLibDTO.getMaxPurchaseQuantity());
                    newHexiPriceLibraryList.add(hexiPriceLibrary);
                });
            }
        });
        if (CollectionUtils.isNotEmpty(newHexiPriceLibraryList)) {
            hexiPriceLibraryRepository.batchInsertSelective(newHexiPriceLibraryList);
        }
        // A true result means every group was written; failures surface either as the false
        // returns above or as exceptions.
        return true;
    }

    /**
     * Reversing the whole comparator makes both keys descending: the later quotation-expiry end
     * comes first, and among equal ends the later start wins. The cast picks the Function overload
     * of thenComparing. HexiPriceLibDTO must be a PriceLibrary subtype for these PriceLibrary
     * methods to apply to it.
     */
    private List<HexiPriceLibDTO> compareSortByQuotationExpiryDate(List<HexiPriceLibDTO> val) {
        return val.stream().sorted(Comparator.comparing(PriceLibrary::initQuotationExpiryDateTo).thenComparing((Function<PriceLibrary, Date>) PriceLibrary::initQuotationExpiryDateFrom).reversed()).collect(Collectors.toList());
    }
}
