/*
 * Maps a user id and an external system code to a Long through UserEsMapper, beside the generic
 * UserEs CRUD from BaseRepositoryImpl.
 */
package org.elvivan.source.rfx.infra.repository.impl;

import org.hzero.mybatis.base.impl.BaseRepositoryImpl;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Component;
import org.elvivan.source.rfx.domain.entity.UserEs;
import org.elvivan.source.rfx.domain.repository.UserEsRepository;
import org.elvivan.source.rfx.infra.mapper.UserEsMapper;

@Component
public class UserEsRepositoryImpl extends BaseRepositoryImpl<UserEs> implements UserEsRepository {

    private final UserEsMapper userEsMapper;

    @Autowired
    public UserEsRepositoryImpl(UserEsMapper userEsMapper) {
        this.userEsMapper = userEsMapper;
    }

    @Override
    public Long selectByExternal(Long rfxCreatedBy, String externalSystemCode) {
        return userEsMapper.selectByExternal(rfxCreatedBy, externalSystemCode);
    }
}
