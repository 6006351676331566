/*
 * Counts down on a CountDownTimer. On each tick it writes the time left into btn_code as two-digit
 * minutes and seconds and keeps btn_code unclickable. When the countdown finishes, it hides
 * home_daojishi.
 */
package com.ralsaria.wzc.utils;

import android.os.CountDownTimer;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.text.DecimalFormat;

/**
 * 倒计时
 */

public class PeterTimeCountRefresh extends CountDownTimer {
    private TextView btn_code;
    private LinearLayout home_daojishi;
    private String shi;
    private String min;
    private long millisUntilFinished;

    public PeterTimeCountRefresh(long millisInFuture, long countDownInterval, TextView btn_code, LinearLayout home_daojishi) {
        super(millisInFuture, countDownInterval);
        this.btn_code = btn_code;
        this.home_daojishi = home_daojishi;

    }

    @Override
    public void onTick(long millisUntilFinished) {
        this.millisUntilFinished = millisUntilFinished;
        btn_code.setClickable(false);
        DecimalFormat f   =   new DecimalFormat("##.##");
        // Whole minutes: 125000 ms gives 2, shown as 02; anything beyond 99 minutes shows three
        // digits.
        int n_shi= (int) Math.floor((millisUntilFinished/60000));
        if(n_shi<10){
            shi="0"+n_shi;
        }else{
            shi=n_shi+"";
        }
        // The division is done in integers before widening to double, so this is whole seconds:
        // 125000 % 60000 / 1000 = 5, shown as 05, giving the text 02:05.
        double n_min=millisUntilFinished % 60000/1000;
        if(n_min<10){
            min="0"+f.format(n_min);
        }else{
            min=f.format(n_min)+"";
        }
        btn_code.setText(shi+":"+min);
    }

    @Override
    public void onFinish() {
        // The text is left showing the last tick's value.
        home_daojishi.setVisibility(View.GONE);
    }
}
