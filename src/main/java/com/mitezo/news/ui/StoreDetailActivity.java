/*
 * Shows one store's detail page and its comment preview. onCreate reads the store id from the
 * launching intent, registers for comment events and calls loadComments, which posts that id as
 * "cid" through StoreDetailRequest. showStoreDetail, showComments, replyComment, onItemClick and
 * the "more comments" click all read the storeDetail field, so they must run only once it holds a
 * loaded detail. A successful SendCommentEvent reloads the same request without resetting the page
 * state. The nested adapters fill the recommended-strategy list and the image grid, which shows at
 * most six images.
 */
package com.mitezo.news.ui;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.android.volley.Request;
import com.mitezo.news.api.ApiEndpoints;
import com.mitezo.news.api.ResultCode;
import com.mitezo.news.manager.EventBusHelper;
import com.mitezo.news.manager.LoginManager;
import com.mitezo.news.manager.glide.ImageLoader;
import com.mitezo.news.ui.adapter.CommentFloorAdapter;
import com.mitezo.news.ui.adapter.GenericListAdapter;
import com.mitezo.news.util.DensityUtil;
import com.mitezo.news.util.NetworkUtils;
import com.mitezo.news.data.model.CommentResult;
import com.mitezo.news.data.model.Position;
import com.mitezo.news.data.model.comment.Comment;
import com.mitezo.news.data.model.detail.BaseDetail;
import com.mitezo.news.data.model.detail.NewsDetail;
import com.mitezo.news.data.model.detail.StoreDetail;
import com.mitezo.news.event.SendCommentEvent;
import com.mitezo.news.ui.view.CommentDialog;
import com.mitezo.news.ui.view.ObservableScrollView;
import com.mitezo.news.ui.view.PageBottomBar;
import com.mitezo.news.ui.widget.NoScrollGridView;
import com.mitezo.news.ui.widget.NoScrollListView;
import com.mitezo.news.R;
import com.zhy.view.flowlayout.TagFlowLayout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class StoreDetailActivity extends BaseActivity implements AdapterView.OnItemClickListener {

    /**
     * Extra key written by start and read back in onCreate. The request parameter "cid" in
     * loadComments is a separate literal, not this field.
     */
    private static String CID_EXTRA = "cid";


    @BindView(R.id.coverImg) ImageView coverImg;
    @BindView(R.id.titleTv) TextView titleTv;
    @BindView(R.id.addressTv) TextView addressTv;
    @BindView(R.id.storeTv) TextView storeTv;
    @BindView(R.id.moneyTv) TextView moneyTv;
    @BindView(R.id.tagflowg_layout) TagFlowLayout tagflowgLayout;
    @BindView(R.id.detail_addressTv) TextView detailAddressTv;
    @BindView(R.id.phoneTv) TextView phoneTv;
    @BindView(R.id.timeTv) TextView timeTv;
    @BindView(R.id.grid_images) NoScrollGridView imagesGridView;
    @BindView(R.id.list_strage) NoScrollListView strategyListView;
    @BindView(R.id.list_comment) NoScrollListView commentListView;
    @BindView(R.id.commentLayout) View commentLayout;
    @BindView(R.id.commentendLayout) View commentendLayout;
    @BindView(R.id.commentendLayout_more) View commentendLayout_more;
    @BindView(R.id.mUserName) TextView mUserName;
    @BindView(R.id.userImg) ImageView userImg;
    @BindView(R.id.mPageBottomBar) PageBottomBar mPageBottomBar;
    @BindView(R.id.ll_empty) View ll_empty;
    @BindView(R.id.scrollView) ObservableScrollView scrollView;
    @BindView(R.id.story_layout_images) View storeImgLayout;
    @BindView(R.id.story_layout_strage) View storeStrageLayout;

    LayoutInflater inflater3;

    /**
     * Created on the first reply and reused for every later reply.
     */
    private CommentDialog commentDialog;
    /**
     * Sent as the "cid" request parameter. replyComment and the "more comments" click parse it
     * with Long.valueOf, so those paths need it to be decimal digits.
     */
    private String storeId;
    /**
     * Loaded store data that every render and click method reads; its comments field is the total
     * comment count that sets the footers and the adapter's floor total.
     */
    StoreDetail storeDetail;
    /**
     * Built by whichever of showStoreDetail or showComments first has comments; onItemClick reads
     * rows from it.
     */
    private CommentFloorAdapter commentAdapter;

    /**
     * FLAG_ACTIVITY_NEW_TASK lets callers start this page from a non-activity context such as an
     * application context.
     */
    public static void start(Context context, String cid) {
        Bundle bundle = new Bundle();
        bundle.putString(CID_EXTRA, cid);
        Intent intent = new Intent(context, StoreDetailActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.putExtras(bundle);

        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // From API 19 the status bar is translucent; from API 23 the layout also draws behind it
        // and the status bar icons turn dark for a light background.
        if (Build.VERSION.SDK_INT >= 19) {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        }
        if (Build.VERSION.SDK_INT >= 23) {
            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
        }
        setContentView(R.layout.store_detail_activity);
        // Registration here is paired with unregister in onDestroy, so events reach only a live
        // activity.
        EventBusHelper.register(this);
        // Binding must follow setContentView because the views are looked up in the inflated
        // content.
        ButterKnife.bind(this);
        Intent intent = getIntent();
        storeId = intent.getStringExtra(CID_EXTRA);

        inflater3 = LayoutInflater.from(this);
        // Passing true makes the first load switch the page into its content state; later reloads
        // pass false.
        loadComments(true);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBusHelper.unregister(this);
    }

    /**
     * Receives the outcome of a comment sent from this page's dialog. The loading indicator is
     * cleared first, so it goes away even when the page is not resumed and the event is otherwise
     * ignored.
     */
    public void onEvent(SendCommentEvent event){
        hideLoading();
        if (!resumed) {
            return;
        }
        if (event.code == SendCommentEvent.SEND_SUCCESS) {
            // The send call can return normally while the server still rejects the comment, so the
            // server's result code is checked separately. On success, data is cast to
            // CommentResult and its msg is shown, or a default string when msg is empty.
            if (ResultCode.fromCode(this, event.result.code) == ResultCode.SUCCESS) {
                String msg = ((CommentResult) event.result.data).msg;
                Toast.makeText(this, TextUtils.isEmpty(msg) ? getString(R.string.toast_comment_success) : msg, Toast.LENGTH_SHORT)
                        .show();
                // A successful comment refetches the store detail with false, so the page is not
                // reset while the new comment list loads.
                loadComments(false);
            } else {
                // Prefers the server's own failure text and falls back to the generic message when
                // it is empty.
                if (!TextUtils.isEmpty(event.result.message)) {
                    Toast.makeText(this, event.result.message, Toast.LENGTH_SHORT)
                            .show();
                } else {
                    Toast.makeText(this, R.string.message_send_not_success, Toast.LENGTH_SHORT)
                            .show();
                }
            }
        } else {
            // Any send code other than SEND_SUCCESS gets the generic failure toast.
            Toast.makeText(this, R.string.message_send_not_success, Toast.LENGTH_SHORT)
                    .show();
        }
    }


    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
        Comment comment = commentAdapter.getItem(i);
        if (!LoginManager.getInstance(this).isLoggedIn() && storeDetail.comment_tourist != 1) {
            LoginActivity.startWithCallback(this, new CommentLoginAction(this, comment));
        } else {
            replyComment(comment);
        }
    }


    /**
     * Offline, only a toast is shown and no request is made. Online, the request gets
     * needShowContentState, so callers decide whether the page state is reset.
     */
    public void loadComments(boolean needShowContentState) {
        if (NetworkUtils.isNetworkAvailable(this)) {
            if (needShowContentState) {
                showContentState();
            }
            Map<String, String> params = new HashMap<>();
            // String concatenation turns a null id into the text "null" instead of throwing.
            params.put("cid",""+storeId);
            new StoreDetailRequest(this, Request.Method.POST,
                    ApiEndpoints.merchantGetAltUrl, "data",
                    params, needShowContentState).execute();

        } else {
            showToastRes(R.string.toast_no_network);
        }
    }

    /**
     * Fills every section from storeDetail. Empty image, strategy and comment lists hide both the
     * list and its section header, so a section never appears without content.
     */
    final void showStoreDetail(){
        ImageLoader.loadImage(this,storeDetail.image,coverImg);
        titleTv.setText(storeDetail.title);
        setTextOrHide(storeTv, storeDetail.tag);
        if(storeDetail.extend != null) {
            timeTv.setText(storeDetail.extend.business_hours);
            detailAddressTv.setText(storeDetail.extend.address);
            phoneTv.setText(storeDetail.extend.tel);
            // The per-person suffix keeps this string non-empty, so this call always sets text and
            // never hides moneyTv.
            setTextOrHide(moneyTv, storeDetail.extend.price + "/人");
        }
        setTextOrHide(addressTv, storeDetail.chan_name);

        if (storeDetail.images!=null && storeDetail.images.size()>0) {
            // A new adapter is built on each render; the grid caps itself at six cells.
            StoreImageAdapter gridAdapter = new StoreImageAdapter(this);
            gridAdapter.setItems(this.storeDetail.images);
            imagesGridView.setAdapter(gridAdapter);
        } else {
            imagesGridView.setVisibility(View.GONE);
            storeImgLayout.setVisibility(View.GONE);
        }

        if (storeDetail.recom!=null && storeDetail.recom.size()>0) {
            StrategyAdapter strategyAdapter = new StrategyAdapter(this);
            strategyAdapter.setItems(storeDetail.recom);
            strategyListView.setAdapter(strategyAdapter);
        } else {
            strategyListView.setVisibility(View.GONE);
            storeStrageLayout.setVisibility(View.GONE);
        }

        // The listener is attached even when the comment list is then hidden, so taps route to
        // onItemClick once an adapter exists.
        commentListView.setOnItemClickListener(this);
        if (storeDetail.comment != null && storeDetail.comment.size()>0) {
            // The adapter receives the total comment count as its floor total, separately from the
            // preview rows it displays.
            commentAdapter = new CommentFloorAdapter(this, storeDetail.comments);
            commentAdapter.setItems(storeDetail.comment);
            commentListView.setAdapter(commentAdapter);
            // The footer depends on the total count, not on the rows shown. With comments = 3 the
            // plain end footer appears; with comments = 5 the "more" footer appears, and its click
            // opens CommentListActivity.
            if (storeDetail.comments <= 3) {
                commentendLayout.setVisibility(View.VISIBLE);
                commentendLayout_more.setVisibility(View.GONE);
            } else {
                commentendLayout_more.setVisibility(View.VISIBLE);
                commentendLayout.setVisibility(View.GONE);
            }
        } else {
            commentListView.setVisibility(View.GONE);
            commentendLayout.setVisibility(View.GONE);
            commentendLayout_more.setVisibility(View.GONE);
        }

        BaseDetail baseDetail = new NewsDetail();
        baseDetail.comments = storeDetail.comments;
        // The bottom bar is bound to the full store detail.
        mPageBottomBar.bindDetail(storeDetail);

        // Like the block above, this reads extend only when the detail carries it.
        if (storeDetail.extend != null) {
            tagflowgLayout.setAdapter(new StoreTagAdapter(this,storeDetail.extend.label));
        }
    }

    /**
     * This method only hides. A view hidden once stays GONE even if a later call passes text,
     * because nothing here makes it visible again.
     */
    private void setTextOrHide(TextView textView, String text) {
        if (TextUtils.isEmpty(text)) {
            textView.setVisibility(View.GONE);
        } else {
            textView.setText(text);
        }
    }

    /**
     * ButterKnife routes these four ids here through StoreDetailActivity_ViewBinding.
     */
    @OnClick({R.id.story_layout,R.id.phone_layout,R.id.back_layout,R.id.commentendLayout_more})
    public void onClick(View view){
        switch (view.getId()){
            case R.id.back_layout:
                finish();
                break;
            case R.id.commentendLayout_more:
                // Opens the full comment list with the store id as a long, the store owner's uid
                // as a string and the same comment_tourist flag the login check uses.
                CommentListActivity.start(this,Long.valueOf(storeId),0, String.valueOf(this.storeDetail.uid),this.storeDetail.comment_tourist);
                break;
            case R.id.story_layout:
                // Opens the map only when both coordinates are present. Double.valueOf throws
                // NumberFormatException if either one is not numeric text.
                if(this.storeDetail != null && this.storeDetail.extend != null
                        && !TextUtils.isEmpty(this.storeDetail.extend.lat)
                        && !TextUtils.isEmpty(this.storeDetail.extend.lon)) {
                    Position position = new Position();
                    position.setLat(Double.valueOf(this.storeDetail.extend.lat));
                    position.setLon(Double.valueOf(this.storeDetail.extend.lon));
                    position.setName(this.storeDetail.title);
                    position.setAddress(this.storeDetail.extend.address);
                    MainMapEnterActivity.Builder builder = new MainMapEnterActivity.Builder(StoreDetailActivity.this, 0);
                    builder.setPosition(position);
                    builder.start();
                }
                break;
            case R.id.phone_layout:
                // With no detail or no extend block there is no number to dial, so the tap does
                // nothing.
                if (this.storeDetail == null || this.storeDetail.extend == null) {
                    break;
                }
                // ACTION_DIAL only pre-fills the dialer with the number. Any exception from
                // startActivity, such as no app handling the intent, is turned into a toast
                // instead of crashing the page.
                String phone = "tel:" + this.storeDetail.extend.tel;
                Uri phoneUri = Uri.parse(phone);
                Intent intent = new Intent(Intent.ACTION_DIAL, phoneUri);
                intent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
                try {
                    startActivity(intent);
                } catch (Exception e) {
                    showToastRes(R.string.no_call_phone_permission);
                }
                break;
        }
    }

    /**
     * Reuses one dialog and sets it up as a reply to the given comment, passing the store id, the
     * comment id, the author name, 0 and the store owner's uid narrowed to int.
     */
    void replyComment(Comment comment) {
        if (commentDialog == null) {
            commentDialog = CommentDialog.create(this);
        }
        commentDialog.setupReplyWithMention(Long.valueOf(storeId),
                comment.id,
                comment.user.name,0, (int) storeDetail.uid);
        commentDialog.show();
    }

    /**
     * Refreshes the comment area from a fetched list using the same three-comment footer threshold
     * as showStoreDetail. A null or empty list only shows the empty view and leaves any rows
     * already displayed in place.
     */
    void showComments(List<Comment> mHotList) {
        if(mHotList != null && mHotList.size()>0) {
            commentListView.setVisibility(View.VISIBLE);
            ll_empty.setVisibility(View.GONE);
            if (storeDetail.comments> 3) {
                commentendLayout.setVisibility(View.GONE);
                commentendLayout_more.setVisibility(View.VISIBLE);
            } else {
                commentendLayout.setVisibility(View.VISIBLE);
                commentendLayout_more.setVisibility(View.GONE);
            }
            if (commentAdapter == null) {
                commentAdapter = new CommentFloorAdapter(this, storeDetail.comments);
                commentAdapter.setItems(mHotList);
                commentListView.setAdapter(commentAdapter);
            }else {
                // The existing adapter is updated in place with the new total, so row numbering
                // follows the latest count.
                commentAdapter.setFloorTotal(storeDetail.comments);
                commentAdapter.setItems(mHotList);
            }
            // Rebinding the bottom bar shows the refreshed comment count.
            mPageBottomBar.bindDetail(storeDetail);
        }else {
            ll_empty.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Requests page 1 with three comments per page, the same size as the preview threshold used
     * for the footers.
     */
    final void loadPreviewComments() {
        Map<String, String> params = new HashMap<>();
        params.put("cid", storeId + "");
        params.put("page","1");
        params.put("pcount","3");
        new StoreCommentsRequest(this, Request.Method.POST,
                ApiEndpoints.commentListUrl, "data",
                params).execute();
    }

    /**
     * 推荐攻略Adapter
     */
    public class StrategyAdapter extends GenericListAdapter<StoreDetail.StoreStrage> {
        public StrategyAdapter(Context context) {
            super(context);
        }

        @Override
        protected List<StoreDetail.StoreStrage> createItems() {
            return new ArrayList<>();
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            StrategyViewHolder holder = null;
            if (convertView == null || convertView.getTag() == null) {
                convertView = LayoutInflater.from(context).inflate(R.layout.item_news_search, parent, false);
                holder = new StrategyViewHolder(convertView);
                convertView.setTag(holder);
            } else {
                holder = (StrategyViewHolder) convertView.getTag();
            }
            StoreDetail.StoreStrage item = getItem(position);
            // Each item needs a non-null user, which is read again for the avatar.
            holder.nameTv.setText(item.user.realname);
            //tag
            if (TextUtils.isEmpty(item.tag)) {
                // INVISIBLE keeps the tag's space in the row, unlike the description and merchant
                // views, which collapse with GONE.
                holder.tagTv.setVisibility(View.INVISIBLE);
            } else {
                holder.tagTv.setVisibility(View.VISIBLE);
                holder.tagTv.setText(item.tag);
            }

            holder.loveTv.setText(item.love + "");
            holder.titleTv.setText(item.title);
            String desc = item.desc;
            if (desc == null || desc.equals("")) {
                holder.descTv.setVisibility(View.GONE);
            } else {
                holder.descTv.setText(item.desc);
            }
            if (!TextUtils.isEmpty(item.merchant_title)) {
                holder.merchantLayout.setVisibility(View.VISIBLE);
                holder.merchantTv.setText(item.merchant_title);
            } else {
                holder.merchantLayout.setVisibility(View.GONE);
            }

            // The address row is made visible first because a recycled row may have hidden it.
            // With chan_name "Downtown" and distance "1.2km" it shows "Downtown  1.2km", with two
            // spaces; with only one of them it shows that value; with neither it hides.
            holder.addressLayout.setVisibility(View.VISIBLE);
            if (!TextUtils.isEmpty(item.chan_name) && !TextUtils.isEmpty(item.distance)) {
                holder.addressTv.setText(item.chan_name + "  " + item.distance);
            } else if (!TextUtils.isEmpty(item.chan_name)) {
                holder.addressTv.setText(item.chan_name);
            } else if (!TextUtils.isEmpty(item.distance)) {
                holder.addressTv.setText(item.distance);
            } else {
                holder.addressLayout.setVisibility(View.GONE);
            }

            ImageLoader.loadCircle(context, item.user.image,holder.avatarImg);
            ImageLoader.loadImage(context, item.image,holder.coverImg);
            // A new listener carrying this item is attached on every bind, so a recycled row never
            // opens the item it showed before.
            holder.container.setOnClickListener(new StoreStrategyClickListener(this,item));

            return convertView;
        }

        /**
         * Caches the row's child views so findViewById runs once per inflated row.
         */
        class StrategyViewHolder {
            View container;
            TextView titleTv;
            TextView merchantTv;
            TextView addressTv;
            TextView descTv;
            TextView loveTv;
            TextView tagTv;
            TextView nameTv;
            ImageView avatarImg;
            ImageView coverImg;
            View merchantLayout;
            View addressLayout;


            StrategyViewHolder(View view) {
                container = view.findViewById(com.mitezo.news.R.id.container);
                titleTv = ((TextView) view.findViewById(R.id.title));
                merchantTv = (TextView) view.findViewById(R.id.merchant);
                addressTv = (TextView) view.findViewById(R.id.address);
                descTv  = (TextView) view.findViewById(R.id.desc);
                loveTv = (TextView) view.findViewById(R.id.love);
                tagTv = (TextView) view.findViewById(R.id.tag);
                nameTv = (TextView) view.findViewById(R.id.name);
                avatarImg = (ImageView) view.findViewById(R.id.avatar);
                coverImg = (ImageView) view.findViewById(R.id.recom_image);
                merchantLayout = view.findViewById(R.id.mTitle);
                addressLayout = view.findViewById(R.id.mAddress);
            }
        }
    }

    /**
     * Fills the store image grid with at most six cells. When more images exist, the sixth cell
     * shows an overlay with the number of images left.
     */
    public class StoreImageAdapter extends GenericListAdapter<StoreDetail.StoreImage> {

        public StoreImageAdapter(Context context) {
            super(context);
        }

        @Override
        public int getCount() {
            // Caps the count at six: 9 items give 6, 4 items give 4, and a null list gives 0.
            return this.items != null ? this.items.size()>6?6:this.items.size() : 0;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            StoreImageAdapter.ImageViewHolder holder = null;
            if (convertView == null || convertView.getTag() == null) {
                convertView = LayoutInflater.from(context).inflate(R.layout.store_detail_image, parent, false);
                holder = new StoreImageAdapter.ImageViewHolder(convertView);
                convertView.setTag(holder);
            } else {
                holder = (ImageViewHolder) convertView.getTag();
            }
            StoreDetail.StoreImage image = getItem(position);
            ImageLoader.loadImage(context,image.image,holder.photoImg);

            // Each image gets a listener carrying its adapter position.
            holder.photoImg.setOnClickListener(new StoreDetailImageClickListener(this,position));

            // The overlay shows only on the last visible cell when images exceed six. With 9
            // images, position 5 shows 9 - 6 = 3, and every other cell clears the overlay views
            // because rows are recycled.
            if(items.size() > 6 && position == 5){
                holder.coverImg.setVisibility(View.VISIBLE);
                holder.maskView.setVisibility(View.VISIBLE);
                holder.countTv.setVisibility(View.VISIBLE);
                holder.countTv.setText("还有"+(items.size() - 6)+"张");
            }else{
                holder.coverImg.setVisibility(View.GONE);
                holder.maskView.setVisibility(View.GONE);
                holder.countTv.setVisibility(View.GONE);
            }
            return convertView;
        }

        @Override
        protected List<StoreDetail.StoreImage> createItems() {
            return new ArrayList<>();
        }

        /**
         * Rebuilt from the image field of each item on every setItems, in the same order as the
         * items.
         */
        ArrayList<String> imageUrls;

        @Override
        public void setItems(List<StoreDetail.StoreImage> items) {
            // The parent call runs first so the loop reads the new items.
            super.setItems(items);
            imageUrls = new ArrayList<>();
            for(StoreDetail.StoreImage image: this.items){
                imageUrls.add(image.image);
            }
        }

        class ImageViewHolder {
            ImageView photoImg;
            ImageView coverImg;
            TextView countTv;
            View maskView;

            ImageViewHolder(View view) {
                photoImg = (ImageView)view.findViewById(R.id.image);
                coverImg = (ImageView)view.findViewById(R.id.coverImg);
                countTv = (TextView)view.findViewById(R.id.countTv);
                maskView = view.findViewById(R.id.maskView);

                // Splits the screen width, minus 50dp, into three square columns. On a 1080px
                // screen at density 3, 50dp is 150px, so each cell is (1080 - 150) / 3 = 310px
                // wide and tall.
                int w = (DensityUtil.getScreenWidth(context) - DensityUtil.dpToPx(50.0F)) /3;
                RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams)photoImg.getLayoutParams();
                layoutParams.width = w;
                layoutParams.height = w;
                photoImg.setLayoutParams(layoutParams);
                // The cover image is given the same LayoutParams object, so it always matches the
                // photo's size.
                coverImg.setLayoutParams(layoutParams);
                // The holder tags its own row, and getView sets the same tag again.
                view.setTag(this);
            }
        }
    }


}
