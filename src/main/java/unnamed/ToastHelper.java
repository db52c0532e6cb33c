/*
 * Shows the toast with the application context of the given context and a short duration.
 */
package unnamed;

import android.content.Context;
import android.text.TextUtils;
import android.widget.Toast;

/**
 * Shows a short message for a screen or view model. An empty message shows nothing.
 */
public class ToastHelper {

    public static void show(Object host, Context context, CharSequence text) {
        // TextUtils.isEmpty is also true for null, so a null text shows nothing too.
        if (TextUtils.isEmpty(text)) {
            return;
        }
        Toast.makeText(context.getApplicationContext(), text, Toast.LENGTH_SHORT).show();
    }
}
