/*
 * Wraps a PositionRect in an AlertDialog so a float position can be edited and reported back to a
 * caller. The constructor inflates the layout, seeds the rect with the starting position and
 * builds the dialog, and show() then displays it. OK passes the rect's current position to onOk.
 * The cancel button and a back or outside cancel both call onCancel, each only when a listener was
 * supplied.
 */
package com.obvatra.CustomPrefer.PositionPreference;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.LayoutInflater;
import android.view.View;

import com.obvatra.Fireflies.R;

public class PositionDialog{
	
	/**
	 * May be null; every callback checks it before use.
	 */
	final OnAmbilWarnaListener listener;
	final AlertDialog dialog;
	float density;
	PositionRect rect = null;

	public PositionDialog(Context context, float position, OnAmbilWarnaListener listener) {
		this.listener = listener;
		density = context.getResources().getDisplayMetrics().density;

		View view = LayoutInflater.from(context)
				.inflate(R.layout.position_dialog, null);
		// The OK handler reads rect at click time, so it reports whatever position the user
		// dragged to, not the starting one.
		rect = view.findViewById(R.id.rect_position);
		rect.setPosition(position);
		
		dialog = new AlertDialog.Builder(context)
				.setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int which) {
						if (PositionDialog.this.listener != null) {
							PositionDialog.this.listener.onOk(PositionDialog.this,rect.getPosition());
						}
					}
				})
				.setNegativeButton(android.R.string.cancel, new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int which) {
						if (PositionDialog.this.listener != null) {
							PositionDialog.this.listener.onCancel(PositionDialog.this);
						}
					}
				})
				.setOnCancelListener(new DialogInterface.OnCancelListener() {
					@Override
					public void onCancel(DialogInterface paramDialogInterface) {
						if (PositionDialog.this.listener != null) {
							PositionDialog.this.listener.onCancel(PositionDialog.this);
						}
					}
				})
				.create();
		// The view is attached after create() with zero spacing so the custom layout fills the
		// dialog body without the default insets.
		dialog.setView(view, 0,0,0,0);
	}

	public void show() {
		dialog.show();
	}

	public AlertDialog getDialog() {
		return dialog;
	}
	
	/*
	 * Этот интерфейс будет мы вызывать, когда пользователь нажал кнопку "Ок" или "Отмена".
	 * Используется в методе onClick.
	 */
	public interface OnAmbilWarnaListener{
		/**
		 * position is the rect's value at the moment OK is pressed.
		 */
		public void onOk(PositionDialog dialog,float position);
		public void onCancel(PositionDialog dialog);
	}
	


}
