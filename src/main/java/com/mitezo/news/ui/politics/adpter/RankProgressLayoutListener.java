/*
 * Waits for a layout pass of a rank row so the five-star bar has a real width, then stores a scale
 * on the adapter and fills all five count and progress pairs from a PoliticsRank.
 */
package com.mitezo.news.ui.politics.adpter;

import android.view.ViewTreeObserver;

import com.mitezo.news.data.model.politics.PoliticsRank;
import com.mitezo.news.util.DensityUtil;

class RankProgressLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {

    final PoliticsRankAdapter.ViewHolder holder;
    final PoliticsRank rank;
    final PoliticsRankAdapter adapter;

    RankProgressLayoutListener(PoliticsRankAdapter adapter, PoliticsRankAdapter.ViewHolder holder, PoliticsRank rank) {
        this.adapter = adapter;
        this.holder = holder;
        this.rank = rank;
    }

    @Override
    public void onGlobalLayout() {
        // 13 dp as a percentage of the bar width: with 13 dp = 39 px and a 390 px bar, 39 × 100 /
        // 390 = 10.
        adapter.layoutMode = DensityUtil.dpToPx(13.0F) * 100 / holder.progressbar5.getWidth();
        // Removed at once so the bars are bound a single time per registration, not on every later
        // layout.
        holder.progressbar5.getViewTreeObserver().removeGlobalOnLayoutListener(this);
        adapter.bindRankBar(holder.tv5Num, holder.progressbar5, rank.five, rank.five_per, 5);
        adapter.bindRankBar(holder.tv4Num, holder.progressbar4, rank.four, rank.four_per, 4);
        adapter.bindRankBar(holder.tv3Num, holder.progressbar3, rank.three, rank.three_per, 3);
        adapter.bindRankBar(holder.tv2Num, holder.progressbar2, rank.two, rank.two_per, 2);
        adapter.bindRankBar(holder.tv1Num, holder.progressbar1, rank.one, rank.one_per, 1);
    }
}
