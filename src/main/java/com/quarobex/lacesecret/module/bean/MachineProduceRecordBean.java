/*
 * Holds one production record as public string fields with no methods; times and states stay text
 * and are never parsed or checked here.
 */
package com.quarobex.lacesecret.module.bean;

/**
 * 生产记录
 */

public class MachineProduceRecordBean {

    public String record_id;
    public String affair_data_id;
    public String machine_id;
    public String model_name;
    public String machine_number;
    public String ctime;
    public String product_pname;
    public String record_des;
    public String machine_state;
    public String affair_name;
    public String change_time;
    public String production_time;
    public String stop_time;
}
