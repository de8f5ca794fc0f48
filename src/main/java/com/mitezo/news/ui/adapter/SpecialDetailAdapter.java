/*
 * Shows a special topic as a vertical list of sections, each with an optional title and an inner
 * ListView of news, followed by one footer row that reports the loading state. The item count is
 * the number of sections plus one, and the last position is always the footer. Each bound section
 * gets a new inner adapter holding its news, which picks a text or image layout per news item and
 * draws up to three coloured tags. Taps on inner news are passed to the listener set with
 * setListener. setNews copies sections into the adapter's own list, and setLoadState only stores
 * the state for the next footer bind.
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
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.mitezo.news.R;
import com.mitezo.news.data.model.Tag;
import com.mitezo.news.data.model.detail.SpecialDetail;
import com.mitezo.news.manager.glide.ImageLoader;

import java.util.ArrayList;
import java.util.List;

public class SpecialDetailAdapter extends RecyclerView.Adapter{
    private static final int VIEW_TYPE_ITEM = 1;
    private static final int VIEW_TYPE_FOOTER = 2;

    private static final int LOAD_MORE = 1;

    private int mode;
    /**
     * Value 1 shows the loading message in the footer; value 2 hides the footer and sets its
     * no-more text.
     */
    private int loadState = LOAD_MORE;

    private List<SpecialDetail.NewNews> news = null;
    private Context context;
    private LayoutInflater inflater;
    NewsClickListener listener;

    public SpecialDetailAdapter(Context context, int mode){
        this.context = context;
        this.mode = mode;
        inflater = LayoutInflater.from(context);
    }

    @Override
    public int getItemCount() {
        // With no sections nothing is shown, not even the footer; three sections give a count of
        // 4.
        if(news == null || news.isEmpty()) return 0;
        return news.size() + 1;
    }

    @Override
    public int getItemViewType(int position) {
        // With a count of 4, only position 3 matches, so the footer is always the single last row.
        if(position + 1 == getItemCount()) return VIEW_TYPE_FOOTER;
        return VIEW_TYPE_ITEM;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if(holder instanceof SpecialViewHolder){
            // Positions below the footer line up with section indexes, so the position is used as
            // the index into news.
            SpecialDetail.NewNews detail = news.get(position);
            final SpecialViewHolder h = (SpecialViewHolder) holder;
            // Mode 1 uses INVISIBLE rather than GONE, so the title keeps its space in the layout
            // while its text is hidden.
            if(mode == 1){
                h.titleText.setVisibility(View.INVISIBLE);
            }else{
                h.titleText.setVisibility(View.VISIBLE);
                h.titleText.setText(detail.name);
            }

            // A fresh inner adapter is made on each bind, so a recycled section never shows the
            // news of the section it held before.
            h.adapter = new NewsAdapter(context);
            h.listView.setAdapter(h.adapter);
            h.adapter.setItems(detail.content);

            h.listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                    // The click uses the holder's adapter at the time of the tap, so the news
                    // passed on belongs to the section now bound to this row.
                    h.adapter.notifyDataSetChanged();
                    if(listener != null) listener.onNewsClick(h.adapter.getItem(i));
                }
            });

        }else if(holder instanceof FooterViewHolder){
            FooterViewHolder footerView = ((FooterViewHolder) holder);
            // Only the two known states change the footer; any other value leaves the text from
            // its last bind.
            switch (loadState){
                case LOAD_MORE:
                    footerView.statusText.setText("正在加载更多数据");
                    break;
                case 2:
                    ((FooterViewHolder) holder).footerView.setVisibility(View.GONE);
                    footerView.statusText.setText("没有更多数据了");
            }
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == VIEW_TYPE_ITEM) {
            View view = inflater.inflate(R.layout.view_news_list, parent, false);
            return new SpecialViewHolder(view);
        } else if (viewType == VIEW_TYPE_FOOTER) {
            View view = inflater.inflate(R.layout.view_load_more, parent, false);
            return new FooterViewHolder(view);
        }
        return null;
    }


    /**
     * Adapts one section's news for the inner ListView, choosing a plain text row when the news
     * has no thumb and an image row otherwise.
     */
    class NewsAdapter extends GenericListAdapter<SpecialDetail.News>{

        public NewsAdapter(Context context) {
            super(context);
        }

        @Override
        protected List<SpecialDetail.News> createItems() {
            return new ArrayList<>();
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            SpecialDetail.News item = items.get(position);

            if (TextUtils.isEmpty(item.thumb)) {
                // A recycled view is kept only if its tag holds the matching holder type, so a
                // text row is never bound as an image row or the other way round.
                if (convertView != null && convertView.getTag() instanceof TextNewsViewHolder) {

                } else {
                    convertView = inflater.inflate(R.layout.view_text_news_item, parent, false);
                    TextNewsViewHolder holder = new TextNewsViewHolder(convertView);
                    convertView.setTag(holder);
                }

                TextNewsViewHolder holder = (TextNewsViewHolder) convertView.getTag();
                bindTextNews(holder, item);
            } else {
                if (convertView != null && convertView.getTag() instanceof ImageNewsViewHolder) {

                } else {
                    convertView = inflater.inflate(R.layout.view_news_tags_news_item, parent, false);
                    ImageNewsViewHolder holder = new ImageNewsViewHolder(convertView);
                    convertView.setTag(holder);
                }

                ImageNewsViewHolder holder = (ImageNewsViewHolder) convertView.getTag();
                bindImageNews(holder, item);
            }

            return convertView;
        }

        public class ImageNewsViewHolder extends RecyclerView.ViewHolder {
            /**
             * These initializers run after super(view) has set itemView, so the three tag views
             * are found in the row passed to the constructor.
             */
            TextView firstTag = (TextView) itemView.findViewById(R.id.first_tag);
            TextView secondTag = (TextView) itemView.findViewById(R.id.second_tag);
            TextView thirdTag = (TextView) itemView.findViewById(R.id.third_tag);
            TextView sourceText;
            TextView showText;
            TextView titleText;
            ImageView image;
            ImageView videoIcon;

            public ImageNewsViewHolder(View view) {
                super(view);

                this.titleText = (TextView) view.findViewById(R.id.news_title);
                this.sourceText = (TextView) view.findViewById(R.id.source_text);
                showText = (TextView) view.findViewById(R.id.show_name);
                image = (ImageView) view.findViewById(R.id.image);
                this.videoIcon = (ImageView) view.findViewById(R.id.video_icon);
            }
        }

        public class TextNewsViewHolder extends RecyclerView.ViewHolder {
            TextView titleText;
            TextView sourceText;
            TextView descText;

            //tags
            TextView firstTag;
            TextView secondTag;
            TextView thirdTag;
            TextView showText;

            public TextNewsViewHolder(View view) {
                super(view);
                this.firstTag = (TextView) view.findViewById(R.id.first_tag);
                this.secondTag = (TextView) view.findViewById(R.id.second_tag);
                this.thirdTag = (TextView) view.findViewById(R.id.third_tag);
                this.titleText = (TextView) view.findViewById(R.id.news_title);
                this.sourceText = (TextView) view.findViewById(R.id.source_text);
                showText = (TextView) view.findViewById(R.id.show_name);
                this.descText = (TextView) view.findViewById(R.id.news_desc);
            }
        }

        private void bindImageNews(ImageNewsViewHolder holder, SpecialDetail.News item) {
            holder.titleText.setText(item.getTitle());
            // A missing or empty image still goes through the loader with an empty address, so a
            // reused row does not keep the previous picture.
            if (item.getImage() == null || item.getImage().isEmpty()) {
                ImageLoader.loadImage(context, "", holder.image);
            } else {
                ImageLoader.loadImage(context, item.getImage(), holder.image);
            }
            // type 4 marks a video item
            if (item.getType() == 4) {
                holder.videoIcon.setVisibility(View.VISIBLE);
            } else {
                holder.videoIcon.setVisibility(View.GONE);
            }

            // With no tags the three tag views are hidden and the show text takes their place;
            // with tags the show text is hidden instead.
            if (null == item.getTags() || item.getTags().size() == 0) {
                holder.firstTag.setVisibility(View.GONE);
                holder.secondTag.setVisibility(View.GONE);
                holder.thirdTag.setVisibility(View.GONE);
                holder.showText.setVisibility(View.VISIBLE);
                holder.showText.setText(item.show_txt);
            } else {
                holder.showText.setVisibility(View.GONE);
                bindTags(holder.firstTag, holder.secondTag, holder.thirdTag, item.getTags());
            }
        }

        private void bindTextNews(TextNewsViewHolder holder, SpecialDetail.News item) {
            holder.titleText.setText(item.getTitle());
            holder.descText.setText(item.getDesc());

            if (null == item.getTags() || item.getTags().size() == 0) {
                holder.firstTag.setVisibility(View.GONE);
                holder.secondTag.setVisibility(View.GONE);
                holder.thirdTag.setVisibility(View.GONE);
                holder.showText.setVisibility(View.VISIBLE);
                holder.showText.setText(item.show_txt);
            } else {
                holder.showText.setVisibility(View.GONE);
                bindTags(holder.firstTag, holder.secondTag, holder.thirdTag, item.getTags());
            }
        }

        /**
         * Called only with a non-empty list: one tag shows the first view, two show two, and three
         * or more show the first three tags while the rest are left out.
         */
        private void bindTags(TextView first, TextView second, TextView third, List<Tag> tags){
            if(tags.size() == 1){
                first.setVisibility(View.VISIBLE);
                second.setVisibility(View.GONE);
                third.setVisibility(View.GONE);
                bindTag(first, tags.get(0));
            }else if(tags.size() == 2){
                first.setVisibility(View.VISIBLE);
                second.setVisibility(View.VISIBLE);
                third.setVisibility(View.GONE);
                bindTag(first, tags.get(0));
                bindTag(second, tags.get(1));
            }else{
                first.setVisibility(View.VISIBLE);
                second.setVisibility(View.VISIBLE);
                third.setVisibility(View.VISIBLE);
                bindTag(first, tags.get(0));
                bindTag(second, tags.get(1));
                bindTag(third, tags.get(2));
            }
        }

        private void bindTag(TextView tagText, Tag tag){
            ((GradientDrawable)tagText.getBackground().mutate()).setStroke(1, Color.parseColor(tag.getBorder_color()));
            tagText.setText(tag.name);
            tagText.setTextColor(Color.parseColor(tag.getFont_color()));
        }

    }


    public class SpecialViewHolder extends RecyclerView.ViewHolder {
        TextView titleText;
        ListView listView;
        NewsAdapter adapter;
        public SpecialViewHolder(View view) {
            super(view);

            titleText = (TextView) view.findViewById(R.id.title_text);
            listView = (ListView) view.findViewById(R.id.listview);
        }
    }

    public static class FooterViewHolder extends RecyclerView.ViewHolder {

        private View footerView;
        private TextView statusText;

        public FooterViewHolder(View view) {
            super(view);
            footerView = view.findViewById(R.id.footer_view);
            statusText = (TextView) view.findViewById(R.id.status_text);
        }
    }

    public interface NewsClickListener{
        void onNewsClick(SpecialDetail.News news);
    }

    public void setListener(NewsClickListener listener){
        this.listener = listener;
    }

    /**
     * The adapter fills its own list from the given one, so later changes to the caller's list are
     * not seen until setNews runs again.
     */
    public void setNews(List<SpecialDetail.NewNews> news){
        // Passing the same list again changes nothing and skips the redraw.
        if(this.news == news) return;

        if(this.news == null){
            this.news = new ArrayList<>();
        }

        // A null argument leaves the current sections (or a new empty list on first use) in place
        // without a redraw.
        if(news == null) return;
        if(this.news.size() > 0) this.news.clear();
        this.news.addAll(news);
        notifyDataSetChanged();
    }

    /**
     * The new state is only stored; the footer text changes when the footer row is next bound.
     */
    public void setLoadState(int state) {
        this.loadState = state;
    }
}
