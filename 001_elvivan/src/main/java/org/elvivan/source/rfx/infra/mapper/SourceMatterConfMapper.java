package org.elvivan.source.rfx.infra.mapper;

import io.choerodon.mybatis.common.BaseMapper;

import java.util.List;

import org.elvivan.source.rfx.domain.entity.SourceMatterConf;

/**
 * 寻源条款方案配置 Mapper
 *
 */
public interface SourceMatterConfMapper extends BaseMapper<SourceMatterConf> {

    /**
     * 查询寻源头的条款问题
     *
     * @param sourceMatterConf
     */
    List<SourceMatterConf> list(SourceMatterConf sourceMatterConf);

}
