/*
 * Holds one machine model's fields as strings, plus a select flag that starts false.
 */
package com.quarobex.lacesecret.module.bean;

/**
 * 机型Bean
 */

public class MachineModelBean {
    public String ctime;
    public String model_des;
    public String model_id;
    public String model_name;
    public String status;
    public String utime;

    public boolean select;
}
