/*
 * Edits one product's watermark: its name, title text, font, size, colour, logo and tiling (rows,
 * columns, spacing, angle and transparency). The bean in model is the shared state: it is loaded
 * from the launching intent or built with defaults, shown by setInitValue, and updated as the user
 * picks fonts, colours or logos. Each numeric setting pairs an EditText with a SeekBar, and two
 * listeners keep them in step through an offset (leven). Text fields are copied into the model by
 * setSaveModel just before each network call, which previews, saves or deletes the watermark.
 * Results from the logo picker and the watermark list are merged into the same model.
 */
package com.quarobex.lacesecret.module.product_library.watermark;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.os.Message;
import android.support.v7.app.AlertDialog;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.Spinner;
import android.widget.TextView;

import cn.jiguang.imui.R;

import com.bigkoo.alertview.AlertView;
import com.bigkoo.alertview.OnItemClickListener;
import com.quarobex.lacesecret.adapter.SpinnerAdapter;
import com.quarobex.lacesecret.bases.QuavivioBaseActivity;
import com.quarobex.lacesecret.module.bean.Photo;
import com.quarobex.lacesecret.module.bean.Spinner_Item;
import com.quarobex.lacesecret.module.callback.MyResultCallback;
import com.quarobex.lacesecret.module.customized.edit.FastInputEditPresenter;
import com.quarobex.lacesecret.utils.ImageOptionsUtils;
import com.quarobex.lacesecret.widget.OKHttpUtils;
import com.quarobex.lacesecret.widget.TopBar;
import com.quarobex.lacesecret.widget.photo_browser.SinglePhotoBrowser;
import com.quavivio.library.base.BaseJson;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.io.Serializable;
import java.util.ArrayList;

import okhttp3.Request;

public class ProductWaterMarkInfoEditActivity extends QuavivioBaseActivity {
    Activity activity;
    EditText watermark_name;
    EditText watermark_title;
    EditText watermark_size;
    TopBar topBar;

    TextView watermark_logoBG;
    ImageView watermark_logo;
    ImageView logo_delete;
    Spinner watermark_font_type_unit;


    EditText watermark_lieET;
    SeekBar lieBar;
    EditText watermark_liejET;
    SeekBar liejBar;
    EditText watermark_hangET;
    SeekBar hangBar;
    EditText watermark_hangjET;
    SeekBar hangjBar;
    EditText watermark_jiaoduET;
    SeekBar angleBar;


    EditText watermark_toumingET;
    SeekBar toumingBar;
    ColorPickerView colorView;
    TextView colorValueView;
    TextView colorValueViewBG;
    ImageView imageView;
    TextView watermark_font_type;

    /**
     * Request code for the logo list; onActivityResult copies logo_id and the logo URL from its
     * result.
     */
    private static final int REQUEST_SELECT_LOGO = 17;
    /**
     * Request code for the watermark list opened in choose mode; its result replaces the style
     * fields of the current model.
     */
    private static final int REQUEST_SELECT_WM = 18;
    private SpinnerAdapter watermark_font_type_unit_adapter;
    /**
     * The watermark being edited. Every listener and network call reads or writes this same
     * instance, so font, colour and logo picks live here until setSaveModel adds the text fields.
     */
    WatermarkValue.WatermarkInfoBean model;
    @Override
    public FastInputEditPresenter initPresenter() {
        return new FastInputEditPresenter();
    }

    @Override
    protected int getLayoutResId() {
        return com.quarobex.lacemi.R.layout.activity_watermark_edit;
    }

    @Override
    protected void initData() {

    }
    /**
     * Runs before initView, so model must be set here. With no "watermark" extra it builds an
     * empty bean and seeds the numeric fields that setInitValue parses with Integer.valueOf (one
     * row and one column, zero spacing and angle, transparency 1). Other fields stay at their
     * defaults.
     */
    @Override
    protected void initVariable() {
        this.activity = this;
        Serializable watermark = this.getIntent().getSerializableExtra("watermark");
        if (watermark != null) {
            this.model = (WatermarkValue.WatermarkInfoBean) watermark;
        } else {
            WatermarkValue value = new WatermarkValue();
            this.model = value.new WatermarkInfoBean();
            this.model.watermark = value.new WatermarkBean();
            this.model.watermark.angle = "0";
            this.model.watermark.column_number = "1";
            this.model.watermark.column_spacing = "0";
            this.model.watermark.row_number = "1";
            this.model.watermark.row_spacing = "0";
            this.model.watermark.transparency = "1";
        }
    }

    /**
     * Listeners are attached first, so the setText calls in setInitValue also reach the text
     * watchers, which move the seek bars.
     */
    @Override
    protected void initView(Bundle savedInstanceState) {
        this.initViewAction();
        this.setInitValue();
    }

    /**
     * Pushes model into the views. It is also called again after a watermark is chosen from the
     * list, so it must work on a model that is already on screen. Each numeric field sets its text
     * and then calls setBarValue directly with the same offset the text watcher uses. The angle
     * uses an offset of 90, so an angle of -30 puts the bar at 60.
     */
    void setInitValue() {
        this.watermark_name.setText(this.model.watermark.watermark_name);
        this.watermark_title.setText(this.model.watermark.watermark_title);
        this.watermark_size.setText(this.model.watermark.font_szie);

        this.watermark_toumingET.setText(this.model.watermark.transparency);
        this.setBarValue(this.toumingBar, Integer.valueOf(this.model.watermark.transparency), this.watermark_toumingET, 0);

        this.watermark_hangET.setText(this.model.watermark.row_number);
        this.setBarValue(this.hangBar, Integer.valueOf(this.model.watermark.row_number), this.watermark_hangET, 0);

        this.watermark_hangjET.setText(this.model.watermark.row_spacing);
        this.setBarValue(this.hangjBar,Integer.valueOf(this.model.watermark.row_spacing), this.watermark_hangjET, 0);

        this.watermark_lieET.setText(this.model.watermark.column_number);
        this.setBarValue(this.lieBar,Integer.valueOf(this.model.watermark.column_number), this.watermark_lieET, 0);

        this.watermark_liejET.setText(this.model.watermark.column_spacing);
        this.setBarValue(this.liejBar,Integer.valueOf(this.model.watermark.column_spacing), this.watermark_liejET, 0);

        this.watermark_jiaoduET.setText(this.model.watermark.angle);
        // Offset 90 lets the bar's non-negative progress stand for negative angles;
        // addSeekBarChangeListener undoes it with -90.
        this.setBarValue(this.angleBar,Integer.valueOf(this.model.watermark.angle), this.watermark_jiaoduET, 90);

        ImageLoader.getInstance().displayImage(this.model.getImgUrl(), this.imageView, ImageOptionsUtils.product);
        if (this.model.watermark.watermarklogoImageUrl != null) {
            ImageLoader.getInstance().displayImage(this.model.watermark.watermarklogoImageUrl, this.watermark_logo);
        }

        // The fonts list and the spinner adapter share the same order, so index i from the
        // matching key is also the spinner position. The label shows that font's display value.
        for (int i = 0; i < this.model.fonts.size(); i++) {
            if (this.model.fonts.get(i).key.equals(this.model.watermark.font_type)) {
                this.watermark_font_type_unit.setSelection(i);
                String typeName = this.model.fonts.get(i).value;
                watermark_font_type.setText(typeName);
            }
        }
        // Only "#RRGGBB" (7 chars) or "#AARRGGBB" (9 chars) strings are parsed. Other lengths, and
        // any parse error, leave the colour swatch unchanged.
        try {
            if (this.model.watermark.watermark_colour != null) {
                if (this.model.watermark.watermark_colour.length() == 7) {
                    int colorValue =Color.parseColor(this.model.watermark.watermark_colour);
                    this.colorValueView.setBackgroundColor(colorValue);
                    this.colorValueView.setTextColor(colorValue);
                }else if(this.model.watermark.watermark_colour.length()== 9){
                    int colorValue =Color.parseColor(this.model.watermark.watermark_colour);
                    this.colorValueView.setBackgroundColor(colorValue);
                    this.colorValueView.setTextColor(colorValue);
                }
            }
        } catch (Exception ignored) {

        }

    }

    /**
     * Any non-OK result, such as the user backing out, is ignored, so the model is only changed by
     * a real pick.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (resultCode != Activity.RESULT_OK) {
            return;
        }
        switch (requestCode) {
            case REQUEST_SELECT_LOGO:
                // The picked logo's id and URL go into the model. The image is loaded only when a
                // URL is present.
                WatermarkValue.WatermarkLogoBean logo = (WatermarkValue.WatermarkLogoBean) data.getSerializableExtra("EXTRA_CURRENT_CHECK");
                this.model.watermark.logo_id = logo.logo_id;
                this.model.watermark.watermarklogoImageUrl = logo.watermarklogoImageUrl;
                if (this.model.watermark.watermarklogoImageUrl != null) {
                    ImageLoader.getInstance().displayImage(this.model.watermark.watermarklogoImageUrl, this.watermark_logo);
                }
                break;
            case REQUEST_SELECT_WM:
                // Copies every style field from the chosen watermark but keeps this watermark's
                // own name. setInitValue then refreshes all views, seek bars and the colour swatch
                // from the merged model.
                WatermarkValue.WatermarkBean watermark = (WatermarkValue.WatermarkBean) data.getSerializableExtra("watermark");
                if (watermark != null) {
                    this.model.watermark.logo_id = watermark.logo_id;
                    this.model.watermark.watermarklogoImageUrl = watermark.watermarklogoImageUrl;
                    this.model.watermark.font_type = watermark.font_type;
                    this.model.watermark.watermark_title = watermark.watermark_title;
                    this.model.watermark.font_szie = watermark.font_szie;
                    this.model.watermark.angle = watermark.angle;
                    this.model.watermark.transparency = watermark.transparency;
                    this.model.watermark.row_spacing = watermark.row_spacing;
                    this.model.watermark.row_number = watermark.row_number;
                    this.model.watermark.column_spacing = watermark.column_spacing;
                    this.model.watermark.column_number = watermark.column_number;
                    this.model.watermark.watermark_colour = watermark.watermark_colour;
                    this.setInitValue();

                }
                break;

        }
    }

    /**
     * Opens the product image full screen. If imgUrl is null it does nothing; imgName is used as
     * both the company name and the photo name.
     */
    void showBigImage() {
        if (this.model.imgUrl != null) {
            Photo mPhoto = new Photo(this.model.imgUrl, this.model.imgUrl);
            mPhoto.setCompany_name(this.model.imgName);
            mPhoto.setPhotoName(this.model.imgName);
            SinglePhotoBrowser mHeadView = new SinglePhotoBrowser(this, mPhoto);
            mHeadView.show();
        }
    }

    /**
     * Wires the non-numeric controls: logo pick and delete, image zoom, font choice and colour. It
     * reads model.fonts, so model must already be set.
     */
    void setBinding() {
        ////////////选择logo/////////
        this.watermark_logo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(mInstance, WatermarkLogoListActivity.class);
                startActivityForResult(intent, REQUEST_SELECT_LOGO);
            }
        });
        this.watermark_logoBG.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(mInstance, WatermarkLogoListActivity.class);
                startActivityForResult(intent, REQUEST_SELECT_LOGO);
            }
        });
        // Clearing the logo sets logo_id to an empty string and the URL to null. Displaying the
        // null URL clears the thumbnail.
        this.logo_delete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                model.watermark.logo_id = "";
                model.watermark.watermarklogoImageUrl = null;
                ImageLoader.getInstance().displayImage(model.watermark.watermarklogoImageUrl, watermark_logo);
            }
        });
//////////////点击图片查看大图///////////
        this.imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showBigImage();
            }
        });

////////////标示类型///////////////
        watermark_font_type_unit_adapter = new SpinnerAdapter(this);
        final ArrayList<Spinner_Item> unit_items = new ArrayList<Spinner_Item>();
        ArrayList<String> spinnerlist= new ArrayList<String>();
        if (this.model.fonts != null && this.model.fonts.size() > 0) {
            for (WatermarkValue.WatermarkFontBean item : this.model.fonts) {
                Spinner_Item spinner_item = new Spinner_Item(item.key, item.value);
                spinnerlist.add(item.value);
                unit_items.add(spinner_item);
            }
        }
        watermark_font_type_unit_adapter.setDatas(unit_items);
        watermark_font_type_unit.setAdapter(watermark_font_type_unit_adapter);
        final String[] titles = spinnerlist.toArray(new String[spinnerlist.size()]);
        // The font label opens an action sheet of font names. It hides the keyboard first, and
        // only when some view has focus.
        this.watermark_font_type.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (isDoubleClick(v)) {
                    return;
                }
                View focusView = getCurrentFocus();
                hideKeyboard(focusView != null ? focusView.getWindowToken() : null);
                final AlertView alertView = new AlertView(null, null, "取消",
                        null, titles,
                        activity,
                        AlertView.Style.ActionSheet,
                        new OnItemClickListener() {
                            @Override
                            public void onItemClick(Object o, int position) {
                                // Only non-negative positions are applied. The chosen font's value
                                // becomes the label and its key is stored as font_type.
                                if(position >-1) {
                                    WatermarkValue.WatermarkFontBean font = model.fonts.get(position);
                                    watermark_font_type.setText(font.value);
                                    model.watermark.font_type = font.key;
                                }

                            }
                        });
                alertView.setCancelable(true).show();
            }
        });
        // Picking from the spinner also stores the adapter's id for that position as font_type, so
        // the spinner and the action sheet write the same field.
        this.watermark_font_type_unit.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                watermark_font_type_unit_adapter.setCurPostions(i);
                String font_id = watermark_font_type_unit_adapter.getSpinnnerId();
                model.watermark.font_type = font_id;
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });

        ////////////颜色///////////////
        this.colorValueViewBG.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                new ColorPickerDialog(activity, colorValueView.getTextColors()
                        .getDefaultColor(), getResources().getString(R.string.app_name),
                        new ColorPickerDialog.OnColorChangedListener() {
                            @Override
                            public void colorChanged(int color) {
                                // toHexString gives AARRGGBB, and substring(2) drops the alpha
                                // byte. For example, 0xFF3366CC becomes "ff3366cc" and is stored
                                // as "#3366cc", the 7-char form that setInitValue parses back.
                                String hexColor = "#" + Integer.toHexString(color).substring(2);
                                model.watermark.watermark_colour =hexColor;
                                colorValueView.setTextColor(color);
                                colorValueView.setBackgroundColor(color);
                            }
                        }).show();
            }
        });
        this.colorValueView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                new ColorPickerDialog(activity, colorValueView.getTextColors()
                        .getDefaultColor(), getResources().getString(R.string.app_name),
                        new ColorPickerDialog.OnColorChangedListener() {
                            @Override
                            public void colorChanged(int color) {
                                String hexColor = "#" + Integer.toHexString(color).substring(2);
                                model.watermark.watermark_colour =hexColor;
                                colorValueView.setTextColor(color);
                                colorValueView.setBackgroundColor(color);
                            }
                        }).show();
            }
        });
        // The inline picker view writes the colour in the same alpha-stripped "#rrggbb" form as
        // the dialogs, and updates the swatch as it moves.
        this.colorView.setOnColorPickerChangeListener(new ColorPickerView.OnColorPickerChangeListener() {
            @Override
            public void onColorChanged(ColorPickerView picker, int color) {
                String hexColor = "#" + Integer.toHexString(color).substring(2);
                model.watermark.watermark_colour =hexColor;
                colorValueView.setBackgroundColor(color);
                colorValueView.setTextColor(color);
            }

            @Override
            public void onStartTrackingTouch(ColorPickerView picker) {

            }

            @Override
            public void onStopTrackingTouch(ColorPickerView picker) {

            }
        });
    }

    /**
     * Maps a displayed value to bar progress as value + leven and keeps text and bar in step
     * without endless loops. If the bar is already at that progress it returns, which ends the
     * loop between the watcher and the seek bar listener. Out-of-range values are fixed by
     * rewriting the text, not the bar; the rewrite fires the text watcher again and that call
     * moves the bar. Example with max 100 and leven 0: typing 150 rewrites the text to "100", and
     * the next pass sets progress 100. Below zero with leven 90 rewrites the text to "-90".
     */
    void setBarValue(SeekBar bar, int value, EditText editText, int leven) {
        int pro = leven + value;
        try {
            if (bar.getProgress() == pro) {
                return;
            }
            if (pro > bar.getMax()) {
                editText.setText(String.valueOf(bar.getMax() - leven));
                return;
            }
            if (pro < 0) {
                editText.setText(String.valueOf(0 - leven));
                return;
            }
            bar.setProgress(pro);
        } catch (Exception ignored) {
        }

    }

    /**
     * Attaches a watcher that turns typed text into bar progress through setBarValue with the
     * given offset. Empty text and a lone "-" are left alone so the user can keep typing a
     * negative number.
     */
    void addTextLinsen(final EditText et, final SeekBar bar, final int leven) {
        et.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                String text = et.getText().toString();
                if (text == null || text.length() == 0 || text.equals("-")) {
                    return;
                }
                // A minus that isn't first cuts the text to start at it, so "12-3" becomes "-3".
                // That setText fires this watcher again with the cleaned text.
                if (text.contains("-")) {
                    if (text.indexOf("-") > 0) {
                        et.setText(text.substring(text.indexOf("-")));
                        return;
                    }
                }
                int value;
                try {
                    // Text that still isn't an integer, such as "--5" or a number too large for
                    // int, is ignored and the bar stays where it was.
                    value = Integer.valueOf(text);
                } catch (NumberFormatException e) {
                    return;
                }
                setBarValue(bar, value, et, leven);
            }
        });
    }

    /**
     * Shows bar progress as progress + leven in the EditText. Callers pass the opposite offset to
     * the one given to addTextLinsen, so for the angle, progress 60 with -90 shows "-30".
     */
    void addSeekBarChangeListener(final EditText et, final SeekBar bar, final int leven) {
        bar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int i, boolean b) {
                try {
                    String value = String.valueOf(i+leven);
                    // Skipping equal text stops the bar listener and the text watcher from
                    // triggering each other endlessly.
                    if(value.equals(et.getText().toString())){
                        return;
                    }
                    et.setText(value);
                } catch (Exception ignored) {
                }

            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
            }
        });
    }

    /**
     * Registers the paired listeners for all six numeric fields, and the angle is the only one
     * with an offset. It then wires the other controls and the four actions: clear, choose,
     * preview and save. Each network action shows a progress dialog and calls setSaveModel first,
     * so the request carries what is on screen.
     */
    void initViewAction() {
        this.addTextLinsen(watermark_toumingET, toumingBar, 0);
        this.addTextLinsen(watermark_hangET, hangBar, 0);
        this.addTextLinsen(watermark_hangjET, hangjBar, 0);
        this.addTextLinsen(watermark_lieET, lieBar, 0);
        this.addTextLinsen(watermark_liejET, liejBar, 0);
        this.addTextLinsen(watermark_jiaoduET, angleBar, 90);

        this.addSeekBarChangeListener(watermark_toumingET, toumingBar, 0);
        this.addSeekBarChangeListener(watermark_hangET, hangBar, 0);
        this.addSeekBarChangeListener(watermark_hangjET, hangjBar, 0);
        this.addSeekBarChangeListener(watermark_lieET, lieBar, 0);
        this.addSeekBarChangeListener(watermark_liejET, liejBar, 0);
        this.addSeekBarChangeListener(watermark_jiaoduET, angleBar, -90);


        this.setBinding();
        ((Button) this.findViewById(com.quarobex.lacemi.R.id.btn_clear)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (isDoubleClick(v)) {
                    return;
                }
                // Clearing asks for confirmation first. Success means isSuccess() and code 1, and
                // then the screen closes; otherwise the server message is shown.
                new AlertDialog.Builder(activity)
                        .setMessage("确认要清除水印吗?")
                        .setPositiveButton(com.quarobex.lacemi.R.string.queren, new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int id) {
                                createDialog(getString(com.chad.library.R.string.loading));
                                setSaveModel();
                                // Delete is keyed only by product_id, even though setSaveModel
                                // runs before it.
                                OKHttpUtils.deleteWatermark(model.product_id, new MyResultCallback<BaseJson<?, ?>>() {
                                    @Override
                                    public void onResponse(BaseJson<?, ?> response) {
                                        mProgressDialog.dismiss();
                                        if (response.isSuccess() && response.getCode() == 1) {
                                            finish();
                                        } else {
                                            toast(response.getMessage());
                                        }
                                    }

                                    @Override
                                    public void onError(Request request, Exception e) {
                                        mProgressDialog.dismiss();
                                        toast(e.getMessage());
                                    }
                                });
                            }
                        })
                        .setNegativeButton(com.quarobex.lacemi.R.string.cancel, null)
                        .create().show();

            }
        });
        // The top bar's right action opens the watermark list in choose mode ("isChoose"). The
        // result comes back under REQUEST_SELECT_WM and restyles this watermark.
        this.topBar.setRightText("选择",new TopBar.OnTitleClickListener() {
            @Override
            public void onClick() {
                if (isDoubleClick(topBar)) {
                    return;
                }
                Intent intent = new Intent(mInstance, ProductWaterMarkListActivity.class);
                intent.putExtra("isChoose", true);
                startActivityForResult(intent, REQUEST_SELECT_WM);
            }
        });
        ((Button) this.findViewById(com.quarobex.lacemi.R.id.btn_preview)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (isDoubleClick(v)) {
                    return;
                }
                createDialog(getString(com.chad.library.R.string.loading));
                setSaveModel();
                // Preview sends the whole model. On success the returned image URL replaces
                // model.imgUrl, the thumbnail reloads, and the full-screen viewer opens on it.
                OKHttpUtils.watermarkInfoPreView(model, new MyResultCallback<BaseJson<WatermarkValue.WatermarkPreviewBean, ?>>() {
                    @Override
                    public void onResponse(BaseJson<WatermarkValue.WatermarkPreviewBean, ?> response) {
                        mProgressDialog.dismiss();
                        if (response.isSuccess() && response.getCode() == 1) {
                            model.imgUrl = response.getValue().imgUrl;
                            ImageLoader.getInstance().displayImage(model.getImgUrl(), imageView, ImageOptionsUtils.product);
                            showBigImage();
                        } else {
                            toast(response.getMessage());
                        }
                    }

                    @Override
                    public void onError(Request request, Exception e) {
                        mProgressDialog.dismiss();
                        toast(e.getMessage());
                    }
                });
            }
        });
        ((Button) this.findViewById(com.quarobex.lacemi.R.id.SaveBtn)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (isDoubleClick(v)) {
                    return;
                }
                createDialog(getString(com.chad.library.R.string.loading));
                setSaveModel();
                // Save closes the screen only when the server answers with success and code 1.
                // Errors and failures show a toast and keep the edits.
                OKHttpUtils.watermarkSaveInfo(model, new MyResultCallback<BaseJson<?, ?>>() {
                    @Override
                    public void onResponse(BaseJson<?, ?> response) {
                        mProgressDialog.dismiss();
                        if (response.isSuccess() && response.getCode() == 1) {
                            finish();

                        } else {
                            toast(response.getMessage());
                        }
                    }

                    @Override
                    public void onError(Request request, Exception e) {
                        mProgressDialog.dismiss();
                        toast(e.getMessage());
                    }
                });
            }
        });
    }

    /**
     * Copies only the EditText values into the model, as raw strings with no range checks. Font,
     * colour and logo are already written by their listeners.
     */
    void setSaveModel() {
        this.model.watermark.watermark_name = this.watermark_name.getText().toString();
        this.model.watermark.font_szie = this.watermark_size.getText().toString();
        this.model.watermark.watermark_title = this.watermark_title.getText().toString();
        this.model.watermark.transparency = this.watermark_toumingET.getText().toString();
        this.model.watermark.row_number = this.watermark_hangET.getText().toString();
        this.model.watermark.row_spacing = this.watermark_hangjET.getText().toString();
        this.model.watermark.column_number = this.watermark_lieET.getText().toString();
        this.model.watermark.column_spacing = this.watermark_liejET.getText().toString();
        this.model.watermark.angle = this.watermark_jiaoduET.getText().toString();
    }

    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
        }
    };

    /**
     * A null token, meaning no view had focus, is a no-op.
     */
    private void hideKeyboard(IBinder token) {
        if (token != null) {
            InputMethodManager im = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
            im.hideSoftInputFromWindow(token, InputMethodManager.HIDE_NOT_ALWAYS);
        }
    }

    /**
     * Only one dialog reference is kept; a second request replaces it before the first callback
     * dismisses it.
     */
    private ProgressDialog mProgressDialog = null;

    /**
     * A new dialog is created for each request and replaces the field; the callbacks call dismiss()
     * on whichever dialog the field holds when they run.
     */
    private void createDialog(String msg) {
        mProgressDialog = null;
        mProgressDialog = new ProgressDialog(this);
        mProgressDialog.setCanceledOnTouchOutside(false);
        mProgressDialog.setMessage(msg);
        // A freshly built dialog is never showing yet, so this check always lets show() run.
        if (!mProgressDialog.isShowing())
            mProgressDialog.show();
    }
}
