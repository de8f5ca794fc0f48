/*
 * Shows a topic page made of a header image with lead text, a list of content cards, a list of
 * comments and a bottom bar. onCreate reads the cid and title, builds both lists with their
 * headers and adapters, and then requests the topic detail. bindDetail fills every part from the
 * resulting NewsTopicDetail, or shows the empty view when there is none. Tapping a content card
 * opens a screen chosen by the card's type, and a theme change recolors the headers and refreshes
 * both adapters.
 */
package com.mitezo.news.ui;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.mitezo.news.R;
import com.mitezo.news.data.constant.ApiUrls;
import com.mitezo.news.data.constant.ChannelType;
import com.mitezo.news.data.model.card.ADAppCard;
import com.mitezo.news.data.model.card.ADImageTextCard;
import com.mitezo.news.data.model.card.ADTextCard;
import com.mitezo.news.data.model.card.BaseCard;
import com.mitezo.news.data.model.card.SingleImageCard;
import com.mitezo.news.data.model.card.TextCard;
import com.mitezo.news.data.model.detail.NewsTopicDetail;
import com.mitezo.news.data.parser.TopicDetailParser;
import com.mitezo.news.manager.AdManager;
import com.mitezo.news.manager.DownloadManager;
import com.mitezo.news.manager.glide.ImageLoader;
import com.mitezo.news.theme.Theme;
import com.mitezo.news.theme.ThemeListener;
import com.mitezo.news.theme.ThemeManager;
import com.mitezo.news.ui.adapter.CommentAdapter;
import com.mitezo.news.ui.adapter.NewsContentsAdapter;
import com.mitezo.news.ui.view.PageBottomBar;
import com.mitezo.news.ui.widget.FixScaleImageView;
import com.mitezo.news.ui.widget.LinearLayoutListView;
import com.mitezo.news.ui.widget.OnListItemClickListener;
import com.mitezo.news.util.DeepLinkHelper;
import com.mitezo.news.util.NetworkUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public final class NewsTopicActivity extends BaseActivity implements ThemeListener, OnListItemClickListener {

    private long cid;
    private String title;
    private NewsContentsAdapter contentsAdapter;
    private CommentAdapter commentAdapter;

    @Bind(R.id.title_image)
    FixScaleImageView mTitleImage;
    @Bind(R.id.title_text)
    TextView mTitleText;
    @Bind(R.id.news_list)
    LinearLayoutListView mNewsList;
    @Bind(R.id.comment_list)
    LinearLayoutListView mCommentList;
    @Bind(R.id.bottom_bar)
    PageBottomBar mPageBottomBar;
    @Bind(R.id.title_content)
    View mTitleContent;
    /**
     * A flat grey drawable shown in the title image from initViews onward and passed again as the
     * placeholder when the detail image loads.
     */
    private Drawable placeholder = new ColorDrawable(0xff979797);

    NewsTopicDetail detail;
    /**
     * These header rows are created in initViews; onThemeChanged recolors them, so it depends on
     * initViews having run.
     */
    View newsHeader, commentHeader;

    /**
     * Stores the cid and title under the keys that readArguments reads; FLAG_ACTIVITY_NEW_TASK
     * allows a context that is not an activity.
     */
    public static void start(Context context, long cid, String title) {
        Bundle bundle = new Bundle();
        bundle.putLong("key_card_cid", cid);
        bundle.putString("key_card_title", title);
        Intent intent = new Intent(context, NewsTopicActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.putExtras(bundle);
        context.startActivity(intent);
    }

    @Override
    protected boolean hasTitleBar() {
        return true;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_news_topic);
        ButterKnife.bind(this);
        if(readArguments()) {
            initViews();
            loadDetail();
        } else {
            finish();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        ThemeManager.getInstance().addListener(this);
    }

    @Override
    public void onPause() {
        super.onPause();
        ThemeManager.getInstance().removeListener(this);
    }

    private boolean readArguments() {
        Intent intent = getIntent();
        Bundle bundle;
        if (intent != null) {
            bundle = intent.getExtras();
            if (bundle != null) {
                // When the extras lack key_card_cid, getLong returns Long.MIN_VALUE, the method
                // returns false and onCreate finishes. The title may be null; bindDetail then
                // takes the toolbar title from the detail.
                cid = bundle.getLong("key_card_cid", Long.MIN_VALUE);
                title = bundle.getString("key_card_title");
            }
        }

        return cid != Long.MIN_VALUE;
    }

    private void initViews() {
        setToolbarTitle(title);
        mTitleImage.setRate(1.33f);
        mTitleImage.setImageDrawable(placeholder);

        // Both lists get a header row inflated from the same layout, and each header's TextView
        // gets its own text.
        commentHeader = mCommentList.addHeader(R.layout.row_news_header);
        TextView header = (TextView) commentHeader.findViewById(R.id.header);
        header.setText(R.string.latest_comments);
        commentAdapter = new CommentAdapter(this);
        mCommentList.setAdapter(commentAdapter);

        newsHeader = mNewsList.addHeader(R.layout.row_news_header);
        header = (TextView) newsHeader.findViewById(R.id.header);
        header.setText(R.string.news_detail);
        contentsAdapter = new NewsContentsAdapter(this);
        // The footer is off from the start; bindDetail turns off both the header and the footer
        // again before setting the cards.
        contentsAdapter.setFooterEnabled(false);
        mNewsList.setOnItemClickListener(this);
        mNewsList.setAdapter(contentsAdapter);

        mPageBottomBar.setBackgroundColor(getResources().getColor(R.color.setBottomBarColor));
    }

    final void bindDetail() {
        // With no detail the empty view is shown and the lists stay as initViews built them.
        if (detail == null) {
            showEmptyView();
        } else {
            // The prefix is three characters long, so the span from 0 to 3 colors only the prefix
            // #333333 and leaves detail.desc in the default color.
            SpannableStringBuilder builder = new SpannableStringBuilder("导语：" + detail.desc);
            builder.setSpan(new ForegroundColorSpan(Color.parseColor("#333333")), 0 , 3, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            mTitleText.setText(builder);
            if (TextUtils.isEmpty(title)) {
                setToolbarTitle(detail.title);
            }

            // Cards are joined in a fixed order, data then recom then ads, and null lists are
            // skipped. For example, 4 data cards, 2 recom cards and 1 ad give 7 cards with the ad
            // at position 6.
            List<BaseCard> list = new ArrayList<>();
            if (detail.data != null) {
                list.addAll(detail.data);
            }
            if (detail.recom != null) {
                list.addAll(detail.recom);
            }
            if (detail.ads != null) {
                list.addAll(detail.ads);
            }
            contentsAdapter.setFooterEnabled(false);
            contentsAdapter.setHeaderEnabled(false);
            contentsAdapter.setCards(list);

            commentAdapter.setComments(detail.comment);
            mPageBottomBar.setTopicDetail(detail);

            ImageLoader.load(this, detail.image, mTitleImage, placeholder);
        }
    }

    private void loadDetail() {
        if (!NetworkUtils.isNetworkAvailable(this)) {
            showToast(R.string.net_error_and_check);
            return;
        }
        showLoadingView();
        Map<String, String> params = new HashMap<>();
        params.put("cid", "" + cid);
        // Every request sends the News channel value as cate together with the topic cid.
        params.put("cate", "" + ChannelType.News.value);
        new TopicDetailRequest(this, 1, ApiUrls.TOPIC_DETAIL, new TopicDetailParser(), "data", params).send();
    }

    @Override
    public void onItemClick(Object parent, View view, int position) {
        BaseCard card;
        // position indexes contentsAdapter directly, and a null card is ignored.
        card = contentsAdapter.getItem(position);
        if (card != null) {
            // Each branch casts the card to a specific class, so the card's class must match its
            // type value. Types not listed here do nothing.
            switch (card.getCardType()) {
                case 1001:
                    NewsPageActivity.start(this, card.getId(), ((TextCard) card).getContentUrl(), card.getTitle());
                    break;
                case 1002:
                    NewsPageActivity.start(this, card.getId(), ((SingleImageCard) card).getContentUrl(), card.getTitle());
                    break;
                case 1100:
                    NewsTopicActivity.start(this, card.getId(), card.getTitle());
                    break;
                case 1003:
                    ImagePageActivity.start(this, card.getId(), ChannelType.Images.value);
                    break;
                case 1004:
                    VideoPageActivity.start(this, card.getId(), ChannelType.Videos.value);
                    break;
                // Ad cards open their URL in CusWebViewActivity with an empty title and then
                // report the click by card id.
                case 9001:
                    CusWebViewActivity.start(this, ((ADImageTextCard)card).getUrl(), "");
                    AdManager.stance.reportClick(card.getId());
                    break;
                case 9002:
                    CusWebViewActivity.start(this, ((ADTextCard)card).getUrl(), "");
                    AdManager.stance.reportClick(card.getId());
                    break;
                case 9003:
                    String url = ((ADAppCard)card).getUrl();
                    if (!TextUtils.isEmpty(url)) {
                        if (url.startsWith("dznews://")) {
                            DeepLinkHelper.openDeepLink(this, url.substring("dznews://".length()));
                        } else {
                            DownloadManager.getInstance(this).download(url, ((ADAppCard) card).getName());
                        }
                    } else {
                        showToast(R.string.url_not_ready);
                    }
                    break;
            }
        }
    }

    @Override
    public void onThemeChanged(Theme theme) {
        // Re-reads each color from resources and applies it to the title area and both headers.
        // notifyDataSetChanged makes both adapters rebuild their rows.
        mTitleContent.setBackgroundColor(getResources().getColor(R.color.newspage_header_background));
        newsHeader.setBackgroundColor(getResources().getColor(R.color.secondary_color));
        commentHeader.setBackgroundColor(getResources().getColor(R.color.secondary_color));
        ((TextView)newsHeader.findViewById(R.id.header)).setTextColor(getResources().getColor(R.color.tertiary_text_color));
        ((TextView)commentHeader.findViewById(R.id.header)).setTextColor(getResources().getColor(R.color.tertiary_text_color));
        contentsAdapter.notifyDataSetChanged();
        commentAdapter.notifyDataSetChanged();
    }
}
