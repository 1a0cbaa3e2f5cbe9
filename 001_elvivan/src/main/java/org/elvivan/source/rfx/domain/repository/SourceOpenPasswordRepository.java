package org.elvivan.source.rfx.domain.repository;

import java.util.List;

import org.hzero.mybatis.base.BaseRepository;
import org.elvivan.source.rfx.api.dto.SourceOpenPasswordDTO;
import org.elvivan.source.rfx.domain.entity.SourceOpenPassword;

/**
 * 寻源开标密码资源库
 */
public interface SourceOpenPasswordRepository extends BaseRepository<SourceOpenPassword> {

    /**
     * 查询询价单开标人
     *
     * @param sourceOpenPasswordDTO 租户与寻源单据头
     * @return 开标人
     */
    List<SourceOpenPasswordDTO> listRfxOpener(SourceOpenPasswordDTO sourceOpenPasswordDTO);

    /**
     * 根据询价单头查询开标人
     *
     * @param rfxHeaderId 询价单头ID
     * @return 开标人
     */
    List<SourceOpenPasswordDTO> selectRfxOpenerByRfxHeaderId(Long rfxHeaderId);
}
