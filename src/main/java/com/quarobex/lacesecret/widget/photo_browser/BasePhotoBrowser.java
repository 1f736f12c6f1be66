/*
 * Shows a full-screen, swipeable photo viewer that is attached to an activity's content view and
 * removed again on a tap or a back press. show builds a PhotoPagerAdapter over the photo list. The
 * adapter creates a PhotoPage for each instantiated position and caches it by index, so the
 * toolbar and save code can reach the current page. Page selection flows through didChangePage to
 * updateToolbar, which rewrites the "n/total" status and enables the view-origin button, and then
 * on to the optional EventListener. Subclasses add toolbar buttons in initToolbar, and clicks are
 * routed by each button's string tag. Saving downloads the current image, renames it into a save
 * folder and asks the media scanner to index it.
 */
package com.quarobex.lacesecret.widget.photo_browser;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.provider.MediaStore;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.quarobex.lacemi.R;
import com.quarobex.lacesecret.module.bean.Photo;
import com.quarobex.lacesecret.module.product_library.special_cut.constants.ConstantSet;
import com.quarobex.lacesecret.utils.QuavivioUtils;
import com.quarobex.lacesecret.utils.MediaFileUtil;
import com.quarobex.lacesecret.utils.SPUtil;
import com.quarobex.lacesecret.widget.photo_view.PhotoViewAttacher;
import com.quarobex.lacesecret.widget.photo_view.ViewPagerFixed;
import com.github.lzyzsd.circleprogress.CircleProgress;
import com.quavivio.library.okhttp.OkHttpClientManager;
import com.quavivio.library.utils.FileUtils;
import com.quavivio.library.utils.PixelUtil;
import com.quavivio.library.utils.StringUtils;
import com.quavivio.library.utils.ToastUtil;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;
import com.nostra13.universalimageloader.core.listener.ImageLoadingProgressListener;

import java.io.File;
import java.io.FileNotFoundException;
import java.util.ArrayList;
import java.util.Hashtable;
import java.util.List;

import okhttp3.Request;

public class BasePhotoBrowser extends FrameLayout {

    /**
     * Root of the inflated browser layout; the pager, bars and status text are looked up inside it
     * in the constructor.
     */
    protected ViewGroup contentView;
    protected ViewPagerFixed viewPager;
    protected LinearLayout bottomBar;
    protected LinearLayout toolbar;
    protected TextView statusTextView;

    /**
     * Created anew on every show, so it is null until the first show; reload, updateToolbar and
     * the toolbar handlers all rely on show having run.
     */
    protected PhotoPagerAdapter photosAdapter;
    /**
     * The adapter is handed this same list object in show, so edits to it followed by reload
     * change what the pager shows.
     */
    protected ArrayList<Photo> photos;
    /**
     * Position the pager jumps to when shown, and the index first reported to the listener; it
     * must be a valid index into photos.
     */
    protected int initializePhotoIndex;
    protected BasePhotoBrowser.EventListener eventListener;
    protected boolean isShowing;

    /**
     * Tag values that identify toolbar buttons; updateToolbar and onToolbarButtonClicked compare a
     * view's tag against these strings with equals.
     */
    public final String ViewTag_ViewOrigin = "viewOrigin";
    public final String ViewTag_FindProduct = "findProduct";
    public final String ViewTag_SavePhoto = "savePhoto";
    public final String ViewTag_More = "more";

    public int currentPos = -1;

    /**
     * Checks only the direct children of the activity's content view and hides the first browser
     * found. A true result tells the caller that the back press was used to close the viewer;
     * false means no browser is attached.
     */
    public static boolean handleOnBackPressed(Activity activity) {
        ViewGroup rootView = (ViewGroup) activity.findViewById(android.R.id.content);
        for (int i = 0; i < rootView.getChildCount(); i++) {
            View v = rootView.getChildAt(i);
            if (v instanceof BasePhotoBrowser) {
                ((BasePhotoBrowser) v).hide();
                return true;
            }
        }
        return false;
    }

    public ArrayList<Photo> getPhotos() {
        return photos;
    }

    public void setPhotos(ArrayList<Photo> photos) {
        this.photos = photos;
    }

    public int getInitializePhotoIndex() {
        return initializePhotoIndex;
    }

    public void setInitializePhotoIndex(int initializePhotoIndex) {
        this.initializePhotoIndex = initializePhotoIndex;
    }

    public EventListener getEventListener() {
        return eventListener;
    }

    public void setEventListener(EventListener eventListener) {
        this.eventListener = eventListener;
    }

    public boolean isShowing() {
        return isShowing;
    }

    /**
     * Inflates the layout with this view as its parent, then wires page selection to
     * didChangePage, so every swipe refreshes the toolbar and notifies the listener.
     */
    public BasePhotoBrowser(Context context) {
        super(context);
        contentView = (ViewGroup) inflate(context, R.layout.widget__photo_browser, this);
        viewPager = (ViewPagerFixed) contentView.findViewById(R.id.viewpager);
        bottomBar = (LinearLayout) contentView.findViewById(R.id.bottomBar);
        toolbar = (LinearLayout) contentView.findViewById(R.id.toolbar);
        statusTextView = (TextView) contentView.findViewById(R.id.statusTextView);

        photos = new ArrayList<>();

        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {}

            @Override
            public void onPageSelected(int position) {
                BasePhotoBrowser.this.didChangePage(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {}
        });

        viewPager.setPageTransformer(true, new ViewPagerFixed.DepthPageTransformer());
    }

    /**
     * Hook for subclasses to add buttons, usually via the create*ToolbarButton helpers; show calls
     * it right after clearing the toolbar.
     */
    protected void initToolbar() { }

    public void show() {
        // Casts the view's context, so this overload needs the browser to have been built with an
        // Activity context.
        show((Activity)getContext());
    }

    /**
     * The adapter must be set before setCurrentItem so the initial index lands on a real page. The
     * toolbar is cleared before initToolbar so repeated shows do not stack duplicate buttons, and
     * updateToolbar then sets the status text and button states for the first page. The listener
     * receives the initial index directly here rather than through the page-change callback.
     */
    public void show(Activity activity) {
        photosAdapter = new PhotoPagerAdapter(activity);
        photosAdapter.setPhotos(getPhotos());
        viewPager.setAdapter(photosAdapter);
        viewPager.setCurrentItem(getInitializePhotoIndex() );
        ((ViewGroup) activity.findViewById(android.R.id.content)).addView(this, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        isShowing = true;
        // create toolbar
        toolbar.removeAllViews();
        initToolbar();
        updateToolbar();

        if (eventListener != null)
            eventListener.didChangePage(this, getInitializePhotoIndex());
    }

    /**
     * The listener is told before the view leaves its parent, so it can still inspect the browser.
     * getParent is cast and used directly, which means hide needs the browser to be currently
     * attached.
     */
    public void hide() {
        if (eventListener != null)
            eventListener.willHide(this);
        ((ViewGroup) this.getParent()).removeView(this);
        this.isShowing = false;
    }

    /**
     * Guarded by isShowing because photosAdapter only exists after show.
     */
    public void reload() {
        if (!this.isShowing)
            return;
        photosAdapter.notifyDataSetChanged();
    }

    protected void willCreatePage(int index, Photo photo) {
        if (eventListener != null)
            eventListener.willCreatePage(this, index, photo);
    }

    /**
     * Makes a tap on any page close the whole browser; subclasses can override this to attach
     * other page behaviour.
     */
    protected void didCreatePage(int index, PhotoPage page) {
        page.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                BasePhotoBrowser.this.hide();
            }
        });
    }

    protected void didChangePage(int index) {
        updateToolbar();

        if (eventListener != null) {
            eventListener.didChangePage(this, index);
        }
    }

    /**
     * One-based display: the third item of ten reads "3/10".
     */
    protected void updateStatusTextView() {
        statusTextView.setText(
                String.format("%s/%s", viewPager.getCurrentItem() + 1, photosAdapter.getCount()));
    }

    /**
     * Works on the current page. The status text is updated even when the page has not been
     * instantiated yet, because that path only needs the count.
     */
    protected void updateToolbar() {

        int index = viewPager.getCurrentItem();
        Photo photo = photosAdapter.getPhotoAt(index);
        PhotoPage photoPage = photosAdapter.getPhotoPageAt(index);

        updateStatusTextView();

        // getPhotoPageAt returns null for positions the adapter has not created or has already
        // destroyed, so button states are left unchanged until the page exists.
        if (photoPage == null)
            return;

        for (int i = 0; i < toolbar.getChildCount(); i++) {

            View v = toolbar.getChildAt(i);

            if (v.getTag() == null || v.getTag().toString().isEmpty())
                continue;

            if (v.getTag().toString().equals(ViewTag_ViewOrigin)) {
                // The button is enabled only when a raw URL exists and the page is not already
                // showing it. After the original is displayed the URLs match, so the button turns
                // off.
                v.setEnabled(photo.hasRawUrl() && !photo.getRawUrl().equals(photoPage.getDisplayingPhotoUrl()));
            }

        }
    }

    /**
     * Builds a wrap-content text button with 8dp vertical and 4dp horizontal padding and a 4dp
     * right margin. Its tag decides which handler onToolbarButtonClicked runs.
     */
    protected TextView createToolbarButton(String caption, String tag) {
        TextView btn = new TextView(getContext());

        int py = PixelUtil.Dp2Px(getContext(), 8);
        int px = PixelUtil.Dp2Px(getContext(), 4);
        btn.setPadding(px, py, px, py);

        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        lp.rightMargin = px;
        btn.setLayoutParams(lp);
        btn.setTextColor(getResources().getColorStateList(R.color.highlight_button_textcolor));

        btn.setBackgroundResource(R.drawable.photobrowser__button_bg);
        btn.setText(caption);
        btn.setTag(tag);
        btn.setClickable(true);

        btn.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                onToolbarButtonClicked((TextView)view);
            }
        });

        return btn;
    }

    protected TextView createViewOriginToolbarButton() {
        return createToolbarButton("   原图   ", ViewTag_ViewOrigin);
    }

    protected TextView createFindProductToolbarButton() {
        return createToolbarButton("查找相似", ViewTag_FindProduct);
    }

    protected TextView createSavePhotoToolbarButton() {
        return createToolbarButton("保存图片", ViewTag_SavePhoto);
    }

    protected TextView createMoreToolbarButton() {
        return createToolbarButton(" ... ", ViewTag_More);
    }

    /**
     * Dispatches on the tag string, and an untagged view is ignored. updateToolbar runs afterwards
     * so that, for example, the view-origin button disables at once, because displayPhoto sets the
     * page's displaying URL to the raw one before loading finishes.
     */
    protected void onToolbarButtonClicked(View v) {

        String tag = (String)v.getTag();

        if (tag == null || tag.isEmpty())
            return;

        if (tag.equals(ViewTag_ViewOrigin)) {
            onViewOriginToolbarButtonClicked(v);
        } else if (tag.equals(ViewTag_FindProduct)) {
            onFindProductToolbarButtonClicked(v);
        } else if (tag.equals(ViewTag_SavePhoto)) {
            // The toolbar save button always saves rather than shares; the share path is reached
            // only by calling the save handler with true.
            onSavePhotoToolbarButtonClicked(v, false);
        } else if (tag.equals(ViewTag_More)) {
            onMoreToolbarButtonClicked(v);
        }

        updateToolbar();
    }

    /**
     * Swaps the current page's image for the raw URL and keeps the name and company info used
     * later for the saved file name.
     */
    protected void onViewOriginToolbarButtonClicked(View v) {
        int index = viewPager.getCurrentItem();
        Photo photo = photosAdapter.getPhotoAt(index);
        PhotoPage photoPage = photosAdapter.getPhotoPageAt(index);
        photoPage.displayPhoto(photo.getRawUrl());
        photoPage.setPhotoInfo(photo.getPhotoName(), photo.getCompany_name());
    }


    protected void onMoreToolbarButtonClicked(View v) {
    }

    protected void onFindProductToolbarButtonClicked(View v) {

        int index = viewPager.getCurrentItem();
        photosAdapter.getPhotoAt(index);

    }

    protected DisplayImageOptions createDisplayOptions() {
        return new DisplayImageOptions.Builder().cacheOnDisk(true)
                .imageScaleType(ImageScaleType.NONE)
                .imageScaleType(ImageScaleType.IN_SAMPLE_POWER_OF_2)
                .bitmapConfig(Bitmap.Config.ALPHA_8)
                .build();
    }

    /**
     * Takes the URL the page is currently showing. When sharing, it uses the raw URL unless the
     * stored share-type setting equals "1". It then downloads that URL into ConstantSet.LOCALFILE
     * while a horizontal 0–100 progress dialog blocks the screen. Nothing happens when the chosen
     * URL is empty.
     */
    protected void onSavePhotoToolbarButtonClicked(View v, final boolean isShare) {

        int index = viewPager.getCurrentItem();

        PhotoPage photoPage = photosAdapter.getPhotoPageAt(index);

        Photo photo = photosAdapter.getPhotoAt(index);


        String url = photoPage.getDisplayingPhotoUrl();
        if (isShare && !"1".equals(SPUtil.getInstance().getProductImageShareType())) {
            url = photo.getRawUrl();
        }

        if (StringUtils.isEmpty(url))
            return;

        final ProgressDialog progressDialog = new ProgressDialog(getContext());
        // The dialog cannot be cancelled by back or outside touches, so it stays up until the
        // callbacks dismiss it.
        progressDialog.setCancelable(false);
        progressDialog.setCanceledOnTouchOutside(false);
        progressDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
        progressDialog.setIndeterminate(false);
        progressDialog.setMax(100);
        progressDialog.setMessage("正在下载...");

        String path = ConstantSet.LOCALFILE;

        progressDialog.setProgress(0);
        progressDialog.show();

        // The base file name comes from the page's company and photo name, joined with an
        // underscore and passed through StringUtils.toPathName.
        final String filePath = StringUtils.toPathName(photoPage.company_name + "_" + photoPage.photoName);
        OkHttpClientManager.getDownloadDelegate().downloadAsyn(url, path, new OkHttpClientManager.ResultCallback<String>() {
            @Override
            public void onError(Request request, Exception e) {
                progressDialog.dismiss();
                // Errors are reported by toast only for saves; a failed share just closes the
                // dialog.
                if (!isShare)
                    ToastUtil.showToastTest(String.format("图片保存失败, %s", e.getMessage()));
            }

            @Override
            public void onSuccess(String response) {
            }

            @Override
            public void onCodeBack(int code, int requestCode, Object object) {

            }

            @Override
            public void onProgress(long currentBytes, long totalBytes) {
                super.onProgress(currentBytes, totalBytes);
                // Rounds up to a whole percent: 1 of 3 bytes gives 33.3, which becomes 34.
                progressDialog.setProgress((int) Math.ceil((double) currentBytes / totalBytes * 100));
            }

            @Override
            public void onFinish() {
                super.onFinish();
                progressDialog.dismiss();
            }

            // The response is treated as the local path of the downloaded file. The extension is
            // png when MediaFileUtil reports image/png and jpg otherwise.
            @Override
            public void onResponse(String response) {

                File file = new File(response);
                String type = MediaFileUtil.getImageType(file);
                String ext = "image/png".equals(type) ? "png" : "jpg";                // 文件的后缀名
                String finalFilePath = String.format("%s/%s.%s", FileUtils.getSaveFilePath(isShare), filePath, ext);
                String tmpFilePath = String.format("%s/%s_2.%s", FileUtils.getSaveFilePath(isShare), filePath, "image/png".equals(type) ? "png" : "jpg");
                List<String> old = new ArrayList<>();
                File existing = new File(finalFilePath);
                // The name alternates between two targets. If "X.jpg" exists it is deleted and the
                // new file goes to "X_2.jpg". On the next save "X.jpg" is free, so the file goes
                // there and the old "X_2.jpg" is deleted. Both removed paths are collected with
                // the new one for the media scan.
                if (existing.exists()) {
                    finalFilePath = tmpFilePath;
                    old.add(existing.getAbsolutePath());
                    existing.delete();
                }
                existing = new File(tmpFilePath);
                if (existing.exists()) {
                    old.add(existing.getAbsolutePath());
                    existing.delete();
                }

                File newFile = new File(finalFilePath);
                // Moves the downloaded file into the save folder under the chosen name; its result
                // is not checked.
                file.renameTo(newFile);

                String path = newFile.getAbsolutePath();
                old.add(path);
                progressDialog.setProgress(100);
                progressDialog.dismiss();

                // Every collected path is scanned, including the deleted ones, along with the new
                // file. No MIME types are given, and the completion callback does nothing.
                BasePhotoBrowser.scanFiles(getContext(), old.toArray(new String[old.size()]), null, new MediaScannerConnection.OnScanCompletedListener() {
                    @Override
                    public void onScanCompleted(String s, Uri uri) {

                    }
                });
                // A share hands the saved file to the share helper; a save shows a toast with the
                // new file's path.
                if (isShare)
                    QuavivioUtils.share(getContext(), "分享","主题",newFile.getAbsolutePath(),true);
                else {
                    ToastUtil.showToastTest("图片已经保存到 " + newFile);
                }
            }
        });
    }

    /**
     * 扫描文件刷新到媒体库
     */
    public static void scanPhoto(Context ctx, String path) {
        // Asks the system media scanner through a broadcast to index a single file path; this is a
        // separate route from the scanFiles method below.
        Intent mediaScanIntent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
        File file = new File(path);
        Uri contentUri = Uri.fromFile(file);
        mediaScanIntent.setData(contentUri);
        ctx.sendBroadcast(mediaScanIntent);
    }

    /**
     * 刷新文件到系统媒体库
     */
    public static void scanFiles(Context context, String[] paths,
                                 String[] mimeTypes, MediaScannerConnection.OnScanCompletedListener callback) {
        // A null or empty array is only logged, so callers may pass an empty list without error.
        if (paths == null || paths.length == 0) {
            Log.i("leanchat", "scanFiles paths = null or paths.length=0 paths="
                    + paths);
            return;
        }
        MediaScannerConnection.scanFile(context, paths, mimeTypes, callback);
    }

    /**
     * 将图片插入到系统图库
     */
    private static String insertImageToSystem(Context context, String path) {
        // Returns an empty string when the file cannot be found; otherwise it returns whatever
        // insertImage yields for the stored image.
        String url = "";
        try {
            url = MediaStore.Images.Media.insertImage(context.getContentResolver(),
                    path, "",
                    "你对图片的描述");
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        }
        return url;
    }

    /**
     * One full-screen image inside the pager, with a delayed circular progress indicator and
     * pinch-zoom through PhotoViewAttacher. Taps on the image or the zoom layer are forwarded to a
     * single stored click listener.
     */
    public static class PhotoPage extends FrameLayout {

        protected ViewGroup contentView;
        protected ImageView photoView;
        protected CircleProgress photoProgress;
        protected PhotoViewAttacher photoViewAttacher;
        /**
         * The URL last requested for display; updateToolbar and the save handler read it to know
         * what the page is showing.
         */
        protected String displayingPhotoUrl;
        protected View.OnClickListener onClickListener;
        /**
         * Lets the delayed show-progress task know whether loading has already ended before it
         * runs.
         */
        protected boolean photoProgressVisible;
        /**
         * Set by setPhotoInfo and used to build the saved file name.
         */
        protected String photoName;
        protected String company_name;

        public String getDisplayingPhotoUrl() {
            return displayingPhotoUrl;
        }

        @Override
        public void setOnClickListener(OnClickListener onClickListener) {
            this.onClickListener = onClickListener;
        }

        protected void callOnClickListener() {
            if (onClickListener != null)
                onClickListener.onClick(this);
        }

        public PhotoPage(Context context) {
            super(context);

            contentView = (ViewGroup) inflate(context, R.layout.widget__photo_browser_page, this);
            photoView = (ImageView) contentView.findViewById(R.id.photoView);
            photoProgress = (CircleProgress) contentView.findViewById(R.id.photoProgress);

            photoView.setClickable(true);
            photoView.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View view) {
                    PhotoPage.this.callOnClickListener();
                }
            });

            photoProgress.setVisibility(View.GONE);

            photoProgressVisible = false;
        }

        public void displayPhoto(final String photoUrl) {

            if (StringUtils.isEmpty(photoUrl))
                return;

            displayingPhotoUrl = photoUrl;
            if (!photoUrl.contains("http://") && !photoUrl.contains("https://"))
                displayingPhotoUrl = "file://" + photoUrl;

            ImageLoader.getInstance().displayImage(displayingPhotoUrl, photoView, createDisplayOptions(), new ImageLoadingListener() {
                @Override
                public void onLoadingStarted(String imageUri, View view) {
                    photoProgress.setProgress(0);
                    showPhotoProgress(true);
                }

                @Override
                public void onLoadingFailed(String imageUri, View view, FailReason failReason) {
                    showPhotoProgress(false);
                }

                @Override
                public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
                    showPhotoProgress(false);
                    // Restores the unprefixed URL once loading succeeds, so comparisons with
                    // Photo.getRawUrl match what the photo object holds.
                    PhotoPage.this.displayingPhotoUrl = photoUrl;
                    resetPhotoViewAttacher();
                }

                @Override
                public void onLoadingCancelled(String imageUri, View view) {
                    showPhotoProgress(false);
                }
            }, new ImageLoadingProgressListener() {
                @Override
                public void onProgressUpdate(String imageUri, View view, int current, int total) {
                    // Skips updates that cannot form a valid fraction, such as an unknown total of
                    // 0; otherwise 50 of 200 shows 25.
                    if (current > total || current < 0 || total <= 0)
                        return;
                    photoProgress.setProgress((int) Math.ceil((double) current / total * 100));
                }
            });
        }

        public void setPhotoInfo(String photoName, String company_name) {
            this.photoName = photoName;
            this.company_name = company_name;
        }

        /**
         * Hiding takes effect at once. Showing waits 500 ms and checks the flag again, so loads
         * that finish within that time never flash the spinner.
         */
        protected void showPhotoProgress(boolean visible) {
            if (!visible) {
                photoProgressVisible = false;
                photoProgress.setVisibility(View.GONE);
            }
            else {
                photoProgressVisible = true;
                getHandler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if (PhotoPage.this.photoProgressVisible) {
                            photoProgress.setVisibility(View.VISIBLE);
                        }
                    }
                }, 500);
            }
        }

        /**
         * A new attacher is built after each completed load so that zoom works on the newly loaded
         * bitmap, and it forwards taps like the image click does.
         */
        protected void resetPhotoViewAttacher() {
            photoViewAttacher = new PhotoViewAttacher(photoView, true);
            photoViewAttacher.setOnViewTapListener(new PhotoViewAttacher.OnViewTapListener() {
                @Override
                public void onViewTap(View view, float x, float y) {
                    PhotoPage.this.callOnClickListener();
                }
            });
        }

        /**
         * Disk-cached and unscaled, with EXIF orientation applied; this is the variant the pages
         * use for loading.
         */
        protected DisplayImageOptions createDisplayOptions() {
            return new DisplayImageOptions.Builder().cacheOnDisk(true)
                    .imageScaleType(ImageScaleType.NONE)
                    .considerExifParams(true)
                    .bitmapConfig(Bitmap.Config.ALPHA_8)
                    .build();
        }
    }

    /**
     * Inner class, so its pages can call the browser's willCreatePage and didCreatePage hooks.
     * Pages are cached by position only while the pager keeps them instantiated.
     */
    public class PhotoPagerAdapter extends PagerAdapter {

        protected Context context;
        protected ArrayList<Photo> photos;
        /**
         * Maps position to live page: instantiateItem adds an entry and destroyItem removes it, so
         * lookups for pages outside the pager's retained range return null.
         */
        protected Hashtable<Integer, PhotoPage> photoPages;

        public ArrayList<Photo> getPhotos() {
            return photos;
        }

        public void setPhotos(ArrayList<Photo> photos) {
            this.photos = photos;
        }

        public Hashtable<Integer, PhotoPage> getPhotoPages() {
            return photoPages;
        }

        public PhotoPagerAdapter(Context context) {
            super();
            this.context = context;
            this.photos = new ArrayList<>();
            this.photoPages = new Hashtable<>();
        }

        @Override
        public int getCount() {
            return photos.size();
        }

        public Photo getPhotoAt(int index) {
            return photos.get(index);
        }

        public PhotoPage getPhotoPageAt(int index) {
            if (photoPages.containsKey(index))
                return photoPages.get(index);
            return null;
        }

        @Override
        public boolean isViewFromObject(View view, Object o) {
            // Pages are returned as their own keys, so identity comparison is enough.
            return view == o;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            // The listener hears about the page before it is built, and didCreatePage runs after
            // the page is cached so it can install the tap-to-hide listener.
            BasePhotoBrowser.this.willCreatePage(position, getPhotoAt(position));

            PhotoPage photoPage = new PhotoPage(context);
            container.addView(photoPage, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            photoPage.displayPhoto(getPhotoAt(position).getUrl());
            photoPage.setPhotoInfo(getPhotoAt(position).getPhotoName(),getPhotoAt(position).getCompany_name());

            photoPages.put(position, photoPage);

            BasePhotoBrowser.this.didCreatePage(position, photoPage);
            return photoPage;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            // The page view is removed from the container and its cache entry is dropped.
            container.removeView((View) object);
            photoPages.remove(position);
        }
    }

    /**
     * Callbacks in the order of a viewing session: pages are created, the current index changes on
     * show and on each swipe, and willHide fires just before the browser detaches.
     */
    public interface EventListener {
        void willCreatePage(BasePhotoBrowser browser, int index, Photo photo);
        void didChangePage(BasePhotoBrowser browser, int index);
        void willHide(BasePhotoBrowser browser);
    }

}
