package org.elvivan.source.share.domain.repository;

import java.util.List;

import org.hzero.mybatis.base.BaseRepository;
import org.elvivan.source.share.api.dto.ClarifyNotifyQueryDTO;
import org.elvivan.source.share.domain.entity.ClarifyNotify;

/**
 * 单据交互日志表(ClarifyNotify)资源库
 */
public interface ClarifyNotifyRepository extends BaseRepository<ClarifyNotify> {

    /**
     * 交互日志
     * @param clarifyNotifyQueryDTO
     * @return
     */
    List<ClarifyNotify> listClarifyNotify(ClarifyNotifyQueryDTO clarifyNotifyQueryDTO);

    /**
     * 根据主键查询详情
     *
     * @param clarifyNotifyId 主键id
     * @return 查询结果
     */
    ClarifyNotify selectDetailByPrimaryKey(Long clarifyNotifyId);
}
