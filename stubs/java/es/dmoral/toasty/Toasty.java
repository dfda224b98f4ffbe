// Stand-in for Toasty (es.dmoral.toasty): Android Toasts on a coloured background. a(...) shows
// the info toast, normal(...) the plain one; Config holds the colours the app sets.
package es.dmoral.toasty;

import android.content.Context;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

public class Toasty {
    private static int errorColor = Color.parseColor("#D50000");
    private static int infoColor = Color.parseColor("#3F51B5");
    private static int successColor = Color.parseColor("#388E3C");
    private static int warningColor = Color.parseColor("#FFA900");
    private static int normalColor = Color.parseColor("#353A3E");
    private static int textColor = Color.WHITE;

    /** Info toast; withIcon is accepted for the callers, the stand-in draws no icon. */
    public static Toast a(Context context, CharSequence message, int duration, boolean withIcon) {
        return make(context, message, duration, infoColor);
    }

    public static Toast normal(Context context, CharSequence message) {
        return make(context, message, Toast.LENGTH_SHORT, normalColor);
    }

    private static Toast make(Context context, CharSequence message, int duration, int color) {
        Toast toast = Toast.makeText(context.getApplicationContext(), message, duration);
        View view = toast.getView();
        if (view != null) {
            if (view.getBackground() != null) {
                view.getBackground().setColorFilter(color, PorterDuff.Mode.SRC_IN);
            } else {
                view.setBackgroundColor(color);
            }
            TextView text = view.findViewById(android.R.id.message);
            if (text != null) {
                text.setTextColor(textColor);
            }
        }
        return toast;
    }

    public static class Config {
        private int error = errorColor;
        private int info = infoColor;
        private int success = successColor;
        private int warning = warningColor;
        private int text = textColor;

        private Config() {
        }

        /** A fresh config holding the current colours. */
        public static Config a() {
            return new Config();
        }

        /** Text colour. */
        public Config a(int color) {
            text = color;
            return this;
        }

        /** Error colour. */
        public Config b(int color) {
            error = color;
            return this;
        }

        /** Info colour. */
        public Config c(int color) {
            info = color;
            return this;
        }

        /** Success colour. */
        public Config d(int color) {
            success = color;
            return this;
        }

        /** Warning colour. */
        public Config e(int color) {
            warning = color;
            return this;
        }

        /** Applies the colours to every later toast. */
        public void b() {
            errorColor = error;
            infoColor = info;
            successColor = success;
            warningColor = warning;
            textColor = text;
        }
    }
}
