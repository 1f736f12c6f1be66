/*
 * Shows a scrolling list of example background templates fetched by BackgroundModelPresenter and
 * returns the chosen one to the caller. The adapter starts empty in initView. initData then asks
 * the presenter for examples, and backValue puts the result into the adapter. Tapping a row ends
 * the screen with that template number, while tapping its picture opens the full template image
 * instead.
 */
package com.quarobex.lacesecret.module.product_library.backgroundmodel;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import com.quarobex.lacemi.R;
import com.quarobex.lacesecret.bases.QuavivioBaseActivity;
import com.quarobex.lacesecret.module.bean.BackGroundExample;
import com.quarobex.lacesecret.module.bean.Photo;
import com.quarobex.lacesecret.widget.TopBar;
import com.quarobex.lacesecret.widget.photo_browser.SinglePhotoBrowser;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.ArrayList;
import java.util.List;

import butterknife.BindView;

/**
 * 背景图花边例图
 */
public class BackgroundModelActivity extends QuavivioBaseActivity<BackgroundModelView, BackgroundModelPresenter> implements BackgroundModelView {


    @BindView(R.id.topBar)
    TopBar topBar;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    Adapter adapter;

    @Override
    public BackgroundModelPresenter initPresenter() {
        return new BackgroundModelPresenter();
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.acticity_background_model;
    }

    @Override
    protected void initVariable() {

    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        recyclerView.setLayoutManager(new LinearLayoutManager(mInstance));
        // The list is created empty so the RecyclerView has an adapter before the examples arrive.
        adapter = new Adapter(mInstance, new ArrayList<BackGroundExample>());
        recyclerView.setAdapter(adapter);
    }

    @Override
    protected void initData() {
        presenter.getExample();
    }

    @Override
    public void backValue(List<BackGroundExample> result) {
        // Replaces the shown rows with the fetched examples.
        adapter.refreshData(result);
    }

    class Adapter extends CommonAdapter<BackGroundExample> {

        public Adapter(Context context, List<BackGroundExample> datas) {
            super(context, R.layout.item_example, datas);
        }

        @Override
        protected void convert(ViewHolder holder, final BackGroundExample s, int position) {
            holder.setText(R.id.tv_templateNumber, s.getTemplateName());
            holder.setText(R.id.tv_templateDec, s.getTemplateDec());
            // The row shows the preview URL, while the full template URL is used only when the
            // picture is tapped.
            ImageView ivIamge = holder.getView(R.id.iv_iamge);
            ImageLoader.getInstance().displayImage(s.getTemplatePreviewUrl(), ivIamge);
            holder.getConvertView().setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    //选中效果图
                    Intent intent = new Intent();
                    intent.putExtra("templateNumber", s.getTemplateNumber());
                    // The imagePath string array that the caller passed in goes back unchanged, so
                    // the caller receives it together with the chosen template number.
                    intent.putExtra("imagePath", getIntent().getStringArrayExtra("imagePath"));
                    setResult(Activity.RESULT_OK, intent);
                    finish();
                }
            });
            // The picture has its own click listener, so tapping it opens the browser rather than
            // returning a result.
            ivIamge.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    //查看大图
                    Photo photo = new Photo(s.getTemplateUrl(), s.getTemplateUrl());
                    SinglePhotoBrowser browser = new SinglePhotoBrowser(mInstance, photo);
                    browser.show();
                }
            });
        }
    }

}
