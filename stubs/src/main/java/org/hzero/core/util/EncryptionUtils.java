/*
 * Stand-in for the framework's encryption helpers: AES (CBC, PKCS5 padding, random IV) with javax.crypto.
 * The AES key is the first 16 bytes of the SHA-256 of the given key text; the cipher text is Base64 of
 * IV followed by the encrypted bytes, so encrypt and decrypt with the same key text round-trip.
 */
package org.hzero.core.util;

import java.nio.charset.StandardCharsets;
import java.security.GeneralSecurityException;
import java.security.MessageDigest;
import java.security.SecureRandom;
import java.util.Arrays;
import java.util.Base64;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

import io.choerodon.core.exception.CommonException;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public final class EncryptionUtils {

    public static final Aes AES = new Aes();

    private EncryptionUtils() {
    }

    public static final class Aes {

        private static final Logger LOGGER = LoggerFactory.getLogger(Aes.class);

        private static final String TRANSFORMATION = "AES/CBC/PKCS5Padding";

        private static final int IV_LENGTH = 16;

        private final SecureRandom random = new SecureRandom();

        private Aes() {
        }

        /**
         * @return the Base64 cipher text of the content, or null for null content
         */
        public String encrypt(String content, String key) {
            if (content == null) {
                return null;
            }
            try {
                byte[] iv = new byte[IV_LENGTH];
                random.nextBytes(iv);
                Cipher cipher = Cipher.getInstance(TRANSFORMATION);
                cipher.init(Cipher.ENCRYPT_MODE, secretKey(key), new IvParameterSpec(iv));
                byte[] encrypted = cipher.doFinal(content.getBytes(StandardCharsets.UTF_8));
                byte[] result = Arrays.copyOf(iv, IV_LENGTH + encrypted.length);
                System.arraycopy(encrypted, 0, result, IV_LENGTH, encrypted.length);
                return Base64.getEncoder().encodeToString(result);
            } catch (GeneralSecurityException e) {
                throw new CommonException("error.encrypt_failed");
            }
        }

        /**
         * @return the plain text, or null when the cipher text is empty, malformed or not made with this key
         */
        public String decrypt(String cipherText, String key) {
            if (cipherText == null || cipherText.isEmpty()) {
                return null;
            }
            try {
                byte[] data = Base64.getDecoder().decode(cipherText);
                if (data.length <= IV_LENGTH) {
                    return null;
                }
                Cipher cipher = Cipher.getInstance(TRANSFORMATION);
                cipher.init(Cipher.DECRYPT_MODE, secretKey(key),
                        new IvParameterSpec(Arrays.copyOf(data, IV_LENGTH)));
                byte[] plain = cipher.doFinal(data, IV_LENGTH, data.length - IV_LENGTH);
                return new String(plain, StandardCharsets.UTF_8);
            } catch (IllegalArgumentException | GeneralSecurityException e) {
                LOGGER.warn("AES decryption failed: {}", e.getMessage());
                return null;
            }
        }

        private static SecretKeySpec secretKey(String key) throws GeneralSecurityException {
            byte[] digest = MessageDigest.getInstance("SHA-256")
                    .digest((key == null ? "" : key).getBytes(StandardCharsets.UTF_8));
            return new SecretKeySpec(Arrays.copyOf(digest, 16), "AES");
        }
    }
}
