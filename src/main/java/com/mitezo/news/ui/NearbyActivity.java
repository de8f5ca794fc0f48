package com.mitezo.news.ui;

import android.os.Bundle;

import com.android.volley.Request;
import com.mitezo.news.R;
import com.mitezo.news.api.ApiEndpoints;
import com.mitezo.news.data.model.City;
import com.mitezo.news.manager.LocateManager;
import com.mitezo.news.ui.fragment.NearbyPeopleFragment;
import com.mitezo.news.ui.view.NearbyDialog;

import java.util.HashMap;
import java.util.Map;

/**
 * 附近的人：承载NearbyPeopleFragment，右上角按性别筛选或清除自己的位置
 */
public class NearbyActivity extends BaseActivity {

    NearbyPeopleFragment fragment;

    NearbyDialog nearbyPeopleDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_nearby);

        setTitleLeftIcon(R.drawable.navigation_back_arrow_black);
        setTitleMiddleText("附近的人");
        setTitleRightIcon(R.drawable.ic_action_more);
        setDividerHeight(R.dimen.one_dp);

        // The list is searched around the last located city; without one it searches around 0,0.
        City city = LocateManager.getInstance().getCity();
        double lon = city != null ? city.lng : 0;
        double lat = city != null ? city.lat : 0;
        fragment = NearbyPeopleFragment.newInstance(lon, lat);
        getSupportFragmentManager().beginTransaction()
                .replace(R.id.container, fragment)
                .commit();
    }

    /**
     * 右上角：女/男/全部筛选，或清除位置信息
     */
    @Override
    public void onRightClick() {
        if (nearbyPeopleDialog == null) {
            nearbyPeopleDialog = NearbyDialog.create(this);
            nearbyPeopleDialog.setListener(new NearbyClickListener(this, fragment));
        }
        nearbyPeopleDialog.show();
    }

    /**
     * 清除自己的位置信息，成功后关闭页面
     */
    void clearLocation() {
        Map<String, String> params = new HashMap<>();
        new NearbyClearRequest(this, Request.Method.POST, ApiEndpoints.userDistanceDelUrl, "", params).execute();
    }
}
