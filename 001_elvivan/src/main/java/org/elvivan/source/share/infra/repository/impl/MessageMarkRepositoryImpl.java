package org.elvivan.source.share.infra.repository.impl;

import org.hzero.mybatis.base.impl.BaseRepositoryImpl;
import org.springframework.stereotype.Component;
import org.elvivan.source.share.domain.entity.MessageMark;
import org.elvivan.source.share.domain.repository.MessageMarkRepository;

/**
 * message mark repositoryImpl
 *
 */
@Component
public class MessageMarkRepositoryImpl extends BaseRepositoryImpl<MessageMark> implements MessageMarkRepository {

}
