/*
 * Gives generic MyBatis CRUD for TmplFieldCol rows through BaseMapper.
 */
package org.elvivan.source.share.infra.mapper;

import io.choerodon.mybatis.common.BaseMapper;

import org.elvivan.source.share.domain.entity.TmplFieldCol;

public interface TmplFieldColMapper extends BaseMapper<TmplFieldCol> {
}
