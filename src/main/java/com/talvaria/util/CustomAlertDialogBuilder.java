/*
 * Builds alert dialogs under the custom_dialog theme and restyles them when shown. Choice rows get
 * a radio-button or checkbox mark, depending on which choice-items setter was called last, and the
 * title divider takes the theme color. The overridden setters record the list mode in
 * isSingleChoice. show() reads that flag inside an OnShowListener, which it attaches before
 * displaying the dialog.
 */
package com.talvaria.util;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.database.Cursor;
import android.view.ContextThemeWrapper;
import android.view.View;
import android.widget.CheckedTextView;
import android.widget.ListAdapter;
import android.widget.ListView;

import com.talvaria.R;

public class CustomAlertDialogBuilder extends AlertDialog.Builder {

	/**
	 * The unwrapped context, kept for resource lookups in show(); the superclass receives the
	 * themed wrapper instead.
	 */
	private Context context;

	public CustomAlertDialogBuilder(Context context) {
		super(new ContextThemeWrapper(context, R.style.custom_dialog));
		this.context = context;
	}

	/**
	 * Starts as false, so a list set through a setter not overridden here gets the checkbox mark.
	 * Each overridden setter overwrites the flag, so the last such call decides the mark.
	 */
	private boolean isSingleChoice;

	@Override
	public AlertDialog.Builder setSingleChoiceItems(CharSequence[] items, int checkedItem,
			DialogInterface.OnClickListener listener) {
		isSingleChoice = true;

		return super.setSingleChoiceItems(items, checkedItem, listener);
	}

	@Override
	public AlertDialog.Builder setSingleChoiceItems(int itemsId, int checkedItem,
			DialogInterface.OnClickListener listener) {
		isSingleChoice = true;
		return super.setSingleChoiceItems(itemsId, checkedItem, listener);
	}

	@Override
	public AlertDialog.Builder setSingleChoiceItems(Cursor cursor, int checkedItem,
			String labelColumn, DialogInterface.OnClickListener listener) {
		isSingleChoice = true;
		return super.setSingleChoiceItems(cursor, checkedItem, labelColumn, listener);
	}

	@Override
	public AlertDialog.Builder setSingleChoiceItems(ListAdapter adapter, int checkedItem,
			DialogInterface.OnClickListener listener) {
		isSingleChoice = true;
		return super.setSingleChoiceItems(adapter, checkedItem, listener);
	}

	@Override
	public AlertDialog.Builder setMultiChoiceItems(CharSequence[] items,
			boolean[] checkedItems, DialogInterface.OnMultiChoiceClickListener listener) {
		isSingleChoice = false;
		return super.setMultiChoiceItems(items, checkedItems, listener);
	}

	@SuppressLint("NewApi")
	@Override
	public AlertDialog show() {
		final AlertDialog dialog = create();
		// Registered before dialog.show() so that onShow fires for this display, by which point
		// the list rows exist as children of the ListView.
		dialog.setOnShowListener(new DialogInterface.OnShowListener() {

			@Override
			public void onShow(DialogInterface dialogInterface) {
				// Null when the dialog was built without items; then no row is restyled.
				ListView listview = dialog.getListView();
				if (listview != null) {
					// getChildCount covers only the rows laid out when the dialog appears, so only
					// those rows get the replacement mark here.
					for (int i = 0; i < listview.getChildCount(); i++) {
						View view = listview.getChildAt(i);
						if(view != null) {
							if (view instanceof CheckedTextView) {
								if (isSingleChoice) {
									CheckedTextView chkView = (CheckedTextView) view
											.findViewById(android.R.id.text1);
									chkView.setCheckMarkDrawable(R.drawable.btn_radio_holo_light);
								} else {
									CheckedTextView chkView = (CheckedTextView) view
											.findViewById(android.R.id.text1);
									chkView.setCheckMarkDrawable(R.drawable.btn_check);
								}
							}
						}
					}
				}
			}
		});

		// The divider is looked up only after show(), so the dialog's content views have been
		// created.
		dialog.show();

		/* 设置Divider颜色 */
		int dividerId = context.getResources().getIdentifier(
				"android:id/titleDivider", null, null);
		// When the platform has no titleDivider view, the lookup finds nothing and the null check
		// below skips the recoloring.
		View divider = dialog.findViewById(dividerId);
		if (divider != null) {
			divider.setBackgroundColor(context.getResources().getColor(
					R.color.theme_color));
		}
		
		
		return dialog;
	}
}
