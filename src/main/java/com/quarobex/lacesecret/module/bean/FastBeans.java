/*
 * Groups a type string, a list of FastBean records and a list of OChoices options, all as public
 * fields with no accessors or logic.
 */
package com.quarobex.lacesecret.module.bean;

import java.util.List;

public class FastBeans {

    /**
     * fast_input_type : 1
     * list : [{"bill_order_ids":"dsfsdfwer1231234","fast_input_content":[{"key":"dsfsdfsdf","value":"45345","type":"number"}],"fast_input_id":"2","fast_input_state":"1"},{"bill_order_ids":"dsfsdfw1231234","fast_input_content":[{"key":"dsfsdfsdf","value":"663644","type":"number"}],"fast_input_id":"2","fast_input_state":"0"}]
     * other_choices : [{"content_type":"customized_price","screen_type":"product_name","content_title":"aa"}]
     */

    public String fast_input_type;
    public List<FastBean> list;
    public List<OChoices> other_choices;

    /**
     * One extra option described by three strings. Unlike FastBean, it has no Parcel or
     * Serializable support.
     */
    public static class OChoices {
        /**
         * content_type : customized_price
         * screen_type : product_name
         * content_title : aa
         */

        public String content_type;
        public String screen_type;
        public String content_title;
    }
}
