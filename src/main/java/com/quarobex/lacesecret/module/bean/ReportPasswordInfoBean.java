/*
 * Holds a report's password state and its picture, print and download permissions as raw strings,
 * as in the sample below. It is Serializable and has no logic, so callers interpret each value.
 */
package com.quarobex.lacesecret.module.bean;

import java.io.Serializable;

/*"report_password_state": "0",
                    "report_password_type": "0",
                    "report_password_error": "",
                    "can_picture": "1",
                    "can_print": "2",
                    "can_download": "0"*/


public class ReportPasswordInfoBean implements Serializable {

    public String report_password_state;
    public String report_password_type;
    public String report_password_error;
    public String can_picture;
    public String can_print;
    public String can_download;

}
