/*
 * Reads clarification notices through ClarifyNotifyMapper. The list query post-processes each row
 * before returning it. The detail lookup is passed straight through.
 */
package org.elvivan.source.share.infra.repository.impl;

import java.util.List;

import org.hzero.mybatis.base.impl.BaseRepositoryImpl;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Component;
import org.elvivan.source.share.api.dto.ClarifyNotifyQueryDTO;
import org.elvivan.source.share.domain.entity.ClarifyNotify;
import org.elvivan.source.share.domain.repository.ClarifyNotifyRepository;
import org.elvivan.source.share.infra.mapper.ClarifyNotifyMapper;

@Component
public class ClarifyNotifyRepositoryImpl extends BaseRepositoryImpl<ClarifyNotify> implements ClarifyNotifyRepository {
    @Autowired
    private ClarifyNotifyMapper clarifyNotifyMapper;

    @Override
    public List<ClarifyNotify> listClarifyNotify(ClarifyNotifyQueryDTO clarifyNotifyQuery) {
        List<ClarifyNotify> clarifyNotifies = clarifyNotifyMapper.listClarifyNotify(clarifyNotifyQuery);
        //处理状态时，查询是否超时
        clarifyNotifies.forEach(ClarifyNotify::initOverTimeStatus);
        return clarifyNotifies;
    }

    @Override
    public ClarifyNotify selectDetailByPrimaryKey(Long clarifyNotifyId) {
        // A single-row lookup by id alone, with no tenant argument, unlike
        // ClarifyRepositoryImpl.queryById.
        return clarifyNotifyMapper.selectDetailByPrimaryKey(clarifyNotifyId);
    }

}
