package com.quarobex.lacesecret.module.bean;

import java.io.Serializable;

/**
 * Serializable without a declared serialVersionUID, so the id is computed from the class shape.
 * Adding or renaming fields changes it.
 */
public class FastSetBean implements Serializable {
    //根据 product_pname_type 展示对应的产品色号命名， 默认为颜色,title 为请选择则需要选择命名，颜色和花型只展示对应的,主要看product_pname_type
    /*1 颜色  2 花型名 */
    private String product_pname_type;/*	根据 product_pname_type 展示对应的产品色号命名， 默认为颜色*/
    private String color_type;/*	根据color_type展示对应的色号命名 默认为色号  1 正品色号 2次品色号 3 正次品色号*/

    public String getColor_type() {
        return color_type;
    }

    public void setColor_type(String color_type) {
        this.color_type = color_type;
    }

    public String getProduct_pname_type() {
        return product_pname_type;
    }

    public void setProduct_pname_type(String product_pname_type) {
        this.product_pname_type = product_pname_type;
    }
}
