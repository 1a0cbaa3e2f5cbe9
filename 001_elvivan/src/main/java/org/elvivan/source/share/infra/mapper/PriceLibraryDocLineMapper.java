package org.elvivan.source.share.infra.mapper;

import io.choerodon.mybatis.common.BaseMapper;

import java.util.List;
import java.util.Set;

import org.apache.ibatis.annotations.Param;
import org.elvivan.source.share.domain.entity.PriceLibraryDocLine;

/**
 * <p>
 * 寻源价格库行 Mapper 接口
 * </p>
 *
 */
public interface PriceLibraryDocLineMapper extends BaseMapper<PriceLibraryDocLine> {

    /**
     * 根据业务单据ID查询行信息
     * @param organizationId
     * @param priceLibraryDocId
     * @return
     */
    List<PriceLibraryDocLine> listByDocId(@Param("tenantId") Long organizationId, @Param("priceLibraryDocId") Long priceLibraryDocId);

    /**
     * @Description 批量查询PriceLibraryDocLineList
     * @param docIds : 
     * @return List<PriceLibraryDocLine>
     */
    List<PriceLibraryDocLine> selectByDocIds(@Param("priceLibraryDocIds") Set<Long> docIds);
}
