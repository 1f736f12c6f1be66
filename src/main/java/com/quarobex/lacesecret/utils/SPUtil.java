/*
 * Stores the app's login session, company details, server settings, splash data and UI preferences
 * in one private SharedPreferences file, behind typed getter and putter pairs. Callers reach it
 * through getInstance, which builds the single instance on first use from the BaseApp application,
 * so that application object must exist first. Most getters supply a fixed default when a key is
 * absent, such as "", "0" or false; the string-set getters return null instead. putUnit and
 * getUnit persist one object through Java serialization and Base64, and the remove methods clear
 * chosen keys.
 */
package com.quarobex.lacesecret.utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;
import android.util.Base64;

import com.quarobex.lacesecret.module.bean.ValueIndex;
import com.quavivio.library.app.BaseApp;
import com.quavivio.library.okhttp.OkHttpClientManager;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.util.Set;

/**
 * 描述：SP存储的工具类
 */
public class SPUtil {
    /**
     * Single instance over the private "quavivio_sp" file. Every put uses commit(), which writes to
     * disk synchronously on the calling thread; its result is ignored here.
     */
    private SharedPreferences sharedPreferences;
    /**
     * Created on the first getInstance call and then reused, so every caller shares the same
     * preferences handle.
     */
    private static SPUtil mSPUtil;
    private static final String SP_NAME = "quavivio_sp";//文件名
    private static final String IS_OPEN_HEAD_SET = "open_headset";//是否开启耳机
    private static final String IS_FIRST = "is_first_install";//是否第一次打开
    private static final String SPLASH_IMAGE = "splash_image";//闪屏页图片
    private static final String CHECK_HASH = "checkHash";//签名认证

    private static final String USERID_AVATAR = "userid_avatar";//用户头像
    private static final String UserId = "UserId";//用户ID
    private static final String ComponyId = "ComponyId";//公司ID
    private static final String CompanyShortName = "CompanyShortName";//公司名称简称
    private static final String CompanyName = "CompanyName";//公司名称全称
    private static final String FAST_INPUT = "fastInput";//快速录入
    private static final String User_RoleId = "User_RoleId";//角色ID
    private static final String username = "username";//用户
    private static final String imageSearch = "imageSearch";//图片搜索
    private static final String ProductSearchBean = "ProductSearchBean";//商品搜索
    private static final String companyType = "companyType";//公司类型
    private static final String CookieName = "cookie";//cookie
    private static final String accounts = "accounts";//号码
    /**
     * Only a prefix: putReportJS and getReportJS append a product id to it, giving one key per
     * product.
     */
    private static final String reportId = "reportJSId_";//每个prodid对应的reportjs code
    private static final String login_name = "login_name";//暂时保存第三方登录的时候注册使用
    private static final String login = "login";//是否登录
    /**
     * Holds the same string as SERVER_DOMAIN, so both constants name one stored entry.
     */
    private static final String server_domain = "server_domain";//服务器
    private static final String server_port = "server_port";//端口号
    /**
     * Same string as WEI_PORT; putWeiPort and getWeiPort use this one.
     */
    private static final String wei_port = "wei_port";//通信端口号
    private static final String edition = "edition";//版本
    private static final String domain = "domain";//中心库地址
    private static final String USE_RDISPLAY_NAME = "userDisplayName";//用户昵称
    private static final String WEI_PORT = "wei_port";//通信端口号
    private static final String homeTile = "homeTile";//首页磁贴
    private static final String ALL_UNIT = "all_unit";//单位详情
    private static final String documentary_copy_order = "documentary_copy_order";
    private static final String my_preference_share_save_image = "my_preference_share_save_image";//分享后是否保存图片
    private static final String my_preference_select_image_path = "my_preference_select_image_path";//选择图片路径
    private static final String product_image_shear = "product_image_shear";//图片裁剪
    private static final String PRODUCT_IMAGE_SHARE_TYPE = "PRODUCT_IMAGE_SHARE_TYPE";//保存图片
    private static final String HTTP = "http";//协议
    private static final String COUNTDOWN = "countdown";//倒计时
    private static final String LINK = "link";//链接
    private static final String PREVIEW = "preview";//预览
    private static final String SPLASH_HASH = "splash_hash";//闪屏页hash
    private static final String SERVER_DOMAIN = "server_domain";//服务器地址
    private static final String SERVER_PORT = "server_port";//服务器端口
    private static final String my_preference_share_save_image_leave = "my_preference_share_save_image_leave";
    private static final String APPLET_AUTH = "APPLET_AUTH";
    /**
     * Same string as login_name, so it addresses the entry written by putLoginName.
     */
    private static final String LOGIN_NAME = "login_name";//暂时保存第三方登录的时候注册使用
    private static final String LIST = "list";//首页磁贴类型详情
    private static final String openProductTemplate = "openProductTemplate";//引用码打开或者关闭

    private static final String report_password_type = "report_password_type";//查看密码原文还是搜索框

    private SPUtil() {
        // The file name is fixed by SP_NAME, so any instance reads the same store, and
        // MODE_PRIVATE limits the file to this app.
        sharedPreferences = BaseApp.getApp().getSharedPreferences(SP_NAME,
                Context.MODE_PRIVATE);
    }

    /**
     * Creates the instance on the first call; later calls return the cached one without reopening
     * the file.
     */
    public static SPUtil getInstance() {
        if (mSPUtil == null) {
            mSPUtil = new SPUtil();
        }
        return mSPUtil;
    }

    //获取头戴式耳机
    public boolean getIsOpenHeadSet() {
        // Defaults to false when never saved.
        return sharedPreferences.getBoolean(IS_OPEN_HEAD_SET, false);

    }

    //保存头戴式耳机状态
    public void putIsOpenHeadSet(boolean isOpen) {
        sharedPreferences.edit().putBoolean(IS_OPEN_HEAD_SET, isOpen).commit();
    }

    //获取是否第一次登陆
    public boolean getIsFirstInstall() {
        // Defaults to true, so a fresh install reads as a first launch until
        // putIsFirstInstall(false) is saved.
        return sharedPreferences.getBoolean(IS_FIRST, true);
    }

    //保存是否第一次登录
    public void putIsFirstInstall(boolean isFrist) {
        sharedPreferences.edit().putBoolean(IS_FIRST, isFrist).commit();
    }

    //获取闪屏页图片
    public String getSplashImage() {
        // Like the other string getters here without a special default, this returns "" when
        // nothing has been saved.
        return sharedPreferences.getString(SPLASH_IMAGE, "");
    }

    //保存闪屏页照片
    public void putSplashImage(String s) {
        sharedPreferences.edit().putString(SPLASH_IMAGE, s).commit();
    }

    //获取登录签名
    public String getCheckHash() {
        return sharedPreferences.getString(CHECK_HASH, "");
    }

    //保存登录签名
    public void putCheckHash(String s) {
        sharedPreferences.edit().putString(CHECK_HASH, s).commit();
    }

    public String getUserDisname() {
        return sharedPreferences.getString(USE_RDISPLAY_NAME, "");
    }

    //保存用户昵称
    public void putUserDisname(String s) {
        sharedPreferences.edit().putString(USE_RDISPLAY_NAME, s).commit();
    }

    //获取用户名
    public String getUsername() {
        return sharedPreferences.getString(username, "");
    }

    //保存用户名
    public void putUsername(String s) {
        sharedPreferences.edit().putString(username, s).commit();
    }

    //获取用户Id
    public String getUserId() {
        return sharedPreferences.getString(UserId, "");
    }

    //保存用户Id
    public void putUserId(String s) {
        sharedPreferences.edit().putString(UserId, s).commit();
    }

    //获取用户头像
    public String getUserAvatar() {
        return sharedPreferences.getString(USERID_AVATAR, "");
    }

    //保存用户头像
    public void putUserAvatar(String anAvatar) {
        sharedPreferences.edit().putString(USERID_AVATAR, anAvatar).commit();
    }

    //获取公司ID
    public String getCompanyId() {
        return sharedPreferences.getString(ComponyId, "");
    }

    //保存公司ID
    public void putCompanyId(String s) {
        sharedPreferences.edit().putString(ComponyId, s).commit();
    }

    /**
     * Defaults to false, so the setting starts off.
     */
    public boolean getOpenProductTemplate() {
        return sharedPreferences.getBoolean(openProductTemplate, false);
    }

    //保存引用码开关
    public void putOpenProductTemplate(boolean s) {
        sharedPreferences.edit().putBoolean(openProductTemplate, s).commit();
    }

    public String getReportPasswordType() {
        // Returns "0" until a type has been saved.
        return sharedPreferences.getString(report_password_type, "0");
    }

    //保存密码查看方式
    public void putReportPasswordType(String s) {
        sharedPreferences.edit().putString(report_password_type, s).commit();
    }


    public String getProductImageShear() {
        return sharedPreferences.getString(product_image_shear, "");
    }

    //保存产品剪切
    public void putProductImageShear(String s) {
        sharedPreferences.edit().putString(product_image_shear, s).commit();
    }

    //获取产品分享模式
    public String getProductImageShareType() {
        return sharedPreferences.getString(PRODUCT_IMAGE_SHARE_TYPE, "");
    }

    //保存产品分享模式
    public void putProductImageShareType(String anImage_share) {
        sharedPreferences.edit().putString(PRODUCT_IMAGE_SHARE_TYPE, anImage_share).commit();
    }

    public String getDocumentary_copy_order() {
        return sharedPreferences.getString(documentary_copy_order, "");
    }

    public void putDocumentary_copy_order(String doc) {
        sharedPreferences.edit().putString(documentary_copy_order, doc).commit();
    }

    //获取首页磁贴信息
    public String getHomeTile() {
        return sharedPreferences.getString(homeTile, "");
    }

    //保存首页磁贴
    public void putHomeTile(String s) {
        sharedPreferences.edit().putString(homeTile, s).commit();
    }

    //获取图片搜索
    public String getImageSearch() {
        return sharedPreferences.getString(imageSearch, "");
    }

    //保存图片搜索
    public void putImageSearch(String imagsearch) {
        sharedPreferences.edit().putString(imageSearch, imagsearch).commit();
    }

    //获取快速录入
    public String getFastInput() {
        return sharedPreferences.getString(FAST_INPUT, "");
    }

    //保存快速录入
    public void putFastInput(String fastInput) {
        sharedPreferences.edit().putString(FAST_INPUT, fastInput).commit();
    }

    //获取商品搜索
    public String getProductSearchBeans() {
        return sharedPreferences.getString(ProductSearchBean, "");
    }

    //保存商品搜索
    public void putProductSearchBeans(String bean) {
        sharedPreferences.edit().putString(ProductSearchBean, bean).commit();
    }

    //保存公司类型
    public void putCompanyType(int anCompanyTypr) {
        // Stored as an int, so it must be read back with getCompanyType. Reading this key as a
        // string from SharedPreferences throws ClassCastException.
        sharedPreferences.edit().putInt(companyType, anCompanyTypr).commit();
    }

    //获取公司类型
    public int getCompanyType() {
        return sharedPreferences.getInt(companyType, 0);
    }

    /**
     * 用户公司名称
     */
    //保存公司名称
    public void putCompanyName(String name) {
        sharedPreferences.edit().putString(CompanyName, name).commit();
    }

    //获取公司名称
    public String getCompanyName() {
        return sharedPreferences.getString(CompanyName, "");
    }

    //保存公司简称
    public void putCompanyShortName(String ancompany) {
        sharedPreferences.edit().putString(CompanyShortName, ancompany).commit();
    }

    //获取公司简称
    public String getCompanyShortName() {
        return sharedPreferences.getString(CompanyShortName, "");
    }

    /**
     * 用户角色id
     */
    //保存角色id
    public void putRoleId(int anRoleId) {
        sharedPreferences.edit().putInt(User_RoleId, anRoleId).commit();
    }

    //获取角色id
    public int getRoleId() {
        // 0 means no role has been saved.
        return sharedPreferences.getInt(User_RoleId, 0);
    }

    public String getCookie() {
        // Returns the marker "empty" rather than "" when no cookie is stored, including right
        // after removeCookie.
        return sharedPreferences.getString(CookieName, "empty");
    }

    public void putCookie(String cookie) {
        sharedPreferences.edit().putString(CookieName, cookie).commit();
    }

    public Set<String> getAccounts() {
        // Returns null, not an empty set, when nothing has been saved, so callers must check
        // before iterating.
        return sharedPreferences.getStringSet(accounts, null);
    }

    public void putAccounts(Set<String> accounts) {
        // The parameter shadows the key constant, hence the qualified SPUtil.accounts for the key.
        sharedPreferences.edit().putStringSet(SPUtil.accounts, accounts).commit();
    }

    public void putDomain(Set<String> domains) {
        // Stored as a string set; getDomain returns null until this has been called.
        sharedPreferences.edit().putStringSet(domain, domains).commit();
    }

    public Set<String> getDomain() {
        return sharedPreferences.getStringSet(domain, null);
    }

    public void putReportJS(String s, String prodid) {
        // The value comes first and the product id second. For prodid "42" the key is
        // "reportJSId_42", and a null prodid gives "reportJSId_null".
        sharedPreferences.edit().putString(reportId + prodid, s).commit();
    }

    public String getReportJS(String prodid) {
        return sharedPreferences.getString(reportId + prodid, "");
    }

    public void putLoginName(String loginName) {
        sharedPreferences.edit().putString(login_name, loginName).commit();
    }

    public String getLoginName() {
        return sharedPreferences.getString(login_name, "");
    }

    public void putLogin(boolean login) {
        // The qualified name is needed because the boolean parameter hides the key constant.
        sharedPreferences.edit().putBoolean(SPUtil.login, login).commit();
    }


    public boolean getLogin() {
        return sharedPreferences.getBoolean(login, false);
    }

    public void putServerDomain(String domain) {
        sharedPreferences.edit().putString(server_domain, domain).commit();
    }

    public String getServerDomain() {
        // Falls back to a built-in host when no domain has been saved.
        return sharedPreferences.getString(server_domain, "demo.host.example");
    }

    public void putServerPort(String port) {
        sharedPreferences.edit().putString(server_port, port).commit();
    }

    public String getServerPort() {
        // Server values are kept as strings, with "80" as the default port here.
        return sharedPreferences.getString(server_port, "80");
    }

    public void putWeiPort(String port) {
        sharedPreferences.edit().putString(wei_port, port).commit();
    }

    public void putHttp(String http) {
        sharedPreferences.edit().putString(HTTP, http).commit();
    }

    public String getHttp() {
        return sharedPreferences.getString(HTTP, "http://");
    }

    public void putEdition(String edition) {
        sharedPreferences.edit().putString(SPUtil.edition, edition).commit();
    }

    public String getWeiPort() {
        // Defaults to "5222" when unsaved.
        return sharedPreferences.getString(wei_port, "5222");
    }

    public String getEdition() {
        return sharedPreferences.getString(edition, "0");
    }

    public void putHash(String hash) {
        // Writes SPLASH_HASH, an entry separate from the CHECK_HASH value used by putCheckHash.
        sharedPreferences.edit().putString(SPLASH_HASH, hash).commit();
    }

    public String getHash() {
        return sharedPreferences.getString(SPLASH_HASH, "");
    }

    public void putCountDown(String countDown) {
        sharedPreferences.edit().putString(COUNTDOWN, countDown).commit();
    }

    public String getCountDown() {
        // The countdown is kept as a string, defaulting to "2".
        return sharedPreferences.getString(COUNTDOWN, "2");
    }

    public void putLink(String link) {
        sharedPreferences.edit().putString(LINK, link).commit();
    }

    public String getLink() {
        return sharedPreferences.getString(LINK, "");
    }

    public void putPreview(String preview) {
        sharedPreferences.edit().putString(PREVIEW, preview).commit();
    }

    public String getPreview() {
        return sharedPreferences.getString(PREVIEW, "");
    }

    public void putList(String list) {
        sharedPreferences.edit().putString(LIST, list).commit();
    }

    public String getList() {
        return sharedPreferences.getString(LIST, "");
    }

    public void putUnit(ValueIndex.AllUnit unit) {
        // Serializes the unit with Java object serialization and stores it as Base64 text under
        // ALL_UNIT. If writing fails, for example because the object is not Serializable, the
        // exception is printed and the stored value is left unchanged.
        ByteArrayOutputStream out = new ByteArrayOutputStream();

        try {
            ObjectOutputStream stream = new ObjectOutputStream(out);
            stream.writeObject(unit);
            String value = Base64.encodeToString(out.toByteArray(),
                    Base64.DEFAULT);
            sharedPreferences.edit().putString(ALL_UNIT, value).commit();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * Reverses putUnit: absent or empty text returns null, as does any I/O or missing-class
     * failure while reading the object back.
     */
    public ValueIndex.AllUnit getUnit() {
        try {
            String b64 = sharedPreferences.getString(ALL_UNIT, "");
            // TextUtils.isEmpty covers both a never-saved key and stored empty text before any
            // decoding starts.
            if (TextUtils.isEmpty(b64)) {
                return null;
            }
            byte[] bytes = Base64.decode(b64,
                    Base64.DEFAULT);
            ByteArrayInputStream in = new ByteArrayInputStream(bytes);
            // The cast relies on the stored object being a ValueIndex.AllUnit, as putUnit writes.
            return (ValueIndex.AllUnit) new ObjectInputStream(in)
                    .readObject();
        } catch (IOException e) {
            e.printStackTrace();
        } catch (ClassNotFoundException e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Clears the identity entries (user name, user id, company id, company type, full company name
     * and role id) in one commit. The short company name, avatar, display name, cookie and login
     * flag are kept.
     */
    public void removeUser() {
        sharedPreferences
                .edit()
                .remove(username)
                .remove(UserId)
                .remove(ComponyId)
                .remove(companyType)
                .remove(CompanyName)
                .remove(User_RoleId)
                .commit();
    }

    public void removeCookie() {
        // Clears the HTTP client's cookies first, then drops the saved copy; afterwards getCookie
        // returns "empty".
        OkHttpClientManager.getInstance().removeCookie();
        sharedPreferences
                .edit()
                .remove(CookieName)
                .commit();
    }

    public void putVerifyCode(String key) {
        // Uses an inline key string rather than a constant.
        sharedPreferences.edit().putString("verifyCode", key).commit();
    }

    public void putRandomTokenKey(String key) {
        sharedPreferences.edit().putString("random_token_key", key).commit();
    }

    public void putSecretKey(String key) {
        sharedPreferences.edit().putString("secretKey", key).commit();
    }

    //getSecretKey
    public String getSecretKey() {
        // Returns a fixed built-in value when no key has been saved.
        return sharedPreferences.getString("secretKey", "1234567890123456");
    }

    public void putAppletAuth(String app) {
        sharedPreferences.edit().putString(APPLET_AUTH, app).commit();
    }

    public String getAppletAuth() {
        return sharedPreferences.getString(APPLET_AUTH, "0");
    }


    //保存分享后是否保存图片
    public void putMyPreferenceShareSaveImage(String anSave) {
        sharedPreferences.edit().putString(my_preference_share_save_image, anSave).commit();
    }

    //getMyPreferenceShareSaveImage
    public String getMyPreferenceShareSaveImage() {
        // The default "1" applies until a choice is saved.
        return sharedPreferences.getString(my_preference_share_save_image, "1");
    }

    public void putMyPreferenceShareSaveImageLeave(String anSave) {
        sharedPreferences.edit().putString(my_preference_share_save_image_leave, anSave).commit();
    }

    public String getMyPreferenceShareSaveImageLeave() {
        // The separate my_preference_share_save_image_leave entry also defaults to "1".
        return sharedPreferences.getString(my_preference_share_save_image_leave, "1");
    }

    //保存选择图片路径
    public void putMyPreferenceSelectImagePath(String anSave) {
        sharedPreferences.edit().putString(my_preference_select_image_path, anSave).commit();
    }

    //获取选择图片路径
    public String getMyPreferenceSelectImagePath() {
        // Defaults to "0" when no path choice has been saved.
        return sharedPreferences.getString(my_preference_select_image_path, "0");
    }


}
