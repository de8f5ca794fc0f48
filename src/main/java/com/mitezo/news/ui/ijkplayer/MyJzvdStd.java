package com.mitezo.news.ui.ijkplayer;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import cn.jzvd.JzvdStd;

import com.mitezo.news.manager.ArticleReadReporter;
import com.karumi.dexter.R;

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
        return 2131427547;
    }

    public MyJzvdStd(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void b(Context context) {
        super.b(context);
    }

    @Override
    public void a(int screen, int actionBar) {
        super.a(screen, actionBar);
    }

    @Override
    public void b(int actionBar, int statusBar) {
        super.b(actionBar, statusBar);
    }

    @Override
    public void p() {
        super.p();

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
        // Runs after the base class has handled the click. A report needs the start button, m
        // equal to 1, card type 19 and a card id other than zero, so an id left unset at 0 never
        // reports.
        if (v.getId()==R.id.start&&m==1&&cardType==19&&cardId!=0){
            ArticleReadReporter.reportRead(cardId);
        }
    }

    @Override
    public void q() {
        super.q();
    }

    @Override
    public void r() {
        super.r();
    }

    @Override
    public void s() {
        super.s();
    }

    @Override
    public void t() {
        super.t();
    }

    @Override
    public void v() {
        super.v();
    }

    @Override
    public void E() {
        super.E();
    }

    @Override
    public void F() {
        super.F();
    }

    @Override
    public void G() {
        super.G();
    }

    @Override
    public void I() {
        super.I();
    }

    @Override
    public void J() {
        super.J();
    }

    @Override
    public void K() {
        super.K();
    }

    @Override
    public void L() {
        super.L();
    }

    @Override
    public void M() {
        super.M();
    }

    @Override
    public void N() {
        super.N();
    }

    @Override
    public void O() {
        super.O();
    }

    @Override
    public void P() {
        super.P();
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        return super.onTouch(v, event);
    }
}
