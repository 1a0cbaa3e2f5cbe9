/*
 * Imports price-library rows in batches. Each JSON row is parsed, stamped with the tenant and user
 * from the import arguments, validated, and matched against an existing record. Rows with no match
 * are batch-inserted. For matched rows, the old record is copied into price history, and its
 * ladder prices are copied to ladder history and then deleted. Inserts run first, then price
 * history, and the batch updates of matched rows run last.
 */
package org.elvivan.source.share.app.service.impl;

import com.fasterxml.jackson.databind.ObjectMapper;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Objects;

import org.apache.commons.collections.CollectionUtils;
import org.apache.commons.lang.exception.ExceptionUtils;
import org.hzero.boot.imported.app.service.BatchImportHandler;
import org.hzero.boot.imported.infra.validator.annotation.ImportService;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.elvivan.source.share.domain.entity.LadderPriceHistory;
import org.elvivan.source.share.domain.entity.LadderPriceLib;
import org.elvivan.source.share.domain.entity.PriceLibHistory;
import org.elvivan.source.share.domain.entity.PriceLibrary;
import org.elvivan.source.share.domain.repository.LadderPriceHistoryRepository;
import org.elvivan.source.share.domain.repository.LadderPriceLibRepository;
import org.elvivan.source.share.domain.repository.PriceLibHistoryRepository;
import org.elvivan.source.share.domain.repository.PriceLibraryRepository;
import org.elvivan.source.share.domain.service.IPriceLibraryDomainService;

/**
 * 价格库导入功能
 *
 */
@ImportService(templateCode = "SSRC.PRICE_IMPORT")
public class PriceLibraryDateImport extends BatchImportHandler {
    private final ObjectMapper objectMapper;

    private final PriceLibraryRepository priceLibraryRepository;

    private final IPriceLibraryDomainService priceLibraryDomainService;

    private final PriceLibHistoryRepository priceLibHistoryRepository;

    private final LadderPriceHistoryRepository ladderPriceHistoryRepository;

    private final LadderPriceLibRepository ladderPriceLibRepository;

    private static final String DETAIL_USER_ID = "detailUserId";

    private static final Logger logger = LoggerFactory.getLogger(PriceLibraryDateImport.class);


    /**
     * All collaborators are injected through the constructor and held as final fields, so the
     * handler keeps no per-batch state between calls.
     */
    public PriceLibraryDateImport(ObjectMapper objectMapper, PriceLibraryRepository priceLibraryRepository, IPriceLibraryDomainService priceLibraryDomainService, PriceLibHistoryRepository priceLibHistoryRepository, LadderPriceHistoryRepository ladderPriceHistoryRepository, LadderPriceLibRepository ladderPriceLibRepository) {
        this.objectMapper = objectMapper;
        this.priceLibraryRepository = priceLibraryRepository;
        this.priceLibraryDomainService = priceLibraryDomainService;
        this.priceLibHistoryRepository = priceLibHistoryRepository;
        this.ladderPriceHistoryRepository = ladderPriceHistoryRepository;
        this.ladderPriceLibRepository = ladderPriceLibRepository;
    }

    /**
     * 每批导入的数据条数
     * @return
     */
    @Override
    public int getSize(){
        return 500;
    }

    @Override
    public Boolean doImport(List<String> data) {
        // An empty batch fails at once, before any argument parsing or database access.
        if (CollectionUtils.isEmpty(data)){
            logger.error("传入data数据为空");
            return false;
        }
        Map<String,Object> args = this.getArgs();
        // Both tenantId and detailUserId must be present in the import arguments. A missing key
        // throws NullPointerException, and a non-numeric value throws NumberFormatException.
        Long tenantId = Long.valueOf(args.get("tenantId").toString());
        Long userId = Long.valueOf(args.get(DETAIL_USER_ID).toString());
        //将数据存入list，此时是全量数据
        List<PriceLibrary> priceLibraryList = new ArrayList<>(data.size());
        // Every row is parsed before any write. One malformed row makes the whole batch return
        // false with nothing persisted.
        for (String datas:data) {
            try {
                PriceLibrary priceLibrary = objectMapper.readValue(datas,PriceLibrary.class);
                priceLibraryList.add(priceLibrary);
            } catch (IOException e) {
                logger.error("-----------------PriceLibrary Import Failed----------------"+ExceptionUtils.getMessage(e));
                return false;
            }
        }
        List<PriceLibrary> addPriceList =new ArrayList<>();
        List<PriceLibrary> updPriceList =new ArrayList<>();
        List<PriceLibHistory> addPriceHistory = new ArrayList<>();
        // The loop reads the database and writes ladder data row by row. Price inserts, price
        // history and price updates are only collected here and written after the loop.
        priceLibraryList.forEach(priceLibrary -> {
            //设置用户/租户信息
            priceLibrary.setDetailUserId(userId);
            priceLibrary.setTenantId(tenantId);
            //校验字段是否为空
            priceLibraryDomainService.validateFieldsExist(null,priceLibrary);
            //查询数据库是否存在
            PriceLibrary query = priceLibrary.initQueryPriceLibrary();
            PriceLibrary oldPrice = priceLibraryRepository.selectOne(query);
            //初始化导入的成员变量
            priceLibrary.initImport(oldPrice,tenantId,userId);
            //判断数据库找到的数据是否为空
            if (Objects.isNull(oldPrice)){
                addPriceList.add(priceLibrary);
            }else {
                //不为空则需要将老数据插入历史表中
                PriceLibHistory priceLibHistory = new PriceLibHistory(oldPrice);
                addPriceHistory.add(priceLibHistory);
                //并将梯度价格插入梯度价格历史表
                List<LadderPriceHistory> ladderPriceHistoryList = new ArrayList<>();
                // Ladder history and the deletion of old ladder rows happen inside the loop, one
                // row at a time. They are written before the batched price history that follows
                // the loop.
                List<LadderPriceLib> ladderPriceLibList = ladderPriceLibRepository.select(new LadderPriceLib(priceLibrary.getTenantId(),priceLibrary.getPriceLibraryId()));
                if (CollectionUtils.isNotEmpty(ladderPriceLibList)){
                    ladderPriceLibList.forEach(ladderPriceLib ->
                            //批量插入梯度表历史
                            ladderPriceHistoryList.add(new LadderPriceHistory(ladderPriceLib,priceLibHistory)));
                    ladderPriceHistoryRepository.batchInsertSelective(ladderPriceHistoryList);
                    //删除原有梯度表数据
                    ladderPriceLibRepository.batchDeleteByPrimaryKey(ladderPriceLibList);
                }
                updPriceList.add(priceLibrary);
            }
        });
        //批量insert
        if(CollectionUtils.isNotEmpty(addPriceList)){
            priceLibraryRepository.batchInsertSelective(addPriceList);
        }
        //插入历史表
        if (CollectionUtils.isNotEmpty(addPriceHistory)){
            priceLibHistoryRepository.batchInsertSelective(addPriceHistory);
        }
        //最后批量更新
        if (CollectionUtils.isNotEmpty(updPriceList)){
            // With a selective update, fields left null in an imported row keep their stored
            // values.
            priceLibraryRepository.batchUpdateByPrimaryKeySelective(updPriceList);
        }
        // True only means the batch went through. Rows are not reported separately as inserted or
        // updated.
        return true;
    }
}
