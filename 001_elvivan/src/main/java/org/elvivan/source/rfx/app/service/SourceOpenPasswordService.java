package org.elvivan.source.rfx.app.service;

import java.util.List;

import org.elvivan.source.rfx.api.dto.PasswordDTO;
import org.elvivan.source.rfx.api.dto.SourceOpenPasswordDTO;
import org.elvivan.source.rfx.domain.entity.RfxMember;

/**
 * 寻源物料开启密码 服务类
 *
 */
public interface SourceOpenPasswordService {

    /**
     * 保存开标人密码
     *
     * @param sourceOpenPasswordDTOList -
     */
    void batchInsertOrUpdate(List<SourceOpenPasswordDTO> sourceOpenPasswordDTOList);

    /**
     * 创建密码
     *
     * @param rfxHeaderId -
     * @return 开标密码
     */
    PasswordDTO getPassword(Long rfxHeaderId);

    /**
     * 校验密码
     *
     * @param rfxHeaderId  -
     * @param openPassword -
     */
    void checkOpenPassword(Long rfxHeaderId, String openPassword);

    /**
     * 更新发送标识
     *
     * @param rfxHeaderId -
     */
    void updateSendFlag(Long rfxHeaderId);

    /**
     * 开启物料密码
     *
     * @param rfxMember -
     */
    void openRfx(RfxMember rfxMember);
}
