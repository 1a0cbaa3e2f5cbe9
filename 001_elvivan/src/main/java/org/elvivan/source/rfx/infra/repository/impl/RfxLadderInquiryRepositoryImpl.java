/*
 * Reads the ladder inquiry rows of an RFX. Besides the CRUD from BaseRepositoryImpl, it adds one
 * mapper lookup for the ids already stored under a header.
 */
package org.elvivan.source.rfx.infra.repository.impl;

import java.util.Set;

import org.hzero.mybatis.base.impl.BaseRepositoryImpl;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Component;
import org.elvivan.source.rfx.domain.entity.RfxLadderInquiry;
import org.elvivan.source.rfx.domain.repository.RfxLadderInquiryRepository;
import org.elvivan.source.rfx.infra.mapper.RfxLadderInquiryMapper;

/**
 * 询价单-阶梯报价表 资源库实现
 *
 */
@Component
public class RfxLadderInquiryRepositoryImpl extends BaseRepositoryImpl<RfxLadderInquiry> implements RfxLadderInquiryRepository {


    @Autowired
    private RfxLadderInquiryMapper rfxLadderInquiryMapper;

    @Override
    public Set<Long> selectExistIds(Long rfxHeaderId) {
        return rfxLadderInquiryMapper.selectExistIds(rfxHeaderId);
    }
}
