package org.elvivan.source.rfx.infra.mapper;

import io.choerodon.mybatis.common.BaseMapper;

import java.util.Set;

import org.apache.ibatis.annotations.Param;
import org.elvivan.source.rfx.domain.entity.RfxLadderInquiry;

/**
 * (RfxLadderInquiry)应用Mapper
 */
public interface RfxLadderInquiryMapper extends BaseMapper<RfxLadderInquiry> {

    /**
     * 获取物料所有的阶梯报价标识
     * @param rfxHeaderId 询价单id
     * @return
     */
    Set<Long> selectExistIds(@Param("rfxHeaderId") Long rfxHeaderId);
}
