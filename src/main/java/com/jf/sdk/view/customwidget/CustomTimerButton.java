/*
 * A button becomes a 60-second countdown when startTimer is called. It disables itself, shows the
 * remaining whole seconds on each one-second tick, and then restores its label and re-enables.
 */
package com.jf.sdk.view.customwidget;

import android.content.Context;
import android.os.CountDownTimer;
import android.util.AttributeSet;
import android.widget.Button;

public class CustomTimerButton extends Button {

    /**
     * Static, so it holds the start time of the most recent startTimer call across all instances.
     */
    public static long startTime = 0;
    // 构造CountDownTimer对象
    private static final long MILLIS_IN_FUTURE = 1000 * 60;//60秒导计时
    private static final long COUNT_DOWN_INTERVAL = 1000;//间隔为1秒

    public CustomTimerButton(Context context) {
        this(context, null);
    }

    public CustomTimerButton(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CustomTimerButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs);
    }

    //初始化函数
    private void init(Context context, AttributeSet attrs) {
    }

    public void startTimer() {

        startTime = System.currentTimeMillis();
        setEnabled(false);

        new CountDownTimer(MILLIS_IN_FUTURE, COUNT_DOWN_INTERVAL) {
            //重写父类方法
            public void onTick(long millisUntilFinished) {
                // Integer division drops the fraction, for example 59,980 ms remaining shows "等待
                // 59".
                setText("等待 " + (millisUntilFinished / 1000));//设置倒计时时间
            }

            @Override
            public void onFinish() {
                setText("获取验证码");
                setEnabled(true);
            }

        }.start();
    }
}
