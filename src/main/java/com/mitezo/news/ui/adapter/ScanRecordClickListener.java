/*
 * Click handler for a browsing-record row that opens the record in a screen chosen by its numeric
 * type. It passes the content id converted to a long and, for some screens, the share URL and
 * title. Type 3, and any type without a case of its own, falls back to the web view showing the
 * record's share URL.
 */
package com.mitezo.news.ui.adapter;

import android.view.View;

import com.mitezo.news.data.model.ScanRecord;
import com.mitezo.news.ui.CusWebViewActivity;
import com.mitezo.news.ui.ImagePageActivity;
import com.mitezo.news.ui.NewsPageActivity;
import com.mitezo.news.ui.SpecialActivity_new;
import com.mitezo.news.ui.VideoPageActivity;
import com.mitezo.news.ui.ZhiboActivity;

class ScanRecordClickListener implements View.OnClickListener {

    final ScanRecordAdapter adapter;
    final ScanRecord record;

    ScanRecordClickListener(ScanRecordAdapter adapter, ScanRecord record) {
        this.adapter = adapter;
        this.record = record;
    }

    @Override
    public void onClick(View v) {

        // A null record makes the click do nothing.
        if(record != null) {

            // 按内容类型打开对应页面
            switch(record.type) {
                case 1:
                case 118:
                    // Types 1 and 118 both open the news page in the same way.
                    NewsPageActivity.start(adapter.context, Long.valueOf(record.contentid), record.share_url, record.title);
                    break;
                case 2:
                    ImagePageActivity.start(adapter.context, Long.valueOf(record.contentid));
                    break;
                case 4:
                    VideoPageActivity.start(adapter.context, Long.valueOf(record.contentid));
                    break;
                case 6:
                    ZhiboActivity.start4(adapter.context, Long.valueOf(record.contentid));
                    break;
                case 117:
                    // Opens the same news page as types 1 and 118, but with an extra false
                    // argument.
                    NewsPageActivity.start(adapter.context, Long.valueOf(record.contentid), record.share_url, record.title, false);
                    break;
                case 5:
                    SpecialActivity_new.start(adapter.context, Long.valueOf(record.contentid), record.title);
                    break;
                case 3:
                default:
                    // The web view needs only the share URL and title, so it can show any type.
                    CusWebViewActivity.openPage(adapter.context, record.share_url, record.title);
                    break;
            }
        }

    }
}
