/*
 * Repository for the QuotationColumnCmptTl entity; it defines no methods, so every operation it
 * offers comes from the inherited BaseRepositoryImpl.
 */
package org.elvivan.source.share.infra.repository.impl;

import org.hzero.mybatis.base.impl.BaseRepositoryImpl;
import org.springframework.stereotype.Component;
import org.elvivan.source.share.domain.entity.QuotationColumnCmptTl;
import org.elvivan.source.share.domain.repository.QuotationColumnCmptTlRepository;

@Component
public class QuotationColumnCmptTlRepositoryImpl extends BaseRepositoryImpl<QuotationColumnCmptTl> implements QuotationColumnCmptTlRepository {
}
