/*
 * Shows a swipe-refreshable list of tags from OKHttpUtils.tag_list for the customer or
 * non-customer kind, in a select or browse mode fixed by the arguments from getInstance. In select
 * mode a tap toggles a tag's check, and count tracks how many are checked, capped at eight;
 * getTagValue hands the adapter's selection to the host. In browse mode a tap opens
 * CompanyTagEditActivity with request code 5, and onActivityResult reloads the list when it
 * returns RESULT_OK. A long press offers deletion only when the host is CompanyTagsActivity.
 * getTags runs after a 100 ms delay on creation and on each pull to refresh.
 */
package com.quarobex.lacesecret.module.company.tag;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.quarobex.lacemi.R;
import com.quarobex.lacesecret.app.BaseFragment;
import com.quarobex.lacesecret.module.bean.JsonTag;
import com.quarobex.lacesecret.module.bean.ValueTags;
import com.quarobex.lacesecret.module.callback.MyResultCallback;
import com.quarobex.lacesecret.utils.NoDataViewUtils;
import com.quarobex.lacesecret.utils.SwipeRefreshUitl;
import com.quarobex.lacesecret.widget.OKHttpUtils;
import com.quarobex.lacesecret.widget.TagAdapter;
import com.quavivio.library.base.BaseJson;
import com.quavivio.library.utils.ToastUtil;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;

import okhttp3.Request;

/**
 * 标签列表Fragment
 */
public class TagFragment extends BaseFragment {
    private SwipeRefreshUitl mSwipeRefreshUitl;
    private NoDataViewUtils noDataViewUtils;
    /**
     * Null until onBaseCreate runs; setIsSelect skips the adapter while it is null.
     */
    private TagAdapter madapter = null;

    private boolean isCustomer = false;
    private boolean isSelect = false;
    /**
     * Number of checked tags in select mode; changed only by taps and set back to 0 on each
     * successful load.
     */
    private int count = 0;

    //根据标签类型获取到当前fragment的实例
    public static TagFragment getInstance(boolean isCustomer, boolean isSelect) {
        TagFragment fragment = new TagFragment();
        Bundle args = new Bundle();
        args.putBoolean("isCustomer", isCustomer);
        args.putBoolean("data", isSelect);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public int getLayout() {
        return R.layout.view_layout_listview;
    }

    @Override
    public void onBaseCreate(Bundle savedInstanceState) {
        super.onBaseCreate(savedInstanceState);

        isCustomer = getArguments().getBoolean("isCustomer");
        isSelect = getArguments().getBoolean("data");

        noDataViewUtils = new NoDataViewUtils(findViewById(R.id.fl_no_data), null);

        ListView mListview = (ListView) findViewById(R.id.listview);
        madapter = new TagAdapter(mActivity);
        madapter.setIsSelect(isSelect);
        mListview.setAdapter(madapter);
        // Returning true consumes the long press so it does not also fire the item click.
        mListview.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {
            @Override
            public boolean onItemLongClick(AdapterView<?> parent, View v, final int position, long id) {
                showDialog(position);
                return true;
            }
        });

        mListview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                if (isSelect()) {
                    JsonTag jsonTag = madapter.getItem(position);
                    // Example: with count at 8, tapping an unchecked tag returns early, while
                    // tapping a checked one drops count to 7 and unchecks it.
                    if (count == 8 && !jsonTag.isCheck())
                        return;
                    if (jsonTag.isCheck()) {
                        count--;
                    } else {
                        count++;
                    }

                    // Flips the model flag and sets the tapped row's check view directly through
                    // its ViewHolder, without notifyDataSetChanged.
                    jsonTag.setIsCheck(!jsonTag.isCheck());
                    ((TagAdapter.ViewHolderTag) view.getTag()).check.setSelected(jsonTag.isCheck());
                } else {

                    // Stops here when isDoubleClick(mListview) returns true.
                    if (isDoubleClick(mListview)) {
                        return;
                    }

                    Intent intent = new Intent(getActivity(), CompanyTagEditActivity.class);
                    // The tag goes as a Serializable extra under "data"; request code 5 is what
                    // onActivityResult listens for.
                    intent.putExtra("data", (Serializable) madapter.getItem(position));
                    intent.putExtra("isCustomer", isCustomer);
                    startActivityForResult(intent, 5);
                }
            }
        });

        mSwipeRefreshUitl = new SwipeRefreshUitl((SwipeRefreshLayout) findViewById(R.id.swipeRefreshLayout));
        mSwipeRefreshUitl.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Shows the loading state before each fetch; onAfter in getTags clears it.
                mSwipeRefreshUitl.setSwipeRefreshLoadingState();
                getTags();
            }
        });

        // The first load is deferred 100 ms on a Handler bound to the current thread's looper,
        // with the loading state shown.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                mSwipeRefreshUitl.setSwipeRefreshLoadingState();
                getTags();
            }
        }, 100);
    }

    /**
     * Switches mode after creation and redraws the list through the adapter if it already exists.
     */
    public void setIsSelect(boolean isSelect) {
        this.isSelect = isSelect;
        if (madapter != null) {
            madapter.setIsSelect(isSelect);
            madapter.notifyDataSetChanged();
        }
    }

    public void setSelectAll() {
        madapter.selectAll(true);
    }

    public boolean isSelect() {
        return isSelect;
    }

    //弹窗，删除标签
    private void showDialog(final int position) {
        // Deletion is offered only under CompanyTagsActivity; in other hosts the long press is
        // consumed and nothing happens.
        if (mActivity instanceof CompanyTagsActivity) {
            new AlertDialog.Builder(mActivity).setMessage(R.string.hint_delete).setPositiveButton(R.string.queren, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    // On code 1 the item at the same position is looked up again and removed
                    // locally; any other code shows the server message.
                    OKHttpUtils.deleteTag(madapter.getItem(position).getTag_id(), new MyResultCallback<BaseJson>() {
                        @Override
                        public void onResponse(BaseJson value) {
                            super.onResponse(value);
                            if (value.getCode() == 1) {
                                madapter.removeItem(madapter.getItem(position));
                                madapter.notifyDataSetChanged();
                            } else {
                                ToastUtil.showToastTest(value.getMessage());
                            }
                        }

                        @Override
                        public void onError(Request request, Exception e) {
                            super.onError(request, e);
                            ToastUtil.showToastTest(R.string.hint_error);
                        }
                    });
                }
            }).setNegativeButton(R.string.cancel, null).create().show();
        }
    }

    //初始化标签列表
    private void getTags() {
        // isCustomer is passed through to the request to pick the tag kind.
        OKHttpUtils.tag_list(isCustomer, new MyResultCallback<BaseJson<ValueTags, ?>>() {
            @Override
            public void onResponse(BaseJson<ValueTags, ?> data) {
                super.onResponse(data);
                // Any code other than 1 leaves the list, count and no-data view unchanged; onAfter
                // still ends the loading state.
                if (data.getCode() == 1) {
                    // Reset because the adapter's data is replaced or cleared below.
                    count = 0;
                    // Only the user list from ValueTags is shown; a null or empty list clears the
                    // adapter and shows the no-data view.
                    ArrayList<JsonTag> tagList =  data.getValue().getUser();
                    if (tagList != null && tagList.size() > 0) {
                        madapter.setDatas(tagList);
                        madapter.notifyDataSetChanged();
                        noDataViewUtils.setVisibility(View.GONE);
                    } else {
                        madapter.clear();
                        madapter.notifyDataSetChanged();
                        noDataViewUtils.setVisibility(View.VISIBLE);
                    }
                }
            }

            @Override
            public void onAfter() {
                super.onAfter();
                // Clears the loading state set by the callers of getTags.
                mSwipeRefreshUitl.setSwipeRefreshLoadedState();
            }

            @Override
            public void onError(Request request, Exception e) {
                super.onError(request, e);
                // A failed request shows the no-data view but the adapter keeps its current items.
                noDataViewUtils.setVisibility(View.VISIBLE);
            }
        });
    }

    //获取选中的标签
    public HashMap<String, ArrayList<JsonTag>> getTagValue() {
        // CompanyTagSelectActivity treats a null result as nothing selected and otherwise uses its
        // first key.
        return madapter.getTagValue();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request code 5 is also used by CompanyTagSelectActivity's add action, which starts the
        // edit screen through this fragment so the result arrives here.
        switch (requestCode) {
            case 5:
                if (resultCode == Activity.RESULT_OK) {
                    getTags();
                }
                break;
        }
    }
}
