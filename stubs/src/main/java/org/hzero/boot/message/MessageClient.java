/*
 * Stand-in for the message service client: a sent message is kept, one row per channel, in the
 * stand-in table stub_message (template code "<message code>.<channel>", receivers and arguments
 * as JSON, send flag 1), where MessageRepository reads it back. Channels: those the caller names,
 * else setting stub.message.default-channels (default WEB,EMAIL). Receivers of a receiver type
 * come from the stand-in table stub_message_receiver.
 */
package org.hzero.boot.message;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.Map;

import com.alibaba.fastjson.JSON;
import org.hzero.boot.message.entity.Attachment;
import org.hzero.boot.message.entity.Receiver;
import org.hzero.message.domain.entity.Message;
import org.hzero.message.domain.repository.MessageRepository;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.jdbc.core.JdbcTemplate;

public class MessageClient {

    private static final Logger LOGGER = LoggerFactory.getLogger(MessageClient.class);

    private final MessageRepository messageRepository;
    private final JdbcTemplate jdbcTemplate;
    private final List<String> defaultChannels;

    public MessageClient(MessageRepository messageRepository, JdbcTemplate jdbcTemplate, String defaultChannels) {
        this.messageRepository = messageRepository;
        this.jdbcTemplate = jdbcTemplate;
        this.defaultChannels = Arrays.asList(defaultChannels.split("\\s*,\\s*"));
    }

    /**
     * Receivers of a receiver type in the tenant (or at platform level).
     */
    public List<Receiver> receiver(long tenantId, String receiverTypeCode, Map<String, ?> args) {
        return jdbcTemplate.query("SELECT user_id, target_tenant_id, email, phone FROM stub_message_receiver"
                        + " WHERE receiver_type_code = ? AND tenant_id IN (?, 0)",
                (rs, i) -> new Receiver()
                        .setUserId(rs.getObject("user_id") == null ? null : rs.getLong("user_id"))
                        .setTargetUserTenantId(rs.getObject("target_tenant_id") == null ? null : rs.getLong("target_tenant_id"))
                        .setEmail(rs.getString("email"))
                        .setPhone(rs.getString("phone")),
                receiverTypeCode, tenantId);
    }

    public void sendMessage(long tenantId, String messageTemplateCode, String lang, List<Receiver> receiverList,
                            Map<String, ?> args, List<String> typeCodeList) {
        List<String> channels = typeCodeList == null || typeCodeList.isEmpty() ? defaultChannels : typeCodeList;
        keep(tenantId, messageTemplateCode, lang, receiverList, args, channels);
    }

    public void sendMessage(long tenantId, String messageTemplateCode, String lang, List<Receiver> receiverList,
                            Map<String, ?> args, Attachment... attachments) {
        // The attachments are ignored in this stub: they are neither kept nor sent. The library's
        // message client sends them along with the message.
        keep(tenantId, messageTemplateCode, lang, receiverList, args, defaultChannels);
    }

    private void keep(long tenantId, String messageTemplateCode, String lang, List<Receiver> receiverList,
                      Map<String, ?> args, List<String> channels) {
        List<Receiver> receivers = receiverList == null ? Collections.emptyList() : new ArrayList<>(receiverList);
        String receiversJson = JSON.toJSONString(receivers);
        String argsJson = JSON.toJSONString(args == null ? Collections.emptyMap() : args);
        for (String channel : channels) {
            Message message = new Message();
            message.setTenantId(tenantId);
            message.setTemplateCode(messageTemplateCode + "." + channel);
            message.setLang(lang);
            message.setReceivers(receiversJson);
            message.setSendArgs(argsJson);
            message.setSendFlag(1);
            message.setCreationDate(new Date());
            messageRepository.insertSelective(message);
        }
        LOGGER.info("Message {} kept for channels {} and {} receivers", messageTemplateCode, channels, receivers.size());
    }
}
