/*
 * Supplies focus slides to a GracePagerAdapter from a list of PoliticsFocusImage: the base class
 * gets the list through the constructor, and for each page instantiateItemView inflates the layout
 * before bindItemView fills in the title and a rounded image and sets what a tap on the image
 * opens.
 */
package com.mitezo.news.ui.politics.adpter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.mitezo.news.R;
import com.mitezo.news.data.model.politics.PoliticsFocusImage;
import com.mitezo.news.manager.glide.ImageLoader;
import com.mitezo.news.ui.CusWebViewActivity;
import com.mitezo.news.ui.politics.FileDetailActivity;
import com.lancewu.graceviewpager.GracePagerAdapter;

import java.util.List;

public class PoliticsFocusPagerAdapter extends GracePagerAdapter<PoliticsFocusImage> {
    private Context context;

    public PoliticsFocusPagerAdapter(Context context, List<PoliticsFocusImage> datas) {
        super(datas);
        this.context = context;
    }

    @NonNull
    @Override
    protected View instantiateItemView(@NonNull ViewGroup viewGroup, PoliticsFocusImage data, int position) {
        // attachToRoot is false because the pager adds the returned view itself.
        return LayoutInflater.from(context).inflate(R.layout.item_politics_focus, viewGroup, false);
    }

    @Override
    protected void bindItemView(@NonNull View view, PoliticsFocusImage data, int i, boolean b) {
        TextView textView = view.findViewById(R.id.tv_title);
        ImageView imageView = view.findViewById(R.id.iv_image);
        textView.setText(data.title);
        // Only an img ending in "gif" gets the true flag; a null img skips endsWith and is still
        // handed to the loader with false.
        if (data.img != null && data.img.endsWith("gif")) {
            ImageLoader.loadRoundedCorners(context, data.img, 4, imageView, true);
        } else {
            ImageLoader.loadRoundedCorners(context, data.img, 4, imageView, false);
        }
        // Set on every bind, so a reused page view acts on its current data; type 0 opens
        // FileDetailActivity by cid, any other type opens url in CusWebViewActivity titled with
        // title.
        imageView.setOnClickListener(v -> {
            if(data.type == 0){
                 FileDetailActivity.start(context, data.cid);
            } else {
                CusWebViewActivity.openPage(context, data.url, data.title);
            }
        });
    }
}
