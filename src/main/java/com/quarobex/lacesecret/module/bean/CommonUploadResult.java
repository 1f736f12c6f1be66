package com.quarobex.lacesecret.module.bean;

/**
 * Result of a common file upload: the stored file's id, name, md5, extension and url, and the
 * image size in props.
 */
public class CommonUploadResult {

    public String id;
    public String name;
    public String md5;
    public String extension;
    public String url;
    public Props props;

    public static class Props {
        public int width;
        public int height;
    }

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getMd5() {
        return md5;
    }

    public String getUrl() {
        return url;
    }

    public Props getProps() {
        return props;
    }
}
