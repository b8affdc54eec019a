package com.norrano.property.app.utils;

import android.text.TextUtils;
import android.util.Base64;

import java.nio.charset.Charset;
import java.security.GeneralSecurityException;
import java.util.Arrays;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

/**
 * AES decryption of the secrets the server keeps for a community, such as the card (sector)
 * password in the saved account (UserInfoEntity.getCardPwd()).
 * <p>
 * The key is not part of the app: it is read from the Java system property named by
 * {@link #KEY_PROPERTY}, as text whose UTF-8 bytes are 16, 24 or 32 long (AES-128/192/256). With no
 * key set the constructor throws, and callers fall back to their "no card password" handling.
 * <p>
 * Cipher text is Base64 of a 16-byte IV followed by the AES/CBC/PKCS5Padding cipher text; the
 * plain text is UTF-8.
 */
public class AESCrypt {

    /** Name of the Java system property that holds the AES key. */
    public static final String KEY_PROPERTY = "com.norrano.property.aesKey";

    private static final String TRANSFORMATION = "AES/CBC/PKCS5Padding";
    private static final int IV_LENGTH = 16;
    private static final Charset UTF_8 = Charset.forName("UTF-8");

    private final SecretKeySpec mKey;

    /**
     * @throws GeneralSecurityException when no key is set or the key has a length AES cannot use
     */
    public AESCrypt() throws GeneralSecurityException {
        String key = System.getProperty(KEY_PROPERTY);
        if (TextUtils.isEmpty(key)) {
            throw new GeneralSecurityException("no AES key set (system property " + KEY_PROPERTY + ")");
        }
        byte[] keyBytes = key.getBytes(UTF_8);
        if (keyBytes.length != 16 && keyBytes.length != 24 && keyBytes.length != 32) {
            throw new GeneralSecurityException("AES key must be 16, 24 or 32 bytes long");
        }
        mKey = new SecretKeySpec(keyBytes, "AES");
    }

    /**
     * Decrypts Base64 cipher text made as described in the class comment.
     *
     * @throws GeneralSecurityException when the text is not such cipher text or the key does not fit
     */
    public String decrypt(String cipherText) throws GeneralSecurityException {
        byte[] data;
        try {
            data = Base64.decode(cipherText, Base64.DEFAULT);
        } catch (IllegalArgumentException e) {
            throw new GeneralSecurityException("cipher text is not Base64", e);
        }
        if (data.length <= IV_LENGTH) {
            throw new GeneralSecurityException("cipher text too short");
        }
        Cipher cipher = Cipher.getInstance(TRANSFORMATION);
        cipher.init(Cipher.DECRYPT_MODE, mKey, new IvParameterSpec(Arrays.copyOfRange(data, 0, IV_LENGTH)));
        byte[] plain = cipher.doFinal(data, IV_LENGTH, data.length - IV_LENGTH);
        return new String(plain, UTF_8);
    }
}
