/*
 * Lets the user pick a filter for either transactions (type "6") or products, asks the server
 * which content ids match for adding or removing one tag, then applies that tag change to the ids
 * one request at a time. A filter screen's result reaches loadData, which stores contentIds and
 * resets the counters. The start button sets state and calls tagDataHadndler, which posts a
 * message after 100 ms. The Handler then removes the first id and sends one request, and that
 * request's onFinish updates the counters and schedules the next step until the list is empty. The
 * buttons, the handler and back press all share the state flag, so clearing it stops the loop at
 * the next handler message, and failure messages collect in errorMegs for the history screen.
 */
package com.quarobex.lacesecret.module.tag.batch;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.alibaba.sdk.android.ams.common.util.StringUtil;
import com.quarobex.lacemi.R;
import com.quarobex.lacesecret.bases.QuavivioBaseActivity;
import com.quarobex.lacesecret.listener.OnMultiClickListener;
import com.quarobex.lacesecret.module.bean.ScreenColumnBean;
import com.quarobex.lacesecret.module.bean.TagBatchData;
import com.quarobex.lacesecret.module.bean.TagFavoriteModel;
import com.quarobex.lacesecret.module.bean.TransactionSheetForm;
import com.quarobex.lacesecret.module.callback.MyResultCallback;
import com.quarobex.lacesecret.module.company_orders.filter.OrderFormFilterActivity;
import com.quarobex.lacesecret.module.product_library.choose.ProductChooseActivity;
import com.quarobex.lacesecret.utils.CommonUtil;
import com.quarobex.lacesecret.widget.OKHttpUtils;
import com.quarobex.lacesecret.widget.TopBar;
import com.quavivio.library.base.BaseJson;
import com.quavivio.library.utils.ListUtils;
import com.quavivio.library.utils.ToastUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import butterknife.BindView;
import okhttp3.Request;

public class BatchTagActivity extends QuavivioBaseActivity<BatchTagView, BatchTagPresenter> implements BatchTagView {

    /**
     * Read in initVariable; a type of "6" switches labels, filter screen and per-item request to
     * transactions, any other value to products.
     */
    public static final String EXTRA_TAG_ID="EXTRA_TAG_ID";
    public static final String EXTRA_TAG_TYPE="EXTRA_TAG_TYPE";

    /**
     * Key under which the saved product screen columns are sent back to ProductChooseActivity so
     * it opens with them preselected.
     */
    public static final String PUT_COLUMNS="PUT_COLUMNS";

    public static final String PUT_LIST_TOPROCH="PUT_LIST_TOPROCH";

    private static final int REQUEST_SELECT_ICON = 17;
    private static final int REQUEST_SELECT_USER = 18;
    private static final int REQUEST_SELECT_View = 19;

    /**
     * Request code for the transaction filter screen (0x0014 is 20); the product filter uses the
     * literal 5.
     */
    public static final int RESULT_ORDER = 0x0014;

    private Context mContext;
    String tagId;
    String type;
    String typeText;
    String operationText;

    @BindView(R.id.topBar)
    TopBar topBar;
    @BindView(R.id.button_tag_add)
    Button button_tag_add;
    @BindView(R.id.button_tag_delete)
    Button button_tag_delete;

    @BindView(R.id.button_tag_start)
    Button button_tag_start;

    @BindView(R.id.tv_state)
    TextView tv_state;
    @BindView(R.id.tv_speed)
    TextView tv_speed;
    @BindView(R.id.tv_error)
    TextView tv_error;
    @BindView(R.id.tv_success_num)
    TextView tv_success_num;
    @BindView(R.id.tv_fail_num)
    TextView tv_fail_num;
    @BindView(R.id.tv_surplus_num)
    TextView tv_surplus_num;

    /**
     * True from the start click until the loop ends; clearing it is how a stop is requested, and
     * the handler checks it before each item.
     */
    boolean state;// 状态，是否正在执行

    /**
     * Stays 0 until a filter is chosen, then 1 or 2; sent both when counting matches and with
     * every per-item request.
     */
    int operation;//0 全部  1添加  2删除

    /**
     * Last filter selection, handed back to the filter screens so they reopen with it;
     * columnsBeans is its string form, sent as "screen".
     */
    public List<TransactionSheetForm.GroupsBean.ColumnsBean> listColumnsBeans;
    public String columnsBeans = "";
    private List<ScreenColumnBean> columns;
    List<TagFavoriteModel> tagFavoriteModels;
    List<TagFavoriteModel> tagNoModels;


    /**
     * Ids still to process; the handler removes from the front, so its size is always the
     * remaining count during a run.
     */
    List<String> contentIds;

    ProgressDialog mProgressDialog;//加载框
    /**
     * Cleared on each successful query, so the log only holds failures from the latest selection.
     */
    ArrayList<String> errorMegs;//错误

    /**
     * Total at query time, used as the fixed denominator for progress and success counts.
     */
    int contentSize;//总数
    int fail_num;//失败个数

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_quavivio_tag_batch;
    }

    @Override
    protected void initData() {

    }

    @Override
    public BatchTagPresenter initPresenter() {
        return new BatchTagPresenter();
    }

    @Override
    protected void initVariable() {
        tagId=getIntent().getStringExtra(EXTRA_TAG_ID);
        type=getIntent().getStringExtra(EXTRA_TAG_TYPE);
        // Only "6" is checked here; loadData separately checks "4" to build product screen
        // parameters.
        if ("6".equals(type)){//6事务
            typeText="事务";
        }else{
            typeText="产品";
        }
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        mContext = this;

        operation=0;
        state=false;
        errorMegs=new ArrayList<>();

        tv_state.setText("请点击添加标签或删除标签来筛选");
        tv_speed.setText("0%");
        tv_error.setText("");
        tv_success_num.setText("0");
        tv_fail_num.setText("0");
        tv_surplus_num.setText("0");

        topBar.setText("批量标签");
        topBar.addRightBtn(R.mipmap.button_tag_log, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Clicks are ignored whenever CommonUtil.isFastClick returns false.
                if (!CommonUtil.isFastClick())
                    return;

                // The log opens only while idle, so the list passed to it is not still being
                // appended to.
                if (state){//运行
                    ToastUtil.showToastTest("正在执行中，请先停止");
                    return;
                }

                Intent intent=new Intent(mInstance,BatchTagHistoryActivity.class);
                intent.putExtra(BatchTagHistoryActivity.EXTRA_DATA,errorMegs);
                startActivity(intent);
            }
        });


        //事件处理
        button_tag_add.setOnClickListener(new OnMultiClickListener() {
            @Override
            public void onMultiClick(View view) {
                if (state){//运行
                    ToastUtil.showToastTest("正在执行中，请先停止");
                    return;
                }
                // ToFilter only starts an activity, so operationText is set before the filter
                // result reaches loadData, which puts it in the status text.
                ToFilter(1);//添加1标签
                operationText="添加标签";
            }
        });
        button_tag_delete.setOnClickListener(new OnMultiClickListener() {
            @Override
            public void onMultiClick(View view) {
                if (state){//运行
                    ToastUtil.showToastTest("正在执行中，请先停止");
                    return;
                }
                ToFilter(2);//删除2标签
                operationText="删除标签";
            }
        });
        button_tag_start.setOnClickListener(new OnMultiClickListener() {
            @Override
            public void onMultiClick(View view) {
                // Not running: a run can start only when the last query left a non-empty id list.
                if (!state){//停止
                    if (ListUtils.isEmpty(contentIds)){
                        ToastUtil.showToastTest("没有找符合条件的数据");
                        return;
                    }

                    button_tag_start.setText("停止");
                    button_tag_start.setBackgroundResource(R.mipmap.button_tag_stop);
                    state=true;

                    tagDataHadndler();
                }else {
                    // Stopping only clears the flag; the current request still finishes, its
                    // onFinish schedules one more step, and the handler then sees state false,
                    // resets the UI and closes this dialog.
                    showProgressDialog("停止中...");
                    state=false;//循环标签的时候不能马上结束，等最后一个执行完
                }
            }
        });
    }

    private void ToFilter(int type) {
        // Switching between add and delete discards the old ids, since they were matched for the
        // other operation; if the user then cancels the filter, start reports no data.
        if (operation != type) {
            contentIds = null;
        }
        operation=type;
        // this.type is the field; the parameter named type holds the operation and shadows it.
        if ("6".equals(this.type)) {
            affairToFilter();
        }else {
            produtToFilter();
        }
    }

    private void affairToFilter() {
        Intent intent = new Intent(mInstance, OrderFormFilterActivity.class);
        intent.putExtra("PUT_DATA_TYPE", "1");
        if (!ListUtils.isEmpty(listColumnsBeans)) {
            intent.putParcelableArrayListExtra("PUT_DATA_CHOOSE", new ArrayList(listColumnsBeans));
        }
        // The result arrives in onActivityResult under RESULT_ORDER.
        startActivityForResult(intent, RESULT_ORDER);
    }


    /**
     * Passes every prior selection that is non-empty so the chooser reopens as it was left; the
     * result comes back with request code 5.
     */
    private void produtToFilter() {
        Intent intent = new Intent(mInstance, ProductChooseActivity.class);
        if (!ListUtils.isEmpty(listColumnsBeans)) {
            intent.putParcelableArrayListExtra(PUT_LIST_TOPROCH, new ArrayList(listColumnsBeans));
        }
        if (!ListUtils.isEmpty(tagFavoriteModels)) {
            intent.putExtra("EXTRA_SELECTED_TAGS", new ArrayList(tagFavoriteModels));
        }
        if (!ListUtils.isEmpty(tagNoModels)) {
            intent.putExtra("EXTRA_SELECTED_NO_TAGS", new ArrayList(tagNoModels));
        }
        if (!ListUtils.isEmpty(columns)){
            intent.putParcelableArrayListExtra(BatchTagActivity.PUT_COLUMNS,new ArrayList(columns));
        }
        startActivityForResult(intent,5);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled filter changes nothing here, though ToFilter may already have cleared
        // contentIds.
        if (resultCode != RESULT_OK) {
            return;
        }
        // Both branches store the new selection and then recount through loadData.
        if (requestCode == RESULT_ORDER){
            columnsBeans = data.getStringExtra("EXTRA_ORDER_DATA");
            listColumnsBeans = data.getParcelableArrayListExtra("EXTRA_ORDER_LIST");
            loadData();

        }else if (requestCode == 5) {
            columnsBeans=data.getStringExtra("BACK_TO_STRING");
            listColumnsBeans = data.getParcelableArrayListExtra("EXTRA_ORDER_LIST");
            tagFavoriteModels = data.getParcelableArrayListExtra("EXTRA_SELECTED_TAGS");
            tagNoModels = data.getParcelableArrayListExtra("EXTRA_SELECTED_NO_TAGS");
            // columns is replaced only when the result carries them, otherwise the previous screen
            // columns are kept.
            if (data.getParcelableArrayListExtra("BACK_TO_PRODUCT") != null) {
                columns = data.getParcelableArrayListExtra("BACK_TO_PRODUCT");
            }
            loadData();

        }
    }

    @Override
    protected void showProgressDialog(String str) {
        // One dialog is reused; a second call only changes its message, e.g. from the query text
        // to "停止中...".
        if (mProgressDialog == null) {
            mProgressDialog = new ProgressDialog(mInstance);
        }
        mProgressDialog.setMessage(str);
        if (!mProgressDialog.isShowing()) {
            mProgressDialog.show();
        }
    }

    @Override
    protected void closeProgressDialog() {
        if (mProgressDialog != null && mProgressDialog.isShowing()) {
            mProgressDialog.dismiss();
        }
    }

    //开始筛选
    private void loadData() {
        showProgressDialog("正在查询...");

        HashMap<String, String> paramsMap;
        // Product screen parameters are built from columns only for type "4"; other types start
        // from an empty map.
        if("4".equals(type)) {
            paramsMap = ScreenColumnBean.getProductParams(columns);
        }else {
            paramsMap = new HashMap<String, String>();
        }
        paramsMap.put("tagId",tagId);
        paramsMap.put("operation",""+operation);
        // The screen filter is omitted entirely when no selection string is set.
        if (!StringUtil.isEmpty(columnsBeans))
            paramsMap.put("screen", columnsBeans);

        OKHttpUtils.tag_data_number(paramsMap, new MyResultCallback<BaseJson<TagBatchData, ?>>() {
            @Override
            public void onResponse(BaseJson<TagBatchData, ?> response) {
                // Code 1 means success: the ids become the new work list, totals reset and the
                // status shows the count, e.g. "当前选择要添加标签的产品是12个".
                if (response.getCode() == 1) {
                    contentIds = response.getValue().content_ids;

                    int size=0;
                    if (!ListUtils.isEmpty(contentIds)){
                        size=contentIds.size();
                    }

                    contentSize=size;
                    fail_num=0;

                    errorMegs.clear();

                    tv_state.setText("当前选择要"+operationText+"的"+typeText+"是"+size+"个");
                }else{
                    ToastUtil.showToastTest(response.getMessage());
                }
            }

            @Override
            public void onFinish() {
                closeProgressDialog();
            }

            @Override
            public void onError(Request request, Exception e) {
                ToastUtil.showToastTest(e.getMessage());
            }
        });
    }

    /**
     * Each message processes exactly one id, and the next message is sent only from that item's
     * onFinish, so requests never overlap.
     */
    private Handler mHadndler=new Handler(){
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (!state){
                closeProgressDialog();

                button_tag_start.setText("开始");
                button_tag_start.setBackgroundResource(R.mipmap.button_tag_start);
                // Remaining ids are dropped, so a stopped run cannot resume; a new filter and
                // query are needed.
                contentIds.clear();

                tv_state.setText("请点击添加标签或删除标签重新筛选");

                // Keeps the last percentage and marks it as stopped.
                tv_speed.setText(tv_speed.getText()+"(停)");

                return;
            }

            // Removing from the front shrinks the list, which is what the progress and remaining
            // counts read.
            String contentId=contentIds.remove(0);
            if ("6".equals(type)){//事务
                HandlerAffair(contentId);
            }else{//产品
                HandlerProdut(contentId);
            }
        }
    };

    //循环标签
    private void tagDataHadndler() {
        // The 100 ms wait runs off the main thread and spaces the requests; the message is handled
        // on the thread that created mHadndler, so views and contentIds are touched there.
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    Thread.sleep(100);
                    mHadndler.sendEmptyMessage(1);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
            }
        }).start();
    }

    //处理1个事务
    private void HandlerAffair(String contentId) {
        // onResponse and onError only count failures; onFinish drives the loop for both outcomes.
        OKHttpUtils.updateTransactionDataTag(contentId,operation,tagId, new MyResultCallback<BaseJson<?, ?>>() {
            @Override
            public void onResponse(BaseJson<?, ?> response) {
                if (!response.isSuccess()) {
                    fail_num++;
                    tv_error.setText(response.getMessage());
                    errorMegs.add(response.getMessage());
                }else {
                    tv_error.setText("");
                }
            }

            @Override
            public void onError(Request request, Exception e) {
                fail_num++;
                tv_error.setText(e.getMessage());
                errorMegs.add(e.getMessage());
            }

            @Override
            public void onFinish() {
                // Example: contentSize 8 with 3 ids left gives (8-3)/8*100 = 62.5, shown as "62%";
                // with 1 failure, success is 8-3-1 = 4.
                float progress=(contentSize-contentIds.size())/(float)contentSize*100;
                tv_speed.setText(String.valueOf((int)progress)+"%");
                tv_fail_num.setText(String.valueOf(fail_num));
                tv_surplus_num.setText(String.valueOf(contentIds.size()));
                tv_success_num.setText(String.valueOf(contentSize-contentIds.size()-fail_num));

                // An empty list ends the run and restores the start button; otherwise the next
                // step is scheduled.
                if (ListUtils.isEmpty(contentIds)){//循环完
                    state=false;
                    closeProgressDialog();

                    button_tag_start.setText("开始");
                    button_tag_start.setBackgroundResource(R.mipmap.button_tag_start);

                    tv_state.setText("请点击添加标签或删除标签重新筛选");
                    tv_speed.setText("100%");

                }else{
                    tagDataHadndler();
                }
            }
        });
    }

    //处理1个产品
    private void HandlerProdut(String contentId) {
        // Same loop as HandlerAffair, but the product request takes the operation as a string.
        OKHttpUtils.product_batch_tag(contentId,tagId,String.valueOf(operation), new MyResultCallback<BaseJson<?, ?>>() {
            @Override
            public void onResponse(BaseJson<?, ?> response) {
                if (!response.isSuccess()) {
                    fail_num++;
                    tv_error.setText(response.getMessage());
                    errorMegs.add(response.getMessage());
                }else {
                    tv_error.setText("");
                }
            }

            @Override
            public void onError(Request request, Exception e) {
                fail_num++;
                tv_error.setText(e.getMessage());
                errorMegs.add(e.getMessage());
            }

            @Override
            public void onFinish() {
                // Same progress and count arithmetic as for transactions.
                float progress=(contentSize-contentIds.size())/(float)contentSize*100;
                tv_speed.setText(String.valueOf((int)progress)+"%");
                tv_fail_num.setText(String.valueOf(fail_num));
                tv_surplus_num.setText(String.valueOf(contentIds.size()));
                tv_success_num.setText(String.valueOf(contentSize-contentIds.size()-fail_num));

                if (ListUtils.isEmpty(contentIds)){//循环完
                    state=false;
                    closeProgressDialog();

                    button_tag_start.setText("开始");
                    button_tag_start.setBackgroundResource(R.mipmap.button_tag_start);

                    tv_state.setText("请点击添加标签或删除标签重新筛选");
                    tv_speed.setText("100%");

                }else{
                    tagDataHadndler();
                }
            }
        });
    }

    @Override
    public void onBackPressed() {
        // Leaving is blocked while running, because the loop only ends through the stop button or
        // an empty list.
        if (state){//运行
            ToastUtil.showToastTest("正在执行中，请先停止");
            return;
        }
        super.onBackPressed();
    }
}
