package com.galvevik.lcc.util;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.View;

/**
 * A message dialog with one button. The button runs the listener it is given; that listener
 * decides when the dialog is dismissed.
 */
public class MaterialDialog {
    private final AlertDialog dialog;
    private View.OnClickListener positiveListener;

    public MaterialDialog(Context context) {
        dialog = new AlertDialog.Builder(context).create();
    }

    public MaterialDialog setMessage(String message) {
        dialog.setMessage(message);
        return this;
    }

    public MaterialDialog setPositiveButton(String text, View.OnClickListener listener) {
        dialog.setButton(DialogInterface.BUTTON_POSITIVE, text, (DialogInterface.OnClickListener) null);
        positiveListener = listener;
        return this;
    }

    public void show() {
        dialog.show();
        if (positiveListener != null) {
            dialog.getButton(DialogInterface.BUTTON_POSITIVE).setOnClickListener(positiveListener);
        }
    }

    public void dismiss() {
        dialog.dismiss();
    }
}
