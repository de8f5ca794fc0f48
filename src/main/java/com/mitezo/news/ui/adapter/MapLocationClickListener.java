/*
 * Opens the map screen on the location attached to a post. It builds a Position from the post's
 * latitude, longitude and address and starts the map activity through its builder.
 */
package com.mitezo.news.ui.adapter;

import android.text.TextUtils;
import android.view.View;

import com.mitezo.news.data.model.Position;
import com.mitezo.news.data.model.group.PostDetail;
import com.mitezo.news.ui.MainMapEnterActivity;

class MapLocationClickListener implements View.OnClickListener {
    final PostListAdapter host;

    final PostDetail post;

    MapLocationClickListener(PostListAdapter host,PostDetail post) {
        this.host = host;
        this.post = post;
    }

    @Override
    public void onClick(View v) {
        // Posts with an empty or null latitude or longitude are ignored, so a tap on them does
        // nothing.
        if (TextUtils.isEmpty(post.lat)|| TextUtils.isEmpty(post.lon)){
            return;
        }
        Position position=new Position();
        // Double.valueOf throws NumberFormatException if either string is not a number.
        position.setLat(Double.valueOf(post.lat));
        position.setLon(Double.valueOf(post.lon));
        // Both the name and the address shown on the map come from post.address.
        position.setName(post.address);
        position.setAddress(post.address);
        MainMapEnterActivity.Builder builder=new MainMapEnterActivity.Builder(host.context,0);
        builder.setPosition(position);
        builder.start();
    }
}
