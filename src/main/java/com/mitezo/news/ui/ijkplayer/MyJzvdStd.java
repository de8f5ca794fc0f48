package com.mitezo.news.ui.ijkplayer;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import cn.jzvd.JzvdStd;

import com.mitezo.news.manager.ArticleReadReporter;
import com.mitezo.news.R;

/**
 * Video player that reports an article read when a specific card is started.
 */
public class MyJzvdStd extends JzvdStd {
    private int cardType;
    private long cardId;

    public MyJzvdStd(Context context) {
        super(context);
    }

    @Override
    public int getLayoutId() {
        return R.layout.jz_layout_std;
    }

    public MyJzvdStd(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void init(Context context) {
        super.init(context);
    }

    @Override
    public void onInfo(int screen, int actionBar) {
        super.onInfo(screen, actionBar);
    }

    @Override
    public void onError(int actionBar, int statusBar) {
        super.onError(actionBar, statusBar);
    }

    /**
     * Stored for the start-button check in onClick, where only type 19 triggers a report.
     */
    public void setCradType(int type){
        this.cardType=type;

    }

    public void setCardId(long id){
        this.cardId=id;
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        // Runs after the base class has handled the click. A report needs the start button,
        // currentState equal to CURRENT_STATE_PREPARING, card type 19 and a card id other than zero, so an id left unset at 0 never
        // reports.
        if (v.getId()==R.id.start&&currentState==CURRENT_STATE_PREPARING&&cardType==19&&cardId!=0){
            ArticleReadReporter.reportRead(cardId);
        }
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        return super.onTouch(v, event);
    }
}
