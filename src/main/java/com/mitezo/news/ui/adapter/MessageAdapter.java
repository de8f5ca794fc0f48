/*
 * Shows a RecyclerView list of messages of nine kinds, all drawn with one row layout. setMessages
 * copies the caller's list into the adapter's own list. onBindViewHolder then picks a branch by
 * the message's runtime class and fills in the type label, title, time, tinted icon and unread
 * dot. Each row also gets a swipe menu whose mark-read and remove listeners carry a type code from
 * 1 to 9. markRead takes the same codes and flags the matching entry of the MessageContent given
 * through setContent, so setContent must be called before markRead.
 */
package com.mitezo.news.ui.adapter;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import com.mitezo.news.R;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.mitezo.news.data.model.message.BaseMessage;
import com.mitezo.news.data.model.message.CityMessage;
import com.mitezo.news.data.model.message.CommentMessage;
import com.mitezo.news.data.model.message.LoveMessage;
import com.mitezo.news.data.model.message.MeetingMessage;
import com.mitezo.news.data.model.message.MessageContent;
import com.mitezo.news.data.model.message.MoneyMessage;
import com.mitezo.news.data.model.message.MyFansMessage;
import com.mitezo.news.data.model.message.NoticeMessage;
import com.mitezo.news.data.model.message.PoliticsMessage;
import com.mitezo.news.data.model.message.UserMessage;
import com.mitezo.news.util.Logger;

import java.util.ArrayList;
import java.util.List;

public class MessageAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    Context context;
    /**
     * Null until the first setMessages call with a list; getItemCount reports 0 while it is null.
     */
    List<BaseMessage> messages = null;
    private LayoutInflater inflater;
    /**
     * Per-kind read flags; in this class only markRead reads it, and it stays null until
     * setContent is called.
     */
    private MessageContent content;

    public MessageAdapter(Context context) {
        this.context = context;
        inflater = LayoutInflater.from(context);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Every message kind shares one view type and one layout, so viewType is ignored.
        return new MessageViewHolder(inflater.inflate(R.layout.vw_message_item, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        // Each branch below runs the same steps: show the unread dot when is_read is 0, then set
        // the label, title, time, icon and tint, then call bindActions with the kind's type code,
        // and finally attach a container listener.
        BaseMessage baseMessage = messages.get(position);
        MessageViewHolder messageHolder = (MessageViewHolder) holder;
        if (baseMessage instanceof CityMessage) {
            final CityMessage cityMessage = (CityMessage) baseMessage;
            if (cityMessage.is_read == 0) {
                messageHolder.unreadDot.setVisibility(View.VISIBLE);
            } else {
                messageHolder.unreadDot.setVisibility(View.GONE);
            }
            messageHolder.typeText.setText("城市头条");
            messageHolder.titleText.setText(cityMessage.title);
            messageHolder.timeText.setText(cityMessage.create_time);
            // mutate() on the background below gives this row its own drawable state, so the tint
            // doesn't spread to other rows sharing the same background drawable.
            messageHolder.icon.setImageResource(R.drawable.ic_msg_city);
            ((GradientDrawable) messageHolder.iconLayout.getBackground().mutate()).setColor(Color.parseColor("#FF4F53"));
            bindActions(messageHolder, 1, Integer.valueOf(cityMessage.is_read), position);
            messageHolder.container.setOnClickListener(new CityMessageClickListener(this,cityMessage));
        } else if (baseMessage instanceof MyFansMessage) {
            final MyFansMessage fansMessage = (MyFansMessage) baseMessage;
            if (fansMessage.is_read == 0) {
                messageHolder.unreadDot.setVisibility(View.VISIBLE);
            } else {
                messageHolder.unreadDot.setVisibility(View.GONE);
            }
            messageHolder.typeText.setText("我的粉丝");
            messageHolder.titleText.setText(fansMessage.name + "关注了你");
            messageHolder.timeText.setText(fansMessage.create_time);
            messageHolder.icon.setImageResource(R.drawable.ic_msg_fans);
            ((GradientDrawable) messageHolder.iconLayout.getBackground().mutate()).setColor(Color.parseColor("#FFAA1D"));
            bindActions(messageHolder, 2, Integer.valueOf(fansMessage.is_read), position);
            messageHolder.container.setOnClickListener(new MyFansClickListener(this, fansMessage));
        } else if (baseMessage instanceof MoneyMessage) {
            final MoneyMessage moneyMessage = (MoneyMessage) baseMessage;
            if (moneyMessage.is_read == 0) {
                messageHolder.unreadDot.setVisibility(View.VISIBLE);
            } else {
                messageHolder.unreadDot.setVisibility(View.GONE);
            }
            messageHolder.typeText.setText("钱包通知");
            StringBuilder builder = new StringBuilder();
            // add "1" means a gain. For example, with score 5 and type 1 the title starts "积分：+5："
            // followed by the type text; any other add value prints a minus sign instead.
            if (moneyMessage.add.equals("1")) {
                builder.append("积分：+" + moneyMessage.score + "：");
            } else {
                builder.append("积分：-" + moneyMessage.score + "：");
            }
            // type is turned into an int first. Codes that getTypeText doesn't list, such as 10,
            // return an empty text, and the message's own msg is shown in its place.
            String s = getTypeText(Integer.valueOf(moneyMessage.type));
            if (TextUtils.isEmpty(s)) {
                s = moneyMessage.msg;
            }
            builder.append(s);
            messageHolder.titleText.setText(builder.toString());
            messageHolder.timeText.setText(moneyMessage.create_time);
            messageHolder.icon.setImageResource(R.drawable.ic_msg_money);
            ((GradientDrawable) messageHolder.iconLayout.getBackground().mutate()).setColor(Color.parseColor("#13B576"));
            bindActions(messageHolder, 3, Integer.valueOf(moneyMessage.is_read), position);
            messageHolder.container.setOnClickListener(new MoneyMessageClickListener(this, moneyMessage));
        } else if (baseMessage instanceof LoveMessage) {
            final LoveMessage loveMessage = (LoveMessage) baseMessage;
            if (loveMessage.is_read == 0) {
                messageHolder.unreadDot.setVisibility(View.VISIBLE);
            } else {
                messageHolder.unreadDot.setVisibility(View.GONE);
            }
            messageHolder.typeText.setText("点赞通知");

            // When del is 1, the liked text comes from msg; otherwise it comes from
            // content.content. status 1 names an article, 4 a comment, and any other value a post.
            if (loveMessage.del == 1) {
                if (loveMessage.status.equals("1")) {
                    messageHolder.titleText.setText(loveMessage.name + "点赞了你的文章["+ loveMessage.msg + "]");
                } else if(loveMessage.status.equals("4")){
                    messageHolder.titleText.setText(loveMessage.name + "点赞了你的评论["+ loveMessage.msg + "]");
                }
                else {
                    messageHolder.titleText.setText(loveMessage.name + "点赞了你的帖子["+ loveMessage.msg + "]");
                }
            } else {
                if (loveMessage.status.equals("1")) {
                    messageHolder.titleText.setText(loveMessage.name + "点赞了你的文章[" + loveMessage.content.content + "]");
                } else if(loveMessage.status.equals("4")) {
                    messageHolder.titleText.setText(loveMessage.name + "点赞了你的评论[" + loveMessage.content.content + "]");
                }
                else {
                    messageHolder.titleText.setText(loveMessage.name + "点赞了你的帖子[" + loveMessage.content.content + "]");
                }
            }
            messageHolder.timeText.setText(loveMessage.create_time);
            messageHolder.icon.setImageResource(R.drawable.ic_msg_love);
            ((GradientDrawable) messageHolder.iconLayout.getBackground().mutate()).setColor(Color.parseColor("#EB6183"));
            bindActions(messageHolder, 4, Integer.valueOf(loveMessage.is_read), position);
            messageHolder.container.setOnClickListener(new LoveMessageClickListener(this, loveMessage));
        } else if (baseMessage instanceof CommentMessage) {
            final CommentMessage commentMessage = (CommentMessage) baseMessage;
            if (commentMessage.is_read == 0) {
                messageHolder.unreadDot.setVisibility(View.VISIBLE);
            } else {
                messageHolder.unreadDot.setVisibility(View.GONE);
            }
            messageHolder.typeText.setText("评论通知");
            // Uses the same del split as likes, but only statuses 1, 2 and 3 set a title, and
            // status 3 also needs comment to be non-null.
            if (commentMessage.del == 1) {
                Logger.logError("===============>" + commentMessage.msg);
                if (commentMessage.status.equals("1")) {
                    messageHolder.titleText.setText(commentMessage.user.name + "评论了你的文章[" + commentMessage.msg + "]");
                } else if (commentMessage.status.equals("2")) {
                    messageHolder.titleText.setText(commentMessage.user.name + "评论了你的帖子[" + commentMessage.msg + "]");
                } else if (commentMessage.status.equals("3")) {
                    if (commentMessage.comment != null) {
                        messageHolder.titleText.setText(commentMessage.user.name + "回复了你的评论[" + commentMessage.msg + "]");
                    }
                }
            } else {
                if (commentMessage.status.equals("1")) {
                    // When del is not 1, an article shows content.title while a post shows
                    // content.content, and each of these needs content to be non-null.
                    if (commentMessage.content != null) {
                        messageHolder.titleText.setText(commentMessage.user.name + "评论了你的文章[" + commentMessage.content.title + "]");
                    }
                } else if (commentMessage.status.equals("2")) {
                    if (commentMessage.content != null) {
                        messageHolder.titleText.setText(commentMessage.user.name + "评论了你的帖子[" + commentMessage.content.content + "]");
                    }
                } else if (commentMessage.status.equals("3")) {
                    if (commentMessage.comment != null) {
                        messageHolder.titleText.setText(commentMessage.user.name + "回复了你的评论[" + commentMessage.comment.msg + "]");
                    }
                }
            }
            messageHolder.timeText.setText(commentMessage.create_time);
            messageHolder.icon.setImageResource(R.drawable.ic_msg_comment);
            ((GradientDrawable) messageHolder.iconLayout.getBackground().mutate()).setColor(Color.parseColor("#00AFEC"));
            bindActions(messageHolder, 5, Integer.valueOf(commentMessage.is_read), position);
            messageHolder.container.setOnClickListener(new CommentMessageClickListener(this, commentMessage));
        } else if (baseMessage instanceof UserMessage) {
            final UserMessage userMessage = (UserMessage) baseMessage;
            if (userMessage.is_read == 0) {
                messageHolder.unreadDot.setVisibility(View.VISIBLE);
            } else {
                messageHolder.unreadDot.setVisibility(View.GONE);
            }
            messageHolder.typeText.setText("我的订阅");
            // The title is set only when the message has a non-empty title; the click listener for
            // these rows takes no message.
            if(!TextUtils.isEmpty(userMessage.title)) {
                messageHolder.titleText.setText(userMessage.name + "发布了："+ userMessage.title);
            }
            messageHolder.timeText.setText(userMessage.create_time);
            messageHolder.icon.setImageResource(R.drawable.ic_msg_subscribe);
            ((GradientDrawable) messageHolder.iconLayout.getBackground().mutate()).setColor(Color.parseColor("#AE9261"));
            bindActions(messageHolder, 6, Integer.valueOf(userMessage.is_read), position);
            messageHolder.container.setOnClickListener(new NoticeUserClickListener(this));
        } else if (baseMessage instanceof NoticeMessage) {
            final NoticeMessage noticeMessage = (NoticeMessage) baseMessage;
            if (noticeMessage.is_read == 0) {
                messageHolder.unreadDot.setVisibility(View.VISIBLE);
            } else {
                messageHolder.unreadDot.setVisibility(View.GONE);
            }
            messageHolder.typeText.setText("系统通知");
            // The system notice text is read from the field mag.
            messageHolder.titleText.setText(noticeMessage.mag);
            messageHolder.timeText.setText(noticeMessage.create_time);
            messageHolder.icon.setImageResource(R.drawable.ic_msg_system);
            ((GradientDrawable) messageHolder.iconLayout.getBackground().mutate()).setColor(Color.parseColor("#9B6ACA"));
            bindActions(messageHolder, 7, Integer.valueOf(noticeMessage.is_read), position);
            messageHolder.container.setOnClickListener(new NoticeSystemClickListener(this, noticeMessage));
        } else if (baseMessage instanceof PoliticsMessage) {
            final PoliticsMessage politicsMessage = (PoliticsMessage) baseMessage;
            if (politicsMessage.is_read == 0) {
                messageHolder.unreadDot.setVisibility(View.VISIBLE);
            } else {
                messageHolder.unreadDot.setVisibility(View.GONE);
            }
            messageHolder.typeText.setText("问政通知");
            // Joins user, msg and the bracketed content, in that order.
            messageHolder.titleText.setText(politicsMessage.user + politicsMessage.msg + "["+ politicsMessage.content + "]");
            messageHolder.timeText.setText(politicsMessage.create_time);
            messageHolder.icon.setImageResource(R.drawable.ic_msg_politics);
            ((GradientDrawable) messageHolder.iconLayout.getBackground().mutate()).setColor(Color.parseColor("#FF363F"));
            bindActions(messageHolder, 8, Integer.valueOf(politicsMessage.is_read), position);
            messageHolder.container.setOnClickListener(new PoliticsClickListener(this, politicsMessage));
        }else if (baseMessage instanceof MeetingMessage) {
            final MeetingMessage meetingMessage = (MeetingMessage) baseMessage;
            if (meetingMessage.is_read == 0) {
                messageHolder.unreadDot.setVisibility(View.VISIBLE);
            } else {
                messageHolder.unreadDot.setVisibility(View.GONE);
            }
            messageHolder.typeText.setText("会议通知");
            messageHolder.titleText.setText(meetingMessage.msg);
            messageHolder.timeText.setText(meetingMessage.create_time);
            messageHolder.icon.setImageResource(R.drawable.ic_msg_meeting);
            ((GradientDrawable) messageHolder.iconLayout.getBackground().mutate()).setColor(Color.parseColor("#00D39D"));
            // Meeting rows pass type 9, the code markRead maps meetings to.
            bindActions(messageHolder, 9, Integer.valueOf(meetingMessage.is_read), position);
            messageHolder.container.setOnClickListener(new MeetingClickListener(this, meetingMessage));
        }
    }

    @Override
    public int getItemCount() {
        if (messages != null)
            return messages.size();
        else return 0;
    }

    /**
     * Holds the row's views, including the swipe menu's mark-read text and remove button, which
     * bindActions wires up on every bind.
     */
    class MessageViewHolder extends RecyclerView.ViewHolder {

        View container;
        RelativeLayout iconLayout;
        ImageView icon;
        View unreadDot;
        TextView typeText;
        TextView titleText;
        TextView timeText;
        TextView markReadText;
        RelativeLayout removeButton;

        public MessageViewHolder(View itemView) {
            super(itemView);
            container = itemView.findViewById(R.id.container);
            iconLayout = (RelativeLayout) itemView.findViewById(R.id.message_icon_layout);
            icon = (ImageView) itemView.findViewById(R.id.message_icon);
            unreadDot = itemView.findViewById(R.id.dot);
            typeText = (TextView) itemView.findViewById(R.id.message_type);
            titleText = (TextView) itemView.findViewById(R.id.message_title);
            timeText = (TextView) itemView.findViewById(R.id.message_time);
            markReadText = (TextView) itemView.findViewById(R.id.mark_as_read);
            removeButton = (RelativeLayout) itemView.findViewById(R.id.remove);
        }
    }

    // Marks the summary entry of the given message type as read
    final void markRead(int type){
        // Codes match those passed to bindActions in onBindViewHolder. Code 6, used for
        // subscription rows, has no branch, so it changes nothing. Each other branch needs content
        // and its matching entry to be non-null.
        if(type == 1){
            content.city.is_read = 1;
        }else if(type == 2){
            content.my_fans.is_read = 1;
        }else if (type == 3){
            content.money.is_read = 1;
        }else if(type == 4){
            content.love.is_read = 1;
        }else if(type == 5){
            content.comment.is_read = 1;
        }else if(type == 7){
            content.notice.is_read = 1;
        }else if(type == 8){
            content.politics.is_read = 1;
        }else if(type == 9){
            content.meeting.is_read = 1;
        }
    }

    public void setMessages(List<BaseMessage> messages) {
        // Passing the list already held returns early, because clearing it and then adding it to
        // itself would leave it empty. A null argument while nothing is held also stops here.
        if (this.messages == messages)
            return;
        if (this.messages == null) {
            this.messages = new ArrayList<BaseMessage>();
        }
        // Once a list is held, a null argument keeps the current rows and sends no change notice.
        if (messages == null) {
            return;
        }
        if (this.messages.size() > 0) {
            this.messages.clear();
        }
        // Copies the elements into the adapter's own list, so later changes to the caller's list
        // don't show until setMessages is called again; for example, a new list of 3 replaces 5
        // rows with 3.
        this.messages.addAll(messages);
        notifyDataSetChanged();
    }

    // Wires the swipe menu's "mark as read" and "remove" actions
    private void bindActions(MessageViewHolder holder, int type, int is_read, int position){
        // The mark-read action is shown only for unread rows, where is_read is 0.
        if (is_read == 0) {
            holder.markReadText.setVisibility(View.VISIBLE);
        } else {
            holder.markReadText.setVisibility(View.GONE);
        }
        // New listeners are made on every bind so that they carry this row's current type code,
        // read flag and position.
        holder.markReadText.setOnClickListener(new SwipeMenuClickListener(this, is_read, type, holder,position));
        holder.removeButton.setOnClickListener(new RemoveItemClickListener(this,type,holder,is_read));
    }

    public void setContent(MessageContent content) {
        // Keeps the reference itself, so markRead writes is_read straight into the caller's
        // MessageContent object.
        this.content = content;
    }

    /**
     * Maps a points-change type code to a fixed description; any code other than 1 to 9, 11 and 12
     * returns an empty string, which the money branch replaces with msg.
     */
    private String getTypeText(int type) {
        String text = "";
        switch (type) {
            case 1:
                text = "您完成了日常签到任务";
                break;
            case 3:
                text = "您发布了一篇帖子";
                break;
            case 4:
                text = "您发布了一条评论";
                break;
            case 5:
                text = "您点赞了";
                break;
            case 6:
                text = "您邀请了一名好友";
                break;
            case 7:
                text = "您兑换了礼品";
                break;
            case 8:
                text = "您打赏了一篇文章";
                break;
            case 9:
                text = "您打赏了一篇帖子";
                break;
            case 2:
                text = "您完成了任务";
                break;
            case 11:
                text = "您分享了一篇资讯";
                break;
            case 12:
                text = "您浏览了一篇资讯";
                break;
            default:
                break;
        }
        return text;
    }

}
