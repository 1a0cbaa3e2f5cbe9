/*
 * Gives generic MyBatis CRUD for QuotationColumnCmptTl rows through BaseMapper and adds no queries
 * of its own.
 */
package org.elvivan.source.share.infra.mapper;

import io.choerodon.mybatis.common.BaseMapper;

import org.elvivan.source.share.domain.entity.QuotationColumnCmptTl;

public interface QuotationColumnCmptTlMapper extends BaseMapper<QuotationColumnCmptTl> {

}
