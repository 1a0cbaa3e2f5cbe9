/*
 * Once Spring finishes initialising this bean, adds the classpath messages/messages bundle to the
 * HZERO MessageAccessor basenames, logging before and after.
 */
package org.elvivan.source.rfx.infra.init;

import org.hzero.core.message.MessageAccessor;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.InitializingBean;
import org.springframework.stereotype.Component;

@Component
public class BitaMessageInit implements InitializingBean {

    Logger logger = LoggerFactory.getLogger(BitaMessageInit.class);

    @Override
    public void afterPropertiesSet() {
        logger.info("Hexi start message init ---begin---");
        MessageAccessor.addBasenames("classpath:messages/messages");
        logger.info("Hexi return message init ---end---");
    }
}
