package org.elvivan.source.share.domain.repository;

import io.choerodon.core.domain.Page;
import io.choerodon.mybatis.pagehelper.domain.PageRequest;

import org.hzero.mybatis.base.BaseRepository;
import org.elvivan.source.share.api.dto.PriceLibraryDocDTO;
import org.elvivan.source.share.domain.entity.PriceLibraryDoc;

/**
 * 价格库文档Repository
 */
public interface PriceLibraryDocRepository extends BaseRepository<PriceLibraryDoc> {
    /**
     * 查询价格库文档详情
     *
     * @param tenantId
     * @param priceDocId
     * @return
     */
    PriceLibraryDocDTO getPriceLibraryDocDetail(Long tenantId, Long priceDocId);

    /**
     * 单据管理列表
     *
     * @param pageRequest
     * @param priceLibraryDoc
     * @return 价格库单据列表
     */
    Page<PriceLibraryDoc> listPriceLibraryDoc(PageRequest pageRequest, PriceLibraryDoc priceLibraryDoc);
}
