/*
 * Maintains the price library. It creates or updates a PriceLibrary, releases or voids one given
 * two PriceLibrary objects and returns a Long, and saves a tenant's list of libraries. It also
 * combines a page of libraries with ladder price rows, checks import headers against ImportData
 * with a boolean answer, builds a String from a list being exported, and runs a check on price
 * libraries for an RfxHeader being rolled back.
 */
package org.elvivan.source.share.domain.service;

import io.choerodon.core.domain.Page;

import java.util.List;

import org.hzero.boot.imported.domain.entity.ImportData;
import org.elvivan.source.rfx.domain.entity.RfxHeader;
import org.elvivan.source.share.domain.entity.LadderPriceLib;
import org.elvivan.source.share.domain.entity.PriceLibrary;

/**
 * initPriceLibraryList follows initPriceLibHistory in taking a page and a ladder list as separate
 * arguments. createOrUpdatePriceLibrary and savePriceLibrary both write libraries, the first one
 * at a time and the second as a list scoped to a tenant.
 */
public interface IPriceLibraryDomainService {

    /**
     * 创建或者修改价格库
     *
     * @param oldPriceLibrary
     */
    void createOrUpdatePriceLibrary(PriceLibrary oldPriceLibrary);

    /**
     * 释放/作废价格库
     *
     * @param priceLibrary 价格库dtl
     * @param oldPriceLibrary 传过来的参数
     * @return
     */
    Long releasePriceLibraryHeader(PriceLibrary priceLibrary, PriceLibrary oldPriceLibrary);

    /**
     * 初始化价格库列表
     *
     * @param priceLibraryPage 价格库信息
     * @param ladderPriceLibList 阶梯价格
     */
    void initPriceLibraryList(Page<PriceLibrary> priceLibraryPage, List<LadderPriceLib> ladderPriceLibList);

    /**
     * 新增价格库,已经发布的版本是否是最大的版本
     *
     * @param tenantId 租户id
     * @param priceLibraries 价格库信息
     */
    void savePriceLibrary(Long tenantId, List<PriceLibrary> priceLibraries);

    /**
     * 导入header头验证
     *
     * @param importData importData
     * @param priceLibrary priceLibrary
     * @return
     */
    boolean validateFieldsExist(ImportData importData, PriceLibrary priceLibrary);

    /**
     * 导出报表
     *
     * @param priceLibraryList 导出数据
     * @return
     */
    String validExport(List<PriceLibrary> priceLibraryList);

    /**
     * 回退校验更新数据
     *
     * @param rfxHeader rfxHeader
     */
    void processPriceLibForRollbackCheck(RfxHeader rfxHeader);
}
