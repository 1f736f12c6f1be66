/*
 * Button that can be dragged around the screen after a 600 ms press and still clicks normally when
 * it was not moved. A touch down posts a runnable that raises stratMove to 1 after 600 ms. Move
 * events shift the view only while stratMove is 1, clamped to the screen width and to a vertical
 * band. On release, a view that moved more than one pixel consumes the event, so no click fires.
 */
package com.quarobex.lacesecret.views;

import android.content.Context;
import android.os.Handler;
import android.support.v7.widget.AppCompatButton;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.view.MotionEvent;
import android.view.WindowManager;

public class MoveButton extends AppCompatButton {

    private float downX;
    private float downY;
    WindowManager wm;
    int with;
    int height;

    public MoveButton(Context context) {
        super(context);
        init();
    }

    public MoveButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public MoveButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();

    }

    public void init() {
        wm = (WindowManager) getContext().getSystemService(Context.WINDOW_SERVICE);
        DisplayMetrics metrics = new DisplayMetrics();
        wm.getDefaultDisplay().getMetrics(metrics);
        // Display size is read once at construction, and the drag clamping below always uses these
        // stored values.
        with = metrics.widthPixels;
        height = metrics.heightPixels;

    }

    float downViewX = 0;
    float downViewY = 0;
    int stratMove = 0;//起始点击次数
    private final Handler moveHandler = new Handler();
    private final Runnable startMoveRunnable = new Runnable() {
        @Override
        public void run() {
            stratMove++;
        }
    };

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getAction()){
            case MotionEvent.ACTION_DOWN:
                stratMove = 0;
                moveHandler.removeCallbacks(startMoveRunnable);
                // Removing the earlier runnable first means only this touch's timer can set
                // stratMove to 1.
                moveHandler.postDelayed(startMoveRunnable, 600);

                downX = event.getX();
                downY = event.getY();
                downViewX = getX();
                downViewY = getY();

                break;
            case MotionEvent.ACTION_MOVE:
                // Until the timer fires, moves are swallowed, and returning true keeps them from
                // the button's own handling.
                if (stratMove!=1)return true;
                float moveX = event.getX();
                float moveY = event.getY();

                // Event coordinates are relative to the view, which moves with the finger, so this
                // is the shift since the last setX/setY and not since the down event.
                float distanceX = moveX - downX;
                float distanceY = moveY - downY;

                //获取当前view 到左边的距离
                float x = getX();
                float y = getY();
                //获取view 宽 高
                int height = getHeight();
                int width = getWidth();


                // Clamped to [0, with - width]: with a 1080 px screen and a 200 px view at x 900,
                // a 50 px drag gives 1150 > 1080, so x becomes 880.
                if (x+ distanceX +width > with) {
                    setX(with - width);
                } else if (x + distanceX <= 0) {
                    setX(0);
                } else {
                    setX(x + distanceX);
                }
                // Vertically the view stays between 185 px from the top and 100 px above the
                // bottom of the screen height.
                if (y + distanceY + height > this.height-100) {
                    setY(this.height - height-100);
                } else if (y + distanceY <= 185) {
                    setY(185);
                } else {
                    setY(y + distanceY);
                }

                return true;
            case MotionEvent.ACTION_UP:
                // Undoes the timer's increment; a view that ended more than 1 px from its start
                // returns true and skips super, so no click is performed.
                stratMove--;
                if (Math.abs(getX() - downViewX)>1 || Math.abs(getY() - downViewY)>1) {
                    return true;
                }
                break;
            default:
                return true;
        }
        return super.onTouchEvent(event);
    }

}
