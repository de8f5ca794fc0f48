/*
 * Posts the weather request for ServicesFragment and fills the home adapter's header from the
 * result. The owner's loading flag is cleared on both success and error, which lets loadWeather
 * start again.
 */
package com.mitezo.news.ui.fragment;

import com.mitezo.news.R;
import com.mitezo.news.api.ResultCode;
import com.mitezo.news.data.model.util.WeatherContent;
import com.mitezo.news.manager.RequestSigner;
import com.mitezo.news.network.volley.HttpGsonRequest;
import com.mitezo.news.network.volley.HttpResult;
import com.mitezo.news.util.Logger;

import java.util.Map;

/**
 * Weather request for ServicesFragment. On success it always moves on to loading the home list, so
 * the two loads run one after the other.
 */
class HomeWeatherRequest extends HttpGsonRequest<WeatherContent> {

    /**
     * 发起当前请求的ServicesFragment
     */
    final ServicesFragment owner;

    /**
     * 请求参数
     */
    final Map requestParams;

    HomeWeatherRequest(
            ServicesFragment owner,
            int method,
            String url,
            String nodeName,
            Map params) {
        super(method, url, nodeName);
        this.owner = owner;
        this.requestParams = params;
    }

    @Override
    public Map<String, String> getHeaders() {
        // The signed map from RequestSigner becomes the header set, while getParams still sends
        // the unsigned map as the body.
        Map<String, String> signedParams = RequestSigner.getSignedParams(requestParams);
        Logger.logError(signedParams.toString());
        return signedParams;
    }

    @Override
    protected Map<String, String> getParams() {
        return requestParams;
    }

    @Override
    protected void onErrorResponse(Exception e) {
        // A failed request shows the owner's error page and a toast, and the home list is not
        // loaded.
        owner.loading = false;
        owner.showError();
        owner.showToast(R.string.illegal_arguments);
    }

    @Override
    protected void onResponse(HttpResult<WeatherContent> result) {
        owner.loading = false;
        // A non-success code ends the callback with nothing hidden, shown or loaded.
        ResultCode code = ResultCode.fromCode(owner.activity, result.code);
        if (code == ResultCode.SUCCESS) {
            // A success with no data still goes on to load the list, but leaves the loading view,
            // the header image and the weather as they were.
            if (result.data != null) {
                owner.hideLoading();
                owner.homeAdapter.setImageUrl(result.data.image);
                if (result.data.city != null) {
                    owner.homeAdapter.setWeather(result.data.city);
                }
            }

            owner.loadList();
        }
    }


}
