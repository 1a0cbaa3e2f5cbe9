/*
 * Gives generic MyBatis CRUD for SourceTemplateTl rows through BaseMapper.
 */
package org.elvivan.source.share.infra.mapper;

import io.choerodon.mybatis.common.BaseMapper;

import org.elvivan.source.share.domain.entity.SourceTemplateTl;

public interface SourceTemplateTlMapper extends BaseMapper<SourceTemplateTl> {
}
