/*
 * Fills the rows of a paged list of strategy entries, reusing each row's view holder through the
 * view tag. Each call binds the title, price, tag, picture and one line that joins address and
 * distance, so a reused row shows only the current item's values. getItem returns the same item as
 * the parent class.
 */
package com.mitezo.news.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.mitezo.news.R;
import com.mitezo.news.data.model.StrategyContent;
import com.mitezo.news.manager.glide.ImageLoader;

public class StrategyAdapter extends LoadMoreAdapter<StrategyContent> {
    LayoutInflater inflater;

    public StrategyAdapter(Context context) {
        super(context);
        inflater = LayoutInflater.from(context);
    }

    @Override
    protected View getItemView(int position, View convertView, ViewGroup parent) {
        StrategyViewHolder holder;
        // A recycled view without a tag holds no holder to reuse, so a new row is inflated for it.
        if(convertView == null || convertView.getTag() == null){
            convertView = inflater.inflate(R.layout.view_strategy_item, parent, false);
            holder = new StrategyViewHolder(convertView);
            convertView.setTag(holder);
        }else{
            holder = (StrategyViewHolder) convertView.getTag();
        }

        StrategyContent item = items.get(position);
        holder.titleText.setText(item.getTitle());
        // The address and distance are always joined with a middle dot, for example "Main St" and
        // "2km" give "Main St · 2km", even when one of them is empty.
        holder.addressText.setText(item.getAddress() + " · " + item.getDistance());
        holder.priceText.setText(item.getPrice());
        holder.tagText.setText(item.getTag());

        ImageLoader.loadImage(context, item.getImage(), holder.imageView);

        return convertView;
    }

    class StrategyViewHolder {
        TextView titleText;
        TextView priceText;
        TextView addressText;
        TextView tagText;
        ImageView imageView;

        public StrategyViewHolder(View view) {
            titleText = (TextView) view.findViewById(R.id.strategy_title_text);
            priceText = (TextView) view.findViewById(R.id.price_text);
            addressText = (TextView) view.findViewById(R.id.address_text);
            tagText = (TextView) view.findViewById(R.id.tag_text);
            imageView = (ImageView) view.findViewById(R.id.portrait);
        }
    }

    @Override
    public StrategyContent getItem(int i) {
        return super.getItem(i);
    }
}
