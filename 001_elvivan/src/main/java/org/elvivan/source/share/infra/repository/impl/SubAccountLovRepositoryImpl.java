/*
 * Pages User rows for a sub-account lookup. SubAccountDTO supplies the filter and pageRequest
 * supplies page, size and sort, applied by PageHelper around one mapper query. Generic operations
 * on User come from the base repository.
 */
package org.elvivan.source.share.infra.repository.impl;

import io.choerodon.core.domain.Page;
import io.choerodon.mybatis.pagehelper.PageHelper;
import io.choerodon.mybatis.pagehelper.domain.PageRequest;

import org.hzero.mybatis.base.impl.BaseRepositoryImpl;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Component;
import org.elvivan.source.share.api.dto.SubAccountDTO;
import org.elvivan.source.share.domain.entity.User;
import org.elvivan.source.share.domain.repository.SubAccountLovRepository;
import org.elvivan.source.share.infra.mapper.SubAccountLovMapper;

@Component
public class SubAccountLovRepositoryImpl extends BaseRepositoryImpl<User> implements SubAccountLovRepository {

    @Autowired
    private SubAccountLovMapper subAccountLovMapper;

    @Override
    public Page<User> querySubAccount(SubAccountDTO subAccountDTO, PageRequest pageRequest) {
        // The DTO comes before pageRequest in this signature, the reverse of the other paged
        // repositories here, so callers must pass the arguments in that order.
        return PageHelper.doPageAndSort(pageRequest, () -> subAccountLovMapper.querySubAccount(subAccountDTO));
    }
}
