/*
 * Fills the rows of a paged shop list, reusing each row's view holder through the view tag. Every
 * field of a shop item is bound on each call, because a recycled row still shows the last item's
 * texts and visibilities. Optional parts (tag, description, merchant) are hidden when their text
 * is empty, and one info line joins the channel name and the distance. The avatar is loaded as a
 * circle and the main picture as a plain image.
 */
package com.mitezo.news.ui.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.mitezo.news.R;
import com.mitezo.news.data.model.CityLifeShop;
import com.mitezo.news.manager.glide.ImageLoader;

public class ShopAdapter extends LoadMoreAdapter<CityLifeShop> {
    LayoutInflater inflater;
    public ShopAdapter(Context context) {
        super(context);
        inflater = LayoutInflater.from(context);
    }

    @Override
    protected View getItemView(int position, View convertView, ViewGroup parent) {
        ShopViewHolder holder;
        // A recycled view without a tag has no holder to reuse, so it is treated like a missing
        // view and a new row is inflated.
        if(convertView == null || convertView.getTag() == null){
            convertView = inflater.inflate(R.layout.view_shop_item, parent, false);
            holder = new ShopViewHolder(convertView);
            convertView.setTag(holder);
        }else{
            holder = (ShopViewHolder) convertView.getTag();
        }

        CityLifeShop item = items.get(position);
        holder.nicknameText.setText(item.nickname);
        // Visibility is set on both branches so that a reused row never keeps the tag from an
        // earlier item.
        if(!TextUtils.isEmpty(item.tag)){
            holder.tagText.setVisibility(View.VISIBLE);
            holder.tagText.setText(item.tag);
        }else{
            holder.tagText.setVisibility(View.GONE);
        }
        // Appending an empty string turns the value into a String, so setText gets text whatever
        // type love has.
        holder.loveText.setText(item.love + "");
        holder.titleText.setText(item.title);
        if(item.desc == null || item.desc.equals("")){
            holder.descText.setVisibility(View.GONE);
        }else {
            holder.descText.setVisibility(View.VISIBLE);
            holder.descText.setText(item.desc);
        }

        if(TextUtils.isEmpty(item.merchant_title)){
            holder.merchantLayout.setVisibility(View.GONE);
        }else{
            holder.merchantLayout.setVisibility(View.VISIBLE);
            holder.merchantText.setText(item.merchant_title);
        }

        holder.distanceLayout.setVisibility(View.VISIBLE);
        // Both parts present gives, for example, "Food" and "1.2km" shown as "Food  1.2km" with
        // two spaces; if only one part is empty, the other is shown alone, and if the channel is
        // empty the distance is shown even when it is empty too.
        if(!TextUtils.isEmpty(item.chan_name) && !TextUtils.isEmpty(item.distance)){
            holder.infoText.setText(item.chan_name + "  " + item.distance);
        }else if(TextUtils.isEmpty(item.chan_name)){
            holder.infoText.setText(item.distance);
        }else if(TextUtils.isEmpty(item.distance)){
            holder.infoText.setText(item.chan_name);
        }else{
            holder.distanceLayout.setVisibility(View.GONE);
        }

        // The image loader puts each picture into its view, so a reused row gets this item's
        // pictures.
        ImageLoader.loadCircle(context, item.name_image, holder.nameImage);
        ImageLoader.loadImage(context, item.image, holder.image);

        return convertView;
    }

    class ShopViewHolder {
        TextView titleText;
        TextView merchantText;
        TextView infoText;
        TextView descText;
        TextView loveText;
        TextView tagText;
        TextView nicknameText;
        ImageView nameImage;
        ImageView image;

        View merchantLayout;
        View distanceLayout;

        public ShopViewHolder(View view) {
            titleText = (TextView) view.findViewById(R.id.shop_title_text);
            merchantText = (TextView) view.findViewById(R.id.merchant_text);
            infoText = (TextView) view.findViewById(R.id.address_text);
            descText = (TextView) view.findViewById(R.id.desc_text);
            loveText = (TextView) view.findViewById(R.id.love_text);
            tagText = (TextView) view.findViewById(R.id.shop_tag_text);
            nicknameText = (TextView) view.findViewById(R.id.nickname_text);
            nameImage = (ImageView) view.findViewById(R.id.name_img);
            image = (ImageView) view.findViewById(R.id.shop_image);

            merchantLayout = view.findViewById(R.id.merchant_layout);
            distanceLayout = view.findViewById(R.id.distence_layout);
        }
    }
}
