package com.mitezo.news.ui.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.android.volley.Request;
import com.mitezo.news.R;
import com.mitezo.news.api.ApiEndpoints;
import com.mitezo.news.data.model.message.MessageContent;
import com.mitezo.news.data.model.personal.User;
import com.mitezo.news.manager.LoginManager;
import com.mitezo.news.manager.glide.ImageLoader;
import com.mitezo.news.ui.BrowseRecordActivity;
import com.mitezo.news.ui.CollectsActivity;
import com.mitezo.news.ui.FeedBackActivity;
import com.mitezo.news.ui.InviteActivity;
import com.mitezo.news.ui.LoginActivity;
import com.mitezo.news.ui.PeopleListActivity;
import com.mitezo.news.ui.PersonalHomePageActivity;
import com.mitezo.news.ui.SettingActivity;
import com.mitezo.news.ui.VoteAndActivity;
import com.mitezo.news.ui.view.SignSuccessDialog;

import java.util.HashMap;
import java.util.Map;

/**
 * MainActivity's tab 4, "my": the logged-in user's profile and entries. The header shows the
 * profile, sign-in, follows and fans; the rows open messages, favourites, prizes, history, votes,
 * activities, invite, feedback and settings. Every entry but settings needs login.
 */
public class PersonalFragment extends BaseFragment implements View.OnClickListener {

    ImageView avatarView;
    TextView nicknameView;
    TextView levelView;
    TextView scoreView;
    /**
     * 签到按钮
     */
    TextView mSign;
    TextView followCountView;
    TextView fansCountView;
    /**
     * 消息入口的未读标记
     */
    View is_read;
    /**
     * 奖品入口的未读标记
     */
    View awardDot;

    private SignSuccessDialog signDialog;

    @Override
    public View createContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_main_personal, container, false);
    }

    @Override
    public void initViews() {
        avatarView = (ImageView) contentView.findViewById(R.id.personal_avatar);
        nicknameView = (TextView) contentView.findViewById(R.id.personal_nickname);
        levelView = (TextView) contentView.findViewById(R.id.personal_level);
        scoreView = (TextView) contentView.findViewById(R.id.personal_score);
        mSign = (TextView) contentView.findViewById(R.id.personal_sign);
        followCountView = (TextView) contentView.findViewById(R.id.personal_follow_count);
        fansCountView = (TextView) contentView.findViewById(R.id.personal_fans_count);
        is_read = contentView.findViewById(R.id.personal_message_dot);
        awardDot = contentView.findViewById(R.id.personal_award_dot);

        mSign.setText("签到");
        followCountView.setText("关注");
        fansCountView.setText("粉丝");
        ((TextView) contentView.findViewById(R.id.personal_message_title)).setText("我的消息");
        ((TextView) contentView.findViewById(R.id.personal_collect)).setText("我的收藏");
        ((TextView) contentView.findViewById(R.id.personal_award_title)).setText("我的奖品");
        ((TextView) contentView.findViewById(R.id.personal_history)).setText("浏览记录");
        ((TextView) contentView.findViewById(R.id.personal_vote)).setText("我的投票");
        ((TextView) contentView.findViewById(R.id.personal_activity)).setText("我的活动");
        ((TextView) contentView.findViewById(R.id.personal_invite)).setText("邀请好友");
        ((TextView) contentView.findViewById(R.id.personal_feedback)).setText("意见反馈");
        ((TextView) contentView.findViewById(R.id.personal_setting)).setText("设置");

        int[] clickable = {R.id.personal_header, R.id.personal_sign, R.id.personal_follow_count,
                R.id.personal_fans_count, R.id.personal_message, R.id.personal_collect, R.id.personal_award,
                R.id.personal_history, R.id.personal_vote, R.id.personal_activity, R.id.personal_invite,
                R.id.personal_feedback, R.id.personal_setting};
        for (int id : clickable) {
            contentView.findViewById(id).setOnClickListener(this);
        }
    }

    @Override
    protected boolean shouldAttachStatusView() {
        return false;
    }

    @Override
    protected void onLazyLoad() {
        LoginManager loginManager = LoginManager.getInstance(activity);
        if (!loginManager.isLoggedIn()) {
            return;
        }
        // The stored profile shows at once; the request brings the current one.
        if (loginManager.getPersonalUser() != null) {
            showUserInfo(loginManager.getPersonalUser());
        }
        requestUserDetail(false);
        requestUnreadMessages();
    }

    /**
     * MainActivity keeps the tab alive: shown again (its tab selected, or back from a screen) it
     * loads the profile and the unread state anew.
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        boolean loaded = contentView != null && !isLazyLoadPending();
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser && loaded) {
            onLazyLoad();
        }
    }

    @Override
    public void onResume() {
        boolean loaded = !isLazyLoadPending();
        super.onResume();
        if (getUserVisibleHint() && loaded) {
            onLazyLoad();
        }
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.personal_setting) {
            SettingActivity.start(activity);
            return;
        }
        LoginManager loginManager = LoginManager.getInstance(activity);
        if (!loginManager.isLoggedIn()) {
            LoginActivity.start(activity);
            return;
        }
        if (id == R.id.personal_header) {
            PersonalHomePageActivity.start(activity, 1, loginManager.getUser().id);
        } else if (id == R.id.personal_sign) {
            requestSign();
        } else if (id == R.id.personal_follow_count || id == R.id.personal_fans_count) {
            Intent intent = new Intent(activity, PeopleListActivity.class);
            intent.putExtra("pos", id == R.id.personal_fans_count ? 1 : 0);
            startActivity(intent);
        } else if (id == R.id.personal_message) {
            Intent intent = new Intent(activity, InformationActivity.class);
            intent.putExtra("type", 1);
            startActivity(intent);
        } else if (id == R.id.personal_collect) {
            CollectsActivity.start(activity, 1);
        } else if (id == R.id.personal_award) {
            CollectsActivity.start(activity, 2);
        } else if (id == R.id.personal_history) {
            startActivity(new Intent(activity, BrowseRecordActivity.class));
        } else if (id == R.id.personal_vote) {
            VoteAndActivity.start(activity, 1, "我的投票");
        } else if (id == R.id.personal_activity) {
            VoteAndActivity.start(activity, 2, "我的活动");
        } else if (id == R.id.personal_invite) {
            startActivity(new Intent(activity, InviteActivity.class));
        } else if (id == R.id.personal_feedback) {
            startActivity(new Intent(activity, FeedBackActivity.class));
        }
    }

    private void requestSign() {
        Map<String, String> params = new HashMap<>();
        params.put("sessionid", LoginManager.getInstance(activity).getUser().sessionid);
        new SignInRequest(this, Request.Method.POST, ApiEndpoints.userSignInUrl, "", params).execute();
    }

    /**
     * With refresh the unread hints of the profile are updated too.
     */
    void requestUserDetail(boolean refresh) {
        LoginManager loginManager = LoginManager.getInstance(activity);
        if (!loginManager.isLoggedIn()) {
            return;
        }
        Map<String, String> params = new HashMap<>();
        params.put("sessionid", loginManager.getUser().sessionid);
        params.put("uid", loginManager.getUser().id);
        new UserInfoRequest(this, Request.Method.POST, ApiEndpoints.userPersonalUrl, "user", params, refresh).execute();
    }

    void requestUnreadMessages() {
        if (!LoginManager.getInstance(activity).isLoggedIn()) {
            return;
        }
        Map<String, String> params = new HashMap<>();
        new MessageRequest(this, Request.Method.POST, ApiEndpoints.noticeIndexUrl, "", params).execute();
    }

    void showUserInfo(User user) {
        if (contentView == null) {
            return;
        }
        if (!TextUtils.isEmpty(user.image)) {
            ImageLoader.loadCircle(activity, user.image, avatarView);
        } else {
            avatarView.setImageResource(R.drawable.default_portrait);
        }
        nicknameView.setText(user.nickname);
        levelView.setText(user.level);
        scoreView.setText("积分 " + user.score);
        followCountView.setText("关注 " + user.Focus);
        fansCountView.setText("粉丝 " + user.fens);
    }

    /**
     * The user's flags are 1 while something is unread: prizes mark the prize row, meeting and
     * politics notices the message row.
     */
    void updateUserHints(User user) {
        if (contentView == null) {
            return;
        }
        awardDot.setVisibility(user.award_is_read == 1 ? View.VISIBLE : View.GONE);
        if (user.meeting_is_read == 1 || user.politics_is_read == 1) {
            is_read.setVisibility(View.VISIBLE);
        }
    }

    /**
     * A message category counts as unread when it is present and its is_read is not 1.
     */
    void updateMessageHints(MessageContent content) {
        if (contentView == null) {
            return;
        }
        boolean unread = (content.city != null && content.city.is_read != 1)
                || (content.my_fans != null && content.my_fans.is_read != 1)
                || (content.money != null && content.money.is_read != 1)
                || (content.love != null && content.love.is_read != 1)
                || (content.comment != null && content.comment.is_read != 1)
                || (content.user != null && content.user.is_read != 1)
                || (content.notice != null && content.notice.is_read != 1)
                || (content.politics != null && content.politics.is_read != 1)
                || (content.meeting != null && content.meeting.is_read != 1);
        is_read.setVisibility(unread ? View.VISIBLE : View.GONE);
    }

    void showSignSuccessDialog(String message) {
        if (signDialog == null) {
            signDialog = SignSuccessDialog.create(activity);
        }
        signDialog.setPoints(message);
        signDialog.show();
    }
}
