/*
 * Comment record that also builds its own display text. getText takes a reply name from the user
 * of the first nested comment. getCommentText then joins the author name, an optional reply
 * segment and the content into one string, and colors both names with 0xFF4CC5EF.
 */
package com.mitezo.news.data.model.comment;

import android.text.Spannable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;

import com.mitezo.news.util.SpanUtil;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 评论实体
 */

public class Comment implements Serializable {

    public int id;
    public String content;
    public int p_uid;
    public int pid;
    public long loves;
    public List<Comment> comment = new ArrayList<>();
    public String create_devid;
    public String create_time;
    public int type;
    public int is_like;
    public int create_uid;
    public CommentUser user;
    public int cid;
    public boolean read;

    /**
     * Example: user.name "abc", replyName "xy", content "hi" gives "abc 回复 xy: hi". The author
     * span covers 0 to 3. " 回复 " is four characters, so replyNameStart is 7 and replyNameEnd is 9.
     * An empty content still leaves the trailing ": ".
     */
    private SpannableString getCommentText(Comment comment, String replyName) {
        String commentText = "";
        int replyNameStart = -1;
        int replyNameEnd = -1;
        if (comment.user != null && !TextUtils.isEmpty(comment.user.name)) {
            commentText += comment.user.name;
            if (!TextUtils.isEmpty(replyName)) {
                commentText += " 回复 ";
                replyNameStart = commentText.length();
                commentText += replyName;
                replyNameEnd = replyNameStart + replyName.length();
            }
            commentText += ": ";
        }
        if (!TextUtils.isEmpty(comment.content)) {
            commentText += comment.content;
        }

        SpannableString result;
        // The name check is repeated so spans are only added when the prefix exists. Without an
        // author name the reply name is dropped as well, and plain uncolored text is returned.
        if (comment.user != null && !TextUtils.isEmpty(comment.user.name)) {
            result = SpanUtil.setColor(commentText, 0, comment.user.name.length(), 0xFF4CC5EF);
            if (!TextUtils.isEmpty(replyName)) {
                ForegroundColorSpan span = new ForegroundColorSpan(0xFF4CC5EF);
                // SPAN_EXCLUSIVE_EXCLUSIVE keeps text inserted at either edge of the reply name
                // out of the colored span.
                result.setSpan(span, replyNameStart, replyNameEnd, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
        } else {
            result = new SpannableString(commentText);
        }
        return result;
    }

    public CharSequence getText() {
        SpannableStringBuilder text = new SpannableStringBuilder();
        String replyName = "";
        // A null list, an empty list or a first entry with no user leaves replyName empty, so no
        // reply segment is added. A null name is caught later by TextUtils.isEmpty.
        if (comment != null && comment.size() > 0 && comment.get(0).user != null) replyName = comment.get(0).user.name;
        text.append(getCommentText(this, replyName));
        return text;
    }
}
