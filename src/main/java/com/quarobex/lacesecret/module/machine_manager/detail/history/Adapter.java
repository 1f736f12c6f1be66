/*
 * Binds machine production records to list rows, showing the affair name, the product model, and
 * the changeover, start and stop times with label prefixes. Tapping a row opens the transaction
 * sheet detail for the record's affair data. Long-pressing the row layout opens the change-record
 * screen with the three times. Both screens start through the hosting Activity with request code
 * 1, so the context must be an Activity.
 */
package com.quarobex.lacesecret.module.machine_manager.detail.history;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.quarobex.lacemi.R;
import com.quarobex.lacesecret.listener.OnMultiClickListener;
import com.quarobex.lacesecret.module.bean.MachineProduceRecordBean;
import com.quarobex.lacesecret.module.machine_manager.detail.history.RecordChange.ChangeRecordActivity;
import com.quarobex.lacesecret.module.transaction.use.sheet.detail.TransactionSheetFormDetailActivity;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.List;

class Adapter extends CommonAdapter<MachineProduceRecordBean> {
    public Adapter(Context context, List<MachineProduceRecordBean> datas) {
        super(context, R.layout.item_machine_produce_record, datas);

    }

    @Override
    public void addData(List<MachineProduceRecordBean> data) {
        mDatas.addAll(data);
        notifyDataSetChanged();
    }

    @Override
    protected void convert(ViewHolder holder, final MachineProduceRecordBean bean, int pos) {
        holder.setText(R.id.tvAffairName, bean.affair_name);
        holder.setText(R.id.tvProduct_module, "产品型号：" + bean.product_pname);
        holder.setText(R.id.tvChangedTime, "改机时间：" + bean.change_time);
        holder.setText(R.id.tvOndTime, "开机时间：" + bean.production_time);
        holder.setText(R.id.tvStopTime, "停机时间：" + bean.stop_time);
        holder.getConvertView().setOnClickListener(new OnMultiClickListener() {
            @Override
            public void onMultiClick(View v) {
                Intent intent = new Intent(mContext, TransactionSheetFormDetailActivity.class);
                intent.putExtra("EXTRA_DATA_ID", bean.affair_data_id);
                // Only the data id and the name are filled in; the affair id extra is sent as an
                // empty string.
                intent.putExtra("EXTRA_AFFAIR_ID", "");
                intent.putExtra("EXTRA_AFFAIR_NAME", bean.affair_name);
                ((Activity) mContext).startActivityForResult(intent, 1);
            }
        });
        holder.setOnLongClickListener(R.id.ll_layout, new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                Intent intent = new Intent(mContext, ChangeRecordActivity.class);
                // The order is fixed: index 0 is the changeover time, 1 the start time and 2 the
                // stop time.
                String[] date_id = new String[3];
                date_id[0] = bean.change_time;
                date_id[1] = bean.production_time;
                date_id[2] = bean.stop_time;
                intent.putExtra("EXTRA_RECORD_ID", bean.record_id);
                intent.putExtra("EXTRA_DATE_ID", date_id);
                ((Activity) mContext).startActivityForResult(intent, 1);
                // Returning false leaves the long press unconsumed.
                return false;
            }
        });
    }

}
