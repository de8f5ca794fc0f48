/*
 * Shows a RecyclerView list of one header row, a row per hall entry and a closing load-more
 * footer. setHalls and addHalls change the entries and notify the view, while setFocusImages,
 * setNoticeList and setFooterState only store state that appears at the next bind of the header or
 * footer. getItemViewType maps each position to a code, onCreateViewHolder inflates the matching
 * layout, and onBindViewHolder branches on the holder class to fill it. The header runs a focus
 * image pager and an auto-scrolling notice pager, and row clicks open other screens.
 */
package com.mitezo.news.ui.politics.adpter;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.support.annotation.NonNull;
import android.support.v7.widget.CardView;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.badoo.mobile.util.WeakHandler;

import com.mitezo.news.R;
import com.mitezo.news.data.model.politics.PoliticsFocusImage;
import com.mitezo.news.data.model.politics.PoliticsHall;
import com.mitezo.news.manager.LoginManager;
import com.mitezo.news.ui.LoginActivity;
import com.mitezo.news.ui.adapter.HallPagerAdapter;
import com.mitezo.news.ui.politics.DepartListActivity;
import com.mitezo.news.ui.politics.DepartmentDetailActivity;
import com.mitezo.news.ui.politics.FileDetailActivity;
import com.mitezo.news.ui.politics.PoliticsDetailActivity;
import com.mitezo.news.ui.politics.PoliticsFirstActivity;
import com.mitezo.news.ui.politics.PoliticsRankActivity;
import com.mitezo.news.ui.view.ShareContentImagesView;
import com.mitezo.news.ui.widget.MyViewPager;
import com.mitezo.news.ui.widget.RoundPointersLineView1;
import com.mitezo.news.ui.widget.VerticalViewPager;
import com.mitezo.news.util.DensityUtil;
import com.lancewu.graceviewpager.GraceMultiPagePlugin;
import com.lancewu.graceviewpager.GracePageTransformer;
import com.lancewu.graceviewpager.GracePagerAdapter;
import com.lancewu.graceviewpager.GraceViewPagerSupport;

import java.util.ArrayList;
import java.util.List;

public class PoliticsHallAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Read only when the footer is bound: 1 and 3 show the spinner with loading text, 2 hides it
     * and shows end-of-list text. Starting at 3 means loading shows until a caller changes it.
     */
    private int footerState = 3;

    /**
     * Null until a non-null list arrives through setHalls or addHalls; while null, only the header
     * row exists.
     */
    private List<PoliticsHall> hallList = null;
    /**
     * The setter copies the caller's elements into this list, so later changes to the caller's
     * list do not reach the header.
     */
    private List<PoliticsHall> noticeList;
    private List<PoliticsFocusImage> focusImages = null;
    private LayoutInflater inflater;
    Context context;

    public PoliticsHallAdapter(Context context) {
        this.context = context;
        this.inflater = LayoutInflater.from(context);
    }

    /**
     * Copies images in without notifying. A null argument never changes anything: with no list yet
     * it passes the identity check, otherwise it returns before the clear. New images appear on
     * the header's next bind, for example after setHalls notifies.
     */
    public void setFocusImages(List<PoliticsFocusImage> images) {
        if (this.focusImages == images) {
            return;
        }
        if (this.focusImages == null) {
            this.focusImages = new ArrayList<>();
        }
        if (images == null) return;
        if (focusImages.size() > 0) focusImages.clear();
        this.focusImages.addAll(images);
    }

    /**
     * Same copy and null rules as setFocusImages, plus a notify so every row rebinds. An empty
     * list leaves two rows, header and footer, and the header then shows emptyLayout.
     */
    public void setHalls(List<PoliticsHall> halls) {
        if (this.hallList == halls) {
            return;
        }
        if (this.hallList == null) {
            this.hallList = new ArrayList<>();
        }
        if (halls == null) return;
        if (this.hallList.size() > 0) hallList.clear();
        this.hallList.addAll(halls);
        notifyDataSetChanged();
    }

    /**
     * Copies notices in without notifying. Null or empty input keeps the notices already held, so
     * this method cannot clear them; a first call with an empty list only creates the backing
     * list.
     */
    public void setNoticeList(List<PoliticsHall> noticeList) {
        if (this.noticeList == noticeList) {
            return;
        }
        if (this.noticeList == null) {
            this.noticeList = new ArrayList<>();
        }
        if (noticeList == null || noticeList.size() <= 0) {
            return;
        }
        if (this.noticeList.size() > 0) this.noticeList.clear();
        this.noticeList.addAll(noticeList);
    }

    /**
     * Header and footer wrap the entries: three entries give 5 rows, positions 0 to 4. With no
     * list yet there is only the header at position 0.
     */
    @Override
    public int getItemCount() {
        return hallList != null ? (hallList.size() + 2) : 1;
    }

    /**
     * Codes are 1 header, 2 footer, 3 entry of type 0, 4 any other entry. Entries sit one position
     * below their index, so position 2 reads hallList index 1.
     */
    @Override
    public int getItemViewType(int position) {
        if (position == 0) return 1;

        // Tested before the list read, because the footer's position minus one equals
        // hallList.size(), for example position 4 with three entries.
        if (position + 1 == getItemCount()) {
            return 2;
        }

        if (hallList.get(position - 1).type != 0) {
            return 4;
        } else {
            return 3;
        }
    }

    /**
     * Branches on holder class, relying on onCreateViewHolder having built the class that matches
     * each view type code.
     */
    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof ItemViewHolder) {
            PoliticsHall hall = hallList.get(position - 1);
            bindItem((ItemViewHolder) holder, hall);
        } else if (holder instanceof NoticeViewHolder) {
            NoticeViewHolder noticeHolder = (NoticeViewHolder) holder;
            PoliticsHall data = hallList.get(position - 1);
            noticeHolder.politicsNotice.setText(data.title);
            noticeHolder.governmentName.setText(data.depart_name);
            noticeHolder.tvTime.setText(data.create_time);
            // Set anew on each bind, so a recycled row opens the entry it now shows.
            noticeHolder.itemView.setOnClickListener(v -> FileDetailActivity.start(context, data.id));
        } else if (holder instanceof HeadViewHolder) {
            final HeadViewHolder viewHolder = (HeadViewHolder) holder;
            //政务排行
            viewHolder.politicsRank.setOnClickListener(v -> {
                context.startActivity(new Intent(context, PoliticsRankActivity.class));
            });
            //政务部门
            viewHolder.governmentSector.setOnClickListener(v -> {
                DepartListActivity.start(context, false);
            });
            //我要提问
            viewHolder.weWillAsk.setOnClickListener(v -> {
                // Login is checked at click time, so logging in after the header was bound takes
                // effect without a rebind.
                if (LoginManager.getInstance(context).isLoggedIn()) {
                    context.startActivity(new Intent(context, PoliticsFirstActivity.class));
                } else {
                    LoginActivity.start(context);
                }
            });

            // Each header bind reloads the notice adapter and calls resetNoticeScroll, which
            // cancels a pending scroll before scheduling one, so repeated binds do not queue
            // several.
            if (noticeList != null && noticeList.size() > 0) {
                viewHolder.noticeLayout.setVisibility(View.VISIBLE);
                viewHolder.mVerticalViewPager.addOnPageChangeListener(new NoticePageChangeListener(this, viewHolder));
                viewHolder.noticeAdapter.setHalls(noticeList);
                viewHolder.resetNoticeScroll(viewHolder.noticeAdapter);
            } else {
                viewHolder.noticeLayout.setVisibility(View.GONE);
            }

            if (focusImages == null || focusImages.isEmpty()) {
                viewHolder.pagerLayout.setVisibility(View.GONE);
            } else {
                viewHolder.pagerLayout.setVisibility(View.VISIBLE);
                // A fresh pager adapter is built per bind from the current focusImages, and the
                // transformer is given that same instance.
                viewHolder.pagerAdapter = new PoliticsFocusPagerAdapter(context, focusImages);
                viewHolder.pagerImage.setAdapter(viewHolder.pagerAdapter);
                viewHolder.pagerImage.setPageTransformer(false, new ScalePageTransformer(viewHolder.pagerAdapter));
                viewHolder.pagerImage.addOnPageChangeListener(new FocusPageChangeListener(this, viewHolder));
                GraceMultiPagePlugin.Builder builder = new GraceMultiPagePlugin.Builder(viewHolder.pagerImage);
                builder.pageHeightWidthRatio(0f);
                builder.pageHorizontalMinMargin(DensityUtil.dpToPx(11f));
                builder.pageVerticalMinMargin(DensityUtil.dpToPx(0f));
                GraceMultiPagePlugin options = builder.build();
                GraceViewPagerSupport.supportMultiPage(viewHolder.pagerImage, options);
                // ViewPager keeps five pages on each side of the current one attached, so
                // neighbouring scaled pages stay laid out while swiping.
                viewHolder.pagerImage.setOffscreenPageLimit(5);
                viewHolder.roundPoints.setPoints(focusImages.size(), 0);
            }
            // With no entries this layout stands in for the list.
            if (hallList == null || hallList.isEmpty()) viewHolder.emptyLayout.setVisibility(View.VISIBLE);
            else viewHolder.emptyLayout.setVisibility(View.GONE);
        } else if (holder instanceof FootViewHolder) {
            FootViewHolder footViewHolder = (FootViewHolder) holder;
            // Values other than 1, 2 and 3 match no case and leave the footer as last bound.
            switch (footerState) {
                case 1:
                case 3:
                    footViewHolder.mFooterProgress.setVisibility(View.VISIBLE);
                    footViewHolder.mFooterTxt.setText("正在加载更多数据");
                    break;
                case 2:
                    footViewHolder.mFooterProgress.setVisibility(View.GONE);
                    footViewHolder.mFooterTxt.setText("没有更多数据了");
                    break;
            }
        }
    }

    /**
     * Fills a non-notice row. Type 2 shows as feedback with elapsed time; any other type shows as
     * tracking, where isOn and time_status pick a countdown with progress, a red overdue time, or
     * no time. Each branch sets the visibility of countDown, countDownLayout and politicsTime,
     * since a recycled holder keeps what the previous entry left.
     */
    private void bindItem(ItemViewHolder viewHolder, PoliticsHall data) {
        if (data.type == 2) {
            viewHolder.politicsType.setText("反馈处理");
            viewHolder.politicsType.setBackgroundResource(R.drawable.politics_type_feedback_bg);
            viewHolder.countDown.setVisibility(View.GONE);
            viewHolder.countDownLayout.setVisibility(View.GONE);
            viewHolder.politicsTime.setVisibility(View.VISIBLE);
            // Colour is set on each path that shows politicsTime, since the overdue path turns it
            // red and a recycled row would keep that.
            viewHolder.politicsTime.setTextColor(Color.parseColor("#222222"));
            viewHolder.politicsTime.setText("用时：" + data.use_time);
            viewHolder.processingDepartment.setText("处理部门：");
        } else {
            viewHolder.politicsType.setText("问政追踪");
            viewHolder.politicsType.setBackgroundResource(R.drawable.politics_type_track_bg);
            if (data.isOn) {
                if (data.time_status == 1) {
                    viewHolder.countDown.setVisibility(View.VISIBLE);
                    viewHolder.countDownLayout.setVisibility(View.VISIBLE);
                    viewHolder.politicsTime.setVisibility(View.GONE);
                    viewHolder.politicsTime1.setText("剩余：" + data.use_time);
                    // per goes straight to the ProgressBar, so it is measured against that bar's
                    // max, 100 unless the layout sets another.
                    viewHolder.progressTime.setProgress(data.per);
                } else {
                    viewHolder.countDown.setVisibility(View.GONE);
                    viewHolder.countDownLayout.setVisibility(View.GONE);
                    viewHolder.politicsTime.setVisibility(View.VISIBLE);
                    viewHolder.politicsTime.setTextColor(Color.parseColor("#E74237"));
                    viewHolder.politicsTime.setText("已超时：" + data.use_time);
                }
            } else {
                viewHolder.countDown.setVisibility(View.GONE);
                viewHolder.countDownLayout.setVisibility(View.GONE);
                viewHolder.politicsTime.setVisibility(View.GONE);
            }
            viewHolder.processingDepartment.setText("管理员：" + data.dispatch_time + " 已指派给");
        }
        viewHolder.tvUserName.setText(data.user_name);
        viewHolder.tvContent.setText(data.content);
        // Null or empty hides the image strip; otherwise the images, a refresh and both click
        // listeners are tied to this entry.
        if (data.image == null || data.image.isEmpty()) {
            viewHolder.contentImage.setVisibility(View.GONE);
        } else {
            viewHolder.contentImage.setVisibility(View.VISIBLE);
            viewHolder.contentImage.setImages(data.image);
            viewHolder.contentImage.refresh();
            viewHolder.contentImage.setOnItemClickListener(new HallImageItemClickListener(this, data));
            viewHolder.contentImage.setOnClickListener(new HallImageClickListener(this, data));
        }

        if (data.reply != null && !TextUtils.isEmpty(data.reply)) {
            viewHolder.replyLayout.setVisibility(View.VISIBLE);
            viewHolder.officialReply.setText(data.reply);
        } else {
            viewHolder.replyLayout.setVisibility(View.GONE);
        }

        viewHolder.departmentName.setText(data.depart_name);
        viewHolder.departmentName.setOnClickListener(v -> DepartmentDetailActivity.start(context, data.depart_id, data.depart_name));
        viewHolder.supportNum.setText(data.support + "人支持");
        viewHolder.itemView.setOnClickListener(v -> PoliticsDetailActivity.start(context, data.id, "详情"));
    }

    /**
     * Codes match getItemViewType: 4 item, 3 notice, 1 header, 2 footer; any other code returns
     * null.
     */
    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        if (viewType == 4) {
            View view = inflater.inflate(R.layout.item_politics_child, parent, false);
            return new ItemViewHolder(view);
        } else if (viewType == 3) {
            View view = inflater.inflate(R.layout.item_politics_notice, parent, false);
            return new NoticeViewHolder(view);
        } else if (viewType == 1) {
            View view = inflater.inflate(R.layout.vw_header_politics_child, parent, false);
            return new HeadViewHolder(view);
        } else if (viewType == 2) {
            View view = inflater.inflate(R.layout.vw_load_more, parent, false);
            return new FootViewHolder(view);
        }
        return null;
    }

    /**
     * Appends after existing entries and notifies; null is ignored. Ten entries plus ten more give
     * 22 rows, where setHalls would give 12.
     */
    public void addHalls(List<PoliticsHall> allHalls) {
        if (allHalls != null) {
            if (hallList == null) {
                hallList = new ArrayList<>();
            }
            hallList.addAll(allHalls);
            notifyDataSetChanged();
        }
    }

    /**
     * Stores the mode only; the footer shows it on its next bind, for example after addHalls
     * notifies.
     */
    public void setFooterState(int footerState) {
        this.footerState = footerState;
    }

    public int getFooterState() {
        return this.footerState;
    }

    /**
     * ButterKnife.bind fills every field in the constructor, so all views exist before bindItem
     * runs.
     */
    class ItemViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.politics_type)
        TextView politicsType;
        @BindView(R.id.politics_time)
        TextView politicsTime;
        @BindView(R.id.tv_user_name)
        TextView tvUserName;
        @BindView(R.id.tv_content)
        TextView tvContent;
        @BindView(R.id.content_image)
        ShareContentImagesView contentImage;
        @BindView(R.id.support_num)
        TextView supportNum;
        @BindView(R.id.processing_department)
        TextView processingDepartment;
        @BindView(R.id.official_reply)
        TextView officialReply;
        @BindView(R.id.reply_layout)
        CardView replyLayout;
        @BindView(R.id.progress_time)
        ProgressBar progressTime;
        @BindView(R.id.politics_time1)
        TextView politicsTime1;
        @BindView(R.id.count_down_layout)
        RelativeLayout countDownLayout;
        @BindView(R.id.count_down)
        TextView countDown;
        @BindView(R.id.department_name)
        TextView departmentName;

        ItemViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    class HeadViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.pager_layout)
        LinearLayout pagerLayout;
        @BindView(R.id.pager_image)
        MyViewPager pagerImage;
        @BindView(R.id.round_points)
        RoundPointersLineView1 roundPoints;
        @BindView(R.id.government_sector)
        RelativeLayout governmentSector;
        @BindView(R.id.politics_rank)
        RelativeLayout politicsRank;
        @BindView(R.id.we_will_ask)
        RelativeLayout weWillAsk;
        @BindView(R.id.vertical_view_pager)
        VerticalViewPager mVerticalViewPager;
        @BindView(R.id.notice_layout)
        View noticeLayout;
        @BindView(R.id.empty_layout)
        View emptyLayout;

        PoliticsFocusPagerAdapter pagerAdapter;
        HallPagerAdapter noticeAdapter;

        /**
         * Notice count taken at the last reset; looping is true only when that count exceeded one.
         */
        private int noticeCount;
        Runnable autoScrollTask;
        boolean looping = true;
        /**
         * Posts and cancels autoScrollTask; keeping that one Runnable lets removeCallbacks find
         * it.
         */
        WeakHandler handler = new WeakHandler();

        /**
         * The notice adapter is attached once per holder and later binds only refresh its data,
         * unlike the focus pager, which gets a new adapter on each bind.
         */
        HeadViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            noticeAdapter = new HallPagerAdapter(context);
            mVerticalViewPager.setAdapter(noticeAdapter);
            this.autoScrollTask = new HeadBannerAutoScroll(this, PoliticsHallAdapter.this);
        }

        /**
         * Cancels any pending scroll, then jumps without animation to page 1 when there are two or
         * more notices, or page 0 for one, and schedules the next scroll in 3000 ms only when
         * looping. With zero notices it stops after cancelling and looping keeps its old value.
         */
        private void resetNoticeScroll(HallPagerAdapter pagerAdapter) {
            handler.removeCallbacks(autoScrollTask);
            noticeCount = pagerAdapter.getHallCount();
            if (pagerAdapter != null && noticeCount > 0) {
                looping = noticeCount > 1;
                mVerticalViewPager.setCurrentItem(looping ? 1 : 0, false);
                if (looping) handler.postDelayed(autoScrollTask, 3000);
            }
        }
    }

    class FootViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.footer_progress)
        View mFooterProgress;
        @BindView(R.id.footer_txt)
        TextView mFooterTxt;

        public FootViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    class NoticeViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.politics_notice)
        TextView politicsNotice;
        @BindView(R.id.government_name)
        TextView governmentName;
        @BindView(R.id.tv_time)
        TextView tvTime;

        NoticeViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * Shrinks page height around the centre page, pivoting on the bottom edge. Beyond one page
     * away the scale is 0.8; within it the scale is 0.8 + 0.2 × (1 − |position|), so −0.5 gives
     * 0.9 and 0 gives 1, reaching 0.8 at ±1 so nothing jumps at the boundary.
     */
    private class ScalePageTransformer extends GracePageTransformer {
        ScalePageTransformer(@NonNull GracePagerAdapter adapter) {
            super(adapter);
        }

        @Override
        public void transformPageWithCorrectPosition(@NonNull View page, float position) {
            if (position < -1 || position > 1) {
                page.setPivotY(page.getHeight());
                page.setScaleY(0.8f);
            } else {
                float tempScale = position < 0 ? 1 + position : 1 - position;//计算缩放系数
                float slope = (1 - 0.8f) / 1;
                float scaleValue = 0.8f + tempScale * slope;
                page.setPivotY(page.getHeight());
                page.setScaleY(scaleValue);
            }
        }
    }
}
