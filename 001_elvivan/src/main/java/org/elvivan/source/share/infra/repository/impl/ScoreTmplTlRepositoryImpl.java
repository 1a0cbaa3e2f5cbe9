/*
 * Gives ScoreTmplTl entities only the generic operations inherited from BaseRepositoryImpl, with
 * nothing added.
 */
package org.elvivan.source.share.infra.repository.impl;

import org.hzero.mybatis.base.impl.BaseRepositoryImpl;
import org.springframework.stereotype.Component;
import org.elvivan.source.share.domain.entity.ScoreTmplTl;
import org.elvivan.source.share.domain.repository.ScoreTmplTlRepository;

@Component
public class ScoreTmplTlRepositoryImpl extends BaseRepositoryImpl<ScoreTmplTl> implements ScoreTmplTlRepository {

}
