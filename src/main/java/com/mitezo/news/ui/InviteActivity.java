/*
 * Invitation screen: loads the user's invite info, shows their own invitation code, decides which
 * code inputs to show, and posts entered codes back to the server. onCreate binds the views, wires
 * the close, rules and keyboard actions, and starts the info request. InviteInfoRequest and
 * InviteSubmitRequest carry the responses back, with showInviteInfo as the display step.
 * inviteBean stays null until the info arrives.
 */
package com.mitezo.news.ui;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.android.volley.Request;
import com.mitezo.news.R;
import com.mitezo.news.api.ApiEndpoints;
import com.mitezo.news.data.model.personal.InviteBean;
import com.mitezo.news.manager.LoginManager;
import com.mitezo.news.ui.view.ShareDialog;
import com.mitezo.news.ui.widget.PopupMenu;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class InviteActivity extends BaseActivity {

    LinearLayout containerLayout;
    EditText inviteCodeInput;
    EditText companyCodeInput;
    TextView submitButton;
    TextView invitationCodeText;
    ImageView closeButton;
    TextView rulesButton;
    PopupMenu companyAdapter;
    View companyInfoView;
    TextView companyNameText;
    ArrayList<InviteBean.CompanyItem> companyItems;
    InviteBean inviteBean;
    ShareDialog shareDialog;
    /**
     * Set from the invite field when Done or Enter is pressed; if empty or null it is left out of
     * the submit.
     */
    String invitationCode;
    String companyInvitationCode;

    private void setupViews() {
        setTitleMiddleText("邀请有奖");
        setTitleLeftIcon(R.drawable.ic_back);
        setDividerHeight(R.color.pages_divider_color);
        submitButton.setOnClickListener(new InviteSubmitClickListener(this));
    }

    /**
     * Disables the button and shows a loading message before posting, so a second tap cannot send
     * another request while this one runs.
     */
    final void submitInvite() {
        submitButton.setEnabled(false);
        showLoading("正在提交", false);
        Map<String, String> params = new HashMap<>();
        // Only non-empty codes are sent; with both empty the request posts an empty map.
        if (!TextUtils.isEmpty(invitationCode)) {
            params.put("invitation_code", invitationCode);
        }
        if (!TextUtils.isEmpty(companyInvitationCode)) {
            params.put("company_invitation_code", companyInvitationCode);
        }
        new InviteSubmitRequest(this, Request.Method.POST, ApiEndpoints.userUpdateInvitationUrl, "", params).execute();
    }

    /**
     * 加载邀请信息
     */
    private void loadInviteInfo() {
        Map<String, String> params = new HashMap<>();
        // getUser() is dereferenced directly, so this needs a logged-in user or it throws
        // NullPointerException.
        params.put("sessionid", LoginManager.getInstance(this).getUser().sessionid);
        new InviteInfoRequest(this, Request.Method.POST, ApiEndpoints.userInviteUrl, "data", params).execute();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_invite);

        containerLayout = findViewById(R.id.container_layout);
        inviteCodeInput = findViewById(R.id.invite_code_input);
        submitButton = findViewById(R.id.submit_button);
        invitationCodeText = findViewById(R.id.invitation_code_text);
        rulesButton = findViewById(R.id.rules_button);
        companyCodeInput = findViewById(R.id.company_code_input);
        closeButton = findViewById(R.id.close_button);
        companyInfoView = findViewById(R.id.company_info_view);
        companyNameText = findViewById(R.id.company_name_text);

        closeButton.setOnClickListener(v -> finish());

        rulesButton.setOnClickListener(v -> {
            // Before the info request returns, or when it has no regulation URL, a tap does
            // nothing.
            if (inviteBean != null && !TextUtils.isEmpty(inviteBean.regulation_url)) {
                CusWebViewActivity.openPage(this, inviteBean.regulation_url, null);
            }
        });

        inviteCodeInput.setOnEditorActionListener((v, actionId, event) -> {

            if (actionId == EditorInfo.IME_ACTION_DONE || (event != null && event.getKeyCode() == KeyEvent.KEYCODE_ENTER)) {
                // Done or Enter takes the typed code and re-enables the submit button; the submit
                // button reads both fields itself.
                invitationCode = v.getText().toString().trim();
                submitButton.setEnabled(true);
                return true;
            }
            return false;
        });
        // setupViews must run after the views are bound, because it sets a listener on
        // submitButton.
        setupViews();
        showContentState();
        loadInviteInfo();
    }

    /**
     * Picks the layout from the codes the account already has. With both codes the input area and
     * submit button are hidden. With only company_invitation_code the company info is hidden, and
     * with only pid_invitation_code the invite input is hidden. With neither, everything shows.
     */
    void showInviteInfo(InviteBean result) {
        this.inviteBean = result;
        invitationCodeText.setText(result.invitation_code);
        if (!TextUtils.isEmpty(inviteBean.company_invitation_code) && !TextUtils.isEmpty(inviteBean.pid_invitation_code)) {
            containerLayout.setVisibility(View.GONE);
            submitButton.setVisibility(View.GONE);
        } else if (!TextUtils.isEmpty(inviteBean.company_invitation_code)) {
            companyInfoView.setVisibility(View.GONE);
            containerLayout.setVisibility(View.VISIBLE);
        } else if (!TextUtils.isEmpty(inviteBean.pid_invitation_code)) {
            inviteCodeInput.setVisibility(View.GONE);
            containerLayout.setVisibility(View.VISIBLE);
        } else {
            containerLayout.setVisibility(View.VISIBLE);
        }
    }

}
