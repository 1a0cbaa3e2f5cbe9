/*
 * Gives generic MyBatis CRUD for ScoreIndicTl rows through BaseMapper.
 */
package org.elvivan.source.share.infra.mapper;

import io.choerodon.mybatis.common.BaseMapper;

import org.elvivan.source.share.domain.entity.ScoreIndicTl;

public interface ScoreIndicTlMapper extends BaseMapper<ScoreIndicTl> {
}
