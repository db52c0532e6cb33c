/*
 * Inherits the data binding library's static text adapters and adds setDrawable, which forwards to
 * the inherited right-drawable adapter.
 */
package unnamed;

import android.databinding.adapters.TextViewBindingAdapter;
import android.graphics.drawable.Drawable;
import android.widget.TextView;

/**
 * The app's binding adapters: the data binding library's text adapters, and the row state icon.
 */
public class BindingAdapters extends TextViewBindingAdapter {

    /**
     * Shows the icon at the end of the text; null removes it.
     */
    public static void setDrawable(TextView textView, Drawable drawable) {
        setDrawableRight(textView, drawable);
    }
}
