/*
 * Builds request signatures: MD5Order produces the text to sign, and MD5Sign hashes a string to
 * lowercase hex.
 */
package com.easemob.education.utils;

import java.security.MessageDigest;
import java.util.Map;
import java.util.TreeMap;

/**
 * 请求签名
 */
public class MD5Utils {

    /**
     * 参数按名称排序，拼成 a=1&b=2&key=XXX（值为null的参数不参与签名）
     */
    public static String MD5Order(Map<String, String> map, String key) {
        StringBuilder sb = new StringBuilder();
        // Copying into a TreeMap sorts the keys in string order, so the result does not depend on
        // the map's own order; {b=2, a=1} with key k gives a=1&b=2&k.
        for (Map.Entry<String, String> entry : new TreeMap<>(map).entrySet()) {
            if (entry.getValue() != null) {
                sb.append(entry.getKey()).append('=').append(entry.getValue()).append('&');
            }
        }
        return sb.append(key).toString();
    }

    /**
     * 32位小写MD5
     */
    public static String MD5Sign(String str) {
        try {
            byte[] digest = MessageDigest.getInstance("MD5").digest(str.getBytes("UTF-8"));
            StringBuilder sb = new StringBuilder();
            for (byte b : digest) {
                // Masking with 0xff stops negative bytes from sign-extending, so each byte prints
                // as exactly two hex digits, 32 characters in all.
                sb.append(String.format("%02x", b & 0xff));
            }
            return sb.toString();
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }
}
