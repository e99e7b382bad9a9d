package com.lorretec;

import android.util.Base64;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

public class CryptoUtils {

    public static final String CHARSET = StringDecryptor.decrypt("", "");
    public static final String ALGORITHM = StringDecryptor.decrypt("", "");
    public static final String TRANSFORMATION = StringDecryptor.decrypt("", "");
    public static final String IV = StringDecryptor.decrypt("", "");

    public static String decryptHex(String encryptedData, String key, String iv) {
        try {
            Cipher cipher = Cipher.getInstance(StringDecryptor.decrypt("", ""));
            SecretKeySpec secretKey = new SecretKeySpec(key.getBytes(), ALGORITHM);
            cipher.init(Cipher.DECRYPT_MODE, secretKey, new IvParameterSpec(iv.getBytes()));
            return new String(cipher.doFinal(hexToBytes(encryptedData)));
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    public static String decryptHexWithPaddedKey(String encryptedData, String key) {
        try {
            String paddedKey = padOrTruncate(key, StringDecryptor.decrypt("", ""), 16);
            byte[] encryptedBytes = hexToBytes(encryptedData);
            SecretKeySpec secretKeySpec = new SecretKeySpec(paddedKey.getBytes(), ALGORITHM);
            Cipher cipher = Cipher.getInstance(StringDecryptor.decrypt("", ""));
            cipher.init(Cipher.DECRYPT_MODE, secretKeySpec);
            return new String(cipher.doFinal(encryptedBytes));
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Decrypts Base64 ciphertext with a 16-character key; returns "" on any failure.
     */
    public static String decryptBase64(String cipherText, String key) {
        if (EmptyChecks.isEmpty(cipherText)) return "";
        if (EmptyChecks.isEmpty(key) || key.length() != 16) return "";

        try {
            SecretKeySpec secretKeySpec = new SecretKeySpec(key.getBytes(CHARSET), ALGORITHM);
            IvParameterSpec ivParameterSpec = new IvParameterSpec(IV.getBytes(CHARSET));

            Cipher cipher = Cipher.getInstance(TRANSFORMATION);
            cipher.init(Cipher.DECRYPT_MODE, secretKeySpec, ivParameterSpec);

            byte[] plainBytes = cipher.doFinal(Base64.decode(cipherText, Base64.NO_WRAP));
            String plainText = new String(plainBytes, CHARSET);
            return plainText;
        } catch (Exception e) {
            return "";
        }
    }

    public static String padOrTruncate(String source, String padString, int length) {
        if (source.trim().length() > length) {
            return source.trim().substring(0, length);
        } else if (source.trim().length() == length) {
            return source.trim();
        } else {
            String temp = "";
            for (int i = 0; i < length - source.trim().length(); i++) {
                temp = StringAppender.append(temp, padString);
            }
            return source.trim() + temp;
        }
    }

    public static byte[] hexToBytes(String hexString) {
        int len = hexString.length() / 2;
        byte[] result = new byte[len];
        for (int i = 0; i < len; i++) {
            result[i] = Integer.valueOf(hexString.substring(2 * i, 2 * i + 2), 16).byteValue();
        }
        return result;
    }
}
