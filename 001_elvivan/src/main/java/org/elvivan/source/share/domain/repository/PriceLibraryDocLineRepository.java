package org.elvivan.source.share.domain.repository;

import io.choerodon.core.domain.Page;
import io.choerodon.mybatis.pagehelper.domain.PageRequest;

import java.util.List;
import java.util.Set;

import org.hzero.mybatis.base.BaseRepository;
import org.elvivan.source.share.domain.entity.PriceLibraryDocLine;

/**
 * 价格库文档行Repository
 */
public interface PriceLibraryDocLineRepository extends BaseRepository<PriceLibraryDocLine> {

    /**
     * 查找价格库文档下的行
     *
     * @param tenantId    租户ID
     * @param priceDocId  价格库文档ID
     * @param pageRequest 分页参数
     * @return 价格库文档下的行
     */
    Page<PriceLibraryDocLine> listByDocId(Long tenantId, Long priceDocId, PageRequest pageRequest);

    /**
     * 批量查询文档行
     *
     * @param priceLibraryDocIds
     * @return
     */
    List<PriceLibraryDocLine> selectByDocIds(Set<Long> priceLibraryDocIds);
}
