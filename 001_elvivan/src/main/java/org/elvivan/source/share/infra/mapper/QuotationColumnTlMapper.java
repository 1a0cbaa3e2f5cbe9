/*
 * Gives generic MyBatis CRUD for QuotationColumnTl rows through BaseMapper and adds no queries of
 * its own.
 */
package org.elvivan.source.share.infra.mapper;

import io.choerodon.mybatis.common.BaseMapper;

import org.elvivan.source.share.domain.entity.QuotationColumnTl;

public interface QuotationColumnTlMapper extends BaseMapper<QuotationColumnTl> {

}
