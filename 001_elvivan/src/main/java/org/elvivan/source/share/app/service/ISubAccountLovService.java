/*
 * Declares one paged lookup: the caller passes SubAccountDTO filter values with a PageRequest and
 * gets back a Page of User entities.
 */
package org.elvivan.source.share.app.service;

import io.choerodon.core.domain.Page;
import io.choerodon.mybatis.pagehelper.domain.PageRequest;

import org.elvivan.source.share.api.dto.SubAccountDTO;
import org.elvivan.source.share.domain.entity.User;

public interface ISubAccountLovService {
    /**
     *
     * @param subAccountDTO query params
     * @return users
     */
    Page<User> querySubAccount(SubAccountDTO subAccountDTO, PageRequest pageRequest);
}
