/*
 * Loads the tab bar and the paged list for the order transaction picker. It also adds a chosen set
 * of items to a documentary, one server request at a time. Each add runs as a chain: it takes the
 * next item from a shared iterator, removes it, and sends it. On success it increments size and
 * posts that same iterator to the handler, which calls the matching add method again. The chain
 * stops at the first failure, with showFailed, or when the iterator is exhausted, with finished.
 */
package com.quarobex.lacesecret.module.company_orders.select;

import android.os.Handler;
import android.os.Message;

import com.quarobex.lacesecret.module.bean.TransactionBarResponse;
import com.quarobex.lacesecret.module.bean.TransactionDataSimple;
import com.quarobex.lacesecret.module.callback.MyResultCallback;
import com.quarobex.lacesecret.mvp.BasePresent;
import com.quarobex.lacesecret.widget.OKHttpUtils;
import com.quavivio.library.base.BaseJson;
import com.quavivio.library.utils.ToastUtil;

import java.util.ArrayList;
import java.util.Iterator;

import okhttp3.Request;

public class SelectOrderTransactionListPresenter extends BasePresent<SelectOrderTransactionListView> {
    /**
     * Holds the category from the last getTransactionBarList call.
     */
    int affairCategory;
    /**
     * Counts items added successfully in the current batch. It is reset to 0 when a batch runs
     * through all items or stops on a failure.
     */
    private int size = 0;
    /**
     * Stored by the two add methods that take a documentary number, so the handler can pass it on
     * to the next step of their chain.
     */
    private String documentary_number = "";
    // Continues the batch request chain on the main thread, one item per message
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            // what 1, 2 and 3 continue addDocumentary, addDocumentarySlave and addSlaveJoin
            // respectively. what 0 does nothing.
            if (msg.what == 0) {


            } else if (msg.what == 1) {
                // msg.obj is the same iterator the chain began with, so items already sent are no
                // longer in its collection.
                Iterator<TransactionDataSimple> iterator = (Iterator<TransactionDataSimple>) msg.obj;
                addDocumentary(iterator);
            } else if (msg.what == 2) {
                Iterator<TransactionDataSimple> iterator = (Iterator<TransactionDataSimple>) msg.obj;
                addDocumentarySlave(iterator, documentary_number);
            } else if (msg.what == 3) {
                Iterator<TransactionDataSimple> iterator = (Iterator<TransactionDataSimple>) msg.obj;
                addSlaveJoin(iterator, documentary_number);
            }
        };
    };

    public SelectOrderTransactionListPresenter() {
    }

    /**
     * Shows progress and loads the bar data. On success, showBarData receives the response's
     * selected list; any error calls showLoadBarFailed.
     */
    public void getTransactionBarList(int affairCategory) {

        this.affairCategory = affairCategory;
        view.showProgress();
        OKHttpUtils.getFavoriteTransactionBarList(affairCategory, new MyResultCallback<BaseJson<TransactionBarResponse, ?>>() {
            @Override
            public void onResponse(BaseJson<TransactionBarResponse, ?> response) {
                super.onResponse(response);
                if (response.isSuccess()) {
                    view.showBarData(response.getValue().selected);
                } else {
                    ToastUtil.showToastTest(response.getMessage());
                }
            }

            @Override
            public void onError(Request request, Exception e) {
                super.onError(request, e);
                view.showLoadBarFailed();
            }

            @Override
            public void onFinish() {
                view.hideProgress();
            }
        });
    }

    /**
     * Page 1 uses the swipe-refresh indicator and later pages use the general progress indicator.
     * onFinish hides whichever one this call showed.
     */
    public void refreshTransactionDataList(final String isReady, final int pageNo, String keyword, String fabric_number, String documentary_number) {

        if (pageNo == 1) {
            view.showSwipeProgress();
        } else {
            view.showProgress();
        }

        OKHttpUtils.getTransactionDataList(isReady, pageNo, keyword, fabric_number, documentary_number, new MyResultCallback<BaseJson<ArrayList<TransactionDataSimple>, ?>>() {
            @Override
            public void onResponse(BaseJson<ArrayList<TransactionDataSimple>, ?> response) {
                super.onResponse(response);

                if (response.isSuccess()) {
                    view.showTransactionDataList(response.getValue());
                } else {
                    ToastUtil.showToastTest(response.getMessage());
                }
            }

            @Override
            public void onError(Request request, Exception e) {
                // A request error only shows the exception message as a toast.
                view.toast(e.getMessage());
            }

            @Override
            public void onFinish() {

                if (pageNo == 1) {
                    view.hideSwipeProgress();
                } else {
                    view.hideProgress();
                }
            }
        });
    }

    /**
     * With three items where the second fails, the first succeeds and size becomes 1. The second
     * is removed and sent, and then showFailed(1, message) is called. The third is never sent and
     * is the only item left in the collection.
     */
    public void addDocumentary(final Iterator<TransactionDataSimple> iterator) {
        if (iterator.hasNext()) {

            TransactionDataSimple transactionDataSimple = iterator.next();
            // The item is removed before its request is sent, so an item that fails is also gone
            // from the collection.
            iterator.remove();

            OKHttpUtils.addDocumentary(transactionDataSimple.data_id, new MyResultCallback<BaseJson<?, ?>>() {
                @Override
                public void onResponse(BaseJson<?, ?> response) {
                    if (response.isSuccess()) {
                        size++;
                        Message message = new Message();
                        // The next step is posted to the handler instead of being called directly
                        // inside the network callback.
                        message.obj = iterator;
                        message.what = 1;
                        handler.sendMessage(message);

                    } else {
                        view.showFailed(size, response.getMessage());
                        size = 0;
                    }
                }

                @Override
                public void onFinish() {
                }
            });
        } else {
            // An iterator that starts empty goes straight here and reports success without making
            // any request.
            size = 0;
            view.finished();
            view.toast("添加成功");
            view.hideProgress();
        }
    }

    /**
     * Works like addDocumentary but sends each item with documentary_num and continues the chain
     * through message 2.
     */
    public void addDocumentarySlave(final Iterator<TransactionDataSimple> iterator, String documentary_num) {

        documentary_number = documentary_num;
        if (iterator.hasNext()) {

            TransactionDataSimple transactionDataSimple = iterator.next();
            iterator.remove();

            OKHttpUtils.addSlaveDocumentary(transactionDataSimple.data_id, documentary_num, new MyResultCallback<BaseJson<?, ?>>() {
                @Override
                public void onResponse(BaseJson<?, ?> response) {
                    if (response.isSuccess()) {
                        size++;
                        Message message = new Message();
                        message.obj = iterator;
                        message.what = 2;
                        handler.sendMessage(message);

                    } else {
                        view.showFailed(size, response.getMessage());
                        size = 0;
                    }
                }

                @Override
                public void onFinish() {
                }
            });
        } else {
            size = 0;
            view.finished();
            view.hideProgress();
            view.toast("添加成功");

        }
    }

    /**
     * Works like addDocumentarySlave but uses the join request and continues the chain through
     * message 3.
     */
    public void addSlaveJoin(final Iterator<TransactionDataSimple> iterator, String documentary_num) {
        documentary_number = documentary_num;
        if (iterator.hasNext()) {

            TransactionDataSimple transactionDataSimple = iterator.next();
            iterator.remove();

            OKHttpUtils.addSlaveJoin(transactionDataSimple.data_id, documentary_num, new MyResultCallback<BaseJson<?, ?>>() {
                @Override
                public void onResponse(BaseJson<?, ?> response) {
                    if (response.isSuccess()) {
                        size++;
                        Message message = new Message();
                        message.obj = iterator;
                        message.what = 3;
                        handler.sendMessage(message);

                    } else {
                        view.showFailed(size, response.getMessage());
                        size = 0;
                    }
                }

                @Override
                public void onFinish() {
                }
            });
        } else {
            size = 0;
            view.hideProgress();
            view.finished();
            view.toast("添加成功");

        }
    }


}
