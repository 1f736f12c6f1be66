/*
 * Plain holder for a stop reason id and name in public fields.
 */
package com.quarobex.lacesecret.module.bean;

public class StopReasonBean {
    public String stop_reason_id;
    public String stop_reason_name;
}
