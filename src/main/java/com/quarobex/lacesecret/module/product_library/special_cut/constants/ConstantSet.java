package com.quarobex.lacesecret.module.product_library.special_cut.constants;

import android.os.Environment;

import java.io.File;

/**
 * 剪裁/下载图片的本地目录
 */
public class ConstantSet {
    /**
     * Ends with a separator, so callers append a file name directly.
     */
    public static final String LOCALFILE = Environment.getExternalStorageDirectory().getPath() + File.separator + "quavivio" + File.separator;
}
