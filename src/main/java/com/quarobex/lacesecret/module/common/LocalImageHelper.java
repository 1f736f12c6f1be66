/*
 * Process-wide singleton that holds the local-image state shared between screens: the path last
 * generated for a camera capture, the list of checked album items, and a flag for whether that
 * choice was confirmed. Call setCameraImgPath before a capture and getCameraImgPath after it to
 * find the file. getCheckedItems returns the live list, so callers change it directly.
 */
package com.quarobex.lacesecret.module.common;

import android.os.Environment;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * 本地图片: 拍照的保存路径, 以及相册(LocalAlbum)选中的图片和是否已确定选择
 */
public class LocalImageHelper {

    private static LocalImageHelper instance;

    private final List<LocalFile> checkedItems = new ArrayList<>();
    private String cameraImgPath;
    private boolean resultOk;

    /**
     * Synchronized lazy creation, so threads racing on the first call still share one instance.
     */
    public static synchronized LocalImageHelper getInstance() {
        if (instance == null) {
            instance = new LocalImageHelper();
        }
        return instance;
    }

    /**
     * 生成并记下一个新的拍照图片路径(外部存储 quavivio/camera/时间.jpg)
     */
    public String setCameraImgPath() {
        File dir = new File(Environment.getExternalStorageDirectory().getPath() + File.separator + "quavivio", "camera");
        dir.mkdirs();
        // Each call builds a new name from the current milliseconds and overwrites the stored
        // path, so only the latest capture path is kept.
        cameraImgPath = new File(dir, System.currentTimeMillis() + ".jpg").getAbsolutePath();
        return cameraImgPath;
    }

    public String getCameraImgPath() {
        return cameraImgPath;
    }

    public List<LocalFile> getCheckedItems() {
        return checkedItems;
    }

    public boolean isResultOk() {
        return resultOk;
    }

    public void setResultOk(boolean resultOk) {
        this.resultOk = resultOk;
    }

    /**
     * 相册里的一张图片, originalUri 为其 content:// 地址
     */
    public static class LocalFile {
        private String originalUri;

        public LocalFile(String originalUri) {
            this.originalUri = originalUri;
        }

        public String getOriginalUri() {
            return originalUri;
        }
    }
}
