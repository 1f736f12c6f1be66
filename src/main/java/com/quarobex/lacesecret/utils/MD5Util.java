/*
 * Computes a file's MD5 digest by streaming the file through MessageDigest and renders the digest
 * as a lowercase hex string. bytesToHexString is also usable as a general byte-to-hex helper.
 */
package com.quarobex.lacesecret.utils;

import java.io.File;
import java.io.FileInputStream;
import java.security.MessageDigest;

public class MD5Util {

    /**
     * Reads in 1024-byte chunks so memory use does not grow with file size. The result is 32 hex
     * characters, or null for a directory, a missing path or any read error.
     */
    public static String getFileMD5(File file) {
        // 如果不是文件，直接返回null
        if (!file.isFile()) {
            return null;
        }
        // 创建文件资源类
        MessageDigest md5FileUtil;
        FileInputStream in;
        // 创建一个1024大小的容量
        byte[] buffer = new byte[1024];
        // 创建资源读取长度int类型
        int len;
        try {
            // 实例化文件md5工具类
            md5FileUtil = MessageDigest.getInstance("MD5");
            // 获取文件读取流对象
            in = new FileInputStream(file);
            // 如果文件未被读取完毕
            while ((len = in.read(buffer, 0, 1024)) != -1) {
                // 更新
                md5FileUtil.update(buffer, 0, len);
            }
            // 关闭文件读取流
            in.close();
        } catch (Exception e) {
            // 任何异常抛出直接打印栈，返回null
            e.printStackTrace();
            return null;
        }
        // 返回计算结果
        return MD5Util.bytesToHexString(md5FileUtil.digest());
    }

    /**
     * byte数组转换为十六进制字符串
     */
    public static String bytesToHexString(byte[] src) {
        StringBuilder stringBuilder = new StringBuilder("");
        if (src == null || src.length <= 0) {
            return null;
        }
        for (int i = 0; i < src.length; i++) {
            // Masking drops sign extension, so byte -1 becomes 255 and prints "ff" instead of
            // "ffffffff".
            int v = src[i] & 0xFF;
            String hv = Integer.toHexString(v);
            // Pads single-digit values, so 10 gives "a" and is written "0a", keeping two
            // characters per byte.
            if (hv.length() < 2) {
                stringBuilder.append(0);
            }
            stringBuilder.append(hv);
        }
        return stringBuilder.toString();
    }
}
