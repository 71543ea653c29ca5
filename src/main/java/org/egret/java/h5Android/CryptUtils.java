package org.egret.java.h5Android;

import java.security.MessageDigest;

public class CryptUtils {

    /** The MD5 digest of the text's UTF-8 bytes, in hex. */
    public static String md5(String text) throws Exception {
        StringBuilder hex = new StringBuilder();
        for (byte b : MessageDigest.getInstance("MD5").digest(text.getBytes("UTF-8"))) {
            // The & 0xff keeps negative bytes from printing as eight digits, and %02x keeps the
            // leading zero of a byte such as 0x0a, so the result is always 32 characters.
            hex.append(String.format("%02x", b & 0xff));
        }
        return hex.toString();
    }
}
