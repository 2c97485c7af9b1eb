/*
 * Shared helpers for screens: today's date as text, a payment-success dialog that closes its
 * screen, and a VIP dialog that routes the user toward investor certification based on the stored
 * user info.
 */
package com.talvaria.util;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;

import com.talvaria.activity.CouponListActivity;
import com.talvaria.activity.QualifiedInvestorActivity;
import com.talvaria.base.Configuration;
import com.talvaria.framwork.json.JSONParser;
import com.talvaria.protobuf.User_InfoProto.User_Info;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * 常用工具
 */
public class NormalUtility {

	/** 今天的日期，格式 yyyy-MM-dd */
	public static String getToday() {
		// A new formatter is made on each call because SimpleDateFormat is not thread-safe; the
		// date follows the device's default time zone.
		return new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA).format(new Date());
	}

	/**
	 * 支付成功提示框。确定后关闭当前页面；tab 为 EXPIRED（用了优惠券）时先打开“我的奖励”查看抵扣详情。
	 */
	public static void showDialog(final Context context, final int tab, String msg) {
		// The dialog is not cancelable, so the page only closes through the button.
		new AlertDialog.Builder(context).setMessage(msg).setCancelable(false)
				.setPositiveButton("确定", new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						dialog.dismiss();
						if (tab == Configuration.OrderStatus.EXPIRED) {
							context.startActivity(new Intent(context, CouponListActivity.class));
						}
						// Only an activity context can be finished; any other context is just left
						// after the dialog is dismissed.
						if (context instanceof Activity) {
							((Activity) context).finish();
						}
					}
				}).show();
	}

	/**
	 * VIP产品说明框。VIP产品只向合格投资人开放：已认证的提示可以投资；未认证的可去认证，
	 * 还没实名认证时先提示实名认证（和个人页的认证入口一样）。
	 */
	public static void showIsVIPDialog(final Activity activity) {
		User_Info userInfo = JSONParser.getInstance().getUserInfo(activity);
		AlertDialog.Builder builder = new AlertDialog.Builder(activity).setTitle("VIP产品");
		if (userInfo.getUserInvestorStatus() == 1) {
			builder.setMessage("您已是合格投资人，可以投资VIP产品").setPositiveButton("确定", null);
		} else {
			// This is read when the dialog is built, so a change to the real-name status while the
			// dialog is open is not seen.
			final boolean realNamed = userInfo.getUserRealNameStatus() != 0;
			builder.setMessage("VIP产品仅向合格投资人开放，请先进行合格投资人认证")
					.setNegativeButton("取消", null)
					.setPositiveButton("去认证", new DialogInterface.OnClickListener() {
						@Override
						public void onClick(DialogInterface dialog, int which) {
							// AlertDialog buttons dismiss the dialog on click, so this branch
							// closes it and leaves only the toast.
							if (!realNamed) {
								Utility.showToast(activity, "请先实名认证");
								return;
							}
							activity.startActivity(new Intent(activity, QualifiedInvestorActivity.class));
						}
					});
		}
		builder.show();
	}
}
