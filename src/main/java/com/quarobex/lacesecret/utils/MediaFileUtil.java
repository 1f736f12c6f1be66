/*
 * Identifies an image's format from its leading bytes rather than its file name. The File overload
 * opens a stream and the stream overload reads at most eight bytes. The byte overload tests those
 * bytes against JPEG, PNG, GIF and BMP signatures in that order and returns a MIME-style string or
 * null. I/O errors are swallowed and also yield null.
 */
package com.quarobex.lacesecret.utils;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;

public class MediaFileUtil {
    /**
     * 获取图像文件类型
     *
     * @param file
     * @return 文件的类型。Returns null if file type is not recognizable.
     */
    public static String getImageType(final File file) {
        String type = null;
        InputStream is = null;
        try {
            if (file != null && file.exists()) {
                is = new FileInputStream(file);
                // The stream is closed in finally whether or not detection succeeded. A null or
                // missing file skips straight to returning null.
                type = getImageType(is);
            }
        } catch (IOException ex) {
        } finally {
            if (is != null) {
                try {
                    is.close();
                } catch (IOException ex) {
                }
            }
        }
        return type;
    }

    /**
     * 获取图像文件类型
     *
     * @param in
     * @return 文件的类型。Returns null if file type is not recognizable.
     */
    public static String getImageType(final InputStream in) {
        if (in == null)
            return null;
        try {
            byte[] bytes = new byte[8];
            // A single read may fill fewer than eight bytes, and unfilled slots stay zero. A short
            // file can therefore still match the two-byte JPEG or BMP checks, but not PNG or GIF.
            in.read(bytes);
            return getImageType(bytes);
        } catch (IOException ex) {
        }
        return null;
    }

    /**
     * 获取文件类型
     *
     * @param bytes
     * @return 文件的类型。Returns null if file type is not recognizable.
     */
    public static String getImageType(final byte[] bytes) {
        // JPEG is tested first and each test needs only a prefix, so the first matching signature
        // wins.
        if (isJPEG(bytes))
            return "image/jpeg";
        else if (isPNG(bytes))
            return "image/png";
        else if (isGIF(bytes))
            return "image/gif";
        else if (isBMP(bytes))
            return "application/x-bmp";
        else
            return null;
    }

    private static boolean isJPEG(final byte[] bytes) {
        if (bytes.length < 2)
            return false;

        return (bytes[0] == (byte) 0xFF) && (bytes[1] == (byte) 0xD8);
    }

    private static boolean isGIF(final byte[] bytes) {
        if (bytes.length < 6)
            return false;

        // Accepts both "GIF87a" and "GIF89a" headers.
        return bytes[0] == (byte) 'G' && bytes[1] == (byte) 'I'
                && bytes[2] == (byte) 'F' && bytes[3] == (byte) '8'
                && (bytes[4] == (byte) '7' || bytes[4] == (byte) '9')
                && bytes[5] == (byte) 'a';
    }

    private static boolean isPNG(final byte[] bytes) {
        if (bytes.length < 8)
            return false;

        return bytes[0] == (byte) 137 && bytes[1] == (byte) 80
                && bytes[2] == (byte) 78 && bytes[3] == (byte) 71
                && bytes[4] == (byte) 13 && bytes[5] == (byte) 10
                && bytes[6] == (byte) 26 && bytes[7] == (byte) 10;
    }

    private static boolean isBMP(final byte[] bytes) {
        if (bytes.length < 2)
            return false;

        return (bytes[0] == (byte) 0x42) && (bytes[1] == (byte) 0x4d);

    }

}
