/*
 * Reads sourcing action rows through RfxActionMapper. The action listing is paged without sorting,
 * and a second query takes the first action row found for a sourcing header.
 */
package org.elvivan.source.rfx.infra.repository.impl;

import io.choerodon.core.domain.Page;
import io.choerodon.mybatis.pagehelper.PageHelper;
import io.choerodon.mybatis.pagehelper.domain.PageRequest;

import org.hzero.mybatis.base.impl.BaseRepositoryImpl;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Component;
import org.elvivan.source.rfx.api.dto.RfxActionDTO;
import org.elvivan.source.rfx.domain.entity.RfxAction;
import org.elvivan.source.rfx.domain.repository.RfxActionRepository;
import org.elvivan.source.rfx.infra.mapper.RfxActionMapper;

/**
 * <p>
 * 寻源操作行资源库实现
 * </p>
 *
 */
@Component
public class RfxActionRepositoryImpl extends BaseRepositoryImpl<RfxAction> implements RfxActionRepository {

    @Autowired
    private RfxActionMapper rfxActionMapper;

    /**
     * Uses PageHelper.doPage rather than doPageAndSort, so any sort in pageRequest is not applied
     * to this query.
     */
    @Override
    public Page<RfxActionDTO> listRfxAction(PageRequest pageRequest, RfxActionDTO rfxActionDTO){
        return PageHelper.doPage(pageRequest, () -> rfxActionMapper.listRfxAction(rfxActionDTO));
    }

    /**
     * Takes element 0 of the mapper list. An empty result returns null, and
     * when there are several rows only the first is returned.
     */
    @Override
    public RfxAction selectRfxNormalStatus(Long rfxHeaderId) {
        return rfxActionMapper.selectRfxNormalStatus(rfxHeaderId).stream().findFirst().orElse(null);
    }
}
