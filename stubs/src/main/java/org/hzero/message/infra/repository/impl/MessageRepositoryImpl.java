/*
 * Stand-in for the message service's message repository: hands the condition to the tk.mybatis
 * mapper of stub_message.
 */
package org.hzero.message.infra.repository.impl;

import java.util.List;

import org.hzero.message.domain.entity.Message;
import org.hzero.message.domain.repository.MessageRepository;
import org.hzero.message.infra.mapper.MessageMapper;
import org.hzero.mybatis.domian.Condition;

public class MessageRepositoryImpl implements MessageRepository {

    private final MessageMapper messageMapper;

    public MessageRepositoryImpl(MessageMapper messageMapper) {
        this.messageMapper = messageMapper;
    }

    @Override
    public List<Message> selectByCondition(Condition condition) {
        return messageMapper.selectByExample(condition);
    }

    @Override
    public int insertSelective(Message message) {
        return messageMapper.insertSelective(message);
    }
}
