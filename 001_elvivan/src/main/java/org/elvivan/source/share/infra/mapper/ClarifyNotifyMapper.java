/*
 * MyBatis mapper for ClarifyNotify rows that adds a filtered list driven by ClarifyNotifyQueryDTO
 * and a detail lookup by line key to BaseMapper CRUD.
 */
package org.elvivan.source.share.infra.mapper;

import io.choerodon.mybatis.common.BaseMapper;

import java.util.List;

import org.elvivan.source.share.api.dto.ClarifyNotifyQueryDTO;
import org.elvivan.source.share.domain.entity.ClarifyNotify;

/**
 * selectDetailByPrimaryKey returns null when no row matches.
 */
public interface ClarifyNotifyMapper extends BaseMapper<ClarifyNotify> {
    /**
     * 查询澄清通知
     *
     * @param clarifyNotifyQueryDTO 查询参数
     * @return
     */
    List<ClarifyNotify> listClarifyNotify(ClarifyNotifyQueryDTO clarifyNotifyQueryDTO);
    /**
     * 根据主键查询一条数据详情
     *
     * @param clarifyNotifyLineId 主键
     * @return
     */
    ClarifyNotify selectDetailByPrimaryKey(Long clarifyNotifyLineId);
}
