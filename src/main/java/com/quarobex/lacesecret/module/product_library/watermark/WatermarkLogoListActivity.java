/*
 * Lets the user pick one watermark logo from a grid loaded from the server and return it to the
 * caller, or upload a new logo image first. The caller's current choice arrives in the intent,
 * initData loads the list, and showIconList marks the current choice in it. Item clicks then move
 * the check flag through currentCheck. Adding goes from an action sheet to AddPicActivity, then
 * through onActivityResult into uploadImageWithCategory, which reloads the list on success.
 * Confirm returns currentCheck under the same extra key it was passed in.
 */
package com.quarobex.lacesecret.module.product_library.watermark;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import com.bigkoo.alertview.AlertView;
import com.bigkoo.alertview.OnItemClickListener;
import com.quarobex.lacesecret.bases.QuavivioBaseActivity;
import com.quarobex.lacesecret.module.bean.CommonUploadResult;
import com.quarobex.lacesecret.module.bean.Local_AddImage;
import com.quarobex.lacesecret.module.callback.MyResultCallback;
import com.quarobex.lacesecret.module.pic.AddPicActivity;
import com.quarobex.lacesecret.widget.OKHttpUtils;
import com.chad.library.R;
import com.quavivio.library.base.BaseJson;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.MultiItemTypeAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class WatermarkLogoListActivity extends QuavivioBaseActivity {

    /**
     * Intent key used both to pass in the preselected logo and to return the chosen one.
     */
    public static final String EXTRA_CURRENT_CHECK = "EXTRA_CURRENT_CHECK";

    Activity activity;
    TextView tvTopTitleTag;
    ImageButton ibTopBackTag;
    TextView tvTopRightAdd;
    TextView tvTopRightConfirm;
    RecyclerView recyclerView;
    /**
     * Created on first use by createDialog and reused for every later upload.
     */
    private ProgressDialog mProgressDialog = null;
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
        }
    };

    Adapter adapter;
    /**
     * Selected logo. Item clicks clear check on the previous bean and set it on this one, so the
     * grid highlights one cell. May be null if the caller passed no extra.
     */
    WatermarkValue.WatermarkLogoBean currentCheck;

    @Override
    public WatermarkLogoListPresenter initPresenter() {
        return new WatermarkLogoListPresenter();
    }

    @Override
    protected int getLayoutResId() {
        return com.quarobex.lacemi.R.layout.activity_tag_icon_list;
    }

    @Override
    protected void initVariable() {
        activity = this;
        // Null when the launching intent carries no extra, so nothing is preselected.
        currentCheck = (WatermarkValue.WatermarkLogoBean) getIntent().getParcelableExtra(EXTRA_CURRENT_CHECK);
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        tvTopTitleTag.setText("选择水印图标");

        ibTopBackTag.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

        tvTopRightAdd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // The chosen option index becomes monochrome: 0 for the first entry, 1 for the
                // second.
                String[] list = {"普通图片", "单色图片"};
                new AlertView(null, null, "取消", null, list, activity, AlertView.Style.ActionSheet, new OnItemClickListener() {
                    @Override
                    public void onItemClick(Object o, int position) {
                        // Negative positions are ignored, so only a real option opens the picker.
                        if (position > -1) {
                            monochrome = position;
                            Intent intent = new Intent(mInstance, AddPicActivity.class);
                            intent.putExtra("data", true);
                            intent.putExtra("flag", true);
                            intent.putExtra("max_num", 1);
                            intent.putExtra("isCrop", false);
                            // Only the second option passes hiddenAddBtn to the picker.
                            if (position == 1) {
                                intent.putExtra("hiddenAddBtn", true);
                            }
                            startActivityForResult(intent, REQUEST_SELECT_PICS);
                        }
                    }
                }).setCancelable(true).show();
            }
        });

        tvTopRightConfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Reuses the launching intent as the result, so its other extras go back with the
                // chosen logo. currentCheck may still be null if nothing was picked.
                Intent result = getIntent();
                result.putExtra(EXTRA_CURRENT_CHECK, currentCheck);
                setResult(RESULT_OK, result);
                WatermarkLogoListActivity.this.finish();
            }
        });

        // Five logos per row.
        recyclerView.setLayoutManager(new GridLayoutManager(this, 5));
        adapter = new Adapter(this, new ArrayList<WatermarkValue.WatermarkLogoBean>());
        recyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                // Clicking the logo that is already selected changes nothing. Example: with item 2
                // selected, clicking item 4 clears item 2's flag, sets item 4's, and redraws the
                // whole grid so both cells update.
                if (adapter.getItem(position).equals(currentCheck)) {
                    return;
                }
                if (currentCheck != null) {
                    currentCheck.check = false;
                }
                currentCheck = adapter.getItem(position);
                currentCheck.check = true;
                adapter.notifyDataSetChanged();
                // The Confirm button is turned on once a selection exists.
                tvTopRightConfirm.setEnabled(true);
            }

            @Override
            public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
                return false;
            }
        });
    }

    @Override
    protected void initData() {
        // Each successful response replaces the whole grid. This also runs after every successful
        // upload, so the new logo appears. A failure shows the server message and leaves the grid
        // as it is.
        OKHttpUtils.getWatermarkLogoList(new MyResultCallback<BaseJson<ArrayList<WatermarkValue.WatermarkLogoBean>, ?>>() {


            @Override
            public void onResponse(BaseJson<ArrayList<WatermarkValue.WatermarkLogoBean>, ?> data) {
                if (data.isSuccess()) {
                    showIconList(data.getValue());
                } else {
                    toast(data.getMessage());
                }
            }

            @Override
            public void onFinish() {

            }


        });
    }

    /**
     * Restores the highlight of the incoming selection before the list is shown. indexOf relies on
     * WatermarkLogoBean.equals, which that class does not override, so only the very instance held
     * in currentCheck matches.
     */
    public void showIconList(ArrayList<WatermarkValue.WatermarkLogoBean> data) {
        if (currentCheck != null) {
            int index = data.indexOf(currentCheck);
            if (index >= 0) {
                data.get(index).check = true;
            }
        }

        adapter.refreshData(data);
        adapter.notifyDataSetChanged();
    }

    /**
     * Reloads the logo list so a newly uploaded logo shows up.
     */
    public void onUploadSuccess() {
        initData();
    }

    private static final int REQUEST_SELECT_PICS = 0x11;
    /**
     * Index picked in the add action sheet, 0 by default. It is sent as a string with the next
     * upload.
     */
    int monochrome;

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Cancelled or failed results are ignored for every request code.
        if (resultCode != RESULT_OK) {
            return;
        }
        switch (requestCode) {
            case REQUEST_SELECT_PICS:
                if (data != null) {
                    ArrayList<Local_AddImage> local_addImages = (ArrayList<Local_AddImage>) data.getSerializableExtra("data");
                    if (local_addImages.size() > 0) {
                        // Only the first picked image is uploaded, which matches the max_num of 1
                        // sent to the picker. The category is the fixed value 2104.
                        uploadImageWithCategory(local_addImages.get(0).getImagePath(), 2104);
                    }
                }
                break;
        }
    }

    public void uploadImageWithCategory(String path, int category) {
        createDialog(getString(R.string.loading));
        // monochrome is sent as "0" or "1", from the last action sheet choice.
        OKHttpUtils.commonUploadBase(new File(path), category, "_image", String.valueOf(monochrome), new MyResultCallback<BaseJson<CommonUploadResult, ?>>() {
            @Override
            public void onResponse(BaseJson<CommonUploadResult, ?> data) {
                // The dialog is hidden here and again in onFinish, so either callback removes it.
                mProgressDialog.hide();
                if (data.isSuccess()) {
                    initData();
                } else {
                    toast(data.getMessage());
                }
            }

            @Override
            public void onFinish() {
                mProgressDialog.hide();
            }
        });
    }

    /**
     * 显示加载中
     */
    private void createDialog(String title) {
        // Built once and reused; later calls only change the message. Touching outside the dialog
        // does not dismiss it.
        if (mProgressDialog == null) {
            mProgressDialog = new ProgressDialog(this);
            mProgressDialog.setCanceledOnTouchOutside(false);
        }
        mProgressDialog.setMessage(title);
        // If the dialog is already visible, a second call only updates its text and does not show
        // it again.
        if (!mProgressDialog.isShowing()) {
            mProgressDialog.show();
        }
    }


    /**
     * Grid adapter. Each cell shows the logo image and its name, and the bean's check flag decides
     * the highlight.
     */
    class Adapter extends CommonAdapter<WatermarkValue.WatermarkLogoBean> {

        public Adapter(Context context, List<WatermarkValue.WatermarkLogoBean> datas) {
            super(context, com.quarobex.lacemi.R.layout.item_watermark_list, datas);
        }

        @Override
        protected void convert(ViewHolder holder, WatermarkValue.WatermarkLogoBean bean, int position) {
            ImageView img = holder.getView(com.quarobex.lacemi.R.id.ivTagIcon);
            ImageLoader.getInstance().displayImage(bean.watermarklogoImageUrl, img);

            TextView wName = holder.getView(com.quarobex.lacemi.R.id.title_View);
            wName.setText(bean.logo_name);

            // Both branches set the background and the tick, so a recycled cell never keeps the
            // previous bean's highlight.
            if (bean.check) {
                holder.setBackgroundRes(com.quarobex.lacemi.R.id.rlyTagIcon, com.quarobex.lacemi.R.color.gray_bg);
                holder.setVisible(com.quarobex.lacemi.R.id.ivCheck, true);
            } else {
                holder.setBackgroundRes(com.quarobex.lacemi.R.id.rlyTagIcon, android.R.color.white);
                holder.setVisible(com.quarobex.lacemi.R.id.ivCheck, false);
            }
        }
    }
}
