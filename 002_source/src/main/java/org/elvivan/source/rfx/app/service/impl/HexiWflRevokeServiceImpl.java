/*
 * Reverses workflow submissions. Both price library revokes resolve the id list, directly or
 * through a Redis key, set each price library status back to NEW and clear the extension rows'
 * approveStatus. Both RFX revokes set the header status back to CHECK_PENDING. Each method runs in
 * one transaction that rolls back on any Exception.
 */
package org.elvivan.source.rfx.app.service.impl;

import java.util.Arrays;
import java.util.List;

import org.apache.commons.lang3.StringUtils;
import org.hzero.core.redis.RedisHelper;
import org.hzero.mybatis.domian.Condition;
import org.hzero.mybatis.util.Sqls;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;
import org.elvivan.source.rfx.app.service.HexiPriceLibraryService;
import org.elvivan.source.rfx.app.service.HexiWflRevokeService;
import org.elvivan.source.rfx.app.service.RfxHeaderService;
import org.elvivan.source.rfx.domain.entity.HexiPriceLibrary;
import org.elvivan.source.rfx.domain.entity.RfxHeader;
import org.elvivan.source.rfx.domain.repository.HexiPriceLibraryRepository;
import org.elvivan.source.rfx.domain.repository.RfxHeaderRepository;
import org.elvivan.source.rfx.domain.service.IRfxLineItemDomainService;
import org.elvivan.source.share.app.service.PriceLibraryService;
import org.elvivan.source.share.domain.entity.PriceLibrary;
import org.elvivan.source.share.domain.repository.PriceLibraryRepository;

@Service
public class HexiWflRevokeServiceImpl implements HexiWflRevokeService {

    @Autowired
    private PriceLibraryService priceLibraryService;
    @Autowired
    private RfxHeaderService hexiRfxHeaderService;
    @Autowired
    private IRfxLineItemDomainService rfxLineItemDomainService;
    @Autowired
    private RfxHeaderRepository rfxHeaderRepository;
    @Autowired
    private PriceLibraryRepository priceLibraryRepository;
    @Autowired
    private PriceLibraryService hexiPriceLibraryService;
    @Autowired
    private HexiPriceLibraryRepository hexiPriceLibraryRepository;
    @Autowired
    private HexiPriceLibraryService hexiPriceLibraryServices;
    @Autowired
    private RedisHelper redisHelper;

    @Override
    @Transactional(rollbackFor = Exception.class)
    public void revokePriceSaleWfl(Long tenantId, String priceLibraryIds) {
        // A blank id list returns without any change.
        if (StringUtils.isBlank(priceLibraryIds)){
            return;
        }
        // A string longer than 20 characters that begins with "HexiPriceLibWorkFlow" is a Redis
        // key; its stored string value replaces it as the comma-separated id list.
        if (priceLibraryIds.length()>20&&priceLibraryIds.substring(0, 20).equals("HexiPriceLibWorkFlow")){
            priceLibraryIds = redisHelper.strGet(priceLibraryIds);
        }
        List<PriceLibrary> priceLibrarys = this.priceLibraryRepository.selectByIds(priceLibraryIds);
        // The status change is made in memory first and then written by batchUpdateOptional, which
        // updates only priceLibraryStatus.
        priceLibrarys.forEach(h->h.setPriceLibraryStatus("NEW"));
        priceLibraryRepository.batchUpdateOptional(priceLibrarys,"priceLibraryStatus");
        // The extension rows are selected by splitting the same comma-separated id string used
        // above.
        List<HexiPriceLibrary> hexiPriceLibraries = hexiPriceLibraryRepository.selectByCondition(Condition.builder(HexiPriceLibrary.class)
                .where(Sqls.custom()
                        .andIn("priceLibraryId", Arrays.asList(priceLibraryIds.split(",")))).build());
        // approveStatus is set to null, and because that column is named in the update, the null
        // is what gets written.
        hexiPriceLibraries.forEach(h->h.setApproveStatus(null));
        hexiPriceLibraryRepository.batchUpdateOptional(hexiPriceLibraries,"approveStatus");

    }
    /**
     * 调价工作流撤回
     *
     * @param tenantId
     * @param priceLibraryIds
     */
    @Override
    @Transactional(rollbackFor = Exception.class)
    public void revokePriceRiseWfl(Long tenantId, String priceLibraryIds) {
        // The code in this method matches revokePriceSaleWfl step for step: blank input returns, a
        // prefixed Redis key is resolved, the status becomes NEW and approveStatus is cleared.
        if (StringUtils.isBlank(priceLibraryIds)){
            return;
        }
        if (priceLibraryIds.length()>20&&priceLibraryIds.substring(0, 20).equals("HexiPriceLibWorkFlow")){
            priceLibraryIds = redisHelper.strGet(priceLibraryIds);
        }
        List<PriceLibrary> priceLibrarys = this.priceLibraryRepository.selectByIds(priceLibraryIds);
        priceLibrarys.forEach(h->h.setPriceLibraryStatus("NEW"));
        priceLibraryRepository.batchUpdateOptional(priceLibrarys,"priceLibraryStatus");
        List<HexiPriceLibrary> hexiPriceLibraries = hexiPriceLibraryRepository.selectByCondition(Condition.builder(HexiPriceLibrary.class)
                .where(Sqls.custom()
                        .andIn("priceLibraryId", Arrays.asList(priceLibraryIds.split(",")))).build());
        hexiPriceLibraries.forEach(h->h.setApproveStatus(null));
        hexiPriceLibraryRepository.batchUpdateOptional(hexiPriceLibraries,"approveStatus");
    }
    /**
     * 创建（询价）审批工作流撤回
     *
     * @param tenantId
     * @param rfxHeaderId
     */
    @Override
    @Transactional(rollbackFor = Exception.class)
    public void revokePriceAddStdWfl(Long tenantId, Long rfxHeaderId) {
        RfxHeader rfxHeader = rfxHeaderRepository.selectByPrimaryKey(rfxHeaderId);
        // Revoking returns the header to CHECK_PENDING, the same status a rejected approval sets
        // in the approver service.
        rfxHeader.setRfxStatus("CHECK_PENDING");
        rfxHeaderRepository.updateOptional(rfxHeader,"rfxStatus");
    }

    /**
     * 创建（进价询价单）审批工作流撤回
     * @param tenantId
     * @param rfxHeaderId
     */
    @Override
    @Transactional(rollbackFor = Exception.class)
    public void revokePriceAddWfl(Long tenantId, Long rfxHeaderId) {
        RfxHeader rfxHeader = rfxHeaderRepository.selectByPrimaryKey(rfxHeaderId);
        rfxHeader.setRfxStatus("CHECK_PENDING");
        // Only the rfxStatus column is written; tenantId is not used in this method.
        rfxHeaderRepository.updateOptional(rfxHeader,"rfxStatus");
    }

}
