/*
 * Fetches a user profile for PersonalHomePageActivity and routes the result. A user with tips
 * equal to 2 is sent to SubHomeActivity and this activity finishes. Any other user is either built
 * into the page or only reapplied to the existing views. A failed code, missing data or network
 * error shows the error state and a no-network toast.
 */
package com.mitezo.news.ui;

import com.mitezo.news.R;
import com.mitezo.news.api.ResultCode;
import com.mitezo.news.manager.RequestSigner;
import com.mitezo.news.util.Logger;
import com.mitezo.news.data.model.personal.User;
import com.mitezo.news.network.volley.HttpGsonRequest;
import com.mitezo.news.network.volley.HttpResult;

import java.util.Map;

class PersonalHomeRequest extends HttpGsonRequest<User> {

    final PersonalHomePageActivity activity;
    /**
     * Raw Map type; getParams returns it as Map<String, String> unchecked, so a non-string entry
     * fails only when it is read.
     */
    final Map params;

    PersonalHomeRequest(PersonalHomePageActivity activity, int method, String url, String nodeName, Map params) {
        super(method, url, nodeName);
        this.activity = activity;
        this.params = params;
    }

    @Override
    protected void onResponse(HttpResult<User> response) {

        if (ResultCode.fromCode(activity, response.code) == ResultCode.SUCCESS && response.data != null) {

            if (response.data.tips == 2){
                // An id of 0 falls back to userid, so the id string passed on is "0" only when
                // both are 0.
                if (response.data.id == 0)
                    response.data.id = response.data.userid;
                SubHomeActivity.start(activity,response.data,response.data.id+"",activity.userType);
                activity.finish();
            }else {
                activity.showLoadingState();
                // The first response (resumed2 set) builds the page from the fetched user and
                // clears the flag, so a later reload only refreshes the header.
                if (activity.resumed2){
                    activity.user = response.data;
                    if (activity.user.id == 0)
                        activity.user.id = activity.user.userid;
                    activity.showUserInfo();
                    activity.resumed2 = false;
                }else
                    activity.applyUserInfo(response.data);//对界面进行加载
            }
        } else {
            activity.showErrorState();
            activity.showToastRes(R.string.tips_no_network);
        }
    }

    @Override
    protected void onErrorResponse(Exception error) {
        activity.showErrorState();
        activity.showToastRes(R.string.tips_no_network);
    }

    @Override
    public Map<String, String> getHeaders() {
        // Signed with buildSignedParams and the flag false; the full header map is logged through
        // Logger.logError.
        Map<String, String> result = RequestSigner.buildSignedParams(params,false);
        Logger.logError(result.toString());
        return result;
    }
 
    @Override
    protected Map<String, String> getParams() {
        return params;
    }
}
