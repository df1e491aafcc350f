/*
 * Drives a countdown on a button: start disables the button and runs a CountDownTimer that, on
 * each tick, shows the remaining whole seconds in front of the normal label. When the timer
 * finishes, it enables the button again, restores the label and calls the optional finish
 * listener. The listener field is read only at finish, so it may be set before or after start.
 */
package com.quatenex.longeapp.utils;

import android.os.CountDownTimer;
import android.widget.Button;

/**
 * 验证码获取等待时间工具类
 *
 */
public class TimeCountUtil {
    private CountDownTimer countDownTimer;
    private Button button;
    private OnFinishListener listener;

    /**
     * 实例化工具类，定义一个CountDownTimer内部类，按秒更新按钮文本
     *
     * @param button   发送验证消息按钮
     * @param netTip   正常状态下的按钮显示文本
     * @param cntTime  供用户等待的总时间，单位：秒
     * @param especial 特殊时间段的时间间隔，单位：秒
     */
    public TimeCountUtil(final Button button, final String netTip, int cntTime, final int especial) {
        this.button = button;
        // Both values are in milliseconds. The tick interval is 10 ms short of especial seconds;
        // for example, especial 1 gives 990 ms.
        countDownTimer = new CountDownTimer(cntTime * 1000, especial * 1000 - 10) {
            @Override
            public void onTick(long millisUntilFinished) {
                // Adding 15 ms lets a time just under a whole second, such as 59990, still show as
                // 60 (60005 / 1000), not 59.
                long newTimer = millisUntilFinished + 15;
                button.setText(newTimer / 1000 + "秒" + netTip);
            }

            @Override
            public void onFinish() {
                button.setEnabled(true);
                button.setText(netTip);
                if (listener != null) {
                    listener.finish();
                }
            }
        };
    }

    /**
     * 开始计时
     */
    public void start() {
        button.setEnabled(false);
        countDownTimer.start();
    }

    /**
     * 时间倒计时结束的回调接口
     */
    public interface OnFinishListener {
        public void finish();
    }

    /**
     * 设置时间倒计时结束的回调接口实例
     *
     * @param listener OnFinishListener实例
     */
    public void setOnFinishListener(OnFinishListener listener) {
        this.listener = listener;
    }

}
