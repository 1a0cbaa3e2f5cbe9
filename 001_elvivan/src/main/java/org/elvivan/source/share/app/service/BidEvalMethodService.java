package org.elvivan.source.share.app.service;

import io.choerodon.core.domain.Page;
import io.choerodon.mybatis.pagehelper.domain.PageRequest;

import org.elvivan.source.share.domain.entity.BidEvalMethod;

/**
 * 评标方法应用服务
 * 
 *
 */
public interface BidEvalMethodService {


    /**
     * 创建评标方法
     * @param bidEvalMethod  需要被创建的评标方法
     */
    void create(BidEvalMethod bidEvalMethod);

    /**
     * 根据查询条件分页查询评标方法
     * @param pageRequest    分页参数信息
     * @param bidEvalMethod  查询条件
     * @return 符合条件的评标方法信息
     */
    Page<BidEvalMethod> pageAndSort(PageRequest pageRequest, BidEvalMethod bidEvalMethod);

    /**
     * 评标方法详情查询
     * @param bidEvalMethodId  评标方法ID
     * @return                 符合条件的评标方法信息
     */
    BidEvalMethod detail(Long bidEvalMethodId);

}
