/*
 * Generic BaseMapper CRUD for BidEvalMethodTl, with no custom statements.
 */
package org.elvivan.source.share.infra.mapper;

import io.choerodon.mybatis.common.BaseMapper;

import org.elvivan.source.share.domain.entity.BidEvalMethodTl;

public interface BidEvalMethodTlMapper extends BaseMapper<BidEvalMethodTl> {

}
