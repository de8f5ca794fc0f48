/*
 * Shows one image-gallery card as a swipeable pager. The card id comes from the intent, and
 * loadDetail posts it through ImageDetailRequest. bindDetail then fills the header, the page
 * counter and ImagePagerAdapter from an ImagesDetail. The adapter builds one zoomable page per
 * image, plus one final page when the detail has recommendations; that page holds recommended
 * items, reward lists and score panels, and onPageSelected switches the overlay bars between the
 * two kinds of page. The activity and its inner adapters share detail, images, currentPosition and
 * hasRecommend. Successful comment and award events from the event bus reload the detail, and
 * toggleBars slides the top and bottom panels using animator sets that initAnimations builds.
 */
package com.mitezo.news.ui;

import android.Manifest;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.method.ScrollingMovementMethod;
import android.text.style.AbsoluteSizeSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.DecelerateInterpolator;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.android.volley.Request;
import com.bumptech.glide.Glide;
import com.mitezo.news.R;
import com.mitezo.news.api.ApiEndpoints;
import com.mitezo.news.api.ResultCode;
import com.mitezo.news.util.NetworkUtils;
import com.mitezo.news.util.SpanUtil;
import com.mitezo.news.util.DensityUtil;
import com.mitezo.news.data.model.detail.BaseDetail;
import com.mitezo.news.data.model.detail.ImagesDetail;
import com.mitezo.news.event.AwardEvent;
import com.mitezo.news.event.SendCommentEvent;
import com.mitezo.news.manager.ClaimManager;
import com.mitezo.news.manager.EventBusHelper;
import com.mitezo.news.manager.LoginManager;
import com.mitezo.news.manager.glide.ImageLoader;
import com.mitezo.news.ui.adapter.GenericListAdapter;
import com.mitezo.news.ui.protocol.SampleErrorListener;
import com.mitezo.news.ui.view.AwardDialog;
import com.mitezo.news.ui.view.GetSuccessDialog;
import com.mitezo.news.ui.view.PageBottomBar;
import com.mitezo.news.ui.widget.NoScrollGridView;
import com.gyf.barlibrary.ImmersionBar;
import com.karumi.dexter.Dexter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import uk.co.senab.photoview.PhotoView;

/**
 * 图集内容浏览界面
 *
 */
public class ImagePageActivity extends BaseActivity implements ViewPager.OnPageChangeListener {
    ViewPager viewPager;
    TextView pageIndexTop;
    TextView pageIndexBottom;
    ImageView avatar;
    ImageView backButton;
    /**
     * True while the top and bottom panels are shown. toggleBars flips it as soon as it starts an
     * animation, not when the animation ends, so a second call made mid-animation reverses the
     * direction.
     */
    private boolean barsVisible = true;
    View topPanel;
    View bottomPanel;
    TextView nickName;
    TextView titleText;
    TextView noteText;
    private AnimatorSet showTopAnim;
    private AnimatorSet hideTopAnim;
    private AnimatorSet showBottomAnim;
    private AnimatorSet hideBottomAnim;
    View topSpacer;
    LoginManager dataManager;
    PageBottomBar bottomBar;
    View titleBar2;
    View pageInfoBar;
    /**
     * 传入参数为图文卡片ID
     */
    private long cardId;
    /**
     * The last loaded card. bindDetail, fetchDetail, onPageSelected and the recommendation page
     * all read it, so each of them needs a load to have filled it first.
     */
    ImagesDetail detail;
    private ImagePagerAdapter pagerAdapter;
    /**
     * Obtained lazily in fetchDetail from ClaimManager.getInstance() and reused on later calls.
     */
    private ClaimManager scoreManager;
    View scoreView;
    View downloadButton;
    ImageView grayIcon;
    View lastPageView;
    /**
     * Written by ImagePagerAdapter.getCount each time the pager asks for the count. It is true
     * only when detail.recom is non-empty, that is, when an extra last page exists.
     */
    private boolean hasRecommend = false;
    /**
     * 当前正在浏览的图片位置,下标从0开始
     */
    private int currentPosition;
    /**
     * 最近一次选中的图片位置(最后的推荐页不计入)
     */
    private int selectedPage;

    boolean commentSent;
    GetSuccessDialog getSuccessDialog;
    /**
     * The activity's reference to detail.extend, separate from the adapter's own copied list.
     * onPageSelected and saveCurrentImage index into it, so bindDetail must set it before either
     * of them runs.
     */
    List<ImagesDetail.ImageExtend> images;
    AwardDialog awardDialog;

    /**
     * 打开图片详情页
     *
     * @param context 当前界面上下文
     * @param cardId  图文卡片ID
     */
    public static void start(Context context, long cardId) {
        // The id travels under the key ext_card_id, which parseCardId reads back. NEW_TASK lets a
        // non-Activity context launch this screen, and REORDER_TO_FRONT brings an already running
        // instance of this activity forward instead of stacking a new one.
        Bundle bundle = new Bundle();
        bundle.putLong("ext_card_id", cardId);
        Intent intent = new Intent(context, ImagePageActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.addFlags(Intent.FLAG_ACTIVITY_NO_USER_ACTION);
        intent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
        intent.putExtras(bundle);
        context.startActivity(intent);
    }

    /**
     * Returns false when there are no extras or the key is absent. Long.MIN_VALUE is the sentinel
     * default, so a card id equal to Long.MIN_VALUE is also treated as missing, and onCreate then
     * finishes the activity.
     */
    private boolean parseCardId() {
        Bundle bundle = getIntent().getExtras();
        if (bundle == null) {
            return false;
        }
        cardId = bundle.getLong("ext_card_id", Long.MIN_VALUE);
        return cardId != Long.MIN_VALUE;
    }

    private void initViews() {
        // Sizes the top spacer to the status bar height so the top panel sits below it. initViews
        // also creates pagerAdapter, which bindDetail fills later, so it must run before any
        // detail is bound.
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                DensityUtil.getStatusBarHeight(this));
        topSpacer.setLayoutParams(layoutParams);
        bottomBar.setBackgroudColor(com.mitezo.news.R.color.black);
        bottomBar.setCommentBackgroud(R.drawable.bg_comment_edit_dark);
        bottomBar.setTopDivider(true);
        // Setting even an empty listener makes the bar clickable, so taps on its background are
        // consumed by the bar rather than passed to the views beneath it.
        bottomBar.setOnClickListener(view -> {
        });
        backButton.setOnClickListener(new ImagePageCloseClickListener(this));
        scoreView.setOnClickListener(new ScorePanelClickListener(this));
        downloadButton.setOnClickListener(new ImageSaveClickListener(this));
        pagerAdapter = new ImagePagerAdapter();
        viewPager.setAdapter(pagerAdapter);
        viewPager.setOnPageChangeListener(this);
        // ScrollingMovementMethod lets a long note scroll inside its TextView bounds instead of
        // being cut off.
        noteText.setMovementMethod(ScrollingMovementMethod.getInstance());
        noteText.setTextColor(getResources().getColor(R.color.white));
        titleText.setTextColor(getResources().getColor(R.color.white));
        pageIndexTop.setTextColor(getResources().getColor(R.color.white));
    }

    private void setPageIndex(String text, TextView textView) {
        // Splits the counter at its slash. For "3/12", splitIndex is 1, so "3" is passed to
        // SpanUtil with size 14 and "/12" gets a 10dp AbsoluteSizeSpan (the true flag means dip).
        // The text must contain a slash; both callers build it as a number, a slash and the image
        // count.
        int splitIndex = text.indexOf('/');
        SpannableString ss = SpanUtil.setAbsoluteSize(text, 0, splitIndex, 14);
        ss.setSpan(new AbsoluteSizeSpan(10, true), splitIndex,
                text.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        textView.setText(ss);
    }

    private void loadDetail() {
        // Without a network only a toast is shown: no request is made, and the current views and
        // state stay as they are.
        if (!NetworkUtils.isNetworkAvailable(this)) {
            showToastRes(R.string.error_network);
            return;
        }
        Map<String, String> params = new HashMap<>();
        // The id is sent as a decimal string under the cid key in a POST handled by
        // ImageDetailRequest.
        params.put("cid", "" + cardId);
        new ImageDetailRequest(this, Request.Method.POST, ApiEndpoints.imageGetUrl, "data", params).execute();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_image_content);
        viewPager = (ViewPager) findViewById(R.id.view_pager);
        bottomBar = (PageBottomBar) findViewById(R.id.bottom_bar);
        noteText = (TextView) findViewById(R.id.note_text);
        titleText = (TextView) findViewById(R.id.title_text);
        pageIndexTop = (TextView) findViewById(R.id.text_page_index_top);
        pageIndexBottom = (TextView) findViewById(R.id.text_page_index_bottom);
        topPanel = findViewById(R.id.top_panel);
        nickName = (TextView) findViewById(R.id.text_nickname);
        avatar = (ImageView) findViewById(R.id.img_avatar);
        backButton = (ImageView) findViewById(R.id.img_back);
        topSpacer = findViewById(R.id.top_spacer);
        bottomPanel = findViewById(R.id.bottom_panel);
        titleBar2 = findViewById(com.mitezo.news.R.id.rl_title);
        pageInfoBar = findViewById(R.id.page_indicator);
        scoreView = findViewById(R.id.score_panel);
        downloadButton = findViewById(R.id.btn_download);
        grayIcon = (ImageView) findViewById(R.id.gray_score_icon);
        grayIcon.setColorFilter(Color.parseColor("#999999"));
        lastPageView = findViewById(R.id.last_page_panel);
        // Views are looked up before parsing, so they exist either way. With a valid id the steps
        // run in this order: views, content state, request, animations, then event-bus
        // registration. toggleBars needs the animator sets that initAnimations creates. Without a
        // valid id the activity finishes without registering.
        if (parseCardId()) {
            initViews();
            showContentState();
            loadDetail();
            initAnimations();
            EventBusHelper.register(this);
        } else {
            finish();
        }
    }

    @Override
    protected void onDestroy() {
        // Unregisters from the event bus so the two onEvent handlers stop receiving events once
        // the activity is destroyed.
        EventBusHelper.unregister(this);
        super.onDestroy();
    }

    @Override
    public void onRetryClick() {
        loadDetail();
    }

    @Override
    public void onEmptyClick() {
        loadDetail();
    }

    public void onEvent(SendCommentEvent event) {
        // Comment events are ignored unless this screen is resumed (the resumed flag comes from
        // BaseActivity). A comment sent while another screen is in front therefore does not reload
        // this one. A success result sets commentSent and reloads the detail from the server.
        if (!resumed) {
            return;
        }
        if (event.code == SendCommentEvent.SEND_SUCCESS) {
            ResultCode resultCode = ResultCode.fromCode(this, event.result.code);
            if (resultCode == ResultCode.SUCCESS) {
                commentSent = true;
                loadDetail();
            }
        }
    }

    final void fetchDetail() {
        // Claims the card's score through the ClaimManager singleton, passing the card id and
        // detail.score.id. It needs detail and detail.score to be non-null; the score panel is
        // visible only when detail.score is set.
        if (scoreManager == null) {
            scoreManager = ClaimManager.getInstance();
        }
        scoreManager.claim(detail.id, detail.score.id, new ImagePageScoreCallback(this));
    }

    public void onEvent(AwardEvent event) {
        // Unlike the comment handler, a successful award reloads the detail whether or not this
        // screen is resumed.
        if (event.code == AwardEvent.ADD_SUCCESS) {
            ResultCode resultCode = ResultCode.fromCode(this, event.result.code);
            if (resultCode == ResultCode.SUCCESS) {
                loadDetail();
            }
        }
    }

    /**
     * 初始化所有的动画
     */
    private void initAnimations() {
        // Each set runs for 200 ms and plays a translationY move and an alpha fade together.
        // translationY is in pixels, so the 158 offset is not scaled by screen density. The top
        // panel hides by moving down to 158 and fading out; the bottom panel hides by moving to
        // -158. Only the two top sets get listeners.
        ObjectAnimator hideTopAnimX = ObjectAnimator.ofFloat(topPanel, "translationY",
                0f, 158f);
        ObjectAnimator hideTopAnimAlpha = ObjectAnimator.ofFloat(topPanel, "alpha",
                1.0f, 0.0f);
        hideTopAnim = new AnimatorSet();
        hideTopAnim.setDuration(200L);
        hideTopAnim.setInterpolator(new AccelerateDecelerateInterpolator());
        hideTopAnim.playTogether(hideTopAnimX, hideTopAnimAlpha);
        hideTopAnim.addListener(new HideTopAnimListener(this));

        // The show animations use explicit start values. A show started while a hide is part-way
        // therefore snaps the panel to the fully hidden offset and alpha 0, then animates it back.
        ObjectAnimator showTopAnimX = ObjectAnimator.ofFloat(topPanel, "translationY",
                158f, 0f);
        ObjectAnimator showTopAnimAlpha = ObjectAnimator.ofFloat(topPanel, "alpha",
                0.0f, 1f);
        showTopAnim = new AnimatorSet();
        showTopAnim.setDuration(200L);
        showTopAnim.setInterpolator(new DecelerateInterpolator());
        showTopAnim.playTogether(showTopAnimX, showTopAnimAlpha);
        showTopAnim.addListener(new ShowTopAnimListener(this));

        ObjectAnimator hideBottomAnimX = ObjectAnimator.ofFloat(bottomPanel, "translationY",
                0f, -158f);
        ObjectAnimator hideBottomAnimAlpha = ObjectAnimator.ofFloat(bottomPanel, "alpha",
                1.0f, 0.0f);
        hideBottomAnim = new AnimatorSet();
        hideBottomAnim.setDuration(200L);
        hideBottomAnim.setInterpolator(new AccelerateDecelerateInterpolator());
        hideBottomAnim.playTogether(hideBottomAnimX, hideBottomAnimAlpha);

        ObjectAnimator showBottomAnimX = ObjectAnimator.ofFloat(bottomPanel, "translationY",
                -158f, 0f);
        ObjectAnimator showBottomAnimAlpha = ObjectAnimator.ofFloat(bottomPanel, "alpha",
                0f, 1.0f);
        showBottomAnim = new AnimatorSet();
        showBottomAnim.setDuration(200L);
        showBottomAnim.setInterpolator(new DecelerateInterpolator());
        showBottomAnim.playTogether(showBottomAnimX, showBottomAnimAlpha);
    }

    final void bindDetail() {
        // Binds the avatar and nickname only when a user is present. A tap on the nickname is
        // routed to the avatar's listener, which opens PersonalHomePageActivity with 2 and the
        // user id.
        BaseDetail.User user = detail.user;
        if (user != null) {
            ImageLoader.loadCircleSized(ImagePageActivity.this, user.image, avatar, R.drawable.ic_gray_gender_male);
            nickName.setText(user.nickname);
            avatar.setOnClickListener(view -> PersonalHomePageActivity.start(ImagePageActivity.this, 2, user.id));
            nickName.setOnClickListener(view -> avatar.performClick());
        }
        if (detail.score != null) {
            scoreView.setVisibility(View.VISIBLE);
        } else {
            scoreView.setVisibility(View.GONE);
        }
        // images is assigned before the empty check, so onPageSelected and saveCurrentImage see
        // the new list even when the empty state is shown.
        images = detail.extend;
        // A null or empty image list shows the empty state and does not update the adapter, so
        // pages from a previous load stay in it.
        if (images == null || images.isEmpty()) {
            showEmptyState();
            return;
        }
        // Keeps up to four pages on each side of the current one alive, so nearby images load
        // before the user swipes to them.
        viewPager.setOffscreenPageLimit(4);
        // setDetail calls notifyDataSetChanged. If the user is on the last page, getItemPosition
        // makes every page rebuild; otherwise the existing pages are kept.
        pagerAdapter.setDetail(detail);
        // Title, counter and first note are written here only while the pager is on page 0; on any
        // other page they keep their values until onPageSelected next runs. With 8 images the
        // counter reads 1/8.
        if (viewPager.getCurrentItem() == 0) {
            titleText.setText(detail.title);
            String pageIndexText = 1 + "/" + images.size();
            setPageIndex(pageIndexText, pageIndexTop);
            setPageIndex(pageIndexText, pageIndexBottom);
            noteText.setVisibility(View.VISIBLE);
            noteText.setText(images.get(0).note);
        }
    }

    final void bindBottomBar() {
        bottomBar.bindDetail(detail);
    }

    @Override
    protected void initImmersionBar() {
        immersionBar = ImmersionBar.with(this);
        immersionBar.init();
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {
        currentPosition = position;
        // A position equal to images.size() is the extra recommendation page, which exists only
        // when getCount added one; with 6 images it is position 6. On it the counter, title bar,
        // note and score entry are hidden and the bottom panel turns black.
        if (position == images.size()) {
            pageInfoBar.setVisibility(View.GONE);
            titleBar2.setVisibility(View.GONE);
            noteText.setVisibility(View.GONE);
            scoreView.setVisibility(View.GONE);
            bottomPanel.setBackgroundColor(getResources().getColor(com.mitezo.news.R.color.black));
            lastPageView.setVisibility(View.GONE);
            lastPageView.setClickable(true);
        } else {
            // On an image page the counter reads (position + 1)/count, so position 2 of 6 shows
            // 3/6, and selectedPage records the position. The score entry reappears only if the
            // detail has a score, and the bottom panel gets back its translucent shadow
            // background.
            ImagesDetail.ImageExtend image = images.get(position);
            String pageIndexText = (position + 1) + "/" + images.size();
            selectedPage = position;
            setPageIndex(pageIndexText, pageIndexTop);
            setPageIndex(pageIndexText, pageIndexBottom);
            noteText.setText(image.note);
            pageInfoBar.setVisibility(View.VISIBLE);
            titleBar2.setVisibility(View.VISIBLE);
            noteText.setVisibility(View.VISIBLE);
            lastPageView.setVisibility(View.GONE);
            lastPageView.setClickable(false);
            if (detail.score != null) {
                scoreView.setVisibility(View.VISIBLE);
            } else {
                scoreView.setVisibility(View.GONE);
            }
            bottomPanel.setBackground(getResources().getDrawable(R.drawable.shadow_top_translucent));
        }
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

    public void saveCurrentImage() {
        // The pager position is used directly as the index into images. An empty URL shows a "save
        // failed" toast. Otherwise Dexter checks WRITE_EXTERNAL_STORAGE and passes the index to
        // ImageSaveHolder, and onSameThread delivers the callbacks on the calling thread.
        int currentItem = viewPager.getCurrentItem();
        int pos = currentItem;
        String imgUrl = images.get(pos).image;
        if (!TextUtils.isEmpty(imgUrl)) {
            Dexter.withActivity(this)
                    .withPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE)
                    .withListener(new ImageSaveHolder(this, pos))
                    .withErrorListener(new SampleErrorListener())
                    .onSameThread()
                    .check();
        } else {
            showToast("保存失败");
        }
    }

    protected void toggleBars() {
        // Each branch first cancels the opposite pair, so two animations never drive the same
        // panel at once, then starts its own pair unless that pair is already running. A tap while
        // the bars are visible starts the hide and sets barsVisible to false. A second tap 100 ms
        // later cancels the hide and starts the show from the hidden offsets and alpha 0.
        if (barsVisible) {
            if (showTopAnim.isRunning()) {
                showTopAnim.cancel();
            }
            if (showBottomAnim.isRunning()) {
                showBottomAnim.cancel();
            }
            if (!hideTopAnim.isRunning()) {
                hideTopAnim.start();
            }
            if (!hideBottomAnim.isRunning()) {
                hideBottomAnim.start();
            }
            barsVisible = false;
        } else {
            if (hideTopAnim.isRunning()) {
                hideTopAnim.cancel();
            }
            if (hideBottomAnim.isRunning()) {
                hideBottomAnim.cancel();
            }
            if (!showTopAnim.isRunning()) {
                showTopAnim.start();
            }
            if (!showBottomAnim.isRunning()) {
                showBottomAnim.start();
            }
            barsVisible = true;
        }
    }

    /**
     * Pager adapter with one page per image, plus a final page of recommendations, rewards and
     * scores when recommendations exist. It keeps its own copy of the image list, filled by
     * setDetail, and it reads and writes the outer activity's currentPosition and hasRecommend.
     */
    class ImagePagerAdapter extends PagerAdapter {
        final ImagePageActivity activity = ImagePageActivity.this;

        /**
         * 文章内容的图片列表
         */
        private List<ImagesDetail.ImageExtend> images = new ArrayList<>();

        ImagesDetail detail;

        @Override
        public boolean isViewFromObject(View view, Object o) {
            return view == o;
        }

        @Override
        public int getItemPosition(Object object) {
            // currentPosition is the activity's current page. When the user is on the last page,
            // every page object reports POSITION_NONE, so notifyDataSetChanged destroys and
            // recreates them all. Otherwise the default keeps the existing pages, and their
            // content is not refreshed.
            if (currentPosition == getCount() - 1) {
                return POSITION_NONE;
            } else {
                return super.getItemPosition(object);
            }
        }

        @Override
        public int getCount() {
            // Counts one page per image, plus one when detail.recom is non-empty, and records
            // which case applied in hasRecommend. 5 images with recommendations give 6 pages;
            // before any detail is set the count is 0.
            if (detail == null || detail.recom == null || detail.recom.size() == 0) {
                hasRecommend = false;
                return images.size();
            }
            hasRecommend = true;
            // 有推荐内容时多出最后一页
            return images.size() + 1;
        }

        public void setDetail(ImagesDetail detail) {
            // The list is cleared first. A null detail leaves the list empty but keeps the
            // previous detail object. A non-null detail must have a non-null extend, which
            // bindDetail checks before calling.
            images.clear();
            if (detail != null) {
                this.detail = detail;
                images.addAll(detail.extend);
            }
            notifyDataSetChanged();
        }

        @Override
        public View instantiateItem(ViewGroup container, int position) {
            View resultView;
            // Any position outside the image range builds the recommendation page. Given getCount,
            // that page is only ever index images.size().
            if (position < 0 || position >= images.size()) {
                // 推荐内容
                resultView = LayoutInflater.from(container.getContext()).inflate(R.layout.view_page_recommend, container, false);
                resultView.findViewById(R.id.top_spacer)
                        .setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                                DensityUtil.getStatusBarHeight(ImagePageActivity.this)));
                NoScrollGridView gridView = (NoScrollGridView) resultView.findViewById(R.id.gridview);
                RecommendAdapter adapter_alone = new RecommendAdapter(ImagePageActivity.this);
                gridView.setAdapter(adapter_alone);
                // The grid shows detail.recom, and taps on it go to RecommendItemClickListener
                // with this adapter.
                adapter_alone.setItems(detail.recom);
                gridView.setOnItemClickListener(new RecommendItemClickListener(this));
                View rewardPanel = resultView.findViewById(R.id.reward_panel);
                View rewardButton = resultView.findViewById(R.id.btn_award);
                View rewarded = resultView.findViewById(R.id.tv_judged);
                // reward_content_prize == 1 shows the reward panel. Inside it, is_reward == 1
                // shows the already-rewarded label in place of the reward button. The change
                // panel's listener receives both of these views.
                if (detail.reward_content_prize == 1) {
                    rewardPanel.setVisibility(View.VISIBLE);
                    if (detail.is_reward == 1) {
                        rewardButton.setVisibility(View.GONE);
                        rewarded.setVisibility(View.VISIBLE);
                    } else {
                        rewardButton.setVisibility(View.VISIBLE);
                        rewarded.setVisibility(View.GONE);
                    }
                } else {
                    rewardPanel.setVisibility(View.GONE);
                }
                View changePanel = resultView.findViewById(R.id.change_panel);
                changePanel.setOnClickListener(new AwardClickListener(this, rewardButton, rewarded));
                View rewardScorePanel = resultView.findViewById(R.id.reward_score_panel);
                View rewardScoreLabel = resultView.findViewById(R.id.reward_score_label);
                // The rewarder row appears only for a non-empty reward_socre list, and its header
                // shows the count: 3 entries give "打赏者 （3） ：". The label opens ScoreListActivity
                // for this card.
                if (detail.reward_socre == null || detail.reward_socre.size() == 0) {
                    rewardScorePanel.setVisibility(View.GONE);
                } else {
                    rewardScorePanel.setVisibility(View.VISIBLE);
                    rewardScoreLabel.setOnClickListener(v -> ScoreListActivity.start(ImagePageActivity.this, detail.id, "打赏者", 0));
                    ((TextView) resultView.findViewById(R.id.tv_reward_user)).setText("打赏者 （" + detail.reward_socre.size() + "） ：");
                    RewardScoreAdapter rewardScoreAdapter = new RewardScoreAdapter();
                    RecyclerView rvRewardUser = (RecyclerView) resultView.findViewById(R.id.rv_reward_user);
                    LinearLayoutManager rewardLayoutManager = new LinearLayoutManager(ImagePageActivity.this);
                    rewardLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
                    rvRewardUser.setLayoutManager(rewardLayoutManager);
                    rvRewardUser.setAdapter(rewardScoreAdapter);
                    rewardScoreAdapter.setItems(detail.reward_socre);
                    resultView.findViewById(R.id.tv_reward_user_more);
                }
                View scorePanel = resultView.findViewById(R.id.score_layout);
                // Without detail.score the score block is hidden. Otherwise its text states
                // detail.score.score and detail.score.give_score, and its button is handled by
                // GotoScoreClickListener.
                if (detail.score == null) {
                    scorePanel.setVisibility(View.GONE);
                } else {
                    scorePanel.setVisibility(View.VISIBLE);
                    resultView.findViewById(R.id.btn_goto_score).setOnClickListener(new GotoScoreClickListener(this));
                    ((TextView) resultView.findViewById(R.id.tv_score_content)).setText("系统遗落了" + detail.score.score + "个积分在此，已被别人捡走" + detail.score.give_score + "个啦，快抢！");
                }
                View userScorePanel = resultView.findViewById(R.id.user_score);
                // The picked-up users row follows the same rule as the rewarder row, using
                // user_socre, the "已拾取" header and its own ScoreListActivity entry.
                if (detail.user_socre == null || detail.user_socre.size() == 0) {
                    userScorePanel.setVisibility(View.GONE);
                } else {
                    userScorePanel.setVisibility(View.VISIBLE);
                    userScorePanel.setOnClickListener(v -> ScoreListActivity.start(ImagePageActivity.this, detail.id, "已拾取", 0));
                    ((TextView) resultView.findViewById(R.id.tv_user)).setText("已拾取 （" + detail.user_socre.size() + "） ：");
                    PickedScoreAdapter adapter = new PickedScoreAdapter();
                    RecyclerView userRv = (RecyclerView) resultView.findViewById(R.id.user_rv);
                    LinearLayoutManager layoutManager = new LinearLayoutManager(ImagePageActivity.this);
                    layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
                    userRv.setLayoutManager(layoutManager);
                    userRv.setAdapter(adapter);
                    adapter.setItems(detail.user_socre);
                    resultView.findViewById(R.id.item_more);
                }
                // The page is attached to the container before it is returned. isViewFromObject
                // needs the returned key to be this same view, and destroyItem removes the page by
                // that reference.
                container.addView(resultView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            } else {
                resultView = LayoutInflater.from(container.getContext()).inflate(R.layout.view_page_image, container, false);
                final ImageView imageView = (ImageView) resultView.findViewById(R.id.img_view);
                final PhotoView photoView = (PhotoView) resultView.findViewById(R.id.photo_view);
                final ProgressBar progressBar = (ProgressBar) resultView.findViewById(R.id.progress_bar);
                // The progress bar starts visible on every image page and is handed to
                // ImagePageLoadListener along with the load. Taps on the photo go to
                // ImagePhotoTapListener.
                progressBar.setVisibility(View.VISIBLE);
                photoView.setOnViewTapListener(new ImagePhotoTapListener(this));
                if (position < images.size()) {
                    // skipMemoryCache(true) keeps these images out of Glide's in-memory cache, so
                    // revisiting a page loads the image again without that cache. The same
                    // placeholder drawable also serves as the error image.
                    com.bumptech.glide.request.RequestOptions options = new com.bumptech.glide.request.RequestOptions()
                            .skipMemoryCache(true)
                            .placeholder(R.drawable.ic_placeholder_detail_pic)
                            .error(R.drawable.ic_placeholder_detail_pic);
                    // A URL ending in "gif" skips options.dontAnimate(), so animated images keep their
                    // format; a null URL also takes the non-gif path.
                    if (images.get(position).image == null || !images.get(position).image.endsWith("gif")) {
                        // 非gif格式
                        options.dontAnimate();
                    }
                    Glide.with(ImagePageActivity.this)
                            .load(images.get(position).image)
                            .apply(options)
                            .listener(new ImagePageLoadListener(this, progressBar))
                            .into(photoView);
                } else {
                    photoView.setImageResource(R.drawable.ic_placeholder_detail_pic);
                }
                container.addView(resultView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            }
            return resultView;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            // Removes exactly the view that instantiateItem returned as the page key.
            container.removeView((View) object);
        }
    }

    /**
     * Horizontal list of rewarder avatars on the recommendation page. It holds its own copy of the
     * list passed to setItems.
     */
    class RewardScoreAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

        private List<ImagesDetail.RewardSocre> items;

        public void setItems(List<ImagesDetail.RewardSocre> socres) {
            // items is only ever null or a list created here, so this identity check returns early
            // only when both are null, leaving items null and the count at 0. After that, a null
            // argument keeps the old rows without notifying; any other argument replaces the
            // contents and refreshes the view.
            if (items == socres) {
                return;
            }
            if (items == null) {
                items = new ArrayList<>();
            }
            if (socres == null) {
                return;
            }
            if (items.size() > 0) {
                items.clear();
            }
            items.addAll(socres);
            notifyDataSetChanged();
        }

        @Override
        public int getItemCount() {
            return items != null ? items.size() : 0;
        }

        @Override
        public int getItemViewType(int position) {
            return super.getItemViewType(position);
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            // The cast holds because onCreateViewHolder always returns a RewardScoreHolder and
            // getItemViewType keeps the single default type.
            RewardScoreHolder holder1 = (RewardScoreHolder) holder;
            ImageLoader.loadCircle(ImagePageActivity.this, items.get(position).image, holder1.image);
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int position) {
            View view = LayoutInflater.from(ImagePageActivity.this).inflate(R.layout.item_score_user_image, parent, false);
            return new RewardScoreHolder(view);
        }

        class RewardScoreHolder extends RecyclerView.ViewHolder {

            ImageView image;

            public RewardScoreHolder(View itemView) {
                super(itemView);
                image = (ImageView) itemView.findViewById(R.id.head_pic);
                // Each row's click goes to ImagePageClickListener, which gets this holder and its
                // adapter.
                itemView.setOnClickListener(new ImagePageClickListener(this, RewardScoreAdapter.this));
            }
        }
    }

    /**
     * Same structure as RewardScoreAdapter, but for the picked-up users list. setItems follows the
     * same rules: it returns early only when both lists are null, a null argument keeps the old
     * rows, and anything else replaces them.
     */
    class PickedScoreAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

        private List<ImagesDetail.UserSocre> items;

        public void setItems(List<ImagesDetail.UserSocre> socres) {
            if (items == socres) {
                return;
            }
            if (items == null) {
                items = new ArrayList<>();
            }
            if (socres == null) {
                return;
            }
            if (items.size() > 0) {
                items.clear();
            }
            items.addAll(socres);
            notifyDataSetChanged();
        }

        @Override
        public int getItemCount() {
            return items != null ? items.size() : 0;
        }

        @Override
        public int getItemViewType(int position) {
            return super.getItemViewType(position);
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            PickedScoreHolder holder1 = (PickedScoreHolder) holder;
            ImageLoader.loadCircle(ImagePageActivity.this, items.get(position).image, holder1.image);
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int position) {
            View view = LayoutInflater.from(ImagePageActivity.this).inflate(R.layout.item_score_user_image, parent, false);
            return new PickedScoreHolder(view);
        }

        class PickedScoreHolder extends RecyclerView.ViewHolder {

            ImageView image;

            public PickedScoreHolder(View itemView) {
                super(itemView);
                image = (ImageView) itemView.findViewById(R.id.head_pic);
                itemView.setOnClickListener(new PageItemClickListener(this, PickedScoreAdapter.this));
            }
        }
    }

    /**
     * Grid adapter for recommended cards. GenericListAdapter supplies the items list and the
     * context used in getView, and createItems starts that list empty.
     */
    class RecommendAdapter extends GenericListAdapter<ImagesDetail.Recom> {

        public RecommendAdapter(Context context) {
            super(context);
        }

        @Override
        protected List<ImagesDetail.Recom> createItems() {
            return new ArrayList<>();
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            RecommendHolder holder;
            // A recycled view is reused only if it carries a holder tag; otherwise a new row is
            // inflated and tagged with a new RecommendHolder.
            if (convertView == null || convertView.getTag() == null) {
                convertView = LayoutInflater.from(context).inflate(R.layout.item_vice_recommend, parent, false);
                holder = new RecommendHolder(convertView);
                convertView.setTag(holder);
            } else {
                holder = (RecommendHolder) convertView.getTag();
            }
            // Every call rebinds the title and thumbnail from the item at this position, so a
            // recycled row is refilled with its current item's data.
            ImagesDetail.Recom recom = items.get(position);
            holder.title.setText(recom.title);
            ImageLoader.loadRoundedCorners(context, recom.thumb, 4, holder.image, false);
            return convertView;
        }

        class RecommendHolder {
            ImageView image;
            TextView title;

            public RecommendHolder(View convertView) {
                image = (ImageView) convertView.findViewById(R.id.rec_image);
                title = (TextView) convertView.findViewById(R.id.rec_title);
            }
        }
    }
}
