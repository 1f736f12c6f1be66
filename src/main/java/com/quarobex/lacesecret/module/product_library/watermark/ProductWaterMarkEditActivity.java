/*
 * Edits a watermark's name, title, font size, transparency, row and column counts, spacing and
 * angle, then sends the result through OKHttpUtils.watermarkSave and closes only on success.
 * initVariable takes the model from the intent or builds defaults. initView first copies the model
 * into the views and then attaches listeners, so those first setText and setProgress calls reach
 * no listener. Each numeric setting is an EditText paired with a SeekBar, kept in step both ways
 * by addTextLinsen and addSeekBarChangeListener, with setBarValue as the shared guard. The angle
 * bar holds the angle plus 90, so negative angles fit a bar whose progress starts at zero.
 */
package com.quarobex.lacesecret.module.product_library.watermark;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.SeekBar;

import com.quarobex.lacesecret.bases.QuavivioBaseActivity;
import com.quarobex.lacesecret.module.bean.Local_AddImage;
import com.quarobex.lacesecret.module.callback.MyResultCallback;
import com.quarobex.lacesecret.module.customized.edit.FastInputEditPresenter;
import com.quarobex.lacesecret.widget.OKHttpUtils;
import com.chad.library.R;
import com.quavivio.library.base.BaseJson;

public class ProductWaterMarkEditActivity extends QuavivioBaseActivity{
    @Override
    public FastInputEditPresenter initPresenter() {
        return new FastInputEditPresenter();
    }


    private ProgressDialog mProgressDialog = null;
    private Handler handler = new Handler() {
        public void handleMessage(Message msg) {
        };
    };

    /**
     * The watermark being edited; it fills the views on start and is overwritten field by field
     * when saving.
     */
    WatermarkValue.WatermarkBean model;
    Local_AddImage product_image;

    @Override
    protected void initVariable() {
        // With no "watermark" extra, a default bean is built from the "product_pname" extra; the
        // "image" extra is only stored here.
        WatermarkValue.WatermarkBean serializableExtra = (WatermarkValue.WatermarkBean) getIntent().getSerializableExtra("watermark");
        product_image=(Local_AddImage) getIntent().getSerializableExtra("image");
        String product_pname = getIntent().getStringExtra("product_pname");
        if (serializableExtra != null) {
            model = serializableExtra;
        } else {
            WatermarkValue value = new WatermarkValue();
            // WatermarkBean is an inner class, so it needs an enclosing WatermarkValue instance;
            // the defaults are no rotation, one row and one column with zero spacing, and
            // transparency 1.
            model = value.new WatermarkBean();
            model.watermark_name = product_pname;
            model.angle = "0";
            model.column_number = "1";
            model.column_spacing = "0";
            model.row_number = "1";
            model.row_spacing = "0";
            model.transparency ="1";
        }
    }

    @Override
    protected void initData() {

    }

    @Override
    protected int getLayoutResId() {
        return com.quarobex.lacemi.R.layout.activity_watermark_edit;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        setInitValue();
        initViewAction();
    }

    /**
     * Every numeric model field must hold an integer string, because Integer.valueOf runs outside
     * setBarValue's try and throws on anything else, null included.
     */
    void setInitValue() {
        watermark_name.setText(model.watermark_name);
        watermark_title.setText(model.watermark_title);
        watermark_size.setText(model.font_szie);
        watermark_toumingET.setText(model.transparency);
        setBarValue(toumingBar,Integer.valueOf(model.transparency),watermark_toumingET,0);

        watermark_hangET.setText(model.row_number);
        setBarValue(hangBar,Integer.valueOf(model.row_number),watermark_hangET,0);

        watermark_hangjET.setText(model.row_spacing);
        setBarValue(hangjBar,Integer.valueOf(model.row_spacing),watermark_hangjET,0);

        watermark_lieET.setText(model.column_number);
        setBarValue(lieBar,Integer.valueOf(model.column_number),watermark_lieET,0);

        watermark_liejET.setText(model.column_spacing);
        setBarValue(liejBar,Integer.valueOf(model.column_spacing),watermark_liejET,0);

        watermark_jiaoduET.setText(model.angle);
        // Angle 0 is placed on angleBar as progress 90.
        setBarValue(angleBar,Integer.valueOf(model.angle),watermark_jiaoduET,90);
    }
    ColorPickerView cpView;
    SeekBar toumingBar;
    SeekBar hangBar;
    SeekBar hangjBar;
    SeekBar lieBar;
    SeekBar liejBar;
    SeekBar angleBar;
    int _deviation;

    /**
     * Moves the bar to value + deviation when that lands in 0..max. Out of range, the text is
     * reset to what the bar shows now: on the angle pair at progress 90, typing 500 gives 590, and
     * if that exceeds the max the text goes back to 0. The equal-progress return covers text that
     * was itself written from the bar.
     */
    void setBarValue(final SeekBar bar, int value,EditText et,int deviation){//setProcess
        value+=deviation;
        try{
            if (value> bar.getMax()||value<0) {//超出范围时恢复为当前进度对应的值
                et.setText(String.valueOf(bar.getProgress()-deviation));
                return;
            }
            if (bar.getProgress()==value) {//未改变
                return;
            }
            bar.setProgress(value);
        }catch (Exception err){

        }
    }
    /**
     * Parses the text after every edit and pushes it to the bar with deviation added. Empty or
     * non-integer text, such as a lone "-", is ignored, so a half-typed value leaves the bar where
     * it is.
     */
    void addTextLinsen(final EditText et, final SeekBar bar,final int deviation){
        et.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {}

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {}

            @Override
            public void afterTextChanged(Editable s) {
                String filertNumber = et.getText().toString();
                if (filertNumber != null && filertNumber.length() != 0) {
                    int deviationValue;
                    try {
                        deviationValue = Integer.valueOf(filertNumber) ;
                    } catch (NumberFormatException e) {
                        return;
                    }
                    setBarValue(bar,deviationValue,et,deviation);
                }
            }
        });
    }
    /**
     * Writes progress + deviation back as text, whether the user dragged or setBarValue moved the
     * bar.
     */
    void addSeekBarChangeListener(final EditText et, SeekBar bar,final int deviation){
        bar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                try{
                    et.setText((progress+deviation)+"");
                }catch (Exception err){

                }
            }
        });
    }

    void initViewAction() {
        addTextLinsen(watermark_toumingET,toumingBar,0);
        addTextLinsen(watermark_hangET,hangBar,0);
        addTextLinsen(watermark_hangjET,hangjBar,0);
        addTextLinsen(watermark_lieET,lieBar,0);
        addTextLinsen(watermark_liejET,liejBar,0);
        // The text side adds 90 and the bar side subtracts 90: typing 30 sets progress 120, which
        // writes back 30; the watcher then finds progress already 120 and stops.
        addTextLinsen(watermark_jiaoduET,angleBar,90);
        addSeekBarChangeListener(watermark_toumingET,toumingBar,0);
        addSeekBarChangeListener(watermark_hangET,hangBar,0);
        addSeekBarChangeListener(watermark_hangjET,hangjBar,0);
        addSeekBarChangeListener(watermark_lieET,lieBar,0);
        addSeekBarChangeListener(watermark_liejET,liejBar,0);
        addSeekBarChangeListener(watermark_jiaoduET,angleBar,-90);
        ((Button) findViewById(com.quarobex.lacemi.R.id.SaveBtn)).setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // The dialog is shown before the request, so mProgressDialog is non-null when
                // onResponse dismisses it.
                createDialog(getString(R.string.loading));
                // Values come from the text fields as shown, not from the bars.
                model.watermark_name = watermark_name.getText().toString();
                model.font_szie = watermark_size.getText().toString();
                model.watermark_title = watermark_title.getText().toString();
                model.transparency = watermark_toumingET.getText().toString();
                model.row_number =watermark_hangET.getText().toString();
                model.row_spacing = watermark_hangjET.getText().toString();
                model.column_number =watermark_lieET.getText().toString();
                model.column_spacing =watermark_liejET.getText().toString();
                model.angle =watermark_jiaoduET.getText().toString();
                OKHttpUtils.watermarkSave(model, new MyResultCallback<BaseJson<WatermarkValue.WatermarkBean, ?>>() {
                    @Override
                    public void onResponse(BaseJson<WatermarkValue.WatermarkBean, ?> result) {
                        mProgressDialog.dismiss();
                        // On a failed result the dialog closes but the screen stays open with the
                        // edits kept.
                        if (result.isSuccess()) {
                            finish();
                        }
                    }
                });
            }
        });
    }

    EditText watermark_toumingET;
    EditText watermark_hangET;
    EditText watermark_hangjET;
    EditText watermark_lieET;
    EditText watermark_liejET;
    EditText watermark_jiaoduET;

    EditText watermark_name;
    EditText watermark_title;
    EditText watermark_size;
    /**
     * Keeps one lazily created dialog for the activity; later calls only change its message, and
     * show it only if it is hidden.
     */
    private void createDialog(String title) {
        if (mProgressDialog == null) {
            mProgressDialog = new ProgressDialog(this);
            mProgressDialog.setCanceledOnTouchOutside(false);
        }
        mProgressDialog.setMessage(title);
        if (!mProgressDialog.isShowing()) {
            mProgressDialog.show();
        }
    }
}
