/*
 * Spring component behind SourceOpenPasswordRepository: the generic select, insert and update
 * calls come from BaseRepositoryImpl, and the two opener queries are passed unchanged to
 * SourceOpenPasswordMapper. Domain code such as SourceOpenPassword.fixRfxStatus reaches the table
 * only through this interface.
 */
package org.elvivan.source.rfx.infra.repository.impl;

import java.util.List;

import org.hzero.mybatis.base.impl.BaseRepositoryImpl;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Component;
import org.elvivan.source.rfx.api.dto.SourceOpenPasswordDTO;
import org.elvivan.source.rfx.domain.entity.SourceOpenPassword;
import org.elvivan.source.rfx.domain.repository.SourceOpenPasswordRepository;
import org.elvivan.source.rfx.infra.mapper.SourceOpenPasswordMapper;

/**
 * 寻源开标密码 资源库实现
 */
@Component
public class SourceOpenPasswordRepositoryImpl extends BaseRepositoryImpl<SourceOpenPassword> implements SourceOpenPasswordRepository {

    private final SourceOpenPasswordMapper sourceOpenPasswordMapper;

    /**
     * Constructor injection keeps the mapper final and set before any query runs.
     */
    @Autowired
    public SourceOpenPasswordRepositoryImpl(SourceOpenPasswordMapper sourceOpenPasswordMapper) {
        this.sourceOpenPasswordMapper = sourceOpenPasswordMapper;
    }

    @Override
    public List<SourceOpenPasswordDTO> listRfxOpener(SourceOpenPasswordDTO sourceOpenPasswordDTO) {
        // Returns the mapper's list as is, with no filtering or copying here.
        return sourceOpenPasswordMapper.listRfxOpener(sourceOpenPasswordDTO);
    }

    @Override
    public List<SourceOpenPasswordDTO> selectRfxOpenerByRfxHeaderId(Long rfxHeaderId) {
        return sourceOpenPasswordMapper.selectRfxOpenerByRfxHeaderId(rfxHeaderId);
    }
}
