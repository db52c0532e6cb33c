/*
 * Two ways to start screens: static calls that send a bare intent, and a Builder that collects a
 * target and extras on one Intent and starts it from the given context.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Parcelable;

/**
 * Starts screens, with or without extras.
 */
public class IntentBuilder {

    public static void startActivity(Context context, Class<?> target) {
        // A non-activity context needs FLAG_ACTIVITY_NEW_TASK, which neither this method nor
        // Builder.start adds.
        context.startActivity(new Intent(context, target));
    }

    /**
     * The request code is 0; the result comes back to the starter's onActivityResult.
     */
    public static void startActivityForResult(Activity activity, Class<?> target) {
        activity.startActivityForResult(new Intent(activity, target), 0);
    }

    public static Builder from(Context context) {
        return new Builder(context);
    }

    public static class Builder {

        private final Context context;
        /**
         * start sends this intent as it stands, so target must be set first or the intent names no
         * screen.
         */
        private final Intent intent = new Intent();

        Builder(Context context) {
            this.context = context;
        }

        public Builder target(Class<?> target) {
            // setClass uses the context that was passed to from.
            intent.setClass(context, target);
            return this;
        }

        /**
         * Putting the same key twice keeps only the last value; the same holds for every put
         * method.
         */
        public Builder putInt(String key, int value) {
            intent.putExtra(key, value);
            return this;
        }

        public Builder putLong(String key, long value) {
            intent.putExtra(key, value);
            return this;
        }

        public Builder putBoolean(String key, boolean value) {
            intent.putExtra(key, value);
            return this;
        }

        public Builder putString(String key, String value) {
            intent.putExtra(key, value);
            return this;
        }

        public Builder putParcelable(String key, Parcelable value) {
            intent.putExtra(key, value);
            return this;
        }

        public void start() {
            context.startActivity(intent);
        }
    }
}
