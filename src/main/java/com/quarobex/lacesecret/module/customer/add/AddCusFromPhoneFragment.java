/*
 * Lists the device's phone contacts and lets the user import the checked ones as customers. After
 * a READ_CONTACTS check, a CursorLoader reads names and numbers. onLoadFinished normalises the
 * numbers, fills the list and sends all numbers to customer_check; the returned per-number data
 * changes the row labels and import flags. Importing runs either directly or after picking a group
 * in CustomerGroupActivity (request code 5). It sends one findUser request per selected,
 * not-yet-imported contact, and the counters count, failure_num and local_sum tell the handler
 * when to close the progress dialog.
 */
package com.quarobex.lacesecret.module.customer.add;

import android.app.Activity;
import android.app.LoaderManager;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.CursorLoader;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.Loader;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.provider.ContactsContract;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.app.AlertDialog;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.quarobex.lacemi.R;
import com.quarobex.lacesecret.app.BaseFragment;
import com.quarobex.lacesecret.module.bean.JsonCustomers;
import com.quarobex.lacesecret.module.bean.JsonFriend;
import com.quarobex.lacesecret.module.bean.ValueGroup;
import com.quarobex.lacesecret.module.callback.MyResultCallback;
import com.quarobex.lacesecret.module.customer.group.CustomerGroupActivity;
import com.quarobex.lacesecret.module.view_holder.ViewHolder;
import com.quarobex.lacesecret.utils.NoDataViewUtils;
import com.quarobex.lacesecret.utils.SwipeRefreshUitl;
import com.quarobex.lacesecret.widget.OKHttpUtils;
import com.quavivio.library.adapter.MyBaseAdapter;
import com.quavivio.library.base.BaseJson;
import com.quavivio.library.utils.ToastUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import okhttp3.Request;

import static android.Manifest.permission.READ_CONTACTS;

public class AddCusFromPhoneFragment extends BaseFragment implements LoaderManager.LoaderCallbacks<Cursor> {
    private ListView mListView;
    /**
     * Built on the first click and reused afterwards.
     */
    private AlertDialog dialog = null;
    private MyListAdapter myAdapter;
    // The columns we want , just the name and the phone number.
    private static final String[] PHONES_PROJECTION = new String[]{
            ContactsContract.CommonDataKinds.Phone.DISPLAY_NAME, ContactsContract.CommonDataKinds.Phone.NUMBER};
    private NoDataViewUtils noDataViewUtils;
    /**
     * Created lazily by createDialog and reused for later imports; onDestroy dismisses it if it is
     * still showing.
     */
    ProgressDialog mProgressDialog;

    @Override
    protected void initView(View view) {
        super.initView(view);
    }

    @Override
    public int getLayout() {
        return R.layout.fragment_addcus_phone;
    }

    @Override
    public void onBaseCreate(Bundle savedInstanceState) {
        super.onBaseCreate(savedInstanceState);
        mListView = (ListView) findViewById(R.id.listview);
        // The list is not filled here. It appears only when onLoadFinished runs, which may come
        // after a permission prompt.
        populateAutoComplete();
        findViewById(R.id.ll_add_customer).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showDialog();
            }
        });
        noDataViewUtils = new NoDataViewUtils(findViewById(R.id.fl_no_data), null);
        mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                JsonCustomers customers = myAdapter.getItem(position);
                customers.setIsCheck(!customers.isCheck());
                ((HodlerContacts) view.getTag()).cb_check.setChecked(customers.isCheck());

            }
        });
        new SwipeRefreshUitl((SwipeRefreshLayout) findViewById(R.id.swipeRefreshLayout)).setEnabled(true);
    }

    /**
     * @param group_id 导入客户到指定客户群
     */
    public void importCustomer(String group_id) {
        // With no adapter yet (contacts not loaded), the list is empty, and the method ends with
        // the select-a-customer toast.
        List<JsonCustomers> customerses = myAdapter != null ? myAdapter.getData() : new ArrayList<JsonCustomers>();
        ArrayList<JsonCustomers> selectCustomerses = new ArrayList<>();
        for (JsonCustomers customers : customerses) {
            // Contacts already marked as imported are skipped even when they are checked.
            if (customers.isCheck() && !customers.isImport())
                selectCustomerses.add(customers);
        }
        if (selectCustomerses.size() > 0) {
            // The counters are shared fields, so they are reset before each batch. Example: three
            // picked contacts give local_sum 3, and count starts at 0.
            local_sum = selectCustomerses.size();
            failure_num = 0;
            count = 0;
            // Message 0 opens the progress dialog before any request is sent.
            handler.sendEmptyMessage(0);
            submit(selectCustomerses, group_id);
        } else {
            ToastUtil.showToastTest(R.string.hint_select_customer);
        }
    }

    private void createDialog(String msg) {
        if (mProgressDialog == null) {
            mProgressDialog = new ProgressDialog(mActivity);
            mProgressDialog.setCanceledOnTouchOutside(false);
        }
        mProgressDialog.setMessage(msg);
        if (!mProgressDialog.isShowing()) mProgressDialog.show();
    }

    /**
     * What 0 shows the dialog. What 1 acts only once count equals local_sum. Example: with three
     * contacts whose lookups all fail, the third failure makes count 3, the dialog closes and the
     * toast reports three failures. Only with failure_num 0 does the activity finish with
     * RESULT_OK.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == 0) {
                createDialog("importing...");
            } else if (count == local_sum) {
                if (msg.what == 1) {
                    if (failure_num > 0) {
                        mProgressDialog.dismiss();
                        ToastUtil.showToastTest(failure_num + "条联系人导入失败");
                    } else {
                        mProgressDialog.dismiss();
                        mActivity.setResult(Activity.RESULT_OK);
                        mActivity.finish();
                    }
                }
            }
        }
    };

    private void showDialog() {
        if (dialog == null) {
            // Item indexes 0, 1 and 2 map to the cases below; cancel only closes the dialog.
            String items[] = {getString(R.string.now_import), getString(R.string.groupchoose), getString(R.string.cancel)};
            dialog = new AlertDialog.Builder(mActivity).setItems(items, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    switch (which) {
                        case 0://立即导入
                            importCustomer(null);
                            break;
                        case 1://导入到分组
                            // Request code 5 is matched in onActivityResult, which then imports
                            // into the chosen group.
                            startActivityForResult(new Intent(mActivity, CustomerGroupActivity.class), 5);
                            break;
                        case 2:

                            break;
                        default:
                            break;
                    }
                }
            }).create();
        }
        dialog.show();
    }

    int count = 0;
    int local_sum = 0;
    private int failure_num = 0;

    private void submit(ArrayList<JsonCustomers> customerses, String group_id) {
        for (final JsonCustomers customer : customerses) {
            // One request is sent per contact, so results arrive in any order; shared counters
            // replace a per-request result.
            OKHttpUtils.findUser("2", customer.getPhone(), new MyResultCallback<BaseJson<ArrayList<JsonFriend.FriendUser>, ?>>() {

                @Override
                public void onResponse(BaseJson<ArrayList<JsonFriend.FriendUser>, ?> json) {
                    super.onResponse(json);
                    // Code 1 counts as a successful lookup. The first user returned supplies QQ,
                    // email, company name and address, and an empty list passes nulls instead.
                    if (json.getCode() == 1) {
                        ArrayList<JsonFriend.FriendUser> userlist = json.getValue();
                        if (userlist != null && userlist.size() > 0) {
                            JsonFriend.FriendUser user = userlist.get(0);
                            addSingUser(group_id, customer, user.getUser_qq(),user.getUser_email(),user.getDisplayCompanyName(),user.getCompany().getCompany_addr());
                        } else addSingUser(group_id, customer, null,null,null,null);
                    } else {
                        // Any other code counts as a failure and is reported to the handler the
                        // same way as a network error.
                        count++;
                        failure_num++;
                        handler.sendEmptyMessage(1);
                    }
                }

                @Override
                public void onError(Request request, Exception e) {
                    super.onError(request, e);
                    count++;
                    failure_num++;
                    handler.sendEmptyMessage(1);
                }
            });

        }

    }

    private void addSingUser(String group_id, final JsonCustomers customer, String qq, String email, String company, String company_addr) {
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The chosen group comes back as a ValueGroup under "data", and its id becomes the import
        // target.
        if (requestCode == 5 && resultCode == Activity.RESULT_OK && data != null) {
            ValueGroup group = (ValueGroup) data.getExtras().getSerializable("data");
            if (group != null) {
                importCustomer(group.getId());

            }
        }

    }

    /**
     * Field initialisers run after super(itemView) returns. The adapter and the item click read
     * this holder back from the row view's tag.
     */
    class HodlerContacts extends ViewHolder {
        public ImageView iamge = (ImageView) findViewById(R.id.contact_image);
        public TextView title = (TextView) findViewById(R.id.contact_name);
        public TextView text = (TextView) findViewById(R.id.contact_phone);
        public CheckBox cb_check = (CheckBox) findViewById(R.id.cb_check);
        public HodlerContacts(View itemView) {
            super(itemView);
        }
    }

    class MyListAdapter extends MyBaseAdapter<JsonCustomers> {

        public MyListAdapter(Context context) {
            super(context);
        }

        public MyListAdapter(List<JsonCustomers> items, Context context) {
            super(items, context);
        }

        @Override
        public View getItemView(final int position, View convertView, ViewGroup parent, List<JsonCustomers> items, LayoutInflater inflater) {
            final HodlerContacts hodler;
            if (convertView == null) {
                convertView = inflater.inflate(R.layout.contactslist, null);
                hodler = new HodlerContacts(convertView);
            } else
                hodler = (HodlerContacts) convertView.getTag();
            final JsonCustomers customers = getItem(position);
            String name = customers.getName();
            // Server data keyed by phone extends the label. Example: name N with userName U and
            // companyName C becomes "N(U:C)"; with only userName U it becomes "N(U)".
            if (extData != null && extData.containsKey(customers.getPhone())) {
                HashMap<String, Object> mExtData = extData.get(customers.getPhone());
                if (mExtData.containsKey("userName") && mExtData.containsKey("companyName")) {
                    name += "(" + mExtData.get("userName") + ":" + mExtData.get("companyName") + ")";
                } else {
                    if (mExtData.containsKey("userName")) {
                        name += "(" + mExtData.get("userName") + ")";
                    }
                    if (mExtData.containsKey("companyName")) {
                        name += "(" + mExtData.get("companyName") + ")";
                    }
                }
                if (mExtData.containsKey("imported")) {
                    Object imported = mExtData.get("imported");
                    // An Integer 1 or a Boolean true marks the contact as imported. A Boolean
                    // false clears the flag, and any other Integer leaves it unchanged.
                    if (imported instanceof Integer) {
                        int i = (Integer) imported;
                        if (i == 1) {
                            customers.setIsImport(true);
                        }
                    } else if (imported instanceof Boolean)
                        customers.setIsImport((Boolean) imported);
                }
            }
            hodler.title.setText(name);
            hodler.text.setText(customers.getPhone());
            // There are three looks: imported shows the imported text with no box, no full name
            // shows the checkbox, and a full name shows that name with no box.
            if (customers.isImport()) {
                hodler.cb_check.setText(R.string.imported);
                hodler.cb_check.setButtonDrawable(new ColorDrawable(Color.TRANSPARENT));

            } else if (TextUtils.isEmpty(customers.getFullName())) {
                hodler.cb_check.setButtonDrawable(R.drawable.checkbox_soid);
                hodler.cb_check.setText("");
            } else {
                hodler.cb_check.setButtonDrawable(new ColorDrawable(Color.TRANSPARENT));
                hodler.cb_check.setText(customers.getFullName());
            }
            // The listener is replaced before setChecked runs, so restoring the state cannot write
            // into the model of the item this recycled row showed before.
            hodler.cb_check.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton v, boolean isChecked) {
                    customers.setIsCheck(isChecked);
                }
            });
            hodler.cb_check.setChecked(customers.isCheck());
            return convertView;
        }

        /**
         * Maps a normalised phone number to extra fields such as userName, companyName and
         * imported; it is set from the customer_check response.
         */
        private HashMap<String, HashMap<String, Object>> extData;

        public void setExtData(HashMap<String, HashMap<String, Object>> extData) {
            this.extData = extData;
        }
    }

    public AddCusFromPhoneFragment() {
    }

    @Override
    public void onDestroy() {
        if (mProgressDialog != null && mProgressDialog.isShowing()) {
            mProgressDialog.dismiss();
        }
        super.onDestroy();
    }

    @Override
    public Loader<Cursor> onCreateLoader(int id, Bundle args) {
        // Column order matters: onLoadFinished reads index 0 as the name and index 1 as the
        // number. Rows are sorted by the contacts' primary sort key.
        return new CursorLoader(mActivity, ContactsContract.CommonDataKinds.Phone.CONTENT_URI, PHONES_PROJECTION, null, null, ContactsContract.CommonDataKinds.Phone.SORT_KEY_PRIMARY);
    }

    @Override
    public void onLoadFinished(Loader<Cursor> loader, Cursor data) {
        List<JsonCustomers> customerses = new ArrayList<>();
        StringBuffer sb = new StringBuffer();
        while (data.moveToNext()) {
            // Get the field values
            String phone_number = data.getString(1);
            //排除没有号码的联系人
            if (TextUtils.isEmpty(phone_number)) {
                continue;
            }
            String display_name = data.getString(0);
            JsonCustomers customers = new JsonCustomers();
            customers.setName(display_name);
            // Spaces are removed, and the first three characters are dropped when "+86" is found.
            // Example: "+86 138 0000 0000" becomes "13800000000". A contact with several numbers
            // yields several rows.
            phone_number = phone_number.replace(" ", "");
            if (phone_number.contains("+86")) {
                phone_number = phone_number.substring(3);
            }
            customers.setPhone(phone_number);
            customerses.add(customers);
            sb.append(phone_number + ",");
        }
        // Drop the trailing comma; empty when no contact has a number
        String phones = sb.length() > 0 ? sb.substring(0, sb.length() - 1) : "";
        // The check request is sent before the new adapter exists, but its response can only
        // arrive later on the callback, when myAdapter is already set.
        requesService(phones);
        // A fresh adapter replaces any earlier one on each load, and ext data from an earlier
        // response is not carried over.
        myAdapter = new MyListAdapter(customerses, mActivity);
        mListView.setAdapter(myAdapter);
        if (customerses.size() <= 0) {
            noDataViewUtils.setVisibility(View.VISIBLE);
        } else
            noDataViewUtils.setVisibility(View.GONE);
    }

    @Override
    public void onLoaderReset(Loader<Cursor> loader) {

    }

    /**
     * When permission is missing, a toast is shown and the method returns.
     * onRequestPermissionsResult calls it again once the permission is granted.
     */
    private void populateAutoComplete() {
        if (!mayRequestContacts()) {
            ToastUtil.showToastTest(R.string.permission_contacts);
            return;
        }

        // Loader id 0 goes through the activity's LoaderManager, so a repeat call reuses the
        // existing loader instead of creating another.
        mActivity.getLoaderManager().initLoader(0, null, this);
    }

    private static final int REQUEST_READ_CONTACTS = 5;

    /**
     * Returns true below Android M or when permission is already granted. Otherwise it starts a
     * permission request, with a rationale dialog first if the system asks for one, and returns
     * false.
     */
    private boolean mayRequestContacts() {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            return true;
        }
        if (mActivity.checkSelfPermission(READ_CONTACTS) == PackageManager.PERMISSION_GRANTED) {
            return true;
        }
        if (shouldShowRequestPermissionRationale(READ_CONTACTS)) {
            new AlertDialog.Builder(mActivity)
                    .setMessage(R.string.permission_contacts)
                    .setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            requestPermissions(new String[]{READ_CONTACTS}, REQUEST_READ_CONTACTS);

                        }
                    }).create().show();
        } else {
            requestPermissions(new String[]{READ_CONTACTS}, REQUEST_READ_CONTACTS);
        }

        return false;
    }

    /**
     * Callback received when a permissions request has been completed.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        if (requestCode == REQUEST_READ_CONTACTS) {
            // Loading is retried only for the single READ_CONTACTS result being granted. A denial
            // leaves the list empty.
            if (grantResults.length == 1 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                populateAutoComplete();
            }
        }
    }

    private void requesService(String phones) {
        // If no contact had a number, there is nothing to check and no request is sent.
        if (TextUtils.isEmpty(phones)) return;
        OKHttpUtils.customer_check(phones, new MyResultCallback<BaseJson<HashMap<String, HashMap<String, Object>>, ?>>() {

            @Override
            public void onSuccess(String message) {
                super.onSuccess(message);
            }

            @Override
            public void onResponse(BaseJson<HashMap<String, HashMap<String, Object>>, ?> json) {
                super.onResponse(json);
                // Only code 1 with a non-null map updates the adapter. notifyDataSetChanged
                // redraws the rows so the labels and import flags take effect.
                if (json.getCode() == 1) {
                    HashMap<String, HashMap<String, Object>> extDatas = json.getValue();
                    if (extDatas != null && myAdapter != null) {
                        myAdapter.setExtData(extDatas);
                        myAdapter.notifyDataSetChanged();
                    }
                }
            }

            @Override
            public void onError(Request request, Exception e) {
                super.onError(request, e);
            }
        });
    }
}
