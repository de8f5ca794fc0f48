/*
 * Profile editing screen for the logged-in user. It shows nickname, avatar, gender and phone, and
 * each row opens a name dialog, a gender dialog, the image picker or the phone binding screen.
 * Edits go out as HTTP requests built from the login manager's user. The rows refresh from
 * UserModifyEvent posts on the event bus, which the screen joins in onCreate and leaves in
 * onDestroy. A logged-out user finishes the screen at once. A picked image is handed to
 * UpdataPhotoActivity rather than uploaded here.
 */
package com.mitezo.news.ui;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.android.volley.Request;
import com.mitezo.news.R;
import com.mitezo.news.api.ApiEndpoints;
import com.mitezo.news.data.model.User;
import com.mitezo.news.event.UserModifyEvent;
import com.mitezo.news.manager.EventBusHelper;
import com.mitezo.news.manager.LoginManager;
import com.mitezo.news.manager.RequestSigner;
import com.mitezo.news.manager.glide.ImageLoader;
import com.mitezo.news.network.volley.SimpleHttpRequest;
import com.mitezo.news.ui.view.CommonDialog;
import com.mitezo.news.ui.view.EditNameDialog;
import com.mitezo.news.ui.widget.CircleImageView;
import com.mitezo.news.util.DeviceUtil;
import com.luck.picture.lib.entity.LocalMedia;

import java.util.HashMap;

public class EditInfoActivity extends BaseChooseActivity
{

    /**
     * Built on first use and kept, so the name dialog and its listener are created only once per
     * activity.
     */
    EditNameDialog nameDialog;

    public EditInfoActivity()
    {
    }

    /**
     * Fills the title and rows from the cached user. Gender "m" selects the first label and any
     * other non-empty gender selects the second. An empty gender or phone leaves that row's text
     * from the layout.
     */
    private void initUserInfo()
    {
        setTitleMiddleText("\u6211\u7684\u4FE1\u606F");
        setTitleLeftIcon(R.drawable.ic_back);
        user = LoginManager.getInstance(this).getUser();
        tvUserName.setText(user.nickname);
        ImageLoader.loadCircle(this, user.image, ivUserImg);
        if (user.gender != null && !TextUtils.isEmpty(user.gender))
        {
            if (user.gender.equals("m"))
            {
                tvGender.setText("\u7537");
            } else
            {
                tvGender.setText("\u5973");
            }
        }
        if (user.phone != null && !TextUtils.isEmpty(user.phone))
        {
            tvPhone.setText(user.phone);
        }
    }

    /**
     * Re-fetches the user record after an avatar change. The session id is added only while logged
     * in, but the uid is read from the user in either case. Device params are added last, before
     * the POST is executed.
     */
    private void refreshUserInfo()
    {
        HashMap hashmap = new HashMap();
        LoginManager loginmanager = LoginManager.getInstance(this);
        if (loginmanager.isLoggedIn())
        {
            // Appending "" turns the session id into a string, so a null id becomes the text
            // "null".
            String s = (new StringBuilder()).append(loginmanager.getUser().sessionid).append("").toString();
            hashmap.put("sessionid", s);
        }
        hashmap.put("uid", loginmanager.getUser().id);
        RequestSigner.addDeviceParams(hashmap, false);
        (new UserImageRefreshRequest(this, Request.Method.POST, ApiEndpoints.userOthersUrl, "user", hashmap)).execute();
    }

    /**
     * The gender dialog is built lazily once, and each of its two buttons gets its own listener
     * object bound to this activity.
     */
    private void showGenderDialog()
    {
        if (genderDialog == null)
        {
            genderDialog = new CommonDialog(this, R.style.CommonDialogTheme);
            genderDialog.setTitle("\u8BF7\u9009\u62E9\u6027\u522B");
            genderDialog.setNegativeButton("\u7537", new GenderMaleClickListener(this));
            genderDialog.setPositiveButton("\u5973", new GenderFemaleClickListener(this));
        }
        genderDialog.show();
    }

    private void showNameDialog()
    {
        if (nameDialog == null)
        {
            nameDialog = EditNameDialog.create(this);
            nameDialog.setListener(new EditNameListener(this));
        }
        nameDialog.show();
    }

    /**
     * Sends the user id plus only the non-empty values among nickname and gender, omitting an
     * empty value's key; for example ("", "f") sends uid and gender only. Both raw values also go
     * to the request object.
     */
    final void updateUserInfo(String nickname, String gender)
    {
        String url = ApiEndpoints.userUpdateAltUrl;
        HashMap hashmap = new HashMap();
        hashmap.put("uid", ((LoginManager.getInstance(this)).getUser()).id);
        if (!TextUtils.isEmpty(gender))
        {
            hashmap.put("gender", gender);
        }
        if (!TextUtils.isEmpty(nickname))
        {
            hashmap.put("nickname", nickname);
        }
        (new UserModifyRequest(this, Request.Method.POST, url, "data", hashmap, gender, nickname)).execute();
    }

    /**
     * Any earlier name-check request is cancelled first, so at most one is outstanding. The cancel
     * happens even when the new name is empty, in which case nothing is sent.
     */
    void updateNickname(String s)
    {
        if (request != null)
        {
            request.cancel();
            request = null;
        }
        if (TextUtils.isEmpty(s))
        {
            return;
        } else
        {
            HashMap hashmap = new HashMap();
            hashmap.put("nickname", s);
            hashmap.put("devID", DeviceUtil.getDeviceId());
            hashmap.put("sessionid", (LoginManager.getInstance(this)).getUser().sessionid);
            request = new EditInfoRequest(this, Request.Method.POST, ApiEndpoints.userNameCheckUrl, "data", hashmap);
            request.execute();
            return;
        }
    }

    @Override
    protected void onActivityResult(int i, int j, Intent intent)
    {
        super.onActivityResult(i, j, intent);
        // Only result code -1 (Activity.RESULT_OK) for request code 188 is handled, and the first
        // entry of selectedMedia is used.
        if (j == -1 && i == 188)
        {
            LocalMedia localmedia = selectedMedia.get(0);
            String s;
            // A cut image that is not compressed uses the cut path; any compressed image uses the
            // compress path, because the second condition reduces to isCompressed(); otherwise the
            // original path is used.
            if (localmedia.isCut() && !localmedia.isCompressed())
            {
                s = localmedia.getCutPath();
            } else
            if (localmedia.isCompressed() || localmedia.isCut() && localmedia.isCompressed())
            {
                s = localmedia.getCompressPath();
            } else
            {
                s = localmedia.getPath();
            }
            UpdataPhotoActivity.start(this, s);
        }
    }

    @Override
    protected void onCreate(Bundle bundle)
    {
        super.onCreate(bundle);
        setContentView(R.layout.act_edit_user_info);
        ButterKnife.bind(this);
        // The screen registers before the login check, so even the finish path is matched by the
        // unregister in onDestroy.
        EventBusHelper.register(this);
        LoginManager loginmanager = LoginManager.getInstance(this);
        if (loginmanager.isLoggedIn())
        {
            initUserInfo();
            return;
        } else
        {
            finish();
            return;
        }
    }

    @Override
    protected void onDestroy()
    {
        EventBusHelper.unregister(this);
        super.onDestroy();
    }

    /**
     * Each non-empty field of the event updates its row. The gender label comes from the cached
     * user's gender rather than the event's value. An image field re-fetches the user only when it
     * equals "Refresh".
     */
    public void onEvent(UserModifyEvent usermodifyevent)
    {
        if (!TextUtils.isEmpty(usermodifyevent.name))
        {
            tvUserName.setText(usermodifyevent.name);
        }
        if (!TextUtils.isEmpty(usermodifyevent.gender))
        {
            if (user.gender.equals("m"))
            {
                tvGender.setText("\u7537");
            } else
            {
                tvGender.setText("\u5973");
            }
        }
        if (!TextUtils.isEmpty(usermodifyevent.phone))
        {
            tvPhone.setText(usermodifyevent.phone);
        }
        if (!TextUtils.isEmpty(usermodifyevent.image) && "Refresh".equals(usermodifyevent.image))
        {
            refreshUserInfo();
        }
    }

    @OnClick({R.id.name_row, R.id.photo_row, R.id.gender_row, R.id.phone_row, R.id.back_btn})
    public void onViewClick(View view)
    {
        int id = view.getId();
        // The back button is handled before the switch, and unknown ids fall through with no
        // action.
        if (id == R.id.back_btn)
        {
            finish();
            return;
        }
        switch (id)
        {
        case R.id.gender_row:
            showGenderDialog();
            break;
        case R.id.name_row:
            showNameDialog();
            break;
        case R.id.phone_row:
            BindPhoneActivity.start(this, true);
            break;
        case R.id.photo_row:
            showImagePicker(1);
            break;
        default:
            break;
        }
    }

    /**
     * Holds the latest name-check request so that updateNickname can cancel it before sending
     * another.
     */
    private SimpleHttpRequest request;
    private CommonDialog genderDialog;
    private User user;

    @BindView(R.id.tv_gender)
    TextView tvGender;

    @BindView(R.id.iv_user_img)
    CircleImageView ivUserImg;

    @BindView(R.id.tv_phone)
    TextView tvPhone;

    @BindView(R.id.tv_user_name)
    TextView tvUserName;

}
