/*
 * Holds one shared post with its counters kept as strings, its images and its comment tree, and
 * turns each comment into colored display text. Comment.getText passes its own comment and the
 * first nested comment's user name to getCommentText, which builds text shaped like name 回复
 * replyName: content and colors both names. Comment nests Comment lists, and User carries the
 * profile fields for each level.
 */
package com.mitezo.news.data.model.share;

import android.text.Spannable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;

import com.mitezo.news.data.model.forum.ShareDetail;
import com.mitezo.news.util.SpanUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 晒一晒的实体类
 */
public class ShareHomeItem {

    public String id;
    public String sens;
    public String loves;
    public String content;
    public String createUser; //不返回时有默认值
    public String createUid;
    public String createTime; // 创建时间
    public String createIp; //创建ip
    public String createDevid;
    public String stat; // 转态  "stat": "{\"istop\":\"0\",\"isok\":\"1\",\"ischeck\":\"1\",\"isdel\":\"0\"}"
    public String ops; // replyOps, share 描述操作 "ops": "{\"replyOps\":[\"post\"],\"share\":\"0\"}"
    public String reco; //”reso":"0" 推荐字段
    public String comments; //评论数
    public String share; // 分享数
    public List<Comment> comment; //评论消息 ,包括回复
    public String desc;
    public String replyOps;
    public List<ShareImage> images;
    public ShareDetail.UserImage userImage;

    public static class User{
        public String phone;
        public String image;
        public String name;
        public String id;
        public String gender;
        public String nickname;
        public String commentNum;
        public String createTime;
        public String intro;
    }

    public static class Comment {
        public String id;
        public String loves;
        public String content;
        public User user;
        public List<Comment> comment;

        /**
         * The reply name is empty unless a first nested comment with a user exists; a null name
         * also counts as empty. Only that name is shown, never the nested content.
         */
        public CharSequence getText(){
            SpannableStringBuilder builder = new SpannableStringBuilder();
            builder.append(getCommentText(this, comment != null && comment.size() > 0 && comment.get(0).user != null ? comment.get(0).user.name : ""));
            return builder;
        }

        /**
         * Records the reply name's start and end offsets; the -1 defaults are never read, because
         * the span is added only under the same conditions that set them.
         */
        private SpannableString getCommentText(Comment commentItem,String replyName){
            String result = "";
            int replyStart = -1;
            int replyEnd = -1;
            User from = commentItem.user;
            // Without a named author there is no prefix, so any reply name is dropped and the
            // result is only the content, or empty.
            if(from != null && !TextUtils.isEmpty(from.name)){
                result += commentItem.user.name;
                if(!TextUtils.isEmpty(replyName)){
                    result += " 回复 ";
                    // Example: author ab, reply cd, content hi gives ab 回复 cd: hi, with replyStart
                    // 6, replyEnd 8 and the author range 0 to 2.
                    replyStart = result.length();
                    result += replyName;
                    replyEnd = replyStart + replyName.length();
                }
                result += ": ";
            }
            if(!TextUtils.isEmpty(commentItem.content)){
                result += commentItem.content;
            }
            SpannableString spannableString;
            if(commentItem.user != null && !TextUtils.isEmpty(commentItem.user.name)){
                // Both name ranges use the same color constant; the reply span is added to the
                // spannable that SpanUtil.setColor returns.
                spannableString = SpanUtil.setColor(result,0,commentItem.user.name.length(),0xff4aaee1);
                if(!TextUtils.isEmpty(replyName)){
                    spannableString.setSpan(new ForegroundColorSpan(0xff4aaee1),replyStart,replyEnd, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                }
            }else{
                spannableString = new SpannableString(result);
            }

            return spannableString;
        }
    }

    public void test(){
        comment = new ArrayList<>();
        Comment comment1 = new Comment();
        comment1.content = "哈哈哈，我在测试1";
        comment1.user = new User();
        comment1.user.name = "SB1";
        comment1.comment = new ArrayList<>();
        Comment comment2 = new Comment();
        comment2.content = "哈哈哈，我在测试1回复";
        comment2.user = new User();
        comment2.user.name = "SB2";
        comment1.comment.add(comment2);

        comment.add(comment1);
    }

}
