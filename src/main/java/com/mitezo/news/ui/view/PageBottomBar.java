/*
 * The bottom bar of a detail page: a comment entry, share, collect and like buttons, and a comment
 * count. bindDetail chooses which buttons show and their icons from the detail's type; the click
 * listeners open lazily created comment and share dialogs, toggle a collect, or send a like.
 * Results arrive as onEvent calls through EventBusHelper, which registers the bar on construction
 * and unregisters it on detach, and each handler updates the detail's flags and icons. Because
 * every registered bar receives each event, collectPending, sharePending and shareId tie results
 * to the request this bar made.
 */
package com.mitezo.news.ui.view;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.mitezo.news.R;
import com.mitezo.news.api.ResultCode;
import com.mitezo.news.data.model.CommentResult;
import com.mitezo.news.data.model.detail.BaseDetail;
import com.mitezo.news.data.model.detail.ImagesDetail;
import com.mitezo.news.data.model.detail.NewsDetail;
import com.mitezo.news.data.model.detail.SpecialDetail;
import com.mitezo.news.data.model.live.DemandDetail;
import com.mitezo.news.event.AddCollectEvent;
import com.mitezo.news.event.DelCollectEvent;
import com.mitezo.news.event.PosterRecommendEvent;
import com.mitezo.news.event.SendCommentEvent;
import com.mitezo.news.event.ShareSuccessEvent;
import com.mitezo.news.manager.CollectManager;
import com.mitezo.news.manager.EventBusHelper;
import com.mitezo.news.manager.LoginManager;
import com.mitezo.news.manager.ShareManager;
import com.mitezo.news.manager.SocialManager;
import com.mitezo.news.ui.BaseActivity;
import com.mitezo.news.ui.LoginActivity;
import com.mitezo.news.util.Logger;

public class PageBottomBar extends LinearLayout {

    Context context;

    public LinearLayout container;

    TextView commentView;

    public ImageView shareIcon;

    public ImageView commentIcon;

    public ImageView collectIcon;

    public ImageView loveIcon;

    TextView countView;

    View divider;

    BaseDetail detail;

    private CommentDialog commentDialog;

    ShareDialog shareDialog;

    /**
     * Passed to setupNewComment as the type of the new comment; it is read only when a comment
     * dialog is first created, so set it before the first tap.
     */
    int commentType = 0;

    public PageBottomBar(Context context) {
        this(context, null);
    }

    public PageBottomBar(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Balances the register in the constructor so a detached bar stops receiving events; a bar
        // attached again later is not registered again.
        EventBusHelper.unregister(this);
    }

    public PageBottomBar(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        this.context = context;
        inflate(context, R.layout.page_bottom_view, this);
        setOrientation(VERTICAL);
        container = (LinearLayout)findViewById(R.id.container);
        commentView = (TextView)findViewById(R.id.comment);
        shareIcon = (ImageView)findViewById(R.id.share_btn);
        commentIcon = (ImageView)findViewById(R.id.comment_btn);
        countView = (TextView)findViewById(R.id.comment_count);
        divider = findViewById(R.id.divider_top);
        collectIcon = (ImageView) findViewById(R.id.collect_btn);
        loveIcon = (ImageView) findViewById(R.id.love_btn);
        // Hidden until bindDetail supplies a positive comment count.
        countView.setVisibility(View.INVISIBLE);
        bindListeners();
        // Registration happens at construction, so events may arrive before bindDetail has set
        // detail.
        EventBusHelper.register(this);
    }

    /**
     * Swaps the collect button for the like button; INVISIBLE keeps the collect button's space in
     * the row.
     */
    public void showLoveButton() {
        if (collectIcon != null && loveIcon != null) {
            collectIcon.setVisibility(View.INVISIBLE);
            loveIcon.setVisibility(View.VISIBLE);
        }
    }

    /**
     * detail must be non-null because its comments are read at the end. Demand details remove the
     * collect button entirely (GONE), news details swap it for the like button, and special and
     * all other details show it with the icon that matches is_faved.
     */
    public void bindDetail(BaseDetail detail) {
        this.detail = detail;
        if (this.detail instanceof DemandDetail) {
            //点播详情页隐藏收藏按钮
            collectIcon.setVisibility(View.GONE);
        } else if (this.detail instanceof NewsDetail) {
            //资讯详情页隐藏收藏按钮
            collectIcon.setVisibility(View.INVISIBLE);
            loveIcon.setVisibility(View.VISIBLE);
            updateLoveIcon();
        } else if (this.detail instanceof SpecialDetail) {
            collectIcon.setVisibility(View.VISIBLE);
            loveIcon.setVisibility(View.INVISIBLE);
            updateCollectIcon();
        } else {
            collectIcon.setVisibility(View.VISIBLE);
            updateCollectIcon();
        }
        // Runs after the type chain, so for an ImagesDetail these drawables replace any collect
        // icon set above.
        if (this.detail instanceof ImagesDetail) {
            //图文详情页修改底部栏样式
            commentIcon.setImageResource(R.drawable.btn_comment_back_selector);
            collectIcon.setImageResource(R.drawable.btn_share_back_selector);
            shareIcon.setImageResource(R.drawable.btn_more_selector);
        }
        shareIcon.setVisibility(VISIBLE);
        commentIcon.setVisibility(VISIBLE);
        setCommentCount(this.detail.comments);
    }

    private void bindListeners() {
        commentView.setOnClickListener(new PageBottomBarClickListener(this));
        shareIcon.setOnClickListener(new PageBottomBarShareListener(this));
        commentIcon.setOnClickListener(new PageBottomBarCommentListener(this));
        collectIcon.setOnClickListener(new PageBottomBarLoginListener(this));
        // Taps before bindDetail are ignored. Sending a like doesn't change is_love here; the flag
        // and icon change only when a successful PosterRecommendEvent with the same id arrives.
        loveIcon.setOnClickListener(v -> {
            if (detail == null) return;
            if (detail.is_love == 1) {
                //已经赞过的资讯再次点击时提示
                Toast.makeText(context, R.string.already_praised_toast, Toast.LENGTH_SHORT).show();
            } else {
                if (LoginManager.getInstance(context).isLoggedIn() ) {
                    // Remembered so onEvent(PosterRecommendEvent) can tell that a result belongs
                    // to this bar's request.
                    shareId = String.valueOf(detail.id);
                    SocialManager.getInstance().praise(""+detail.id);
                } else {
                    LoginActivity.start(context);
                }
            }
        });
    }

    /**
     * The dialog is created and set up once, on the first tap; later taps reuse it with the same
     * target, so changes to detail or commentType after that are not picked up. Requires detail
     * and detail.user to be set.
     */
    final void showCommentDialog() {
        if (commentDialog == null) {
            commentDialog = CommentDialog.create((BaseActivity)context);
            commentDialog.setupNewComment(detail.id, -1, commentType, Integer.valueOf(detail.user.id));
        }
        commentDialog.show();
    }

    /**
     * 显示点播评论框
     */
    final void showDemandCommentDialog() {
        if (commentDialog == null) {
            commentDialog = CommentDialog.create((BaseActivity)context);
            // Targets the album id and the user's front_uid rather than detail.id and user.id;
            // detail must be a DemandDetail or the cast throws.
            commentDialog.setupNewComment(Long.valueOf(((DemandDetail)detail).ablum_id), -1, commentType, Integer.valueOf(detail.user.front_uid));
        }
        commentDialog.show();
    }

    final void showSpecialCommentDialog() {
        if (commentDialog == null) {
            commentDialog = CommentDialog.create((BaseActivity)context);
            // Special details target create_uid directly, with no user lookup.
            commentDialog.setupNewComment(detail.id, -1, commentType, detail.create_uid);
        }
        commentDialog.show();
    }

    final void showImagesCommentDialog() {
        if (commentDialog == null) {
            commentDialog = CommentDialog.create((BaseActivity)context);
            commentDialog.setupNewComment(detail.id, -1, commentType, Integer.valueOf(detail.user.id));
        }
        commentDialog.show();
    }

    final void showShareDialog() {
        if (detail == null) {
            return;
        }
        // Nulls in desc and title are replaced with empty strings on the detail object itself, so
        // every later reader of that detail sees empty strings too.
        if (detail.desc == null) {
            detail.desc = "";
        }
        if (detail.title == null) {
            detail.title = "";
        }

        if (shareDialog == null) {
            shareDialog = ShareDialog.create(context);
        }
        // Marks that this bar opened sharing; onEvent(ShareSuccessEvent) records a forward only
        // while this is set, then clears it.
        sharePending = true;
        shareDialog.setOnPlatformClickListener(new PageBottomBarPlatformListener(this));
        shareDialog.show();
    }

    /**
     * Disables the collect button until an AddCollectEvent or DelCollectEvent enables it again, so
     * a second tap can't send an overlapping request. Remove or add is chosen from the current
     * is_faved, which changes only when a success event arrives; detail must be non-null.
     */
    final void toggleCollect() {
        collectIcon.setEnabled(false);
        collectPending = true;
        if (collectManager == null) {
            collectManager = CollectManager.getInstance();
        }
        if (detail.is_faved == 1) {
            collectManager.removeCollect(context, detail.id);
        } else {
            collectManager.addCollect(context, detail.id);
        }
    }

    private CollectManager collectManager;

    /**
     * Set by toggleCollect and cleared by the next collect event, whether or not that event
     * reports success.
     */
    private boolean collectPending;

    private boolean sharePending;

    private void updateCollectIcon() {
        // A null detail also gets the unselected icon.
        if (detail == null || detail.is_faved != 1) {
            collectIcon.setImageDrawable(context.getResources().getDrawable(R.drawable.ic_collect_selector));
        } else {
            collectIcon.setImageDrawable(context.getResources().getDrawable(R.drawable.ic_collect_selected));
        }
    }

    /**
     * Needs detail set; bindDetail calls it only for news details.
     */
    public void updateLoveIcon() {
        if (detail.is_love == 1) {
            //已经赞过的资讯显示已赞图标
            loveIcon.setImageResource(R.drawable.ic_feed_like_clicked);
        } else {
            loveIcon.setImageResource(R.drawable.ic_feed_like_normal);
        }
    }

    public void setCommentBackgroud(int id) {
        commentView.setBackgroundResource(id);
    }

    public void setBackgroudColor(int id) {
        container.setBackgroundResource(id);
    }

    public void setCommentType(int newsType) {
        this.commentType = newsType;
    }

    /**
     * Every add event enables the button again and hides loading before any filtering, even one
     * this bar did not ask for; news details stop there because they show the like button instead.
     */
    @SuppressWarnings("unused")
    public void onEvent(final AddCollectEvent event) {
        collectIcon.setEnabled(true);
        ((BaseActivity)context).hideLoading();
        if (detail instanceof NewsDetail) {
            return;
        }
        // Only the bar that asked, or one that shows the same item, takes the result.
        boolean asked = collectPending;
        collectPending = false;
        if (!asked && (detail == null || event.id != detail.id)) {
            return;
        }
        if (event.code == AddCollectEvent.ADD_SUCCESS) {
            // Both the event code and the server result code must report success before is_faved
            // becomes 1; a delivered request with another result code shows no toast.
            if (ResultCode.fromCode(context, event.result.code) == ResultCode.SUCCESS) {
                detail.is_faved = 1;
                collectIcon.setImageResource(R.drawable.ic_collect_selected);
                Toast.makeText(context, R.string.collect_success_toast, Toast.LENGTH_SHORT).show();
            }
        } else {
            Toast.makeText(context, R.string.collect_failed_toast, Toast.LENGTH_SHORT).show();
        }
    }

    @SuppressWarnings("unused")
    public void onEvent(final DelCollectEvent event) {
        collectIcon.setEnabled(true);
        ((BaseActivity)context).hideLoading();
        if (detail instanceof NewsDetail) {
            return;
        }
        // Only the bar that asked, or one that shows the same item, takes the result.
        boolean asked = collectPending;
        collectPending = false;
        if (!asked && (detail == null || event.id != detail.id)) {
            return;
        }
        if (event.code == DelCollectEvent.DEL_SUCCESS) {
            if (ResultCode.fromCode(context, event.result.code) == ResultCode.SUCCESS) {
                detail.is_faved = 0;
                // Image details get back the share-back selector that bindDetail put in the
                // collect slot, not the plain collect icon.
                if (detail instanceof ImagesDetail) {
                    collectIcon.setImageResource(R.drawable.btn_share_back_selector);
                } else {
                    collectIcon.setImageResource(R.drawable.ic_collect_selector);
                }
                Toast.makeText(context, R.string.cancel_collect_success_toast, Toast.LENGTH_SHORT).show();
            }
        } else {
            Toast.makeText(context, R.string.cancel_collect_failed_toast, Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Every bar gets this event; only the bar whose shareId matches updates the icon and flag
     * and shows a toast.
     */
    @SuppressWarnings("unused")
    public void onEvent(final PosterRecommendEvent event) {
        if (event.code == PosterRecommendEvent.ADD_SUCCESS) {
            if (ResultCode.fromCode(context, event.result.code) == ResultCode.SUCCESS) {
                if (detail != null && shareId.equals(event.shareId)) {
                    detail.is_love = 1;
                    loveIcon.setImageResource(R.drawable.ic_feed_like_clicked);
                }
                // Writes the default into the event's own message field, so the default is stored
                // on the shared event object.
                if (TextUtils.isEmpty(event.message)) {
                    event.message = "点赞成功";
                }
                if (shareId.equals(event.shareId)) {
                    Toast.makeText(context, event.message, Toast.LENGTH_SHORT).show();
                }
            } else {
                if (shareId.equals(event.shareId)) {
                    Toast.makeText(context, "点赞失败", Toast.LENGTH_SHORT).show();
                }
            }
        } else {
            if (shareId.equals(event.shareId)) {
                Toast.makeText(context, "点赞失败", Toast.LENGTH_SHORT).show();
            }
        }
        // Cleared after each like event, whichever bar it was for.
        shareId = "";
    }

    @SuppressWarnings("unused")
    public void onEvent(final SendCommentEvent event) {
        ((BaseActivity)context).hideLoading();
        // Each registered bar handles this, whichever one sent the comment. On success the
        // server's msg is preferred, on a rejected result its message; otherwise the stock string
        // is shown.
        if (event.code == SendCommentEvent.SEND_SUCCESS) {
            if (ResultCode.fromCode(context, event.result.code) == ResultCode.SUCCESS) {
                String toast = ((CommentResult)event.result.data).msg;
                if (TextUtils.isEmpty(toast)) {
                    toast = context.getString(R.string.comment_success);
                }
                Toast.makeText(context, toast, Toast.LENGTH_SHORT).show();
            } else {
                if (!TextUtils.isEmpty(event.result.message)) {
                    Toast.makeText(context, event.result.message, Toast.LENGTH_SHORT).show();
                } else {
                    Toast.makeText(context, R.string.comment_failed, Toast.LENGTH_SHORT).show();
                }
            }
        } else {
            Toast.makeText(context, R.string.comment_failed, Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Any positive count is shown as plain digits, e.g. 1200 shows "1200"; zero or a negative
     * count hides the view but keeps its space.
     */
    public void setCommentCount(long comments) {
        if (comments > 0) {
            countView.setVisibility(View.VISIBLE);
            countView.setText(""+comments);
        } else {
            countView.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * GONE, unlike INVISIBLE, also removes the divider's space.
     */
    public void setTopDivider(boolean visible) {
        divider.setVisibility(visible ? VISIBLE : GONE);
    }

    /**
     * Id of the item this bar sent a like for, or empty when none is pending; it is compared with
     * each PosterRecommendEvent's shareId.
     */
    private String shareId = "";
    @SuppressWarnings("unused")
    public void onEvent(ShareSuccessEvent event) {
        Logger.logError("test", "fdfdsfdsfdsfdsdfsfds");
        // Only the bar that opened the share dialog records a forward, and only once per opening,
        // because the flag is cleared here.
        if (detail != null && sharePending) {
            sharePending = false;
            ShareManager.recordForward(""+detail.id);
        }
    }
}
