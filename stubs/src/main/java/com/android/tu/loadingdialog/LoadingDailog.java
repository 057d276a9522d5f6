// Stand-in for LoadingDailog, which no package registry serves: only the members this app calls.
package com.android.tu.loadingdialog;

import android.app.Dialog;
import android.content.Context;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

/** A dialog showing a spinning progress indicator above a message. */
public class LoadingDailog extends Dialog {

    private LoadingDailog(Context context) {
        super(context);
    }

    public static class Builder {

        private final Context context;
        private String message;
        private boolean cancelable = true;
        private boolean cancelOutside = true;

        public Builder(Context context) {
            this.context = context;
        }

        public Builder setMessage(String message) {
            this.message = message;
            return this;
        }

        public Builder setCancelable(boolean cancelable) {
            this.cancelable = cancelable;
            return this;
        }

        public Builder setCancelOutside(boolean cancelOutside) {
            this.cancelOutside = cancelOutside;
            return this;
        }

        public LoadingDailog create() {
            LoadingDailog dialog = new LoadingDailog(context);
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);

            float density = context.getResources().getDisplayMetrics().density;
            int padding = Math.round(24 * density);

            LinearLayout layout = new LinearLayout(context);
            layout.setOrientation(LinearLayout.VERTICAL);
            layout.setGravity(Gravity.CENTER);
            layout.setPadding(padding, padding, padding, padding);

            ProgressBar progressBar = new ProgressBar(context);
            progressBar.setIndeterminate(true);
            layout.addView(progressBar, new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT));

            TextView messageView = new TextView(context);
            messageView.setText(message);
            messageView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
            messageView.setGravity(Gravity.CENTER);
            LinearLayout.LayoutParams messageParams = new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            messageParams.topMargin = Math.round(12 * density);
            layout.addView(messageView, messageParams);

            dialog.setContentView(layout);
            dialog.setCancelable(cancelable);
            dialog.setCanceledOnTouchOutside(cancelOutside);
            return dialog;
        }
    }
}
