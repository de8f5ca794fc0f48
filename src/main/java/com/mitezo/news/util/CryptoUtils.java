package com.mitezo.news.util;

import android.net.Uri;
import android.text.TextUtils;

import java.io.UnsupportedEncodingException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * 字符串工具类：摘要、链接参数、时间显示
 */
public class CryptoUtils {

    /**
     * 按指定算法（如 "MD5"）计算摘要，返回小写十六进制串
     */
    public static String hash(String source, String algorithm) {
        try {
            MessageDigest digest = MessageDigest.getInstance(algorithm);
            byte[] bytes = digest.digest(source.getBytes("UTF-8"));
            StringBuilder builder = new StringBuilder();
            for (byte b : bytes) {
                builder.append(String.format("%02x", b & 0xff));
            }
            return builder.toString();
        } catch (NoSuchAlgorithmException | UnsupportedEncodingException e) {
            Logger.logError(e);
            return "";
        }
    }

    /**
     * 给链接追加一个查询参数
     */
    public static String appendParam(String url, String key, String value) {
        return Uri.parse(url).buildUpon().appendQueryParameter(key, value).build().toString();
    }

    /**
     * 把秒级时间戳显示为：刚刚、N分钟前、N小时前，一天以上显示日期；不是时间戳时原样返回
     */
    public static String formatTime(String time) {
        long seconds = parseSeconds(time);
        if (seconds < 0) {
            return time == null ? "" : time;
        }
        long diff = System.currentTimeMillis() / 1000 - seconds;
        if (diff < 60) {
            return "刚刚";
        } else if (diff < 60 * 60) {
            return diff / 60 + "分钟前";
        } else if (diff < 24 * 60 * 60) {
            return diff / (60 * 60) + "小时前";
        }
        return new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA).format(new Date(seconds * 1000));
    }

    /**
     * 把秒级时间戳显示为日期和时间；不是时间戳时原样返回
     */
    public static String formatDate(String time) {
        long seconds = parseSeconds(time);
        if (seconds < 0) {
            return time == null ? "" : time;
        }
        return new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.CHINA).format(new Date(seconds * 1000));
    }

    private static long parseSeconds(String time) {
        if (TextUtils.isEmpty(time) || !TextUtils.isDigitsOnly(time)) {
            return -1;
        }
        try {
            return Long.parseLong(time);
        } catch (NumberFormatException e) {
            return -1;
        }
    }
}
