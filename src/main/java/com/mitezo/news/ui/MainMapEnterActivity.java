/*
 * A map screen that reads a type from its launch extras and fills its container with one of two
 * map fragments, giving each the full extras bundle. Builder collects a type and a position and
 * starts the screen with them as extras.
 */
package com.mitezo.news.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import com.mitezo.news.R;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;

import com.mitezo.news.data.model.Position;
import com.mitezo.news.ui.fragment.MultiPoiMapFragment;
import com.mitezo.news.ui.fragment.PoiMapFragment;

/**
 * 地图
 */
public class MainMapEnterActivity extends BaseActivity {

    /**
     * Stays 0 when the activity starts without extras or without key_type.
     */
    private int type=0;

    private void initFragment() {
        Bundle bundle=this.getIntent().getExtras();
        if(bundle!=null){
            type = bundle.getInt("key_type",0);
        }

        // Type 0, which is also the default, selects PoiMapFragment; any other value selects
        // MultiPoiMapFragment.
        boolean isUseMulFrag = (type == 0) ? true : false;
        FragmentManager fm = getSupportFragmentManager();
        FragmentTransaction ft = fm.beginTransaction();

        if (isUseMulFrag) {
            PoiMapFragment fragment = new PoiMapFragment();
            // The fragment gets the whole extras bundle, so the keys written by Builder.start
            // reach it. The bundle is null when the activity was started without extras.
            fragment.setArguments(bundle);
            ft.replace(R.id.container, fragment);

        } else {
            MultiPoiMapFragment fragment = new MultiPoiMapFragment();
            fragment.setArguments(bundle);
            ft.replace(R.id.container, fragment);
        }
        ft.commit();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(com.mitezo.news.R.layout.activity_map_enter);
        initFragment();
    }

    public static class Builder {
        private int type = 0;
        private Position position;
        private String data;
        private Context context;
        private String title;

        public Builder(Context context, int type) {
            this.context = context;
            this.type = type;
        }

        public Builder setPosition(Position poi) {
            this.position = poi;
            return this;
        }

        /**
         * Writes the type and position under the keys that initFragment and the map fragments
         * receive; the Position is stored as a Parcelable.
         */
        public void start() {
            Bundle bundle = new Bundle();
            bundle.putString("key_title", this.title);
            bundle.putInt("key_type", this.type);
            bundle.putParcelable("key_poi", this.position);
            bundle.putString("key_data", this.data);

            Intent intent = new Intent(this.context, MainMapEnterActivity.class);
            intent.putExtras(bundle);
            this.context.startActivity(intent);
        }
    }
}
