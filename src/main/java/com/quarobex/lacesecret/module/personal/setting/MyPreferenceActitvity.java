/*
 * Shows and edits three personal preferences, each stored through SPUtil as the string "0" or "1".
 * initView first sets every label from the stored value. It then gives each row a click listener
 * that opens a two-option action sheet. Picking an option stores its index as text and re-reads
 * the store to refresh the label. Each title array is ordered so that an option's index is the
 * value the label check maps back to that option's text.
 */
package com.quarobex.lacesecret.module.personal.setting;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.bigkoo.alertview.AlertView;
import com.bigkoo.alertview.OnItemClickListener;
import com.quarobex.lacemi.R;
import com.quarobex.lacesecret.app.BaseActivity;
import com.quarobex.lacesecret.utils.SPUtil;

/**
 * 个人偏好设置
 */
public class MyPreferenceActitvity extends BaseActivity {
    /**
     * The three row and text-view pairs are filled in by the generated binding class. Each row
     * opens its chooser, and its text view shows the current choice.
     */
    @BindView(R.id.ll_share_save_image)
    LinearLayout ll_share_save_image;
    @BindView(R.id.tv_share_save_image)
    TextView tv_share_save_image;
    @BindView(R.id.ll_share_save_image_leave)
    LinearLayout ll_share_save_image_leave;
    @BindView(R.id.tv_share_save_image_leave)
    TextView tv_share_save_image_leave;
    @BindView(R.id.ll_select_image_path)
    LinearLayout ll_select_image_path;
    @BindView(R.id.tv_select_image_path)
    TextView tv_select_image_path;

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_quavivio__my_preference;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        super.initView(savedInstanceState);
        // Only a stored "0" shows the date-based directory label. Any other value, including an
        // unset one (equals on null is false), shows the default-directory label.
        tv_share_save_image.setText("0".equals(SPUtil.getInstance().getMyPreferenceShareSaveImage()) ? "根据日期生成保存目录" : "保存到默认目录");
        ll_share_save_image.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String[] title = new String[]{"根据日期生成保存目录", "保存到默认目录"};
                new AlertView(null, null, "取消", null, title, mInstance, AlertView.Style.ActionSheet, new OnItemClickListener() {
                    @Override
                    public void onItemClick(Object o, int index) {
                        // Indices outside 0..1 are ignored, so only the two listed options write a
                        // value. For example, picking the second option stores "1".
                        if (index >= 0 && index <= 1) {
                            SPUtil.getInstance().putMyPreferenceShareSaveImage(String.valueOf(index));
                            // The label is rebuilt from the stored value rather than from the
                            // index, so it matches what initView shows on the next visit.
                            tv_share_save_image.setText("0".equals(SPUtil.getInstance().getMyPreferenceShareSaveImage()) ? "根据日期生成保存目录" : "保存到默认目录");
                        }
                    }
                }).setCancelable(true).show();
            }
        });

        // Unlike the first row, this check is for "1": option 1 (keep) shows as kept, while "0" or
        // an unset value shows as not kept.
        tv_share_save_image_leave.setText("1".equals(SPUtil.getInstance().getMyPreferenceShareSaveImageLeave()) ? "保留" : "不保留");
        ll_share_save_image_leave.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String[] title = new String[]{"不保留", "保留"};
                new AlertView(null, null, "取消", null, title, mInstance, AlertView.Style.ActionSheet, new OnItemClickListener() {
                    @Override
                    public void onItemClick(Object o, int index) {
                        if (index >= 0 && index <= 1) {
                            SPUtil.getInstance().putMyPreferenceShareSaveImageLeave(String.valueOf(index));
                            tv_share_save_image_leave.setText("1".equals(SPUtil.getInstance().getMyPreferenceShareSaveImageLeave()) ? "保留" : "不保留");
                        }
                    }
                }).setCancelable(true).show();
            }
        });

        // This uses the same "1" check, so only "1" shows the label that excludes camera images,
        // and an unset preference reads as all images.
        tv_select_image_path.setText("1".equals(SPUtil.getInstance().getMyPreferenceSelectImagePath()) ? "不包含照相的图片" : "所有图片");
        ll_select_image_path.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String[] title = new String[]{"所有图片", "不包含照相的图片"};
                new AlertView(null, null, "取消", null, title, mInstance, AlertView.Style.ActionSheet, new OnItemClickListener() {
                    @Override
                    public void onItemClick(Object o, int index) {
                        if (index >= 0 && index <= 1) {
                            SPUtil.getInstance().putMyPreferenceSelectImagePath(String.valueOf(index));
                            tv_select_image_path.setText("1".equals(SPUtil.getInstance().getMyPreferenceSelectImagePath()) ? "不包含照相的图片" : "所有图片");
                        }
                    }
                }).setCancelable(true).show();
            }
        });
    }
}
