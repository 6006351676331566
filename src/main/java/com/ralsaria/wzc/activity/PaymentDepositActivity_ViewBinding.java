/*
 * Connects PaymentDepositActivity's view fields to the views with matching IDs. It also routes
 * clicks on the pay button, the back icon and the Zhima row to the activity's onClick through
 * debouncing listeners that suppress rapid repeat clicks. The constructor must run before the
 * activity reads those fields. unbind reverses it by nulling the fields and detaching the
 * listeners, and it may run only once.
 */
package com.ralsaria.wzc.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ralsaria.wzc.R;

public class PaymentDepositActivity_ViewBinding implements Unbinder {

    /**
     * Held until unbind; a null value marks the bindings as already cleared.
     */
    private PaymentDepositActivity target;

    public PaymentDepositActivity_ViewBinding(PaymentDepositActivity target) {
        // Uses the window's decor view as the search root, so every bound ID must be found under
        // the activity's window.
        this(target, target.getWindow().getDecorView());
    }

    public PaymentDepositActivity_ViewBinding(final PaymentDepositActivity target, View source) {
        this.target = target;

        // The required lookups throw if the ID is absent from source; the quoted description names
        // the field in that error.
        target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
        View view;
        view = Utils.findRequiredView(source, R.id.tv_yajinjiaona, "field 'tv_yajinjiaona' and method 'onClick'");
        target.tv_yajinjiaona = Utils.castView(view, R.id.tv_yajinjiaona, "field 'tv_yajinjiaona'", TextView.class);
        // The raw view is kept in a field so unbind can remove its listener later.
        viewYajinjiaona = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_back, "field 'iv_back' and method 'onClick'");
        target.iv_back = Utils.castView(view, R.id.iv_back, "field 'iv_back'", ImageView.class);
        viewBack = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.linear_zhimaxinyong, "field 'linear_zhimaxinyong' and method 'onClick'");
        target.linear_zhimaxinyong = Utils.castView(view, R.id.linear_zhimaxinyong, "field 'linear_zhimaxinyong'", LinearLayout.class);
        viewZhimaxinyong = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });

        target.tv_money = Utils.findRequiredViewAsType(source, R.id.tv_money, "field 'tv_money'", TextView.class);
        target.tv_xin_yong_fen = Utils.findRequiredViewAsType(source, R.id.tv_xin_yong_fen, "field 'tv_xin_yong_fen'", TextView.class);
        target.tv_xin_yong_fen_top = Utils.findRequiredViewAsType(source, R.id.tv_xin_yong_fen_top, "field 'tv_xin_yong_fen_top'", TextView.class);
    }

    @Override
    public void unbind() {
        PaymentDepositActivity target = this.target;
        // A second call finds target null and throws instead of clearing anything twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tv_title = null;

        target.tv_yajinjiaona = null;

        target.tv_xin_yong_fen_top = null;

        target.iv_back = null;
        target.linear_zhimaxinyong = null;

        target.tv_money = null;
        target.tv_xin_yong_fen = null;


        // Removing the listeners drops the references to target that the anonymous listeners
        // captured.
        viewYajinjiaona.setOnClickListener(null);
        viewYajinjiaona = null;

        viewBack.setOnClickListener(null);
        viewBack = null;

        viewZhimaxinyong.setOnClickListener(null);
        viewZhimaxinyong = null;
    }

    /**
     * Views that received click listeners, kept only so unbind can detach them.
     */
    private View viewYajinjiaona;
    private View viewBack;
    private View viewZhimaxinyong;

}
