/*
 * Builds a dialog from one inflated layout with a title, a message, OK and cancel buttons, and two
 * option rows holding check icons. Each row's state is only its icon's String tag, "isChoose" or
 * "noChoose". The row click handlers, setChoose and the two readers share these tags, and the
 * layout must tag both icons initially. Callers set texts and listeners, then call show. OK and
 * cancel pass both rows' states to one listener and then close the dialog.
 */
package com.quarobex.lacesecret.views;

import android.content.Context;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.quarobex.lacemi.R;
import com.quarobex.lacesecret.listener.OnMultiClickListener;

public class AlertDialogView1 {

    View view;
    final AlertDialog editDialog;
    TextView tv_title, tv_ok, tv_no, tv_message, tv_again, tv_again1;
    LinearLayout ll_again, ll_again1;
    ImageView iv_again, iv_again1;

    public AlertDialogView1(Context context) {
        editDialog = new AlertDialog.Builder(context).create();
        view = View.inflate(context, R.layout.item_message_b, null);

        tv_title = view.findViewById(R.id.tv_title);
        tv_ok = view.findViewById(R.id.tv_ok);
        tv_no = view.findViewById(R.id.tv_no);
        tv_message = view.findViewById(R.id.tv_message);
        ll_again = view.findViewById(R.id.ll_again);
        iv_again = view.findViewById(R.id.iv_again);
        tv_again = view.findViewById(R.id.tv_again);
        ll_again1 = view.findViewById(R.id.ll_again1);
        iv_again1 = view.findViewById(R.id.iv_again1);
        tv_again1 = view.findViewById(R.id.tv_again1);

        editDialog.setView(view);


        // Selecting either row clears the other, and tapping a chosen row clears it. So at most
        // one row is chosen, and possibly none.
        ll_again.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (iv_again.getTag().equals("noChoose")) {
                    iv_again.setTag("isChoose");
                    iv_again.setImageResource(R.mipmap.icon_choose02_2x);

                    iv_again1.setTag("noChoose");
                    iv_again1.setImageResource(R.mipmap.icon_choose01_2x);
                } else {
                    iv_again.setTag("noChoose");
                    iv_again.setImageResource(R.mipmap.icon_choose01_2x);
                }
            }
        });

        ll_again1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (iv_again1.getTag().equals("noChoose")) {
                    iv_again1.setTag("isChoose");
                    iv_again1.setImageResource(R.mipmap.icon_choose02_2x);

                    iv_again.setTag("noChoose");
                    iv_again.setImageResource(R.mipmap.icon_choose01_2x);
                } else {
                    iv_again1.setTag("noChoose");
                    iv_again1.setImageResource(R.mipmap.icon_choose01_2x);
                }
            }
        });

        // By default, cancel only dismisses the dialog; setNo replaces this listener, and
        // setNoHide removes the button from view.
        tv_no.setOnClickListener(new OnMultiClickListener() {
            @Override
            public void onMultiClick(View v) {
                dismiss();
            }
        });

    }

    public void setMessage(String message) {
        tv_message.setText(message);
    }

    public void setOk(final OnClickListener listener) {
        // This check runs when the listener is installed, not on each tap, and reuses the cancel
        // button's timestamp. Within 800 ms of the last check, no OK listener is set.
        if (isDoubleClick(tv_no)) {
            return;
        }
        tv_ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Both rows are reported, so the caller can tell whether none, row 0 or row 1 is
                // chosen.
                listener.onClick(v, isChoose(), isChoose1());
                editDialog.dismiss();
            }
        });

    }

    public void setNo(final OnClickListener listener) {
        tv_no.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Repeated cancel taps within 800 ms are ignored.
                if (isDoubleClick(tv_no)) {
                    return;
                }
                listener.onClick(v, isChoose(), isChoose1());
                editDialog.dismiss();
            }
        });
    }

    public void setAgain(String again, String again1) {
        tv_again.setText(again);
        tv_again1.setText(again1);
    }

    public void setTitle(String title) {
        tv_title.setText(title);
    }

    public void setAgainVisilily(boolean isVisilily, boolean isVisilily1) {
        if (isVisilily) {
            ll_again.setVisibility(View.VISIBLE);
        } else {
            ll_again.setVisibility(View.GONE);
        }

        if (isVisilily1) {
            ll_again1.setVisibility(View.VISIBLE);
        } else {
            ll_again1.setVisibility(View.GONE);
        }
    }

    public void setNoHide() {
        tv_no.setVisibility(View.GONE);
    }

    /**
     * true chooses row 0 and false chooses row 1; the other row is always cleared.
     */
    public void setChoose(boolean isOpera) {

        if (isOpera) {
            iv_again1.setTag("noChoose");
            iv_again1.setImageResource(R.mipmap.icon_choose01_2x);

            iv_again.setTag("isChoose");
            iv_again.setImageResource(R.mipmap.icon_choose02_2x);
        } else {
            iv_again1.setTag("isChoose");
            iv_again1.setImageResource(R.mipmap.icon_choose02_2x);

            iv_again.setTag("noChoose");
            iv_again.setImageResource(R.mipmap.icon_choose01_2x);
        }
    }

    public void show(boolean isShow) {
        // Cancelable only governs back and outside-touch dismissal; the dialog is shown in both
        // cases.
        editDialog.setCancelable(isShow);
        editDialog.show();
    }

    public void dismiss() {
        editDialog.dismiss();
    }

    private boolean isChoose() {
        if (iv_again.getTag().equals("isChoose")) {
            return true;
        } else {
            return false;
        }
    }

    public boolean isChoose1() {
        if (iv_again1.getTag().equals("isChoose")) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * Keeps the last call time in a keyed view tag under the view's own id and returns true if
     * less than 800 ms have passed. With no stored time, last is 0, so the first call returns
     * false. Every call stores the new time, blocked or not, so a tap 500 ms after the previous
     * one is blocked.
     */
    private boolean isDoubleClick(View view) {
        boolean flag = false;

        long current = System.currentTimeMillis();
        Object object = view.getTag(view.getId());
        long last = 0;
        if (object != null) {
            last = (long) object;
        }

        if (current - last < 800) {
            flag = true;
        }
        view.setTag(view.getId(), current);

        return flag;
    }

    /**
     * Receives the tapped view and the chosen state of row 0, then row 1.
     */
    public interface OnClickListener {
        void onClick(View v, boolean isAgain, boolean isAgain1);
    }

}
