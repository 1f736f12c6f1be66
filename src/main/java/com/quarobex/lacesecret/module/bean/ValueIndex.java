/*
 * Gathers everything one home screen needs into a single Serializable object: header strings, a
 * company topic, company and product lists, a company count, the latest search, QR code rules as a
 * ValueBuilds, banners, a notice, badge counts and a tree of unit lists. Nested classes group the
 * smaller parts. AllUnit holds one unit holder per category (pattribute, collection, shopProduct,
 * product and inventory), each a set of JsonUnit lists, and IndexNotice pairs a flag with a
 * Notice. Members are plain fields reached through getters and setters or by public access, with
 * no logic of their own.
 */
package com.quarobex.lacesecret.module.bean;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * <p>描述：首页</p>
 * <p>
 */

public class ValueIndex implements Serializable {
    /**
     * None of the Serializable classes here declares a serialVersionUID, so Java derives one from
     * each class's members; adding, removing or retyping a field changes it, and copies serialized
     * before the change will no longer read back.
     */
    private String fastInput;
    private String homeTitle;//首页标识
    private String edition;
    /**
     * companyTopic stays null until set; its id, URL and title are then read through the
     * CompanyTopic accessors.
     */
    private CompanyTopic companyTopic;//企业专题
    /**
     * Each list field holds the caller's ArrayList reference itself, not a copy, and an absent
     * list stays null rather than empty, so readers must check for null before iterating.
     */
    private ArrayList<CompanyEntity> corporationCompany;//集团企业列表
    private ArrayList<CompanyEntity> latestCompany;//最新企业列表
    /**
     * promotionProduct, latestProduct and hotestProduct share the JsonProduct element type, so the
     * same list-handling code can serve all three.
     */
    private ArrayList<JsonProduct> promotionProduct;//推荐产品列表
    private ArrayList<JsonProduct> latestProduct;//最新产品
    private ArrayList<JsonProduct> hotestProduct;//最热产品列表
    private ValueHomeCompanyNum companyStat;//企业数目统计
    /**
     * latestSearch fixes ValueModel's element type to JsonModel at this field.
     */
    private ValueModel<JsonModel> latestSearch;//最新搜索
    /**
     * qrcodeRules reuses the ValueBuilds holder, giving separate JsonBuild entries for shop,
     * company, product and user.
     */
    private ValueBuilds qrcodeRules;//二维码规则
    private ArrayList<Banner> bannerList;
    /**
     * Holds a flag and an optional Notice; see IndexNotice below for how the two relate.
     */
    private IndexNotice indexNotice;
    private AllUnit allUnit;
    /**
     * The three int counters default to 0 when never set, so a missing value and an explicit 0
     * read the same.
     */
    private int offerBadage;
    private int scrollingSpeed;
    private int chatBadage;
    /**
     * imageSearch, like fastInput, homeTitle and edition, is a plain string stored and returned as
     * given.
     */
    private String imageSearch;
    /**
     * These four fields are public. appletAuth and product_image_share_type have no accessors and
     * are used directly, while login_mode and login_mode_time can be reached either way, and both
     * routes read and write the same value.
     */
    public String appletAuth;//小程序认证显示

    public String product_image_share_type;//生成图片样式

    /**
     * login_mode is an int and reads 0 when never set, whereas login_mode_time is a string and
     * reads null.
     */
    public int login_mode;//登录页配置
    public String login_mode_time;//登录页时间

    public String getLogin_mode_time() {
        return login_mode_time;
    }

    public void setLogin_mode_time(String login_mode_time) {
        this.login_mode_time = login_mode_time;
    }

    public int getLogin_mode() {
        return login_mode;
    }

    public void setLogin_mode(int login_mode) {
        this.login_mode = login_mode;
    }

    public int getOfferBadage() {
        return offerBadage;
    }

    public void setOfferBadage(int offerBadage) {
        this.offerBadage = offerBadage;
    }

    public int getScrollingSpeed() {
        return scrollingSpeed;
    }

    public void setScrollingSpeed(int scrollingSpeed) {
        this.scrollingSpeed = scrollingSpeed;
    }

    public int getChatBadage() {
        return chatBadage;
    }

    public void setChatBadage(int chatBadage) {
        this.chatBadage = chatBadage;
    }

    /**
     * Starting point for unit lookups: a caller goes getAllUnit(), then a category getter such as
     * getProduct(), then a list getter such as getProduct_price_unit(); any step can return null.
     */
    public AllUnit getAllUnit() {
        return allUnit;
    }

    public void setAllUnit(AllUnit allUnit) {
        this.allUnit = allUnit;
    }

    public IndexNotice getIndexNotice() {
        return indexNotice;
    }

    public void setIndexNotice(IndexNotice indexNotice) {
        this.indexNotice = indexNotice;
    }

    /**
     * Returns the stored list itself, so adding or removing banners through it changes this
     * object.
     */
    public ArrayList<Banner> getBannerList() {
        return bannerList;
    }

    /**
     * Stores the given list without copying; later edits the caller makes to that list show up
     * here, and passing null clears the field.
     */
    public void setBannerList(ArrayList<Banner> bannerList) {
        this.bannerList = bannerList;
    }

    /**
     * Returns the same ValueBuilds instance that was set, or null until setQrcodeRules is called.
     */
    public ValueBuilds getQrcodeRules() {
        return qrcodeRules;
    }

    public void setQrcodeRules(ValueBuilds qrcodeRules) {
        this.qrcodeRules = qrcodeRules;
    }

    public ValueModel<JsonModel> getLatestSearch() {
        return latestSearch;
    }

    public void setLatestSearch(ValueModel<JsonModel> latestSearch) {
        this.latestSearch = latestSearch;
    }

    public ValueHomeCompanyNum getCompanyStat() {
        return companyStat;
    }

    public void setCompanyStat(ValueHomeCompanyNum companyStat) {
        this.companyStat = companyStat;
    }

    public ArrayList<JsonProduct> getHotestProduct() {
        return hotestProduct;
    }

    public void setHotestProduct(ArrayList<JsonProduct> hotestProduct) {
        this.hotestProduct = hotestProduct;
    }

    public ArrayList<JsonProduct> getLatestProduct() {
        return latestProduct;
    }

    public ArrayList<JsonProduct> getPromotionProduct() {
        return promotionProduct;
    }

    /**
     * Replaces the list reference outright; earlier references handed out by getLatestProduct keep
     * pointing at the old list.
     */
    public void setLatestProduct(ArrayList<JsonProduct> latestProduct) {
        this.latestProduct = latestProduct;
    }

    public void setPromotionProduct(ArrayList<JsonProduct> promotionProduct) {
        this.promotionProduct = promotionProduct;
    }

    public ArrayList<CompanyEntity> getLatestCompany() {
        return latestCompany;
    }

    public void setLatestCompany(ArrayList<CompanyEntity> latestCompany) {
        this.latestCompany = latestCompany;
    }

    public ArrayList<CompanyEntity> getCorporationCompany() {
        return corporationCompany;
    }

    public void setCorporationCompany(ArrayList<CompanyEntity> corporationCompany) {
        this.corporationCompany = corporationCompany;
    }

    public CompanyTopic getCompanyTopic() {
        return companyTopic;
    }

    public void setCompanyTopic(CompanyTopic companyTopic) {
        this.companyTopic = companyTopic;
    }

    public String getEdition() {
        return edition;
    }

    public void setEdition(String edition) {
        this.edition = edition;
    }

    public String getHomeTitle() {
        return homeTitle;
    }

    public void setHomeTitle(String homeTitle) {
        this.homeTitle = homeTitle;
    }

    public String getImageSearch() {
        return imageSearch;
    }

    public void setImageSearch(String imageSearch) {
        this.imageSearch = imageSearch;
    }

    public String getFastInput() {
        return fastInput;
    }

    public void setFastInput(String fastInput) {
        this.fastInput = fastInput;
    }


    /**
     * CompanyTopic is a static nested class, so it can be built as new ValueIndex.CompanyTopic()
     * without a ValueIndex instance; topicId is an int and reads 0 when never set.
     */
    public static class CompanyTopic implements Serializable {
        private int topicId;
        private String topicUrl;
        private String title;


        public String getTopicUrl() {
            return topicUrl;
        }

        public void setTopicUrl(String topicUrl) {
            this.topicUrl = topicUrl;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public int getTopicId() {
            return topicId;
        }

        public void setTopicId(int topicId) {
            this.topicId = topicId;
        }
    }

    /**
     * Inventory is static like CompanyTopic and holds two JsonUnit lists, one for quantity and one
     * for price; AllUnit reaches it through its inventory field.
     */
    public static class Inventory implements Serializable {
        private ArrayList<JsonUnit> inventory_quantity_unit;
        private ArrayList<JsonUnit> inventory_price_unit;

        public ArrayList<JsonUnit> getInventory_quantity_unit() {
            return inventory_quantity_unit;
        }

        public void setInventory_quantity_unit(ArrayList<JsonUnit> inventory_quantity_unit) {
            this.inventory_quantity_unit = inventory_quantity_unit;
        }

        public ArrayList<JsonUnit> getInventory_price_unit() {
            return inventory_price_unit;
        }

        public void setInventory_price_unit(ArrayList<JsonUnit> inventory_price_unit) {
            this.inventory_price_unit = inventory_price_unit;
        }
    }

    /**
     * AllUnit is an inner, non-static class, so each instance needs an enclosing ValueIndex
     * (created as outer.new AllUnit()), and Java serialization writes that enclosing ValueIndex
     * along with it. Its five fields each point at one category holder, and any of them stays null
     * until set.
     */
    public class AllUnit implements Serializable {
        private PattributeUnit pattribute;
        private CollectionUnit collection;
        private ShopProductUnit shopProduct;
        private ProductUnit product;
        /**
         * inventory is the only field here whose type is a static class; the other four holder
         * types are inner classes, like AllUnit itself.
         */
        private Inventory inventory;

        public Inventory getInventory() {
            return inventory;
        }

        public void setInventory(Inventory inventory) {
            this.inventory = inventory;
        }

        public ProductUnit getProduct() {
            return product;
        }

        public void setProduct(ProductUnit product) {
            this.product = product;
        }

        public ShopProductUnit getShopProduct() {
            return shopProduct;
        }

        public void setShopProduct(ShopProductUnit shopProduct) {
            this.shopProduct = shopProduct;
        }

        public CollectionUnit getCollection() {
            return collection;
        }

        public void setCollection(CollectionUnit collection) {
            this.collection = collection;
        }

        public PattributeUnit getPattribute() {
            return pattribute;
        }

        public void setPattribute(PattributeUnit pattribute) {
            this.pattribute = pattribute;
        }
    }

    /**
     * PattributeUnit keeps six JsonUnit lists, each prefixed pattribute_ and ending in the measure
     * it lists: inventory, weight, freeheight, height, width and price. Like the other inner
     * classes, it needs an enclosing ValueIndex instance.
     */
    public class PattributeUnit implements Serializable {
        private ArrayList<JsonUnit> pattribute_inventory_unit;
        private ArrayList<JsonUnit> pattribute_weight_unit;
        private ArrayList<JsonUnit> pattribute_freeheight_unit;
        private ArrayList<JsonUnit> pattribute_height_unit;
        private ArrayList<JsonUnit> pattribute_width_unit;
        private ArrayList<JsonUnit> pattribute_price_unit;


        /**
         * Each getter in the unit holders returns the stored list reference, so edits through it
         * change the holder.
         */
        public ArrayList<JsonUnit> getPattribute_price_unit() {
            return pattribute_price_unit;
        }

        public void setPattribute_price_unit(ArrayList<JsonUnit> pattribute_price_unit) {
            this.pattribute_price_unit = pattribute_price_unit;
        }

        public ArrayList<JsonUnit> getPattribute_width_unit() {
            return pattribute_width_unit;
        }

        public void setPattribute_width_unit(ArrayList<JsonUnit> pattribute_width_unit) {
            this.pattribute_width_unit = pattribute_width_unit;
        }

        public ArrayList<JsonUnit> getPattribute_height_unit() {
            return pattribute_height_unit;
        }

        public void setPattribute_height_unit(ArrayList<JsonUnit> pattribute_height_unit) {
            this.pattribute_height_unit = pattribute_height_unit;
        }

        public ArrayList<JsonUnit> getPattribute_freeheight_unit() {
            return pattribute_freeheight_unit;
        }

        public void setPattribute_freeheight_unit(ArrayList<JsonUnit> pattribute_freeheight_unit) {
            this.pattribute_freeheight_unit = pattribute_freeheight_unit;
        }

        public ArrayList<JsonUnit> getPattribute_weight_unit() {
            return pattribute_weight_unit;
        }

        public void setPattribute_weight_unit(ArrayList<JsonUnit> pattribute_weight_unit) {
            this.pattribute_weight_unit = pattribute_weight_unit;
        }

        public ArrayList<JsonUnit> getPattribute_inventory_unit() {
            return pattribute_inventory_unit;
        }

        public void setPattribute_inventory_unit(ArrayList<JsonUnit> pattribute_inventory_unit) {
            this.pattribute_inventory_unit = pattribute_inventory_unit;
        }
    }

    /**
     * CollectionUnit mirrors PattributeUnit with a collection_ prefix and adds a seventh list,
     * collection_gram_weight_unit, which no other unit holder has.
     */
    public class CollectionUnit implements Serializable {
        private ArrayList<JsonUnit> collection_freeheight_unit;
        private ArrayList<JsonUnit> collection_height_unit;
        private ArrayList<JsonUnit> collection_width_unit;
        private ArrayList<JsonUnit> collection_inventory_unit;
        private ArrayList<JsonUnit> collection_weight_unit;
        private ArrayList<JsonUnit> collection_price_unit;
        private ArrayList<JsonUnit> collection_gram_weight_unit;

        public ArrayList<JsonUnit> getCollection_gram_weight_unit() {
            return collection_gram_weight_unit;
        }

        public void setCollection_gram_weight_unit(ArrayList<JsonUnit> collection_gram_weight_unit) {
            this.collection_gram_weight_unit = collection_gram_weight_unit;
        }

        public ArrayList<JsonUnit> getCollection_price_unit() {
            return collection_price_unit;
        }

        public void setCollection_price_unit(ArrayList<JsonUnit> collection_price_unit) {
            this.collection_price_unit = collection_price_unit;
        }

        public ArrayList<JsonUnit> getCollection_width_unit() {
            return collection_width_unit;
        }

        public void setCollection_width_unit(ArrayList<JsonUnit> collection_width_unit) {
            this.collection_width_unit = collection_width_unit;
        }

        public ArrayList<JsonUnit> getCollection_height_unit() {
            return collection_height_unit;
        }

        public void setCollection_height_unit(ArrayList<JsonUnit> collection_height_unit) {
            this.collection_height_unit = collection_height_unit;
        }

        public ArrayList<JsonUnit> getCollection_freeheight_unit() {
            return collection_freeheight_unit;
        }

        public void setCollection_freeheight_unit(ArrayList<JsonUnit> collection_freeheight_unit) {
            this.collection_freeheight_unit = collection_freeheight_unit;
        }

        public ArrayList<JsonUnit> getCollection_weight_unit() {
            return collection_weight_unit;
        }

        public void setCollection_weight_unit(ArrayList<JsonUnit> collection_weight_unit) {
            this.collection_weight_unit = collection_weight_unit;
        }

        public ArrayList<JsonUnit> getCollection_inventory_unit() {
            return collection_inventory_unit;
        }

        public void setCollection_inventory_unit(ArrayList<JsonUnit> collection_inventory_unit) {
            this.collection_inventory_unit = collection_inventory_unit;
        }
    }

    /**
     * ShopProductUnit has five lists. It splits price into separate on-sale and origin lists and
     * has no weight or freeheight list.
     */
    public class ShopProductUnit implements Serializable {
        private ArrayList<JsonUnit> product_shop_height_unit;
        private ArrayList<JsonUnit> product_shop_inventory_unit;
        private ArrayList<JsonUnit> product_shop_price_on_sale_unit;
        private ArrayList<JsonUnit> product_shop_price_origin_unit;
        private ArrayList<JsonUnit> product_shop_width_unit;

        public ArrayList<JsonUnit> getProduct_shop_height_unit() {
            return product_shop_height_unit;
        }

        public void setProduct_shop_height_unit(ArrayList<JsonUnit> product_shop_height_unit) {
            this.product_shop_height_unit = product_shop_height_unit;
        }

        public ArrayList<JsonUnit> getProduct_shop_width_unit() {
            return product_shop_width_unit;
        }

        public void setProduct_shop_width_unit(ArrayList<JsonUnit> product_shop_width_unit) {
            this.product_shop_width_unit = product_shop_width_unit;
        }

        public ArrayList<JsonUnit> getProduct_shop_price_on_sale_unit() {
            return product_shop_price_on_sale_unit;
        }

        public void setProduct_shop_price_on_sale_unit(ArrayList<JsonUnit> product_shop_price_on_sale_unit) {
            this.product_shop_price_on_sale_unit = product_shop_price_on_sale_unit;
        }

        public ArrayList<JsonUnit> getProduct_shop_price_origin_unit() {
            return product_shop_price_origin_unit;
        }

        public void setProduct_shop_price_origin_unit(ArrayList<JsonUnit> product_shop_price_origin_unit) {
            this.product_shop_price_origin_unit = product_shop_price_origin_unit;
        }

        public ArrayList<JsonUnit> getProduct_shop_inventory_unit() {
            return product_shop_inventory_unit;
        }

        public void setProduct_shop_inventory_unit(ArrayList<JsonUnit> product_shop_inventory_unit) {
            this.product_shop_inventory_unit = product_shop_inventory_unit;
        }
    }

    /**
     * ProductUnit is the largest holder, with eight lists: besides freeheight, height, width,
     * weight, inventory and price, it has separate cloth price and product price lists.
     */
    public class ProductUnit implements Serializable {
        private ArrayList<JsonUnit> product_freeheight_unit;
        private ArrayList<JsonUnit> product_height_unit;
        private ArrayList<JsonUnit> product_width_unit;
        private ArrayList<JsonUnit> product_cloth_price_unit;
        private ArrayList<JsonUnit> product_product_price_unit;
        private ArrayList<JsonUnit> product_inventory_unit;
        private ArrayList<JsonUnit> product_weight_unit;
        private ArrayList<JsonUnit> product_price_unit;

        public ArrayList<JsonUnit> getProduct_price_unit() {
            return product_price_unit;
        }

        public void setProduct_price_unit(ArrayList<JsonUnit> product_price_unit) {
            this.product_price_unit = product_price_unit;
        }

        public ArrayList<JsonUnit> getProduct_cloth_price_unit() {
            return product_cloth_price_unit;
        }

        public void setProduct_cloth_price_unit(ArrayList<JsonUnit> product_cloth_price_unit) {
            this.product_cloth_price_unit = product_cloth_price_unit;
        }

        public ArrayList<JsonUnit> getProduct_product_price_unit() {
            return product_product_price_unit;
        }

        public void setProduct_product_price_unit(ArrayList<JsonUnit> product_product_price_unit) {
            this.product_product_price_unit = product_product_price_unit;
        }

        public ArrayList<JsonUnit> getProduct_width_unit() {
            return product_width_unit;
        }

        public void setProduct_width_unit(ArrayList<JsonUnit> product_width_unit) {
            this.product_width_unit = product_width_unit;
        }

        public ArrayList<JsonUnit> getProduct_height_unit() {
            return product_height_unit;
        }

        public void setProduct_height_unit(ArrayList<JsonUnit> product_height_unit) {
            this.product_height_unit = product_height_unit;
        }

        public ArrayList<JsonUnit> getProduct_freeheight_unit() {
            return product_freeheight_unit;
        }

        public void setProduct_freeheight_unit(ArrayList<JsonUnit> product_freeheight_unit) {
            this.product_freeheight_unit = product_freeheight_unit;
        }

        public ArrayList<JsonUnit> getProduct_weight_unit() {
            return product_weight_unit;
        }

        public void setProduct_weight_unit(ArrayList<JsonUnit> product_weight_unit) {
            this.product_weight_unit = product_weight_unit;
        }

        public ArrayList<JsonUnit> getProduct_inventory_unit() {
            return product_inventory_unit;
        }

        public void setProduct_inventory_unit(ArrayList<JsonUnit> product_inventory_unit) {
            this.product_inventory_unit = product_inventory_unit;
        }
    }

    /**
     * Notice carries the display data for one notice: an int code, a list of message strings, and
     * strings for icon, background colour and font colour. The colours are stored as given, with
     * no parsing or format check.
     */
    public class Notice implements Serializable {
        /**
         * code is an int and reads 0 when never set; nothing in this class interprets it.
         */
        private int code;
        /**
         * msgList holds the caller's list reference and stays null, not empty, until setMsgList is
         * called.
         */
        private ArrayList<String> msgList;
        private String icon;
        private String bgColor;
        private String fontColor;

        public String getFontColor() {
            return fontColor;
        }

        public void setFontColor(String fontColor) {
            this.fontColor = fontColor;
        }

        public String getBgColor() {
            return bgColor;
        }

        public void setBgColor(String bgColor) {
            this.bgColor = bgColor;
        }

        public String getIcon() {
            return icon;
        }

        public void setIcon(String icon) {
            this.icon = icon;
        }

        public ArrayList<String> getMsgList() {
            return msgList;
        }

        public void setMsgList(ArrayList<String> msgList) {
            this.msgList = msgList;
        }

        public int getCode() {
            return code;
        }

        public void setCode(int code) {
            this.code = code;
        }
    }

    /**
     * IndexNotice pairs a hasNotice flag with a Notice. The two are set separately and nothing
     * here keeps them in step, so hasNotice can be true while notice is still null, or false while
     * a notice is present.
     */
    public class IndexNotice implements Serializable {
        /**
         * hasNotice defaults to false on a new instance.
         */
        private boolean hasNotice;
        private Notice notice;

        public boolean isHasNotice() {
            return hasNotice;
        }

        public void setHasNotice(boolean hasNotice) {
            this.hasNotice = hasNotice;
        }

        public Notice getNotice() {
            return notice;
        }

        public void setNotice(Notice notice) {
            this.notice = notice;
        }
    }
}
