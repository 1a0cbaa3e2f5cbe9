/*
 * Stand-in for the framework's current language: the language of the current user (DetailsHelper),
 * "zh_CN" when none is set.
 */
package org.hzero.core.helper;

import java.util.Locale;

import io.choerodon.core.oauth.CustomUserDetails;
import io.choerodon.core.oauth.DetailsHelper;
import org.hzero.core.base.BaseConstants;
import org.springframework.util.StringUtils;

public final class LanguageHelper {

    private LanguageHelper() {
    }

    /**
     * @return the language code, e.g. "zh_CN" or "en_US"
     */
    public static String language() {
        CustomUserDetails details = DetailsHelper.getUserDetails();
        String language = details == null ? null : details.getLanguage();
        return StringUtils.hasText(language) ? language : BaseConstants.DEFAULT_LOCALE_STR;
    }

    public static Locale locale() {
        Locale locale = StringUtils.parseLocale(language());
        return locale != null ? locale : StringUtils.parseLocale(BaseConstants.DEFAULT_LOCALE_STR);
    }
}
