/*
 * Small string helpers: null-safe emptiness checks, UTF-8 MD5 and SHA-1 digests rendered as
 * lowercase hex, masking of 11-character phone numbers, and stripping of "key:" prefixes when
 * joining values with spaces.
 */
package com.zalletia.letsgo.utils;

import java.nio.charset.Charset;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public class StringUtil {

    public static boolean isNotEmpty(String s) {
        return s != null && s.length() > 0;
    }

    public static boolean isEmpty(String s) {
        return !isNotEmpty(s);
    }

    /**
     * Returns 32 hex characters, or null if the MD5 algorithm is unavailable; a null input throws
     * NullPointerException.
     */
    public static String md5(String s) {
        try {
            // Create MD5 Hash
            MessageDigest digest = MessageDigest.getInstance("MD5");
            digest.update(s.getBytes(Charset.forName("UTF-8")));
            byte messageDigest[] = digest.digest();

            // Create Hex String
            StringBuilder hexString = new StringBuilder(s.length());
            for (byte aMessageDigest : messageDigest) {
                // OR-ing 0x100 forces three hex digits, so substring(1, 3) keeps a zero-padded
                // pair: byte 0x0A gives 0x10A, then "10a", then "0a".
                hexString.append(Integer.toHexString(0xFF & aMessageDigest | 0x100).substring(1, 3));
            }
            return hexString.toString();

        } catch (NoSuchAlgorithmException ignore) {
        }
        return null;
    }

    /**
     * Same encoding as md5 but with SHA-1, giving 40 hex characters.
     */
    public static String sha1(String s) {
        try {
            MessageDigest digest = MessageDigest.getInstance("SHA1");
            digest.update(s.getBytes(Charset.forName("UTF-8")));
            byte messageDigest[] = digest.digest();

            // Create Hex String
            StringBuilder hexString = new StringBuilder(s.length());
            for (byte aMessageDigest : messageDigest) {
                hexString.append(Integer.toHexString(0xFF & aMessageDigest | 0x100).substring(1, 3));
            }
            return hexString.toString();

        } catch (NoSuchAlgorithmException ignore) {
        }

        return null;
    }

    /**
     * Any 11-character string qualifies, digits or not: "13812345678" becomes "138 **** 5678".
     */
    public static String maskPhoneNumber(String number) {
        if (StringUtil.isPhoneNumber(number)) {
            return number.substring(0, 3) + " **** " + number.substring(7, 11);
        }

        return number;
    }

    public static Boolean isPhoneNumber(String number) {
        return isNotEmpty(number) && number.length() == 11;
    }

    /**
     * Elements are separated by single spaces with none trailing; a null element is appended as
     * the text "null".
     */
    public static String join(String... elements) {
        StringBuilder builder = new StringBuilder();
        for (int i = 0; i < elements.length; i++) {
            if (i == elements.length - 1) {
                builder.append(removeKeyPrefix(elements[i]));
            } else {
                builder.append(removeKeyPrefix(elements[i])).append(" ");
            }
        }
        return builder.toString();
    }

    /**
     * Returns the text after the first colon: "12:Beijing" gives "Beijing" and "a:b:c" gives "b".
     * Because split drops trailing empty parts, "12:" comes back unchanged.
     */
    public static String removeKeyPrefix(String element) {
        if (Utils.isObjectNotEmpty(element)) {
            String[] parts = element.split(":");
            if (parts.length > 1) {
                return parts[1];
            } else {
                return element;
            }
        }
        return element;
    }
}
