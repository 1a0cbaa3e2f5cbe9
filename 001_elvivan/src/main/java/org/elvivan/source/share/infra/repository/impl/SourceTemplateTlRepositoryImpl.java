/*
 * Gives SourceTemplateTl entities only the generic operations inherited from BaseRepositoryImpl;
 * no queries are added.
 */
package org.elvivan.source.share.infra.repository.impl;

import org.hzero.mybatis.base.impl.BaseRepositoryImpl;
import org.springframework.stereotype.Component;
import org.elvivan.source.share.domain.entity.SourceTemplateTl;
import org.elvivan.source.share.domain.repository.SourceTemplateTlRepository;

@Component
public class SourceTemplateTlRepositoryImpl extends BaseRepositoryImpl<SourceTemplateTl> implements SourceTemplateTlRepository {

}
