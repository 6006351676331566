/*
 * Message dialog whose title and message come from the two overridden text hooks, with both
 * buttons simply dismissing it. showTip shows it only when it is not already showing, so repeated
 * calls leave a single visible copy.
 */
package com.ralsaria.wzc.dialog;

import android.content.Context;

public class NoNetWorkDialog extends CustomDialog {

	public NoNetWorkDialog(Context context, int theme) {
		super(context, theme, new CustomDialog.CusomAlertDialogClickListener() {
			@Override
			public void onPositivieButtonClicked(CustomDialog dialog) {
				dialog.dismiss();
			}
			@Override
			public void onNegativeButtonClicked(CustomDialog dialog) {
				dialog.dismiss();
			}
		});
	}
	@Override
	protected String setTitleText() {
		return "\u63d0\u793a";
	}
	@Override
	protected String setMessageText() {
		return "\u5f53\u524d\u65e0\u7f51\u7edc\u8fde\u63a5";
	}
	public void showTip(){
		if (!isShowing()) {
			show();
		}
	}
}
