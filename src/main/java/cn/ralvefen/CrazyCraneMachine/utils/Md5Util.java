/*
 * Hashes a string with MD5 and returns the digest as hex text.
 */
package cn.ralvefen.CrazyCraneMachine.utils;

import java.nio.charset.Charset;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public class Md5Util {

    /**
     * MD5 of the UTF-8 bytes as 32 lower-case hex digits.
     */
    public static String md5(String text) {
        try {
            byte[] digest = MessageDigest.getInstance("MD5").digest(text.getBytes(Charset.forName("UTF-8")));
            StringBuilder builder = new StringBuilder();
            for (byte b : digest) {
                // Masking yields an int from 0 to 255, and %02x pads it to exactly two digits, so
                // 10 becomes "0a".
                builder.append(String.format("%02x", b & 0xff));
            }
            return builder.toString();
        } catch (NoSuchAlgorithmException e) {
            // The platform requires every Java implementation to provide MD5.
            throw new IllegalStateException(e);
        }
    }
}
