/*
 * initVariable reads the list, the edit flag and the limit, and initView wires up adding,
 * completing and the list. onActivityResult runs each picked document through copyToLocal and
 * appends it. The adapter is built on mediaList itself, so adds and deletes edit the same list
 * that goes back on completion. Without EXTRA_CAN_EDIT, neither the add button nor the delete
 * icons are shown, and the screen only lists the files.
 */
package com.quarobex.lacesecret.module.transaction.use.controls;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.provider.OpenableColumns;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.quarobex.lacemi.R;
import com.quarobex.lacesecret.bases.QuavivioBaseActivity;
import com.quarobex.lacesecret.module.bean.MediaBean;
import com.quarobex.lacesecret.mvp.BasePresent;
import com.quarobex.lacesecret.widget.TopBar;
import com.quavivio.library.utils.StringUtils;
import com.quavivio.library.utils.ToastUtil;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.io.Closeable;
import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;

/**
 * 附件：列出字段的文件，可添加（系统文件选择器）和删除，完成后以 EXTRA_MEDIAS 返回。
 * A picked file is copied into the app's files folder so it can be uploaded when the form is
 * saved; the launching intent goes back as the result, with the caller's position extras.
 */
public class FileControlActivity extends QuavivioBaseActivity {
    public static final String EXTRA_MEDIAS = "EXTRA_MEDIAS";
    public static final String EXTRA_TITLE = "EXTRA_TITLE";
    public static final String EXTRA_MAXNUM = "EXTRA_MAXNUM";
    public static final String EXTRA_CAN_EDIT = "EXTRA_CAN_EDIT";
    private static final int REQUEST_PICK_FILE = 1;

    TopBar topBar;
    RecyclerView recyclerView;
    TextView tvAdd;
    TextView tvComplete;

    ArrayList<MediaBean> mediaList;
    boolean canEdit;
    /**
     * Also the default used when EXTRA_MAXNUM is absent.
     */
    int maxNum = 6;

    @Override
    public BasePresent initPresenter() {
        return new BasePresent() {
        };
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_file_control;
    }

    @Override
    protected void initVariable() {
        mediaList = getIntent().getParcelableArrayListExtra(EXTRA_MEDIAS);
        // A caller that passes no list starts with an empty one, so later adds never meet a null
        // list.
        if (mediaList == null) {
            mediaList = new ArrayList<>();
        }
        canEdit = getIntent().getBooleanExtra(EXTRA_CAN_EDIT, false);
        maxNum = getIntent().getIntExtra(EXTRA_MAXNUM, 6);
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        topBar = (TopBar) findViewById(R.id.topBar);
        recyclerView = (RecyclerView) findViewById(R.id.recyclerView);
        tvAdd = (TextView) findViewById(R.id.tvAdd);
        tvComplete = (TextView) findViewById(R.id.tvComplete);

        topBar.setText(getIntent().getStringExtra(EXTRA_TITLE));
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        tvAdd.setVisibility(canEdit ? View.VISIBLE : View.GONE);
        tvAdd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The limit is checked before the picker opens. E.g. with maxNum 6 and six files,
                // a seventh is refused with a toast.
                if (mediaList.size() >= maxNum) {
                    ToastUtil.showToastTest("最多" + maxNum + "个");
                    return;
                }
                Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
                intent.setType("*/*");
                // CATEGORY_OPENABLE limits the picker to documents that can be opened as a stream,
                // which copyToLocal needs.
                intent.addCategory(Intent.CATEGORY_OPENABLE);
                startActivityForResult(Intent.createChooser(intent, "选择文件"), REQUEST_PICK_FILE);
            }
        });
        tvComplete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The launching intent goes back with the edited list, even when nothing changed.
                Intent intent = getIntent();
                intent.putParcelableArrayListExtra(EXTRA_MEDIAS, mediaList);
                setResult(Activity.RESULT_OK, intent);
                finish();
            }
        });
        recyclerView.setAdapter(new Adapter(this, mediaList));
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled picks and replies without a uri change nothing.
        if (requestCode != REQUEST_PICK_FILE || resultCode != RESULT_OK || data == null || data.getData() == null) {
            return;
        }
        MediaBean bean = copyToLocal(data.getData());
        if (bean == null) {
            ToastUtil.showToastTest("文件读取失败");
            return;
        }
        mediaList.add(bean);
        // The adapter holds mediaList, so the new entry shows once it is notified.
        recyclerView.getAdapter().notifyDataSetChanged();
    }

    /**
     * Copies the picked document into files/sheet_files under its display name.
     */
    private MediaBean copyToLocal(Uri uri) {
        String name = null;
        // The display name comes from the provider's OpenableColumns row. If there is none, or it
        // is empty, the uri's last path segment is used.
        Cursor cursor = getContentResolver().query(uri, null, null, null, null);
        if (cursor != null) {
            int index = cursor.getColumnIndex(OpenableColumns.DISPLAY_NAME);
            if (index >= 0 && cursor.moveToFirst()) {
                name = cursor.getString(index);
            }
            cursor.close();
        }
        if (StringUtils.isEmpty(name)) {
            name = uri.getLastPathSegment();
        }
        File dir = new File(getFilesDir(), "sheet_files");
        dir.mkdirs();
        // getName drops any folder part of the name, so the copy stays in sheet_files. The
        // millisecond prefix keeps two picks of the same name apart, e.g. "report.pdf" becomes
        // "<millis>_report.pdf".
        File file = new File(dir, System.currentTimeMillis() + "_" + new File(name).getName());
        InputStream in = null;
        OutputStream out = null;
        try {
            in = getContentResolver().openInputStream(uri);
            out = new FileOutputStream(file);
            byte[] buffer = new byte[8192];
            int len;
            // Copies in 8 KB blocks until read returns -1 at the end of the stream.
            while ((len = in.read(buffer)) != -1) {
                out.write(buffer, 0, len);
            }
            out.close();
            in.close();
        } catch (Exception e) {
            closeQuietly(out);
            closeQuietly(in);
            return null;
        }
        MediaBean bean = new MediaBean();
        // url holds the local copy's path, while name keeps the display name for the list.
        bean.url = file.getAbsolutePath();
        bean.name = name;
        return bean;
    }

    private static void closeQuietly(Closeable c) {
        if (c == null) {
            return;
        }
        try {
            c.close();
        } catch (Exception ignored) {
        }
    }

    class Adapter extends CommonAdapter<MediaBean> {
        public Adapter(Context context, List<MediaBean> data) {
            super(context, R.layout.item_file_control, data);
        }

        @Override
        protected void convert(ViewHolder holder, final MediaBean mediaBean, int position) {
            holder.setText(R.id.tvName, mediaBean.name);
            // The listener is set either way, but only a visible icon can be tapped.
            holder.setVisible(R.id.ivDelete, canEdit);
            holder.setOnClickListener(R.id.ivDelete, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Removes the entry from the shared list, so it is also absent from the list
                    // returned on completion.
                    mediaList.remove(mediaBean);
                    notifyDataSetChanged();
                }
            });
        }
    }
}
