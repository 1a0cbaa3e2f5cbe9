/*
 * Generates the initial password of a platform user created for an expert: 8 characters mixing
 * digits, letters and the symbols !@#$%^&*=, drawn from a SecureRandom.
 */
package org.elvivan.source.share.infra.utils;

import java.security.SecureRandom;

/**
 * 随机密码生成
 */
public class PasswordCreate {

    private static final String DIGITS = "0123456789";
    private static final String LETTERS = "abcdefghijklmnopqrstuvwxyzABCDEFGHIJKLMNOPQRSTUVWXYZ";
    private static final String SYMBOLS = "!@#$%^&*=";
    private static final String ALL = DIGITS + LETTERS + SYMBOLS;
    private static final int LENGTH = 8;
    private static final SecureRandom RANDOM = new SecureRandom();

    private PasswordCreate() {
    }

    /**
     * One digit, one letter and one symbol at random places, the rest from all three sets, so the
     * result is never made of one kind of character only.
     */
    public static String createPassword() {
        char[] chars = new char[LENGTH];
        for (int i = 0; i < LENGTH; i++) {
            chars[i] = ALL.charAt(RANDOM.nextInt(ALL.length()));
        }
        chars[0] = DIGITS.charAt(RANDOM.nextInt(DIGITS.length()));
        chars[1] = LETTERS.charAt(RANDOM.nextInt(LETTERS.length()));
        chars[2] = SYMBOLS.charAt(RANDOM.nextInt(SYMBOLS.length()));
        for (int i = LENGTH - 1; i > 0; i--) {
            int j = RANDOM.nextInt(i + 1);
            char c = chars[i];
            chars[i] = chars[j];
            chars[j] = c;
        }
        return new String(chars);
    }
}
