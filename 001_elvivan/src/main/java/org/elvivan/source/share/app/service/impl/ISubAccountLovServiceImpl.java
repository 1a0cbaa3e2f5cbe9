/*
 * Serves a paged lookup of sub-account users by passing the filter DTO and page request to
 * SubAccountLovRepository and returning its page unchanged, with LOV value processing marked on
 * the result.
 */
package org.elvivan.source.share.app.service.impl;

import io.choerodon.core.domain.Page;
import io.choerodon.mybatis.pagehelper.domain.PageRequest;

import org.hzero.boot.platform.lov.annotation.ProcessLovValue;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;
import org.elvivan.source.share.api.dto.SubAccountDTO;
import org.elvivan.source.share.app.service.ISubAccountLovService;
import org.elvivan.source.share.domain.entity.User;
import org.elvivan.source.share.domain.repository.SubAccountLovRepository;

@Service
public class ISubAccountLovServiceImpl implements ISubAccountLovService {
    @Autowired
    private SubAccountLovRepository subAccountLovRepository;

    /**
     * The read runs inside a transaction that rolls back on any Exception.
     */
    @Override
    @Transactional(rollbackFor = Exception.class)
    @ProcessLovValue
    public Page<User> querySubAccount(SubAccountDTO subAccountDTO, PageRequest pageRequest) {
        return this.subAccountLovRepository.querySubAccount(subAccountDTO, pageRequest);
    }
}
