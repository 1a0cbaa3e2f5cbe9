/*
 * Adds a fixed list of extra message bundle basenames to MessageAccessor once Spring has finished
 * setting up this component, so message lookups through that accessor can also resolve keys from
 * these bundles.
 */
package org.elvivan.source.share.config;

import org.hzero.core.message.MessageAccessor;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.InitializingBean;
import org.springframework.stereotype.Component;

/**
 * 国际化文件加载
 */
@Component
public class MessageInitializeConfig implements InitializingBean {
    private static final Logger logger = LoggerFactory.getLogger(MessageInitializeConfig.class);

    /**
     * Each entry is a classpath basename passed unchanged to MessageAccessor.addBasenames, so
     * supporting another bundle means adding one string here.
     */
    private static final String[] PROJECT_MESSAGES = {
            "classpath:messages/messages_porsche",
            "classpath:messages/messages_kinglai",
            "classpath:messages/messages_fcyf",
            "classpath:messages/messages_hexing",
            "classpath:messages/messages_lsrt",
            "classpath:messages/messages_hytera",
            "classpath:messages/messages_grwl",
            "classpath:messages/messages_bita",
            "classpath:messages/messages_xtep",
            "classpath:messages/messages_jinjiang"
    };

    @Override
    public void afterPropertiesSet() {
        try {
            MessageAccessor.addBasenames(PROJECT_MESSAGES);
        } catch (Exception ignored) {
            // The exception is swallowed and its details are not logged, so startup continues
            // without these bundles.
            logger.error("init messages fail");
        }
    }

}
