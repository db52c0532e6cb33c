package unnamed;

import android.app.Activity;

/**
 * Stand-in for EasyPermissions' PermissionRequest (the served 3.0.0 needs AndroidX): the
 * permissions to ask for, the request code and the theme of the rationale dialog.
 */
public final class PermissionRequest {

    final Activity activity;
    final int requestCode;
    final String[] perms;
    final int theme;

    private PermissionRequest(Activity activity, int requestCode, String[] perms, int theme) {
        this.activity = activity;
        this.requestCode = requestCode;
        this.perms = perms;
        this.theme = theme;
    }

    public static final class Builder {

        private final Activity activity;
        private final int requestCode;
        private final String[] perms;
        private int theme;

        public Builder(Activity activity, int requestCode, String... perms) {
            this.activity = activity;
            this.requestCode = requestCode;
            this.perms = perms;
        }

        public Builder setTheme(int theme) {
            this.theme = theme;
            return this;
        }

        public PermissionRequest build() {
            return new PermissionRequest(activity, requestCode, perms, theme);
        }
    }
}
