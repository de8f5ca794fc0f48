/*
 * Asks for confirmation before unfollowing from a PosterContentAdapter row, using a cancelable
 * MaterialDialog with a title and confirm button from resources. The dialog's button events go to
 * an UnfollowDialogCallback built with this listener and the tapped view.
 */
package com.mitezo.news.ui.adapter;

import android.view.View;

import com.afollestad.materialdialogs.MaterialDialog;
import com.mitezo.news.R;

class UnfollowClickListener implements View.OnClickListener {
    UnfollowClickListener(PosterContentAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onClick(View view) {
        MaterialDialog.Builder builder = new MaterialDialog.Builder(adapter.context);
        builder.content("\u786E\u5B9A\u8981\u53D6\u6D88\u5173\u6CE8\u5417\uFF1F");
        builder.cancelable(true);
        builder.title(R.string.alert_title);
        builder.positiveText(R.string.btn_confirm_str);
        builder.callback(new UnfollowDialogCallback(this, view));
        builder.show();
    }

    final PosterContentAdapter adapter;

}
