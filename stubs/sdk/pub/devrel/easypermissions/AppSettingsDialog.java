package pub.devrel.easypermissions;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;
import android.support.v7.app.AlertDialog;

/**
 * Stand-in for EasyPermissions' AppSettingsDialog (the served 3.0.0 needs AndroidX): tells the user
 * to grant a permanently denied permission in the app's system settings.
 */
public class AppSettingsDialog {

    private final Activity activity;
    private final int themeResId;

    private AppSettingsDialog(Activity activity, int themeResId) {
        this.activity = activity;
        this.themeResId = themeResId;
    }

    public void show() {
        // The library opens settings for a result, so onActivityResult sees the user return; here
        // startActivity sends nothing back, and the dialog texts are fixed.
        new AlertDialog.Builder(activity, themeResId)
                .setTitle("需要权限")
                .setMessage("所需权限已被拒绝，请在设置中打开后重试。")
                .setNegativeButton("取消", null)
                .setPositiveButton("去设置", (dialog, which) -> activity.startActivity(
                        new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                                Uri.fromParts("package", activity.getPackageName(), null))))
                .show();
    }

    public static class Builder {

        private final Activity activity;
        private int themeResId;

        public Builder(Activity activity) {
            this.activity = activity;
        }

        public Builder setThemeResId(int themeResId) {
            this.themeResId = themeResId;
            return this;
        }

        public AppSettingsDialog build() {
            return new AppSettingsDialog(activity, themeResId);
        }
    }
}
