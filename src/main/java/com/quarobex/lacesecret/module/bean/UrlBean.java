/*
 * Plain response holder with a code, message and success flag, plus a nested Url giving a version
 * name, version code and url.
 */
package com.quarobex.lacesecret.module.bean;

public class UrlBean {

    public int code;
    public Url value;
    public String message;
    public boolean success;

    public static class Url {
        public String version_name;
        public String version_code;
        public String url;
    }
}
