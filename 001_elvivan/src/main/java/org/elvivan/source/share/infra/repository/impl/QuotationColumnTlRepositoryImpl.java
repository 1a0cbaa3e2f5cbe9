/*
 * Gives QuotationColumnTl entities only the generic create, read, update and delete operations
 * inherited from BaseRepositoryImpl, with no queries of its own.
 */
package org.elvivan.source.share.infra.repository.impl;

import org.hzero.mybatis.base.impl.BaseRepositoryImpl;
import org.springframework.stereotype.Component;
import org.elvivan.source.share.domain.entity.QuotationColumnTl;
import org.elvivan.source.share.domain.repository.QuotationColumnTlRepository;

@Component
public class QuotationColumnTlRepositoryImpl extends BaseRepositoryImpl<QuotationColumnTl>
        implements QuotationColumnTlRepository {

}
