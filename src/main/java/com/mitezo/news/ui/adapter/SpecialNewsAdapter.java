/*
 * RecyclerView adapter for the news list of a special page, followed by one footer row. Every
 * non-footer row is built as an image row when its thumb field is non-empty and as a text row
 * otherwise. Both row kinds show a title and either up to two colored tags or the show_txt text.
 * The footer row shows a loading or end-of-list message chosen by footerState. Row clicks go
 * through the ImageNewsClickListener and TextNewsClickListener objects that each holder installs,
 * and these report the row position to the OnItemClickListener set on this adapter.
 */
package com.mitezo.news.ui.adapter;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.mitezo.news.R;
import com.mitezo.news.data.model.detail.SpecialDetail;
import com.mitezo.news.manager.glide.ImageLoader;

import java.util.ArrayList;
import java.util.List;

public class SpecialNewsAdapter extends RecyclerView.Adapter {
    /**
     * Null until setNewsList is first called; after that it is a list this adapter owns and
     * refills in place.
     */
    private List<SpecialDetail.News> newsList;
    private Context context;
    private LayoutInflater inflater;
    /**
     * Read only when the footer row is bound; 1 shows the loading text and 2 the end-of-list text.
     */
    private int footerState = 1;    // 1-->loading 2-->none
    /**
     * Package-visible so that the row click listeners can read it when a click happens.
     */
    OnItemClickListener itemClickListener;

    public SpecialNewsAdapter(Context context) {
        this.newsList = null;
        this.context = context;
        this.inflater = LayoutInflater.from(context);
    }

    @Override
    public int getItemCount() {
        // An empty or null list gives zero rows, so no footer appears on its own.
        if (newsList == null || newsList.isEmpty()) {
            return 0;
        }
        // One extra row for the footer: 3 news items give 4 rows.
        return newsList.size() + 1;
    }

    @Override
    public int getItemViewType(int position) {
        // The last position is always the footer. With 3 items, position 3 gives type 2 and
        // positions 0 to 2 fall through to the thumb check.
        if (position + 1 == getItemCount()) {
            return 2;
        }
        String thumb = newsList.get(position).thumb;
        // A non-empty thumb selects the image row (type 3); a null or empty thumb selects the text
        // row (type 4).
        if (!TextUtils.isEmpty(thumb)) {
            return 3;
        }
        return 4;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Holder types match the view types from onCreateViewHolder, so news rows index newsList
        // by the same position; the footer position never reaches newsList.get.
        if (holder instanceof ImageNewsViewHolder) {
            bindImageNews((ImageNewsViewHolder) holder, newsList.get(position));
        } else if (holder instanceof TextNewsViewHolder) {
            bindTextNews((TextNewsViewHolder) holder, newsList.get(position));
        } else if (holder instanceof FooterViewHolder) {
            // State 2 hides footerView and sets the end-of-list text. Any state other than 1 or 2
            // leaves the footer as it was last bound.
            switch (footerState) {
                case 1://正在加载
                    ((FooterViewHolder) holder).footerText.setText("正在加载更多数据");
                    break;
                case 2://没有更多了..
                    ((FooterViewHolder) holder).footerView.setVisibility(View.GONE);
                    ((FooterViewHolder) holder).footerText.setText("没有更多数据了");
                    break;
            }
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The view type numbers here must stay in step with getItemViewType.
        if (viewType == 3) {
            View view = inflater.inflate(R.layout.item_image_news, parent, false);
            return new ImageNewsViewHolder(view);
        }
        if (viewType == 4) {
            View view = inflater.inflate(R.layout.item_text_news, parent, false);
            return new TextNewsViewHolder(view);
        }
        if (viewType == 2) {
            View view = inflater.inflate(R.layout.list_footer_view, parent, false);
            return new FooterViewHolder(view);
        }
        // Any other view type gets no holder.
        return null;
    }

    /**
     * Image row holder. It installs its own click listener once, when it is created, so a recycled
     * holder keeps that listener.
     */
    public class ImageNewsViewHolder extends RecyclerView.ViewHolder{
        TextView firstTagView;
        TextView secondTagView;
        TextView titleView;
        TextView extraView;
        TextView showTxtView;
        ImageView thumbView;
        ImageView videoIconView;
        public ImageNewsViewHolder(View itemView) {
            super(itemView);
            firstTagView= (TextView) itemView.findViewById(R.id.firstTagView);
            secondTagView= (TextView) itemView.findViewById(R.id.secondTagView);
            titleView = (TextView) itemView.findViewById(R.id.titleView);
            extraView = (TextView) itemView.findViewById(R.id.extraView);
            showTxtView= (TextView) itemView.findViewById(R.id.showTxtView);
            thumbView = (ImageView) itemView.findViewById(R.id.thumbView);
            videoIconView = (ImageView) itemView.findViewById(R.id.videoIcon);
            itemView.setOnClickListener(new ImageNewsClickListener(this, SpecialNewsAdapter.this));
        }
    }


    /**
     * Text row holder with an extra description view. Like the image holder, it installs its click
     * listener when it is created.
     */
    public class TextNewsViewHolder extends RecyclerView.ViewHolder {
        TextView firstTagView;
        TextView secondTagView;
        TextView titleView;
        TextView extraView;
        TextView showTxtView;
        TextView descView;
        public TextNewsViewHolder(View itemView) {
            super(itemView);
            firstTagView= (TextView) itemView.findViewById(R.id.firstTagView);
            secondTagView= (TextView) itemView.findViewById(R.id.secondTagView);
            titleView = (TextView) itemView.findViewById(R.id.titleView);
            extraView = (TextView) itemView.findViewById(R.id.extraView);
            showTxtView= (TextView) itemView.findViewById(R.id.showTxtView);
            descView= (TextView) itemView.findViewById(R.id.descView);
            itemView.setOnClickListener(new TextNewsClickListener(this, SpecialNewsAdapter.this));
        }
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.itemClickListener = listener;
    }

    /**
     * Copies the given items into the adapter's own list and refreshes every row.
     */
    public void setNewsList(List<SpecialDetail.News> newsList) {
        // Passing the list this adapter already holds, for example the one returned by
        // getNewsList, returns early with no refresh.
        if (this.newsList == newsList) {
            return;
        }
        // The internal list is created even when the argument is null, so a null argument turns a
        // never-filled adapter into an empty one that still has 0 rows.
        if (this.newsList == null) {
            this.newsList = new ArrayList<>();
        }
        // A null argument keeps the current items and sends no change notice.
        if (newsList == null) {
            return;
        }
        if (this.newsList.size() > 0) {
            this.newsList.clear();
        }
        // Elements are copied, so later changes to the caller's list are not seen until
        // setNewsList is called again.
        this.newsList.addAll(newsList);
        notifyDataSetChanged();
    }

    /**
     * Returns the adapter's internal list, or null before the first setNewsList call.
     */
    public List<SpecialDetail.News> getNewsList() {
        return newsList;
    }

    /**
     * Fills an image row: the title, the thumbnail loaded from getImage(), the video icon, then
     * the tags or the show_txt text.
     */
    private void bindImageNews(ImageNewsViewHolder holder, SpecialDetail.News news) {
        holder.titleView.setText(news.getTitle());

        if (news.getImage() != null && !news.getImage().isEmpty()) {
            // A null or empty image URL is passed to the loader as an empty string.
            ImageLoader.loadImage(context, news.getImage(), holder.thumbView);
        } else {
            ImageLoader.loadImage(context, "", holder.thumbView);
        }

        // 类型为4时显示视频图标
        if (news.getType() == 4) {
            // The video icon is shown only when the news type is 4; any other type hides it, which
            // clears leftover state on recycled rows.
            holder.videoIconView.setVisibility(View.VISIBLE);
        } else {
            holder.videoIconView.setVisibility(View.GONE);
        }

        // With at least one tag, both tag views are shown and show_txt is hidden; without tags,
        // both tag views are hidden and show_txt is shown instead.
        if (news.getTags()!=null&&news.getTags().size()>0){
            holder.firstTagView.setVisibility(View.VISIBLE);
            holder.secondTagView.setVisibility(View.VISIBLE);
            holder.showTxtView.setVisibility(View.GONE);
            // With two or more tags, tag 0 fills the first view and tag 1 fills the second; any
            // further tags are ignored, and a null tag hides its view.
            if (news.getTags().size()>1){
                if (news.getTags().get(0)==null){
                    holder.firstTagView.setVisibility(View.GONE);
                }else {
                    ((GradientDrawable)holder.secondTagView.getBackground().mutate()).setStroke(1, Color.parseColor(news.getTags().get(0).getBorder_color()));
                    holder.firstTagView.setText(news.getTags().get(0).name);
                    holder.firstTagView.setTextColor(Color.parseColor(news.getTags().get(0).getFont_color()));
                }
                if (news.getTags().get(1)==null){
                    holder.secondTagView.setVisibility(View.GONE);
                }else {
                    ((GradientDrawable)holder.secondTagView.getBackground().mutate()).setStroke(1, Color.parseColor(news.getTags().get(1).getBorder_color()));
                    holder.secondTagView.setText(news.getTags().get(1).name);
                    holder.secondTagView.setTextColor(Color.parseColor(news.getTags().get(1).getFont_color()));
                }
            }else {
                // A single tag goes into the second view and the first view is hidden: tags [A]
                // show A in the second slot.
                holder.firstTagView.setVisibility(View.GONE);
                if (news.getTags().get(0)==null){
                    holder.secondTagView.setVisibility(View.GONE);
                }else {
                    ((GradientDrawable)holder.secondTagView.getBackground().mutate()).setStroke(1, Color.parseColor(news.getTags().get(0).getBorder_color()));
                    holder.secondTagView.setText(news.getTags().get(0).name);
                    holder.secondTagView.setTextColor(Color.parseColor(news.getTags().get(0).getFont_color()));
                }
            }

        }else {
            holder.firstTagView.setVisibility(View.GONE);
            holder.secondTagView.setVisibility(View.GONE);
            holder.showTxtView.setVisibility(View.VISIBLE);
            holder.showTxtView.setText(news.show_txt);
        }
    }

    /**
     * Fills a text row with the same tag rules as the image row, plus the description text.
     */
    private void bindTextNews(TextNewsViewHolder holder, SpecialDetail.News news) {
        holder.titleView.setText(news.getTitle());
        holder.descView.setText(news.getDesc());
        // The tag rules match those in bindImageNews: two or more tags fill both views, one tag
        // fills the second view only, and no tags show show_txt.
        if (news.getTags()!=null&&news.getTags().size()!=0){
            holder.firstTagView.setVisibility(View.VISIBLE);
            holder.secondTagView.setVisibility(View.VISIBLE);
            holder.showTxtView.setVisibility(View.GONE);
            if (news.getTags().size()>1){
                if (news.getTags().get(0)==null){
                    holder.firstTagView.setVisibility(View.GONE);
                }else {
                    ((GradientDrawable)holder.secondTagView.getBackground().mutate()).setStroke(1, Color.parseColor(news.getTags().get(0).getBorder_color()));
                    holder.firstTagView.setText(news.getTags().get(0).name);
                    holder.firstTagView.setTextColor(Color.parseColor(news.getTags().get(0).getFont_color()));
                }
                if (news.getTags().get(1)==null){
                    holder.secondTagView.setVisibility(View.GONE);
                }else {
                    ((GradientDrawable)holder.secondTagView.getBackground().mutate()).setStroke(1, Color.parseColor(news.getTags().get(1).getBorder_color()));
                    holder.secondTagView.setText(news.getTags().get(1).name);
                    holder.secondTagView.setTextColor(Color.parseColor(news.getTags().get(1).getFont_color()));
                }
            }else {
                // A single tag is shown in the second view, and the first view stays hidden.
                holder.firstTagView.setVisibility(View.GONE);
                if (news.getTags().get(0)==null){
                    holder.secondTagView.setVisibility(View.GONE);
                }else {
                    ((GradientDrawable)holder.secondTagView.getBackground().mutate()).setStroke(1, Color.parseColor(news.getTags().get(0).getBorder_color()));
                    holder.secondTagView.setText(news.getTags().get(0).name);
                    holder.secondTagView.setTextColor(Color.parseColor(news.getTags().get(0).getFont_color()));
                }
            }

        }else {
            holder.firstTagView.setVisibility(View.GONE);
            holder.secondTagView.setVisibility(View.GONE);
            holder.showTxtView.setVisibility(View.VISIBLE);
            holder.showTxtView.setText(news.show_txt);
        }
    }

    /**
     * Holder for the footer row; its views are set up only through onBindViewHolder.
     */
    public static class FooterViewHolder extends RecyclerView.ViewHolder {
        private View footerView;
        private TextView footerText;

        public FooterViewHolder(View itemView) {
            super(itemView);
            footerView = itemView.findViewById(R.id.footer_layout);
            footerText = (TextView) itemView.findViewById(R.id.footer_text);
        }
    }

    /**
     * @param state 1-->loading 2-->none
     */
    public void setFooterState(int state) {
        this.footerState = state;
    }

    /**
     * Receives the clicked row view and the adapter position read from its holder.
     */
    public interface OnItemClickListener {
        void onItemClick(View view, int position);
    }

}
