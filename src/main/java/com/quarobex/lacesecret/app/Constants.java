/*
 * Collects shared string keys, small integer codes, server settings and the server endpoint URLs
 * as static members of one class. When the class is initialized, the domain, port and second port
 * are read once from SPUtil, API_HOST is built from SPUtil's scheme plus domain and port, and each
 * endpoint field then appends its own path to that prefix, in declaration order. setServer later
 * replaces the three settings and rebuilds API_HOST, but the final endpoint strings keep the
 * prefix they got during initialization. Reading a literal constant does not initialize the class;
 * reading any SPUtil-derived field does, so SPUtil.getInstance() must already work by then.
 */
package com.quarobex.lacesecret.app;

import com.quarobex.lacesecret.utils.SPUtil;

/**
 * Holds only static members and declares no constructor, so Java supplies a public no-argument
 * one; an instance would carry no state of its own, because every field here is static.
 */
public class Constants {

    /**
     * Each String key here is assigned a literal, so it is a compile-time constant: javac copies
     * the literal into every class that reads it. A changed value therefore reaches only callers
     * that are recompiled. Reading these keys also does not start class initialization, so it
     * never reaches SPUtil. REQUEST_POSITION's value is the same text as its name.
     */
    public static final String REQUEST_POSITION = "REQUEST_POSITION";
    /**
     * FLAG and FLAG2 hold different strings, as do DATA and DATA2 below. Both members of a pair
     * can therefore sit side by side in one string-keyed container without one entry overwriting
     * the other.
     */
    public final static String FLAG = "flag";
    public final static String FLAG2 = "flag2";
    public final static String DATA = "data";
    public final static String DATA2 = "data2";
    /**
     * The key is the mixed-case text "isCustomer". String keys match case-sensitively, so a reader
     * that looks up "iscustomer" or "IsCustomer" finds nothing.
     */
    public final static String IS_Customer = "isCustomer";

    /**
     * The value is the lower-case text "max_num", while the field name is upper case. Search the
     * code by the literal when tracing where the key is written and read.
     */
    public final static String MAX_NUM = "max_num";

    /**
     * RULE and IMAGEURL are string keys. The RULE_* integers that follow are separate values and
     * are not derived from this key in any way.
     */
    public final static String RULE = "rule";
    public final static String IMAGEURL = "imageurl";

    /**
     * RULE_SHOP through RULE_PRODUCT_LIST take the values 1 to 6 with no gaps or repeats. Because
     * they are int compile-time constants, they are legal case labels, and a switch over them gets
     * distinct cases. For example, a value of 4 selects the RULE_PRODUCT case. Giving two of them
     * the same number would make such a switch fail to compile.
     */
    public final static int RULE_SHOP = 1;
    public final static int RULE_COMPANY = 2;
    public final static int RULE_USER = 3;
    public final static int RULE_PRODUCT = 4;
    public final static int RULE_OFFER = 5;
    public final static int RULE_PRODUCT_LIST = 6;

    /**
     * The request codes run from 4 to 10 and are distinct within the group. They overlap
     * numerically with the RULE_* values: REQUEST_CODE_PRODUCT and RULE_PRODUCT are both 4. A bare
     * number therefore cannot show which group it came from; only the calling context tells.
     */
    public static final int REQUEST_CODE_PRODUCT = 4;
    public static final int REQUEST_CODE = 5;
    public static final int REQUEST_CODE_GROUP = 6;
    public static final int REQUEST_CODE_CUSTOMER = 7;
    /**
     * The numbers do not follow the suffixes. REQUEST_CODE2 is 8 and REQUEST_CODE1 is 9, so code
     * that assumes the suffix equals the value, or that the suffixes sort by value, gets the wrong
     * result.
     */
    public static final int REQUEST_CODE2 = 8;
    public static final int REQUEST_CODE1 = 9;
    /**
     * REQUEST_WM is 10, the highest in this group. A new code that reuses 4 through 10 would clash
     * with an existing case in any switch over this group.
     */
    public static final int REQUEST_WM = 10;

    /**
     * This key travels with one of the two NOTIFY_TYPE_* integers below. A reader that compares
     * the value it finds against 1 and 2 handles both known types; any other number matches
     * neither.
     */
    public static final String EXTRA_NOTIFY_TYPE = "EXTRA_NOTIFY_TYPE";

    /**
     * NOTIFY_TYPE_WEIXUN is 1 and NOTIFY_TYPE_WORK is 2. These repeat the numbers used by
     * LOGIN_WEIXIN, LOGIN_QQ, FLAG_MYSELF and FLAG_OTHER, so the meaning of a number depends on
     * which key it was stored under.
     */
    public static final int NOTIFY_TYPE_WEIXUN = 1;
    public static final int NOTIFY_TYPE_WORK = 2;

    /**
     * The field names differ from their texts: LOGIN_FLAG holds "weixin_or_qq" and LOGIN_INFO
     * holds "third_login_info". The two int values 1 and 2 that follow are what gets stored under
     * LOGIN_FLAG in this scheme.
     */
    public final static String LOGIN_FLAG = "weixin_or_qq";
    public final static String LOGIN_INFO = "third_login_info";
    public final static int LOGIN_WEIXIN = 1;
    public final static int LOGIN_QQ = 2;

    /**
     * The four search kinds take 1 to 4. FLAG_SEARCH_PRODUCT shares 1 with RULE_SHOP and
     * FLAG_MYSELF, so values from different groups must not be compared with each other.
     */
    public final static int FLAG_SEARCH_PRODUCT = 1;
    public final static int FLAG_SEARCH_SHOP = 2;
    public final static int FLAG_SEARCH_CUSTOMER = 3;
    public final static int FLAG_SEARCH_COMPANY = 4;

    /**
     * FLAG_MYSELF and FLAG_OTHER form a two-value pair, 1 and 2. A check written as "==
     * FLAG_MYSELF" treats every other number, including 0 or an unset value, like FLAG_OTHER only
     * if the caller's else branch does so.
     */
    public final static int FLAG_MYSELF = 1;
    public final static int FLAG_OTHER = 2;

    /**
     * Holds a bare host name with no scheme, port or trailing slash. This matches the shape of the
     * domain piece that API_HOST places between the scheme and the colon; any of those extras here
     * would be doubled in the joined URL.
     */
    public static final String DEFAULT_SERVER_DOMAIN = "test.company.example";

    public static final String DEFAULT_SERVER_PORT = "80";

    /**
     * Also text, like the HTTP port. The second port travels alongside the other two settings but
     * never enters API_HOST or any endpoint string in this class.
     */
    public static final String DEFAULT_WEI_PORT = "5222";

    /**
     * A compile-time boolean constant. javac may drop the body of a branch guarded by it in the
     * calling classes, and those callers keep the inlined true until they are recompiled, even if
     * this line changes.
     */
    public static final boolean isDebug = true;

    /**
     * This field is not final and is read from SPUtil once, during class initialization. Later
     * changes in SPUtil's storage are not seen here until setServer assigns a new value. It must
     * stay declared above API_HOST, which reads it.
     */
    public static String API_DOMAIN = SPUtil.getInstance().getServerDomain();

    /**
     * Read once from SPUtil at initialization, like the domain. Like the domain, it must be
     * declared before API_HOST so that the concatenation below sees the loaded value.
     */
    public static String API_PORT = SPUtil.getInstance().getServerPort();

    /**
     * Loaded from SPUtil and replaced by setServer, but kept only as a standalone value. No URL in
     * this class includes it.
     */
    public static String WEI_PORT = SPUtil.getInstance().getWeiPort();

    public static final String leanchat_id = "LEANCHAT_APP_ID_PLACEHOLDER";

    public static final String leanchat_Key = "LEANCHAT_APP_KEY_PLACEHOLDER";

    public static final String HTTP = "http://";

    /**
     * An absolute https URL that is not built on API_HOST. Neither the stored domain and port nor
     * setServer affect it; pointing it elsewhere needs an edit here.
     */
    public static final String CBUR_OSS_SIGN = "https://mi.company.example/api/cbir-oss-sign";

    /**
     * The value starts with a dot. Under the usual cookie domain-matching rules, a leading dot
     * applies a cookie to the subdomains of that domain as well.
     */
    public static final String COOKIE_DOMAIN = ".cookies.example";

    public static String API_HOST = SPUtil.getInstance().getHttp() + API_DOMAIN + ":" + API_PORT + "/";

    /**
     * No initializer, so it is null until some other code assigns it. It is not derived from the
     * server settings, and setServer does not touch it.
     */
    public static String PREF_COOKIES;

    public static final String HOME_INDEX = API_HOST + "v1/index";

    /**
     * Shares the v1/index path with HOME_INDEX and HOME_VERSION below. Each path is written out in
     * full, so renaming the shared segment on the server means editing all three literals.
     */
    public static final String HOME_START = API_HOST + "v1/index/start";

    public static final String HOME_VERSION = API_HOST + "v1/index/version";

    /**
     * The API version is part of each literal path, not derived from anything, so neighbouring
     * constants mix v1 and v2. Moving one endpoint to another version means editing that string
     * alone.
     */
    public static final String HOME_BANNER = API_HOST + "v2/common/banner-list";

    public static final String HOME_HOT_PRODUCT = API_HOST + "v2/shop/product-search";

    public static final String HOME_COMPANY_LIST = API_HOST + "v2/company/company-list";
    
    public static final String HOME_COMPANY_CORPORATION_LIST = API_HOST + "v2/company/company-corporation-list";

    public static final String HOME_COMPANY_LIST_STAT = API_HOST + "v2/company/company-stat";

    public static final String HOME_SEARCH_LATEST = API_HOST + "v2/search/latest";

    /**
     * signup uses a v2 path while login and LOGOUT use v1. The version has to be checked per
     * constant, not assumed from its group.
     */
    public static final String signup = API_HOST + "v2/account/signup";

    public static final String login = API_HOST + "v1/account/login";

    public static final String LOGOUT = API_HOST + "v1/account/logout";

    public static final String verify_code = API_HOST + "v2/common/verify-code";

    /**
     * Despite its name, this points at v1/product/product-list. SEARCH_PRODUCT further down is a
     * different URL, v2/search/retrieve, so the two names must not be swapped.
     */
    public static final String PRODUCT_SEARCH = API_HOST + "v1/product/product-list";

    public static final String SHOP_PRODUCT_LIST = API_HOST + "v1/shop/product-list";

    public static final String PRODUCT_DELETE = API_HOST + "v1/product/product-delete";

    public static final String PRODUCT_UPDATE = API_HOST + "/v1/product/product-update";
    
    public static final String PRODUCT_PRODUCT_UPDATE = API_HOST + "v1/product/product-update";
    
    /**
     * Produces exactly the same URL as COLLECTION_SEARCH1. Editing the path of one leaves the
     * other unchanged.
     */
    public static final String VENDERSEARCH = API_HOST + "v1/product-vender/search";

    /**
     * Ends with "?productId=", so callers append the id directly. For example, id 42 gives
     * "...v1/product-vender/add?productId=42". Nothing here encodes the appended value.
     */
    public static final String VENDER_ADD = API_HOST + "v1/product-vender/add?productId=";

    public static final String VENDER_INFO = API_HOST + "v1/product-vender/info";

    public static final String VENDER_UPDATA = API_HOST + "v1/product-vender/update";

    public static final String VENDER_DELETE = API_HOST + "/v1/product-vender/delete";

    public static final String PRODUCT_BATCH_ON = API_HOST + "v1/shop/product-batch-on";
    
    public static final String PRODUCT_SHARE_ADD = API_HOST + "v1/product/product-share-add";

    public static final String PRODUCT_SHARE_EDIT = API_HOST + "v1/product/product-share-update";

    public static final String PRODUCT_BATCH_OFF = API_HOST + "v1/shop/product-batch-off";

    public static final String PRODUCT_ADD = API_HOST + "v1/product/product-add";

    public static final String BOOT_STRAP = API_HOST + "v2/bootstrap";

    public static final String GET_TEMPLATE = API_HOST + "v1/product/product-template-list";

    public static final String FORGET_PASS = API_HOST + "v2/account/forgot";

    public static final String COMMON_TITLE = API_HOST + "/v1/common/filter-field";

    public static final String STATISTIC_HABIT = API_HOST + "v2/statistic/habit";

    public static final String HISTORY_PRODUCT = API_HOST + "v1/search/history";

    /**
     * Produces the same URL as TRANSACTION_UPLOAD_FILE. The two are separate fields, so a path
     * change must be made in both places to keep them equal.
     */
    public static final String COMMON_UPLOAD = API_HOST + "v1/common/upload";

    public static final String SEARCH_RANGE = API_HOST + "v1/search/custom-range";

    public static final String PRODUCT_DETAIL_INFO = API_HOST + "v1/shop/product-info";

    public static final String HISTORY_S_C_LIST = API_HOST + "v2/search/search-start";

    /**
     * PRODUCT_OFF points at product-off-promotion, while PRO_OFF below points at
     * v1/shop/product-off. The similar names reach different paths.
     */
    public static final String PRODUCT_OFF = API_HOST + "v1/shop/product-off-promotion";

    public static final String PRODUCT_ON_INFO = API_HOST + "v2/shop/product-on-info";

    public static final String PRODUCT_ON = API_HOST + "v1/shop/product-on";

    public static final String PRO_OFF = API_HOST + "v1/shop/product-off";

    public static final String GET_CUSTOM_TRANSACTION_LIST = API_HOST + "v2/affair/affair-list";
    
    public static final String GET_USE_TRANSACTION_LIST = API_HOST + "v2/affair/affair-use-list";

    public static final String GET_USE_STEP_LIST = API_HOST + "v2/documentary/step-affair-list";

    public static final String GET_FAVORITE_TRANSACTION_LIST = API_HOST + "v2/affair/affair-frequently-list";

    public static final String POST_ADD_FAVORITE_TRANSACTION = API_HOST + "v2/affair/affair-frequently-add";

    public static final String POST_REMOVE_FAVORITE_TRANSACTION = API_HOST + "v2/affair/affair-frequently-delete";

    /**
     * ATTENTION_ADD and ATTENTION_CANCEL differ only in their last segment, shop-follow-save
     * versus shop-follow-cancel, under the same v2/shop path.
     */
    public static final String ATTENTION_ADD = API_HOST + "v2/shop/shop-follow-save";

    public static final String ATTENTION_CANCEL = API_HOST + "v2/shop/shop-follow-cancel";

    public static final String GET_CUSTOM_TRANSACTION_DETAIL = API_HOST + "v2/affair/affair-info";

    public static final String GET_SYSTEM_COLUMN_LIST = API_HOST + "v2/affair/affair-system-column-list";

    public static final String HISTORY_S_C_CLEAR = API_HOST + "v2/search/search-clear";

    /**
     * SEARCH_PRODUCT_RESULT (v2/search/view) and SEARCH_PRODUCT (v2/search/retrieve) share the
     * v2/search prefix but end in different segments.
     */
    public static final String SEARCH_PRODUCT_RESULT = API_HOST + "v2/search/view";

    public static final String SEARCH_PRODUCT = API_HOST + "v2/search/retrieve";

    public static final String SEARCH_SHOP = API_HOST + "v2/shop/shop-search";

    /**
     * FIND_USER_BY_PHONE and FIND_USER sit under the same v2/user prefix and differ only in their
     * final segment.
     */
    public static final String FIND_USER_BY_PHONE = API_HOST + "v2/user/user-find-by-phone";

    public static final String FIND_USER = API_HOST + "v2/user/user-find";

    public static final String SEARCH_COMPANY = API_HOST + "v2/company/company-search";

    public static final String COLLECTION_INFO = API_HOST + "v1/product-collection/collection-info";

    public static final String COLLECTION_DELETE = API_HOST + "v1/product-collection/collection-delete";

    public static final String COLLECTION_SEARCH = API_HOST + "v1/product-collection/collection-list";

    /**
     * Despite the collection prefix in its name, this points at v1/product-vender/search, the same
     * URL as VENDERSEARCH, and not at the product-collection paths around it.
     */
    public static final String COLLECTION_SEARCH1 = API_HOST + "v1/product-vender/search";

    public static final String COLLECTION_ADD = API_HOST + "v1/product-collection/collection-add";

    public static final String COLLECTION_UPDATE = API_HOST + "v1/product-collection/collection-update";

    public static final String CUSTOMER_DELETE = API_HOST + "v1/customer/customer-delete";

    /**
     * Uses the v2 path customer-search. CUSTOMER_LIST_SEARCH further down ends in the same segment
     * but under v1, so the two constants reach different URLs.
     */
    public static final String CUSTOMER_SEARCH = API_HOST + "v2/customer/customer-search";

    /**
     * The four customer group URLs starting here equal later fields: create equals
     * ADD_CUSTOMER_GROUP, update equals EDIT_CUSTOMER_GROUPS, delete equals DELETE_CUSTOMER_GROUP,
     * and list equals GET_CUSTOMER_GROUPS.
     */
    public static final String CUSTOMER_GROUP_CREATE = API_HOST + "v1/customer/group-add";

    public static final String CUSTOMER_GROUP_UPDATE = API_HOST + "v1/customer/group-update";

    public static final String CUSTOMER_GROUP_DELETE = API_HOST + "v1/customer/group-delete";

    public static final String CUSTOMER_GROUP_LIST = API_HOST + "v1/customer/group-list";

    public static final String CUSTOMER_CREATE = API_HOST + "v1/customer/customer-add";

    public static final String CUSTOMER_UPDATE = API_HOST + "v1/customer/customer-update";

    public static final String CUSTOMER_CHECK = API_HOST + "v2/customer/customer-check";

    public static final String TAG_DELETE = API_HOST + "v1/tag/tag-delete";

    public static final String POSITION_UPDATE = API_HOST + "v1/tag/position-update";

    /**
     * Uses v2/tag/tag-list. GET_TAG_MANAGER_LIST uses the same segment under v1, so the two differ
     * only by version.
     */
    public static final String TAG_LIST = API_HOST + "v2/tag/tag-list";

    public static final String MINE_PAGE = API_HOST + "v1/my/my-user";

    public static final String CUSTOM_TRANSACTION_EDIT = API_HOST + "v2/affair/affair-update";

    public static final String CUSTOM_TRANSACTION_ADD = API_HOST + "v2/affair/affair-add";

    public static final String EMPLOYEE_PERMISSION_ADD = API_HOST + "v2/rule/grant";

    public static final String EMPLOYEE_PERMISSION_REMOVE = API_HOST + "v2/rule/remove";

    public static final String MINE_PERMISSION = API_HOST + "v1/rule/my";

    public static final String MINE_ATTENTION_LIST = API_HOST + "v1/my/follow-list";

    public static final String MINE_INVITE_LIST = API_HOST + "v1/my/my-invite";

    public static final String WAITER_CONTACT = API_HOST + "v1/cs/contact";

    public static final String WAITER_BOOKING_DOOR = API_HOST + "v1/cs/submit";

    public static final String WAITER_FEEDBACK = API_HOST + "v1/cs/feedback";

    public static final String GET_EMPLOYEE_LIST = API_HOST + "v1/my/employee-list";

    public static final String GET_STATISTICS_INFO = API_HOST + "v2/documentary/statistics-info";

    public static final String BIND_USER = API_HOST + "v2/account/bind-user";

    public static final String UNBIND_USER = API_HOST + "v2/account/unbind-user";

    public static final String MINE_INFO_EDIT = API_HOST + "v1/my/my-update";

    /**
     * Already carries a query, "?module=qrcode". Any further parameter must be joined with "&";
     * another "?" would break the query.
     */
    public static final String COMMON_BUILD = API_HOST + "v2/common/build?module=qrcode";

    /**
     * A String.format pattern with three %s slots, filled in this order: shareurlId, tag,
     * shareurl_success. For example, format(SHARE_UPDATE, "7", "a", "1") ends in
     * "shareurl-update?shareurlId=7&tag=a&shareurl_success=1". The API_HOST text passes through
     * format too, so a '%' in it would be read as a format specifier. format does not URL-encode
     * the arguments.
     */
    public static final String SHARE_UPDATE = API_HOST + "v2/shareurl/shareurl-update?shareurlId=%s&tag=%s&shareurl_success=%s";

    public static final String GET_TRANSACTION_SHEET_FORM = API_HOST + "v2/affair/affair-sheet-form";

    public static final String MATCHING_PURCHASE = API_HOST + "v2/affair-data/affair-purchase-list";

    public static final String WAREHOUSE_NO_MATCH = API_HOST + "v2/affair-data/warehouse-no-match";

    public static final String TRANSACTION_DATA_ADD = API_HOST + "v2/affair-data/affair-data-add";

    public static final String OTHER_TRANSACTION_DATA_ADD = API_HOST + "v2/affair-data/affair-other-choices-save";

    public static final String TRANSACTION_DATA_EDIT = API_HOST + "v2/affair-data/affair-data-update";

    public static final String ORDER_TRANSACTION_DATA_EDIT = API_HOST + "v2/documentary/documentary-pid-update";

    /**
     * The same URL as COMMON_UPLOAD above; the two constants are separate fields with identical
     * values.
     */
    public static final String TRANSACTION_UPLOAD_FILE = API_HOST + "v1/common/upload";

    public static final String GET_MACHINE_MODEL_LIST = API_HOST + "v1/machine/machine-model-list";

    public static final String GET_MACHINE_LIST = API_HOST + "v1/machine/machine-list";

    public static final String DELETE_MACHINE = API_HOST + "v1/machine/machine-delete";

    public static final String SET_CUSTOMER_REPRESENTIATIVE = API_HOST + "v1/customer/customer-set-representative";

    public static final String GET_FAVORITE_TAG_LIST = API_HOST + "v1/tag/tag-frequently-list";

    public static final String GET_AFFAIR_DATA = API_HOST + "v2/affair-data/affair-source-update";

    public static final String FAVORITE_TAG_DELETE = API_HOST + "v1/tag/tag-frequently-delete";

    public static final String FAVORITE_TAG_ADD = API_HOST + "v1/tag/tag-frequently-add";

    public static final String GET_FAVORITE_TRANSACTION_BAR_LIST = API_HOST + "v2/affair/affair-bar-list";

    /**
     * Gives the same URL as DOCUMENTARY_ID_ADD.
     */
    public static final String ADD_DOCUMENTARY = API_HOST + "v2/documentary/documentary-add";

    public static final String ADD_DOCUMENTARY_SLAVE = API_HOST + "v2/documentary/documentary-slave-add";

    public static final String ADD_SLAVE_JOIN = API_HOST + "v2/documentary/documentary-slave-join";

    public static final String GET_STATISTIC_FIELD_LIST = API_HOST + "v2/documentary/statistics-field-list";

    public static final String SET_STATISTIC_FIELD = API_HOST + "v2/documentary/statistics-adjustment";

    public static final String GET_TRANSACTION_AFFAIR_LIST = API_HOST + "/v1/machine/machine-affair-list";

    public static final String GET_DOCUMENTARY_INFO = API_HOST + "v2/documentary/documentary-slave-list";

    public static final String JOIN_SLAVE_LIST = API_HOST + "v2/documentary/documentary-join-slave-list";

    public static final String GET_DOCUMENTARY_STEP_LIST = API_HOST + "v2/documentary/documentary-slave-step";

    public static final String DETACHABLE_ADD = API_HOST + "v2/documentary/documentary-detachable-add";

    public static final String DOCUMENTARY_REPORT_ADD = API_HOST + "v2/documentary/documentary-report-add";

    public static final String WORK_REPLY_ADD = API_HOST + "v2/work/work-reply-add";

    public static final String SET_DOCUMENTARY_INFO = API_HOST + "v2/documentary/documentary-affair-list-info";

    public static final String CHANGE_ORDER_STATE = API_HOST + "v2/documentary/documentary-block";

    public static final String CHANGE_SLAVE_STATE = API_HOST + "v2/documentary/documentary-slave-block";

    public static final String REMOVE_AFFIAR = API_HOST + "v2/documentary/documentary-affair-remove";

    public static final String DOCUMENTARY_PID_BLOCK = API_HOST + "v2/documentary/documentary-pid-block";

    public static final String GET_TRANSACTION_DATA_LIST = API_HOST + "v2/affair-data/affair-data-list";

    public static final String GET_MACHINE_PAUSE_RECORD = API_HOST + "v1/machine/machine-pause-record";

    public static final String DOCUMENTARY_TRANSACTION_DATA_LIST = API_HOST + "v2/documentary/documentary-affair-data-list";

    /**
     * Despite the name, DOCUMENTARY_ADD points at documentary-pid-add; the plain documentary-add
     * path belongs to ADD_DOCUMENTARY and DOCUMENTARY_ID_ADD.
     */
    public static final String DOCUMENTARY_ADD = API_HOST + "v2/documentary/documentary-pid-add";

    public static final String DOCUMENTARY_ID_ADD = API_HOST + "v2/documentary/documentary-add";

    public static final String DOCUMENTARY_STEP = API_HOST + "v2/documentary/documentary-step-adjustment";

    public static final String GET_DOCUMENTARY_SEAL = API_HOST + "v2/documentary/documentary-seal";

    public static final String UPDATE_DOCUMENTARY_SEAL = API_HOST + "v2/documentary/documentary-seal-updata";

    public static final String SETUP_FAVORITE_TRANSACTION_BAR_LIST = API_HOST + "v2/affair/affair-bar-update";

    public static final String GET_DEPARTMENT_LIST = API_HOST + "v1/my/department-list";

    public static final String EDIT_DEPARTMENT = API_HOST + "v1/my/department-update";

    public static final String ADD_DEPARTMENT = API_HOST + "v1/my/department-add";

    public static final String DELETE_DEPARTMENT = API_HOST + "v1/my/department-delete";

    public static final String DELETE_WAREHOUSE = API_HOST + "v2/report-forms/inventory-delete";

    public static final String DELETE_RECORD = API_HOST + "v2/report-forms/inventory-record-delete";

    public static final String ADD_EMPLOYEE = API_HOST + "v1/my/employee-add";

    public static final String EDIT_EMPLOYEE = API_HOST + "v1/my/employee-update";

    public static final String GET_EMPLOYEE_DETAIL = API_HOST + "v1/my/employee-user";

    public static final String SET_USER_STATUS = API_HOST + "v1/my/employee-block";

    public static final String UPDATE_EMPLOYEE_PASS = API_HOST + "v1/my/employee-update-password";

    public static final String GET_REPORT_FORM_LIST = API_HOST + "v2/report-forms/report-forms-list";

    public static final String GET_REPORT_FORM_LIST_SET = API_HOST + "v2/report-forms/report-forms-set-list";

    public static final String GET_REPORT_FORM_DETAIL = API_HOST + "v2/report-forms/report-forms-info";

    public static final String GET_GROUPS = API_HOST + "v2/report-forms/report-forms-group-list";

    /**
     * The same URL as CUSTOMER_GROUP_LIST.
     */
    public static final String GET_CUSTOMER_GROUPS = API_HOST + "v1/customer/group-list";

    public static final String GET_CUSTOMER_CATEGORY_GROUPS = API_HOST + "v1/customer/customer-category-group-list";

    /**
     * The same URL as CUSTOMER_CATEGORY_LIST.
     */
    public static final String GET_CUSTOMER_CATEGORYS = API_HOST + "v1/customer/customer-category-list";

    /**
     * The same URL as AFFAIR_GROUP_LIST.
     */
    public static final String GET_AFFAIR_GROUPS = API_HOST + "v2/affair/affair-group-list";

    public static final String GET_STEP_LIST = API_HOST + "v2/documentary/step-list";

    public static final String GET_ACCOUNT_CATEGORY = API_HOST + "v2/affair-data/affair-account-category";

    public static final String GET_STEP_INFO = API_HOST + "v2/documentary/step-info";

    public static final String UPDATE_STEP_INFO = API_HOST + "v2/documentary/step-updata";

    public static final String DELETE_STEP = API_HOST + "v2/documentary/step-delete";

    public static final String ADJUSTMENT_STEP = API_HOST + "v2/documentary/step-adjustment";

    public static final String ADD_STEP_INFO = API_HOST + "v2/documentary/step-add";

    public static final String GET_DETACHABLE_INFO = API_HOST + "v2/documentary/documentary-detachable-info";

    public static final String GET_STATISTIC_LIST = API_HOST + "v2/documentary/statistics-list";

    public static final String UPDATE_STATISTIC = API_HOST + "v2/documentary/statistics-updata";

    public static final String DOCUMENTARY_STATISTIC = API_HOST + "v2/documentary/documentary-statistics";

    public static final String SON_DOCUMENTARY_STATISTIC = API_HOST + "v2/documentary/documentary-slave-statistics";

    public static final String GET_BACKGROUND_EXAMPLE = API_HOST + "v1/product/product-template-example";

    public static final String GET_ACCOUNT_LIST = API_HOST + "v2/report-forms/report-account-list";

    public static final String CHOOSE_ACCOUNT_LIST = API_HOST + "v2/report-forms/report-account-screen";

    public static final String EDIT_GROUPS = API_HOST + "v2/report-forms/report-forms-group-update";

    public static final String EDIT_CUSTOMER_GROUPS = API_HOST + "v1/customer/group-update";

    public static final String EDIT_AFFAIR_GROUPS = API_HOST + "v2/affair/affair-group-update";

    public static final String DELETE_GROUP = API_HOST + "v2/report-forms/report-forms-group-delete";

    public static final String DELETE_CUSTOMER_GROUP = API_HOST + "v1/customer/group-delete";

    public static final String GET_HEADER_LIST = API_HOST + "v1/my/my-system-header";

    public static final String DELETE_AFFAIR_GROUP = API_HOST + "v2/affair/affair-group-delete";

    public static final String CHANGE_POSITION = API_HOST + "v1/common/position-update";

    /**
     * The same URL as GET_BILL_INFO.
     */
    public static final String GET_BILL_DETAIL = API_HOST + "v2/bill/bill-info";

    /**
     * The bare v3/report-forms path. GET_PRODUCT, GET_OFFER_PRICE and GET_DOCUMENT extend it with
     * one more segment each.
     */
    public static final String GET_REPORT_BILL = API_HOST + "v3/report-forms";

    public static final String GET_PRODUCT = API_HOST + "v3/report-forms/product";

    public static final String GET_OFFER_PRICE = API_HOST + "v3/report-forms/price";

    public static final String GET_DOCUMENT = API_HOST + "v3/report-forms/documentary";

    public static final String GET_MODEL_INFO = API_HOST + "v3/bill/template";

    /**
     * Uses the v1 tag-list path, unlike TAG_LIST, which uses v2.
     */
    public static final String GET_TAG_MANAGER_LIST = API_HOST + "v1/tag/tag-list";

    public static final String TAG_DATA_NUMBER = API_HOST + "v1/tag/tag-data-number";


    public static final String GET_TRANSACTION_DATA = API_HOST + "v2/affair-data/affair-data-info";

    public static final String GET_ORTHER_CHOICES = API_HOST + "v2/affair-data/affair-other-choices";

    public static final String DOCUMENT_PID_INFO = API_HOST + "v2/documentary/documentary-pid-info";

    public static final String GET_UPDATE_TRANSACTION_DATA_TAG = API_HOST + "v2/affair-data/affair-data-tag-update";

    public static final String AFFAIR_CUSTOMER_ADD = API_HOST + "v2/affair-data/affair-customer-add";

    public static final String GET_TAG_ICON_LIST = API_HOST + "v1/tag/icon-list";

    public static final String ADD_TAG = API_HOST + "v1/tag/tag-add";

    public static final String GET_TAG_INFO = API_HOST + "v1/tag/tag-info";

    public static final String UPDATE_TAG = API_HOST + "v1/tag/tag-update";

    public static final String DELETE_TRANSACTION = API_HOST + "v2/affair/affair-delete";

    public static final String GET_SYSTEM_SUB_COLUMNS = API_HOST + "v2/affair/affair-system-virtual-column-list";

    public static final String AFFAIR_RECORD_LIST = API_HOST + "v2/affair-data/affair-record-list";

    public static final String ADD_MACHINE_MODEL = API_HOST + "v1/machine/machine-model-add";

    public static final String ADD_MACHINE = API_HOST + "v1/machine/machine-add";

    public static final String EDIT_MACHINE = API_HOST + "v1/machine/machine-update";

    public static final String GET_MACHINE_DETAIL = API_HOST + "v1/machine/machine-info";

    public static final String STOP_MACHINE = API_HOST + "v1/machine/machine-stop";

    public static final String GET_MACHINE_RECORD_LIST = API_HOST + "v1/machine/machine-record-list";

    public static final String GET_MACHINE_SETTINGS_INFO = API_HOST + "v1/machine/machine-settings-info";

    public static final String SET_MACHINE_SETTINGS_INFO = API_HOST + "v1/machine/machine-settings";

    public static final String MACHINE_STATE_UODATE = API_HOST + "v1/machine/machine-state-update";


    public static final String SEARCH_COLUMN = API_HOST + "v1/machine/machine-settings-column-list";

    public static final String SEARCH_TAG = API_HOST + "v1/tag/tag-search";

    public static final String TAG_GROUP_LIST = API_HOST + "v1/tag/tag-group-list";

    public static final String TAG_GROUP_DELETE = API_HOST + "v1/tag/tag-group-delete";

    public static final String TAG_GROUP_INFO = API_HOST + "v1/tag/tag-group-info";

    public static final String TAG_GROUP_ADD = API_HOST + "v1/tag/tag-group-add";

    public static final String TAG_GROUP_UPDATE = API_HOST + "v1/tag/tag-group-update";

    public static final String CUSTOMER_VERSION = API_HOST + "v1/customer/customer-version";

    public static final String PICTRUE_PARAMS = API_HOST + "v2/affair-data/thumbnail-params";

    public static final String CUSTOMER_LIST = API_HOST + "v1/customer/customer-list";

    /**
     * The v1 counterpart of CUSTOMER_SEARCH's v2 path, with the same final segment.
     */
    public static final String CUSTOMER_LIST_SEARCH = API_HOST + "v1/customer/customer-search";

    public static final String CUSTOMER_COMPANY_LIST = API_HOST + "v1/customer/company-search";

    public static final String CUSTOMER_INFO = API_HOST + "v1/customer/customer-info";

    public static final String CUSTOMER_COMPANY_ADD = API_HOST + "v1/customer/company-add";

    public static final String CUSTOMER_COMPANY_EDIT = API_HOST + "v1/customer/company-update";

    public static final String CUSTOMER_COMPANY_DELETE = API_HOST + "v1/customer/company-delete";

    public static final String CUSTOMER_DATA_TRANSFER = API_HOST + "v1/customer/customer-data-transfer";

    public static final String GET_TAG_MESSAGE = API_HOST + "v2/affair-data/affair-customer-tag";

    public static final String GET_TAG_PRICE_MESSAGE = API_HOST + "v2/affair-data/affair-tag-price-reminder";

    public static final String REPORT_FORMS_UPDATE = API_HOST + "v2/report-forms/report-forms-update";

    public static final String REPORT_COLUMNS_SET = API_HOST + "v2/report-forms/report-columns-set";

    public static final String BILL_SUBTITLE_UPDATE = API_HOST + "v2/bill/bill-subtitle-update";

    public static final String BILL_SUBTITLE_ADD = API_HOST + "v2/bill/bill-subtitle-add";

    public static final String BILL_SUBTITLE_DELETE = API_HOST + "v2/bill/bill-subtitle-delete";

    public static final String GET_SUBTITLE_LIST = API_HOST + "v2/bill/bill-subtitle-list";

    public static final String ADD_GROUP = API_HOST + "v2/report-forms/report-forms-group-add";

    /**
     * ADD_CUSTOMER_GROUP equals CUSTOMER_GROUP_CREATE, and ADD_AFFAIR_GROUP two lines down equals
     * AFFAIR_GROUP_ADD.
     */
    public static final String ADD_CUSTOMER_GROUP = API_HOST + "v1/customer/group-add";

    public static final String ADD_AFFAIR_GROUP = API_HOST + "v2/affair/affair-group-add";

    public static final String CUSTOMER_SET_VISIBLE = API_HOST + "v1/customer/customer-set-visible";

    public static final String BILL_UPDATE = API_HOST + "v2/bill/bill-update";

    public static final String REPORT_FORMS_BEGIN_LIST = API_HOST + "v2/report-forms/report-forms-begin-list";

    public static final String REPORT_FORMS_ACHIEVEMENTS_LIST = API_HOST + "v2/report-forms/achievements-info";

    public static final String GET_MY_AUTH = API_HOST + "v1/my/my-auth";

    public static final String TIME_SCREEN = API_HOST + "v1/common/time-screen";

    public static final String REPORT_FORMS_BEGIN_ADD = API_HOST + "v2/report-forms/report-forms-begin-add";

    public static final String REPORT_FORMS_BEGIN_UPDATE = API_HOST + "v2/report-forms/report-forms-begin-update";

    public static final String REPORT_FORMS_ACHIEVEMENT_UPDATE = API_HOST + "v2/report-forms/achievements-save";

    public static final String REPORT_FORMS_BEGIN_DELETE = API_HOST + "v2/report-forms/report-forms-begin-delete";

    public static final String REPORT_FORMS_SCREEN = API_HOST + "v2/report-forms/report-forms-screen";

    public static final String REPORT_PRINT_SCREEN = API_HOST + "v2/report-forms/report-forms-print-screen";

    public static final String ORDER_SCREEN = API_HOST + "v1/common/screen";

    public static final String ATTENDANCE_CONFIRM = API_HOST + "v1/account/attendance-confirm";

    public static final String DELETE_ATTENDANCE = API_HOST + "v1/my/attendance-delete";

    public static final String GET_ATTENDANCE_LIST = API_HOST + "v1/my/attendance-list";

    public static final String GET_ATTENDANCE_INFO = API_HOST + "v1/my/attendance-info";

    public static final String UPDATA_ATTENDANCE_INFO = API_HOST + "v1/my/attendance-update";

    public static final String ADD_ATTENDANCE_INFO = API_HOST + "v1/my/attendance-add";

    public static final String REPORT_FORMS_SCREEN_UPDATE = API_HOST + "v2/report-forms/report-forms-screen-update";

    public static final String GET_RULE_INFO = API_HOST + "v1/my/rule-new-info";

    public static final String UPDATE_RULE_INFO = API_HOST + "v1/my/rule-new-update";

    /**
     * Ends with "report_forms_id=" after an "_format=html" parameter, so callers append the id.
     * For example, id 15 gives "...v3/report-forms/excle?_format=html&report_forms_id=15". The
     * "excle" segment must match the server exactly as written.
     */
    public static final String DOWNLOAD_REPORT = API_HOST + "v3/report-forms/excle?_format=html&report_forms_id=";

    public static final String DOWNLOAD_REPORT_PICTURE = API_HOST + "v3/report-forms/picture?_format=html&report_forms_id=";

    /**
     * The three bill download URLs differ only in the segment after v3/bill/ (picture, pdf or
     * excel). Each ends in "bill_order_id=" for the caller to append the id.
     */
    public static final String DOWNLOAD_BILL_PICTURE = API_HOST + "v3/bill/picture?_format=html&bill_order_id=";

    public static final String DOWNLOAD_BILL_PDF = API_HOST + "v3/bill/pdf?_format=html&bill_order_id=";

    public static final String DOWNLOAD_BILL_EXCEL = API_HOST + "v3/bill/excel?_format=html&bill_order_id=";

    public static final String GET_BILL_LIST = API_HOST + "v2/bill/bill-list";

    public static final String SET_BILL_LIST = API_HOST + "v2/bill/bill-set-list";

    public static final String GET_BILL_INFO = API_HOST + "v2/bill/bill-info";

    public static final String UPDATE_BILL_ROLE = API_HOST + "v2/bill/bill-per-update";

    public static final String GET_BILL_ORDER_PREVIEW_LIST = API_HOST + "v2/bill/bill-order-preview-list";

    public static final String GET_BILL_ORDER_LIST = API_HOST + "v2/bill/bill-order-list";

    public static final String GET_ORDER_SCREEN_LIST = API_HOST + "v2/affair-data/affair-bill-screen";

    public static final String GET_NUMBER_DEFINED = API_HOST + "v2/bill/bill-number-user-defined-get";

    public static final String SET_NUMBER_DEFINED = API_HOST + "v2/bill/bill-number-user-defined-set";

    public static final String BILL_PRINT = API_HOST + "v2/printer/printer-add";

    public static final String PRODUCT_BATCH_TAG = API_HOST + "v1/product/product-batch-tag";

    public static final String BILL_QUICK_PRINT = API_HOST + "v2/bill/bill-quick-print";

    public static final String BILL_PREVIEW_ADD_ORDER = API_HOST + "v2/bill/bill-preview-add-order";

    public static final String QUICK_ADD_TAG = API_HOST + "v2/affair-data/affair-data-tag-adds";

    public static final String UPDATE_PRINTER = API_HOST + "v2/printer/printer-frequently-update";

    /**
     * Same pattern as the downloads: v3/bill with "_format=html", then "bill_order_id=" waiting
     * for an appended id.
     */
    public static final String URL_BILL_ORDER_DETAIL = API_HOST + "v3/bill?_format=html&bill_order_id=";

    public static final String SET_BILL_ORDER_WASTE = API_HOST + "v2/bill/bill-order-waste";

    public static final String GET_BILL_WAIT_LIST = API_HOST + "v2/bill/bill-wait-list";

    public static final String BILL_ORDER_ADD = API_HOST + "v2/bill/bill-order-add";

    public static final String COMPANY_UPDATA = API_HOST + "v1/my/my-company-update";

    public static final String HOUSE_INVENTORY_lIST = API_HOST + "v2/report-forms/inventory-list";

    public static final String PRICE_INVENTORY_lIST = API_HOST + "v2/report-forms/inventory-price-list";

    public static final String HISTORICAL_DATA_INTERFACE = API_HOST + "v2/affair-data/affair-control-history-list";

    public static final String HOUSE_GENERATE = API_HOST + "v2/report-forms/inventory-generate";

    public static final String HOUSE_CHOICE = API_HOST + "v2/report-forms/inventory-choice";

    public static final String HOUSE_INVENTORY_ADD = API_HOST + "v2/report-forms/inventory-add";

    /**
     * The four AFFAIR_GROUP_* URLs repeat values defined earlier. List equals GET_AFFAIR_GROUPS,
     * delete equals DELETE_AFFAIR_GROUP, update equals EDIT_AFFAIR_GROUPS, and add equals
     * ADD_AFFAIR_GROUP.
     */
    public static final String AFFAIR_GROUP_LIST = API_HOST + "v2/affair/affair-group-list";

    public static final String AFFAIR_GROUP_DELETE = API_HOST + "v2/affair/affair-group-delete";

    public static final String AFFAIR_GROUP_UPDATE = API_HOST + "v2/affair/affair-group-update";

    public static final String AFFAIR_GROUP_ADD = API_HOST + "v2/affair/affair-group-add";

    public static final String AFFAIR_DATA_BLOCK = API_HOST + "v2/affair-data/affair-data-block";

    public static final String AFFAIR_DATA_RECYCLE = API_HOST + "v2/affair-data/affair-data-recycle";

    public static final String WORK_LIST = API_HOST + "v2/work/work-list";

    public static final String WORK_INFO = API_HOST + "v2/work/work-info";

    public static final String ORDER_INFO = API_HOST + "v2/documentary/documentary-report-list";

    public static final String ORDER_WORK = API_HOST + "v2/documentary/documentary-report-work";

    public static final String WORK_REPLY_LIST = API_HOST + "v2/work/work-reply-list";

    public static final String INVENTORY_INITIAL_LIST = API_HOST + "v2/report-forms/inventory-initial";

    public static final String INVENTORY_LIST = API_HOST + "v2/report-forms/inventory-record-list";

    public static final String INVENTORY_PRICE_LIST = API_HOST + "v2/report-forms/inventory-price-record-list";

    public static final String INVENTORY_INFO = API_HOST + "v2/report-forms/inventory-info";

    public static final String INVENTORY_UPDATE = API_HOST + "v2/report-forms/inventory-update";

    public static final String INVENTORY_LIST_UPDATE = API_HOST + "v2/report-forms/inventory-record-update";

    public static final String INVENTORY_LIST_ADD = API_HOST + "v2/report-forms/inventory-record-add";

    public static final String DOCUMENTARY_LIST = API_HOST + "v2/documentary/documentary-list";

    public static final String SIMPLE_DOCUMENTARY_LIST = API_HOST + "v2/documentary/documentary-simple-list";

    public static final String SIMPLE_FASTINPUT_NUM = API_HOST + "v2/customized/fast-input-simple-list";

    public static final String MACHINE_SET_WAIT = API_HOST + "v1/machine/machine-set-wait";

    public static final String MACHINE_RECORD_UPDATE = API_HOST + "v1/machine/machine-record-update";

    public static final String WORK_FREQUENTLY_AFFAIR_LIST = API_HOST + "v2/work/work-frequently-list";

    public static final String WORK_AFFAIR_LIST = API_HOST + "v2/work/work-affair-list";

    public static final String POST_ADD_WORK_FREQUENTLY_AFFAIR = API_HOST + "v2/work/work-frequently-add";

    public static final String POST_REMOVE_WORK_FREQUENTLY_AFFAIR = API_HOST + "v2/work/work-frequently-delete";

    public static final String GET_WORK_AFFAIR_SHEET_FORM = API_HOST + "v2/work/work-sheet-form";

    public static final String ADD_WORK = API_HOST + "v2/work/work-add";

    public static final String WORK_REMINDER_INFO = API_HOST + "v2/work/work-reminder-info";

    public static final String GET_WORK_AFFAIR_DETAIL = API_HOST + "v2/work/work-data-info";

    public static final String GET_DOCUMENTAGRY_ID = API_HOST + "v2/documentary/documentary-get-number";

    public static final String UPADATA_PASSWORD = API_HOST + "v1/my/my-update-password";

    public static final String UPADATA_REPORT_PASSWORD = API_HOST + "v1/my/my-report-password-update";

    public static final String CHANGE_PASSWORD = API_HOST + "v1/account/change-password";

    public static final String FIND_PASSWORD_SET = API_HOST + "v1/account/find-password-set";

    public static final String FIND_PASSWORD = API_HOST + "v1/account/find-password";

    public static final String PRINTER_LIST = API_HOST + "v2/printer/printer-frequently-list";

    public static final String OPEN_FIRE_PUSH = API_HOST + "v1/common/openfile-push";

    /**
     * The same URL as GET_FREQUENTLY_LIST; its update counterpart, inventory-frequently-update, is
     * SET_FREQUENTLY_LIST.
     */
    public static final String NOTIFICATION_LIST = API_HOST + "v2/report-forms/inventory-frequently-list";

    public static final String CUSTOMER_VISIBALE = API_HOST + "v1/customer/customer-visible";

    public static final String USER_USERIBALE = API_HOST + "v1/customer/user-visible";

    public static final String SET_USER_USERIBALE = API_HOST + "v1/customer/user-set-visible";

    public static final String UPDATA_DETACHABLE = API_HOST + "v2/documentary/documentary-detachable-updata";

    public static final String DELETE_ACCOUNT = API_HOST + "v2/report-forms/report-account-delete";

    public static final String GET_ACCOUNT_INFO = API_HOST + "v2/report-forms/report-account-info";

    public static final String ACCOUNT_UPDATE = API_HOST + "v2/report-forms/report-account-update";

    public static final String ACCOUNT_ADD = API_HOST + "v2/report-forms/report-account-add";

    public static final String ACCOUNT_MERGE = API_HOST + "v2/report-forms/report-account-transfer";

    public static final String SET_FREQUENTLY_LIST = API_HOST + "v2/report-forms/inventory-frequently-update";

    public static final String GET_FREQUENTLY_LIST = API_HOST + "v2/report-forms/inventory-frequently-list";

    public static final String SET_INVENTORY_GENERATES = API_HOST + "v2/report-forms/inventory-generates";

    public static final String GET_NOTICE_LIST = API_HOST + "v2/report-forms/inventory-notice-list";

    public static final String UPDATA_NOTICE_LIST = API_HOST + "v2/report-forms/inventory-notice-update";

    public static final String UPDATA_FILTER_SCREEN = API_HOST + "v1/common/screen-position-update";

    public static final String DELETE_MODEL = API_HOST + "v1/machine/machine-model-delete";

    public static final String PRODUCT_SIMPLE_LIST = API_HOST + "v1/product/product-simple-list";

    public static final String COLLECTION_SIMPLE_LIST = API_HOST + "v1/product-collection/collection-simple-list";

    public static final String ALL_RECORD_LIST = API_HOST + "v2/affair-data/affair-all-record-list";

    public static final String GET_CUSTOMIZED_LIST = API_HOST + "v2/customized/customized-list";

    public static final String GET_CUSTOMIZED_INFO = API_HOST + "v2/customized/customized-info";

    public static final String CUSTOMIZED_UPDATE = API_HOST + "v2/customized/customized-update";

    public static final String FAST_INPUT_LIST = API_HOST + "v2/customized/fast-input-list";

    public static final String FAST_INPUT_INFO = API_HOST + "v2/customized/fast-input-info";

    public static final String FAST_INPUT_FORM = API_HOST + "v2/customized/fast-input-form";

    public static final String GET_REMINDER_INFO = API_HOST + "v1/my/my-reminder-info";

    public static final String UPDATE_REMINDER_INFO = API_HOST + "v1/my/my-reminder-update";

    public static final String AFFAIR_PRICE_REMINDER = API_HOST + "v2/affair-data/affair-price-reminder";

    public static final String FAST_INPUT_ADD = API_HOST + "v2/customized/fast-input-add";

    public static final String STEP_TRANSFER = API_HOST + "v2/documentary/step-transfer";

    public static final String FAST_INPUT_UPDATE = API_HOST + "v2/customized/fast-input-update";

    public static final String FAST_INPUT_DELETE = API_HOST + "v2/customized/fast-input-delete";

    public static final String FAST_INPUT_COMPLETE = API_HOST + "v2/customized/fast-input-complete";

    public static final String PRODUCT_SHARE_LIST = API_HOST + "v1/product/product-share-list";

    public static final String PRODUCT_SHARE_INFO = API_HOST + "v1/product/product-share-info";

    public static final String PRODUCT_SHARE_DELETE = API_HOST + "v1/product/product-share-delete";

    public static final String PAUSE_REASON = API_HOST + "v1/machine/machine-stop-reason-list";

    public static final String PAUSE_REASON_DELETE = API_HOST + "v1/machine/machine-stop-reason-delete";

    public static final String PAUSE_REASON_INFO = API_HOST + "v1/machine/machine-stop-reason-info";

    public static final String PAUSE_REASON_ADD = API_HOST + "v1/machine/machine-stop-reason-add";

    public static final String PAUSE_REASON_UPDATE = API_HOST + "v1/machine/machine-stop-reason-update";

    public static final String PAUSE_RULE = API_HOST + "v1/machine/machine-pause-list";

    public static final String PAUSE_RULE_INFO = API_HOST + "v1/machine/machine-pause-info";

    public static final String PAUSE_RULE_UPDATE = API_HOST + "v1/machine/machine-pause-update";

    public static final String AFFAIR_STOP_REASON = API_HOST + "v2/affair-data/affair-stop-reason";

    public static final String MACHINE_PRODUCT = API_HOST + "v2/affair-data/affair-machine-product";

    public static final String ENABLE_PASSWORD = API_HOST + "v1/my/my-report-password-enable";

    public static final String ACCOUNTING_UPDATE = API_HOST + "v2/customized/cost-accounting-update";

    public static final String ACQUIRE_QUANTITY = API_HOST + "v2/report-forms/inventory-acquire-quantity";

    public static final String PRICE_RECORD_ADD = API_HOST + "v2/report-forms/inventory-price-record-add";

    public static final String PRICE_RECORD_UPDATE = API_HOST + "v2/report-forms/inventory-price-record-update";

    public static final String PRICE_RECORD_DELETE = API_HOST + "v2/report-forms/inventory-price-record-delete";

    public static final String OFFER_PRICE_LIST = API_HOST + "v2/report-forms/offer-price-list";

    public static final String OFFER_PRICE_DELETE = API_HOST + "v2/report-forms/offer-price-delete";

    public static final String OFFER_PRICE_UPDATE = API_HOST + "v2/report-forms/offer-price-update";

    public static final String OFFER_PRICE_ADD = API_HOST + "v2/report-forms/offer-price-add";

    public static final String COST_FLOAT_LIST = API_HOST + "v2/report-forms/offer-cost-float-list";

    public static final String COST_FLOAT_DELETE = API_HOST + "v2/report-forms/offer-cost-float-delete";

    public static final String COST_FLOAT_INFO = API_HOST + "v2/report-forms/offer-cost-float-info";

    public static final String COST_FLOAT_UPDATE = API_HOST + "v2/report-forms/offer-cost-float-update";

    public static final String COST_FLOAT_ADD = API_HOST + "v2/report-forms/offer-cost-float-add";

    public static final String COST_ENTRY_LIST = API_HOST + "v2/report-forms/offer-cost-entry-info";

    public static final String COST_ENTRY_UPDATE = API_HOST + "v2/report-forms/offer-cost-entry-update";

    public static final String FAST_SET_INFO = API_HOST + "v2/customized/fast-input-set-info";

    public static final String FAST_SET_UPDATE = API_HOST + "v2/customized/fast-input-set-update";

    public static final String GET_COLOR_LIST = API_HOST + "v2/affair-data/inventory-color";

    public static final String GET_FAST_PRICE = API_HOST + "v2/customized/fast-input-offer-price";

    public static final String DEFAULT_OPTION_SET = API_HOST + "v2/customized/default-option-set";

    public static final String GET_COLOR_SYNCHRO = API_HOST + "v2/affair-data/color_synchro_unit";

    public static final String UPDATE_GENEREAL_SET = API_HOST + "v2/affair-data/general-set-update";

    public static final String GET_GENEREAL_SET_LIST = API_HOST + "v2/affair-data/general-set-list";

    public static final String CALCULATION_NET_COST = API_HOST + "v2/customized/calculation-net-cost";

    /**
     * The only v4 path here. It still rides on API_HOST, unlike CBUR_OSS_SIGN, which is a fixed
     * absolute URL.
     */
    public static final String SEARCH_PRODUCT_CBIR = API_HOST + "v4/cbir";

    public static final String GET_GROUP_INFO = API_HOST + "v1/customer/group-info";

    public static final String GET_OTHER_AUTHOTITY = API_HOST + "v1/my/employee-other-authority";

    public static final String GET_CONTENT_LIST = API_HOST + "v1/my/employee-content-list";

    public static final String GET_CONTENT_UPDATE = API_HOST + "v1/my/employee-content-update";

    public static final String GET_EM_SEAL_ACCOUNT = API_HOST + "v1/my/employee-seal-account";

    public static final String UPDATE_EM_SEAL_ACCOUNT = API_HOST + "v1/my/employee-seal-account-update";

    public static final String GET_EMPLOYEE_TAG_LIST = API_HOST + "v1/my/employee-tag-list";

    public static final String GET_EMPLOYEE_TAG_UPDATE = API_HOST + "v1/my/employee-tag-update";

    public static final String GET_CABINET_LIST = API_HOST + "v1/product/product-cabinet-list";

    public static final String GET_CABINET_INFO = API_HOST + "v1/product/product-cabinet-info";

    public static final String CABINET_UPDATE = API_HOST + "v1/product/product-cabinet-update";

    public static final String CABINET_ADD = API_HOST + "v1/product/product-cabinet-add";

    public static final String GET_LOCK_LIST = API_HOST + "v1/product/product-lock-list";

    public static final String DELETE_LOCK = API_HOST + "v1/product/product-lock-delete";

    public static final String DELETE_CABINET = API_HOST + "v1/product/product-cabinet-delete";

    public static final String UPDATE_LOCK = API_HOST + "v1/product/product-lock-update";

    public static final String ADD_LOCK = API_HOST + "v1/product/product-lock-add";

    public static final String UN_LOCK = API_HOST + "v1/product/product-unlock";

    public static final String GET_WATERMARK_LIST = API_HOST + "v1/product/product-watermark-list";

    public static final String WATERMARK_SAVE = API_HOST + "v1/product/product-watermark-save";

    public static final String WATERMARK_INFO = API_HOST + "v1/product/product-watermark-info";

    public static final String WATERMARK_LOGO_LIST = API_HOST + "v1/product/product-watermark-logo-list";

    public static final String WATERMARK_PREVIEW = API_HOST + "v1/product/product-watermark-preview";

    public static final String WATERMARK_CLEAR = API_HOST + "v1/product/product-watermark-clean";

    public static final String STOP_USING = API_HOST + "v1/my/stop-using";

    public static final String SET_LOGIN_MODE = API_HOST + "v1/my/login-mode";

    public static final String CUSTOMER_CATEGORY_INFO = API_HOST + "v1/customer/customer-category-info";

    public static final String CUSTOMER_CATEGORY_ADD = API_HOST + "v1/customer/customer-category-add";

    public static final String CUSTOMER_CATEGORY_UPDATE = API_HOST + "v1/customer/customer-category-update";

    /**
     * The same URL as GET_CUSTOMER_CATEGORYS.
     */
    public static final String CUSTOMER_CATEGORY_LIST = API_HOST + "v1/customer/customer-category-list";

    public static final String CUSTOMER_CATEGORY_DELETE = API_HOST + "v1/customer/customer-category-delete";

    public static final String CUSTOMER_MANAGE_LIST = API_HOST + "v1/customer/customer-manage";

    public static final String CUSTOMER_SCREEN_LIST = API_HOST + "v1/customer/customer-screen";

    public static final String COMMON_COLLIGATE_SEARCH = API_HOST + "v1/common/colligate-search";

    public static final String HOME_HOME_LIST = API_HOST + "v2/home/home-list";

    public static final String HOME_HOME_COLLIGATE_LIST = API_HOST + "v2/home/home-colligate-list";

    public static final String HOME_HOME_UPDATE = API_HOST + "v2/home/home-update";

    public static final String SET_PRODUCT_THUMBAILS = API_HOST + "v1/my/product-thumbnails";

    public static final String SET_PRODUCT_IMAGE_SHARE = API_HOST + "v1/my/product-image-share";

    public static final String SET_BILL_TOTAL = API_HOST + "v1/my/bill-total";

    public static final String GET_DETAIL_SYSTEM_COLUMN_LIST = API_HOST + "v2/affair/affair-detail-system-column-list";

    public static final String GET_SHEET_DETAIL_SUB_INFO = API_HOST + "v2/affair/affair-sheet-detail-sub-info";

    /**
     * Already carries "?_format=html", so extra parameters must start with "&".
     */
    public static final String URL_AFFAIR_COLUMN_DETAIL = API_HOST + "v3/affair-column-detail/index?_format=html";

    /**
     * Interface fields are implicitly public, static and final, so these are compile-time String
     * constants. The status codes are text: compare them with equals, because an int 99 or -1
     * never equals them. The string literal "-1" is not a number until parsed.
     */
    public interface UserState { //正常
        String STATUS_ACTIVE = "99";

        //锁定
        String STATUS_LOCKED = "97";

        //删除
        String STATUS_DELETED = "-1";
    }

    /**
     * Assigns the three settings and rebuilds API_HOST. The final endpoint fields above keep the
     * prefix from class initialization, so only code that reads API_HOST at call time sees the new
     * server. No check is made on the arguments, and concatenating a null puts the text "null"
     * into API_HOST. Nothing here writes the values back to SPUtil.
     */
    public static void setServer(String domain, String port, String wei_port) {
        // These assignments must come before the rebuild, which reads API_DOMAIN and API_PORT.
        // Rebuilding first would keep the old domain and port in API_HOST.
        API_DOMAIN = domain;
        API_PORT = port;
        // Only stored. The second port takes no part in the rebuilt prefix below.
        WEI_PORT = wei_port;
        // The rebuilt value is the scheme from SPUtil.getHttp(), then domain, colon, port and
        // slash. For example, with an "http://" scheme, setServer("a.example", "8080", "5222")
        // gives "http://a.example:8080/". WEI_PORT takes no part
        // in it.
        API_HOST = SPUtil.getInstance().getHttp() + API_DOMAIN + ":" + API_PORT + "/";
    }

}
