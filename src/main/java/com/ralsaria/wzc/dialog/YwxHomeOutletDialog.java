/*
 * Bottom dialog built on the dialog_home_outlet layout; it stores the HomeDialogInterface passed
 * in and leaves view setup to BottomDialog.
 */
package com.ralsaria.wzc.dialog;

import android.content.Context;
import android.view.View;

import com.ralsaria.wzc.R;

public class YwxHomeOutletDialog extends BottomDialog {

    private Context context;
    HomeDialogInterface homeDialogInterface;


    public YwxHomeOutletDialog(Context context, HomeDialogInterface homeDialogInterface) {
        super(context, R.layout.dialog_home_outlet);
        this.context = context;
        this.homeDialogInterface = homeDialogInterface;
    }


    @Override
    protected void initViews(View view) {
        // Only delegates, so the layout gets just the BottomDialog setup.
        super.initViews(view);
    }

    public interface HomeDialogInterface {
        void onShare(int position);
    }
}
