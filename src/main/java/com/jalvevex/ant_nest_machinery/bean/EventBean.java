/*
 * Defines a message object that pairs an action string with one kind of payload: a text message, a
 * count, an order's id, price and quantity, a cart item, an awards record, a point record or an
 * order detail. Each constructor takes the action first and fills only its own payload, leaving
 * the other fields at Java defaults (null or 0). A reader therefore checks getAction against one
 * of the class's string constants before choosing which getter or field to read. The setters let a
 * sender change the action, message, count, cart item or awards record after construction.
 */
package com.jalvevex.ant_nest_machinery.bean;

public class EventBean {
    /**
     * Public and also exposed through getCount and setCount; filled by the (String, CountBean)
     * constructor and otherwise null unless set later.
     */
    public CountBean count;
    /**
     * Key that tells which payload is meaningful; it is null after the no-argument constructor
     * until setAction is called.
     */
    public String action;
    /**
     * Set only by the four-argument order constructor; it stays 0.0 for every other constructor,
     * so a real price of 0.0 can't be told apart from an unset one.
     */
    public double orderPrice;
    /**
     * Private with a getter but no setter, so the four-argument constructor is the only place it
     * gets a value; otherwise getOrderSum returns 0.
     */
    private int orderSum;
    /**
     * Readable both directly and through getOrderId; as with the price, 0 means either an order
     * whose id is 0 or that no order was attached.
     */
    public int orderId;
    public CountBean getCount() {
        return count;
    }
    /**
     * Package-private cart item, filled by its constructor or setGoodBean and read through
     * getGoodBean; it is null for other event kinds.
     */
    ShopCartBean.DataEntity.DatasEntity goodBean;

    RecommendAwardsDetailBean.DataEntity awardsBean;

    /**
     * Unlike the awards record, this has a getter but no setter, so only the PointRecordDetailBean
     * constructor can attach it.
     */
    PointRecordDetailBean.DataEntity pointBean;
    public void setCount(CountBean count) {
        this.count = count;
    }
    /**
     * Every action constant holds a string spelled exactly like its own name, so printing action
     * yields the constant's name and no two differently named constants share a value.
     */
    public static final String CONFIRM_DELETE = "CONFIRM_DELETE";

    public static final String CONFIRM_DELETE_COLLECT_GOODS = "CONFIRM_DELETE_COLLECT_GOODS";//删除收藏的商品
    public static final String CONFIRM_DELETE_COLLECT = "CONFIRM_DELETE_COLLECT";//删除收藏

    public static final String CONFIRM_ORDER_RECEPT = "CONFIRM_ORDER_RECEPT";//确认收货

    public static final String CONFIRM_DELETE_BROWSE_COLLECT = "CONFIRM_DELETE_BROWSE_COLLECT";//删除商家足迹

    public static final String CONFIRM_ORDER_CANCEL = "CONFIRM_ORDER_CANCEL";//取消订单
    public static final String CONFIRM_ORDER_DELETE = "CONFIRM_ORDER_DELETE";//删除订单
    public static final String CONFIRM_ORDER_RECEIVE_REFUSE = "CONFIRM_ORDER_RECEIVE_REFUSE";//取消 拒收退货
    /**
     * Static but not final, like the three BAIDU keys further down, so these are not compile-time
     * constants: they can't be case labels in a switch over the action, and any assignment to them
     * changes what every later comparison sees.
     */
    public static String CONFIRM_ORDER_CONFIRM_REFUND = "CONFIRM_ORDER_CONFIRM_REFUND";//同意拒收
    public static String CONFIRM_ORDER_REFUSE_REFUND = "CONFIRM_ORDER_REFUSE_REFUND";//拒绝拒收
    public static final String EVENT_CONNECT_SUCCESS_REFRESH = "EVENT_CONNECT_SUCCESS_REFRESH";
    public static final String EVENT_CONFIRM_RETURN_OF_GOODS_PASSING= "EVENT_CONFIRM_RETURN_OF_GOODS_PASSING";
    public static final String EVENT_CONFIM_SUBMIT = "EVENT_CONFIM_SUBMIT";
    public static final String EVENT_ORDER_EVALUATION_SUCCESS = "EVENT_ORDER_EVALUATION_SUCCESS";
    public static final String EVENT_PAY_SUCCESS = "EVENT_PAY_SUCCESS";
    public static final String EVENT_PAY_ERROR = "EVENT_PAY_ERROR";
    public static final String EVENT_SET_PAY_PWD_SUCCESS = "EVENT_SET_PAY_PWD_SUCCESS";
    public static final String EVENT_REFRESH_ORDER_LIST = "EVENT_REFRESH_ORDER_LIST";
    public static final String EVENT_REFRESH_CART_SHOP="EVENT_REFRESH_CART_SHOP";
    public static final String EVENT_REFRESH_COMPLETED_LIST="EVENT_REFRESH_COMPLETED_LIST";
    public static final String EVENT_GOODS_STATUS_DELETE="EVENT_GOODS_STATUS_DELETE";
    public static final String EVENT_GOODS_STATUS_OFF_SHELF="EVENT_GOODS_STATUS_OFF_SHELF";
    public static final String EVENT_GOODS_STATUS_NORMAL="EVENT_GOODS_STATUS_NORMAL";
    public static final String EVENT_UPLOAD_FINISH="EVENT_UPLOAD_FINISH";
    public static final String EVENT_CONFIRM_DELETE_GOOD="EVENT_CONFIRM_DELETE_GOOD";
    public static final String EVENT_SUCCESS = "EVENT_SUCCESS";
    public static final String EVENT_EMPTY = "EVENT_EMPTY";
    public static final String EVENT_DEL_ACCOUNT = "EVENT_DEL_ACCOUNT";

    /**
     * Public with no accessor; it is set only by the OrderDetailBean2 constructor and is read as a
     * field.
     */
    public OrderDetailBean2.DataEntity orderDetail;
    public static final String EVENT_EXIT_ACCOUNT = "EVENT_EXIT_ACCOUNT";
    public static final String CONFIRM_TRANSFRER_ACCOUNT = "CONFIRM_TRANSFRER_ACCOUNT";
    public static final String EVENT_MODIFY_USER_INFO= "EVENT_MODIFY_USER_INFO";
    public static final String EVENT_CONFIRM_TRANSFER_ACCOUNT_INFO= "EVENT_CONFIRM_TRANSFER_ACCOUNT_INFO";
    public static final String EVENT_CONFIRM_WITHDRAW_INFO= "EVENT_CONFIRM_WITHDRAW_INFO";
    public static final String EVENT_CONFIRM_FORGET_PWD_SUCCESS_INFO= "EVENT_CONFIRM_FORGET_PWD_SUCCESS_INFO";
    public static final String EVENT_CONFIRM_REGISTER_SUCCESS_INFO= "EVENT_CONFIRM_REGISTER_SUCCESS_INFO";
    public static final String EVENT_RECHARGE_CARD_INFO="EVENT_RECHARGE_CARD_INFO";
    public static final String EVENT_CONFIRM_GO_UPGRADE="EVENT_CONFIRM_GO_UPGRADE";
    public static final String EVENT_CONFIRM_GO_SET_PERMISSION="EVENT_CONFIRM_GO_SET_PERMISSION";
    public static final String EVENT_UPLOAD_CERTIFICATION_SUCCESS="EVENT_UPLOAD_CERTIFICATION_SUCCESS";
    public static final String EVENT_REFRESH_PERSON_INFO="EVENT_REFRESH_PERSON_INFO";
    public static final String EVENT_REFRESH_RECHARGE_INFO="EVENT_REFRESH_RECHARGE_INFO";
    public static final String EVENT_GET_CACHE_CONTENT="EVENT_GET_CACHE_CONTENT";
    public static final String REPORT_WRITE_END = "REPORT_WRITE_END";
    public static final String EVENT_CONFIRM_DELETE = "EVENT_CONFIRM_DELETE";
    public static final String EVENT_CONFIRM_DELETE_ORDER = "EVENT_CONFIRM_DELETE_ORDER";
    public static final String GET_BAIKE_INFO_END = "GET_BAIKE_INFO_END";
    public static final String EVENT_WXPAY_SUCCESS = "EVENT_WXPAY_SUCCESS";
    public static final String EVENT_SUB_ORDER = "EVENT_SUB_ORDER";
    public static final String EVENT_CLOSE_WAIT_DIALOG = "EVENT_CLOSE_WAIT_DIALOG";
    public static final String EVENT_OPEN_CAMERE = "EVENT_OPEN_CAMERE";
    public static final String EVENT_BLUE_TOOTH_PRINT= "EVENT_BLUE_TOOTH_PRINT";
    public static String EVENT_SELECT_BAIDU_DRIVE = "EVENT_SELECT_BAIDU_DRIVE";
    public static String EVENT_SELECT_BAIDU_BIKE = "EVENT_SELECT_BAIDU_BIKE";
    public static String EVENT_SELECT_BAIDU_WALK = "EVENT_SELECT_BAIDU_WALK";
    public static final String EVENT_CONFIRM_DELETE_ORDER_ACTIVITY = "EVENT_CONFIRM_DELETE_ORDER_ACTIVITY";
    public static final String EVENT_ENABLE_DISTANCE= "EVENT_ENABLE_DISTANCE";
    public static final String EVENT_CLOSE_WASH_CLOTH= "EVENT_CLOSE_WASH_CLOTH";
    public static final String EVENT_CONFIRM_APPLY_AGAIN = "EVENT_CONFIRM_APPLY_AGAIN";
    public static final String EVENT_CANCEL_DELETE = "EVENT_CANCEL_DELETE";
    public static final String EVENT_CONFIRM_APPLY_REPEAL = "EVENT_CONFIRM_APPLY_REPEAL";
    public static final String EVENT_CONFIRM_DELETE_SHOP = "EVENT_CONFIRM_DELETE_SHOP";
    public static final String EVENT_WX_SHARE_SUCCESS = "EVENT_WX_SHARE_SUCCESS";
    public static final String EVENT_ENABLE_ROLL= "EVENT_ENABLE_ROLL";
    public static final String EVENT_ADD_GOODS_AMOUNT= "EVENT_ADD_GOODS_AMOUNT";
    public static final String EVENT_ADD_GOODS_REDUCE= "EVENT_ADD_GOODS_REDUCE";
    public static final String EVENT_JUMP_TO_SHOPCART="EVENT_JUMP_TO_SHOPCART";
    public static final String EVENT_JUMP_TO_SHOPCART_SEARCH="EVENT_JUMP_TO_SHOPCART_SEARCH";
    public static final String EVENT_ADD_ORDER="EVENT_ADD_ORDER";
    public static final String EVENT_GOODS_ADD="EVENT_GOODS_ADD";
    public static final String EVENT_REFRESH_UI="EVENT_REFRESH_UI";
    public static final String EVENT_CLOSE_CURRENT_ACTIVITY = "EVENT_CLOSE_CURRENT_ACTIVITY";
    public static final String EVENT_GET_GOODS_DETAIL = "EVENT_GET_GOODS_DETAIL";
    public static final String EVENT_GOODS_SUB = "EVENT_GOODS_SUB";
    public static final String EVENT_GOODS_NUM_SUB= "EVENT_GOODS_NUM_SUB";
    public static final String EVENT_GOODS_NUM_ADD= "EVENT_GOODS_NUM_ADD";
    public static final String EVENT_REFRESH_SHOP_CAR= "EVENT_REFRESH_SHOP_CAR";
    public static final String EVENT_GET_DATA= "EVENT_GET_DATA";
    public static final String EVENT_END = "EVENT_END";
    public static final String EVENT_WAIT_FINISH = "EVENT_WAIT_FINISH";
    public static final String EVENT_REFRESH_EDIT_SHOP = "EVENT_REFRESH_EDIT_SHOP";
    public static final String EVENT_GET_POINT_DETAIL_INFO = "EVENT_GET_POINT_DETAIL_INFO";
    public static final String EVENT_GET_AWARDS_DETAIL_INFO = "EVENT_GET_AWARDS_DETAIL_INFO";
    public static final String EVENT_REFRESH_AWARDS_DETAIL_INFO = "EVENT_REFRESH_AWARDS_DETAIL_INFO";
    public static final String EVENT_GOODS_BEAN_ADD = "EVENT_GOODS_BEAN_ADD";
    //商品属性的减少
    public static final String EVENT_GOODS_BEAN_SUB = "EVENT_GOODS_BEAN_SUB";
    public static final String WXENTRY_END = "WXENTRY_END";
    public static final String WXENTRY_CANCEL = "WXENTRY_CANCEL";
    public static final String WXENTRY_REFUSE = "WXENTRY_REFUSE";
    /**
     * Action-only event: every payload stays at its default, null for references and 0 for
     * numbers.
     */
    public EventBean(String action){
        this.action=action;
    }
    /**
     * Leaves even action null, so setAction has to be called before anything that reads getAction
     * can match this event.
     */
    public EventBean(){
    }

    /**
     * Text payload, set by the (String, String) constructor or setMsg.
     */
    public  String msg;
    public  String getAction() {
        return action;
    }

    public void setAction(String action) {
        this.action = action;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public double getOrderPrice() {
        return orderPrice;
    }

    public int getOrderSum() {
        return orderSum;
    }

    public int getOrderId() {
        return orderId;
    }

    public ShopCartBean.DataEntity.DatasEntity getGoodBean() {
        return goodBean;
    }

    public void setGoodBean(ShopCartBean.DataEntity.DatasEntity goodBean) {
        this.goodBean = goodBean;
    }

    public RecommendAwardsDetailBean.DataEntity getAwardsBean() {
        return awardsBean;
    }

    public PointRecordDetailBean.DataEntity getPointBean() {
        return pointBean;
    }

    public void setAwardsBean(RecommendAwardsDetailBean.DataEntity awardsBean) {
        this.awardsBean = awardsBean;
    }

    /**
     * Several two-argument constructors take a reference as the second parameter, so a call like
     * new EventBean(EventBean.EVENT_SUCCESS, null) is ambiguous and won't compile; cast the null
     * to the intended type.
     */
    public EventBean(String action, String msg){
        this.action=action;
        this.msg = msg;
    }
    public EventBean(String action, CountBean count){
        this.action=action;
        this.count = count;
    }
    /**
     * Arguments go id, price, quantity: new EventBean(EventBean.EVENT_SUCCESS, 12, 35.5, 3) gives
     * getOrderId 12, getOrderPrice 35.5 and getOrderSum 3. Because id and quantity are both int,
     * swapping them still compiles.
     */
    public EventBean(String action,int orderId, double orderPrice,int orderSum){
        this.action=action;
        this.orderId = orderId;
        this.orderPrice = orderPrice;
        this.orderSum = orderSum;
    }
    /**
     * The cart item is stored by reference, not copied, so later changes to that object show
     * through getGoodBean.
     */
    public EventBean(String action,ShopCartBean.DataEntity.DatasEntity goodBean){
        this.action=action;
        this.goodBean = goodBean;
    }
    public EventBean(String action, RecommendAwardsDetailBean.DataEntity awardsBean){
        this.action = action;
        this.awardsBean = awardsBean;
    }

    /**
     * Sole way to attach a point record, since pointBean has no setter.
     */
    public EventBean(String action, PointRecordDetailBean.DataEntity pointBean){
        this.action = action;
        this.pointBean = pointBean;
    }

    public EventBean(String action, OrderDetailBean2.DataEntity orderDetail) {
        this.action=action;
        this.orderDetail=orderDetail;
    }
}
