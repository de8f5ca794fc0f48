package com.mitezo.news.api;

/**
 * 接口地址。主机来自 {@link com.mitezo.news.common.config.AppConfig} 读取的设置，
 * 由 {@link #setApiHost(String)} 设置后生成各接口的完整地址。
 */
public class ApiEndpoints {

    /** 接口路径的前缀 */
    private static final String API = "/api";

    private static String apiHost = "";

    // ---- 启动、版本、协议 ----
    public static String startupGetUrl; // 启动页广告
    public static String versionGetUrl; // 版本检查
    public static String aboutUsUrl; // 关于我们
    public static String advViewAddUrl; // 广告、外链阅读上报

    // ---- 频道与资讯 ----
    public static String channelListUrl; // 频道列表
    public static String channelSaveUrl; // 保存频道排序
    public static String channelSubscribeUrl; // 订阅频道
    public static String channelUnsubscribeUrl; // 取消订阅频道
    public static String channelContentListUrl; // 频道内容列表
    public static String newsSearchUrl; // 搜索
    public static String newsGetUrl; // 资讯详情
    public static String newsAddShareUrl; // 转发计数
    public static String newsAjaxLoveAddUrl; // 资讯点赞
    public static String imageGetUrl; // 图集详情
    public static String videoGetUrl; // 视频详情
    public static String specialGetUrl; // 专题详情
    public static String strategyGetUrl; // 攻略详情
    public static String strategyCategoryUrl; // 攻略频道的商家列表
    public static String merchantCategoryUrl; // 商家分类列表
    public static String merchantGetAltUrl; // 商家详情

    // ---- 直播 ----
    public static String LIVE_DETAIL_URL; // 直播频道详情（电视）
    public static String LIVE_GET_URL; // 直播频道详情
    public static String LIVE_PROGRAM_URL; // 节目单
    public static String demandGetUrl; // 点播详情
    public static String broadcastNewInternetLiveUrl; // 图文直播详情与消息
    public static String broadcastTimingUrl; // 图文直播新消息数
    public static String broadcastAddLoveUrl; // 图文直播点赞

    // ---- 收藏、评论、积分 ----
    public static String favAddUrl; // 添加收藏
    public static String favDelUrl; // 取消收藏
    public static String favListUrl; // 收藏列表
    public static String COLLECT_CATEGORIES; // 收藏分类
    public static String commentAddUrl; // 发表评论
    public static String commentListUrl; // 评论列表
    public static String commentAddLikeUrl; // 评论点赞
    public static String claimUrl; // 领取积分
    public static String scoreMyAwardUrl; // 我的奖品
    public static String scoreReceiveUserUrl; // 领取积分的用户
    public static String scoreRewardUserUrl; // 打赏的用户
    public static String scoreRewardUrl; // 打赏
    public static String scoreAwardOneUrl; // 奖品详情

    // ---- 服务、自媒体、双微 ----
    public static String weatherIndexUrl; // 天气
    public static String serviceIndexUrl; // 服务首页
    public static String UTIL_CATEGORIES; // 服务分类
    public static String collectAddUrl; // 收藏服务
    public static String collectRemoveUrl; // 取消收藏服务
    public static String weMediaIndexUrl; // 自媒体首页
    public static String MEDIA_LIST_URL; // 自媒体列表
    public static String WEMEDIA_SHARE_URL; // 自媒体主页分享地址
    public static String weMediaLeaveMessageUrl; // 给自媒体留言
    public static String shuangweiIndexUrl; // 双微栏目
    public static String shuangweiWeixinListUrl; // 微信公众号列表
    public static String shuangweiWeiboListUrl; // 微博账号列表
    public static String shuangweiSearchWeixinUrl; // 公众号文章
    public static String shuangweiSearchWeiboUrl; // 微博内容

    // ---- 圈子 ----
    public static String circleIndexUrl; // 圈子首页
    public static String circlePostsListUrl; // 帖子列表
    public static String circleFollowPostsUrl; // 关注的帖子
    public static String circleFollowUrl; // 关注动态
    public static String circleDynamicUrl; // 附近动态
    public static String circlePlateListUrl; // 版块详情与帖子
    public static String circleListPlateTopicUrl; // 可选版块
    public static String circleTopListUrl; // 话题详情与帖子
    public static String circleRocmTopicListUrl; // 推荐话题
    public static String CITY_TOPICS; // 同城话题
    public static String PLATE_LIST; // 版块列表
    public static String PLATE_TOPICS; // 版块的话题
    public static String topicSubscribeUrl; // 加入话题
    public static String topicUnsubscribeUrl; // 退出话题
    public static String circleListPushUrl; // 热帖
    public static String circleParticipantUrl; // 参与的用户
    public static String circlePraiseUrl; // 点赞的用户
    public static String circlePostOneUrl; // 帖子详情
    public static String circlePostsDelUrl; // 删除帖子
    public static String circleAddLoveUrl; // 帖子点赞
    public static String circleBlockUrl; // 屏蔽用户
    public static String circleDelBlockUrl; // 取消屏蔽
    public static String circleExpertListUrl; // 达人列表
    public static String circleWealthUrl; // 财富榜
    public static String circleTipAddUrl; // 发帖
    public static String circleTipListUrl; // 打赏记录
    public static String circleTopicPlateUrl; // 话题所在的版块
    public static String circleUploadQiniuUrl; // 登记上传到七牛的视频
    public static String circleVideoTokenUrl; // 七牛上传凭证
    public static String commonUploadUrl; // 上传图片

    // ---- 问政 ----
    public static String politicsIndexUrl; // 问政大厅
    public static String politicsWorkUrl; // 问政列表
    public static String politicsWorkDetailUrl; // 问政详情
    public static String politicsPageWorkUrl; // 问政评论
    public static String politicsAddSupportUrl; // 支持问政
    public static String politicsCheckUrl; // 提问者信息
    public static String politicsPhotoCheckUrl; // 图形验证码
    public static String politicsSendSmsUrl; // 短信验证码
    public static String politicsCheckSubUrl; // 提交问政
    public static String politicsDepartListUrl; // 部门列表
    public static String politicsDepartIndexUrl; // 部门详情
    public static String politicsDepartFileUrl; // 部门文件
    public static String politicsContentUrl; // 文件详情
    public static String politicsRankUrl; // 部门排行
    public static String politicsCommentAddUrl; // 评论问政回复
    public static String politicsScoreUrl; // 评价问政回复

    // ---- 账号 ----
    public static String USER_LOGIN_URL; // 手机号密码登录
    public static String USER_LOGIN_ALT_URL; // 第三方登录
    public static String THIRD_PARTY_LOGIN; // 第三方登录
    public static String userSendSmsUrl; // 短信验证码
    public static String userNameCheckUrl; // 昵称检查
    public static String userRegisterUrl; // 注册
    public static String userPwdUpdateUrl; // 找回密码
    public static String CHANGE_PASSWORD; // 修改密码
    public static String userBindPhoneUrl; // 绑定手机号
    public static String userCancellationUrl; // 注销账号
    public static String userAgreementSettingUrl; // 用户协议与隐私政策

    // ---- 个人 ----
    public static String userPersonalUrl; // 我的资料
    public static String userOthersUrl; // 用户主页资料
    public static String userUpdateAltUrl; // 修改资料
    public static String userPortraitUrl; // 上传头像
    public static String userSignInUrl; // 签到
    public static String userMyArticleUrl; // 我的文章
    public static String userMyPostUrl; // 我的帖子
    public static String userMyPhotoUrl; // 我的相册
    public static String userMyVoteUrl; // 我的投票
    public static String userMyCatUrl; // 我的活动
    public static String userMyOrderUrl; // 我的订单
    public static String userAddFollowUrl; // 关注用户
    public static String userDelFollowUrl; // 取消关注
    public static String userBlockListUrl; // 屏蔽列表
    public static String userDistanceUrl; // 附近的人
    public static String userDistanceDelUrl; // 清除我的位置
    public static String userVisitLogUrl; // 浏览记录
    public static String userVisitLogDelUrl; // 删除浏览记录
    public static String userFeedbackDefaultUrl; // 意见反馈提示
    public static String userFeedbackAddUrl; // 提交意见反馈
    public static String userInviteUrl; // 邀请信息
    public static String userUpdateInvitationUrl; // 填写邀请码

    // ---- 消息 ----
    public static String noticeIndexUrl; // 消息首页（各类未读）
    public static String noticeCityUrl; // 同城头条
    public static String noticeCommentUrl; // 评论消息
    public static String noticeLoveUrl; // 点赞消息
    public static String noticeMeetingUrl; // 会议消息
    public static String noticeMoneyUrl; // 红包消息
    public static String noticePoliticsUrl; // 问政消息
    public static String noticeMyFansUrl; // 我的粉丝
    public static String noticeMyFollowUrl; // 我的关注
    public static String noticeAuthorUrl; // 作者消息已读
    public static String MESSAGE_READ_URL; // 消息已读
    public static String noticeDelUrl; // 删除消息
    public static String noticeSetUrl; // 消息设置
    public static String noticeEnabledUrl; // 消息开关
    public static String noticeSystemUrl; // 系统通知
    public static String noticeSystemOneUrl; // 系统通知详情
    public static String noticeUserUrl; // 用户消息

    /**
     * 接口主机，如 {@code http://host:port}，不带结尾的 "/"。
     */
    public static String getApiHost() {
        return apiHost;
    }

    /**
     * 地址是否在接口主机上，即应用自己的网页；只有这样的网页才拿到用户的登录信息。
     */
    public static boolean isApiHostUrl(String url) {
        return !apiHost.isEmpty() && url != null && url.startsWith(apiHost + "/");
    }

    /**
     * 设置接口主机并生成全部接口地址，启动时由 AppConfig.init() 调用。
     */
    public static void setApiHost(String host) {
        apiHost = host;
        String base = host + API;
        startupGetUrl = base + "/startup/get";
        versionGetUrl = base + "/version/get";
        aboutUsUrl = base + "/system/about";
        advViewAddUrl = base + "/adv/viewAdd";
        channelListUrl = base + "/channel/list";
        channelSaveUrl = base + "/channel/save";
        channelSubscribeUrl = base + "/channel/subscribe";
        channelUnsubscribeUrl = base + "/channel/unsubscribe";
        channelContentListUrl = base + "/channel/contentList";
        newsSearchUrl = base + "/news/search";
        newsGetUrl = base + "/news/get";
        newsAddShareUrl = base + "/news/addShare";
        newsAjaxLoveAddUrl = base + "/news/ajaxLoveAdd";
        imageGetUrl = base + "/image/get";
        videoGetUrl = base + "/video/get";
        specialGetUrl = base + "/special/get";
        strategyGetUrl = base + "/strategy/get";
        strategyCategoryUrl = base + "/strategy/category";
        merchantCategoryUrl = base + "/merchant/category";
        merchantGetAltUrl = base + "/merchant/get";
        LIVE_DETAIL_URL = base + "/live/detail";
        LIVE_GET_URL = base + "/live/get";
        LIVE_PROGRAM_URL = base + "/live/program";
        demandGetUrl = base + "/demand/get";
        broadcastNewInternetLiveUrl = base + "/broadcast/newInternetLive";
        broadcastTimingUrl = base + "/broadcast/timing";
        broadcastAddLoveUrl = base + "/broadcast/addLove";
        favAddUrl = base + "/fav/add";
        favDelUrl = base + "/fav/del";
        favListUrl = base + "/fav/list";
        COLLECT_CATEGORIES = base + "/fav/categories";
        commentAddUrl = base + "/comment/add";
        commentListUrl = base + "/comment/list";
        commentAddLikeUrl = base + "/comment/addLike";
        claimUrl = base + "/score/claim";
        scoreMyAwardUrl = base + "/score/myAward";
        scoreReceiveUserUrl = base + "/score/receiveUser";
        scoreRewardUserUrl = base + "/score/rewardUser";
        scoreRewardUrl = base + "/score/reward";
        scoreAwardOneUrl = base + "/score/awardOne";
        weatherIndexUrl = base + "/weather/index";
        serviceIndexUrl = base + "/service/index";
        UTIL_CATEGORIES = base + "/service/categories";
        collectAddUrl = base + "/service/collectAdd";
        collectRemoveUrl = base + "/service/collectRemove";
        weMediaIndexUrl = base + "/weMedia/index";
        MEDIA_LIST_URL = base + "/weMedia/list";
        WEMEDIA_SHARE_URL = base + "/weMedia/share";
        weMediaLeaveMessageUrl = base + "/weMedia/leaveMessage";
        shuangweiIndexUrl = base + "/shuangwei/index";
        shuangweiWeixinListUrl = base + "/shuangwei/weixinList";
        shuangweiWeiboListUrl = base + "/shuangwei/weiboList";
        shuangweiSearchWeixinUrl = base + "/shuangwei/searchWeixin";
        shuangweiSearchWeiboUrl = base + "/shuangwei/searchWeibo";
        circleIndexUrl = base + "/circle/index";
        circlePostsListUrl = base + "/circle/postsList";
        circleFollowPostsUrl = base + "/circle/followPosts";
        circleFollowUrl = base + "/circle/follow";
        circleDynamicUrl = base + "/circle/dynamic";
        circlePlateListUrl = base + "/circle/plateList";
        circleListPlateTopicUrl = base + "/circle/listPlateTopic";
        circleTopListUrl = base + "/circle/topList";
        circleRocmTopicListUrl = base + "/circle/rocmTopicList";
        CITY_TOPICS = base + "/circle/cityTopics";
        PLATE_LIST = base + "/circle/plates";
        PLATE_TOPICS = base + "/circle/plateTopics";
        topicSubscribeUrl = base + "/topic/subscribe";
        topicUnsubscribeUrl = base + "/topic/unsubscribe";
        circleListPushUrl = base + "/circle/listPush";
        circleParticipantUrl = base + "/circle/participant";
        circlePraiseUrl = base + "/circle/praise";
        circlePostOneUrl = base + "/circle/postOne";
        circlePostsDelUrl = base + "/circle/postsDel";
        circleAddLoveUrl = base + "/circle/addLove";
        circleBlockUrl = base + "/circle/block";
        circleDelBlockUrl = base + "/circle/delBlock";
        circleExpertListUrl = base + "/circle/expertList";
        circleWealthUrl = base + "/circle/wealth";
        circleTipAddUrl = base + "/circle/tipAdd";
        circleTipListUrl = base + "/circle/tipList";
        circleTopicPlateUrl = base + "/circle/topicPlate";
        circleUploadQiniuUrl = base + "/circle/uploadQiniu";
        circleVideoTokenUrl = base + "/circle/videoToken";
        commonUploadUrl = base + "/common/upload";
        politicsIndexUrl = base + "/politics/index";
        politicsWorkUrl = base + "/politics/work";
        politicsWorkDetailUrl = base + "/politics/workDetail";
        politicsPageWorkUrl = base + "/politics/pageWork";
        politicsAddSupportUrl = base + "/politics/addSupport";
        politicsCheckUrl = base + "/politics/check";
        politicsPhotoCheckUrl = base + "/politics/photoCheck";
        politicsSendSmsUrl = base + "/politics/sendSms";
        politicsCheckSubUrl = base + "/politics/checkSub";
        politicsDepartListUrl = base + "/politics/departList";
        politicsDepartIndexUrl = base + "/politics/departIndex";
        politicsDepartFileUrl = base + "/politics/departFile";
        politicsContentUrl = base + "/politics/content";
        politicsRankUrl = base + "/politics/rank";
        politicsCommentAddUrl = base + "/politics/commentAdd";
        politicsScoreUrl = base + "/politics/score";
        USER_LOGIN_URL = base + "/user/login";
        USER_LOGIN_ALT_URL = base + "/user/thirdLogin";
        THIRD_PARTY_LOGIN = base + "/user/thirdLogin";
        userSendSmsUrl = base + "/user/sendSms";
        userNameCheckUrl = base + "/user/nameCheck";
        userRegisterUrl = base + "/user/register";
        userPwdUpdateUrl = base + "/user/pwdUpdate";
        CHANGE_PASSWORD = base + "/user/changePassword";
        userBindPhoneUrl = base + "/user/bindPhone";
        userCancellationUrl = base + "/user/cancellation";
        userAgreementSettingUrl = base + "/user/agreementSetting";
        userPersonalUrl = base + "/user/personal";
        userOthersUrl = base + "/user/others";
        userUpdateAltUrl = base + "/user/update";
        userPortraitUrl = base + "/user/portrait";
        userSignInUrl = base + "/user/signIn";
        userMyArticleUrl = base + "/user/myArticle";
        userMyPostUrl = base + "/user/myPost";
        userMyPhotoUrl = base + "/user/myPhoto";
        userMyVoteUrl = base + "/user/myVote";
        userMyCatUrl = base + "/user/myCat";
        userMyOrderUrl = base + "/user/myOrder";
        userAddFollowUrl = base + "/user/addFollow";
        userDelFollowUrl = base + "/user/delFollow";
        userBlockListUrl = base + "/user/blockList";
        userDistanceUrl = base + "/user/distance";
        userDistanceDelUrl = base + "/user/distanceDel";
        userVisitLogUrl = base + "/user/visitLog";
        userVisitLogDelUrl = base + "/user/visitLogDel";
        userFeedbackDefaultUrl = base + "/user/feedbackDefault";
        userFeedbackAddUrl = base + "/user/feedbackAdd";
        userInviteUrl = base + "/user/invite";
        userUpdateInvitationUrl = base + "/user/updateInvitation";
        noticeIndexUrl = base + "/notice/index";
        noticeCityUrl = base + "/notice/city";
        noticeCommentUrl = base + "/notice/comment";
        noticeLoveUrl = base + "/notice/love";
        noticeMeetingUrl = base + "/notice/meeting";
        noticeMoneyUrl = base + "/notice/money";
        noticePoliticsUrl = base + "/notice/politics";
        noticeMyFansUrl = base + "/notice/myFans";
        noticeMyFollowUrl = base + "/notice/myFollow";
        noticeAuthorUrl = base + "/notice/author";
        MESSAGE_READ_URL = base + "/notice/read";
        noticeDelUrl = base + "/notice/del";
        noticeSetUrl = base + "/notice/set";
        noticeEnabledUrl = base + "/notice/enabled";
        noticeSystemUrl = base + "/notice/system";
        noticeSystemOneUrl = base + "/notice/systemOne";
        noticeUserUrl = base + "/notice/user";
    }
}
