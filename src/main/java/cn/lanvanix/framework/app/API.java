/*
 * Holds the server endpoint URLs used by the app as public static final strings, grouped by
 * feature area under the Chinese section headings, so network code can refer to API.X instead of
 * writing a URL inline. Each value is a complete absolute URL and none is built from HTTP_URL at
 * runtime, so changing the host means editing every line. Two shapes appear: path-style endpoints
 * such as Socket/isVerify or Exam/getPersonality, and index.php endpoints that differ only in
 * their m and a query parameters. The class has no methods or mutable state; every member is a
 * compile-time constant.
 */
package cn.lanvanix.framework.app;

/**
 * Because these are compile-time constants, the Java compiler copies their values into each class
 * that reads them, so after a value changes every caller must be recompiled, not only this class.
 */
public class API {
	/** 基础 */
	public static final String HTTP_URL = "https://api.presentbox.example/";
	public static final String APP_UPDATE = "https://api.presentbox.example/Socket/isVerify";
	public static final String CUSTOMER_SERVICE = "https://api.presentbox.example/index.php?m=Gift&a=customerService";
	public static final String USER_AGREE = "https://api.presentbox.example/index.php?m=Socket&a=getAgreement";
	public static final String AREA_LIST = "https://api.presentbox.example/Socket/getDistricts";
	public static final String GET_BASEINFO = "https://api.presentbox.example/Socket/getBaseInfo";
	/**
	 * HELP_DOC and PLAY_HELP are the only entries on plain HTTP and on a separate host, so a
	 * change to the API host leaves these two untouched.
	 */
	public static final String HELP_DOC = "http://m.presentbox.example/index.php?a=pagelist";
	public static final String PLAY_HELP = "http://m.presentbox.example/index.php?a=playhelp";

	/** 账户 */
	public static final String OTHER_LOGIN = "https://api.presentbox.example/Socket/loginOauth";
	/**
	 * Path-style like OTHER_LOGIN above, but under the Exam segment rather than Socket.
	 */
	public static final String GET_LOGIN_CUE = "https://api.presentbox.example/Exam/loginCue";
	public static final String GET_CODE_LOGIN = "https://api.presentbox.example/index.php?m=Socketv2&a=loginCode";
	/**
	 * OTHER_LOGIN and NEW_USER_LOGIN both name a loginOauth action, one path-style under Socket
	 * and one through index.php under Socketv2, so they are two distinct URLs.
	 */
	public static final String NEW_USER_LOGIN = "https://api.presentbox.example/index.php?m=Socketv2&a=loginOauth";
	public static final String CHECK_CODE_LOGIN = "https://api.presentbox.example/index.php?m=Socketv2&a=loginCheckcode";
	public static final String LOGOUT = "https://api.presentbox.example/index.php?m=User&a=logout";
	public static final String UPDATE_USER = "https://api.presentbox.example/User/setUserInfo";
	public static final String SET_FEEKBACK = "https://api.presentbox.example/User/feedback";
	public static final String SET_AVATAR = "https://api.presentbox.example/User/setAvatar";
	/**
	 * The address entries from here to DELETE_ADDRESS share the User module and differ only in the
	 * a parameter.
	 */
	public static final String USER_ADDRESS_LSIT = "https://api.presentbox.example/index.php?m=User&a=address";
	public static final String ADD_ADDRESS = "https://api.presentbox.example/index.php?m=User&a=addAddress";
	public static final String EDIT_ADDRESS = "https://api.presentbox.example/index.php?m=User&a=editAddress";
	public static final String SET_DEFAULT_ADDRESS = "https://api.presentbox.example/index.php?m=User&a=setDefaultAddress";
	public static final String DEFAULT_ADDRESS = "https://api.presentbox.example/index.php?m=User&a=getDefaultAddress";
	public static final String DELETE_ADDRESS = "https://api.presentbox.example/index.php?m=User&a=delAddress";
	public static final String INTERNATIONAL_CODE = "https://api.presentbox.example/index.php?m=Socketv2&a=telcodes";
	public static final String USER_CONACTS = "https://api.presentbox.example/index.php?m=Socketv2&a=getUserContacts";

	/** 礼物专区 */
	public static final String SERVICE = "https://api.presentbox.example/index.php?m=Socketv2&a=getServices";
	/**
	 * LANVANIX_LIST targets giftTags while LABEL_LIST further down targets giftTagsV2; they are
	 * separate actions and both remain defined.
	 */
	public static final String LANVANIX_LIST = "https://api.presentbox.example/index.php?m=Gift&a=giftTags";
	public static final String PRODUCT_DETAIL = "https://api.presentbox.example/index.php?m=Item&a=getIteminfo";
	public static final String SHOPPINGCAR_JOIN = "https://api.presentbox.example/index.php?m=Gift&a=addToCart";
	public static final String SHOPPINGCAR_LIST = "https://api.presentbox.example/index.php?m=Gift&a=getCartItemUpdate";
	/**
	 * SHOPPINGCAR_ADD maps to the updateCartNum action rather than one named for adding, while
	 * SHOPPINGCAR_REDUCE maps to reduceCartNum.
	 */
	public static final String SHOPPINGCAR_ADD = "https://api.presentbox.example/index.php?m=Gift&a=updateCartNum";
	public static final String SHOPPINGCAR_REDUCE = "https://api.presentbox.example/index.php?m=Gift&a=reduceCartNum";
	public static final String SHOPPINGCAR_CONFIRM = "https://api.presentbox.example/index.php?m=Gift&a=orderCartSave";
	public static final String CREATE_ORDER = "https://api.presentbox.example/index.php?m=Gift&a=createGiftOrder";
	/**
	 * The same URL is reused by MSG_CENTER_LIST and MSG_CENTER_DELETE below.
	 */
	public static final String SHOPPINGCAR_NUM = "https://api.presentbox.example/index.php?m=Gift&a=getCartItemNumber";
	public static final String PRODUCT_RECOMMAND = "https://api.presentbox.example/index.php?m=Item&a=loadgoods";
	public static final String LIKE_LIST = "https://api.presentbox.example/index.php?m=Item&a=getUserlikes";
	public static final String ADD_LIKE = "https://api.presentbox.example/index.php?m=Item&a=like";
	public static final String DELETE_LIKE = "https://api.presentbox.example/index.php?m=Item&a=unlike";
	public static final String LABEL_LIST = "https://api.presentbox.example/index.php?m=Gift&a=giftTagsV2";

	/** 我的订单 */
	public static final String SECRET_GIFT = "https://api.presentbox.example/index.php?m=Gift&a=orders";
	public static final String GET_ORDER_INFO = "https://api.presentbox.example/index.php?m=Gift&a=orderInfo";
	public static final String GIFT_REMARK = "https://api.presentbox.example/index.php?m=Gift&a=setRemark";
	public static final String GET_CREETING_CARD = "https://api.presentbox.example/index.php?m=Gift&a=getOrderCard";

	public static final String DELETE_ORDER = "https://api.presentbox.example/index.php?m=Gift&a=delOrder";
	/**
	 * Same URL as ORDER_CONFIRM further down; both reach the confirmOrder action, so editing one
	 * without the other would send their callers to different endpoints.
	 */
	public static final String ORDER_SIGN = "https://api.presentbox.example/index.php?m=Gift&a=confirmOrder";
	// 查看快递
	public static final String GET_KUAIDI = "https://api.presentbox.example/api/kuaidi/get.php?";

	/** 动态模板 */
	public static final String TIMELINE_BASE_INFO = "https://api.presentbox.example/index.php?m=times&a=getTimes";
	/**
	 * Entries in this group mostly use the lowercase times module, while SEND_MSG_LIST, the
	 * relation entries and the personality entries go through Socketv2.
	 */
	public static final String CONTENT_LIST = "https://api.presentbox.example/index.php?m=times&a=contentList";
	public static final String DELETE_CONTACT = "https://api.presentbox.example//index.php?m=times&a=delTimes";
	public static final String DELETE_TIMELINE_CONTENT = "https://api.presentbox.example/index.php?m=times&a=delTimesContent";
	public static final String EDIT_REMARK = "https://api.presentbox.example/index.php?m=times&a=setMask";
	public static final String CONTACT_DETAIL = "https://api.presentbox.example/index.php?m=times&a=contactInfo";
	public static final String CONTACT_LIST = "https://api.presentbox.example/index.php?m=times&a=contacts";
	public static final String INVITE_FIREND = "https://api.presentbox.example/index.php?m=times&a=inviteTimes";
	public static final String SEND_MSG = "https://api.presentbox.example/index.php?m=times&a=sendTimes";
	public static final String SEND_MSG_LIST = "https://api.presentbox.example/index.php?m=Socketv2&a=listMessage";
	public static final String UPDATE_TIMES_BG = "https://api.presentbox.example/index.php?m=times&a=setTimesImg";
	/**
	 * Same value as CONTACT_DETAIL above; both reach the contactInfo action.
	 */
	public static final String GET_CONTACT_INFO = "https://api.presentbox.example/index.php?m=times&a=contactInfo";
	public static final String SET_RALATION = "https://api.presentbox.example/index.php?m=Socketv2&a=setRelation";
	public static final String GET_RALATION_LIST = "https://api.presentbox.example/index.php?m=Socketv2&a=getRelationList";
	public static final String SET_PHONE_NUMBER = "https://api.presentbox.example/index.php?m=User&a=feedback";
	public static final String GET_PERSONILTY_LIST = "https://api.presentbox.example/index.php?m=Socketv2&a=getPersonalityList";
	public static final String SET_PERSONILTY = "https://api.presentbox.example/index.php?m=Socketv2&a=setContactPersonality";

	public static final String GET_NEW_TIPS = "https://api.presentbox.example/index.php?m=Socketv2&a=isNewTips";

	/** 消息中心 */
	public static final String NEWMSG_LIST = "https://api.presentbox.example/index.php?m=times&a=newMsgs";
	public static final String MSG_CENTER_LIST = "https://api.presentbox.example/index.php?m=Gift&a=getCartItemNumber";
	public static final String MSG_CENTER_DELETE = "https://api.presentbox.example/index.php?m=Gift&a=getCartItemNumber";
	/**
	 * Same URL as GET_USER_INFO in the last group.
	 */
	public static final String GET_USER_PERSONALITY = "https://api.presentbox.example/Exam/getUserPersonality";

	/** 发现 */
	public static final String ARTICLE_LIST = "https://api.presentbox.example/index.php?m=Socketv2&a=articleList";
	public static final String NEWS_CONTENT = "https://api.presentbox.example/index.php?m=Socketv2&a=articleContent";
	public static final String ARTICLE_LIKE = "https://api.presentbox.example/index.php?m=Socketv2&a=likeArticle";
	/**
	 * Uses the getUserlikes action under Socketv2, whereas LIKE_LIST uses an action of the same
	 * name under Item; the URLs are distinct.
	 */
	public static final String ARTICLE_COLLETION = "https://api.presentbox.example/index.php?m=Socketv2&a=getUserlikes";
	public static final String REVIEW_LIST = "https://api.presentbox.example/index.php?m=Socketv2&a=articlecommentList";
	public static final String ADD_REVIEW = "https://api.presentbox.example/index.php?m=Socketv2&a=addArticlecomment";
	public static final String CATEGORY_LIST = "https://api.presentbox.example/index.php?m=Socketv2&a=articleCates";
	public static final String CLICK_ARTICLE = "https://api.presentbox.example/index.php?m=Socketv2&a=clickArticle";
	/**
	 * From here to REVIEW_MSG_LIST the entries use the channel module instead of Socketv2, apart
	 * from CHECK_UPDATE.
	 */
	public static final String CHANNEL_LIST = "https://api.presentbox.example/index.php?m=channel&a=channelList";
	public static final String CARE_CHANNEL_LIST = "https://api.presentbox.example/index.php?m=channel&a=followList";
	public static final String ADD_CARE_CHANNEL = "https://api.presentbox.example/index.php?m=channel&a=follow";
	public static final String CANCEL_CARE_CHANNEL = "https://api.presentbox.example/index.php?m=channel&a=unfollow";
	public static final String CHANNEL_DETAIL = "https://api.presentbox.example/index.php?m=channel&a=info";
	public static final String CHECK_REVIEW_MSG = "https://api.presentbox.example/index.php?m=channel&a=hasMsg";
	/**
	 * Separate from APP_UPDATE near the top, which is path-style and targets isVerify.
	 */
	public static final String CHECK_UPDATE = "https://api.presentbox.example/index.php?m=Socketv2&a=getServerVersion";
	public static final String CHANNEL_FORUM_LIST = "https://api.presentbox.example/index.php?m=channel&a=commentList";
	public static final String SEND_CHANNEL_REVIEW = "https://api.presentbox.example/index.php?m=channel&a=sendComment";
	public static final String DELETE_CHANNEL_REVIEW = "https://api.presentbox.example/index.php?m=channel&a=deleteComment";
	public static final String REVIEW_MSG_LIST = "https://api.presentbox.example/index.php?m=channel&a=myComments";
	public static final String GET_PERSONALITY = "https://api.presentbox.example/Exam/getPersonality";

	/** 推广 */
	public static final String AOUTH_BAND = "https://api.presentbox.example/index.php?m=Socketv2&a=bindOauth";
	public static final String BAND_WEIXIN = "https://api.presentbox.example/index.php?m=Socketv2&a=bindWechat";
	public static final String ADVEST_LIST = "https://api.presentbox.example/index.php?m=Socketv2&a=getAdList";
	public static final String SHARE_APP = "https://api.presentbox.example/index.php?m=Socketv2&a=getShareInfo";
	public static final String SUBJECT_LIST = "https://api.presentbox.example/index.php?m=Socketv2&a=getSpecList";
	public static final String CLICK_ADVEST = "https://api.presentbox.example/index.php?m=Socketv2&a=clickAd";
	/**
	 * Same URL as CLICK_ADVEST just above, so either constant reaches the clickAd action.
	 */
	public static final String REPROT_AD_CLICK = "https://api.presentbox.example/index.php?m=Socketv2&a=clickAd";
	public static final String SUBJECT_CLICK = "https://api.presentbox.example/index.php?m=Socketv2&a=clickSpec";
	/**
	 * Same URL as SUBJECT_CLICK just above, so either constant reaches the clickSpec action.
	 */
	public static final String REPROT_ZT_CLICK = "https://api.presentbox.example/index.php?m=Socketv2&a=clickSpec";

	/** 订单支持的退款 */
	public static final String ORDER_REFUND = "https://api.presentbox.example/index.php?m=Gift&a=orderRefund";
	public static final String AOUTH_UNBAND = "https://api.presentbox.example/index.php?m=Socketv2&a=unbindOauth";
	public static final String ORDER_CONFIRM = "https://api.presentbox.example/index.php?m=Gift&a=confirmOrder";
	public static final String ADD_EVENT = "https://api.presentbox.example/index.php?m=Socketv2&a=addUserEvent";
	public static final String DELETE_EVENT = "https://api.presentbox.example/index.php?m=Socketv2&a=deleteUserEvent";

	/**
	 * Targets loginWechat, distinct from the loginOauth actions used by OTHER_LOGIN and
	 * NEW_USER_LOGIN.
	 */
	public static final String WX_LOGIN = "https://api.presentbox.example/index.php?m=Socketv2&a=loginWechat";

	/**
	 * The only constant named in lowercase; callers must refer to it as generator_token exactly.
	 */
	public static final String generator_token = "https://api.presentbox.example/index.php?m=Socketv2&a=getToken";

	/** 星座测试 */
	public static final String GET_CELCARD = "https://api.presentbox.example/Exam/getCelCard";
	public static final String GET_CARD_BY_PID = "https://api.presentbox.example/Exam/getCardByPid";
	public static final String GET_QUESTION = "https://api.presentbox.example/Exam/getExamQuestion";
	/**
	 * Same URL as GET_USER_PERSONALITY in the message centre group.
	 */
	public static final String GET_USER_INFO = "https://api.presentbox.example/Exam/getUserPersonality";
	/**
	 * Separate from SET_PERSONILTY, which targets setContactPersonality under Socketv2.
	 */
	public static final String SAVE_PERSONALITY = "https://api.presentbox.example/Exam/savePersonality";

}
