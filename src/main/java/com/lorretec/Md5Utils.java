package com.lorretec;

import android.util.Log;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public class Md5Utils {
    public static MessageDigest digest = null;
    public static final char[] HEX_DIGITS = {'0', '1', '2', '3', '4', '5',
            '6', '7', '8', '9', 'a', 'b', 'c', 'd', 'e', 'f'};

    static {
        try {
            digest = MessageDigest.getInstance(StringDecryptor.decrypt("", ""));
        } catch (NoSuchAlgorithmException e) {
            Log.e(StringDecryptor.decrypt("", ""), e.getMessage());
        }
    }

    public static String fileToMd5(File file) {
        FileInputStream in = null;
        StringBuffer result = new StringBuffer();
        try {
            MessageDigest messagedigest = MessageDigest.getInstance(StringDecryptor.decrypt("", ""));
            in = new FileInputStream(file);
            byte[] buffer = new byte[4096];
            int len;
            while ((len = in.read(buffer)) != -1) {
                messagedigest.update(buffer, 0, len);
            }
            in.close();
            byte[] digest = messagedigest.digest();
            for (int i = 0; i < digest.length; i++) {
                int c = digest[i];
                if (c < 0)
                    c = 256 + digest[i];
                if (c < 16)
                    result.append(StringDecryptor.decrypt("", ""));
                result.append(Integer.toHexString(c));
            }
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }
        return result.toString();
    }
}
