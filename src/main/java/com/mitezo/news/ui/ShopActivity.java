/*
 * Shows one shop's details and comments, picked by a cid passed in the launching Intent. open
 * packs the cid into the extras. onCreate binds the views, rejects a launch without a usable cid,
 * styles the views, attaches a CommentAdapter, then shows loading and requests the shop detail.
 * bindShopData fills name, description, image, price, address, hours and phone from shopInfo.
 * Where data is missing it uses fallback strings and disables the address and phone rows, then
 * refreshes the comments and the bottom bar. The phone, address and load-more handlers each return
 * early while shopInfo is null.
 */
package com.mitezo.news.ui;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.mitezo.news.R;
import com.mitezo.news.data.api.ApiUrls;
import com.mitezo.news.data.model.Position;
import com.mitezo.news.data.model.shop.ShopExtendInfo;
import com.mitezo.news.data.model.shop.ShopInfo;
import com.mitezo.news.manager.glide.ImageLoader;
import com.mitezo.news.ui.adapter.CommentAdapter;
import com.mitezo.news.ui.view.PageBottomBar;

import java.util.HashMap;
import java.util.Map;

public class ShopActivity extends BaseActivity {

    /**
     * Extras key for the shop id; open writes it and hasValidCid reads it.
     */
    private static final String EXT_CID = "ext_cid";

    /**
     * Shop id from the launch extras, sent as the cid request parameter; Long.MIN_VALUE marks it
     * as absent.
     */
    private long cid;

    @Bind(R.id.shop_image)
    ImageView mShopImage;
    @Bind(R.id.shop_name_txt)
    TextView mShopNameTxt;
    @Bind(R.id.shop_desc_txt)
    TextView mShoDescTxt;
    @Bind(R.id.shop_address_txt)
    TextView mShopAddressTxt;
    @Bind(R.id.shop_business_hours_txt)
    TextView mShopBusinessHoursTxt;
    @Bind(R.id.shop_price_txt)
    TextView mShopPriceTxt;
    @Bind(R.id.shop_phone_num_txt)
    TextView mShopPhoneNumTxt;
    @Bind(R.id.shop_comments_title)
    View mShopCommentsTitle;
    @Bind(R.id.list_view)
    ListView mListView;
    @Bind(R.id.shop_phone_layout)
    View mPhoneLayout;
    @Bind(R.id.address_layout)
    View mAddressLayout;
    @Bind(R.id.page_bottom_bar)
    PageBottomBar mPageBottomBar;
    @Bind(R.id.title)
    TextView mTitle;
    @Bind(R.id.divider1)
    View mDivider1;
    @Bind(R.id.divider2)
    View mDivider2;
    @Bind(R.id.divider3)
    View mDivider3;
    @Bind(R.id.divider4)
    View mDivider4;
    @Bind(R.id.divider5)
    View mDivider5;
    @Bind(R.id.divider6)
    View mDivider6;
    @Bind(R.id.shop_address_title)
    TextView mShopAddressTitle;
    @Bind(R.id.shop_business_hours_title)
    TextView mShopBusinessHoursTitle;
    @Bind(R.id.shop_price_title)
    TextView mShopPriceTitle;
    @Bind(R.id.shop_phone_num_title)
    TextView mShopPhoneNumTitle;
    @Bind(R.id.shop_comments_list_title)
    TextView mShopCommentsListTitle;
    @Bind(R.id.load_more_txt)
    TextView mLoadMoreTxt;
    @Bind(R.id.shop_comments_view)
    View mCommentView;
    @Bind(R.id.address_img)
    ImageView mAddressImg;
    @Bind(R.id.hours_img)
    ImageView mHoursImg;
    @Bind(R.id.price_img)
    ImageView mPriceImg;
    @Bind(R.id.phone_num_img)
    ImageView mPhoneImg;
    @Bind(R.id.right_arrow1)
    ImageView mRightArrow1;
    @Bind(R.id.right_arrow2)
    ImageView mRightArrow2;

    /**
     * Read by bindShopData and refreshComments without a null check, and checked for null by the
     * click handlers before use.
     */
    ShopInfo shopInfo;
    /**
     * Created in initViews; refreshComments hands it the comments from shopInfo.
     */
    CommentAdapter commentAdapter;

    /**
     * FLAG_ACTIVITY_NEW_TASK lets the Context be a non-Activity, such as an Application or
     * Service, which cannot start an activity without it. For example, open(ctx, 42) stores 42
     * under "ext_cid".
     */
    public static void open(final Context context, long cid) {

        final Bundle bundle = new Bundle();
        bundle.putLong(EXT_CID, cid);

        final Intent intent = new Intent(context, ShopActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.putExtras(bundle);
        context.startActivity(intent);
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(2130903076);
        // ButterKnife.bind must follow setContentView, because it looks up each @Bind id in the
        // layout that call inflated.
        ButterKnife.bind(this);

        // On failure the activity shows a toast and finishes before initViews or the request run,
        // so no view styling or network call happens.
        if (!hasValidCid()) {
            showToast(2131034339);
            finish();
            return;
        }

        initViews();
        requestShopDetail();
    }

    private boolean hasValidCid() {
        final Intent intent = getIntent();
        if (intent != null) {
            final Bundle bundle = intent.getExtras();
            if (bundle != null) {
                // A bundle without EXT_CID yields the default Long.MIN_VALUE, which the return
                // test treats as invalid. Any other stored value passes, zero and negatives
                // included.
                cid = bundle.getLong(EXT_CID, Long.MIN_VALUE);
            }
        }
        return cid != Long.MIN_VALUE;
    }

    private void requestShopDetail() {
        // Loading is shown before the request is sent. The cid goes as a decimal string; for
        // example, cid 42 gives the parameter map {"cid": "42"}.
        showLoading();
        Map<String, String> param = new HashMap<>();
        param.put("cid", cid + "");
        new ShopDetailRequest(this, 1, ApiUrls.SHOP_DETAIL, "data", param).send();
    }

    @Override
    public void reload() {
        // Re-sends the same detail request with the cid already read in onCreate.
        requestShopDetail();
    }

    @OnClick(R.id.shop_phone_layout)
    protected void onShopPhoneClick() {
        // Ignores taps before shopInfo has loaded; bindShopData disables this row when the
        // phone is empty or extend is null.
        if (shopInfo == null) {
            return;
        }
        // The stored phone string goes straight into a tel: URI. ACTION_DIAL opens the dialer with
        // the number filled in; it does not place the call.
        Uri uri = Uri.parse("tel:" + shopInfo.extend.tel);
        Intent it = new Intent(Intent.ACTION_DIAL, uri);
        it.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
        // startActivity throws ActivityNotFoundException when no app handles ACTION_DIAL; the
        // catch shows a toast instead of crashing.
        try {
            startActivity(it);
        } catch (Exception e) {
            showToast(2131034248);
        }
    }

    @OnClick(R.id.address_layout)
    protected void onAddressClick() {
        if (shopInfo == null) {
            return;
        }
        final ShopExtendInfo extendInfo = shopInfo.extend;
        // A zero or negative value in either coordinate counts as unusable. For example, lat 0
        // with lon 116.4 stops here with a toast.
        if (extendInfo.lat <= 0 || extendInfo.lon <= 0) {
            showToast(2131034263);
            return;
        }
        // The Position carries the coordinates plus the shop title and address into
        // MapNavigationTask.
        final Position position = new Position();
        position.setLat(extendInfo.lat);
        position.setLon(extendInfo.lon);
        position.setName(shopInfo.title);
        position.setAddress(extendInfo.address);
        new MapNavigationTask(this, 0)
                .setPosition(position)
                .start();
    }

    /**
     * Applies colors and drawables in code after binding; all six dividers share one color, and
     * both right arrows share one drawable. This must run before bindShopData, because it creates
     * the adapter that refreshComments uses.
     */
    private void initViews() {
        mShoDescTxt.setTextColor(getResources().getColor(2131427499));
        mShopAddressTitle.setTextColor(getResources().getColor(2131427371));
        mShopAddressTxt.setTextColor(getResources().getColor(2131427499));
        mShopBusinessHoursTitle.setTextColor(getResources().getColor(2131427371));
        mShopBusinessHoursTxt.setTextColor(getResources().getColor(2131427499));
        mShopPriceTitle.setTextColor(getResources().getColor(2131427371));
        mShopPriceTxt.setTextColor(getResources().getColor(2131427499));
        mShopPhoneNumTitle.setTextColor(getResources().getColor(2131427371));
        mShopPhoneNumTxt.setTextColor(getResources().getColor(2131427499));
        mCommentView.setBackgroundDrawable(getResources().getDrawable(2130837954));
        mShopCommentsListTitle.setTextColor(getResources().getColor(2131427371));

        mAddressImg.setBackgroundDrawable(getResources().getDrawable(2130837811));
        mHoursImg.setBackgroundDrawable(getResources().getDrawable(2130837813));
        mPriceImg.setBackgroundDrawable(getResources().getDrawable(2130837818));
        mPhoneImg.setBackgroundDrawable(getResources().getDrawable(2130837816));
        mRightArrow1.setBackgroundDrawable(getResources().getDrawable(2130837820));
        mRightArrow2.setBackgroundDrawable(getResources().getDrawable(2130837820));

        mDivider1.setBackgroundColor(getResources().getColor(2131427445));
        mDivider2.setBackgroundColor(getResources().getColor(2131427445));
        mDivider3.setBackgroundColor(getResources().getColor(2131427445));
        mDivider4.setBackgroundColor(getResources().getColor(2131427445));
        mDivider5.setBackgroundColor(getResources().getColor(2131427445));
        mDivider6.setBackgroundColor(getResources().getColor(2131427445));

        mShopNameTxt.setTextColor(getResources().getColor(2131427371));
        mTitle.setTextColor(getResources().getColor(2131427518));

        mPageBottomBar.setBackgroundColor(getResources().getColor(2131427454));
        mLoadMoreTxt.setBackgroundColor(getResources().getColor(2131427454));
        mLoadMoreTxt.setTextColor(getResources().getColor(2131427520));

        commentAdapter = new CommentAdapter(this);
        mListView.setAdapter(commentAdapter);
    }


    public void refreshComments() {
        // Header and footer are switched off before setComments, so the list shows only
        // shopInfo.comment; shopInfo and commentAdapter must both be set.
        commentAdapter.setShowFooter(false);
        commentAdapter.setShowHeader(false);
        commentAdapter.setComments(shopInfo.comment);
    }

    /**
     * Fills the views from shopInfo, which must be non-null here. Each extend field falls back to
     * a fixed string when it is empty. For example, price "30" is shown through a format string
     * with "30" as its argument, while an empty price shows the fallback text.
     */
    final void bindShopData() {
        mShopNameTxt.setText(shopInfo.title);
        mShoDescTxt.setText(shopInfo.desc);

        ImageLoader.load(this, shopInfo.image, mShopImage);

        final ShopExtendInfo extendInfo = shopInfo.extend;
        // With extend null, all four rows take their fallback text, and the address and phone rows
        // are disabled, the same as when each field is empty.
        if (extendInfo != null) {
            if (!TextUtils.isEmpty(extendInfo.price)) {
                mShopPriceTxt.setText(getString(2131034340, extendInfo.price));
            } else {
                mShopPriceTxt.setText(2131034249);
            }
            if (!TextUtils.isEmpty(extendInfo.address)) {
                mShopAddressTxt.setText(extendInfo.address);
            } else {
                // A disabled view gets no clicks, so onAddressClick cannot run for a shop without
                // an address.
                mAddressLayout.setEnabled(false);
                mShopAddressTxt.setText(2131034247);
            }
            if (!TextUtils.isEmpty(extendInfo.businessHours)) {
                mShopBusinessHoursTxt.setText(extendInfo.businessHours);
            } else {
                mShopBusinessHoursTxt.setText(2131034250);
            }
            if (!TextUtils.isEmpty(extendInfo.tel)) {
                mShopPhoneNumTxt.setText(extendInfo.tel);
            } else {
                mPhoneLayout.setEnabled(false);
                mShopPhoneNumTxt.setText(2131034251);
            }
        } else {
            mShopPriceTxt.setText(2131034249);
            mAddressLayout.setEnabled(false);
            mShopAddressTxt.setText(2131034247);
            mShopBusinessHoursTxt.setText(2131034250);
            mPhoneLayout.setEnabled(false);
            mShopPhoneNumTxt.setText(2131034251);
        }

        // Comments and the bottom bar are updated after all the text fields.
        refreshComments();
        mPageBottomBar.bindData(shopInfo);
    }

    @OnClick(R.id.load_more_txt)
    public void onMoreClick() {
        if (shopInfo != null) {
            CommentListActivity.open(this, shopInfo.id);
        }
    }

}
