/*
 * Starts the stub server when no loan.api.url is set and points both the API and update addresses
 * at it. It then launches the manifest's launcher activity and lets the main looper run for three
 * seconds. Finally it prints the visible texts of the window and of any showing dialog, and draws
 * the window into a PNG.
 */
package com.torbevan.cashloan.app;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.io.File;
import java.io.FileOutputStream;

import loanserver.LoanServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

/**
 * Runs the app as a device would: the Application, then the launcher activity, against the stub
 * loan server (started here unless loan.api.url names one). Prints the texts on screen and saves
 * target/screenshots/launcher.png. Not part of the test run: mvn test -Dtest=AppRunner
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class AppRunner {

    @Test
    public void run() throws Exception {
        if (System.getProperty("loan.api.url") == null) {
            LoanServer server = new LoanServer();
            // Port 0 conventionally asks for any free port, and baseUrl then gives the resulting
            // address.
            server.start(0);
            System.setProperty("loan.api.url", server.baseUrl());
            // Both properties must be set before the app reads them; UpdateApiClient reads its own
            // only when it is first built.
            System.setProperty("loan.update.url", server.baseUrl());
        }
        System.out.println("app: " + RuntimeEnvironment.getApplication().getClass().getName()
                + ", server: " + System.getProperty("loan.api.url"));

        // The launcher is found from the package's launch intent rather than by naming a class.
        Intent launch = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
        Class<? extends Activity> launcher = Class.forName(launch.getComponent().getClassName())
                .asSubclass(Activity.class);
        Activity activity = Robolectric.buildActivity(launcher, launch).setup().get();
        // Idles the main looper about every 50 ms for three seconds, so replies posted to it are
        // handled before the dump.
        for (long end = System.currentTimeMillis() + 3000; System.currentTimeMillis() < end; ) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }

        View decor = activity.getWindow().getDecorView();
        System.out.println("== " + launcher.getName());
        print(decor);
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            if (dialog.isShowing()) {
                System.out.println("== dialog");
                print(dialog.getWindow().getDecorView());
            }
        }

        // Native graphics mode makes draw produce real pixels. With the configured size of 360 dp
        // at xhdpi (2x density), the window is 720 px wide.
        Bitmap bitmap = Bitmap.createBitmap(decor.getWidth(), decor.getHeight(), Bitmap.Config.ARGB_8888);
        decor.draw(new Canvas(bitmap));
        File file = new File("target/screenshots/launcher.png");
        // mkdirs creates target/screenshots if it does not exist yet.
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("screenshot: " + file.getAbsolutePath());
    }

    private static void print(View view) {
        // A view that is not visible is skipped together with all its children.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        // Only non-empty texts print, depth first in child order.
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println(((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                print(((ViewGroup) view).getChildAt(i));
            }
        }
    }
}
