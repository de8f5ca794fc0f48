/*
 * Fills the drawer holder's view fields and hooks click handlers onto views found under a source
 * object. Every lookup uses findRequiredView, which by ButterKnife's contract throws when the view
 * is absent; the description string names the field, and the handler method where there is one,
 * for that error message. Views that carry a handler are looked up once into a shared local, cast
 * into their field, and given a debouncing listener that forwards the click to the holder's
 * matching method. unbind nulls every field that bind set, but it leaves the listeners attached to
 * the views.
 */
package com.mitezo.news.ui;

import android.view.View;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.ViewBinder;

public class ForApplyToQQActivity$DrawerViewHolder$$ViewBinder<T extends com.mitezo.news.ui.ForApplyToQQActivity$DrawerViewHolder> implements ViewBinder<T> {
    /**
     * The lookups are independent of one another and resolved by id, so their order here does not
     * matter. The one exception is the local view: it must be reassigned before each cast and
     * listener that use it.
     */
    @Override public void bind(final Finder finder, final T target, Object source) {
        target.mLeftLayout = finder.findRequiredView(source, 2131493206, "field 'mLeftLayout'");
        target.mFavoriteView = finder.findRequiredView(source, 2131493215, "field 'mFavoriteView'");
        target.mCommentView = finder.findRequiredView(source, 2131493218, "field 'mCommentView'");
        target.mMessageView = finder.findRequiredView(source, 2131493220, "field 'mMessageView'");
        target.mSettingView = finder.findRequiredView(source, 2131493222, "field 'mSettingView'");
        target.mLoginLayout = finder.findRequiredView(source, 2131493207, "field 'mLoginLayout'");
        target.mLogoutLayout = finder.findRequiredView(source, 2131493210, "field 'mLogoutLayout'");
        target.mAvatarImageView = finder.castView((View) finder.findRequiredView(source, 2131493208, "field 'mAvatarImageView'"), 2131493208, "field 'mAvatarImageView'");
        target.mUserNameTxt = finder.castView((View) finder.findRequiredView(source, 2131493209, "field 'mUserNameTxt'"), 2131493209, "field 'mUserNameTxt'");
        // Reused for every view that gets both a field and a listener, so each of those views is
        // looked up once and the same instance receives the cast and the listener.
        View view;
        view = finder.findRequiredView(source, 2131493211, "field 'mWeiboBtn' and method 'onWeiBoLoginClick'");
        target.mWeiboBtn = finder.castView(view, 2131493211, "field 'mWeiboBtn'");
        ((View) view).setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
            // DebouncingOnClickListener drops a repeat click that arrives before it re-enables
            // itself, so a quick double tap reaches onWeiBoLoginClick once.
            @Override public void doClick(View p0) {
                // target is declared final in bind's signature so this anonymous class can capture
                // it. The call reaches a protected method, which is allowed because the binder
                // sits in the holder's package.
                target.onWeiBoLoginClick();
            }
        });
        // Follows the same pattern as the Weibo button: one lookup, a cast into the field, then a
        // debounced listener that calls onQQLoginClick.
        view = finder.findRequiredView(source, 2131493213, "field 'mQQBtn' and method 'onQQLoginClick'");
        target.mQQBtn = finder.castView(view, 2131493213, "field 'mQQBtn'");
        ((View) view).setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
            @Override public void doClick(View p0) {
                target.onQQLoginClick();
            }
        });
        view = finder.findRequiredView(source, 2131493212, "field 'mWxBtn' and method 'onWeChatLoginClick'");
        target.mWxBtn = finder.castView(view, 2131493212, "field 'mWxBtn'");
        ((View) view).setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
            @Override public void doClick(View p0) {
                target.onWeChatLoginClick();
            }
        });
        target.mFavoriteText = finder.castView((View) finder.findRequiredView(source, 2131493216, "field 'mFavoriteText'"), 2131493216, "field 'mFavoriteText'");
        target.mCommentText = finder.castView((View) finder.findRequiredView(source, 2131493219, "field 'mCommentText'"), 2131493219, "field 'mCommentText'");
        target.mMessageText = finder.castView((View) finder.findRequiredView(source, 2131493221, "field 'mMessageText'"), 2131493221, "field 'mMessageText'");
        target.mSettingText = finder.castView((View) finder.findRequiredView(source, 2131493223, "field 'mSettingText'"), 2131493223, "field 'mSettingText'");
        // The offline, quit and day-night entries repeat the pattern. Their lookups are not in
        // numeric id order, which has no effect because each one is resolved by its id.
        view = finder.findRequiredView(source, 2131493225, "field 'mOffline' and method 'onOfflineClick'");
        target.mOffline = finder.castView(view, 2131493225, "field 'mOffline'");
        ((View) view).setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
            @Override public void doClick(View p0) {
                target.onOfflineClick();
            }
        });
        view = finder.findRequiredView(source, 2131493227, "field 'mQuit' and method 'onQuitClick'");
        target.mQuit = finder.castView(view, 2131493227, "field 'mQuit'");
        ((View) view).setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
            @Override public void doClick(View p0) {
                target.onQuitClick();
            }
        });
        view = finder.findRequiredView(source, 2131493226, "field 'mDayNightBtn' and method 'onDayNightClick'");
        target.mDayNightBtn = finder.castView(view, 2131493226, "field 'mDayNightBtn'");
        ((View) view).setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
            @Override public void doClick(View p0) {
                target.onDayNightClick();
            }
        });
        // Kept as a plain View with no cast; the holder hides it straight after binding.
        target.mDivider1 = finder.findRequiredView(source, 2131493217, "field 'mDivider1'");
    }

    /**
     * Clears only the field references. The click listeners stay set on the views and still reach
     * target through their captured reference.
     */
    @Override public void unbind(T target) {
        target.mLeftLayout = null;
        target.mFavoriteView = null;
        target.mCommentView = null;
        target.mMessageView = null;
        target.mSettingView = null;
        target.mLoginLayout = null;
        target.mLogoutLayout = null;
        target.mAvatarImageView = null;
        target.mUserNameTxt = null;
        target.mWeiboBtn = null;
        target.mQQBtn = null;
        target.mWxBtn = null;
        target.mFavoriteText = null;
        target.mCommentText = null;
        target.mMessageText = null;
        target.mSettingText = null;
        target.mOffline = null;
        target.mQuit = null;
        target.mDayNightBtn = null;
        target.mDivider1 = null;
    }
}
