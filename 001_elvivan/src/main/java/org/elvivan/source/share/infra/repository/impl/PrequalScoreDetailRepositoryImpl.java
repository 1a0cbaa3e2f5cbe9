package org.elvivan.source.share.infra.repository.impl;

import org.hzero.mybatis.base.impl.BaseRepositoryImpl;
import org.springframework.stereotype.Component;
import org.elvivan.source.share.domain.entity.PrequalScoreDetail;
import org.elvivan.source.share.domain.repository.PrequalScoreDetailRepository;

/**
 * 资审评分详细信息(PrequalScoreDetail)资源库
 *
 */
@Component
public class PrequalScoreDetailRepositoryImpl extends BaseRepositoryImpl<PrequalScoreDetail>
        implements PrequalScoreDetailRepository {

}
