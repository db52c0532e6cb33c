/*
 * Robolectric tests of the launcher: its start on the borrow tab with the server's offer, tab
 * switching, the double back press to leave, and the update check with its dialogs, network
 * warning, storage permission and download. setUp wraps the server's update route to count checks.
 * tearDown puts the old handler back and clears the update properties, since the server outlives
 * each test. A test sets loan.update.* properties before start() to make the server report a newer
 * version.
 */
package com.torbevan.cashloan.app.ui.main;

import static com.torbevan.cashloan.app.TestApp.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.DownloadManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v7.app.AlertDialog;
import android.widget.RadioButton;

import com.torbevan.cashloan.app.ui.borrow.BorrowFragment;
import com.torbevan.cashloan.app.ui.mine.MineFragment;
import com.tuanshang.cjsd.app.R;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import loanserver.LoanServer;
import loanserver.State;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowToast;

import unnamed.BorrowTabEvent;
import unnamed.RefundFragment;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    /**
     * Runs for each test instance before setUp, emptying the server's state and the app's storage.
     */
    private final LoanServer server = server();
    private int updateChecks;
    private LoanServer.Handler latest;
    private ActivityController<MainActivity> main;

    /** A fresh install, and a count of the update checks the server answers. */
    @Before
    public void setUp() {
        // latest first holds the handler that route hands back, the one it replaces; the new
        // handler counts the call and passes the request on, so answers stay the same.
        latest = server.route("GET", "update/latest", request -> {
            updateChecks++;
            return latest.handle(request);
        });
    }

    @After
    public void tearDown() {
        if (main != null) {
            main.pause().stop().destroy();
        }
        // Without this the next test's wrapper would wrap this one, and its calls would still
        // count here.
        server.route("GET", "update/latest", latest);
        System.clearProperty("loan.update.version");
        System.clearProperty("loan.update.name");
        System.clearProperty("loan.update.changelog");
    }

    private MainActivity start() {
        main = Robolectric.buildActivity(MainActivity.class).setup();
        return main.get();
    }

    /** Clicks a button of the dialog on top and lets its handler run. */
    private static void click(int button) {
        dialog(AlertDialog.class).getButton(button).performClick();
        // The looper runs so a dialog the button opens is showing before the test looks.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static List<String> alertTexts() {
        AlertDialog alert = dialog(AlertDialog.class);
        // When no dialog shows, an empty list lets assertions report missing texts instead of
        // throwing.
        return alert == null ? new ArrayList<>() : texts(alert.getWindow().getDecorView());
    }

    private static boolean shows(MainActivity activity, Class<? extends Fragment> tab) {
        // Each tab's fragment is tagged with its class name, and a tab counts as shown when its
        // view is visible.
        return activity.getSupportFragmentManager().findFragmentByTag(tab.getName()).getView().isShown();
    }

    @Test
    public void startsToTheBorrowTabWithTheServersOffer() {
        verified(loggedIn(), 4);

        MainActivity activity = start();
        // Waits for the server's offer, a 5000.00 quota for a verified account, before reading the
        // texts.
        waitFor(() -> texts(activity.findViewById(R.id.fragment_container)).contains("5000.00"));

        List<String> texts = texts(activity.findViewById(R.id.fragment_container));
        assertTrue(texts.toString(), texts.containsAll(Arrays.asList(
                "成功借款0次", "4/4", "500元", "3000元", "7天", "30天", "立即借款")));
        assertTrue(activity.<RadioButton>findViewById(R.id.nav_borrow).isChecked());
        assertTrue(shows(activity, BorrowFragment.class));
    }

    @Test
    public void tabsSwitchAndTheBorrowTabEventSelectsBorrow() {
        MainActivity activity = start();

        activity.findViewById(R.id.nav_refund).performClick();
        assertTrue(shows(activity, RefundFragment.class));
        assertFalse(shows(activity, BorrowFragment.class));

        activity.findViewById(R.id.nav_mine).performClick();
        assertTrue(shows(activity, MineFragment.class));
        assertFalse(shows(activity, RefundFragment.class));

        // Posted while another tab is chosen, the event checks the borrow button and shows the
        // borrow fragment again.
        EventBus.getDefault().post(new BorrowTabEvent());
        assertTrue(activity.<RadioButton>findViewById(R.id.nav_borrow).isChecked());
        assertTrue(shows(activity, BorrowFragment.class));
        assertFalse(shows(activity, MineFragment.class));
    }

    @Test
    public void backTwiceWithinTwoSecondsLeaves() throws InterruptedException {
        MainActivity activity = start();

        activity.onBackPressed();
        // The first press only warns.
        assertTrue(ShadowToast.showedToast("再按一次退出程序"));
        assertFalse(activity.isFinishing());

        // Real time passes, not looper time: after 2.1 s the next press counts as a first press
        // again and shows a second toast.
        Thread.sleep(2100);
        activity.onBackPressed();
        assertEquals(2, ShadowToast.shownToastCount());
        assertFalse(activity.isFinishing());

        // This press comes within two seconds of the last one, so the activity finishes.
        activity.onBackPressed();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void newerVersionDownloadsOverMobileDataOnceStorageIsAllowed() {
        // Version 2 makes the server report an update, and the name 1.1 appears in the dialog's
        // title.
        System.setProperty("loan.update.version", "2");
        System.setProperty("loan.update.name", "1.1");
        MainActivity activity = start();
        waitFor(() -> dialog(AlertDialog.class) != null);

        // "无" stands where no changelog was given, and the dialog cannot be cancelled.
        assertEquals(Arrays.asList("更新版本: 1.1", "无", "确定"), alertTexts());
        assertFalse(shadowOf((android.app.Dialog) dialog(AlertDialog.class)).isCancelable());
        click(DialogInterface.BUTTON_POSITIVE);

        // No Wi-Fi network was set, so the app warns about mobile data first.
        assertEquals(Arrays.asList("流量提示", "当前正处于移动网络下，如更新会消耗您的数据流量。", "等待WLAN", "立即下载"),
                alertTexts());
        click(DialogInterface.BUTTON_POSITIVE);

        String[] storage = {Manifest.permission.WRITE_EXTERNAL_STORAGE};
        // 0xff is the request code the app asked for storage with; the test grants the permission
        // and delivers the result itself.
        assertEquals(0xff, shadowOf(activity).getLastRequestedPermission().requestCode);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(storage);
        activity.onRequestPermissionsResult(0xff, storage, new int[]{PackageManager.PERMISSION_GRANTED});

        DownloadManager downloads = (DownloadManager) activity.getSystemService(Context.DOWNLOAD_SERVICE);
        // The download is the server's APK for version 2.
        assertEquals(server.baseUrl() + "update/cashloan-2.apk",
                shadowOf(shadowOf(downloads).getRequest(0)).getUri().toString());
    }

    @Test
    public void onWifiWithStorageAllowedTheDownloadStartsAtOnce() {
        System.setProperty("loan.update.version", "3");
        System.setProperty("loan.update.changelog", "修复已知问题");
        ConnectivityManager connectivity = (ConnectivityManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        // A connected Wi-Fi network and storage already allowed skip both the data warning and the
        // permission request.
        shadowOf(connectivity).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(
                NetworkInfo.DetailedState.CONNECTED, ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        MainActivity activity = start();
        waitFor(() -> dialog(AlertDialog.class) != null);

        assertTrue(alertTexts().contains("修复已知问题"));
        click(DialogInterface.BUTTON_POSITIVE);

        // No second dialog follows the update dialog, and exactly one download is queued.
        assertNull(dialog(AlertDialog.class));
        DownloadManager downloads = (DownloadManager) activity.getSystemService(Context.DOWNLOAD_SERVICE);
        assertEquals(1, shadowOf(downloads).getRequestCount());
    }

    @Test
    public void storageDeniedForGoodLeadsToTheSettings() {
        System.setProperty("loan.update.version", "2");
        MainActivity activity = start();
        waitFor(() -> dialog(AlertDialog.class) != null);
        click(DialogInterface.BUTTON_POSITIVE);
        click(DialogInterface.BUTTON_POSITIVE);

        // A denial brings a dialog titled "需要权限" and no download.
        activity.onRequestPermissionsResult(0xff, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE},
                new int[]{PackageManager.PERMISSION_DENIED});

        assertEquals("需要权限", alertTexts().get(0));
        DownloadManager downloads = (DownloadManager) activity.getSystemService(Context.DOWNLOAD_SERVICE);
        assertEquals(0, shadowOf(downloads).getRequestCount());
    }

    @Test
    public void sameVersionShowsNoUpdate() throws InterruptedException {
        start();
        // Without version properties no update is reported; the test waits for that one check,
        // then gives a late dialog half a second of real time and a looper run to appear.
        waitFor(() -> updateChecks == 1);
        Thread.sleep(500);
        shadowOf(Looper.getMainLooper()).idle();

        assertNull(dialog(AlertDialog.class));
    }
}
