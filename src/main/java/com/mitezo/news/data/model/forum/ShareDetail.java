/*
 * Detail record for a shared item, with its images, like count, favourite and recommend flags, the
 * author's image and a list of comments. Each Comment builds a styled display string: a top-level
 * line, then one line per direct reply in the form "replier 回复 parent: text". Names are colored
 * with the ARGB color 0xff4aaee1. Only one level of replies is rendered.
 */
package com.mitezo.news.data.model.forum;

import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;

import com.mitezo.news.util.SpanUtil;
import com.mitezo.news.data.model.share.ShareImage;

import java.util.List;

public class ShareDetail {

    public String id;
    public String createTime;
    public String desc;
    public String content;
    public String createUser;
    public String comments;
    public String share;
    public String time;
    /**
     * The list may be null when the response omits it.
     */
    public List<ShareImage> images;
    public long loves;
    public List<Comment> comment;
    public boolean isfav;
    public boolean commentTourist;
    public UserImage userImage;

    public boolean isrecommend;

    /**
     * This is a non-static inner class, so each User instance is tied to an enclosing ShareDetail.
     */
    public class User{

        public String id;
        public String phone;
        public String nickname;
        public String name;
        public String image;
    }

    /**
     * A comment's replies are held in its own comment list. getText reads that list but never
     * reads the lists of the replies themselves.
     */
    public class Comment{

        public String id;
        public String content;
        public String createTime;
        public String cid;
        public String loves;
        public User user;
        public List<Comment> comment;//第二个评论

        /**
         * The method builds a multi-line CharSequence: this comment first, then each reply on its
         * own line after a newline. Because the reply lines are built from the replies' own users,
         * a reply without a named user still shows its text.
         */
        public CharSequence getText() {
            SpannableStringBuilder builder = new SpannableStringBuilder();
            String name = "";
            // An empty name is passed for the top-level line, so getCommentText adds no "回复"
            // marker to it.
            builder.append(getCommentText(this, name));

            // When this comment's author has no name, name stays empty and the reply lines show no
            // reply target.
            if (comment != null && comment.size() > 0) {
                if (user != null) {
                    if (!TextUtils.isEmpty(user.name)) {
                        name = user.name;
                    }
                }

                // Only direct replies are appended. A reply's own nested comment list is ignored.
                for (Comment record : comment) {
                    builder.append("\n");
                    builder.append(getCommentText(record, name));
                }
            }

            return builder;
        }

        /**
         * The method builds "author 回复 target: content" and records where the target sits so that
         * both names can be colored. For example, author Ann, target Bob and content hi give "Ann
         * 回复 Bob: hi", with Ann at 0–3 and Bob at 7–10.
         */
        private SpannableString getCommentText(Comment comment, String replyUser) {
            String text = "";
            int start = -1, end = -1;

            // Without a named author, the reply marker and the colon are both skipped, so the line
            // holds only the content; it may be empty.
            if (comment.user != null && !TextUtils.isEmpty(comment.user.name)) {
                text = text + comment.user.name;// 用户
                if (!TextUtils.isEmpty(replyUser)) {
                    text = text + " 回复 ";
                    // start is taken after the four-character " 回复 " separator has been appended,
                    // so it marks the first character of the target name.
                    start = text.length();
                    text = text + replyUser;//回复谁
                    end = text.length();
                }
                // The colon is added whether or not there is a reply target, and even when content
                // is empty.
                text = text + ": ";
            }

            if (!TextUtils.isEmpty(comment.content)) {
                text = text + comment.content;
            }

            SpannableString spText;

            if (comment.user != null && !TextUtils.isEmpty(comment.user.name)) {
                // The colored range runs from 0 to the length of the author's name, which covers
                // just the name at the start of the text.
                spText = SpanUtil.setColor(text, 0, comment.user.name.length(),0xff4aaee1);

                // start and end stay at -1 when there is no reply target, and this check then
                // skips the second span.
                if(start >= 0 && end > start) {
                    ForegroundColorSpan defaultSpan = new ForegroundColorSpan(0xff4aaee1);
                    spText.setSpan(defaultSpan, start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                }
            } else {
                // With no named author there are no spans to apply, so the text is wrapped plain.
                spText = new SpannableString(text);
            }

            return spText;
        }
    }


    public class UserImage {
        public String id;
        public String name;
        public String image;
    }
}
