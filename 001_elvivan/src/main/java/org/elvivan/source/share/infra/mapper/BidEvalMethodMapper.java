package org.elvivan.source.share.infra.mapper;

import io.choerodon.mybatis.common.BaseMapper;

import java.util.List;

import org.elvivan.source.share.domain.entity.BidEvalMethod;

/**
 * 评估方法行Mapper
 *
 */
public interface BidEvalMethodMapper extends BaseMapper<BidEvalMethod> {


    /**
     * 查询评分方法
     *
     * @param bidEvalMethod
     * @return
     */
    List<BidEvalMethod> findAll(BidEvalMethod bidEvalMethod);
}
