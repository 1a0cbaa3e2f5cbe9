/*
 * Returns a single Long for a user id and external system code, alongside BaseMapper for UserEs.
 */
package org.elvivan.source.rfx.infra.mapper;

import io.choerodon.mybatis.common.BaseMapper;

import org.apache.ibatis.annotations.Param;
import org.elvivan.source.rfx.domain.entity.UserEs;

/**
 * 用户ES Mapper
 *
 */
public interface UserEsMapper extends BaseMapper<UserEs> {

    /**
     * Null on no match, and an error when more than one row matches.
     */
    Long selectByExternal(@Param("rfxCreatedBy") Long rfxCreatedBy, @Param("externalSystemCode") String externalSystemCode);
}
