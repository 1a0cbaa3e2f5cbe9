/*
 * Registers a Spring bean for BidEvalMethodTl. All of its repository operations come from the
 * generic BaseRepositoryImpl, and it adds no query of its own.
 */
package org.elvivan.source.share.infra.repository.impl;

import org.hzero.mybatis.base.impl.BaseRepositoryImpl;
import org.springframework.stereotype.Component;
import org.elvivan.source.share.domain.entity.BidEvalMethodTl;
import org.elvivan.source.share.domain.repository.BidEvalMethodTlRepository;

@Component
public class BidEvalMethodTlRepositoryImpl extends BaseRepositoryImpl<BidEvalMethodTl>
        implements BidEvalMethodTlRepository {
}
