/*
 * Builds one list row per ZhiboDetail.Host on top of the load-more list base. Each row is inflated
 * once, and its child views are cached in a HostViewHolder kept as the view's tag. Every bind then
 * resets the divider, avatar, quote icon and nickname spacing, time, like count, text and images.
 * Image posts route taps through per-host image listeners. Video posts (types 1) show a single
 * cover and hand their url to the hosting ZhiboActivity.
 */
package com.mitezo.news.ui.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.mitezo.news.data.model.detail.ZhiboDetail;
import com.mitezo.news.manager.glide.ImageLoader;
import com.mitezo.news.ui.view.ZhiboContentImagesView;
import com.mitezo.news.util.CryptoUtils;
import com.mitezo.news.util.DensityUtil;
import com.mitezo.news.R;

import java.util.ArrayList;
import java.util.List;

public class HostAdapter extends LoadMoreAdapter<ZhiboDetail.Host> {

    private boolean dirty = false;
    /**
     * Pixel sizes for the nickname's right padding and margin, converted from dp once per adapter;
     * the quote branch in getItemView picks one pair of them.
     */
    private int quoteTextPadding = DensityUtil.dpToPx(16.0F);
    private int quoteMarginLarge = DensityUtil.dpToPx(50.0F);
    private int quoteMarginSmall = DensityUtil.dpToPx(10.0F);
    private int quoteMarginMedium = DensityUtil.dpToPx(44.0F);

    public HostAdapter(Context context) {
        super(context);
    }

    @Override
    public View getItemView(int position, View convertView, ViewGroup parent) {
        HostViewHolder holder = null;
        // A recycled row is reused only when its tag is a HostViewHolder, which instanceof also
        // proves non-null; any other view is replaced by a fresh inflate.
        if (convertView != null && convertView.getTag() instanceof HostViewHolder
                && convertView.getTag() != null) {
            holder = (HostViewHolder) convertView.getTag();
        }
        else {
            convertView = LayoutInflater.from(context).inflate(R.layout.vw_share_post_item,parent,false);
            holder = new HostViewHolder(convertView);
            convertView.setTag(holder);
        }

        ZhiboDetail.Host host = getItem(position);
        // The first row hides its divider with INVISIBLE rather than GONE, so it keeps the same
        // height as the other rows.
        if(position == 0){
            holder.divider.setVisibility(View.INVISIBLE);
        }else {
            holder.divider.setVisibility(View.VISIBLE);
        }

        // The avatar is set on every bind, falling back to the default drawable, so a recycled row
        // never keeps the previous host's picture.
        if(host.user != null && !TextUtils.isEmpty(host.user.image)){
            ImageLoader.loadCircleSized(context,host.user.image,holder.avatar,R.drawable.default_avatar);
        } else {
            holder.avatar.setImageResource(R.drawable.default_avatar);
        }

        // A new params object on each bind keeps margins from a recycled row from carrying over;
        // being freshly built, it holds no RelativeLayout rules.
        RelativeLayout.LayoutParams nicknameLayoutParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        // quote 0 shows the first icon, with 10 dp padding and a 44 dp margin. Any other value
        // shows the second icon, with 16 dp padding and a 50 dp margin.
        if(host.quote == 0){
            holder.quoteIcon.setVisibility(View.VISIBLE);
            holder.quoteIconOther.setVisibility(View.INVISIBLE);
            holder.nickname.setPadding(0,0,quoteMarginSmall,0);
            nicknameLayoutParams.setMargins(0,0,quoteMarginMedium,0);
            holder.nickname.setLayoutParams(nicknameLayoutParams);
        }
        else {
            holder.quoteIcon.setVisibility(View.INVISIBLE);
            holder.quoteIconOther.setVisibility(View.VISIBLE);
            holder.nickname.setPadding(0,0,quoteTextPadding,0);
            nicknameLayoutParams.setMargins(0,0,quoteMarginLarge,0);
            holder.nickname.setLayoutParams(nicknameLayoutParams);
        }

        holder.timeText.setText(CryptoUtils.formatTime(host.time));
        holder.likeCount.setText(String.valueOf(host.like));
        if(host.user != null && !TextUtils.isEmpty(host.user.nickname)){
            holder.nickname.setText(host.user.nickname);
        }

        holder.content.setText(host.content);

        // types == 1 is a video post: show its cover as a single image
        if(host.types != 1){
            // For image rows, a missing or empty list hides the image view. Otherwise, taps on
            // single items and taps on the whole view get separate listeners bound to this host.
            if(host.imgs != null && host.imgs.size() > 0){
                holder.images.setVisibility(View.VISIBLE);
                holder.images.setImages(host.imgs);
                holder.images.updateLayout();
                holder.images.setOnItemClickListener(new HostImageClickListener(this,host));
                holder.images.setOnClickListener(new HostFirstImageClickListener(this,host));
            } else {
                holder.images.setVisibility(View.GONE);
            }
        }
        else {
            holder.images.setVisibility(View.VISIBLE);
            // The host's imgs list is replaced with a one-entry list holding the cover, or a
            // placeholder entry when there is no cover, so the images view always lays out exactly
            // one item.
            host.imgs = new ArrayList<>();
            if(host.video_image != null){
                host.imgs.add(host.video_image);
            }else{
                host.imgs.add("");
            }
            holder.images.setImages(host.imgs);
            holder.images.setVideo(true);
            holder.images.updateLayout();
            // Video rows send taps to HostLinkClickListener, which plays the host's url, instead
            // of to the image listeners.
            holder.images.setOnClickListener(new HostLinkClickListener(this,host));
        }

        return convertView;
    }

    @Override
    protected List<ZhiboDetail.Host> createItems() {
        return new ArrayList<>();
    }

    /**
     * Caches the row's child views, so findViewById runs only when a row is first inflated.
     */
    class HostViewHolder{
        View rootView;
        View divider;
        ImageView avatar;
        TextView likeCount;
        TextView nickname;
        TextView timeText;
        ImageView quoteIcon;
        ImageView quoteIconOther;
        LinearLayout contentLayout;
        TextView content;
        ZhiboContentImagesView images;

        public HostViewHolder(View view){
            this.rootView = view;
            divider = view.findViewById(R.id.divider);
            avatar = view.findViewById(R.id.icon);
            likeCount = view.findViewById(R.id.text_like_count);
            nickname = view.findViewById(R.id.title);
            timeText = view.findViewById(R.id.time);
            quoteIcon = view.findViewById(R.id.icon_quote);
            quoteIconOther = view.findViewById(R.id.icon_quote_other);
            contentLayout = view.findViewById(R.id.layout_content);
            content = view.findViewById(R.id.text_content);
            images = view.findViewById(R.id.layout_images);
        }
    }
}
