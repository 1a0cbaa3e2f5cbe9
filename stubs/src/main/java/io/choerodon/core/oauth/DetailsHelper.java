/*
 * Stand-in for the framework's access to the current user. The user is kept per thread: during a
 * request UserDetailsFilter sets it from the headers; code may set it itself (jobs, @Async work,
 * event handlers); otherwise the defaults from the stub.user.* settings are answered.
 */
package io.choerodon.core.oauth;

public final class DetailsHelper {

    private static final ThreadLocal<CustomUserDetails> CURRENT = new ThreadLocal<>();

    private DetailsHelper() {
    }

    /**
     * @return the user set on this thread, else a fresh user made of the stub.user.* defaults
     */
    public static CustomUserDetails getUserDetails() {
        CustomUserDetails details = CURRENT.get();
        return details != null ? details : StubUserProperties.current().newUserDetails();
    }

    /**
     * Sets the user of this thread; null clears it, so the defaults apply again.
     */
    public static void setCustomUserDetails(CustomUserDetails customUserDetails) {
        if (customUserDetails == null) {
            CURRENT.remove();
        } else {
            CURRENT.set(customUserDetails);
        }
    }

    /**
     * Sets as the user of this thread the given user in the given language, the other details
     * taken from the stub.user.* defaults.
     */
    public static void setCustomUserDetails(Long userId, String language) {
        CustomUserDetails details = StubUserProperties.current().newUserDetails();
        details.setUserId(userId);
        details.setLanguage(language);
        CURRENT.set(details);
    }
}
