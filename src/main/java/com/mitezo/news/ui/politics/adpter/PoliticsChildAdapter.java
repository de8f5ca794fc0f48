/*
 * Shows a list of PoliticsChild entries in a RecyclerView, followed by one footer row that shows
 * either a loading message or an end-of-data message. Callers fill the list with replaceItems or
 * extend it with appendItems. They also set footerState and appointMode; neither setter calls
 * notify, so those changes appear only when rows rebind. Each entry row is filled by bindItem,
 * which picks its time, countdown, department and score text from the entry's status, appointment
 * flag and time status, and wires clicks to the detail and department screens.
 */
package com.mitezo.news.ui.politics.adpter;

import android.content.Context;
import android.graphics.Color;
import android.support.annotation.NonNull;
import android.support.v7.widget.CardView;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.mitezo.news.R;
import com.mitezo.news.data.model.politics.PoliticsChild;
import com.mitezo.news.ui.politics.DepartmentDetailActivity;
import com.mitezo.news.ui.politics.PoliticsDetailActivity;
import com.mitezo.news.ui.view.ShareContentImagesView;
import com.mitezo.news.util.SpanUtil;

import java.util.ArrayList;
import java.util.List;

public class PoliticsChildAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    // 1 and 3: loading, 2: no more data
    private int footerState = 3;

    /**
     * When true, appointed entries with status 0 or 1 show either the countdown or the overdue
     * time; when false, those rows hide all time views.
     */
    private boolean appointMode;

    /**
     * View type of the last row; entry rows use type 4.
     */
    private static final int TYPE_FOOTER = 2;
    private LayoutInflater inflater;

    /**
     * Null until the first replaceItems or appendItems call; while it is null the adapter reports
     * no rows, not even the footer.
     */
    private List<PoliticsChild> items = null;

    /**
     * Used by the inflater and to start the detail and department activities from clicks.
     */
    Context context;


    public PoliticsChildAdapter(Context context) {
        this.context = context;
        inflater = LayoutInflater.from(context);
    }

    /**
     * Copies the given entries into the adapter's own list rather than keeping the caller's list.
     * Passing the list object already held does nothing. Passing null creates an empty list if
     * none exists, but leaves any existing entries and does not notify. Example: holding 3
     * entries, replaceItems with 2 clears and copies, so getItemCount returns 3 (2 entries plus
     * the footer).
     */
    public void replaceItems(List<PoliticsChild> items) {
        if (this.items == items) {
            return;
        }

        if (this.items == null) {
            this.items = new ArrayList<>();
        }
        if (items == null) {
            return;
        }
        if (this.items.size() > 0) {
            this.items.clear();
        }
        this.items.addAll(items);
        notifyDataSetChanged();
    }




    @Override
    public int getItemCount() {
        if (items != null) {
            // One extra slot for the footer, so 5 entries give 6 rows; an empty but non-null list
            // still gives 1 row, the footer alone.
            return items.size() + 1;
        }
        return 0;
    }

    @Override
    public int getItemViewType(int position) {
        // The last position is the footer. With 5 entries, position 5 gives i = 6, which equals
        // getItemCount, so it gets type 2; positions 0 to 4 get type 4.
        int i = position + 1;
        if (i == getItemCount()) {
            return TYPE_FOOTER;
        } else {
            return 4;
        }
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof ItemViewHolder) {
            ItemViewHolder itemHolder = (ItemViewHolder) holder;
            // Position is below items.size() here, since only the last position is a footer.
            PoliticsChild politicsChild = items.get(position);
            bindItem(itemHolder,politicsChild);
            // The listener is set on every bind, so a recycled row opens the entry it now shows,
            // not the one it held before.
            itemHolder.itemView.setOnClickListener(v -> {
                if(politicsChild.status==0||politicsChild.status==1){
                    PoliticsDetailActivity.start(context,politicsChild.id,"详情");
                }else{
                    PoliticsDetailActivity.start(context,politicsChild.id,"详情");
                }
            });

        } else if (holder instanceof FootViewHolder) {
            FootViewHolder footViewHolder = (FootViewHolder) holder;
            // States 1 and 3 both show the spinner and the loading text, and 2 hides the spinner
            // and shows the end-of-data text; any other value leaves the recycled footer's views
            // as they were.
            switch (footerState) {
                case 1:
                    footViewHolder.mFooterProgress.setVisibility(View.VISIBLE);
                    footViewHolder.mFooterTxt.setText("正在加载更多数据");
                    break;
                case 2:
                    footViewHolder.mFooterProgress.setVisibility(View.GONE);
                    footViewHolder.mFooterTxt.setText("没有更多数据了");
                    break;
                case 3:
                    footViewHolder.mFooterProgress.setVisibility(View.VISIBLE);
                    footViewHolder.mFooterTxt.setText("正在加载更多数据");
                    break;
            }
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Types match getItemViewType: 4 for entries and TYPE_FOOTER for the last row.
        if (viewType == 4) {
            View view = inflater.inflate(R.layout.list_item_politics_child, parent, false);
            return new ItemViewHolder(view);
        } else if (viewType == TYPE_FOOTER) {
            View view = inflater.inflate(R.layout.footer_layout, parent, false);
            return new FootViewHolder(view);
        }
        return null;
    }
    public void setAppointMode(boolean mode) {
        this.appointMode = mode;
    }

    /**
     * Adds entries to the end and redraws the whole list; null is ignored. The first call may
     * create the list, and from then on the footer row appears too.
     */
    public void appendItems(List<PoliticsChild> list) {
        if (list != null) {
            if (items == null) {
                items = new ArrayList<>();
            }
            items.addAll(list);
            notifyDataSetChanged();
        }
    }

    class ItemViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.politics_time)
        TextView politicsTime;
        @BindView(R.id.tv_user_name)
        TextView tvUserName;
        @BindView(R.id.tv_content)
        TextView tvContent;
        @BindView(R.id.contentImage)
        ShareContentImagesView contentImage;
        @BindView(R.id.supportNum)
        TextView supportNum;
        @BindView(R.id.processingDepartment)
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
        @BindView(R.id.create_time)
        TextView createTime;
        @BindView(R.id.tv_score)
        TextView tvScore;

        ItemViewHolder(View view) {
            super(view);
            // Fills the annotated fields through the matching binding class, so the row layout
            // must contain every id listed above.
            ButterKnife.bind(this, view);
        }

    }

    /**
     * Takes effect only when the footer rebinds, since no notify call is made here.
     */
    public void setFooterState(int state) {
        this.footerState = state;
    }

    public int getFooterState() {
        return footerState;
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

    /**
     * Status 0 and 1 get the appointment view: the time views depend on appointMode, is_appoint
     * and time_status, the department line shows either the appointing admin or a waiting text,
     * and the score is blanked. Every other status shows the response time in a fixed color, the
     * department label, and either a waiting-for-score text or the highlighted score. Every branch
     * sets the visibility of all three time views, so a recycled row does not keep the previous
     * entry's state.
     */
    private void bindItem(ItemViewHolder holder, PoliticsChild politicsChild){
        if(politicsChild.status==1||politicsChild.status==0){
            if(appointMode){
                if(politicsChild.is_appoint){
                    // A time_status of 1 shows the remaining time and fills the progress bar to
                    // per; any other value shows the overdue time instead.
                    if(politicsChild.time_status==1){
                        holder.countDown.setVisibility(View.VISIBLE);
                        holder.countDownLayout.setVisibility(View.VISIBLE);
                        holder.politicsTime.setVisibility(View.GONE);
                        holder.politicsTime1.setText("剩余："+politicsChild.use_time);
                        holder.progressTime.setProgress(politicsChild.per);
                    }else{
                        holder.countDown.setVisibility(View.GONE);
                        holder.countDownLayout.setVisibility(View.GONE);
                        holder.politicsTime.setVisibility(View.VISIBLE);
                        holder.politicsTime.setTextColor(Color.parseColor("#E74237"));
                        holder.politicsTime.setText("已超时："+politicsChild.use_time);
                    }
                }else{
                    holder.countDown.setVisibility(View.GONE);
                    holder.countDownLayout.setVisibility(View.GONE);
                    holder.politicsTime.setVisibility(View.GONE);
                }
            } else {
                holder.countDown.setVisibility(View.GONE);
                holder.countDownLayout.setVisibility(View.GONE);
                holder.politicsTime.setVisibility(View.GONE);
            }
            // Chosen from is_appoint alone, whatever appointMode is.
            if(politicsChild.is_appoint){

                holder.processingDepartment.setText("管理员："+politicsChild.appoint+" 已指派给");
            }else{
                holder.processingDepartment.setText("等待管理员指派");
            }
            holder.tvScore.setText("");

        }else{
            holder.countDown.setVisibility(View.GONE);
            holder.countDownLayout.setVisibility(View.GONE);
            holder.politicsTime.setVisibility(View.VISIBLE);
            holder.politicsTime.setTextColor(Color.parseColor("#00C864"));
            holder.politicsTime.setText("响应时间：" + politicsChild.use_time);
            holder.processingDepartment.setText("处理部门：");

            // A score of 0 is treated as not yet rated.
            if (politicsChild.score == 0) {
                holder.tvScore.setTextColor(Color.parseColor("#999999"));
                holder.tvScore.setText("待评分");
            } else {
                holder.tvScore.setTextColor(Color.parseColor("#222222"));
                // Only the number-and-unit part is highlighted: with score 4, the text "4分" is
                // highlighted inside the full label.
                holder.tvScore.setText(SpanUtil.highlightText("评分："+politicsChild.score+"分",
                        politicsChild.score + "分", 0xffE00F00));
            }
        }
        holder.tvUserName.setText(politicsChild.nickname);
        holder.tvContent.setText(politicsChild.content);
        holder.createTime.setText("发布于：" + politicsChild.create_time);
        // A null or empty image list hides the grid; otherwise the grid gets this entry's images,
        // redraws, and both click listeners are rebuilt for this entry.
        if (politicsChild.image == null || politicsChild.image.isEmpty()) {
            holder.contentImage.setVisibility(View.GONE);
        } else {
            holder.contentImage.setVisibility(View.VISIBLE);
            holder.contentImage.setImages(politicsChild.image);
            holder.contentImage.refresh();
            holder.contentImage.setOnItemClickListener(new PoliticsChildImageListener(this,politicsChild));
            holder.contentImage.setOnClickListener(new PoliticsChildClickListener(this,politicsChild));
        }
        holder.departmentName.setText(politicsChild.depart_name);
        // Opens the department screen with this entry's department id and name.
        holder.departmentName.setOnClickListener(v -> DepartmentDetailActivity.start(context,
                politicsChild.depart_id, politicsChild.depart_name));
        holder.supportNum.setText(politicsChild.support + "人支持");

    }

}
