/*
 * MyBatis mapper for template detail records, with generic CRUD inherited from BaseMapper plus one
 * lookup by tenant, template code and language.
 */
package org.elvivan.source.share.infra.mapper;

import io.choerodon.mybatis.common.BaseMapper;

import org.apache.ibatis.annotations.Param;
import org.elvivan.source.share.api.dto.TemplateDtlDTO;

public interface PdfUtilMapper extends BaseMapper<TemplateDtlDTO> {
    TemplateDtlDTO selectTemplateDtlsByCodeAndLang(@Param("tenantId") Long tenantId,
                                                   @Param("templateCode") String templateCode,
                                                   @Param("lang") String lang);
}
