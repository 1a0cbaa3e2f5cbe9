/*
 * Imports price-library rows for the SSRC.PRICE_IMPORT template in batches of JSON strings.
 * doImport reads the tenant and user from the import arguments, deserializes every row, stamps
 * each one and runs it through the domain service, and rejects a batch that contains equal rows.
 * It then groups rows by their PriceLibraryImportDTO key, orders each duplicate group by quotation
 * expiry dates, and initialises and batch-inserts all rows. Only the ObjectMapper, the
 * price-library repository and the domain service are kept from the constructor.
 */
package org.elvivan.source.share.app.service.impl;

import com.fasterxml.jackson.databind.ObjectMapper;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.Date;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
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
import org.elvivan.source.bid.api.dto.PriceLibraryImportDTO;
import org.elvivan.source.share.domain.entity.PriceLibrary;
import org.elvivan.source.share.domain.repository.LadderPriceHistoryRepository;
import org.elvivan.source.share.domain.repository.LadderPriceLibRepository;
import org.elvivan.source.share.domain.repository.PriceLibHistoryRepository;
import org.elvivan.source.share.domain.repository.PriceLibraryRepository;
import org.elvivan.source.share.domain.service.IPriceLibraryDomainService;

/**
 * 价格库导入实现类
 */
@ImportService(templateCode = "SSRC.PRICE_IMPORT")
public class PriceLibraryDataImport extends BatchImportHandler {

    private final ObjectMapper objectMapper;
    private final PriceLibraryRepository priceLibraryRepository;
    private final IPriceLibraryDomainService priceLibraryDomainService;

    private static final String DETAIL_USER_ID = "detailUserId";
    private static final Logger logger = LoggerFactory.getLogger(PriceLibraryDataImport.class);

    /**
     * 有参构造
     *
     * @param objectMapper             objectMapper
     * @param priceLibraryRepository   priceLibraryRepository
     * @param priceLibraryDomainService priceLibraryDomainService
     */
    public PriceLibraryDataImport(ObjectMapper objectMapper,
                                  PriceLibraryRepository priceLibraryRepository,
                                  IPriceLibraryDomainService priceLibraryDomainService,
                                  PriceLibHistoryRepository priceLibHistoryRepository,
                                  LadderPriceHistoryRepository ladderPriceHistoryRepository,
                                  LadderPriceLibRepository ladderPriceLibRepository
    ) {
        this.objectMapper = objectMapper;
        this.priceLibraryRepository = priceLibraryRepository;
        this.priceLibraryDomainService = priceLibraryDomainService;
    }

    /**
     * 批次数量
     *
     * @return int
     */
    @Override
    public int getSize() {
        // This is the batch size reported to the import framework, the number of rows handed to
        // each doImport call.
        return 500;
    }

    /**
     * 导入数据处理
     *
     * @param data excel解析后的数据
     * @return 导入是否成功
     */
    @Override
    public Boolean doImport(List<String> data) {
        if (CollectionUtils.isEmpty(data)) {
            logger.error("传入data数据为空");
            return false;
        }

        //解析数据并保存至数据库
        Map<String, Object> args = getArgs();
        // Both arguments must be present: a missing key makes toString throw NullPointerException,
        // and a non-numeric value makes Long.valueOf throw NumberFormatException.
        Long tenantId = Long.valueOf(args.get("tenantId").toString());
        Long userId = Long.valueOf(args.get(DETAIL_USER_ID).toString());

        List<PriceLibrary> priceLibraryList = new ArrayList<>(data.size());

        // Any row that fails to deserialize aborts the whole batch with false before anything is
        // inserted, even if earlier rows parsed.
        for (String datas : data) {
            PriceLibrary priceLibrary;
            try {
                priceLibrary = objectMapper.readValue(datas, PriceLibrary.class);
                priceLibraryList.add(priceLibrary);
            } catch (IOException e) {
                logger.error("-----------------PriceLibrary Import Failed----------------" + ExceptionUtils.getMessage(e));
                return false;
            }
        }

        List<PriceLibrary> newPriceLibraryList = new ArrayList<>();

        priceLibraryList.forEach(e -> {
            e.setDetailUserId(userId);
            e.setTenantId(tenantId);
            // This call gets a null context and its boolean result is ignored, so a failed check
            // here does not stop the row.
            priceLibraryDomainService.validateFieldsExist(null, e);
        });

        Set<PriceLibrary> priceLibrarySet = new HashSet<>(priceLibraryList);
        // The set collapses rows that are equal under PriceLibrary's equals and hashCode. If any
        // collapse, Assert.isTrue throws IllegalArgumentException with this message and nothing is
        // inserted.
        Assert.isTrue(priceLibraryList.size() == priceLibrarySet.size(), "error.data_not_exists");

        //取得数据中的重复数据
        Map<PriceLibraryImportDTO, List<PriceLibrary>> uniqueMap = priceLibraryList.stream().collect(
                Collectors.groupingBy(PriceLibraryImportDTO::parse));

        // groupingBy builds a HashMap, so the order of the groups, and therefore the insert order
        // across groups, need not follow the file order. A group of two or more rows is re-sorted,
        // but none of its rows is dropped.
        uniqueMap.forEach((key, val) -> {
            if (val.size() > 1) {
                List<PriceLibrary> priceLibraries = compareSortByQuotationExpiryDate(val);
                newPriceLibraryList.addAll(priceLibraries);
            } else {
                newPriceLibraryList.addAll(val);
            }
        });

        List<PriceLibrary> addPriceList = new ArrayList<>();

        newPriceLibraryList.forEach(priceLibrary -> {
            // Each row is initialised for insertion with the batch's tenant and user; the first
            // argument is always null here.
            priceLibrary.initImport(null, tenantId, userId);
            addPriceList.add(priceLibrary);
        });

        if (CollectionUtils.isNotEmpty(addPriceList)) {
            priceLibraryRepository.batchInsertSelective(addPriceList);
        }

        return true;
    }

    /**
     * 按最终报价期升序,再按开始日期升序
     *
     * @param val 价格库
     * @return 排序后的数据
     */
    private List<PriceLibrary> compareSortByQuotationExpiryDate(List<PriceLibrary> val) {
        // Example: rows whose expiry-to values are A and B, with A earlier, sort A first, and rows
        // with equal expiry-to values are ordered by their expiry-from value. The cast selects the
        // thenComparing overload that takes a Date-valued key.
        return val.stream()
                .sorted(Comparator.comparing(PriceLibrary::initQuotationExpiryDateTo)
                        .thenComparing((Function<PriceLibrary, Date>) PriceLibrary::initQuotationExpiryDateFrom))
                .collect(Collectors.toList());
    }
}
