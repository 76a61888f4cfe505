/*
 * Holds the request addresses the app uses, all as static strings. Mall endpoints are absolute:
 * each is built by putting BASE_MAIL_URL in front of a store path. The /facex service paths carry
 * no scheme or host, and the agreement and rule pages are complete addresses. At class load the
 * mall fields are built from the release host. setCheckServer later swaps that host and rebuilds
 * the mall fields, while the final relative paths and page addresses stay as declared. Code that
 * needs the non-release host must call setCheckServer before reading a mall field, because a
 * string read earlier keeps the host it was built with.
 */
package com.velsavex.bussiness.statics;

/**
 * Has no instance state: every member is static, so the class is used only through its fields and
 * setCheckServer.
 */
public class RequestUrl {
    /**
     * Host prefix for the mall endpoints. It must stay declared above the mall fields, because
     * Java runs static initializers in source order. If it came later, each mall field would be
     * concatenated while it is still null, giving strings that start with the text null instead of
     * a scheme and host.
     */
    public static String BASE_MAIL_URL = "https://mall.vendor.example";

    /**
     * Chooses the mall host and rebuilds the mall endpoint strings from it. Passing true sets the
     * same host the fields already got at class load, so a call with true after startup leaves
     * every value unchanged. Passing false switches to the other host over plain http. Each mall
     * field is its own string made by concatenation, so changing BASE_MAIL_URL alone would leave
     * them pointing at the old host; that is why each one is reassigned here. The writes are plain
     * static assignments done one after another, so the call belongs before other code starts
     * reading these fields.
     */
    public static void setCheckServer(boolean isReleaseServer) {
        // Only the scheme and host differ between the two branches; the path suffixes below are
        // the same for both, so a mall endpoint under either server ends in an identical path.
        if (isReleaseServer) {
            BASE_MAIL_URL = "https://mall.vendor.example";
        } else {
            BASE_MAIL_URL = "http://www.vendor.example";
        }
        // Each assignment below repeats the suffix of the matching field declaration further down.
        // When a mall endpoint is added or its path is edited, both places need the same suffix.
        // Otherwise the endpoint holds one path from class load until this method runs and another
        // path afterwards.
        GET_ALL_ADDRESS = BASE_MAIL_URL + "/faceyes_store/api/v1/address";
        GET_GOOD_LIST = BASE_MAIL_URL + "/faceyes_store/api/v1/mini_products";
        GET_ADDRESS = BASE_MAIL_URL + "/faceyes_store/api/v1/address";
        ADD_ADDRESS = BASE_MAIL_URL + "/faceyes_store/api/v1/address";
        GET_PROVINCE = BASE_MAIL_URL + "/faceyes_store/api/v1/provinces";
        GET_CITY = BASE_MAIL_URL + "/faceyes_store/api/v1/cities";
        GET_STRESS = BASE_MAIL_URL + "/faceyes_store/api/v1/areas";
        CHECK_SELF_SUPPORT = BASE_MAIL_URL + "/faceyes_store/api/v1/deliver_persons/check_self_support";
        // The trailing slash lets an address identifier be appended directly, so adding 7 yields a
        // path ending in address/7. GET_ALL_ADDRESS, GET_ADDRESS and ADD_ADDRESS carry the same
        // path without the slash.
        DELETE_ADDRESS = BASE_MAIL_URL + "/faceyes_store/api/v1/address/";
        GET_GOOD_DETAIL = BASE_MAIL_URL + "/faceyes_store/api/v1/mini_products/";
        GET_ORDER = BASE_MAIL_URL + "/faceyes_store/api/v1/orders/mini";
        CREATE_ORDER = BASE_MAIL_URL + "/faceyes_store/api/v1/orders";
        CONFIRM_RECEIPT = BASE_MAIL_URL + "/faceyes_store/api/v1/orders/confirm_receipt";
        // The four order fields from here on end in a slash so an order identifier can follow with
        // no extra separator. For example, ORDER_CANCEL plus 1001 ends in orders/cancel/1001.
        ORDER_DETAIL = BASE_MAIL_URL + "/faceyes_store/api/v1/orders/";
        ORDER_CANCEL = BASE_MAIL_URL + "/faceyes_store/api/v1/orders/cancel/";
        ORDER_REFUND = BASE_MAIL_URL + "/faceyes_store/api/v1/orders/refund/";
        ORDER_CANCEL_REFUND = BASE_MAIL_URL + "/faceyes_store/api/v1/orders/cancel_refund/";
        GET_COUPONS_LIST = BASE_MAIL_URL + "/faceyes_store/api/v1/coupons";
        GET_UNREAD_COUPONS_LIST = BASE_MAIL_URL + "/faceyes_store/api/v1/package/new";
        RECEIVE_COUPONS_LIST = BASE_MAIL_URL + "/faceyes_store/api/v1/package/issue";
        ORDER_PAY = BASE_MAIL_URL + "/faceyes_store/api/v1/pay/unified_order";
        ORDER_QUERY = BASE_MAIL_URL + "/faceyes_store/api/v1/orders/order_query";
        SEARCH_HISTORY = BASE_MAIL_URL + "/faceyes_store/api/v1/mini_products/search_record";
        DELETE_HISTORY = BASE_MAIL_URL + "/faceyes_store/api/v1/mini_products/del_record";
        MINI_QR = BASE_MAIL_URL + "/faceyes_store/api/v1/mini_products/get_mini_code";
        ORDER_SORT = BASE_MAIL_URL + "/faceyes_store/api/v1/navigations";
        ADD_CART = BASE_MAIL_URL + "/faceyes_store/api/v1/carts";
        REMOVE_CART = BASE_MAIL_URL + "/faceyes_store/api/v1/carts/remove";
        FONT_CATEGORY = BASE_MAIL_URL + "/faceyes_store/api/v1/font_category/root";
        FONT_CLASSIFY = BASE_MAIL_URL + "/faceyes_store/api/v1/font_category/subs";
        EXPRESS_PACKAGE = BASE_MAIL_URL + "/faceyes_store/api/v1/orders/express_packages";
        PRODUCE_COUPONS = BASE_MAIL_URL + "/faceyes_store/api/v1/coupons/products";
        // UPDATE_SKU reuses the carts path of ADD_CART but ends in a slash, so a cart entry
        // identifier can be appended to it.
        UPDATE_SKU = BASE_MAIL_URL + "/faceyes_store/api/v1/carts/";
        GOOD_SKU = BASE_MAIL_URL + "/faceyes_store/api/v1/mini_products/specification";
        PRODUCT_PIC = BASE_MAIL_URL + "/faceyes_store/api/v1/product_pics/create_pic";
        AFTER_SERVICE = BASE_MAIL_URL + "/faceyes_store/api/v1/after_services";
        AFTER_SERVICE_LIST = BASE_MAIL_URL + "/faceyes_store/api/v1/after_services/list";
        CANCEL_APPLY = BASE_MAIL_URL + "/faceyes_store/api/v1/after_services";
        SERVICE_DETAIL = BASE_MAIL_URL + "/faceyes_store/api/v1/after_services/by_id/";
        SERVICE_LOG = BASE_MAIL_URL + "/faceyes_store/api/v1/after_services/by_service_no/";
        PROMOTION_CATEGORY = BASE_MAIL_URL + "/faceyes_store/api/v1/promotion_category";
        MICRO_LIST = BASE_MAIL_URL + "/faceyes_store/api/v1/micro_pages/detail_list";
        CUSTOMER = BASE_MAIL_URL + "/faceyes_store/api/v1/after_services/get_customerc";
        EXPRESS_INFO = BASE_MAIL_URL + "/faceyes_store/api/v1/orders/jd_express_info";
        NO_REASON_RETURN = BASE_MAIL_URL + "/faceyes_store/api/v1/mini_products/no_reason_return";
        CHECK_JD_STOCK = BASE_MAIL_URL + "/faceyes_store/api/v1/jd_stock/detail";
        GET_FREIGHT = BASE_MAIL_URL + "/faceyes_store/api/v1/mini_products/freight";
        CHECK_JD_GOOD = BASE_MAIL_URL + "/faceyes_store/api/v1/mini_products/check_total";
        GET_GOOD_SALE_MESSAGE = BASE_MAIL_URL + "/faceyes_store/api/v1/mini_products/freight_pre_coupon";
        RECEIVE_COUPON = BASE_MAIL_URL + "/faceyes_store/api/v1/coupons/receive";
        COUPONS_DETAIL = BASE_MAIL_URL + "/faceyes_store/api/v1/coupons/detail";
        GET_FREIGHT_KX = BASE_MAIL_URL + "/faceyes_store/api/v1/mini_products/freight_kx";

        // The enterprise and purchase endpoints below are rebuilt the same way as the shopping
        // ones above, so they also follow the host chosen by setCheckServer.
        ENTERPRISE_USERS = BASE_MAIL_URL + "/faceyes_store/api/v1/enterprise_users";
        GET_HOME_ENTERPRISE = BASE_MAIL_URL + "/faceyes_store/api/v1/enterprise_zone_configs";
        GET_ENTERPRISE_CATEGORY = BASE_MAIL_URL + "/faceyes_store/api/v1/enterprise_product_category";
        ENTERPRISE_AUDIT_DETAIL = BASE_MAIL_URL + "/faceyes_store/api/v1/enterprise_users/audit_detail";
        CHECK_ENTERPRISE_AUDIT = BASE_MAIL_URL + "/faceyes_store/api/v1/enterprise_users/audit_detail";
        GET_ENTERPRISE_COUPON = BASE_MAIL_URL + "/faceyes_store/api/v1/coupons/enterprise";
        RECEIVE_ENTERPRISE_COUPON = BASE_MAIL_URL + "/faceyes_store/api/v1/coupons/receive_enterprise";
        GET_ENTERPRISE_GOOD_LIST = BASE_MAIL_URL + "/faceyes_store/api/v1/mini_products/enterprise";
        GET_ENTERPRISE_GOOD_NO_REGISTER = BASE_MAIL_URL + "/faceyes_store/api/v1/enterprise_product/no_regist";
        GET_PURCHASE_CODE = BASE_MAIL_URL + "/faceyes_store/api/v1/mini_products/purchase_mini_code";
        PURCHASE_PRODUCT = BASE_MAIL_URL + "/faceyes_store/api/v1/purchase_products/index_show";
        PURCHASE_NAVIGATION = BASE_MAIL_URL + "/faceyes_store/api/v1/purchase_products/navigation";
        PURCHASE_CATEGORY = BASE_MAIL_URL + "/faceyes_store/api/v1/purchase_products/by_category";
        RECEIVE_PURCHASE_COUPON = BASE_MAIL_URL + "/faceyes_store/api/v1/purchases/receive_coupon";
        PURCHASE_MESSAGE = BASE_MAIL_URL + "/faceyes_store/api/v1/purchases/message";
        READ_AUDIT_MESSAGE = BASE_MAIL_URL + "/faceyes_store/api/v1/enterprise_users/read";
        GET_PHOTOS = BASE_MAIL_URL + "/faceyes_store/api/v1/adpics/mini_program_list";
        JD_CHECK_PRICE = BASE_MAIL_URL + "/faceyes_store/api/v1/mini_products/price_by_sku";
        HOME_TITLE_LIST = BASE_MAIL_URL + "/faceyes_store/api/v1/mini_index_categories/navigation";
        MINE_AD_LIST = BASE_MAIL_URL + "/faceyes_store/api/v1/adpics/mini_program_list_person";
        COLLECT_GOOD = BASE_MAIL_URL + "/faceyes_store/api/v1/favorites";
        CANCEL_COLLECT_GOOD = BASE_MAIL_URL + "/faceyes_store/api/v1/favorites/del";
        GET_COLLECTION_LIST = BASE_MAIL_URL + "/faceyes_store/api/v1/favorites";
        GET_COLLECTION_COUNT = BASE_MAIL_URL + "/faceyes_store/api/v1/favorites/count";
        GET_DETAIL_RECOMMEND_LIST = BASE_MAIL_URL + "/faceyes_store/api/v1/mini_products/recommend";
        GET_COLLECTION_RECOMMEND_LIST = BASE_MAIL_URL + "/faceyes_store/api/v1/favorites/recommend";
        // SEARCH_ORDER is given the same path as GET_ORDER, so the two strings stay equal under
        // either host.
        SEARCH_ORDER = BASE_MAIL_URL + "/faceyes_store/api/v1/orders/mini";
        GET_ORDER_SEARCH_HISTORY = BASE_MAIL_URL + "/faceyes_store/api/v1/order_searches";
        DELETE_ORDER_SEARCH_HISTORY = BASE_MAIL_URL + "/faceyes_store/api/v1/order_searches/del_all";
        CREATE_ORDER_NEW = BASE_MAIL_URL + "/faceyes_store/api/v1/orders/new";
        GET_HOME_PHOTO = BASE_MAIL_URL + "/faceyes_store/api/v1/adpics/mini_program_list_new";
    }

    //获取学校角色接口
    public static final String SCHOOL_ROLE = "/facex/api/v1/school/miniPro/roles";


    //获取校园公告接口
    public static String GET_COMMUNITY_NOTICE = "/facex/api/v1/copconfig/notice/allnotices";
    //读取校园公告
    public static String READ_IT = "facex/api/v1/copconfig/notice/setread/person";
    //查询缴费结果
    public static final String GET_PROPERTY_PAY_RESULT = "/facex/api/v2/psrv/order/";
    //缴费申请
    public static final String GET_LIFE_PAYMENT = "/facex/api/v3/propertyservice";
    //生产订单详情
    public static final String GET_LIFE_PAYMENT_DETAIL = "/facex/api/v3/propertyservice/order";
    //意见反馈接口
    public static final String SUGGESTION = "/facex/api/v1/suggestion";
    //商城的接口
    public static String GET_ALL_ADDRESS = BASE_MAIL_URL + "/faceyes_store/api/v1/address";
    /**
     * These initial values are built once at class load from the release host, and setCheckServer
     * overwrites them. A string copied out of any of these fields keeps the host it had at copy
     * time; it does not change when setCheckServer runs later.
     */
    public static String GET_GOOD_LIST = BASE_MAIL_URL + "/faceyes_store/api/v1/mini_products";
    public static String GET_ADDRESS = BASE_MAIL_URL + "/faceyes_store/api/v1/address";
    public static String ADD_ADDRESS = BASE_MAIL_URL + "/faceyes_store/api/v1/address";
    public static String GET_PROVINCE = BASE_MAIL_URL + "/faceyes_store/api/v1/provinces";
    public static String GET_CITY = BASE_MAIL_URL + "/faceyes_store/api/v1/cities";
    public static String GET_STRESS = BASE_MAIL_URL + "/faceyes_store/api/v1/areas";
    public static String CHECK_SELF_SUPPORT = BASE_MAIL_URL + "/faceyes_store/api/v1/deliver_persons/check_self_support";
    /**
     * As in setCheckServer, this ends in a slash, unlike the three other address fields above, so
     * an identifier can be appended directly.
     */
    public static String DELETE_ADDRESS = BASE_MAIL_URL + "/faceyes_store/api/v1/address/";
    public static String GET_GOOD_DETAIL = BASE_MAIL_URL + "/faceyes_store/api/v1/mini_products/";
    public static String GET_ORDER = BASE_MAIL_URL + "/faceyes_store/api/v1/orders/mini";
    public static String CREATE_ORDER = BASE_MAIL_URL + "/faceyes_store/api/v1/orders";
    public static String CONFIRM_RECEIPT = BASE_MAIL_URL + "/faceyes_store/api/v1/orders/confirm_receipt";
    /**
     * ORDER_DETAIL, ORDER_CANCEL, ORDER_REFUND and ORDER_CANCEL_REFUND end in a slash for an order
     * identifier. ORDER_DETAIL plus 42 ends in orders/42.
     */
    public static String ORDER_DETAIL = BASE_MAIL_URL + "/faceyes_store/api/v1/orders/";
    public static String ORDER_CANCEL = BASE_MAIL_URL + "/faceyes_store/api/v1/orders/cancel/";
    public static String ORDER_REFUND = BASE_MAIL_URL + "/faceyes_store/api/v1/orders/refund/";
    public static String ORDER_CANCEL_REFUND = BASE_MAIL_URL + "/faceyes_store/api/v1/orders/cancel_refund/";
    public static String GET_COUPONS_LIST = BASE_MAIL_URL + "/faceyes_store/api/v1/coupons";
    public static String GET_UNREAD_COUPONS_LIST = BASE_MAIL_URL + "/faceyes_store/api/v1/package/new";
    public static String RECEIVE_COUPONS_LIST = BASE_MAIL_URL + "/faceyes_store/api/v1/package/issue";
    public static String ORDER_PAY = BASE_MAIL_URL + "/faceyes_store/api/v1/pay/unified_order";
    public static String ORDER_QUERY = BASE_MAIL_URL + "/faceyes_store/api/v1/orders/order_query";
    /**
     * GET_PHOTOS sits among the shopping fields here, but setCheckServer reassigns it in its later
     * group next to JD_CHECK_PRICE; both spots need the same suffix.
     */
    public static String GET_PHOTOS = BASE_MAIL_URL + "/faceyes_store/api/v1/adpics/mini_program_list";
    /**
     * This path is relative and final, unlike its neighbours. It carries no host, and
     * setCheckServer never touches it.
     */
    public static final String GET_DEPARTMENT = "/facex/api/v1/copconfig/department";
    public static String SEARCH_HISTORY = BASE_MAIL_URL + "/faceyes_store/api/v1/mini_products/search_record";
    public static String DELETE_HISTORY = BASE_MAIL_URL + "/faceyes_store/api/v1/mini_products/del_record";

    //获取小程序二维码
    public static String MINI_QR = BASE_MAIL_URL + "/faceyes_store/api/v1/mini_products/get_mini_code";

    /**
     * The trailing-slash rule matters for the fields after this one too: a path without a final
     * slash takes query parameters or a body rather than an appended identifier.
     */
    public static String EXPRESS_PACKAGE = BASE_MAIL_URL + "/faceyes_store/api/v1/orders/express_packages";
    public static String ORDER_SORT = BASE_MAIL_URL + "/faceyes_store/api/v1/navigations";
    public static String ADD_CART = BASE_MAIL_URL + "/faceyes_store/api/v1/carts";
    public static String REMOVE_CART = BASE_MAIL_URL + "/faceyes_store/api/v1/carts/remove";
    public static String FONT_CATEGORY = BASE_MAIL_URL + "/faceyes_store/api/v1/font_category/root";
    public static String FONT_CLASSIFY = BASE_MAIL_URL + "/faceyes_store/api/v1/font_category/subs";
    public static String PRODUCE_COUPONS = BASE_MAIL_URL + "/faceyes_store/api/v1/coupons/products";
    /**
     * This shares the carts path with ADD_CART, plus a final slash so a cart entry identifier can
     * follow.
     */
    public static String UPDATE_SKU = BASE_MAIL_URL + "/faceyes_store/api/v1/carts/";
    public static String GOOD_SKU = BASE_MAIL_URL + "/faceyes_store/api/v1/mini_products/specification";
    public static String PRODUCT_PIC = BASE_MAIL_URL + "/faceyes_store/api/v1/product_pics/create_pic";
    public static String AFTER_SERVICE = BASE_MAIL_URL + "/faceyes_store/api/v1/after_services";
    public static String AFTER_SERVICE_LIST = BASE_MAIL_URL + "/faceyes_store/api/v1/after_services/list";
    public static String CANCEL_APPLY = BASE_MAIL_URL + "/faceyes_store/api/v1/after_services";
    /**
     * SERVICE_DETAIL expects an identifier after by_id/, and SERVICE_LOG expects a service number
     * after by_service_no/. Both end in a slash for that.
     */
    public static String SERVICE_DETAIL = BASE_MAIL_URL + "/faceyes_store/api/v1/after_services/by_id/";
    public static String SERVICE_LOG = BASE_MAIL_URL + "/faceyes_store/api/v1/after_services/by_service_no/";
    public static String PROMOTION_CATEGORY = BASE_MAIL_URL + "/faceyes_store/api/v1/promotion_category";
    public static String CUSTOMER = BASE_MAIL_URL + "/faceyes_store/api/v1/after_services/get_customerc";
    public static String MICRO_LIST = BASE_MAIL_URL + "/faceyes_store/api/v1/micro_pages/detail_list";
    public static String EXPRESS_INFO = BASE_MAIL_URL + "/faceyes_store/api/v1/orders/jd_express_info";
    public static String GET_FREIGHT = BASE_MAIL_URL + "/faceyes_store/api/v1/mini_products/freight";
    public static String CHECK_JD_GOOD = BASE_MAIL_URL + "/faceyes_store/api/v1/mini_products/check_total";
    public static String CHECK_JD_STOCK = BASE_MAIL_URL + "/faceyes_store/api/v1/jd_stock/detail";
    public static String NO_REASON_RETURN = BASE_MAIL_URL + "/faceyes_store/api/v1/mini_products/no_reason_return";
    public static String GET_GOOD_SALE_MESSAGE = BASE_MAIL_URL + "/faceyes_store/api/v1/mini_products/freight_pre_coupon";
    public static String RECEIVE_COUPON = BASE_MAIL_URL + "/faceyes_store/api/v1/coupons/receive";
    public static String COUPONS_DETAIL = BASE_MAIL_URL + "/faceyes_store/api/v1/coupons/detail";
    public static String GET_FREIGHT_KX = BASE_MAIL_URL + "/faceyes_store/api/v1/mini_products/freight_kx";
    public static String HOME_TITLE_LIST = BASE_MAIL_URL + "/faceyes_store/api/v1/mini_index_categories/navigation";
    public static String MINE_AD_LIST = BASE_MAIL_URL + "/faceyes_store/api/v1/adpics/mini_program_list_person";

    /**
     * COLLECT_GOOD and GET_COLLECTION_LIST hold the same favorites path, so the two strings are
     * always equal after class load and after setCheckServer.
     */
    public static String COLLECT_GOOD = BASE_MAIL_URL + "/faceyes_store/api/v1/favorites";
    public static String CANCEL_COLLECT_GOOD = BASE_MAIL_URL + "/faceyes_store/api/v1/favorites/del";
    public static String GET_COLLECTION_LIST = BASE_MAIL_URL + "/faceyes_store/api/v1/favorites";
    public static String GET_COLLECTION_COUNT = BASE_MAIL_URL + "/faceyes_store/api/v1/favorites/count";
    public static String GET_DETAIL_RECOMMEND_LIST = BASE_MAIL_URL + "/faceyes_store/api/v1/mini_products/recommend";
    public static String GET_COLLECTION_RECOMMEND_LIST = BASE_MAIL_URL + "/faceyes_store/api/v1/favorites/recommend";
    /**
     * SEARCH_ORDER holds the same path as GET_ORDER.
     */
    public static String SEARCH_ORDER = BASE_MAIL_URL + "/faceyes_store/api/v1/orders/mini";
    public static String GET_ORDER_SEARCH_HISTORY = BASE_MAIL_URL + "/faceyes_store/api/v1/order_searches";
    public static String DELETE_ORDER_SEARCH_HISTORY = BASE_MAIL_URL + "/faceyes_store/api/v1/order_searches/del_all";
    public static String CREATE_ORDER_NEW = BASE_MAIL_URL + "/faceyes_store/api/v1/orders/new";
    public static String GET_HOME_PHOTO = BASE_MAIL_URL + "/faceyes_store/api/v1/adpics/mini_program_list_new";

    //获取企业用户列表
    public static String ENTERPRISE_USERS = BASE_MAIL_URL + "/faceyes_store/api/v1/enterprise_users";

    /**
     * This relative path ends in a slash, so a message identifier goes after it. It is final and
     * carries no host, so setCheckServer leaves it as declared.
     */
    public static final String DELETE_MESSAGE = "/facex/api/v2/mobilemessages/";

    //首页企业专区
    public static String GET_HOME_ENTERPRISE = BASE_MAIL_URL + "/faceyes_store/api/v1/enterprise_zone_configs";

    //获取企业商品一级类目
    public static String GET_ENTERPRISE_CATEGORY = BASE_MAIL_URL + "/faceyes_store/api/v1/enterprise_product_category";

    //查询审核列表
    public static String ENTERPRISE_AUDIT_DETAIL = BASE_MAIL_URL + "/faceyes_store/api/v1/enterprise_users/audit_detail";

    //查看审核信息
    public static String CHECK_ENTERPRISE_AUDIT = BASE_MAIL_URL + "/faceyes_store/api/v1/enterprise_users/audit_detail";

    //获取企业类目优惠券列表
    public static String GET_ENTERPRISE_COUPON = BASE_MAIL_URL + "/faceyes_store/api/v1/coupons/enterprise";

    //领取智能商城定向优惠券
    public static String RECEIVE_ENTERPRISE_COUPON = BASE_MAIL_URL + "/faceyes_store/api/v1/coupons/receive_enterprise";

    //获取企业商品
    public static String GET_ENTERPRISE_GOOD_LIST = BASE_MAIL_URL + "/faceyes_store/api/v1/mini_products/enterprise";

    //获取企业未注册的商品列表
    public static String GET_ENTERPRISE_GOOD_NO_REGISTER = BASE_MAIL_URL + "/faceyes_store/api/v1/enterprise_product/no_regist";

    //获取商品二维码
    public static String GET_PURCHASE_CODE = BASE_MAIL_URL + "/faceyes_store/api/v1/mini_products/purchase_mini_code";

    //获取首页采购专区信息
    public static String PURCHASE_PRODUCT = BASE_MAIL_URL + "/faceyes_store/api/v1/purchase_products/index_show";

    //获取采购专区导航信息
    public static String PURCHASE_NAVIGATION = BASE_MAIL_URL + "/faceyes_store/api/v1/purchase_products/navigation";

    //按类目获取采购专区商品
    public static String PURCHASE_CATEGORY = BASE_MAIL_URL + "/faceyes_store/api/v1/purchase_products/by_category";

    //企业版领取采购券
    public static String RECEIVE_PURCHASE_COUPON = BASE_MAIL_URL + "/faceyes_store/api/v1/purchases/receive_coupon";

    //首页消息显示
    public static String PURCHASE_MESSAGE = BASE_MAIL_URL + "/faceyes_store/api/v1/purchases/message";

    //读取消息
    public static String READ_AUDIT_MESSAGE = BASE_MAIL_URL + "/faceyes_store/api/v1/enterprise_users/read";

    //京东sku查价
    public static String JD_CHECK_PRICE = BASE_MAIL_URL + "/faceyes_store/api/v1/mini_products/price_by_sku";

    /**
     * This path is relative and final, so it needs a base in front of it and is unaffected by the
     * mall host switch.
     */
    public static final String GET_AMOUNT = "/facex/api/v2/account/balance";

    //登录接口
    public static final String PHONE_LOGIN = "/facex/api/v2/customer/app/login";
    //获取平台身份
    public static final String GET_PLATFORM_WITH_ROLE = "/facex/api/v1/account/identity/";
    //获取随机二维码
    public static final String GET_QR_CODE = "/facex/api/v2/customer/randomcode/";
    //手机绑定卡片
    public static final String BIND_CARD_FUNCTION = "facex/api/v2/user/cardbag/cards/rental/bind";
    //检查租用申请
    public static final String CHECK_RENTAL_APPLY = "/facex/api/v2/district/rental/checkapply";
    //提交加入审核信息
    public static final String JOIN_RENTAL = "/facex/api/v2/district/audit/info";
    //检查授权用户
    public static final String CHECK_AUTH_USER = "/facex/api/v1/account/authuser";
    //根据组id获取单位信息
    public static final String GET_GROUP_ID_MESSAGE = "/facex/api/v1/account/corporationbygroupid";

    //更新人脸接口
    public static final String VELSAVEX_UPDATEFACE = "/facex/api/v1/kaytioncloud/updateface?type=json";
    //发送短信验证码
    public static final String VELSAVEX_PHONE_CODE = "/facex/api/v1/account/sms/send";
    //刷新头像时间的接口
    public static final String VELSAVEX_RESET_HEAD_TIME = "/facex/api/v1/kaytioncloud/updateface";
    //修改手机和邮箱
    public static final String VELSAVEX_EDIT_PHONR_EMAIL = "/facex/api/v1/kaytioncloud/modifyphone";
    //删除头像
    public static final String VELSAVEX_DETETED = "/facex/api/v2/customer/faceregiste?type=0";
    //退出登录页面
    public static final String LOGOUT_SERVICE = "https://portal.example/w/logout.html";
    //个人用户协议
    public static String VELSAVEX_CLAUSE_SERVER = "https://www.vendor-cn.example/clause.html";
    //企业专区规则
    public static String VELSAVEX_ZONE_RULE_SERVER = "https://www.vendor.example/enzoneRule.html";
    //法律条款
    public static String VELSAVEX_LAW_SERVER = "https://www.vendor-cn.example/law.html";

    //APP 升级接口
    public static final String CHECK_VERSION = "/facex/api/v1/apk/latest";
    /**
     * This relative logout path differs from LOGOUT_SERVICE above, which is already a complete
     * address. This one still needs a base put in front of it.
     */
    public static final String LOGOUT = "/facex/api/v2/customer/logout";
    public static final String OPEN_DOOR = "/facex/api/v1/copconfig/device/open";
    public static final String GET_PAY_INFO = "/facex/api/v2/customer/payment/query";
    public static final String GET_BILL_INFO = "/facex/api/v2/customer/paymentRecords";


    /**
     * This ends in a slash so a card identifier can be appended. GET_CARDS holds the same cards
     * path without it.
     */
    public static final String UNBIND_CARDS = "/facex/api/v2/user/cardbag/cards/";

    public static final String GET_CARD_SLOT = "/facex/api/v2/district/card/info";

    /**
     * This holds a scheme, host and port with no path, in contrast to the relative /facex
     * constants. It is final and set apart from BASE_MAIL_URL, so setCheckServer does not change
     * it. Joining it with a path such as GET_CARDS gives a full address on port 8090.
     */
    public static final String BASE_URL = "http://www.vendor.example:8090";

    /**
     * Each relative path from here on starts with a slash, so a base like BASE_URL, which has none
     * at its end, joins to it without a doubled or missing separator.
     */
    public static final String GET_DOOR_LIST = "/facex/api/v1/kaytioncloud/permission/openroot";
    public static final String APPLY_BIND_CARD = "/facex/api/v2/user/cardbag/cards/rental/apply";
    public static final String GET_CARDS = "/facex/api/v2/user/cardbag/cards";
    public static final String RELATIVE = "/facex/api/v2/district/realties";
    public static final String GET_UNIT_ROOMS = "/facex/api/v2/district/availableRooms";
    /**
     * SEND_SMS_CODE holds the same path as VELSAVEX_PHONE_CODE.
     */
    public static final String SEND_SMS_CODE = "/facex/api/v1/account/sms/send";
    public static final String CHECK_INFO = "/facex/api/v2/customer/checkCustomerInfoByPhone";
    public static final String GET_WAIT_AUDIT_LIST = "/facex/api/v2/district/audit/info/person";
    /**
     * GET_VIDEO_PAY and PAY_VIDEO hold the same videoPay path.
     */
    public static final String GET_VIDEO_PAY = "/facex/api/v2/customer/videoPay";
    public static final String PAY_VIDEO = "/facex/api/v2/customer/videoPay";
    public static final String PAY_WALLET = "/facex/api/v2/customer/app/recharge";
    public static final String CUSTOMER_INFO = "/facex/api/v2/customer/info";
    public static final String CHECK_FACE = "/facex/api/v2/customer/checkface";
    /**
     * ADD_COMPANY_VIP and GET_COMPANY_VIP use different paths, enterprise/guest under v2 and user
     * under v1.
     */
    public static final String ADD_COMPANY_VIP = "/facex/api/v2/enterprise/guest";
    public static final String GET_COMPANY_VIP = "/facex/api/v1/user";

    //添加多地址接口
    public static final String OWN_ADDRESS = "/facex/api/v1/kaytioncloud/ownaddr";
    //获取身份证信息
    public static final String CHECK_ID_CARD = "/facex/api/v1/kaytioncloud/getidcardinfo";
    //上传证件信息
    public static final String UPLOAD_ID_INFO = "/facex/api/v1/kaytioncloud//alltypecard";
    //版本升级接口
    public static final String GET_VERSION = "/facex/api/v1/apk/latest";
    //获取国家列表接口
    public static final String GET_COUNTRIES = "/facex/api/v1/countries";
    //获取设备信息
    public static final String GET_DEVICE_STATUS = "/facex/api/v2/copconfig/device/group";

}
