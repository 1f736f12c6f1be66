/*
 * Shows one collection's details. initData reads the collection id from the arguments, and
 * loadData makes the handler show a progress dialog and then requests the record. On success it
 * fills the image, the text views and the tag list from the reply, and onAfter makes the handler
 * hide the dialog. The loaded record is kept in collection, and the image, edit and same-kind
 * actions do nothing until a reply with code 1 has set it. Editing opens another screen for a
 * result, and an OK result repeats the whole load.
 */
package com.quarobex.lacesecret.module.material.detail;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.os.Parcelable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.quarobex.lacesecret.bases.QuavivioBaseFragment;
import com.quarobex.lacesecret.module.bean.JsonUnit;
import com.quarobex.lacesecret.module.bean.Photo;
import com.quarobex.lacesecret.module.bean.TransactionDataSimple;
import com.quarobex.lacesecret.module.bean.UploudCollection;
import com.quarobex.lacesecret.module.bean.ValueIndex;
import com.quarobex.lacesecret.module.callback.MyResultCallback;
import com.quarobex.lacesecret.module.material.add.AddModelActivity;
import com.quarobex.lacesecret.module.product_library.detail.transaction.NotesDetailsActivity;
import com.quarobex.lacesecret.module.product_library.search.SearchActivity;
import com.quarobex.lacesecret.mvp.BasePresent;
import com.quarobex.lacesecret.mvp.BaseView;
import com.quarobex.lacesecret.utils.ImageOptionsUtils;
import com.quarobex.lacesecret.utils.SPUtil;
import com.quarobex.lacesecret.widget.OKHttpUtils;
import com.quarobex.lacesecret.widget.photo_browser.SinglePhotoBrowser;
import com.chad.library.R;
import com.quavivio.library.base.BaseJson;
import com.quavivio.library.base.ExtraIndex;
import com.quavivio.library.utils.ListUtils;
import com.quavivio.library.utils.StringUtils;
import com.quavivio.library.utils.ToastUtil;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.ArrayList;
import java.util.List;

public class ModelDetailFragment extends QuavivioBaseFragment<BaseView, BasePresent<BaseView>> {

    private ImageView iv_picture;
    private TextView product_type, product_price, product_width, product_gram_weight, product_height, product_elasticity, product_material, product_inventory, product_freeheight, product_weight, product_mtype, collection_model, collection_name, product_model,
            cname, tv_ctime, remark_detail;
    private Button btnEdit;
    private TextView collection_cloth_price;

    /**
     * These labels are indexed by collection_type parsed as an integer, and the four named labels
     * sit at indices 1 to 4.
     */
    private String[] type = {"", "面料", "大边", "睫毛", "小边"};

    /**
     * Holds the last record loaded with code 1. It is null until then, so each handler that uses
     * it checks it first.
     */
    private UploudCollection collection;
    private TextView tv_remark, tv_changeTime;

    private String
            image_md5old = "", image_name = "",
            image_width = "", image_height = "";
    private boolean isChange = false;
    private RecyclerView tag_recyclerView;
    private String id;
    /**
     * Unit tables for collections, read from SPUtil in initView. The field stays null when no unit
     * data is stored, and then every unit suffix in the reply handler is empty.
     */
    private ValueIndex.CollectionUnit unit;

    @Override
    public BasePresent<BaseView> initPresenter() {
        return new BasePresent<BaseView>() {
        };
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Only the same-kind item is handled here: it starts a search using the preview image URL
        // of the loaded record. Every item, handled or not, is still passed on to the superclass.
        switch (item.getItemId()) {
            case com.quarobex.lacemi.R.id.iv_same_kind:
                if (collection != null) {
                    Intent intent = new Intent(getActivity(), SearchActivity.class);
                    intent.putExtra("flag", 1);
                    intent.putExtra("data", 0);
                    intent.putExtra("imageurl", collection.getCollectionImagePreviewUrl());
                    startActivity(intent);
                }
                break;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void initView(View view) {
        // Read here, before any load, because the reply handler uses unit to pick the unit
        // suffixes.
        if (SPUtil.getInstance().getUnit() != null) {
            unit = SPUtil.getInstance().getUnit().getCollection();
        }

        iv_picture = (ImageView) findViewById(com.quarobex.lacemi.R.id.iv_picture);
        product_type = (TextView) findViewById(com.quarobex.lacemi.R.id.product_type);
        product_price = (TextView) findViewById(com.quarobex.lacemi.R.id.tv_price);
        product_width = (TextView) findViewById(com.quarobex.lacemi.R.id.product_width);
        product_gram_weight = (TextView) findViewById(com.quarobex.lacemi.R.id.product_gram_weight);
        product_height = (TextView) findViewById(com.quarobex.lacemi.R.id.product_height);
        product_elasticity = (TextView) findViewById(com.quarobex.lacemi.R.id.product_elasticity);
        product_material = (TextView) findViewById(com.quarobex.lacemi.R.id.product_material);
        product_inventory = (TextView) findViewById(com.quarobex.lacemi.R.id.product_inventory);
        product_freeheight = (TextView) findViewById(com.quarobex.lacemi.R.id.product_freeheight);
        product_weight = (TextView) findViewById(com.quarobex.lacemi.R.id.product_weight);
        product_mtype = (TextView) findViewById(com.quarobex.lacemi.R.id.product_mtype);
        cname = (TextView) findViewById(com.quarobex.lacemi.R.id.cname);
        tv_ctime = (TextView) findViewById(com.quarobex.lacemi.R.id.tv_ctime);
        btnEdit = (Button) findViewById(com.quarobex.lacemi.R.id.btnEdit);
        tv_remark = (TextView) findViewById(com.quarobex.lacemi.R.id.remark);
        collection_model = (TextView) findViewById(com.quarobex.lacemi.R.id.collection_model);
        collection_name = (TextView) findViewById(com.quarobex.lacemi.R.id.collection_name);
        product_model = (TextView) findViewById(com.quarobex.lacemi.R.id.product_model);
        tag_recyclerView = (RecyclerView) findViewById(com.quarobex.lacemi.R.id.tag_recyclerView);
        collection_cloth_price = (TextView) findViewById(com.quarobex.lacemi.R.id.collection_cloth_price);
        tv_changeTime = (TextView) findViewById(com.quarobex.lacemi.R.id.tv_changeTime);
        remark_detail = (TextView) findViewById(com.quarobex.lacemi.R.id.remark_detial);
        // Opens the notes screen with whatever text the remark view currently shows.
        remark_detail.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getActivity(), NotesDetailsActivity.class);
                intent.putExtra("remark", tv_remark.getText().toString());
                startActivity(intent);
            }
        });

        iv_picture.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if (collection != null) {
                    // The full image URL is passed as both arguments of Photo, while the detail
                    // view itself shows the preview URL.
                    Photo photo = new Photo(collection.getCollectionImageUrl(), collection.getCollectionImageUrl());
                    photo.setCompany_name(collection.getCompany().company_shortname);
                    photo.setPhotoName(collection.getCollection_pname());
                    new SinglePhotoBrowser(getActivity(), photo).show();
                }
            }
        });

        btnEdit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (collection != null) {
                    Intent intent = new Intent(getActivity(), AddModelActivity.class);
                    // Request code 5 is not checked in onActivityResult, where any OK result
                    // triggers a reload.
                    intent.putExtra("data", (Parcelable) collection);
                    intent.putExtra("flag", 1);
                    startActivityForResult(intent, 5);
                }
            }
        });
    }


    @Override
    public int getLayout() {
        return com.quarobex.lacemi.R.layout.activity_quavivio__model_detail;
    }


    @Override
    public void initData() {
        // The id comes from the bundle that ModelDetailActivity builds. It is kept in the field so
        // that loadData and later reloads use the same id.
        id = getArguments().getString("collection_id");
        // Any exception thrown while starting the request is only printed, and the views stay as
        // they were.
        try {
            loadData();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    private void loadData() {

        // Message 0 makes the handler show the loading dialog; the matching message 1 is sent from
        // onAfter below.
        handler.sendEmptyMessage(0);
        OKHttpUtils.collection_info(id, new MyResultCallback<BaseJson<UploudCollection, ExtraIndex>>() {

            @Override
            public void onSuccess(String response) {
                super.onSuccess(response);
            }

            @Override
            public void onAfter() {
                super.onAfter();
                handler.sendEmptyMessage(1);
            }

            @Override
            public void onResponse(BaseJson<UploudCollection, ExtraIndex> response) {
                super.onResponse(response);
                // Only code 1 counts as success. Any other code shows the server's message and
                // leaves both collection and the views unchanged.
                if (response.getCode() == 1) {
                    collection = response.getValue();
                    // The image is loaded only when a preview URL exists, so an empty URL leaves
                    // whatever the view showed before.
                    if (!StringUtils.isEmpty(collection.getCollectionImagePreviewUrl())) {
                        ImageLoader.getInstance().displayImage(collection.getCollectionImagePreviewUrl(), iv_picture, ImageOptionsUtils.product);
                    }
                    // Each suffix is found by comparing the record's unit key with the key of each
                    // entry in the matching table from unit. The last matching entry wins, and no
                    // match leaves an empty suffix. For example, a width unit key k and a table
                    // entry (k, v) give width_unit v, so the width shows as its value followed by
                    // v.
                    String width_unit, height_unit, weight_unit, inventory_unit, price_unit, freeheight_unit;
                    if (unit != null) {
                        freeheight_unit = "";
                        // In each loop the iterable expression refers to the unit field, because
                        // the loop variable named unit is only in scope inside the loop body.
                        for (JsonUnit unit : unit.getCollection_freeheight_unit()) {
                            if (unit.getKey().equals(response.getValue().getCollection_freeheight_unit())) {
                                freeheight_unit = unit.getValue();
                            }
                        }
                        //重量
                        weight_unit = "";
                        for (JsonUnit unit : unit.getCollection_weight_unit()) {
                            if (unit.getKey().equals(response.getValue().getCollectionImagePreviewUrl())) {
                                weight_unit = unit.getValue();
                            }
                        }
                        height_unit = "";
                        for (JsonUnit unit : unit.getCollection_height_unit()) {
                            if (unit.getKey().equals(response.getValue().getCollection_height_unit())) {
                                height_unit = unit.getValue();
                            }
                        }
                        width_unit = "";
                        for (JsonUnit unit : unit.getCollection_width_unit()) {
                            if (unit.getKey().equals(response.getValue().getCollection_width_unit())) {
                                width_unit = unit.getValue();
                            }
                        }
                        price_unit = "";
                        for (JsonUnit unit : unit.getCollection_price_unit()) {
                            if (unit.getKey().equals(response.getValue().getCollection_price_unit())) {
                                price_unit = unit.getValue();
                            }
                        }
                        inventory_unit = "";
                        for (JsonUnit unit : unit.getCollection_inventory_unit()) {
                            if (unit.getKey().equals(response.getValue().getCollection_inventory_unit())) {
                                inventory_unit = unit.getValue();
                            }
                        }
                        // This second weight loop runs last, so a match against
                        // collection_weight_unit overwrites whatever the earlier loop stored in
                        // weight_unit.
                        for (JsonUnit unit : unit.getCollection_weight_unit()) {
                            if (unit.getKey().equals(response.getValue().getCollection_weight_unit())) {
                                weight_unit = unit.getValue();
                            }
                        }

                    } else {
                        // Without unit tables every suffix is empty, and the values are shown
                        // bare.
                        height_unit = weight_unit = inventory_unit = price_unit = freeheight_unit = width_unit = "";

                    }
                    // The price and weight suffixes are added only when the value is non-empty, so
                    // a missing value shows nothing instead of a lone unit.
                    product_price.setText(collection.getProduct_product_price() + (StringUtils.isEmpty(collection.getProduct_product_price()) ? "" : collection.getProduct_product_price_unit_text()));

                    product_mtype.setText(collection.getCollection_mtype());
                    collection_model.setText(collection.getCollection_pname());
                    product_weight.setText(collection.getCollection_weight() + (StringUtils.isEmpty(collection.getCollection_weight()) ? "" : weight_unit));

                    // The creator's name is set only when the reply carries a user; otherwise
                    // cname keeps its previous text.
                    if (collection.user != null) {
                        cname.setText(collection.user.user_realname);
                    }
                    // collection_type is parsed as an integer and used directly as an index into
                    // type.
                    product_type.setText(type[Integer.parseInt(collection.getCollection_type())]);
                    if (collection.getUtime().length() == 0) {
                        tv_changeTime.setText(collection.getUtime());
                    } else {
                        tv_changeTime.setText(collection.getUtime());
                    }
                    // Width, gram weight, height and inventory are set only when non-empty.
                    // Otherwise the view is cleared.
                    if (!StringUtils.isEmpty(collection.getCollection_width())) {
                        product_width.setText(collection.getCollection_width() + width_unit);
                    } else {
                        product_width.setText("");
                    }


                    if (!StringUtils.isEmpty(collection.getCollection_gram_weight())) {
                        // Gram weight uses the unit text sent with the record instead of a table
                        // lookup.
                        product_gram_weight.setText(collection.getCollection_gram_weight() + collection.getCollection_gram_weight_unit_text());

                    } else {
                        product_gram_weight.setText("");
                    }
                    if (!StringUtils.isEmpty(collection.getCollection_height())) {
                        product_height.setText(collection.getCollection_height() + height_unit);
                    } else {
                        product_height.setText("");
                    }
                    product_elasticity.setText(collection.getCollection_elasticity());
                    product_material.setText(collection.getCollection_material());
                    if (!StringUtils.isEmpty(collection.getCollection_inventory()))
                        product_inventory.setText(collection.getCollection_inventory() + inventory_unit);
                    else
                        product_inventory.setText("");
                    // Free height is shown only when it parses to a number greater than zero, so a
                    // value of 0 is cleared just like an empty one.
                    if (StringUtils.toDouble(collection.getCollection_freeheight()) > 0) {
                        product_freeheight.setText(collection.getCollection_freeheight() + freeheight_unit);
                    } else {
                        product_freeheight.setText("");
                    }

                    collection_name.setText(collection.getCollection_cname());
                    // Creation time, notes and product model are set as sent, with no empty
                    // checks.
                    tv_ctime.setText(collection.getCtime());
                    tv_remark.setText(collection.getCollection_notes());
                    product_model.setText(collection.getProduct_pname());
                    // The cloth price follows the same rule as free height: a positive value gets
                    // the unit text from the record, and any other value clears the view.
                    if (StringUtils.toDouble(collection.getProduct_cloth_price()) > 0) {
                        collection_cloth_price.setText(collection.getProduct_cloth_price() + collection.getProduct_cloth_price_unit_text());
                    } else {
                        collection_cloth_price.setText("");
                    }
                    // A non-empty tag list is shown as a horizontal row. An empty or missing list
                    // still gets an adapter with no items, so tags from an earlier load are
                    // removed.
                    if (!ListUtils.isEmpty(collection.getTags())) {
                        LableAdapter mAdapter = new LableAdapter(mActivity, collection.getTags());
                        tag_recyclerView.setLayoutManager(new LinearLayoutManager(mActivity, LinearLayoutManager.HORIZONTAL, false));
                        tag_recyclerView.setAdapter(mAdapter);
                    } else {
                        LableAdapter mAdapter = new LableAdapter(mActivity, new ArrayList<TransactionDataSimple.TagsBean>());
                        tag_recyclerView.setAdapter(mAdapter);
                    }
                } else {
                    ToastUtil.showToastTest(response.getMessage());
                }
            }
        });
    }

    /**
     * One dialog is created on first use and reused for every later load.
     */
    private ProgressDialog mProgressDialog = null;

    private void createDialog(String message) {
        if (mProgressDialog == null) {
            mProgressDialog = new ProgressDialog(getActivity());
            mProgressDialog.setCanceledOnTouchOutside(false);
        }
        mProgressDialog.setMessage(message);
        // Checking isShowing stops a repeated message 0 from showing the dialog twice; only its
        // message text changes.
        if (!mProgressDialog.isShowing()) {
            mProgressDialog.show();
        }
    }

    /**
     * Runs on the looper of the thread that creates the fragment, and turns the two message codes
     * from loadData into showing or hiding the dialog.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == 0) {
                createDialog(getString(R.string.loading));
            } else if (msg.what == 1) {

                // Message 1 can arrive when no dialog was ever created or when it is already
                // hidden, and both cases are skipped.
                if (mProgressDialog != null && mProgressDialog.isShowing()) {

                    mProgressDialog.dismiss();
                }
            }
        }
    };


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // A cancelled edit keeps the current data without a new request.
        if (resultCode != Activity.RESULT_OK) {
            return;
        }
        // Reloading through initData reads the id from the arguments again and refreshes the views
        // from the edited record.
        initData();
    }

    /**
     * Binds each tag to one item view: its image goes into tvUserIcon with round options, and its
     * title into tvUserName.
     */
    class LableAdapter extends CommonAdapter<TransactionDataSimple.TagsBean> {
        public LableAdapter(Context context, List<TransactionDataSimple.TagsBean> datas) {

            super(context, com.quarobex.lacemi.R.layout.item_transaction_data_lable, datas);
        }

        @Override
        protected void convert(ViewHolder holder, TransactionDataSimple.TagsBean bean, int position) {
            ImageView ivUserIcon = (ImageView) holder.getView(com.quarobex.lacemi.R.id.tvUserIcon);
            ImageLoader.getInstance().displayImage(bean.tagImageListUrl, ivUserIcon, ImageOptionsUtils.roundUser);
            holder.setText(com.quarobex.lacemi.R.id.tvUserName, bean.tag_title);
        }
    }
}
