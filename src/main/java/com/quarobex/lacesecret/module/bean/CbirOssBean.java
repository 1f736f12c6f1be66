/*
 * Plain string holder for these upload parameters, with no logic; even expire and
 * success_action_status stay strings.
 */
package com.quarobex.lacesecret.module.bean;

/**
 * 获取阿里云上传cbir图片所需的参数
 */
public class CbirOssBean {
    public String OSSAccessKeyId;
    public String host;
    public String key;
    public String policy;
    public String signature;
    public String callback;
    public String dir;
    public String expire;
    public String success_action_status;
}
