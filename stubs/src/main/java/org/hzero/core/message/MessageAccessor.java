/*
 * Stand-in for the framework's message lookup: message codes are read from the bundles the program
 * registers with addBasenames (e.g. "classpath:messages/messages", UTF-8 .properties files, the
 * language suffix as in messages_en_US.properties), in the current user's language; a code found in
 * no bundle answers the given default, else the code itself.
 */
package org.hzero.core.message;

import java.util.Locale;

import org.hzero.core.helper.LanguageHelper;
import org.springframework.context.support.ReloadableResourceBundleMessageSource;

public final class MessageAccessor {

    private static final ReloadableResourceBundleMessageSource MESSAGE_SOURCE;

    static {
        MESSAGE_SOURCE = new ReloadableResourceBundleMessageSource();
        MESSAGE_SOURCE.setDefaultEncoding("UTF-8");
        MESSAGE_SOURCE.setFallbackToSystemLocale(false);
    }

    private MessageAccessor() {
    }

    /**
     * Adds bundles to look codes up in; bundles added earlier are asked first.
     */
    public static void addBasenames(String... basenames) {
        MESSAGE_SOURCE.addBasenames(basenames);
    }

    public static Message getMessage(String code) {
        return getMessage(code, null, code, LanguageHelper.locale());
    }

    public static Message getMessage(String code, String defaultMessage, Locale locale) {
        return getMessage(code, null, defaultMessage, locale);
    }

    /**
     * @param args values for the {0}, {1}... placeholders of the message
     */
    public static Message getMessage(String code, Object[] args, Locale locale) {
        return getMessage(code, args, code, locale);
    }

    private static Message getMessage(String code, Object[] args, String defaultMessage, Locale locale) {
        if (code == null) {
            return new Message(null, defaultMessage);
        }
        String desc = MESSAGE_SOURCE.getMessage(code, args, null, locale == null ? LanguageHelper.locale() : locale);
        return new Message(code, desc != null ? desc : defaultMessage);
    }
}
