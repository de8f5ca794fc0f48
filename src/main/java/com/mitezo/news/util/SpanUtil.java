/*
 * Builds SpannableString objects that colour or resize a given range, or colour every occurrence
 * of a keyword. Spans use SPAN_EXCLUSIVE_EXCLUSIVE, so text later inserted at either edge does not
 * take on the style.
 */
package com.mitezo.news.util;

import android.text.Spannable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;

public class SpanUtil {

    /**
     * 将start到end之间的文本设置为指定颜色
     *
     * @param start 开始指定的位置
     * @param end   结束指定的位置
     * @param color 字体颜色
     */
    public static SpannableString setColor(String text, int start, int end, int color) {
        SpannableString ss = new SpannableString(text);
        ss.setSpan(new ForegroundColorSpan(color), start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);// 设置指定位置颜色
        return ss;
    }


    /**
     * 将start到end之间的文本设置为指定字号
     *
     * @param text 字符串
     * @param start 开始指定的位置
     * @param end 结束指定的位置
     * @param size 指定的字体大小
     */
    public static SpannableString setAbsoluteSize(String text, int start, int end, int size) {
        SpannableString ss = new SpannableString(text);
        // The true flag makes the span read size as dip rather than pixels.
        ss.setSpan(new AbsoluteSizeSpan(size, true), start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        return ss;
    }

    /**
     * 将文本中的关键字设置为目标颜色
     * @param keyWord 关键字
     */
    public static SpannableString highlightText(String value, String keyWord, int color) {
        SpannableString ss = new SpannableString(value);
        // An empty keyword returns early because indexOf with an empty string matches at start
        // every time, which would keep the loop from advancing.
        if (keyWord.isEmpty()) {
            return ss;
        }
        int start = 0;
        while (value.indexOf(keyWord, start) >= 0) {
            int highlightStart = value.indexOf(keyWord, start);
            if (highlightStart < 0) {
                break;
            }
            // The search resumes after the match, so matches never overlap: keyword "aa" in "aaaa"
            // is coloured at 0 and 2, not at 1.
            start = highlightStart + keyWord.length();
            ss.setSpan(new ForegroundColorSpan(color), highlightStart, highlightStart + keyWord.length(), SpannableStringBuilder.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        return ss;
    }
    /**
     * 在已有的scr中高亮关键字
     */
    public static SpannableString highlightText(String value, String keyWord, SpannableString scr, int color) {
        if (keyWord.isEmpty()) {
            return scr;
        }
        int start = 0;
        // Offsets come from value but spans go onto scr, so scr must hold the same text. scr is
        // changed in place and returned.
        while (value.indexOf(keyWord, start) >= 0) {
            int highlightStart = value.indexOf(keyWord, start);
            if (highlightStart < 0) {
                break;
            }
            start = highlightStart + keyWord.length();
            scr.setSpan(new ForegroundColorSpan(color), highlightStart, highlightStart + keyWord.length(), SpannableStringBuilder.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        return scr;
    }
}
