/*
 * Shows a custom dialog with a title, a content text with links, and confirm and cancel buttons,
 * sized to 80% of the screen width. The constructor only stores the texts; onCreate inflates the
 * layout and fills it in. Both buttons report through a ClickInterface given to setClickListener.
 */
package com.quarobex.lacesecret.views;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.SpannableStringBuilder;
import android.text.method.LinkMovementMethod;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.TextView;

import com.quarobex.lacemi.R;

public class PrivacyDialog extends Dialog{
    Context context;
    String title;
    SpannableStringBuilder content;
    String confirmBtnText;
    SpannableStringBuilder cancelBtnText;

    private Button btnYes;
    private TextView btnNo;
    private TextView tvTltle;
    private TextView tvWelcom;
    private TextView tvContent;
    private ClickInterface clickInterface;

    public PrivacyDialog(Context context, String title, SpannableStringBuilder content,
                                String confirmBtnText, SpannableStringBuilder cancelBtnText) {
        super(context, R.style.MyDialog);
        this.context = context;
        this.title = title;
        this.content = content;
        this.confirmBtnText = confirmBtnText;
        this.cancelBtnText = cancelBtnText;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initView();
    }

    private void initView() {
        View view = LayoutInflater.from(context).inflate(R.layout.privacy_dialog_layout, null);
        setContentView(view);
        btnNo = view.findViewById(R.id.privacy_no);
        tvTltle = view.findViewById(R.id.privacy_title);
        tvWelcom = view.findViewById(R.id.privacy_welcom);
        tvContent = view.findViewById(R.id.privacy_content);
        btnYes = view.findViewById(R.id.privacy_yes);

        tvTltle.setText(title);
        // LinkMovementMethod makes clickable spans in content respond to taps; without it, links
        // in the text render but do nothing.
        tvContent.setMovementMethod(LinkMovementMethod.getInstance());
        tvContent.setText(content);
        btnYes.setText(confirmBtnText);
        btnNo.setText(cancelBtnText);
        btnNo.setOnClickListener(new ClickListener());
        btnYes.setOnClickListener(new ClickListener());

        Window dialogWindow = this.getWindow();
        WindowManager.LayoutParams p = dialogWindow.getAttributes(); // 获取对话框当前的参数值
        // Example: a 1080-pixel-wide screen gives 864 pixels; the cast drops any fraction.
        p.width = (int) ((double)context.getResources()
                .getDisplayMetrics().widthPixels * 0.8); // 宽度设置为屏幕的0.8

        dialogWindow.setAttributes(p);
    }

    /**
     * The field is read at click time, so the listener can be set before or after the dialog is
     * shown.
     */
    public void setClickListener(ClickInterface clickInterface) {
        this.clickInterface = clickInterface;
    }

    private class ClickListener implements View.OnClickListener{

        @Override
        public void onClick(View view) {
            // One listener class serves both buttons and tells them apart by id. Neither branch
            // dismisses the dialog, which is left to the callback, and with no ClickInterface set,
            // clicks are ignored.
            switch (view.getId()) {
                case R.id.privacy_no:
                        if (clickInterface != null){
                            clickInterface.doCancel();
                        }
                    break;
                case R.id.privacy_yes:
                    if (clickInterface != null){
                        clickInterface.doCofirm();
                    }
                    break;
            }
        }
    }

    public interface ClickInterface {
        void doCofirm();
        void doCancel();
    }
}
