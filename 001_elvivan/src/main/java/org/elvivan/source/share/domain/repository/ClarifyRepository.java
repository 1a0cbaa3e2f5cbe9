package org.elvivan.source.share.domain.repository;

import io.choerodon.core.domain.Page;
import io.choerodon.mybatis.pagehelper.domain.PageRequest;

import org.hzero.mybatis.base.BaseRepository;
import org.elvivan.source.share.api.dto.ClarifyParamDTO;
import org.elvivan.source.share.domain.entity.Clarify;

/**
 * 澄清单(Clarify)资源库
 */
public interface ClarifyRepository extends BaseRepository<Clarify> {

    /**
     * 参数查询
     *
     * @param clarifyParamDTO
     * @param pageRequest
     * @return
     */
    Page<Clarify> queryList(ClarifyParamDTO clarifyParamDTO, PageRequest pageRequest);

    /**
     * 查询单条数据
     *
     * @param tenantId
     * @param clarifyId
     * @return
     */
    Clarify queryById(Long tenantId, Long clarifyId);

    /**
     * 供应商端使用 :查询已发布的澄清单
     *
     * @param clarifyParamDTO
     * @param pageRequest
     * @return
     */
    Page<Clarify> queryReleasedClarify(ClarifyParamDTO clarifyParamDTO, PageRequest pageRequest);
}
