/*
 * Builds and clears the app's working folders under a quavivio folder on external storage, and
 * creates, copies and saves files there. Each path getter goes through getDir, which creates the
 * folder on demand, so callers get an existing directory or an empty string. The delete methods
 * reuse the same getters and remove only the plain files directly inside the folder.
 */
package com.quavivio.library.utils;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Environment;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * 应用在外部存储 quavivio 目录下的文件夹: 表单图片、录音、临时文件、报表单据、保存的图片
 */
public class FileUtils {

    /**
     * Computed once when the class loads, from the external storage root at that moment.
     */
    private static final String ROOT = Environment.getExternalStorageDirectory().getPath() + File.separator + "quavivio";

    /**
     * 目录建好时返回其路径, 否则 ""
     */
    private static String getDir(String name) {
        File dir = new File(ROOT, name);
        // mkdirs also creates the quavivio parent. If the folder is missing and mkdirs fails, the
        // result is the empty string.
        if (!dir.isDirectory() && !dir.mkdirs()) {
            return "";
        }
        return dir.getAbsolutePath();
    }

    private static void deleteFiles(String path) {
        // listFiles gives null when the path is not a readable directory, and then nothing is
        // deleted. Subfolders and their contents are left alone.
        File[] files = new File(path).listFiles();
        if (files != null) {
            for (File file : files) {
                if (file.isFile()) {
                    file.delete();
                }
            }
        }
    }

    public static String getSheetPicsPath() {
        return getDir("sheet_pics");
    }

    public static void deleteAllSheetPicsFile() {
        deleteFiles(getSheetPicsPath());
    }

    private static String getSheetAudioPath() {
        return getDir("sheet_audio");
    }

    /**
     * 以当前时间命名的录音文件路径
     */
    public static String getSheetRecordPathByCurrentTime() {
        // The name is the current epoch milliseconds, so two calls in the same millisecond return
        // the same path.
        return getSheetAudioPath() + File.separator + System.currentTimeMillis() + ".mp3";
    }

    public static void deleteAllSheetAudioFile() {
        deleteFiles(getSheetAudioPath());
    }

    public static String getTemporaryPath() {
        return getDir("temporary");
    }

    public static void deleteAllTemporaryFile() {
        deleteFiles(getTemporaryPath());
    }

    public static String getReportBillPath() {
        return getDir("report_bill");
    }

    /**
     * 分享用的图片放临时目录, 否则放图片目录
     */
    public static String getSaveFilePath(boolean isShare) {
        return isShare ? getTemporaryPath() : getDir("images");
    }

    /**
     * 在 quavivio 目录下建文件, name 可带开头的 "/"
     */
    public static File creatSDFile(String name) {
        // A leading slash in name still resolves inside ROOT, because File joins the parent and
        // child paths.
        return creatSDFile(ROOT, name);
    }

    public static File creatSDFile(String dir, String name) {
        File folder = new File(dir);
        if (!folder.isDirectory()) {
            folder.mkdirs();
        }
        File file = new File(folder, name);
        try {
            // createNewFile returns false for an existing file, which is then returned as it is.
            // An IOException is only printed, so the returned File may not exist.
            file.createNewFile();
        } catch (IOException e) {
            e.printStackTrace();
        }
        return file;
    }

    public static boolean copyFile(String srcPath, String destPath) {
        InputStream in = null;
        OutputStream out = null;
        try {
            in = new FileInputStream(srcPath);
            out = new FileOutputStream(destPath);
            // Copies in 8 KB chunks. FileOutputStream creates destPath or truncates it.
            byte[] buffer = new byte[8192];
            int len;
            while ((len = in.read(buffer)) != -1) {
                out.write(buffer, 0, len);
            }
            return true;
        } catch (IOException e) {
            e.printStackTrace();
            return false;
        } finally {
            try {
                if (in != null) in.close();
                if (out != null) out.close();
            } catch (IOException ignored) {
            }
        }
    }

    /**
     * 把网络图片存到图片目录(文件名取自地址), 并通知图库
     */
    public static File saveMyBitmap(Context context, String imageUri, Bitmap bitmap) {
        // The file name is the text after the last '/', so "a/b/c.png" is saved as "c.png.jpg". A
        // null uri, or one ending in '/', falls back to the current milliseconds.
        String name = imageUri == null ? "" : imageUri.substring(imageUri.lastIndexOf('/') + 1);
        File file = new File(getSaveFilePath(false), StringUtils.toPathName(name.isEmpty() ? String.valueOf(System.currentTimeMillis()) : name) + ".jpg");
        FileOutputStream out = null;
        try {
            out = new FileOutputStream(file);
            // Quality 100 means the least JPEG compression. The media scan broadcast is sent only
            // after a write that raised no IOException.
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);
            out.flush();
            context.sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.fromFile(file)));
        } catch (IOException e) {
            e.printStackTrace();
            // On failure the partial file is deleted, yet the File object is still returned.
            file.delete();
        } finally {
            try {
                if (out != null) out.close();
            } catch (IOException ignored) {
            }
        }
        return file;
    }
}
