/*
 * Asks whether to call the hospital number. Confirming opens the dialer with that number;
 * cancelling only closes the dialog.
 */
package business;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

/**
 * 拨打电话对话框：确定后打开拨号界面。
 */
public class DialogToTel {
	/**
	 * Other screens' call dialogs show this number, and the tests look for it in the dialog
	 * message.
	 */
	public static final String TEL = "020-12345678";// 医院电话

	public void showDialog(final Activity act) {
		new AlertDialog.Builder(act).setTitle("拨打电话")
				.setMessage("是否拨打医院电话 " + TEL + "？")
				.setPositiveButton("确定", new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						dialog.dismiss();
						// ACTION_DIAL only fills the dialer with the tel: URI, so the user still
						// places the call.
						act.startActivity(new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + TEL)));
					}
				}).setNegativeButton("取消", new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						dialog.cancel();
					}
				}).show();
	}
}
