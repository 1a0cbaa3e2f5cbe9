package org.elvivan.source.rfx.domain.repository;

import java.util.List;

import org.hzero.mybatis.base.BaseRepository;
import org.springframework.stereotype.Component;
import org.elvivan.source.rfx.domain.entity.SourceMatterConf;

/**
 * 事项配置表资源库
 */
@Component
public interface SourceMatterConfRepository extends BaseRepository<SourceMatterConf> {

    /**
     * 事项配置查询列表
     * @param sourceMatterConf 事项配置
     * @return 事项配置List
     */
    List<SourceMatterConf> list(SourceMatterConf sourceMatterConf);



}
