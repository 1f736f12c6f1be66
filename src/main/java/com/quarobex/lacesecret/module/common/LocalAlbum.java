/*
 * Lets the user tick images from the device's media store in a grid and returns them through
 * LocalImageHelper. The grid's multiple-choice mode is the only record of which images are ticked.
 * The click listener enforces the limit on it, getView redraws each checkbox from it, and the done
 * button copies it into the helper's checked list before returning RESULT_OK.
 */
package com.quarobex.lacesecret.module.common;

import android.content.ContentUris;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.GridView;
import android.widget.ImageView;

import com.quarobex.lacemi.R;
import com.quarobex.lacesecret.app.BaseActivity;
import com.quarobex.lacesecret.module.common.LocalImageHelper.LocalFile;
import com.quarobex.lacesecret.widget.TopBar;
import com.quavivio.library.utils.ToastUtil;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;
import java.util.List;

/**
 * 本地相册: 列出媒体库里的图片, 最多选 "max_num" 张; "完成" 把选中的放进 LocalImageHelper 并置 resultOk
 */
public class LocalAlbum extends BaseActivity {

    GridView gridView;
    List<Uri> images = new ArrayList<>();
    /**
     * The most images that may be ticked, taken from "max_num"; it is 1 when the extra is absent.
     */
    int maxNum;

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_local_album;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        maxNum = getIntent().getIntExtra("max_num", 1);
        // Only IDs are read. Rows come newest first by date added, with the id breaking ties, and
        // each id becomes a content URI for the image loader.
        Cursor cursor = getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                new String[]{MediaStore.Images.Media._ID}, null, null, MediaStore.Images.Media.DATE_ADDED + " DESC, " + MediaStore.Images.Media._ID + " DESC");
        // A null cursor leaves the list empty and the grid blank.
        if (cursor != null) {
            while (cursor.moveToNext()) {
                images.add(ContentUris.withAppendedId(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, cursor.getLong(0)));
            }
            cursor.close();
        }
        gridView = findViewById(R.id.gridView);
        // In this mode a tap toggles the item's checked state before onItemClick runs, so the
        // listener sees the new state.
        gridView.setChoiceMode(GridView.CHOICE_MODE_MULTIPLE);
        gridView.setAdapter(new BaseAdapter() {
            @Override
            public int getCount() {
                return images.size();
            }

            @Override
            public Object getItem(int position) {
                return images.get(position);
            }

            @Override
            public long getItemId(int position) {
                return position;
            }

            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                if (convertView == null) {
                    // Reused cells are fine because the image and the checkbox are both set again
                    // below on every call.
                    convertView = View.inflate(mInstance, R.layout.item_local_album, null);
                }
                ImageLoader.getInstance().displayImage(images.get(position).toString(), (ImageView) convertView.findViewById(R.id.iv_image));
                ((CheckBox) convertView.findViewById(R.id.cb_check)).setChecked(gridView.isItemChecked(position));
                return convertView;
            }
        });
        gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // With maxNum 3 and three ticked, a fourth tap raises the count to 4, so that tick
                // is undone and the limit is shown. Unticking never triggers this.
                if (gridView.isItemChecked(position) && gridView.getCheckedItemCount() > maxNum) {
                    gridView.setItemChecked(position, false);
                    ToastUtil.showToastTest("最多选择" + maxNum + "张图片");
                }
                ((BaseAdapter) gridView.getAdapter()).notifyDataSetChanged();
            }
        });
        ((TopBar) findViewById(R.id.topBar)).setRightText("完成", new TopBar.OnTitleClickListener() {
            @Override
            public void onClick() {
                // The shared list is cleared first so earlier selections do not carry over. Items
                // are added in grid order, not in the order they were tapped.
                LocalImageHelper.getInstance().getCheckedItems().clear();
                for (int i = 0; i < images.size(); i++) {
                    if (gridView.isItemChecked(i)) {
                        LocalImageHelper.getInstance().getCheckedItems().add(new LocalFile(images.get(i).toString()));
                    }
                }
                LocalImageHelper.getInstance().setResultOk(true);
                setResult(RESULT_OK);
                finish();
            }
        });
    }
}
