package org.elvivan.source.bid.domain.service;

import org.elvivan.source.bid.domain.entity.BidHeader;

/**
 * 招投标操作记录dmomain层接口
 */
public interface IBidActionDomainService {

    /**
     * 记录招投标单据的操作动作
     *
     * @param bidHeader        招投标头
     * @param processOperation 操作：发布/中标/流标
     * @param remark           备注
     */
    void insertActionRecord(BidHeader bidHeader, String processOperation, String remark);

    /**
     * 写入采购文件头历史
     *
     * @param bidHeader
     * @param processOperation
     * @param processRemark
     */
    void insertAction(BidHeader bidHeader, String processOperation, String processRemark);
}
