/*
 * Drives a RecyclerView for a video detail page: one header built from the VideosDetail, one row
 * per video, and a trailing load-more footer. setDetail stores the detail and copies its video
 * list into the adapter's own list, which triggers a redraw. Until then the item count is 0, so
 * the header never binds without a detail. Follow taps pass through FollowClickListener to the
 * VideosActionListener, and markFollowed sets the detail's follow flag and redraws so the header
 * shows the followed style.
 */
package com.mitezo.news.ui.adapter;

import android.content.Context;
import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.mitezo.news.R;
import com.mitezo.news.data.model.detail.VideosDetail;
import com.mitezo.news.manager.glide.ImageLoader;
import com.mitezo.news.ui.PersonalHomePageActivity;

import java.util.ArrayList;
import java.util.List;

public class VideosAdapter extends RecyclerView.Adapter {

    /**
     * Package-visible, like detail and listener, so the click listeners in this package can read
     * them.
     */
    Context context;
    private LayoutInflater inflater;
    /**
     * Null until the first setDetail, then a list owned by this adapter and refilled in place.
     */
    private List<VideosDetail.Video> videos = null;
    VideosDetail detail;
    VideosActionListener listener;

    // 1: 加载中, 2: 没有更多
    private int footerState = 1;


    /**
     * Footer row with a progress view and a status line, both set in onBindViewHolder from
     * footerState.
     */
    public static class FooterViewHolder extends RecyclerView.ViewHolder {
        private TextView footerText;
        private View progress;

        public FooterViewHolder(View itemView) {
            super(itemView);
            progress = itemView.findViewById(R.id.progress);
            footerText = (TextView) itemView.findViewById(R.id.tv_footer);
        }
    }

    class VideoViewHolder extends RecyclerView.ViewHolder {
        final VideosAdapter outer = VideosAdapter.this;
        ImageView cover;
        TextView title;
        TextView subtitle;
        TextView tag;

        public VideoViewHolder(View itemView) {
            super(itemView);
            cover = (ImageView)itemView.findViewById(R.id.iv_video_item_thumbnail);
            title = (TextView)itemView.findViewById(R.id.tv_video_item_title);
            subtitle = (TextView)itemView.findViewById(R.id.tv_video_item_sub_title);
            tag = (TextView)itemView.findViewById(R.id.tv_tag);
            // Each content row gets its click listener once at creation, built from this holder
            // and the adapter.
            itemView.setOnClickListener(new HeaderOffsetClickListener(this, VideosAdapter.this));
        }
    }

    /**
     * Holds the header's views; onBindViewHolder switches level and editorBadge against each
     * other.
     */
    class VideosHeaderViewHolder extends RecyclerView.ViewHolder {
        TextView title;
        ImageView avatar;
        TextView nickname;
        TextView level;
        View editorBadge;
        TextView createTime;
        TextView followButton;  //关注按钮
        TextView desc;         //简介
        LinearLayout descContainer;

        public VideosHeaderViewHolder(View itemView) {
            super(itemView);
            title = (TextView)itemView.findViewById(R.id.tv_detail_title);
            avatar = (ImageView)itemView.findViewById(R.id.iv_avatar);
            nickname = (TextView)itemView.findViewById(R.id.tv_item_nickname);
            level = (TextView)itemView.findViewById(R.id.tv_tag);
            createTime = (TextView)itemView.findViewById(R.id.tv_item_create_time);
            followButton = (TextView)itemView.findViewById(R.id.tv_follow_button);
            desc = (TextView) itemView.findViewById(R.id.tv_video_desc);
            descContainer = (LinearLayout) itemView.findViewById(R.id.ll_video_desc_container);
            editorBadge = itemView.findViewById(R.id.editor_badge);
        }
    }

    public VideosAdapter(Context context) {
        this.context = context;
        inflater = LayoutInflater.from(context);
    }

    @Override
    public int getItemCount() {
        // Counts the header, the videos and the footer. Three videos give 5 items, an empty list
        // still gives 2 (header and footer), and a null list gives 0.
        return videos != null ? (videos.isEmpty() ? 2 : 1 + videos.size() + 1) : 0;
    }

    @Override
    public int getItemViewType(int position) {
        // The footer is tested first. With 2 items, position 0 is the header and 1 the footer;
        // with 5, positions 1 to 3 are content.
        if(position + 1 == getItemCount()){
            return ITEM_TYPE_FOOTER;
        }else if(position == 0){
            return ITEM_TYPE_HEADER;
        }else {
            return ITEM_TYPE_CONTENT;
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        if (holder instanceof VideoViewHolder) {
            VideoViewHolder videoHolder = (VideoViewHolder) holder;
            // Content positions are shifted by the header, so position 1 binds videos.get(0).
            VideosDetail.Video video = videos.get(position - 1);
            ImageLoader.loadImage(context, video.thumb, videoHolder.cover);
            videoHolder.title.setText(video.title);
            // The subtitle is cleared on each content bind, so a recycled row shows none.
            videoHolder.subtitle.setText("");
            // An empty tag hides the tag view; otherwise it is shown with the text, which undoes
            // an earlier hide on a recycled row.
            if (!TextUtils.isEmpty(video.tag)) {
                videoHolder.tag.setVisibility(View.VISIBLE);
                videoHolder.tag.setText(video.tag);
            } else {
                videoHolder.tag.setVisibility(View.GONE);
            }

        } else if (holder instanceof VideosHeaderViewHolder) {
            VideosHeaderViewHolder headerHolder = (VideosHeaderViewHolder) holder;
            headerHolder.title.setText(detail.title);
            // Reads detail.user with no null check, so header binding needs a detail that has a
            // user.
            ImageLoader.loadCircleSized(context, detail.user.image, headerHolder.avatar,
                    R.drawable.default_avatar);
            headerHolder.avatar.setOnClickListener((View view) ->
                    PersonalHomePageActivity.start(view.getContext(), 2, detail.user.id));
            headerHolder.nickname.setText(detail.user.nickname);
            headerHolder.createTime.setText(detail.create_time);

            // An empty level hides both views. The one level value matched below swaps the text
            // for editorBadge, and any other value is shown as text.
            if (!TextUtils.isEmpty(detail.user.level)) {
                if ("小编".equals(detail.user.level)) {
                    headerHolder.level.setVisibility(View.GONE);
                    headerHolder.editorBadge.setVisibility(View.VISIBLE);
                } else {
                    headerHolder.level.setVisibility(View.VISIBLE);
                    headerHolder.editorBadge.setVisibility(View.GONE);
                    headerHolder.level.setText(detail.user.level);
                }
            } else {
                headerHolder.level.setVisibility(View.GONE);
                headerHolder.editorBadge.setVisibility(View.GONE);
            }

            // Re-enabled on every header bind because FollowClickListener disables the button when
            // tapped. A rebind after markFollowed also moves it to the followed style.
            headerHolder.followButton.setClickable(true);
            // An is_follow of 1 selects the grey followed look and a listener that only shows a
            // toast. Any other value gets the red style and the follow action.
            if (detail.is_follow == 1) {
                headerHolder.followButton.setText("已关注");
                headerHolder.followButton.setTextColor(Color.parseColor("#999999"));
                headerHolder.followButton.setOnClickListener(new AlreadyFollowedClickListener(this));
                headerHolder.followButton.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.black_border_bg));
            } else {
                headerHolder.followButton.setText("+关注");
                headerHolder.followButton.setTextColor(Color.WHITE);
                headerHolder.followButton.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.red_solid_bg));
                headerHolder.followButton.setOnClickListener(new FollowClickListener(this));
            }
            String desc = detail.desc;
            // A null or empty description hides the whole container, not just the text.
            if (desc != null && !TextUtils.isEmpty(desc)) {
                headerHolder.descContainer.setVisibility(View.VISIBLE);
                headerHolder.desc.setText(detail.desc);
            } else {
                headerHolder.descContainer.setVisibility(View.GONE);
            }

        } else if (holder instanceof FooterViewHolder) {
            FooterViewHolder footerHolder = (FooterViewHolder)holder;
            // Only states 1 and 2 change the footer, and state 2 also hides the progress view.
            switch (footerState){
                case 1:
                    footerHolder.footerText.setText("正在加载更多数据");
                    break;
                case 2:
                    footerHolder.progress.setVisibility(View.GONE);
                    footerHolder.footerText.setText("没有更多数据了");
                    break;
            }

        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder viewHolder = null;
        // Builds, for each view type, the holder class that onBindViewHolder's instanceof checks
        // expect.
        if (viewType == ITEM_TYPE_CONTENT) {
            View view = inflater.inflate(R.layout.item_video_content_view, parent, false);
            viewHolder = new VideoViewHolder(view);
        } else if (viewType == ITEM_TYPE_HEADER) {
            View view = inflater.inflate(R.layout.item_video_header_view, parent, false);
            viewHolder = new VideosHeaderViewHolder(view);
        } else if (viewType == ITEM_TYPE_FOOTER) {
            View view = inflater.inflate(R.layout.comment_footer_view, parent, false);
            viewHolder = new FooterViewHolder(view);
        }
        return viewHolder;
    }

    public void setListener(VideosActionListener listener) {
        this.listener = listener;
    }

    /**
     * detail must not be null, because detail.video is read at once.
     */
    public void setDetail(VideosDetail detail) {
        this.detail = detail;
        setVideos(detail.video);
    }

    private void setVideos(List<VideosDetail.Video> videos) {
        // Passing the adapter's own list back, such as the one from getVideos, returns without
        // change. Clearing it first would otherwise empty the source before addAll.
        if (videos != null && this.videos == videos) return;
        if (this.videos == null) {
            this.videos = new ArrayList<>();
        }
        // A null list leaves an empty, non-null list, so the header and footer still show, and
        // the list is redrawn here.
        if (videos == null) { notifyDataSetChanged(); return; }
        // Replaces the previous contents, so the list always mirrors the latest detail's videos.
        if (this.videos.size() > 0) {
            this.videos.clear();
        }
        this.videos.addAll(videos);
        notifyDataSetChanged();
    }

    /**
     * A null id returns with no change. Otherwise the shown detail is marked followed, a toast
     * appears if there is a detail, and the list is redrawn so the header rebinds.
     */
    public void markFollowed(String targetId) {
        if(targetId == null) {
            return;
        }
        try {
            if(detail != null) {
                detail.is_follow = 1;
                Toast.makeText(context, "关注成功", Toast.LENGTH_SHORT).show();
            }
        }catch (Exception e) {

        }
        notifyDataSetChanged();
    }

    /**
     * Callbacks for the hosting screen; onFollow receives the detail author's id from
     * FollowClickListener.
     */
    public interface VideosActionListener {
        void onItemClick(View v, int which);
        void onFollow(String uid);
    }
    /**
     * View type ids, which only need to be distinct from each other.
     */
    private static final int ITEM_TYPE_FOOTER = 2;
    private static final int ITEM_TYPE_HEADER = 1;
    private static final int ITEM_TYPE_CONTENT = 3;

    /**
     * Returns the adapter's own list, not a copy, so edits made through it are not followed by a
     * redraw unless the caller asks for one.
     */
    public List<VideosDetail.Video> getVideos() {
        return videos;
    }

    /**
     * Only stores the state; the footer changes on its next bind, so callers must request a
     * redraw.
     */
    public void setFooterState(int footerState) {
        this.footerState = footerState;
    }
}
