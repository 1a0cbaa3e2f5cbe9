/*
 * Stand-in for the message service's message repository: reads back the messages MessageClient
 * kept in stub_message.
 */
package org.hzero.message.domain.repository;

import java.util.List;

import org.hzero.message.domain.entity.Message;
import org.hzero.mybatis.domian.Condition;

public interface MessageRepository {

    List<Message> selectByCondition(Condition condition);

    int insertSelective(Message message);
}
