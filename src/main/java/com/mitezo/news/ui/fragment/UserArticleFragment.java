/*
 * Shows one user's articles, chosen by the uid argument, in a paged RecyclerView. The adapter
 * picks an image row, a text row or a trailing footer for each position. createContentView reads
 * uid and resets page, and initViews attaches the adapter made in onCreate along with click and
 * scroll listeners. onLazyLoad fetches the first page or schedules a refresh. Scrolling reaches
 * loadMoreIfNeeded, which loadArticles then uses to post a request for ten articles.
 */
package com.mitezo.news.ui.fragment;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.android.volley.Request;
import com.mitezo.news.R;
import com.mitezo.news.api.ApiEndpoints;
import com.mitezo.news.data.model.Tag;
import com.mitezo.news.data.model.personal.Article;
import com.mitezo.news.manager.EventBusHelper;
import com.mitezo.news.manager.RequestSigner;
import com.mitezo.news.manager.glide.ImageLoader;
import com.mitezo.news.util.NetworkUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class UserArticleFragment extends BaseFragment{

    /**
     * User whose articles are listed; read from the arguments and sent as the uid parameter.
     */
    private String uid;
    /**
     * 1-based page number sent with each request; reset to 1 whenever the view is created.
     */
    int page = 1;
    RecyclerView recyclerView;
    private com.badoo.mobile.util.WeakHandler handler = new com.badoo.mobile.util.WeakHandler();

    ArticleAdapter adapter;

    /**
     * Set when loadMoreIfNeeded starts a request; while true, further load-more calls do nothing.
     */
    boolean loading = false;

    /**
     * Adapter over a lazily created article list, with one footer row after the articles. View
     * types are 2 for the footer, 3 for an article whose first image URL is non-empty, and 4 for
     * any other article.
     */
    static class ArticleAdapter extends RecyclerView.Adapter {

        /**
         * Null until the first addArticles or setArticles call; getItemCount treats null like
         * empty.
         */
        private List<Article> articles = null;
        private Context context;
        private LayoutInflater inflater;
        // 1: 正在加载更多, 2: 没有更多数据
        private int loadState = 1;
        /**
         * Shared by both article holder types; when null, clicks are dropped.
         */
        OnItemClickListener listener;

        public ArticleAdapter(Context context) {
            this.context = context;
            this.inflater = LayoutInflater.from(context);
        }

        /**
         * Appends and redraws. A null list is ignored and leaves the adapter as it was.
         */
        public void addArticles(List<Article> articles) {
            if (articles == null) {
                return;
            }
            if (this.articles == null) {
                this.articles = new ArrayList<>();
            }
            this.articles.addAll(articles);
            notifyDataSetChanged();
        }

        /**
         * Returns the live backing list, not a copy, and null if nothing has been set yet.
         */
        public List<Article> getArticles() {
            return this.articles;
        }


        /**
         * Replaces the contents. Passing the list the adapter already holds does nothing; without
         * that check, clear() would empty the very list about to be copied back. A null argument
         * keeps the current items and skips the redraw.
         */
        public void setArticles(List<Article> articles) {
            if (this.articles == articles) {
                return;
            }
            if (this.articles == null) {
                this.articles = new ArrayList<>();
            }
            if (articles == null) {
                return;
            }
            if (this.articles.size() > 0) {
                this.articles.clear();
            }
            this.articles.addAll(articles);
            notifyDataSetChanged();
        }

        /**
         * Types come only from getItemViewType, which yields 2, 3 or 4; any other type gets null.
         */
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            if (viewType == 3) {
                View view = inflater.inflate(R.layout.mine_item_article_image, parent, false);
                return new ImageArticleViewHolder(view);
            } else if (viewType == 4) {
                View view = inflater.inflate(R.layout.mine_item_article_text, parent, false);
                return new TextArticleViewHolder(view);
            } else if (viewType == 2) {
                View view = inflater.inflate(R.layout.personal_item_loadmore, parent, false);
                return new LoadMoreViewHolder(view);
            }
            return null;
        }

        @Override
        public int getItemViewType(int position) {
            // The last position is always the footer. Example: 3 articles give 4 items, where
            // positions 0 to 2 are articles and 3 is the footer.
            if (position+1 == getItemCount()) {
                return 2;
            } else if (articles.get(position).image != null
                        && articles.get(position).image.size() > 0
                        && !TextUtils.isEmpty(articles.get(position).image.get(0))) {
                // Only the first image entry decides the type. If it is empty, the row uses the
                // text layout even when later entries have URLs.
                return 3;
            } else {
                return 4;
            }
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            // Article holders index articles directly. The footer never does, because its position
            // equals articles.size().
            if (holder instanceof ImageArticleViewHolder) {
                bindImageViewHolder((ImageArticleViewHolder) holder, articles.get(position));
            } else if (holder instanceof TextArticleViewHolder) {
                bindTextViewHolder((TextArticleViewHolder) holder, articles.get(position));
            } else if (holder instanceof LoadMoreViewHolder) {
                LoadMoreViewHolder loadMoreHolder = (LoadMoreViewHolder) holder;
                // State 1 only sets the text, while state 2 also hides the progress view. Any
                // other value leaves the footer as it is.
                switch (loadState) {
                    case 1:
                        loadMoreHolder.footerText.setText("正在加载更多数据");
                        break;
                    case 2:
                        loadMoreHolder.progressView.setVisibility(View.GONE);
                        loadMoreHolder.footerText.setText("没有更多数据了");
                        break;
                }
            }
        }

        @Override
        public int getItemCount() {
            // A null or empty list gives zero items, so an empty list shows no footer row.
            if (articles == null || articles.isEmpty()) {
                return 0;
            }
            return articles.size() + 1;
        }

        private void bindImageViewHolder(ImageArticleViewHolder holder, Article article) {
            holder.titleView.setText(article.getTitle());

            holder.timeView.setText(article.getPub_time());

            // Only the first image URL is used as the cover.
            if (article.getImage() != null && !article.getImage().isEmpty()) {
                ImageLoader.loadImage(context, article.getImage().get(0), holder.coverImage);
            } else {
                ImageLoader.loadImage(context, "", holder.coverImage);
            }

            // Type 4 shows typeIcon and every other type hides it. Both branches are needed
            // because a recycled holder keeps the previous row's visibility.
            if (article.getType() == 4) {
                holder.typeIcon.setVisibility(View.VISIBLE);
            } else {
                holder.typeIcon.setVisibility(View.GONE);
            }

            // Without tags, all three tag views hide and the placeholder shows with empty text.
            // With tags, the placeholder hides and bindTags decides which tag views appear.
            if (article.getTags() == null || article.getTags().size() == 0) {
                holder.tagView1.setVisibility(View.GONE);
                holder.tagView2.setVisibility(View.GONE);
                holder.tagView3.setVisibility(View.GONE);
                holder.tagPlaceholder.setVisibility(View.VISIBLE);
                holder.tagPlaceholder.setText("");
            } else {
                holder.tagPlaceholder.setVisibility(View.GONE);
                bindTags(holder.tagView1, holder.tagView2, holder.tagView3, article.getTags());
            }
        }

        private void bindTextViewHolder(TextArticleViewHolder holder, Article article) {
            holder.titleView.setText(article.getTitle());
            holder.descView.setText(article.getDesc());
            holder.timeView.setText(article.getPub_time());

            if (article.getTags() == null || article.getTags().size() == 0) {
                holder.tagView1.setVisibility(View.GONE);
                holder.tagView2.setVisibility(View.GONE);
                holder.tagView3.setVisibility(View.GONE);
                holder.tagPlaceholder.setVisibility(View.VISIBLE);
                holder.tagPlaceholder.setText("");
            } else {
                holder.tagPlaceholder.setVisibility(View.GONE);
                bindTags(holder.tagView1, holder.tagView2, holder.tagView3, article.getTags());
            }
        }

        /**
         * Expects at least one tag, which both callers check. One or two tags show that many
         * views, and three or more show the first three; for example, five tags display tags 0, 1
         * and 2.
         */
        private void bindTags(TextView view1, TextView view2, TextView view3, List<Tag> tags) {
            if (tags.size() == 1) {
                view1.setVisibility(View.VISIBLE);
                view2.setVisibility(View.GONE);
                view3.setVisibility(View.GONE);
                bindTag(view1, tags.get(0));
            } else if (tags.size() == 2) {
                view1.setVisibility(View.VISIBLE);
                view2.setVisibility(View.VISIBLE);
                view3.setVisibility(View.GONE);
                bindTag(view1, tags.get(0));
                bindTag(view2, tags.get(1));
            } else {
                view1.setVisibility(View.VISIBLE);
                view2.setVisibility(View.VISIBLE);
                view3.setVisibility(View.VISIBLE);
                bindTag(view1, tags.get(0));
                bindTag(view2, tags.get(1));
                bindTag(view3, tags.get(2));
            }
        }

        private void bindTag(TextView view, Tag tag) {
            // mutate() gives this view its own background state, so the stroke colour doesn't
            // spread to other views sharing the drawable. The background must be a
            // GradientDrawable or the cast fails.
            GradientDrawable drawable = (GradientDrawable) view.getBackground().mutate();
            // Border and font colours must be strings Color.parseColor accepts, such as #RRGGBB;
            // otherwise it throws IllegalArgumentException. The stroke is 1 px wide.
            drawable.setStroke(1, Color.parseColor(tag.getBorder_color()));
            view.setText(tag.name);
            view.setTextColor(Color.parseColor(tag.getFont_color()));
        }

        public void setOnItemClickListener(OnItemClickListener listener) {
            this.listener = listener;
        }

        public interface OnItemClickListener {
            void onItemClick(View v, int position);
        }

        /**
         * Counts articles only, without the footer row that getItemCount adds.
         */
        public int getArticleCount() {
            return (articles == null) ? 0 : articles.size();
        }

        public int getLoadState() {
            return loadState;
        }

        /**
         * Read by onBindViewHolder and loadMoreIfNeeded. Setting it does not redraw the footer by
         * itself.
         */
        public void setLoadState(int loadState) {
            this.loadState = loadState;
        }

        public class ImageArticleViewHolder extends RecyclerView.ViewHolder {

            TextView tagPlaceholder;
            TextView tagView1;
            TextView tagView2;
            TextView tagView3;
            TextView titleView;
            TextView timeView;
            ImageView coverImage;
            ImageView typeIcon;


            public ImageArticleViewHolder(View itemView) {
                super(itemView);
                tagView1 = (TextView) itemView.findViewById(R.id.tag_view_1);
                tagView2 = (TextView) itemView.findViewById(R.id.tag_view_2);
                tagView3 = (TextView) itemView.findViewById(R.id.tag_view_3);
                titleView = (TextView) itemView.findViewById(R.id.tv_title);
                timeView = (TextView) itemView.findViewById(R.id.tv_time);
                tagPlaceholder = (TextView) itemView.findViewById(R.id.tv_placeholder_tag);
                coverImage = (ImageView) itemView.findViewById(R.id.iv_cover);
                typeIcon = (ImageView) itemView.findViewById(R.id.iv_type_video);

                // Attached once per holder. Because the listener reads the position at click time,
                // it stays correct after the holder is rebound to another row.
                itemView.setOnClickListener(new ImageArticleClickListener(this, ArticleAdapter.this));
            }
        }

        public class TextArticleViewHolder extends RecyclerView.ViewHolder {

            TextView tagPlaceholder;
            TextView tagView1;
            TextView tagView2;
            TextView tagView3;
            TextView titleView;
            TextView descView;
            TextView timeView;

            public TextArticleViewHolder(View itemView) {
                super(itemView);
                tagView1 = (TextView) itemView.findViewById(R.id.tag_view_1);
                tagView2 = (TextView) itemView.findViewById(R.id.tag_view_2);
                tagView3 = (TextView) itemView.findViewById(R.id.tag_view_3);
                titleView = (TextView) itemView.findViewById(R.id.tv_title);
                timeView = (TextView) itemView.findViewById(R.id.tv_time);
                tagPlaceholder = (TextView) itemView.findViewById(R.id.tv_placeholder_tag);
                descView = (TextView) itemView.findViewById(R.id.tv_desc);

                itemView.setOnClickListener(new TextArticleClickListener(this, ArticleAdapter.this));
            }
        }

        /**
         * Static because it needs nothing from the adapter, unlike the article holders, whose
         * listeners refer back to ArticleAdapter.this.
         */
        public static class LoadMoreViewHolder extends RecyclerView.ViewHolder {

            private View progressView;
            private TextView footerText;

            public LoadMoreViewHolder(View itemView) {
                super(itemView);
                progressView = itemView.findViewById(R.id.progressBar);
                footerText = (TextView) itemView.findViewById(R.id.footer_text);
            }
        }
    }

    @Override
    public View createContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        Bundle bundle = getArguments();
        // Needs the uid argument that newInstance sets. Without arguments, getArguments() returns
        // null and this line throws.
        uid = bundle.getString("uid");
        page = 1;
        return inflater.inflate(R.layout.fragment_user_article, container, false);
    }

    @Override
    public void initViews() {
        recyclerView = (RecyclerView) contentView.findViewById(R.id.recycler_view);
        recyclerView.setLayoutManager(new LinearLayoutManager(activity));
        recyclerView.setAdapter(adapter);

        adapter.setOnItemClickListener(new ArticleClickListener(UserArticleFragment.this));
        recyclerView.addOnScrollListener(new ArticleLoadMoreScrollListener(this));


    }


    @Override
    protected LoadTiming getLoadTiming() {
        return LoadTiming.WHEN_CREATED;
    }

    @Override
    protected void onLazyLoad() {
        // With network, an empty list loads directly with refresh set, while a filled list posts
        // DelayedRefreshTask after the system's medium animation time. Without network, only an
        // empty list shows the error view.
        boolean networkAvaliable = NetworkUtils.isNetworkAvailable(activity);
        if (networkAvaliable) {
            if (adapter.getArticleCount() <= 0) {
                loadArticles(true);
            } else {
                handler.postDelayed(new DelayedRefreshTask(UserArticleFragment.this), getResources().getInteger(android.R.integer.config_mediumAnimTime));
            }
        } else {
            if (adapter.getArticleCount() <= 0) {
                showError();
            }
        }
    }

    /**
     * Stores uid under the "uid" key that createContentView reads; creating the fragment any other
     * way skips that argument.
     */
    public static UserArticleFragment newInstance(String uid) {
        Bundle args = new Bundle();
        args.putString("uid", uid);
        UserArticleFragment fragment = new UserArticleFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Created in onCreate, not in the view methods, so it survives view recreation and keeps
        // its articles.
        adapter = new ArticleAdapter(activity);
    }

    @Override
    public void onDestroyView() {
        EventBusHelper.unregister(this);
        super.onDestroyView();
    }

    /**
     * Guarded by the footer state and loading, so scrolling can trigger at most one request
     * at a time.
     */
    final void loadMoreIfNeeded() {
        if (adapter.getLoadState() == 1 && !loading) {
            loading = true;
            loadArticles(false);
        }
    }

    void loadArticles(boolean refresh) {
        // Request body holds the current page, a page size of 10 and uid, plus whatever
        // RequestSigner.addDeviceParams adds. The refresh flag is passed to ArticleListRequest
        // unchanged.
        Map map = new HashMap<>();
        map.put("page", "" + page);
        map.put("pcount", "10");
        map.put("uid", uid);
        RequestSigner.addDeviceParams(map, false);
        ArticleListRequest request = new ArticleListRequest(UserArticleFragment.this, Request.Method.POST, ApiEndpoints.userMyArticleUrl, "article", map, refresh);
        request.execute();
    }

}
