/*
 * Gives generic MyBatis CRUD for ScoreTmplTl rows through BaseMapper.
 */
package org.elvivan.source.share.infra.mapper;

import io.choerodon.mybatis.common.BaseMapper;

import org.elvivan.source.share.domain.entity.ScoreTmplTl;

public interface ScoreTmplTlMapper extends BaseMapper<ScoreTmplTl> {
}
