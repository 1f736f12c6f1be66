/*
 * Backs a form that adds a customer, or edits one when getInstance is given a JsonCustomers.
 * onBaseCreate finds the views, fills them from that customer, and makes leaving the phone field
 * trigger a lookup that can offer to fill the form from a found user. Clicks open picker screens
 * under request codes 5, 6, 8 and REQUEST_CODE3. onActivityResult writes each RESULT_OK answer
 * back into the fields and into the shared state groupId, tagIds and list. On submit, check
 * validates, shows a progress dialog, uploads the first picked avatar if there is one to get
 * imageId, and then calls crateCustomer.
 */
package com.quarobex.lacesecret.module.customer.add;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.quarobex.lacemi.R;
import com.quarobex.lacesecret.adapter.CompanyTagAdapter;
import com.quarobex.lacesecret.app.BaseFragment;
import com.quarobex.lacesecret.module.bean.JsonCustomers;
import com.quarobex.lacesecret.module.bean.JsonFriend;
import com.quarobex.lacesecret.module.bean.JsonTag;
import com.quarobex.lacesecret.module.bean.Local_AddImage;
import com.quarobex.lacesecret.module.bean.ValueGroup;
import com.quarobex.lacesecret.module.bean.ValueOfferImage;
import com.quarobex.lacesecret.module.callback.MyResultCallback;
import com.quarobex.lacesecret.module.company.tag.CompanyTagSelectActivity;
import com.quarobex.lacesecret.module.customer.group.CustomerGroupActivity;
import com.quarobex.lacesecret.module.friend.FriendAddSearchActivity;
import com.quarobex.lacesecret.module.pic.AddPicActivity;
import com.quarobex.lacesecret.utils.ImageOptionsUtils;
import com.quarobex.lacesecret.widget.OKHttpUtils;
import com.quavivio.library.base.BaseJson;
import com.quavivio.library.utils.ToastUtil;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.io.File;
import java.util.ArrayList;

import okhttp3.Request;

public class AddCusManuallyFragment extends BaseFragment implements View.OnClickListener {
    private EditText et_phonenum, et_name, et_qq, et_email, et_compay_name, et_compay_address,et_remark;
    private TextView tv_choose_group, tv_choose_flag;
    private TextView tv_search;
    //引入标签
    private ImageView ivAvatar;
    private RecyclerView recyclerView;
    private ArrayList<Local_AddImage> list;

    private JsonCustomers customers;
    /**
     * Stays null until check copies the passed customer's id into it, so a null value here means
     * add mode when crateCustomer is called.
     */
    private String customerId = null;//客户id  判断新增或者编辑
    private String imageId;
    /**
     * groupId comes from the prefilled customer or the group picker (request 6). tagIds is a
     * comma-joined id string from the prefill or the tag picker (request 5), and is reset to ""
     * when that picker returns no Intent.
     */
    private String groupId, tagIds; //分组id
    /**
     * Set in onDestroy and read by showDialog, so that a phone lookup answering after the fragment
     * is gone does not build a dialog on a dead activity.
     */
    private boolean isDestory = false;
    /**
     * Request code for the friend search screen; the other pickers use the literals 5, 6 and 8.
     */
    private static final int REQUEST_CODE3 = 201;
    /**
     * Pass null for add mode. The customer is stored as a Serializable under "data" and read back
     * in onBaseCreate.
     */
    public static AddCusManuallyFragment getInstance(JsonCustomers customers) {
        AddCusManuallyFragment fragment = new AddCusManuallyFragment();
        Bundle bundle = new Bundle();
        bundle.putSerializable("data", customers);
        fragment.setArguments(bundle);
        return fragment;
    }
    @Override
    protected void initView(View view) {
        super.initView(view);
    }
    @Override
    public int getLayout() {
        return R.layout.activity_quavivio__employee_add_customer;
    }
    /**
     * Created lazily by createDialog and reused on later calls. It is dismissed when the avatar
     * upload fails and in onDestroy.
     */
    private ProgressDialog mProgressDialog = null;

    @Override
    public void onBaseCreate(Bundle savedInstanceState) {
        super.onBaseCreate(savedInstanceState);


        // Without arguments customers stays null, and the form opens empty in add mode.
        if (getArguments() != null) {
            customers = (JsonCustomers) getArguments().getSerializable("data");
        }

        et_phonenum = (EditText) findViewById(R.id.et_phonenum);
        et_name = (EditText) findViewById(R.id.et_name);
        et_qq = (EditText) findViewById(R.id.et_qq);
        et_email = (EditText) findViewById(R.id.et_email);
        et_remark = (EditText) findViewById(R.id.et_remark);
        et_compay_name = (EditText) findViewById(R.id.et_compay_name);
        et_compay_address = (EditText) findViewById(R.id.et_compay_address);
        tv_choose_group = (TextView) findViewById(R.id.tv_choose_group);
        tv_search = (TextView) findViewById(R.id.tv_search);
        tv_choose_group.setOnClickListener(this);
        tv_search.setOnClickListener(this);
        tv_choose_flag = (TextView) findViewById(R.id.tv_choose_flag);
        findViewById(R.id.tv_choose_flag).setOnClickListener(this);
        recyclerView = (RecyclerView) findViewById(R.id.recyclerView);
        findViewById(R.id.ll_tags).setOnClickListener(this);
        // Tags are shown as a horizontal row of chips, not a vertical list.
        LinearLayoutManager manager = new LinearLayoutManager(mActivity);
        manager.setOrientation(LinearLayoutManager.HORIZONTAL);
        recyclerView.setLayoutManager(manager);
        ivAvatar = (ImageView) findViewById(R.id.iv_avatar);
        ivAvatar.setOnClickListener(this);

        Button btn_add_customer = (Button) findViewById(R.id.btn_add_customer);
        btn_add_customer.setOnClickListener(this);
        // Edit mode: the button reads "save" and every field is filled from the customer passed
        // in.
        if (customers != null) {
            btn_add_customer.setText(R.string.save);
            // groupId is taken only when a group object is present, so a customer without a group
            // leaves groupId null.
            if (customers.getGroup() != null) {
                tv_choose_group.setText(customers.getGroup().getTitle());
                groupId = customers.getGroupId();
            }
            et_phonenum.setText(customers.getPhone());
            et_name.setText(customers.getName());
            et_qq.setText(customers.getQq());
            et_email.setText(customers.getEmail());
            et_remark.setText(customers.getNotes());

            et_compay_name.setText(customers.getCompanyName());

            et_compay_address.setText(customers.getCompanyAddress());


            ImageLoader.getInstance().displayImage(customers.getAvatarImagePreview(), ivAvatar, ImageOptionsUtils.roundUser);
            // Joins tag ids with commas and no trailing comma, the same shape the tag picker
            // returns; e.g. ids 3, 7, 9 give "3" and then ",7", ",9", so "3,7,9".
            StringBuffer sb = new StringBuffer();
            ArrayList<JsonTag> tags = customers.getTags();
            if (tags != null && tags.size() > 0) {
                // With tags present, the text prompt is hidden and the RecyclerView of chips takes
                // its place.
                tv_choose_flag.setHint("");
                tv_choose_flag.setVisibility(View.GONE);
                tv_choose_flag.setFocusable(false);
                if (tags.size() >= 1)
                    sb.append(tags.get(0).getTag_id());
                for (int i = 1; i < tags.size(); i++) {
                    sb.append("," + tags.get(i).getTag_id());
                }
                tv_choose_flag.setTag(sb.toString());
                tagIds=sb.toString();
                CompanyTagAdapter adapter = new CompanyTagAdapter(mActivity, tags);
                recyclerView.setAdapter(adapter);
            } else {
                recyclerView.removeAllViews();
                tv_choose_flag.setHint(R.string.shuruchanpinbiaoqian);
            }
        }


        // Runs on each loss of focus, so the same non-empty number is looked up again every time
        // the user leaves the field.
        et_phonenum.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                final String phone = et_phonenum.getText().toString();
                if (!hasFocus && !TextUtils.isEmpty(phone)) {
                    checkPone(phone);
                }
            }
        });
    }

    /**
     * Phone is checked before name, and only the first missing field gets a toast. The values are
     * captured as final locals so the upload callback can pass them on later.
     */
    private void check() {
        if (customers != null) {
            this.customerId = customers.getId();
        }
        final String phone = et_phonenum.getText().toString();
        final String name = et_name.getText().toString();
        final String qq = et_qq.getText().toString();
        final String email = et_email.getText().toString();
        final String remark = et_remark.getText().toString();
        final String com_name = et_compay_name.getText().toString();
        final String com_address = et_compay_address.getText().toString();
        if (TextUtils.isEmpty(phone)) {
            ToastUtil.showToastTest(R.string.inputphonenum);
        } else if (TextUtils.isEmpty(name)) {
            ToastUtil.showToastTest(R.string.hint_input_name);
        } else {
            createDialog(getResources().getString(com.chad.library.R.string.loading));
            // Only the first picked image is uploaded. A response code of 1 stores the returned id
            // and goes on to crateCustomer. Any other code dismisses the progress dialog and shows
            // the server message.
            if (list != null && list.size() > 0) {
                OKHttpUtils.image_upload("userAvatar", 0, new File(list.get(0).getImagePath()), new MyResultCallback<BaseJson<ValueOfferImage, ?>>(){
                    @Override
                    public void onResponse(BaseJson<ValueOfferImage, ?> response) {
                        if (response.getCode() == 1) {
                            imageId = response.getValue().getId();
                            crateCustomer(customerId, phone, name, qq, email,remark,com_name,com_address);
                        } else {
                            if (mProgressDialog != null && mProgressDialog.isShowing()) {
                                mProgressDialog.dismiss();
                            }
                            ToastUtil.showToastTest(response.getMessage());
                        }
                    }
                });

            } else {
                crateCustomer(customerId, phone, name, qq, email,remark,com_name,com_address);
            }
        }
    }

    /**
     * Asks findUser with type "2" for this phone. Only a code of 1 with a non-empty list leads
     * anywhere: the first user is offered through showDialog. The onSuccess and onError overrides
     * only delegate to super.
     */
    private void checkPone(final String phone) {
        OKHttpUtils.findUser("2", phone, new MyResultCallback<BaseJson<ArrayList<JsonFriend.FriendUser>,?>>(){
            @Override
            public void onResponse(BaseJson<ArrayList<JsonFriend.FriendUser>,?> response) {
                super.onResponse(response);
                if (response.getCode() == 1) {
                    ArrayList<JsonFriend.FriendUser> userList = response.getValue();
                    if (userList != null && userList.size() > 0) {
                        JsonFriend.FriendUser user = userList.get(0);
                        showDialog(phone, user);
                    }
                }
            }
            @Override
            public void onSuccess(String response) {
                super.onSuccess(response);
            }

            @Override
            public void onError(Request request, Exception e) {
                super.onError(request, e);
            }
        });
    }

    /**
     * 刚输入完手机号码,确定弹框
     */
    private void showDialog(String phone, final JsonFriend.FriendUser info) {
        // The lookup is asynchronous; without this guard the builder would use mActivity after the
        // fragment was destroyed.
        if (isDestory) {
            return;
        }
        AlertDialog.Builder builder = new AlertDialog.Builder(mActivity);
        builder.setTitle(String.format(getString(R.string.hint_add_new_group), phone));
        builder.setNegativeButton(R.string.cancel, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });
        builder.setPositiveButton(R.string.insert, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // Fills name, QQ, email and company, leaving the typed phone unchanged. The
                // address is set only when the user has a company; otherwise the old text stays.
                et_name.setText(info.getDisplayUserName());
                et_qq.setText(info.getUser_qq());
                et_email.setText(info.getUser_email());
                et_compay_name.setText(info.getDisplayCompanyName());
                if (info.getCompany() != null) {
                    et_compay_address.setText(info.getCompany().getCompany_addr());
                }
            }
        });
        builder.create().show();
    }

    @Override
    public void onClick(View v) {
        Intent intent;
        // Maps each clickable view to a screen: group picker 6, tag picker 5, avatar picker 8,
        // friend search REQUEST_CODE3; the submit button runs check.
        switch (v.getId()) {
            case R.id.tv_choose_group:
                intent = new Intent(mActivity, CustomerGroupActivity.class);
                startActivityForResult(intent, 6);
                break;
            case R.id.btn_add_customer:
                check();
                break;
            //引入标签
            case R.id.ll_tags:
            // The tag row and the prompt text open the same picker, with isCustomer true.
            case R.id.tv_choose_flag:
                intent = new Intent(mActivity, CompanyTagSelectActivity.class);
                intent.putExtra("isCustomer",true);
                startActivityForResult(intent, 5);
                break;
            case R.id.iv_avatar:
                // Starts the image picker with two boolean extras; its RESULT_OK answer fills list
                // in onActivityResult.
                intent = new Intent(mActivity, AddPicActivity.class);
                intent.putExtra("data", true);
                intent.putExtra("flag", true);
                startActivityForResult(intent, 8);
                break;
            case R.id.tv_search:
                intent=new Intent(getActivity(),FriendAddSearchActivity.class);
                intent.putExtra("data","customer");
                startActivityForResult(intent,REQUEST_CODE3);
                break;
            default:
                break;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only RESULT_OK is handled; a cancelled or failed picker leaves the form and its state
        // unchanged.
        switch (resultCode) {
            case Activity.RESULT_OK:
                if (requestCode == 6) {
                    if (data != null) {
                        // Reads the extras Bundle directly, so a result Intent with no extras
                        // would throw here rather than be skipped.
                        ValueGroup group = (ValueGroup) data.getExtras().getSerializable("data");
                        if (group != null) {
                            tv_choose_group.setText(group.getTitle());
                            groupId = group.getId();
                        }
                    }
                    //引入标签
                } else if (requestCode == 5) {
                    if (data != null) {
                        // The comma-joined id string becomes tagIds even when empty. The
                        // serialized JsonTag list drives the chips, and tapping a chip reopens the
                        // picker under the same code 5.
                        String value = data.getStringExtra("data");
                        ArrayList<JsonTag> flaglist = (ArrayList<JsonTag>) data.getSerializableExtra("flag");
                        tv_choose_flag.setHint("");
                        tv_choose_flag.setFocusable(false);
                        tagIds = value;
                        if (!TextUtils.isEmpty(value)) {
                            tv_choose_flag.setVisibility(View.GONE);
                            final CompanyTagAdapter adapter = new CompanyTagAdapter(mActivity, flaglist);
                            adapter.setOnclick(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    Intent intent = new Intent(mActivity, CompanyTagSelectActivity.class);
                                    intent.putExtra("isCustomer",true);
                                    startActivityForResult(intent, 5);
                                }
                            });
                            recyclerView.setAdapter(adapter);
                        } else {
                            // Empty selection: the chips are removed and the prompt comes back
                            // with the product-tag hint.
                            recyclerView.setAdapter(null);
                            tv_choose_flag.setVisibility(View.VISIBLE);
                            tv_choose_flag.setHint(R.string.shuruchanpinbiaoqian);
                        }
                    } else {
                        // A RESULT_OK with no Intent also clears the tags, but uses a different
                        // hint string.
                        recyclerView.removeAllViews();
                        tagIds = "";
                        tv_choose_flag.setHint(R.string.tv_choose_flag_hint);
                    }
                } else if (requestCode == 8) {
                    if (data != null) {
                        list = (ArrayList<Local_AddImage>) data.getSerializableExtra("data");
                        if (list.size() > 0) {
                            ImageLoader.getInstance().displayImage("file:///" + list.get(0).getImagePath(), ivAvatar, ImageOptionsUtils.roundUser);
                        }
                    }
                }else if(requestCode == REQUEST_CODE3){
                    if (data != null) {
                        // Unlike the phone-lookup dialog, the search result also overwrites the
                        // phone field.
                        JsonFriend.FriendUser user = (JsonFriend.FriendUser) data.getSerializableExtra("data");
                        et_phonenum.setText(user.getUser_phonenum());
                        et_name.setText(user.getDisplayUserName());
                        et_qq.setText(user.getUser_qq());
                        et_email.setText(user.getUser_email());
                        et_compay_name.setText(user.getDisplayCompanyName());
                        if (user.getCompany() != null) {
                            et_compay_address.setText(user.getCompany().getCompany_addr());
                        }
                    }
                }
                break;
        }
    }

    private void crateCustomer(String customerId, String phone, String name, String qq, String email,String remark,String com_name,String com_address) {


    }

    private void createDialog(String message) {
        // Made once with outside touches ignored. Later calls only change the message and show it
        // if it is hidden, so repeated calls never stack dialogs.
        if (mProgressDialog == null) {
            mProgressDialog = new ProgressDialog(getActivity());
            mProgressDialog.setCanceledOnTouchOutside(false);
        }
        mProgressDialog.setMessage(message);
        if (!mProgressDialog.isShowing()) {
            mProgressDialog.show();
        }
    }

    @Override
    public void onDestroy() {
        // Dismissed before super.onDestroy so a showing dialog is not left attached to the
        // finishing window.
        if (mProgressDialog != null && mProgressDialog.isShowing()) {
            mProgressDialog.dismiss();
        }
        super.onDestroy();
        isDestory = true;
    }
}
