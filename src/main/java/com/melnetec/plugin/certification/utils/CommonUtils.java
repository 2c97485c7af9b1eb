/*
 * Static helpers shared by the plugin pages: empty checks, network state, common query parameters,
 * amount formatting, bank icon lookup, and dialogs built on UcfDialog. Every dialog variant wraps
 * its buttons in DismissListener, so the dialog is dismissed before the caller's listener runs.
 */
package com.melnetec.plugin.certification.utils;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.view.View;

import com.melnetec.plugin.certification.views.UcfDialog;

import java.math.BigDecimal;
import java.text.DecimalFormat;
import java.util.Locale;

/**
 * 插件公用方法：判空、网络、公共参数、金额、银行图标和对话框。
 */
public class CommonUtils {

	public static boolean isEmpty(String str) {
		// Whitespace does not count as empty: " " returns false.
		return str == null || str.length() == 0;
	}

	public static boolean isNetworkConnected(Context context) {
		ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
		// A missing ConnectivityManager and a missing active network both count as offline.
		if (cm == null) {
			return false;
		}
		NetworkInfo ni = cm.getActiveNetworkInfo();
		return ni != null && ni.isConnected();
	}

	/**
	 * 每个加密请求都附带的公共参数
	 */
	public static String getCommonParams(Context context) {
		// Gives, for example, "os=android&osVersion=<release>&appPackage=<package>", with the
		// values appended as they are.
		return "os=android&osVersion=" + Build.VERSION.RELEASE + "&appPackage=" + context.getPackageName();
	}

	/**
	 * 金额格式化为两位小数、千分位。type 为 0 时金额以元为单位，否则以分为单位。
	 */
	public static String formatAmount(String amount, int type) {
		try {
			// ("1234.5", 0) gives "1,234.50", and ("12345", 1) moves the point two places to
			// 123.45 and gives "123.45". DecimalFormat rounds half-even, so 0.125 becomes "0.12".
			// Text that is not a number is returned unchanged.
			BigDecimal value = new BigDecimal(amount.trim());
			if (type != 0) {
				value = value.movePointLeft(2);
			}
			return new DecimalFormat("#,##0.00").format(value);
		} catch (NumberFormatException e) {
			return amount;
		}
	}

	/**
	 * 银行小图标，资源名 vp_bank_ + 小写银行代码；没有时返回 0。
	 */
	public static int getBankIconId(Context context, String bankCode) {
		if (isEmpty(bankCode)) {
			return 0;
		}
		// For example, "CMB" looks up the drawable "vp_bank_cmb"; Locale.US keeps the lowercase
		// mapping independent of the device language. A missing drawable gives 0.
		return ResourceHelper.getDrawableId(context, "vp_bank_" + bankCode.toLowerCase(Locale.US));
	}

	/**
	 * 银行标志，与小图标同一套资源；没有时返回 0。
	 */
	public static int getBankLogoResId(Context context, String bankCode) {
		// Uses the same resource as getBankIconId, so both return the same id for a code.
		return getBankIconId(context, bankCode);
	}

	/**
	 * 单按钮提示框：点按钮先关闭对话框，再执行 listener。
	 */
	public static void showDialog(Context context, String msg, View.OnClickListener listener, boolean cancelable,
			String title) {
		UcfDialog dialog = new UcfDialog(context, true, title, msg, null, null);
		// The single button is always labeled "确定", and a null listener just closes the dialog.
		dialog.setConfirmBtn("确定", new DismissListener(dialog, listener, null, 0));
		dialog.setCancelable(cancelable);
		dialog.show();
	}

	/**
	 * 双按钮对话框：confirmText 的按钮执行 confirmListener，cancelText 的按钮执行 cancelListener，都先关闭对话框。
	 */
	public static void showDialog(Context context, String title, String msg, String cancelText, String confirmText,
			View.OnClickListener confirmListener, View.OnClickListener cancelListener) {
		UcfDialog dialog = new UcfDialog(context, false, title, msg, null, null);
		// Null or empty button texts fall back to "确定" and "取消".
		dialog.setConfirmBtn(isEmpty(confirmText) ? "确定" : confirmText, new DismissListener(dialog, confirmListener,
				null, 0));
		dialog.setCancelBtn(isEmpty(cancelText) ? "取消" : cancelText, new DismissListener(dialog, cancelListener, null, 0));
		dialog.show();
	}

	public static void showAlertDialog(Context context, String msg, View.OnClickListener listener, boolean cancelable,
			String title) {
		showDialog(context, msg, listener, cancelable, title);
	}

	public static void showConfirmDialog(Context context, String msg, String cancelText, String confirmText,
			View.OnClickListener confirmListener, View.OnClickListener cancelListener) {
		showDialog(context, null, msg, cancelText, confirmText, confirmListener, cancelListener);
	}

	public static void showConfirmDialog(Context context, String msg, String cancelText, String confirmText,
			DialogInterface.OnClickListener confirmListener, DialogInterface.OnClickListener cancelListener) {
		UcfDialog dialog = new UcfDialog(context, false, null, msg, null, null);
		// These listeners receive the dialog itself, with BUTTON_POSITIVE or BUTTON_NEGATIVE as
		// which, just like a standard DialogInterface callback.
		dialog.setConfirmBtn(isEmpty(confirmText) ? "确定" : confirmText, new DismissListener(dialog, null,
				confirmListener, DialogInterface.BUTTON_POSITIVE));
		dialog.setCancelBtn(isEmpty(cancelText) ? "取消" : cancelText, new DismissListener(dialog, null,
				cancelListener, DialogInterface.BUTTON_NEGATIVE));
		dialog.show();
	}

	/**
	 * 先关闭对话框，再执行调用方的监听器。
	 */
	static final class DismissListener implements View.OnClickListener {
		private final Dialog dialog;
		private final View.OnClickListener listener;
		private final DialogInterface.OnClickListener dialogListener;
		private final int which;

		DismissListener(Dialog dialog, View.OnClickListener listener, DialogInterface.OnClickListener dialogListener,
				int which) {
			this.dialog = dialog;
			this.listener = listener;
			this.dialogListener = dialogListener;
			this.which = which;
		}

		@Override
		public void onClick(View v) {
			// Dismissing first means the listener can open another dialog or finish the page
			// without this dialog staying on screen.
			dialog.dismiss();
			if (listener != null) {
				listener.onClick(v);
			}
			if (dialogListener != null) {
				dialogListener.onClick(dialog, which);
			}
		}
	}
}
