/*
 * Connects each annotated view field of a ShopActivity to the view with the matching id in the
 * given source, and clears those fields again. bind looks up every view through the Finder. It
 * casts the view to the field's declared type where that type is narrower than View. It also
 * attaches click listeners to the phone row, the address row and the load-more text. unbind nulls
 * the same fields so the activity stops holding its views. bind needs the layout to be in place
 * first, because every lookup is required.
 */
package com.mitezo.news.ui;

import android.view.View;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.ViewBinder;

/**
 * T is bounded by ShopActivity, so this binder, in the same package, can write the activity's
 * package-private fields directly.
 */
public class ShopActivity$$ViewBinder<T extends ShopActivity> implements ViewBinder<T> {
  /**
   * In ButterKnife, findRequiredView throws an exception when the id is absent, and the message
   * includes the description string. A layout missing any of these views therefore stops binding
   * at that lookup. The description strings exist only for those messages: they name the field
   * and, for clickable views, the handler method.
   */
  @Override public void bind(final Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, 2131493015, "field 'mShopImage'");
    target.mShopImage = finder.castView(view, 2131493015, "field 'mShopImage'");
    view = finder.findRequiredView(source, 2131493016, "field 'mShopNameTxt'");
    target.mShopNameTxt = finder.castView(view, 2131493016, "field 'mShopNameTxt'");
    view = finder.findRequiredView(source, 2131493017, "field 'mShoDescTxt'");
    target.mShoDescTxt = finder.castView(view, 2131493017, "field 'mShoDescTxt'");
    view = finder.findRequiredView(source, 2131493022, "field 'mShopAddressTxt'");
    target.mShopAddressTxt = finder.castView(view, 2131493022, "field 'mShopAddressTxt'");
    view = finder.findRequiredView(source, 2131493028, "field 'mShopBusinessHoursTxt'");
    target.mShopBusinessHoursTxt = finder.castView(view, 2131493028, "field 'mShopBusinessHoursTxt'");
    view = finder.findRequiredView(source, 2131493032, "field 'mShopPriceTxt'");
    target.mShopPriceTxt = finder.castView(view, 2131493032, "field 'mShopPriceTxt'");
    view = finder.findRequiredView(source, 2131493037, "field 'mShopPhoneNumTxt'");
    target.mShopPhoneNumTxt = finder.castView(view, 2131493037, "field 'mShopPhoneNumTxt'");
    view = finder.findRequiredView(source, 2131493040, "field 'mShopCommentsTitle'");
    // Fields declared as plain View need no castView, so the found view is assigned as it is; the
    // dividers below follow the same pattern.
    target.mShopCommentsTitle = view;
    view = finder.findRequiredView(source, 2131493043, "field 'mListView'");
    target.mListView = finder.castView(view, 2131493043, "field 'mListView'");
    view = finder.findRequiredView(source, 2131493034, "field 'mPhoneLayout' and method 'onShopPhoneClick'");
    target.mPhoneLayout = view;
    // The listener gets both this binder and the target; the description above names
    // onShopPhoneClick as the handler for this row.
    view.setOnClickListener(new PhoneClickListener(this, target));
    view = finder.findRequiredView(source, 2131493019, "field 'mAddressLayout' and method 'onAddressClick'");
    target.mAddressLayout = view;
    // Same pattern as the phone row, with onAddressClick named in the description.
    view.setOnClickListener(new AddressClickListener(this, target));
    view = finder.findRequiredView(source, 2131492989, "field 'mPageBottomBar'");
    // PageBottomBar is a custom view type, so castView fails if the layout puts a different view
    // class under this id.
    target.mPageBottomBar = finder.castView(view, 2131492989, "field 'mPageBottomBar'");
    view = finder.findRequiredView(source, 2131492939, "field 'mTitle'");
    target.mTitle = finder.castView(view, 2131492939, "field 'mTitle'");
    view = finder.findRequiredView(source, 2131493018, "field 'mDivider1'");
    target.mDivider1 = view;
    view = finder.findRequiredView(source, 2131493024, "field 'mDivider2'");
    target.mDivider2 = view;
    view = finder.findRequiredView(source, 2131493029, "field 'mDivider3'");
    target.mDivider3 = view;
    view = finder.findRequiredView(source, 2131493033, "field 'mDivider4'");
    target.mDivider4 = view;
    view = finder.findRequiredView(source, 2131493039, "field 'mDivider5'");
    target.mDivider5 = view;
    view = finder.findRequiredView(source, 2131493044, "field 'mDivider6'");
    target.mDivider6 = view;
    view = finder.findRequiredView(source, 2131493021, "field 'mShopAddressTitle'");
    target.mShopAddressTitle = finder.castView(view, 2131493021, "field 'mShopAddressTitle'");
    view = finder.findRequiredView(source, 2131493027, "field 'mShopBusinessHoursTitle'");
    target.mShopBusinessHoursTitle = finder.castView(view, 2131493027, "field 'mShopBusinessHoursTitle'");
    view = finder.findRequiredView(source, 2131493031, "field 'mShopPriceTitle'");
    target.mShopPriceTitle = finder.castView(view, 2131493031, "field 'mShopPriceTitle'");
    view = finder.findRequiredView(source, 2131493036, "field 'mShopPhoneNumTitle'");
    target.mShopPhoneNumTitle = finder.castView(view, 2131493036, "field 'mShopPhoneNumTitle'");
    view = finder.findRequiredView(source, 2131493042, "field 'mShopCommentsListTitle'");
    target.mShopCommentsListTitle = finder.castView(view, 2131493042, "field 'mShopCommentsListTitle'");
    view = finder.findRequiredView(source, 2131493045, "field 'mLoadMoreTxt' and method 'onMoreClick'");
    target.mLoadMoreTxt = finder.castView(view, 2131493045, "field 'mLoadMoreTxt'");
    // The listener is set on the same view object that was just cast and stored in mLoadMoreTxt,
    // so the text field and the clickable view are one view.
    view.setOnClickListener(new MoreCommentsClickListener(this, target));
    view = finder.findRequiredView(source, 2131493041, "field 'mCommentView'");
    target.mCommentView = view;
    view = finder.findRequiredView(source, 2131493020, "field 'mAddressImg'");
    target.mAddressImg = finder.castView(view, 2131493020, "field 'mAddressImg'");
    view = finder.findRequiredView(source, 2131493026, "field 'mHoursImg'");
    target.mHoursImg = finder.castView(view, 2131493026, "field 'mHoursImg'");
    view = finder.findRequiredView(source, 2131493030, "field 'mPriceImg'");
    target.mPriceImg = finder.castView(view, 2131493030, "field 'mPriceImg'");
    view = finder.findRequiredView(source, 2131493035, "field 'mPhoneImg'");
    target.mPhoneImg = finder.castView(view, 2131493035, "field 'mPhoneImg'");
    view = finder.findRequiredView(source, 2131493023, "field 'mRightArrow1'");
    target.mRightArrow1 = finder.castView(view, 2131493023, "field 'mRightArrow1'");
    view = finder.findRequiredView(source, 2131493038, "field 'mRightArrow2'");
    target.mRightArrow2 = finder.castView(view, 2131493038, "field 'mRightArrow2'");
  }

  /**
   * Nulls every field that bind assigned, in the same order. The click listeners set in bind are
   * left on the views.
   */
  @Override public void unbind(T target) {
    target.mShopImage = null;
    target.mShopNameTxt = null;
    target.mShoDescTxt = null;
    target.mShopAddressTxt = null;
    target.mShopBusinessHoursTxt = null;
    target.mShopPriceTxt = null;
    target.mShopPhoneNumTxt = null;
    target.mShopCommentsTitle = null;
    target.mListView = null;
    target.mPhoneLayout = null;
    target.mAddressLayout = null;
    target.mPageBottomBar = null;
    target.mTitle = null;
    target.mDivider1 = null;
    target.mDivider2 = null;
    target.mDivider3 = null;
    target.mDivider4 = null;
    target.mDivider5 = null;
    target.mDivider6 = null;
    target.mShopAddressTitle = null;
    target.mShopBusinessHoursTitle = null;
    target.mShopPriceTitle = null;
    target.mShopPhoneNumTitle = null;
    target.mShopCommentsListTitle = null;
    target.mLoadMoreTxt = null;
    target.mCommentView = null;
    target.mAddressImg = null;
    target.mHoursImg = null;
    target.mPriceImg = null;
    target.mPhoneImg = null;
    target.mRightArrow1 = null;
    target.mRightArrow2 = null;
  }
}
