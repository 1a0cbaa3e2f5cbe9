/*
 * Records operations on a bid header as BidAction rows through BidActionRepository, in two ways.
 * insertActionRecord checks the header and builds the row itself, while insertAction hands the
 * work to BidAction.writeBidAction. Both copy the header's current bid status into the record, and
 * both run in a transaction that is rolled back on any exception.
 */
package org.elvivan.source.bid.domain.service.impl;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Component;
import org.springframework.transaction.annotation.Transactional;
import org.springframework.util.Assert;
import org.elvivan.source.bid.domain.entity.BidAction;
import org.elvivan.source.bid.domain.entity.BidHeader;
import org.elvivan.source.bid.domain.repository.BidActionRepository;
import org.elvivan.source.bid.domain.service.IBidActionDomainService;

/**
 * 招投标操作记录dmomain层实现类
 */
@Component
public class BidActionDomainServiceImpl implements IBidActionDomainService {
    @Autowired
    private BidActionRepository bidActionRepository;

    /**
     * 记录招投标单据的操作动作
     *
     * @param bidHeader        招投标头
     * @param processOperation 操作：发布/中标/流标
     * @param remark           备注
     */
    @Override
    @Transactional(rollbackFor = Exception.class)
    public void insertActionRecord(BidHeader bidHeader, String processOperation, String remark) {
        // Spring's Assert.notNull throws IllegalArgumentException with the given message code, so
        // no row is inserted without a header id, an operation and a tenant. The remark is not
        // checked.
        Assert.notNull(bidHeader.getBidHeaderId(), "bid_header.not.presence");
        Assert.notNull(processOperation, "process.status.error");
        Assert.notNull(bidHeader.getTenantId(), "TENANT_ID_ERROR");
        BidAction bidAction = new BidAction(bidHeader.getBidHeaderId(), bidHeader.getTenantId(), bidHeader.getBidStatus(), processOperation, remark);
        bidActionRepository.insertSelective(bidAction);
    }

    /**
     * 写入采购文件头历史
     *
     * @param bidHeader
     * @param processOperation
     * @param processRemark
     */
    @Transactional(rollbackFor = Exception.class)
    @Override
    public void insertAction(BidHeader bidHeader, String processOperation, String processRemark) {
        // The argument order differs from the BidAction constructor above, because here the tenant
        // id comes before the header id.
        BidAction.writeBidAction(bidActionRepository, bidHeader.getTenantId(), bidHeader.getBidHeaderId(), bidHeader.getBidStatus(), processOperation, processRemark);
    }


}
