/*
 * Declares operations on ladder price records under a price library. Records can be fetched by
 * line IDs or by library ID, paged by library, and saved or deleted as whole lists.
 */
package org.elvivan.source.share.app.service;

import io.choerodon.core.domain.Page;
import io.choerodon.mybatis.pagehelper.domain.PageRequest;

import java.util.List;

import org.elvivan.source.share.domain.entity.LadderPriceLib;

/**
 * (LadderPriceLib)应用服务
 *
 */
public interface LadderPriceLibService{

    List<LadderPriceLib> selectByIds(Long organizationId, List<Long> lineIds);

    List<LadderPriceLib> selectByPriceLibraryId(Long organizationId, Long priceLibraryId);

    Page<LadderPriceLib> listByPriceLibraryId(Long tenantId, Long priceLibraryId, PageRequest pageRequest);

    void saveLadderPriceLibList(List<LadderPriceLib> ladderPriceLibList);

    void batchDeleteLadderPriceLib(List<LadderPriceLib> ladderPriceLibList);
}
