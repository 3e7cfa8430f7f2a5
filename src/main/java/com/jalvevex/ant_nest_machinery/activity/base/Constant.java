/*
 * Holds the keys and codes the screens share, grouped as preference keys, intent extra keys,
 * request type codes and a few fixed texts. A sender and its receiver stay matched only by both
 * using these constants. The static fields without final are mutable state shared by every screen
 * in the process; they start from the values here each time the process starts.
 */
package com.jalvevex.ant_nest_machinery.activity.base;

import java.util.ArrayList;
import java.util.List;

/**
 * Keys and codes shared by the screens. Every key's value is its own name, so keys that travel in
 * one intent or live in one preferences file never collide. The request codes below are not among
 * the codes AppClient delivers to the same callback (200-308 as sent, 269, 404, 405).
 */
public class Constant {

    //首选项
    public static final String CONFIG_IS_LOGIN = "CONFIG_IS_LOGIN";//登录状态
    /**
     * Preference keys, each equal to its own name.
     */
    public static final String CONFIG_PREFERENCE_CITY_ID = "CONFIG_PREFERENCE_CITY_ID";
    public static final String CONFIG_PREFERENCE_GOODS_ID = "CONFIG_PREFERENCE_GOODS_ID";
    /**
     * GAFrag reads the goods description from this key.
     */
    public static final String CONFIG_PREFERENCE_GOODS_DES = "CONFIG_PREFERENCE_GOODS_DES";
    public static final String CONFIG_PREFERENCE_BANNER = "CONFIG_PREFERENCE_BANNER";
    public static final String CONFIG_PREFERENCE_IS_SEARCH_DIRECT = "CONFIG_PREFERENCE_IS_SEARCH_DIRECT";

    //Intent
    public static final String CONFIG_INTENT_ID = "CONFIG_INTENT_ID";
    /**
     * Intent extra keys; the value under each is whatever type its sender puts there.
     */
    public static final String CONFIG_INTENT_IMG = "CONFIG_INTENT_IMG";
    public static final String CONFIG_INTENT_GOODS_ID = "CONFIG_INTENT_GOODS_ID";
    public static final String CONFIG_INTENT_COMPANY_NEWS_DETAIL = "CONFIG_INTENT_COMPANY_NEWS_DETAIL";
    public static final String CONFIG_INTENT_INDEX_TITLE = "CONFIG_INTENT_INDEX_TITLE";
    public static final String CONFIG_INTENT_INVITE_CODE = "CONFIG_INTENT_INVITE_CODE";
    public static final String CONFIG_INTENT_NICK_NAME = "CONFIG_INTENT_NICK_NAME";
    public static final String CONFIG_INTENT_USER_AVATAR = "CONFIG_INTENT_USER_AVATAR";
    public static final String CONFIG_INTENT_USER_LEVEL_TYPE = "CONFIG_INTENT_USER_LEVEL_TYPE";
    public static final String CONFIG_INTENT_BILL_DETAIL_DATA = "CONFIG_INTENT_BILL_DETAIL_DATA";
    public static final String CONFIG_INTENT_ADDRESS_LAT = "CONFIG_INTENT_ADDRESS_LAT";
    public static final String CONFIG_INTENT_ADDRESS_LNG = "CONFIG_INTENT_ADDRESS_LNG";
    public static final String CONFIG_INTENT_GOOGS_CATEGORY_ID = "CONFIG_INTENT_GOOGS_CATEGORY_ID";
    public static final String CONFIG_INTENT_GOOGS_CATEGORY_NAME = "CONFIG_INTENT_GOOGS_CATEGORY_NAME";
    public static final String CONFIG_INTENT_GOOGS_BRAND_ID = "CONFIG_INTENT_GOOGS_BRAND_ID";
    public static final String CONFIG_INTENT_FIRST_GOOGS_CATEGORY_ID = "CONFIG_INTENT_FIRST_GOOGS_CATEGORY_ID";
    public static final String CONFIG_INTENT_IS_FROM_SEARCH = "CONFIG_INTENT_IS_FROM_SEARCH";
    public static final String CONFIG_IS_BACKTO_LIST = "CONFIG_IS_BACKTO_LIST";
    public static final String CONFIG_INTENT_IS_REFUND = "CONFIG_INTENT_IS_REFUND";
    public static final String CONFIG_INTENT_EVALUATE_FLAG = "CONFIG_INTENT_EVALUATE_FLAG";
    public static final String CONFIG_INTENT_ORDER_CODE = "CONFIG_INTENT_ORDER_CODE";
    public static final String CONFIG_INTENT_ORDER_ID = "CONFIG_INTENT_ORDER_ID";
    public static final String CONFIG_INTENT_ORDER_TYPE = "CONFIG_INTENT_ORDER_TYPE";
    public static final String CONFIG_INTENT_ORDER_IS_FROM_ORDER = "CONFIG_INTENT_ORDER_IS_FROM_ORDER";
    public static final String CONFIG_INTENT_ORDER_IS_FANXIAN = "CONFIG_INTENT_ORDER_IS_FANXIAN";
    public static final String CONFIG_INTENT_PAY_CODE = "CONFIG_INTENT_PAY_CODE";
    public static final String CONFIG_INTENT_PAY_MONEY = "CONFIG_INTENT_PAY_MONEY";
    public static final String CONFIG_INENT_MENU_CUR_SELECT = "CONFIG_INENT_MENU_CUR_SELECT";
    public static final String CONFIG_INENT_ORDER_BEAN_LIST = "CONFIG_INENT_ORDER_BEAN_LIST";
    public static final String CONFIG_INENT_ORDER_SPECES = "CONFIG_INENT_ORDER_SPECES";
    public static final String CONFIG_INENT_ORDER_SUM_PRICE = "CONFIG_INENT_ORDER_SUM_PRICE";
    public static final String CONFIG_INENT_ORDER_ATTRS = "CONFIG_INENT_ORDER_ATTRS";
    public static final String CONFIG_INENT_IS_CASH_BACK = "CONFIG_INENT_IS_CASH_BACK";
    public static final String CONFIG_INENT_IS_BUY_NOW = "CONFIG_INENT_IS_BUY_NOW";

    //请求类型
    public static final int API_GET_PHONE_CODE_SUCCESS = 300;
    /**
     * Codes handed to a callback's getResult as the type of the answer.
     */
    public static final int API_GET_PAY_PWD_PHONE_CODE_SUCCESS = 301;
    public static final int REQUEST_TYPE_UPLOAD_PICS = 302;//图片上传完成
    /**
     * Name of the upload directory sent with review pictures.
     */
    public static final String UPLOAD_TYPE_ORDER_REVIEW = "order_review";//上传目录

    /**
     * Label used as the start point's name for navigation.
     */
    public static final String CURRENT_CURREENT_ADDR = "我的位置";//导航起点名称

    //运行时状态
    public static boolean IS_FIXED_ADDRESS = false;//用户是否手动选择了城市
    /**
     * Stock of the currently chosen spec; 0 until a screen sets it.
     */
    public static int CURRENT_REST_NUM = 0;//当前规格库存
    public static String CURRENT_AVATAR = "";
    public static String WEXIN_RETURN_CODE = "";
    /**
     * A single shared list; any screen that adds or clears photos changes it for all others.
     */
    public static List<String> goodPhotos = new ArrayList<>();
}
