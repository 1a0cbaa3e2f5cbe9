/*
 * Pages clarification records by wrapping ClarifyMapper queries in PageHelper. It also fetches a
 * single clarification by tenant and id.
 */
package org.elvivan.source.share.infra.repository.impl;

import io.choerodon.core.domain.Page;
import io.choerodon.mybatis.pagehelper.PageHelper;
import io.choerodon.mybatis.pagehelper.domain.PageRequest;

import org.hzero.mybatis.base.impl.BaseRepositoryImpl;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Component;
import org.elvivan.source.share.api.dto.ClarifyParamDTO;
import org.elvivan.source.share.domain.entity.Clarify;
import org.elvivan.source.share.domain.repository.ClarifyRepository;
import org.elvivan.source.share.infra.mapper.ClarifyMapper;

@Component
public class ClarifyRepositoryImpl extends BaseRepositoryImpl<Clarify> implements ClarifyRepository {

    @Autowired
    private ClarifyMapper clarifyMapper;

    @Override
    public Page<Clarify> queryList(ClarifyParamDTO paramDTO, PageRequest pageRequest) {
        // PageHelper wraps the mapper call in the lambda, so the page and sort from pageRequest
        // apply to that query. The returned Page holds only the requested page of rows.
        return PageHelper.doPageAndSort(pageRequest, () -> clarifyMapper.queryList(paramDTO));
    }

    @Override
    public Clarify queryById(Long tenantId, Long clarifyId) {
        // Both tenantId and clarifyId go to the mapper. A single-row MyBatis select yields null
        // when nothing matches.
        return clarifyMapper.queryById(tenantId, clarifyId);
    }

    @Override
    public Page<Clarify> queryReleasedClarify(ClarifyParamDTO clarifyParamDTO, PageRequest pageRequest) {
        // Pages the mapper's queryList with the given filter DTO. The rows returned depend
        // entirely on what the caller sets in clarifyParamDTO.
        return PageHelper.doPageAndSort(pageRequest, () -> clarifyMapper.queryList(clarifyParamDTO));
    }

}
