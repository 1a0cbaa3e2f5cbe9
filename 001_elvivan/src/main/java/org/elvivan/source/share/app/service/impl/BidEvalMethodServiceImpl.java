/*
 * Manages tenant-scoped bid evaluation methods: saving one, paging them and loading one by id.
 * Before a save or a page query, addZeroTenant seeds a tenant that has no methods yet by copying
 * every method held under tenant 0, so the tenant-0 rows act as a template set. A save runs
 * validParam first, then the seeding, then an insert when the id is null or an update otherwise.
 * All of these steps run in one transaction, so a failed step also undoes the seeded copies.
 */
package org.elvivan.source.share.app.service.impl;

import io.choerodon.core.domain.Page;
import io.choerodon.core.exception.CommonException;
import io.choerodon.mybatis.pagehelper.domain.PageRequest;

import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;
import org.springframework.util.CollectionUtils;
import org.elvivan.source.share.app.service.BidEvalMethodService;
import org.elvivan.source.share.domain.entity.BidEvalMethod;
import org.elvivan.source.share.domain.repository.BidEvalMethodRepository;
import org.elvivan.source.share.infra.mapper.BidEvalMethodMapper;

@Service
public class BidEvalMethodServiceImpl implements BidEvalMethodService {

    @Autowired
    private BidEvalMethodRepository bidEvalMethodRepository;
    @Autowired
    private BidEvalMethodMapper bidEvalMethodMapper;


    /**
     * The id decides the branch both here and in validParam, so a caller must pass null for a new
     * method and an existing id for an edit.
     */
    @Transactional(rollbackFor = Exception.class)
    @Override
    public void create(BidEvalMethod bidEvalMethod) {
        //1.校验入参
        validParam(bidEvalMethod);
        //2.根据租户id，查询是否有数据，若无，去插入0租户的方法数据
        addZeroTenant(bidEvalMethod.getTenantId());
        //3.新增或更新
        if (bidEvalMethod.getEvalMethodId() == null) {
            bidEvalMethodRepository.insertSelective(bidEvalMethod);
        } else {
            bidEvalMethodRepository.updateByPrimaryKey(bidEvalMethod);
        }
    }

    /**
     * Transactional although it reads, because the seeding step may insert rows; a tenant's first
     * page request therefore already returns its copied template methods.
     */
    @Transactional(rollbackFor = Exception.class)
    @Override
    public Page<BidEvalMethod> pageAndSort(PageRequest pageRequest, BidEvalMethod bidEvalMethod) {
        //先将方法插入
        addZeroTenant(bidEvalMethod.getTenantId());
        //查询数据
        return bidEvalMethodRepository.doPageAndSort(pageRequest, bidEvalMethod);
    }

    @Override
    public BidEvalMethod detail(Long evalMethodId) {
        List<BidEvalMethod> evalMethodList =
                bidEvalMethodMapper.findAll(new BidEvalMethod(evalMethodId, null, null));
        // The lookup filters by id only, and an unknown id yields null rather than an exception.
        if(CollectionUtils.isEmpty(evalMethodList)) {
            return null;
        }
        return evalMethodList.get(0);
    }

    //若传入的id不为null，则为更新，需判定数据库是否存在。
    //若id为null，则为创建，code需判重
    public void validParam(BidEvalMethod bidEvalMethod) {
        Long evalMethodId = bidEvalMethod.getEvalMethodId();
        Long tenantId = bidEvalMethod.getTenantId();
        String evalMethodCode = bidEvalMethod.getEvalMethodCode();
        if(evalMethodId != null) {
            // 更新时，判定id存在与否
            List<BidEvalMethod> evalMethodList =
                    bidEvalMethodMapper.findAll(new BidEvalMethod(evalMethodId, tenantId, null));
            if(CollectionUtils.isEmpty(evalMethodList)) {
                throw new CommonException("error.data_not_exists");
            }
        } else {
            // 创建时，判定code是否存在
            List<BidEvalMethod> evalMethodList =
                    bidEvalMethodMapper.findAll(new BidEvalMethod(null, tenantId, evalMethodCode));
            if(!CollectionUtils.isEmpty(evalMethodList)) {
                throw new CommonException("error.code_already_exists");
            }
        }
    }
    public void addZeroTenant(long tenantId) {
        List<BidEvalMethod> bidEvalMethodListDB =
                bidEvalMethodMapper.findAll(new BidEvalMethod(null,tenantId,null));
        if(CollectionUtils.isEmpty(bidEvalMethodListDB)) {
            // Ids are cleared on the copies so the batch insert creates new rows instead of
            // reusing the tenant-0 keys; if tenant 0 has no rows either, nothing is inserted.
            bidEvalMethodListDB =
                    bidEvalMethodMapper.findAll(new BidEvalMethod(null,0L,null));
            if(!CollectionUtils.isEmpty(bidEvalMethodListDB)) {
                //方法对象的ID为null,租户为当前租户
                for(BidEvalMethod item : bidEvalMethodListDB) {
                    item.setTenantId(tenantId);
                    item.setEvalMethodId(null);
                }
                bidEvalMethodRepository.batchInsertSelective(bidEvalMethodListDB);
            }
        }
    }


}
