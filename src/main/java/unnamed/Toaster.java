/*
 * Implementors show the given text using the context they are handed.
 */
package unnamed;

import android.content.Context;

/**
 * A screen that shows short messages.
 */
public interface Toaster {

    void toast(Context context, CharSequence text);
}
