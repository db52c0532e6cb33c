/*
 * Stateless helpers for text defaults, unit and number formatting, package version lookup, phone
 * format checks and Wi-Fi state; each method works only on its arguments and the given Context.
 */
package unnamed;

import android.content.Context;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import java.util.Locale;

public final class AppUtils {

    private AppUtils() {
    }

    public static String defaultIfEmpty(String value, String defaultValue) {
        // Null and empty both give defaultValue, but a string of spaces is returned unchanged.
        return value == null || value.isEmpty() ? defaultValue : value;
    }

    public static float dpToPx(Context context, float dp) {
        // Scales by the display density, e.g. 16 dp on a density-2.0 screen gives 32 px; the
        // result is not rounded.
        return dp * context.getResources().getDisplayMetrics().density;
    }

    /**
     * 保留固定位数的小数，如 formatDecimalFixed(5, 2) 为 "5.00"
     */
    public static String formatDecimalFixed(double value, int scale) {
        // scale is spliced into the pattern, so 3 builds "%.3f". Locale.US keeps the point as the
        // decimal mark whatever the device language is.
        return String.format(Locale.US, "%." + scale + "f", value);
    }

    public static int getVersionCode(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            // If the package lookup fails the result is 0; getVersionName returns an empty name in
            // the same case.
            return 0;
        }
    }

    public static String getVersionName(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            return "";
        }
    }

    /**
     * 大陆手机号：1 开头的 11 位数字
     */
    public static boolean isPhoneNumber(String phone) {
        // matches needs the whole string to fit, so a leading +, a country code, spaces or a
        // twelfth digit all fail.
        return phone != null && phone.matches("1\\d{10}");
    }

    public static boolean isWifiConnected(Context context) {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = manager.getActiveNetworkInfo();
        // Null info means there is no active network. A connected mobile network also gives false,
        // since only TYPE_WIFI counts.
        return info != null && info.isConnected() && info.getType() == ConnectivityManager.TYPE_WIFI;
    }
}
