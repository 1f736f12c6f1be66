/*
 * Holds one product's detail record as plain string fields, a few lists and nested objects, with
 * accessors for nearly every field. Numbers such as prices, weights, sizes and stock are stored as
 * strings. Each has a unit code field and a matching unit text field, so parsing and unit
 * conversion are left to callers. Almost every accessor reads or writes one field directly. The
 * exception is the image MD5 pair, which goes through the nested Image object and creates it on
 * first write. The class and its nested OnShop and Image types are Serializable, so a whole record
 * can be written out in one go.
 */
package com.quarobex.lacesecret.module.bean;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * Because this type is Serializable, every non-transient field reachable from it is written out,
 * including the lists, shopProduct, onShop and image. Java serialization fails with
 * NotSerializableException if any non-null object among them is not itself serializable.
 */
public class ValueShopProductDetail extends ValuePair implements Serializable {

    /**
     * All identifiers are kept as strings, so comparisons must use equals rather than ==. Any
     * field never set stays null.
     */
    private String product_id;          //产品编号
    private String user_id ;            //用户编号
    private String company_id ;         //公司编号
    private String image_id ;           //封面编号
    private String imageMd5 ;           //封面MD5
    private String imageId ;           //封面ID
    private String product_pname ;      //产品名称
    private String product_cname ;      //备注
    private String product_type ;       //产品类型
    private String product_state ;      //产品状态
    /**
     * Each price is a string paired with a unit code field and a unit text field further down.
     * Nothing in this class checks that a value, its unit and its text agree.
     */
    private String product_price ;      //价格
    private String product_cloth_price ;//成本价
    private String product_product_price ; //市场价
    private String product_weight ;     //重量
    private String product_inventory ;  //库存
    private String product_width ;      //门幅
    private String product_height ;     //长度
    private String product_freeheight ; //自由门幅
    private String product_price_unit ; //价格单位
    private String product_cloth_price_unit ;//成本价单位
    private String product_product_price_unit ;//市场价单位
    private String product_weight_unit ;//重量单位
    private String product_inventory_unit ;//库存单位
    private String product_width_unit ;//门幅单位
    private String product_height_unit ;//长度单位
    private String product_freeheight_unit ;//自由门幅单位
    private String product_material ;   //材质
    /**
     * product_uptime and utime are separate strings with separate setters, and neither is updated
     * when the other changes.
     */
    private String product_uptime ;     //更新时间
    private String product_hits ;       //点击次数
    private String product_tag_ids ;    //标签编号
    /**
     * All timestamps are plain strings with no format check. dtime is only stored; nothing in this
     * class treats a record as deleted when it is set.
     */
    private String ctime ;              //创建时间
    private String utime ;              //更新时间
    private String dtime ;              //删除时间
    private String status ;             //状态
    private String company_type ;       //类型
    private String product_mtype ;      //产品类型

    /**
     * Stored as a string next to its own unit field; no weight is computed from it anywhere in
     * this class.
     */
    private String product_uptime_density ;      //产品成米重量密度（成米重量计算密度）

    private String product_uptime_density_unit ; //产品成米重量密度单位
    private String product_notes ;        //描述
    private String image_name ;         //名称
    private String image_width ;        //宽
    private String image_height ;       //高
    /**
     * Each *_unit_text field is the readable form of the matching *_unit code field above; for
     * example, product_price_unit pairs with product_price_unit_text. The two are set
     * independently, so changing one leaves the other unchanged.
     */
    private String product_cloth_price_unit_text ; //成本价单位
    private String product_elasticity ; //弹力
    private String product_freeheight_unit_text ;//自由门幅单位
    private String product_height_unit_text; //长度单位
    private String product_inventory_unit_text; //库存单位
    private String product_price_unit_text; //价格单位
    private String product_product_price_unit_text ;//市场价单位
    private String product_weight_unit_text ; //重量单位
    private String product_width_unit_text; //门幅单位
    /**
     * This is the only public field and has no accessor. As a primitive boolean it reads false
     * until assigned, never null.
     */
    public boolean offer_system;
    /**
     * Null until setTags is called. getTags hands back this same list, so a caller that adds to or
     * removes from it changes this record.
     */
    private ArrayList<JsonTag> tags   ;//标签

    private ArrayList<JsonVender> vender;//客户或供应商

    /**
     * Null until set, and kept separately from onShop; nothing here keeps the two in step.
     */
    private JsonShopProduct shopProduct;//上下架的记录

    /**
     * Null until setOnShop is called, so callers must check it before reading getOn or getOnTime.
     */
    private OnShop onShop;

    private String product_chart;
    /**
     * Each image kind (original, product, chart, beginning) has three independent URL strings:
     * full size, preview and list. None of them is derived from image_id, imageId or the Image
     * object.
     */
    private String originalmagePreviewUrl;         //预览
    private String originalImageUrl;
    private String originalImageListUrl;            //列表
    private String productImageUrl;
    private String productImagePreviewUrl;         //预览
    private String productImageListUrl;            //列表
    private String chartImageUrl;
    private String chartImagePreviewUrl;         //预览
    private String chartImageListUrl;            //列表
    private String beginningImageUrl;
    private String beginningImagePreviewUrl;         //预览
    private String beginningImageListUrl;            //列表



    /**
     * Holds the MD5 returned by getImageMd5. setImage replaces the whole object, so an MD5 stored
     * earlier through setImageMd5 is lost when a different Image or null is passed.
     */
    private Image image;

    private String product_public_notes;

    private String product_cabinet_id ;//收纳柜Id
    /**
     * Read and written only through getCabinet and setCabinet, whose names differ from this
     * field's.
     */
    private String product_cabinet_name ;//收纳柜名字

    /**
     * Readable form of product_type, set on its own in the same way as the unit texts.
     */
    private String product_type_text;//产品类型

    /**
     * Kept as a string with a unit code and a unit text, like the other measures.
     */
    private String product_gram_weight;//克/平米
    private String product_gram_weight_unit;
    private String product_gram_weight_unit_text;

    public String getBeginningImageUrl() {
        return beginningImageUrl;
    }

    public void setBeginningImageUrl(String beginningImageUrl) {
        this.beginningImageUrl = beginningImageUrl;
    }

    public String getBeginningImagePreviewUrl() {
        return beginningImagePreviewUrl;
    }

    public void setBeginningImagePreviewUrl(String beginningImagePreviewUrl) {
        this.beginningImagePreviewUrl = beginningImagePreviewUrl;
    }

    public String getBeginningImageListUrl() {
        return beginningImageListUrl;
    }

    public void setBeginningImageListUrl(String beginningImageListUrl) {
        this.beginningImageListUrl = beginningImageListUrl;
    }

    public String getProduct_public_notes() {
        return product_public_notes;
    }

    public void setProduct_public_notes(String product_public_notes) {
        this.product_public_notes = product_public_notes;
    }

    public String getOriginalImageUrl() {
        return originalImageUrl;
    }

    public void setOriginalImageUrl(String originalImageUrl) {
        this.originalImageUrl = originalImageUrl;
    }

    /**
     * The accessor names follow the field spelling originalmagePreviewUrl, so callers must use
     * that exact spelling.
     */
    public String getOriginalmagePreviewUrl() {
        return originalmagePreviewUrl;
    }

    public void setOriginalmagePreviewUrl(String originalmagePreviewUrl) {
        this.originalmagePreviewUrl = originalmagePreviewUrl;
    }

    public String getOriginalImageListUrl() {
        return originalImageListUrl;
    }

    public void setOriginalImageListUrl(String originalImageListUrl) {
        this.originalImageListUrl = originalImageListUrl;
    }

    /**
     * Returns the live Image object rather than a copy, so writing its md5 directly changes what
     * getImageMd5 returns.
     */
    public Image getImage() {
        return image;
    }

    public void setImage(Image image) {
        this.image = image;
    }

    public String getImage_name() {
        return image_name;
    }

    public void setImage_name(String image_name) {
        this.image_name = image_name;
    }

    public String getImage_width() {
        return image_width;
    }

    public void setImage_width(String image_width) {
        this.image_width = image_width;
    }

    public String getProduct_chart() {
        return product_chart;
    }

    public void setProduct_chart(String product_chart) {
        this.product_chart = product_chart;
    }

    public String getImage_height() {
        return image_height;
    }

    public void setImage_height(String image_height) {
        this.image_height = image_height;
    }

    public String getProduct_cloth_price_unit_text() {
        return product_cloth_price_unit_text;
    }

    public void setProduct_cloth_price_unit_text(String product_cloth_price_unit_text) {
        this.product_cloth_price_unit_text = product_cloth_price_unit_text;
    }

    public String getProduct_elasticity() {
        return product_elasticity;
    }

    public void setProduct_elasticity(String product_elasticity) {
        this.product_elasticity = product_elasticity;
    }

    public String getProduct_freeheight_unit_text() {
        return product_freeheight_unit_text;
    }

    public void setProduct_freeheight_unit_text(String product_freeheight_unit_text) {
        this.product_freeheight_unit_text = product_freeheight_unit_text;
    }

    public String getProduct_height_unit_text() {
        return product_height_unit_text;
    }

    public void setProduct_height_unit_text(String product_height_unit_text) {
        this.product_height_unit_text = product_height_unit_text;
    }

    public String getProduct_inventory_unit_text() {
        return product_inventory_unit_text;
    }

    public void setProduct_inventory_unit_text(String product_inventory_unit_text) {
        this.product_inventory_unit_text = product_inventory_unit_text;
    }

    public String getProduct_price_unit_text() {
        return product_price_unit_text;
    }

    public void setProduct_price_unit_text(String product_price_unit_text) {
        this.product_price_unit_text = product_price_unit_text;
    }

    public String getProduct_product_price_unit_text() {
        return product_product_price_unit_text;
    }

    public void setProduct_product_price_unit_text(String product_product_price_unit_text) {
        this.product_product_price_unit_text = product_product_price_unit_text;
    }

    public String getProduct_weight_unit_text() {
        return product_weight_unit_text;
    }

    public void setProduct_weight_unit_text(String product_weight_unit_text) {
        this.product_weight_unit_text = product_weight_unit_text;
    }

    public String getProduct_width_unit_text() {
        return product_width_unit_text;
    }

    public void setProduct_width_unit_text(String product_width_unit_text) {
        this.product_width_unit_text = product_width_unit_text;
    }

    public JsonShopProduct getShopProduct() {
        return shopProduct;
    }

    public void setShopProduct(JsonShopProduct shopProduct) {
        this.shopProduct = shopProduct;
    }

    /**
     * Returns the stored list itself, not a copy, or null if setVender was never called.
     */
    public ArrayList<JsonVender> getVender() {
        return vender;
    }

    public ArrayList<JsonTag> getTags() {
        return tags;
    }

    public String getProduct_cabinet_id() {
        return product_cabinet_id;
    }

    public void setProduct_cabinet_id(String product_cabinet_id) {
        this.product_cabinet_id = product_cabinet_id;
    }

    /**
     * Returns product_cabinet_name. The cabinet id is held separately in product_cabinet_id, and
     * this class does not keep the two in step.
     */
    public String getCabinet() {
        return product_cabinet_name;
    }

    public void setCabinet(String product_cabinet_name) {
        this.product_cabinet_name = product_cabinet_name;
    }
    public void setTags(ArrayList<JsonTag> tags) {
        this.tags = tags;
    }

    public void setVender(ArrayList<JsonVender> vender) {
        this.vender = vender;
    }

    public OnShop getOnShop() {
        return onShop;
    }

    public void setOnShop(OnShop onShop) {
        this.onShop = onShop;
    }

    /**
     * Static nested type, so it carries no reference to an enclosing product and can be created on
     * its own. The flag is a Boolean object and so has three states: true, false, and null when
     * never set. Unboxing it, as in if (getOn()), throws NullPointerException when it is null.
     */
    public static class OnShop implements Serializable{
        private Boolean on;
        private String onTime;

        public Boolean getOn() {
            return on;
        }

        public void setOn(Boolean on) {
            this.on = on;
        }

        /**
         * The time is kept as a string; no format is checked here.
         */
        public String getOnTime() {
            return onTime;
        }

        public void setOnTime(String onTime) {
            this.onTime = onTime;
        }
    }

    public String getProduct_cloth_price() {
        return product_cloth_price;
    }

    public void setProduct_cloth_price(String product_cloth_price) {
        this.product_cloth_price = product_cloth_price;
    }

    public String getProduct_freeheight() {
        return product_freeheight;
    }

    public void setProduct_freeheight(String product_freeheight) {
        this.product_freeheight = product_freeheight;
    }

    public String getProduct_inventory() {
        return product_inventory;
    }

    public void setProduct_inventory(String product_inventory) {
        this.product_inventory = product_inventory;
    }

    public String getProduct_mtype() {
        return product_mtype;
    }

    public void setProduct_mtype(String product_mtype) {
        this.product_mtype = product_mtype;
    }

    public String getProduct_notes() {
        return product_notes;
    }

    public void setProduct_notes(String product_notes) {
        this.product_notes = product_notes;
    }

    public String getProduct_product_price() {
        return product_product_price;
    }

    public void setProduct_product_price(String product_product_price) {
        this.product_product_price = product_product_price;
    }

    public String getProduct_weight() {
        return product_weight;
    }

    public void setProduct_weight(String product_weight) {
        this.product_weight = product_weight;
    }

    public String getProduct_id() {
        return product_id;
    }

    public void setProduct_id(String product_id) {
        this.product_id = product_id;
    }

    public String getUser_id() {
        return user_id;
    }

    public void setUser_id(String user_id) {
        this.user_id = user_id;
    }

    public String getCompany_id() {
        return company_id;
    }

    public void setCompany_id(String company_id) {
        this.company_id = company_id;
    }

    public String getImage_id() {
        return image_id;
    }

    public void setImage_id(String image_id) {
        this.image_id = image_id;
    }

    public String getProduct_pname() {
        return product_pname;
    }

    public void setProduct_pname(String product_pname) {
        this.product_pname = product_pname;
    }

    public String getProduct_cname() {
        return product_cname;
    }

    public void setProduct_cname(String product_cname) {
        this.product_cname = product_cname;
    }

    public String getProduct_type() {
        return product_type;
    }

    public void setProduct_type(String product_type) {
        this.product_type = product_type;
    }

    public String getProduct_state() {
        return product_state;
    }

    public void setProduct_state(String product_state) {
        this.product_state = product_state;
    }

    public String getProduct_price() {
        return product_price;
    }

    public void setProduct_price(String product_price) {
        this.product_price = product_price;
    }

    public String getProduct_price_unit() {
        return product_price_unit;
    }

    public void setProduct_price_unit(String product_price_unit) {
        this.product_price_unit = product_price_unit;
    }

    public String getProduct_cloth_price_unit() {
        return product_cloth_price_unit;
    }

    public void setProduct_cloth_price_unit(String product_cloth_price_unit) {
        this.product_cloth_price_unit = product_cloth_price_unit;
    }

    public String getProduct_product_price_unit() {
        return product_product_price_unit;
    }

    public void setProduct_product_price_unit(String product_product_price_unit) {
        this.product_product_price_unit = product_product_price_unit;
    }

    public String getProduct_inventory_unit() {
        return product_inventory_unit;
    }

    public void setProduct_inventory_unit(String product_inventory_unit) {
        this.product_inventory_unit = product_inventory_unit;
    }

    public String getProduct_width() {
        return product_width;
    }

    public void setProduct_width(String product_width) {
        this.product_width = product_width;
    }

    public String getProduct_width_unit() {
        return product_width_unit;
    }

    public void setProduct_width_unit(String product_width_unit) {
        this.product_width_unit = product_width_unit;
    }

    public String getProduct_height() {
        return product_height;
    }

    public void setProduct_height(String product_height) {
        this.product_height = product_height;
    }

    public String getProduct_height_unit() {
        return product_height_unit;
    }

    public void setProduct_height_unit(String product_height_unit) {
        this.product_height_unit = product_height_unit;
    }

    public String getProduct_freeheight_unit() {
        return product_freeheight_unit;
    }

    public void setProduct_freeheight_unit(String product_freeheight_unit) {
        this.product_freeheight_unit = product_freeheight_unit;
    }

    public String getProduct_weight_unit() {
        return product_weight_unit;
    }

    public void setProduct_weight_unit(String product_weight_unit) {
        this.product_weight_unit = product_weight_unit;
    }

    public String getProduct_material() {
        return product_material;
    }

    public void setProduct_material(String product_material) {
        this.product_material = product_material;
    }

    public String getProduct_uptime() {
        return product_uptime;
    }

    public void setProduct_uptime(String product_uptime) {
        this.product_uptime = product_uptime;
    }

    public String getProduct_hits() {
        return product_hits;
    }

    public void setProduct_hits(String product_hits) {
        this.product_hits = product_hits;
    }

    public String getProduct_tag_ids() {
        return product_tag_ids;
    }

    public void setProduct_tag_ids(String product_tag_ids) {
        this.product_tag_ids = product_tag_ids;
    }

    public String getCtime() {
        return ctime;
    }

    public void setCtime(String ctime) {
        this.ctime = ctime;
    }

    public String getUtime() {
        return utime;
    }

    public void setUtime(String utime) {
        this.utime = utime;
    }

    public String getDtime() {
        return dtime;
    }

    public void setDtime(String dtime) {
        this.dtime = dtime;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getCompany_type() {
        return company_type;
    }

    public void setCompany_type(String company_type) {
        this.company_type = company_type;
    }

    public String getProduct_uptime_density() {
        return product_uptime_density;
    }

    public void setProduct_uptime_density(String product_uptime_density) {
        this.product_uptime_density = product_uptime_density;
    }

    public String getProduct_uptime_density_unit() {
        return product_uptime_density_unit;
    }

    public void setProduct_uptime_density_unit(String product_uptime_density_unit) {
        this.product_uptime_density_unit = product_uptime_density_unit;
    }

    public String getProductImageUrl() {
        return productImageUrl;
    }

    public void setProductImageUrl(String productImageUrl) {
        this.productImageUrl = productImageUrl;
    }

    public String getProductImagePreviewUrl() {
        return productImagePreviewUrl;
    }

    public void setProductImagePreviewUrl(String productImagePreviewUrl) {
        this.productImagePreviewUrl = productImagePreviewUrl;
    }

    public String getProductImageListUrl() {
        return productImageListUrl;
    }

    public void setProductImageListUrl(String productImageListUrl) {
        this.productImageListUrl = productImageListUrl;
    }

    public String getChartImageUrl() {
        return chartImageUrl;
    }

    public void setChartImageUrl(String chartImageUrl) {
        this.chartImageUrl = chartImageUrl;
    }

    public String getChartImagePreviewUrl() {
        return chartImagePreviewUrl;
    }

    public void setChartImagePreviewUrl(String chartImagePreviewUrl) {
        this.chartImagePreviewUrl = chartImagePreviewUrl;
    }

    public String getChartImageListUrl() {
        return chartImageListUrl;
    }

    public void setChartImageListUrl(String chartImageListUrl) {
        this.chartImageListUrl = chartImageListUrl;
    }

    /**
     * Reads the MD5 from the nested Image, not from a field of this class. When no Image is set it
     * returns null without creating one, so reading never changes the record.
     */
    public String getImageMd5() {
        if(image==null){
            return null;
        }
        return image.md5;
    }

    /**
     * Creates an Image on first use so the write is not dropped, then stores the MD5 in it. For
     * example, on a fresh record setImageMd5("m") makes image non-null and getImageMd5() return
     * "m". A later setImage(other) makes it return other.md5 instead.
     */
    public void setImageMd5(String md5) {
        if(image==null){
            image = new Image();
        }
        image.md5 =md5;
    }

    /**
     * Returns imageId, which is separate from image_id. The two are set by different setters and
     * are never copied into each other here.
     */
    public String getImageId() {
        return imageId;
    }

    public void setImageId(String imageId) {
        this.imageId = imageId;
    }

    public String getProduct_type_text() {
        return product_type_text;
    }

    public void setProduct_type_text(String product_type_text) {
        this.product_type_text = product_type_text;
    }

    public String getProduct_gram_weight() {
        return product_gram_weight;
    }

    public void setProduct_gram_weight(String product_gram_weight) {
        this.product_gram_weight = product_gram_weight;
    }

    public String getProduct_gram_weight_unit() {
        return product_gram_weight_unit;
    }

    public void setProduct_gram_weight_unit(String product_gram_weight_unit) {
        this.product_gram_weight_unit = product_gram_weight_unit;
    }

    public String getProduct_gram_weight_unit_text() {
        return product_gram_weight_unit_text;
    }

    public void setProduct_gram_weight_unit_text(String product_gram_weight_unit_text) {
        this.product_gram_weight_unit_text = product_gram_weight_unit_text;
    }

   /**
    * Non-static inner class, so each instance holds a hidden reference to the product that created
    * it, and serializing an Image also writes out that product. It can only be built through an
    * existing ValueShopProductDetail, as setImageMd5 does with new Image().
    */
   public class Image implements Serializable {
       /**
        * Public, so callers can overwrite it directly; getImageMd5 and setImageMd5 read and write
        * this same field.
        */
       public String md5;

    }
}
