package org.elvivan.source.share.domain.repository;

import org.hzero.mybatis.base.BaseRepository;
import org.elvivan.source.share.domain.entity.MessageMark;

/**
 * 消息Repository
 */
public interface MessageMarkRepository extends BaseRepository<MessageMark> {
}
