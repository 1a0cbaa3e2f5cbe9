package org.elvivan.source.rfx.domain.repository;

import java.util.Set;

import org.hzero.mybatis.base.BaseRepository;
import org.elvivan.source.rfx.domain.entity.RfxLadderInquiry;

/**
 * 询价单阶梯报价资源库
 *
 **/
public interface RfxLadderInquiryRepository extends BaseRepository<RfxLadderInquiry> {
    /**
     * 查询已经存在的阶梯报价id
     * @param rfxHeaderId
     * @return java.util.Set<java.lang.Long>
     */
    Set<Long> selectExistIds(Long rfxHeaderId);
}
