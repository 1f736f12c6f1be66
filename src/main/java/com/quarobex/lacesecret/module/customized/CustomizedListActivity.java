/*
 * Shows the user's customized lists in a RecyclerView, each row drawn as a gradient card. On start
 * it asks the presenter for the lists and installs an empty adapter, which showData later fills.
 * When the presenter reports no permission, showNoRight hides the list layout and shows an image
 * instead. Tapping a row's edit button fetches that list's settings and opens the settings screen,
 * and tapping the row itself opens the fast input list. Both screens are started for a result,
 * each under its own request code.
 */
package com.quarobex.lacesecret.module.customized;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.BindView;

import com.quarobex.lacemi.R;
import com.quarobex.lacesecret.bases.QuavivioBaseActivity;
import com.quarobex.lacesecret.listener.OnMultiClickListener;
import com.quarobex.lacesecret.module.bean.CustomizedListBean;
import com.quarobex.lacesecret.module.bean.CustomizedVisibleBean;
import com.quarobex.lacesecret.module.callback.MyResultCallback;
import com.quarobex.lacesecret.module.customized.list.FastInputListActivity;
import com.quarobex.lacesecret.widget.OKHttpUtils;
import com.quarobex.lacesecret.widget.TopBar;
import com.quavivio.library.base.BaseJson;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.ArrayList;
import java.util.List;

public class CustomizedListActivity extends QuavivioBaseActivity<CustomizedListView, CustomizedListPresenter> implements CustomizedListView {


    @BindView(R.id.topBar)
    TopBar topBar;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.ll_layout)
    LinearLayout ll_layout;
    @BindView(R.id.iv_image)
    ImageView iv_image;

    @Override
    public CustomizedListPresenter initPresenter() {
        return new CustomizedListPresenter();
    }

    @Override
    public void showNoRight() {
        // The list layout is hidden in favour of the image; nothing in this class makes ll_layout
        // visible again.
        iv_image.setVisibility(View.VISIBLE);
        ll_layout.setVisibility(View.GONE);
    }

    @Override
    public void showData(List<CustomizedListBean> list) {
        // Receives the list from the presenter and replaces the adapter's rows with it.
        adapter.refreshData(list);
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_customeized_list;
    }

    @Override
    protected void initData() {
        presenter.getCustomizedList();
        recyclerView.setLayoutManager(new LinearLayoutManager(mInstance));
        // Starts with an empty list so the RecyclerView has an adapter before any data arrives.
        adapter = new Adapter(mInstance, new ArrayList<CustomizedListBean>());
        recyclerView.setAdapter(adapter);
    }


    /**
     * The two request codes tell results from the settings screen apart from results of the fast
     * input list.
     */
    static final int REQUEST_CUSTOMIZED_SETTING = 1;//自定义设置

    static final int REQUEST_CUSTOMIZED = 2;//自定义列表
    Adapter adapter;

    /**
     * Binds each CustomizedListBean to an item_customized_list row. Listeners are set again every
     * time a row is bound, so they always refer to the bean now at that position.
     */
    class Adapter extends CommonAdapter<CustomizedListBean> {


        public Adapter(Context context, List<CustomizedListBean> list) {
            super(context, R.layout.item_customized_list, list);
        }

        @Override
        protected void convert(ViewHolder holder, final CustomizedListBean customizedListBean, int position) {
            holder.setText(R.id.tv_title, customizedListBean.getCustomized_title());
            holder.setText(R.id.tv_content, customizedListBean.getCustomized_content());
            LinearLayout ll_layout = holder.getView(R.id.ll_layout);
            GradientDrawable gradientDrawable = new GradientDrawable();
            // Start and end colors are color strings from the bean. Color.parseColor throws
            // IllegalArgumentException on a string it cannot parse, so every bean must carry valid
            // colors.
            gradientDrawable.setColors(new int[]{
                    Color.parseColor(customizedListBean.getStart_color()),
                    Color.parseColor(customizedListBean.getEnd_color())});
            // The radii are x/y pairs for top-left, top-right, bottom-right and bottom-left, in
            // pixels. The first and last pairs are 8,8, so only the two left corners are rounded.
            gradientDrawable.setCornerRadii(new float[]{8, 8, 0, 0, 0, 0, 8, 8});
            ll_layout.setBackground(gradientDrawable);


            // The edit button loads fresh settings for this list before opening the settings
            // screen, passing title, id and rules from the response. A failed response opens
            // nothing.
            holder.setOnClickListener(R.id.tvEdit, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    OKHttpUtils.getCustomizedInfo(customizedListBean.getCustomized_id(), new MyResultCallback<BaseJson<CustomizedVisibleBean, ?>>() {
                        @Override
                        public void onResponse(BaseJson<CustomizedVisibleBean, ?> json) {
                            if (json.isSuccess()) {
                                Intent intent = new Intent(mInstance, CustomizedListSettingActivity.class);
                                intent.putExtra("EXTRA_TRANSACTION_NAME", json.getValue().getCustomized_title());
                                intent.putExtra("EXTRA_ID", json.getValue().getCustomized_id());
                                intent.putExtra("MODEL", json.getValue().getRules());
                                startActivityForResult(intent, REQUEST_CUSTOMIZED_SETTING);
                            }

                        }
                    });
                }
            });

            // The whole row, not a child view, opens the fast input list, passing this row's id
            // and title.
            holder.getConvertView().setOnClickListener(new OnMultiClickListener() {
                @Override
                public void onMultiClick(View view) {
                    Intent intent = new Intent(mInstance, FastInputListActivity.class);
                    intent.putExtra("customized_id",customizedListBean.getCustomized_id());
                    intent.putExtra("customized_title",customizedListBean.getCustomized_title());
                    startActivityForResult(intent,REQUEST_CUSTOMIZED);
                }
            });
        }
    }

}
