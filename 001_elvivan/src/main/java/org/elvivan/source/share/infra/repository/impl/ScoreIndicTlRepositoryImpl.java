/*
 * Gives ScoreIndicTl entities only the generic operations inherited from BaseRepositoryImpl; it
 * adds no queries of its own.
 */
package org.elvivan.source.share.infra.repository.impl;

import org.hzero.mybatis.base.impl.BaseRepositoryImpl;
import org.springframework.stereotype.Component;
import org.elvivan.source.share.domain.entity.ScoreIndicTl;
import org.elvivan.source.share.domain.repository.ScoreIndicTlRepository;

@Component
public class ScoreIndicTlRepositoryImpl extends BaseRepositoryImpl<ScoreIndicTl> implements ScoreIndicTlRepository {

}
