/*
 * Fluent builder over an AlertDialog.Builder for a message with confirm and cancel buttons. Each
 * setter returns the builder, and create builds the dialog without showing it, so the caller still
 * has to call show.
 */
package com.pelletro.shoppingguide.ui.widget.dialog;

import android.app.Activity;
import android.content.DialogInterface;
import android.support.v7.app.AlertDialog;
import android.text.TextUtils;

import com.dataoke.shoppingguide.app405067.R;

/**
 * A message with a confirm and a cancel button; a blank button label shows the default word.
 */
public class ConfirmDialog {
    public static class ConfirmDialogBuilder {
        private final AlertDialog.Builder builder;
        /**
         * Kept only to load the default button labels.
         */
        private final Activity activity;

        public ConfirmDialogBuilder(Activity activity) {
            this.activity = activity;
            builder = new AlertDialog.Builder(activity);
        }

        public ConfirmDialogBuilder setMessage(CharSequence message) {
            builder.setMessage(message);
            return this;
        }

        public ConfirmDialogBuilder setPositiveButton(String text, DialogInterface.OnClickListener listener) {
            // TextUtils.isEmpty is true for null and for "", so both give the default label. A
            // label made of spaces is shown as it is.
            builder.setPositiveButton(TextUtils.isEmpty(text) ? activity.getString(R.string.dialog_confirm) : text, listener);
            return this;
        }

        public ConfirmDialogBuilder setNegativeButton(String text, DialogInterface.OnClickListener listener) {
            builder.setNegativeButton(TextUtils.isEmpty(text) ? activity.getString(R.string.dialog_cancel) : text, listener);
            return this;
        }

        public AlertDialog create() {
            return builder.create();
        }
    }
}
