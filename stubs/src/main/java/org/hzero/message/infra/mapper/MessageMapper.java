/*
 * Stand-in for the message service's mapper: tk.mybatis mapper of the stand-in table stub_message.
 */
package org.hzero.message.infra.mapper;

import org.hzero.message.domain.entity.Message;
import tk.mybatis.mapper.common.Mapper;

public interface MessageMapper extends Mapper<Message> {
}
