/*
 * Shows a list of customizable entries, each drawn as a gradient card. The presenter loads the
 * list and calls back into this fragment through CustomizedFragmentView, either hiding the list
 * for a no-permission state or handing items to the adapter. Tapping a card's edit control fetches
 * that entry's detail from the server before opening the settings screen. Tapping anywhere else on
 * the card opens the fast-input list directly. The views are bound by the matching _ViewBinding
 * class before initData runs.
 */
package com.quarobex.lacesecret.module.customized.fragment;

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
import com.quarobex.lacesecret.bases.QuavivioBaseFragment;
import com.quarobex.lacesecret.listener.OnMultiClickListener;
import com.quarobex.lacesecret.module.bean.CustomizedListBean;
import com.quarobex.lacesecret.module.bean.CustomizedVisibleBean;
import com.quarobex.lacesecret.module.callback.MyResultCallback;
import com.quarobex.lacesecret.module.customized.CustomizedListSettingActivity;
import com.quarobex.lacesecret.module.customized.list.FastInputListActivity;
import com.quarobex.lacesecret.widget.OKHttpUtils;
import com.quarobex.lacesecret.widget.TopBar;
import com.quavivio.library.base.BaseJson;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.ArrayList;
import java.util.List;

public class CustomizedListFragment extends QuavivioBaseFragment<CustomizedFragmentView, CustomizedListFragmentPresenter> implements CustomizedFragmentView {

    @BindView(R.id.ll_layout)
    LinearLayout ll_layout;
    @BindView(R.id.topBar)
    TopBar topBar;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.iv_image)
    ImageView iv_image;

    /**
     * Request codes passed to startActivityForResult, so the two screens started from a card can
     * be told apart when they return.
     */
    static final int REQUEST_CUSTOMIZED_SETTING = 1;
    static final int REQUEST_CUSTOMIZED = 2;
    Adapter adapter;

    @Override
    public CustomizedListFragmentPresenter initPresenter() {
        return new CustomizedListFragmentPresenter();
    }

    @Override
    protected void initData() {
        topBar.hideLeftBtn();
        // Starts the network load; the result later reaches showData or showNoRight on this
        // fragment.
        presenter.getCustomizedList();
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        // The adapter starts with an empty list, so the list shows no rows until showData replaces
        // its contents.
        adapter = new Adapter(getActivity(), new ArrayList<CustomizedListBean>());
        recyclerView.setAdapter(adapter);
    }

    @Override
    public int getLayout() {
        return R.layout.activity_customeized_list;
    }

    /**
     * Shows the image and hides the whole list layout, so the list area stays hidden after a
     * no-permission response.
     */
    @Override
    public void showNoRight() {
        iv_image.setVisibility(View.VISIBLE);
        ll_layout.setVisibility(View.GONE);
    }

    @Override
    public void showData(List<CustomizedListBean> value) {
        adapter.refreshData(value);
    }

    /**
     * Binds each CustomizedListBean to an item_customized_list row and wires its two click
     * targets.
     */
    class Adapter extends CommonAdapter<CustomizedListBean>{
        public Adapter(Context context, List<CustomizedListBean> list) {
            super(context, R.layout.item_customized_list, list);
        }

        @Override
        protected void convert(ViewHolder holder, final CustomizedListBean customizedListBean, int i) {
            holder.setText(R.id.tv_title, customizedListBean.getCustomized_title());
            holder.setText(R.id.tv_content, customizedListBean.getCustomized_content());
            LinearLayout view = holder.getView(R.id.ll_layout);
            // A new drawable is built on every bind because each item carries its own start and
            // end colors; both must be strings that Color.parseColor accepts, such as "#RRGGBB",
            // or it throws IllegalArgumentException.
            GradientDrawable drawable = new GradientDrawable();
            drawable.setColors(new int[]{
                    Color.parseColor(customizedListBean.getStart_color()),
                    Color.parseColor(customizedListBean.getEnd_color())
            });
            // The values are x/y radius pairs for top-left, top-right, bottom-right and
            // bottom-left, so {8,8, 0,0, 0,0, 8,8} rounds only the two left corners by 8 px and
            // leaves the right side square.
            drawable.setCornerRadii(new float[]{8, 8, 0, 0, 0,0, 8, 8});
            view.setBackground(drawable);
            holder.setOnClickListener(R.id.tvEdit, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Edit uses fresh server data rather than the list bean: it requests the entry
                    // by id, and its title, id and rules become the settings screen's extras.
                    OKHttpUtils.getCustomizedInfo(customizedListBean.getCustomized_id(), new MyResultCallback<BaseJson<CustomizedVisibleBean, ?>>() {
                        @Override
                        public void onResponse(BaseJson<CustomizedVisibleBean, ?> stringBaseJson) {
                            // Only a successful response opens the settings screen; on any other
                            // response nothing happens here.
                            if (stringBaseJson.isSuccess()) {
                                Intent intent = new Intent(getActivity(), CustomizedListSettingActivity.class);
                                intent.putExtra("EXTRA_TRANSACTION_NAME", stringBaseJson.getValue().getCustomized_title());
                                intent.putExtra("EXTRA_ID", stringBaseJson.getValue().getCustomized_id());
                                intent.putExtra("MODEL", stringBaseJson.getValue().getRules());
                                startActivityForResult(intent, REQUEST_CUSTOMIZED_SETTING);
                            }
                        }
                    });
                }
            });

            // A tap on the row itself opens the fast-input list using only the fields already in
            // the list bean, with no extra request.
            holder.getConvertView().setOnClickListener(new OnMultiClickListener() {
                @Override
                public void onMultiClick(View v) {
                    Intent intent = new Intent(getActivity(), FastInputListActivity.class);
                    intent.putExtra("customized_id", customizedListBean.getCustomized_id());
                    intent.putExtra("customized_title", customizedListBean.getCustomized_title());
                    intent.putExtra("EXTRA_FAST_TYPE", customizedListBean.getFast_input_type());
                    startActivityForResult(intent, REQUEST_CUSTOMIZED);
                }
            });
        }
    }
}
