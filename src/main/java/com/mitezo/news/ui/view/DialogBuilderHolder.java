package com.mitezo.news.ui.view;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

/**
 * 状态布局：在内容、加载中、空页面、错误页之间切换，一次只显示其中一个。
 * 由 {@link DialogBuilder} 构造；错误页点击重试，空页面点击刷新，都交给 {@link StateLayoutListener}。
 */
public class DialogBuilderHolder extends FrameLayout implements View.OnClickListener {

    StateLayoutListener stateListener;

    private View contentView;

    private View loadingView;

    private View emptyView;

    private View errorView;

    /**
     * 默认空页面的文字，空页面是自定义的View时为null
     */
    private TextView emptyTextView;

    private DialogBuilderHolder(Context context) {
        super(context);
    }

    public void showLoading() {
        show(loadingView);
    }

    /**
     * 加载完成：显示内容，之前显示的是加载中、空页面还是错误页都一样
     */
    public void hideLoading() {
        showContent();
    }

    public void showContent() {
        show(contentView);
    }

    public void showEmpty() {
        show(emptyView);
    }

    public void showError() {
        show(errorView);
    }

    /**
     * 在空页面上显示提示文字
     */
    public void showTip(String msg) {
        if (emptyTextView != null) {
            emptyTextView.setText(msg);
        }
        show(emptyView);
    }

    private void show(View view) {
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            child.setVisibility(child == view ? VISIBLE : GONE);
        }
    }

    /**
     * 空页面点击刷新
     */
    @Override
    public void onClick(View v) {
        if (stateListener != null) {
            stateListener.onStatusRefresh();
        }
    }

    public interface StateLayoutListener {
        /**
         * 错误页点击重试
         */
        void onStatusRetry();

        /**
         * 空页面点击
         */
        void onStatusRefresh();
    }

    public static class DialogBuilder {

        private final Context context;

        private View contentView;

        private View emptyView;

        private View errorView;

        private int imageRes;

        private String text;

        private StateLayoutListener listener;

        public DialogBuilder(Context context) {
            this.context = context;
        }

        /**
         * 内容部分
         */
        public DialogBuilder setView(View view) {
            this.contentView = view;
            return this;
        }

        public DialogBuilder setEmptyView(View view) {
            this.emptyView = view;
            return this;
        }

        public DialogBuilder setErrorView(View view) {
            this.errorView = view;
            return this;
        }

        /**
         * 默认空页面的图片
         */
        public DialogBuilder setImage(int resId) {
            this.imageRes = resId;
            return this;
        }

        /**
         * 默认空页面的文字
         */
        public DialogBuilder setText(String text) {
            this.text = text;
            return this;
        }

        public DialogBuilder setImageAndText(int resId, String text) {
            setImage(resId);
            return setText(text);
        }

        public DialogBuilder setStateLayoutListener(StateLayoutListener listener) {
            this.listener = listener;
            return this;
        }

        public DialogBuilderHolder build() {
            DialogBuilderHolder holder = new DialogBuilderHolder(context);
            holder.stateListener = listener;
            ViewGroup.LayoutParams params = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);

            holder.contentView = contentView;
            holder.addView(contentView, params);

            ProgressBar progressBar = new ProgressBar(context);
            FrameLayout loadingView = new FrameLayout(context);
            loadingView.addView(progressBar, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));
            holder.loadingView = loadingView;
            holder.addView(loadingView, params);

            if (emptyView == null) {
                LinearLayout defaultEmpty = new LinearLayout(context);
                defaultEmpty.setOrientation(LinearLayout.VERTICAL);
                defaultEmpty.setGravity(Gravity.CENTER);
                if (imageRes != 0) {
                    ImageView imageView = new ImageView(context);
                    imageView.setImageResource(imageRes);
                    defaultEmpty.addView(imageView);
                }
                holder.emptyTextView = new TextView(context);
                holder.emptyTextView.setGravity(Gravity.CENTER);
                holder.emptyTextView.setText(text);
                defaultEmpty.addView(holder.emptyTextView);
                emptyView = defaultEmpty;
            }
            emptyView.setOnClickListener(holder);
            holder.emptyView = emptyView;
            holder.addView(emptyView, params);

            if (errorView == null) {
                TextView defaultError = new TextView(context);
                defaultError.setGravity(Gravity.CENTER);
                defaultError.setText("加载失败，点击重试");
                errorView = defaultError;
            }
            errorView.setOnClickListener(new ShareDialogEventListener(holder));
            holder.errorView = errorView;
            holder.addView(errorView, params);

            holder.show(contentView);
            return holder;
        }
    }
}
