/*
 * Creates the random opening passwords of sourcing openers: six characters drawn from digits and
 * letters without the easily confused 0/O and 1/l/I, taken from a SecureRandom.
 */
package org.elvivan.source.rfx.infra.util;

import java.security.SecureRandom;

/**
 * 开标密码工具类
 */
public class PasswordUtils {

    private static final String CHARACTERS = "23456789abcdefghijkmnpqrstuvwxyzABCDEFGHJKLMNPQRSTUVWXYZ";
    private static final int LENGTH = 6;
    private static final SecureRandom RANDOM = new SecureRandom();

    private PasswordUtils() {
    }

    /**
     * 生成随机密码
     */
    public static String randomPassword() {
        StringBuilder password = new StringBuilder(LENGTH);
        for (int i = 0; i < LENGTH; i++) {
            password.append(CHARACTERS.charAt(RANDOM.nextInt(CHARACTERS.length())));
        }
        return password.toString();
    }
}
