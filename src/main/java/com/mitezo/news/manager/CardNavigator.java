/*
 * Routes a tap on a content item to the matching screen. openCard checks that the fragment is
 * still attached, then hands the card to openCardInActivity, which switches on the card's type.
 * parseCard turns a JSON object into the BaseCard subclass for a layout type. openTarget maps a
 * target type and id to a detail activity, and handleLink dispatches links by action, then type,
 * then link value.
 */
package com.mitezo.news.manager;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.support.v4.app.FragmentActivity;

import com.mitezo.news.data.model.card.BaseCard;
import com.mitezo.news.data.model.card.BigImageCard;
import com.mitezo.news.data.model.card.BigVideoCard;
import com.mitezo.news.data.model.card.ImagesCard;
import com.mitezo.news.data.model.card.SmallImageCard;
import com.mitezo.news.data.model.card.SmallImagesCard;
import com.mitezo.news.data.model.card.TextCard;
import com.mitezo.news.data.model.card.VoteCard;
import com.mitezo.news.event.ToServicesPageEvent;
import com.mitezo.news.ui.CusWebViewActivity;
import com.mitezo.news.ui.DemandDetailActivity;
import com.mitezo.news.ui.ImagePageActivity;
import com.mitezo.news.ui.LiveDetailActivity;
import com.mitezo.news.ui.NewsPageActivity;
import com.mitezo.news.ui.PosterDetailActivity;
import com.mitezo.news.ui.SpecialActivity_new;
import com.mitezo.news.ui.StoreDetailActivity;
import com.mitezo.news.ui.StrategyPageActivity;
import com.mitezo.news.ui.VideoPageActivity;
import com.mitezo.news.ui.ZhiboActivity;
import com.mitezo.news.ui.fragment.BaseFragment;
import com.mitezo.news.ui.politics.PoliticsHomeActivity;
import com.mitezo.news.ui.protocol.SampleErrorListener;
import com.mitezo.news.util.GsonUtil;
import com.mitezo.news.util.Logger;
import com.karumi.dexter.Dexter;

import org.json.JSONObject;

/**
 * @desc : 卡片导航器
 */
public class CardNavigator {

    /**
     * @desc : 卡片探索导航
     */
    public static void openCard(BaseCard card, BaseFragment fragment) {
        // getActivity returns null once the fragment is detached, so nothing is opened in that
        // case.
        FragmentActivity activity = fragment.getActivity();
        if (activity == null) {
            return ;
        }

        openCardInActivity(card, activity, new ShowMessageTask(fragment));
    }

    /**
     * 卡片打开操作
     *
     * @param card
     * @param activity
     * @param failureRunnable
     */
    private static void openCardInActivity(BaseCard card, Activity activity, Runnable failureRunnable) {
        // A null card ends the call silently, with no page opened.
        if (card == null) {
            return ;
        }

        int type = card.getType();
        Logger.logError("test","================>"+type);
        // Types 16 and 17 are handled before the switch and are the only ones that also report the
        // read. For example, a type-16 card with id 42 opens its share_url in the web view and
        // sends 42 to ArticleReadReporter.
        if (type == 16 || type == 17) {
            CusWebViewActivity.openPage(activity, card.getShare_url(), card.getTitle());
            ArticleReadReporter.reportRead(card.getId());
            return;
        }
        switch (type) {
            case 1:
                NewsPageActivity.start(activity,card.getId(),card.getShare_url(),card.getTitle());
                break;
            case 2:
                ImagePageActivity.start(activity,card.getId());
                break;
            case 3:
                // Type 3 opens the card's url field rather than share_url, passing title,
                // description and image to the share page along with a trailing true.
                CusWebViewActivity.openSharePage(activity, card.url,
                        card.getTitle(), card.getDesc(), card.getImage(), true);
                break;
            case 4:
                VideoPageActivity.start(activity,card.getId());
                break;
            case 5:
                //跳转到专题页面
                SpecialActivity_new.start(activity,card.getId(),card.getTitle());
                break;
            case 6:
                //跳转到直播页面
                ZhiboActivity.start4(activity,card.getId());
                break;
            case 117:
                // 投票卡片
                VoteCard voteCard = (VoteCard) card;
                NewsPageActivity.start(activity,
                        voteCard.getId(),
                        voteCard.getContentUrl(),
                        voteCard.getTitle(),
                        false);
                break;
            // Type 118 takes exactly the same path as type 1.
            case 118:
                // 资讯详情
                NewsPageActivity.start(activity,card.getId(),card.getShare_url(),card.getTitle());
                break;
            // Every other type, including 0, falls back to a web page of share_url.
            default:
                // 不能识别类型则用作为Web控件显示
                CusWebViewActivity.openPage(activity, card.getShare_url(), card.getTitle());
                break;
        }

    }

    /**
     * 将JSON数据转换为 Card对象
     *
     * @param type
     * @param jData
     * @return
     */
    public static BaseCard parseCard(int type, JSONObject jData) {
        // Each branch turns jData back into text and hands it to GsonUtil.fromJson with the chosen
        // class; for example, type 2 asks for a BigImageCard.
        switch (type) {
            case 0:
                return GsonUtil.fromJson(jData.toString(), TextCard.class);
            case 1:
                return GsonUtil.fromJson(jData.toString(), SmallImageCard.class);
            case 2:
                return GsonUtil.fromJson(jData.toString(), BigImageCard.class);
            case 3:
                return GsonUtil.fromJson(jData.toString(), SmallImagesCard.class);
            case 4:
                return GsonUtil.fromJson(jData.toString(), ImagesCard.class);
            case 5:
                return GsonUtil.fromJson(jData.toString(), BigVideoCard.class);
            // Unknown layout types get the same TextCard class as type 0.
            default:
                return GsonUtil.fromJson(jData.toString(), TextCard.class);
        }
    }

    /**
     * 导航到指定目标页
     *
     * @param targetType
     * @param activity
     * @param id
     * @param shareUrl
     * @param title
     * @param url
     */
    public static void openTarget(int targetType, Activity activity, int id, String shareUrl, String title, String url) {
        // Type 0 is the only case that opens url rather than shareUrl. Types 13, 14, 8 and 11 pass
        // the id as a decimal string, for example 7 becomes "7".
        switch (targetType) {
            case 2:
                ImagePageActivity.start(activity,id);
                break;
            case 4:
                VideoPageActivity.start(activity, id);
                break;
            case 1:
                NewsPageActivity.start(activity,id,shareUrl,title);
                break;
            case 0:
                CusWebViewActivity.openPage(activity, url, title);
                break;
            case 118:
                NewsPageActivity.start(activity, id, shareUrl, title);
                break;
            case 13:
                DemandDetailActivity.start(activity, id + "", shareUrl);
                break;
            case 14:
                PosterDetailActivity.start(activity, id + "", true);
                break;
            // Types 5 and 7 ignore the title argument and pass fixed titles instead.
            case 5:
                //进入专题详情
                SpecialActivity_new.start(activity,id,"专题详情");
                break;
            case 6:
                //进入直播详情
                ZhiboActivity.start4(activity,id);
                break;
            case 7:
                //攻略详情
                StrategyPageActivity.start(activity, id, shareUrl,"攻略详情");
                break;
            case 117:
                NewsPageActivity.start(activity, id, shareUrl,title, false);
                break;
            case 8:
                StoreDetailActivity.start(activity, id+"");
                break;
            case 11:
                LiveDetailActivity.start(activity, id + "", 1);
                break;
            // Unlisted target types do nothing, unlike openCardInActivity, whose default opens a
            // web page.
            default:
                break;
        }
    }

    /**
     * 处理链接点击操作
     *
     * @param context
     * @param type
     * @param action
     * @param link
     * @param name
     * @param targetType
     * @param targetId
     */
    public static void handleLink(Context context, int type, int action, String link, String name, int targetType, int targetId) {
        // Action 10000 takes precedence over all other arguments. It posts a ToServicesPageEvent
        // on the event bus and opens nothing.
        if (action == 10000) {
            ToServicesPageEvent oEvent = new ToServicesPageEvent();
            EventBusHelper.post(oEvent);
            return;
        }
        switch (type) {
            case 2:
                CusWebViewActivity.openPage(context, link, name);
                break;
            case 3:
                // Type 3 delegates to openTarget with link used as both shareUrl and url. The
                // context must be an Activity here, or the cast fails.
                openTarget(targetType, (Activity) context, targetId, link, name, link);
                break;
            case 1:
                // For type 1 the link is compared as a code rather than opened, so it must be
                // non-null. "14" runs a Dexter camera-permission check on the calling thread, and
                // its listener opens the scanner once permission is granted. "15" opens
                // PoliticsHomeActivity, and any other value does nothing.
                if (link.equals("14")) {
                    // Scan the QR code
                    Dexter.withActivity((Activity) context)
                            .withPermission(Manifest.permission.CAMERA)
                            .withListener(new CameraPermissionListener(context))
                            .withErrorListener(new SampleErrorListener())
                            .onSameThread().check();
                } else if (link.equals("15")) {
                    PoliticsHomeActivity.start(context, 1);
                }
                break;
            default:
                // Type 2 is listed separately but behaves like this default: link opens in the web
                // view with name as the title.
                CusWebViewActivity.openPage(context, link, name);
                break;
        }
    }
}
