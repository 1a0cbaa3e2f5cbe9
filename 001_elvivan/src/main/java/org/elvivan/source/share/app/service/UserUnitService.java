package org.elvivan.source.share.app.service;

import org.elvivan.source.share.api.dto.UnitDto;

/**
 * 用户单位应用服务
 *
 */
public interface UserUnitService {

    /**
     * 根据用户id查询单位
     * @param userId id
     * @return 单位
     */
    UnitDto selectUnitByUserId(Long userId);
}
