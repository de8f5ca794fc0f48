/*
 * Fills the fifteen view fields of an entry holder by looking each one up by id in the inflated
 * row and checking that it has the expected widget class, then nulls the same fields on unbind.
 * The constructor must run first, and unbind works only once, since it clears the stored target
 * and a second call throws. Any field added to the holder needs a matching lookup here and a
 * matching null in unbind, or it stays unset or keeps holding its view.
 */
package com.mitezo.news.ui.politics.adpter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.CardView;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.mitezo.news.R;
import com.mitezo.news.ui.view.ShareContentImagesView;

/**
 * Provides unbinding for {@link PoliticsChildAdapter.ItemViewHolder} classes.
 */
public class PoliticsChildAdapter$ItemViewHolder_ViewBinding<T extends PoliticsChildAdapter.ItemViewHolder>
        implements Unbinder {
    /**
     * Holder being bound; it becomes null once unbind has run, which is what the guard in unbind
     * checks.
     */
    protected T target;

    /**
     * Must run on the UI thread; each lookup throws if source has no view with that id, or if the
     * view found is not of the named class, so a layout change that drops or retypes a view fails
     * here rather than at first use.
     */
    @UiThread
    public PoliticsChildAdapter$ItemViewHolder_ViewBinding(T target, View source) {
        this.target = target;

        target.politicsTime = Utils.findRequiredViewAsType(source, R.id.politics_time, "field 'politicsTime'", TextView.class);
        target.tvUserName = Utils.findRequiredViewAsType(source, R.id.tv_user_name, "field 'tvUserName'", TextView.class);
        target.tvContent = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'tvContent'", TextView.class);
        // The image grid is checked against its own view class, so the row layout must use that
        // view type for this id.
        target.contentImage = Utils.findRequiredViewAsType(source, R.id.contentImage, "field 'contentImage'", ShareContentImagesView.class);
        target.supportNum = Utils.findRequiredViewAsType(source, R.id.supportNum, "field 'supportNum'", TextView.class);
        target.processingDepartment = Utils.findRequiredViewAsType(source, R.id.processingDepartment, "field 'processingDepartment'", TextView.class);
        target.officialReply = Utils.findRequiredViewAsType(source, R.id.official_reply, "field 'officialReply'", TextView.class);
        target.replyLayout = Utils.findRequiredViewAsType(source, R.id.reply_layout, "field 'replyLayout'", CardView.class);
        target.progressTime = Utils.findRequiredViewAsType(source, R.id.progress_time, "field 'progressTime'", ProgressBar.class);
        target.politicsTime1 = Utils.findRequiredViewAsType(source, R.id.politics_time1, "field 'politicsTime1'", TextView.class);
        target.countDownLayout = Utils.findRequiredViewAsType(source, R.id.count_down_layout, "field 'countDownLayout'", RelativeLayout.class);
        target.countDown = Utils.findRequiredViewAsType(source, R.id.count_down, "field 'countDown'", TextView.class);
        target.departmentName = Utils.findRequiredViewAsType(source, R.id.department_name, "field 'departmentName'", TextView.class);
        target.createTime = Utils.findRequiredViewAsType(source, R.id.create_time, "field 'createTime'", TextView.class);
        target.tvScore = Utils.findRequiredViewAsType(source, R.id.tv_score, "field 'tvScore'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.politicsTime = null;
        target.tvUserName = null;
        target.tvContent = null;
        target.contentImage = null;
        target.supportNum = null;
        target.processingDepartment = null;
        target.officialReply = null;
        target.replyLayout = null;
        target.progressTime = null;
        target.politicsTime1 = null;
        target.countDownLayout = null;
        target.countDown = null;
        target.departmentName = null;
        target.createTime = null;
        target.tvScore = null;

        // Clearing the reference is what makes a second unbind call fail the null check above.
        this.target = null;
    }
}
