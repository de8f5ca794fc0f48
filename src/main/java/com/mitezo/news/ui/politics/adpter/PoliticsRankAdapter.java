/*
 * Shows departments as ranked rows in a RecyclerView: each row gets its place and icon, counts of
 * handled and waiting items, an average, a rater count, and five bars for ratings 5 down to 1.
 * Rows come from setRankList, which copies the given list into the adapter's own and refreshes.
 * With layoutMode 0, filling the bars is handed to a RankProgressLayoutListener that runs on the
 * first bar's layout pass; otherwise bindRankBar runs right away.
 */
package com.mitezo.news.ui.politics.adpter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.mitezo.news.R;
import com.mitezo.news.data.model.politics.PoliticsRank;

import java.util.ArrayList;
import java.util.List;

public class PoliticsRankAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private LayoutInflater inflater;
    private int rankLevels = 3;
    //部门列表
    private List<PoliticsRank> rankList = null;
    //进度条的最小进度，为0时在布局完成后再绑定进度条
    int layoutMode;
    private Context context;

    public PoliticsRankAdapter(Context context) {
        this.context = context;
        this.inflater = LayoutInflater.from(context);
    }

    @Override
    public int getItemCount() {
        // Before the first setRankList the list is null, which counts as zero rows.
        if (rankList != null) {
            return rankList.size();
        }
        return 0;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder vh, int position) {
        ViewHolder holder = (ViewHolder) vh;
        PoliticsRank politicsRank = rankList.get(position);

        // The shown place is position + 1, so list order is the ranking; rows 0 to 2 get ic_rank_1
        // to ic_rank_3 and every later row shares ic_rank_other.
        holder.tvRank.setText(String.valueOf(position + 1));
        switch (position) {
            case 0:
                holder.ivRank.setImageResource(R.drawable.ic_rank_1);
                break;
            case 1:
                holder.ivRank.setImageResource(R.drawable.ic_rank_2);
                break;
            case 2:
                holder.ivRank.setImageResource(R.drawable.ic_rank_3);
                break;
            default:
                holder.ivRank.setImageResource(R.drawable.ic_rank_other);
                break;
        }

        holder.departmentName.setText(politicsRank.depart.name);
        holder.tvProcessed.setText(String.valueOf(politicsRank.handled));
        holder.tvWaitProcess.setText(String.valueOf(politicsRank.wait));
        holder.tvAverage.setText(politicsRank.avg);
        // The rater count is shown with a fixed label appended.
        holder.scoreNum.setText(politicsRank.num + "人评分");
        //判断处理方式
        if (layoutMode == 0) {
            // The listener gets this adapter, the holder and the row's data, so it can call
            // bindRankBar once the bar has been laid out.
            holder.progressbar5.getViewTreeObserver().addOnGlobalLayoutListener(new RankProgressLayoutListener(this, holder, politicsRank));
        } else {
            // Each level passes its count field, its percentage field and its level number, from
            // five down to one.
            bindRankBar(holder.tv5Num, holder.progressbar5, politicsRank.five, politicsRank.five_per, 5);
            bindRankBar(holder.tv4Num, holder.progressbar4, politicsRank.four, politicsRank.four_per, 4);
            bindRankBar(holder.tv3Num, holder.progressbar3, politicsRank.three, politicsRank.three_per, 3);
            bindRankBar(holder.tv2Num, holder.progressbar2, politicsRank.two, politicsRank.two_per, 2);
            bindRankBar(holder.tv1Num, holder.progressbar1, politicsRank.one, politicsRank.one_per, 1);
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.item_politics_rank, parent, false);
        return new ViewHolder(view);
    }

    /**
     * Its fields are filled by ButterKnife.bind through
     * PoliticsRankAdapter$ViewHolder_ViewBinding, so they are set before onBindViewHolder reads
     * them.
     */
    class ViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.ivRank)
        ImageView ivRank;
        @BindView(R.id.tvRank)
        TextView tvRank;
        @BindView(R.id.departmentName)
        TextView departmentName;
        @BindView(R.id.tvProcessed)
        TextView tvProcessed;
        @BindView(R.id.tvWaitProcess)
        TextView tvWaitProcess;
        @BindView(R.id.tvAverage)
        TextView tvAverage;
        @BindView(R.id.score_num)
        TextView scoreNum;
        @BindView(R.id.progressbar5)
        ProgressBar progressbar5;
        @BindView(R.id.tv5Num)
        TextView tv5Num;
        @BindView(R.id.progressbar4)
        ProgressBar progressbar4;
        @BindView(R.id.tv4Num)
        TextView tv4Num;
        @BindView(R.id.progressbar3)
        ProgressBar progressbar3;
        @BindView(R.id.tv3Num)
        TextView tv3Num;
        @BindView(R.id.progressbar2)
        ProgressBar progressbar2;
        @BindView(R.id.tv2Num)
        TextView tv2Num;
        @BindView(R.id.progressbar1)
        ProgressBar progressbar1;
        @BindView(R.id.tv1Num)
        TextView tv1Num;

        ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }


    /**
     * Passing the list instance already held returns at once without a refresh. Passing null makes
     * sure an internal list exists but keeps its rows and does not refresh. Otherwise the rows are
     * replaced and the view refreshes: after 5 rows, a 3-row list leaves 3. Because the rows are
     * copied, later changes to the caller's list show only after another setRankList call.
     */
    public void setRankList(List<PoliticsRank> list) {
        if (this.rankList == list) {
            return;
        }
        if (this.rankList == null) {
            this.rankList = new ArrayList<>();
        }
        if (list == null) {
            return;
        }
        if (this.rankList.size() > 0) {
            this.rankList.clear();
        }
        this.rankList.addAll(list);
        notifyDataSetChanged();
    }


    /**
     * Labels the count, then chooses the bar's progress. With layoutMode 5: rankPer 0 gives
     * progress 5 and progress_rank_0, rankPer 3 gives progress 5 with the level's drawable, and
     * rankPer 40 gives 40. With layoutMode 0 the middle branch is never taken for a rankPer of 0
     * or more.
     */
    final void bindRankBar(TextView textView, ProgressBar bar, int rankNum, int rankPer, int level) {
        textView.setText(rankNum + "人");
        if (rankPer == 0) {
            bar.setProgress(layoutMode);
            bar.setProgressDrawable(context.getResources().getDrawable(R.drawable.progress_rank_0));
        } else if (rankPer < layoutMode) {
            bar.setProgress(layoutMode);
            setProgressStyle(bar, level);
        } else {
            bar.setProgress(rankPer);
            setProgressStyle(bar, level);
        }
    }

    /**
     * Level N from 1 to 5 picks progress_rank_N; any other level leaves the bar's drawable as it
     * was.
     */
    private void setProgressStyle(ProgressBar bar, int level) {
        switch (level) {
            case 5:
                bar.setProgressDrawable(context.getResources().getDrawable(R.drawable.progress_rank_5));
                break;
            case 4:
                bar.setProgressDrawable(context.getResources().getDrawable(R.drawable.progress_rank_4));
                break;
            case 3:
                bar.setProgressDrawable(context.getResources().getDrawable(R.drawable.progress_rank_3));
                break;
            case 2:
                bar.setProgressDrawable(context.getResources().getDrawable(R.drawable.progress_rank_2));
                break;
            case 1:
                bar.setProgressDrawable(context.getResources().getDrawable(R.drawable.progress_rank_1));
                break;
        }
    }
}
