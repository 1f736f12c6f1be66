/*
 * Plain data holders for watermark features; the logo list activity receives lists of
 * WatermarkLogoBean from the server. The outer object holds a list of watermark settings. The
 * nested classes describe one watermark, what rendering it on an image needs, a preview image, a
 * font key/value entry, and a selectable logo. Every nested class is non-static, so each instance
 * needs an enclosing WatermarkValue.
 */
package com.quarobex.lacesecret.module.product_library.watermark;

import java.io.Serializable;
import java.util.List;

public class WatermarkValue {


    /**
     * Watermark settings entries; null until assigned.
     */
    public List<WatermarkBean> list;

    /**
     * Settings for one watermark. Every value, including the numeric-looking ones, is held as a
     * String, so callers must parse what they need.
     */
    public  class WatermarkBean implements Serializable{

        /**
         * The fields are public and also have accessors, so both styles reach the same value.
         */
        public String logo_id;

        public String getLogo_id() {
            return logo_id;
        }

        public void setLogo_id(String logo_id) {
            this.logo_id = logo_id;
        }
        public String getColumn_number() {
            return column_number;
        }

        public void setColumn_number(String column_number) {
            this.column_number = column_number;
        }
        public String column_number;
        public String watermarklogoImageUrl;

        public String getWatermarklogoImageUrl() {
            return watermarklogoImageUrl;
        }

        public void setWatermarklogoImageUrl(String watermarklogoImageUrl) {
            this.watermarklogoImageUrl = watermarklogoImageUrl;
        }
        /**
         * Angle, sizes, row and column counts, spacings and transparency are all kept as unparsed
         * text.
         */
        public String angle;
        public String user_realname;
        public String font_szie;
        public String row_number;
        public String row_spacing;
        public String column_spacing;
        public String watermark_id;
        public String ctime;
        public String watermark_name;
        public String watermark_title;
        public String watermark_colour;
        public String transparency;
        public String font_type;


        public String getAngle() {
            return angle;
        }

        public void setAngle(String angle) {
            this.angle = angle;
        }


        public String getUser_realname() {
            return user_realname;
        }

        public void setUser_realname(String user_realname) {
            this.user_realname = user_realname;
        }

        public String getFont_szie() {
            return font_szie;
        }

        public void setFont_szie(String font_szie) {
            this.font_szie = font_szie;
        }

        public String getRow_number() {
            return row_number;
        }

        public void setRow_number(String row_number) {
            this.row_number = row_number;
        }

        public String getRow_spacing() {
            return row_spacing;
        }

        public void setRow_spacing(String row_spacing) {
            this.row_spacing = row_spacing;
        }

        public String getColumn_spacing() {
            return column_spacing;
        }

        public void setColumn_spacing(String column_spacing) {
            this.column_spacing = column_spacing;
        }

        public String getWatermark_id() {
            return watermark_id;
        }

        public void setWatermark_id(String watermark_id) {
            this.watermark_id = watermark_id;
        }

        public String getCtime() {
            return ctime;
        }

        public void setCtime(String ctime) {
            this.ctime = ctime;
        }

        public String getWatermark_name() {
            return watermark_name;
        }

        public void setWatermark_name(String watermark_name) {
            this.watermark_name = watermark_name;
        }

        public String getWatermark_title() {
            return watermark_title;
        }

        public void setWatermark_title(String watermark_title) {
            this.watermark_title = watermark_title;
        }

        public String getWatermark_colour() {
            return watermark_colour;
        }

        public void setWatermark_colour(String watermark_colour) {
            this.watermark_colour = watermark_colour;
        }

        public String getTransparency() {
            return transparency;
        }

        public void setTransparency(String transparency) {
            this.transparency = transparency;
        }

        public String getFont_type() {
            return font_type;
        }

        public void setFont_type(String font_type) {
            this.font_type = font_type;
        }
    }
    /**
     * Groups what rendering a watermark on one image needs: the available fonts, the watermark
     * settings, the image name and URL, and a product id. The fields are package-private, so code
     * outside this package reaches them only through the accessors.
     */
    public  class WatermarkInfoBean implements Serializable{
        /**
         * Font choices as key/value entries; null until set.
         */
        List<WatermarkFontBean> fonts;

        public List<WatermarkFontBean> getFonts() {
            return fonts;
        }

        public void setFonts(List<WatermarkFontBean> fonts) {
            this.fonts = fonts;
        }

        String imgName;

        public String getImgName() {
            return imgName;
        }

        public void setImgName(String imgName) {
            this.imgName = imgName;
        }

        /**
         * Settings of the watermark to apply, in the same shape as the list entries.
         */
        WatermarkBean watermark;

        public WatermarkBean getWatermark() {
            return watermark;
        }

        public void setWatermark(WatermarkBean watermark) {
            this.watermark = watermark;
        }

        String imgUrl;

        public String getImgUrl() {
            return imgUrl;
        }

        public void setImgUrl(String imgUrl) {
            this.imgUrl = imgUrl;
        }

        String product_id;

        public String getProduct_id() {
            return product_id;
        }

        public void setProduct_id(String product_id) {
            this.product_id = product_id;
        }
    }
    /**
     * Holds only an image URL.
     */
    public class WatermarkPreviewBean implements Serializable{
        String imgUrl;

        public String getImgUrl() {
            return imgUrl;
        }

        public void setImgUrl(String imgUrl) {
            this.imgUrl = imgUrl;
        }
    }
    /**
     * One font entry, stored as a key and a value.
     */
    public  class WatermarkFontBean implements Serializable{
        String value;

        public String getValue() {
            return value;
        }

        public void setValue(String value) {
            this.value = value;
        }

        String key;

        public String getKey() {
            return key;
        }

        public void setKey(String key) {
            this.key = key;
        }
    }

        /**
         * One logo in the selection grid. It defines no equals or hashCode, so list indexOf and
         * the activity's equals test compare by identity.
         */
        public  class  WatermarkLogoBean implements Serializable {
            String logo_id;
            /**
             * category and md5 are public and have no accessors.
             */
            public String category;
            public String md5;

            public String getLogo_id() {
                return logo_id;
            }

            public void setLogo_id(String logo_id) {
                this.logo_id = logo_id;
            }

            public void setLogo_name(String logo_name) {
                this.logo_name = logo_name;
            }

            /**
             * Read directly by the adapter in this package as the cell label.
             */
            String logo_name;

            public String getLogo_name() {
                return logo_name;
            }


            public String getWatermarklogoImageUrl() {
                return watermarklogoImageUrl;
            }

            public void setWatermarklogoImageUrl(String watermarklogoImageUrl) {
                this.watermarklogoImageUrl = watermarklogoImageUrl;
            }

            /**
             * Image URL that the adapter loads into each grid cell.
             */
            String watermarklogoImageUrl;
            /**
             * Selection flag, false by default, with no accessor. The activity sets and clears it
             * directly, and the adapter reads it to draw the highlight.
             */
            public boolean check;
    }
}
