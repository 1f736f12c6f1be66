/*
 * Groups simple order summaries under a year: a year key plus the list of entries for that year.
 */
package com.quarobex.lacesecret.module.bean;

import java.util.List;

public class OrderSimpleGroup {
//    "2019": [
//    {
//        "year": "2019",
//            "documentary_id": "10630",
//            "documentary_state": "1"
//    }
//  ]

    public String year;

     public List<OrderSimpleBean> orderSimpleBeans;

    /**
     * A non-static inner class, so creating one in code needs an OrderSimpleGroup instance.
     */
    public class OrderSimpleBean{
        public String year;
        public String documentary_id;
        public String documentary_state;
    }
}
