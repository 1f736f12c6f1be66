/*
 * Stand-in for me.shaohui.advancedluban.Luban (AdvancedLuban, not served by the registry), written
 * from its callers: compresses image files on a background thread. Each picture is turned upright
 * by its EXIF orientation, scaled down to fit the maximum width and height and saved as JPEG into
 * the cache folder, lowering the quality until it is no bigger than the maximum size (KB). A
 * picture that already fits all three limits is handed back as it is. The listener gets the files
 * in the input order on the main thread, or the first error.
 */
package me.shaohui.advancedluban;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.media.ExifInterface;
import android.os.Handler;
import android.os.Looper;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public class Luban {
    private final List<File> files;
    private final File cacheDir;
    private int maxSize = 200;
    private int maxWidth = 720;
    private int maxHeight = 1280;

    private Luban(List<File> files, File cacheDir) {
        this.files = files;
        this.cacheDir = cacheDir;
    }

    public static Luban compress(List<File> files, File cacheDir) {
        return new Luban(files, cacheDir);
    }

    /** The callers use gear 4, the custom gear whose limits are the ones set below. */
    public Luban putGear(int gear) {
        // The gear is ignored, so every gear compresses by the custom limits set below; in
        // AdvancedLuban only CUSTOM_GEAR uses those limits, and the other gears follow the
        // library's own sizing.
        return this;
    }

    /** Maximum file size in KB. */
    public Luban setMaxSize(int size) {
        maxSize = size;
        return this;
    }

    public Luban setMaxWidth(int width) {
        maxWidth = width;
        return this;
    }

    public Luban setMaxHeight(int height) {
        maxHeight = height;
        return this;
    }

    public void launch(final OnMultiCompressListener listener) {
        listener.onStart();
        final Handler main = new Handler(Looper.getMainLooper());
        new Thread(new Runnable() {
            @Override
            public void run() {
                final List<File> out = new ArrayList<>();
                try {
                    for (int i = 0; i < files.size(); i++) {
                        out.add(compressOne(files.get(i), i));
                    }
                } catch (final Exception e) {
                    main.post(new Runnable() {
                        @Override
                        public void run() {
                            listener.onError(e);
                        }
                    });
                    return;
                }
                main.post(new Runnable() {
                    @Override
                    public void run() {
                        listener.onSuccess(out);
                    }
                });
            }
        }, "luban").start();
    }

    private File compressOne(File file, int index) throws IOException {
        BitmapFactory.Options bounds = new BitmapFactory.Options();
        bounds.inJustDecodeBounds = true;
        decode(file, bounds);
        if (bounds.outWidth <= 0 || bounds.outHeight <= 0) {
            throw new IOException("not an image: " + file);
        }
        int degrees = rotation(file);
        boolean turned = degrees == 90 || degrees == 270;
        int width = turned ? bounds.outHeight : bounds.outWidth;
        int height = turned ? bounds.outWidth : bounds.outHeight;
        if (degrees == 0 && width <= maxWidth && height <= maxHeight && file.length() <= maxSize * 1024L) {
            return file;
        }
        float scale = Math.min(1f, Math.min(maxWidth / (float) width, maxHeight / (float) height));
        BitmapFactory.Options opts = new BitmapFactory.Options();
        opts.inSampleSize = 1;
        while (width / (opts.inSampleSize * 2) >= width * scale && height / (opts.inSampleSize * 2) >= height * scale) {
            opts.inSampleSize *= 2;
        }
        Bitmap bitmap = decode(file, opts);
        if (bitmap == null) {
            throw new IOException("cannot decode " + file);
        }
        int targetW = Math.max(1, Math.round(width * scale));
        int targetH = Math.max(1, Math.round(height * scale));
        Matrix matrix = new Matrix();
        matrix.postRotate(degrees);
        int srcW = turned ? targetH : targetW;
        int srcH = turned ? targetW : targetH;
        matrix.preScale(srcW / (float) bitmap.getWidth(), srcH / (float) bitmap.getHeight());
        Bitmap result = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);

        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        int quality = 90;
        do {
            bytes.reset();
            result.compress(Bitmap.CompressFormat.JPEG, quality, bytes);
            quality -= 10;
        } while (bytes.size() > maxSize * 1024L && quality > 0);

        if (!cacheDir.exists() && !cacheDir.mkdirs()) {
            throw new IOException("cannot create " + cacheDir);
        }
        File target = new File(cacheDir, System.currentTimeMillis() + "_" + index + ".jpg");
        FileOutputStream fos = new FileOutputStream(target);
        try {
            bytes.writeTo(fos);
        } finally {
            fos.close();
        }
        return target;
    }

    private static Bitmap decode(File file, BitmapFactory.Options opts) throws IOException {
        FileInputStream in = new FileInputStream(file);
        try {
            return BitmapFactory.decodeStream(in, null, opts);
        } finally {
            in.close();
        }
    }

    private static int rotation(File file) {
        try {
            int orientation = new ExifInterface(file.getAbsolutePath())
                    .getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_NORMAL);
            switch (orientation) {
                case ExifInterface.ORIENTATION_ROTATE_90:
                    return 90;
                case ExifInterface.ORIENTATION_ROTATE_180:
                    return 180;
                case ExifInterface.ORIENTATION_ROTATE_270:
                    return 270;
                default:
                    return 0;
            }
        } catch (IOException e) {
            return 0;
        }
    }
}
