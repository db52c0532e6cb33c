/*
 * Hosts the main tabbed screen and the in-app update flow. onCreate registers on the default
 * EventBus, starts the update check through MainViewModel, loads the borrow, refund and mine
 * fragments into one container, and wires the radio group so that each checked id shows its
 * fragment. A newer version opens a non-cancelable dialog, and confirming it stores the install
 * URL in apkUrl. The download then starts at once on Wi-Fi or after a mobile-data warning; storage
 * permission is requested under code 0xff, and the download resumes in onPermissionsGranted.
 * Pressing back twice within two seconds exits.
 */
package com.torbevan.cashloan.app.ui.main;

import android.Manifest;
import android.annotation.SuppressLint;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.text.TextUtils;
import android.util.SparseArray;
import android.widget.RadioGroup;
import android.widget.Toast;

import com.pgyersdk.update.UpdateManagerListener;
import com.torbevan.cashloan.app.data.bean.FirUpdateInfo;
import com.torbevan.cashloan.app.ui.borrow.BorrowFragment;
import com.torbevan.cashloan.app.ui.mine.MineFragment;
import com.tuanshang.cjsd.app.R;

import java.util.List;

import me.yokeyword.fragmentation.SupportActivity;

import pub.devrel.easypermissions.AppSettingsDialog;

import unnamed.AppUtils;
import unnamed.BorrowTabEvent;
import org.greenrobot.eventbus.EventBus;
import unnamed.LayoutProvider;
import unnamed.PermissionHelper;
import unnamed.PermissionRequest;
import unnamed.RefundFragment;
import org.greenrobot.eventbus.Subscribe;
import unnamed.TabFragment;
import unnamed.TitleProvider;
import android.arch.lifecycle.ViewModelProviders;

public class MainActivity extends SupportActivity implements
        LayoutProvider, TitleProvider,
        PermissionHelper.PermissionCallbacks {

    /**
     * Maps each navigation radio button id to its tab fragment, so the keys must match the ids the
     * radio group reports.
     */
    private SparseArray<TabFragment> fragments = new SparseArray<>(3);
    /**
     * Time of the last back press that showed the exit hint; it starts at 0, so the first press
     * always shows the hint.
     */
    private long lastBackPressTime;
    private MainViewModel viewModel;
    /**
     * Set only when the user confirms the update dialog, and read by both startDownload and the
     * permission-granted path.
     */
    private String apkUrl;

    @Override
    public int thisLayoutRes() {
        return R.layout.activity_main;
    }

    @Subscribe
    public void showBorrowTab(BorrowTabEvent event) {
        // check fires the radio group's listener only when the selection changes, which is what
        // swaps the visible fragment to the borrow tab; if borrow is already checked, nothing
        // happens.
        RadioGroup navigation = findViewById(R.id.radio_group);
        navigation.check(R.id.nav_borrow);
    }

    @Override
    public void onBackPressedSupport() {
        // Example: a press at 10,000 ms shows the hint and records the time. A press at 11,500 ms
        // is 1,500 ms later and exits, while one at 12,100 ms is 2,100 ms later and shows the hint
        // again.
        if ((System.currentTimeMillis() - lastBackPressTime) > 2000) {
            Toast.makeText(getApplicationContext(), "再按一次退出程序", Toast.LENGTH_SHORT).show();
            lastBackPressTime = System.currentTimeMillis();
        } else {
            super.onBackPressedSupport();
        }
    }

    /**
     * Nothing is written to outState and the superclass is not called, so neither the activity nor
     * its fragments keep saved state across recreation.
     */
    @SuppressLint("MissingSuperCall")
    @Override
    protected void onSaveInstanceState(Bundle outState) {
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // This registration is paired with the unregister in onDestroy, and showBorrowTab receives
        // events only in between.
        EventBus.getDefault().register(this);

        viewModel = ViewModelProviders.of(this).get(MainViewModel.class);
        observeUpdate();

        initFragments();
        bindNavigation();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // PermissionHelper reads the results and calls back onPermissionsGranted or
        // onPermissionsDenied on this activity.
        PermissionHelper.onRequestPermissionsResult(requestCode, permissions, grantResults, this);
    }

    @Override
    public void onPermissionsGranted(int requestCode, List<String> perms) {
        // 0xff: storage permission requested before downloading an update
        if (requestCode == 0xff) {
            // Guards against a grant that arrives while apkUrl is still unset.
            if (TextUtils.isEmpty(apkUrl)) return;
            UpdateManagerListener.startDownloadTask(this, apkUrl);
        }
    }

    @Override
    public void onPermissionsDenied(int requestCode, List<String> perms) {
        // A dialog leading to the app settings is shown only when a permission was permanently
        // denied; an ordinary denial just leaves the download undone.
        if (PermissionHelper.somePermissionPermanentlyDenied(this, perms)) {
            new AppSettingsDialog.Builder(this)
                    .setThemeResId(R.style.AlertDialogStyle)
                    .build()
                    .show();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    private void observeUpdate() {
        // The check runs asynchronously, so observing right after starting it still receives the
        // result.
        viewModel.checkUpdate();

        viewModel.updateLiveData.observe(this, info -> {
            if (info == null) return;

            showUpdateDialog(info);
        });
    }

    private void showUpdateDialog(FirUpdateInfo info) {
        // setCancelable(false), setCanceledOnTouchOutside(false) and the single positive button
        // leave confirming as the only way out of this dialog.
        new AlertDialog.Builder(this, R.style.AlertDialogStyle)
                .setCancelable(false)
                .setTitle("更新版本: " + info.versionShort)
                .setMessage(TextUtils.isEmpty(info.changelog) ? "无" : info.changelog)
                .setPositiveButton("确定", (dialog, which) -> {
                    apkUrl = info.install_url;

                    // On Wi-Fi the download starts straight away; otherwise the user is asked
                    // first.
                    if (AppUtils.isWifiConnected(this)) {
                        startDownload();
                    } else {
                        showMobileDataDialog();
                    }
                })
                .show()
                .setCanceledOnTouchOutside(false);
    }

    private void showMobileDataDialog() {
        // The negative button has no listener, so choosing it only closes the dialog and nothing
        // is downloaded.
        new AlertDialog.Builder(this, R.style.AlertDialogStyle)
                .setCancelable(true)
                .setTitle("流量提示")
                .setMessage("当前正处于移动网络下，如更新会消耗您的数据流量。")
                .setNegativeButton("等待WLAN", null)
                .setPositiveButton("立即下载", (dialog, which) -> startDownload())
                .show()
                .setCanceledOnTouchOutside(false);
    }

    private void initFragments() {
        // New instances are created on every onCreate, whether or not they are loaded below.
        fragments.put(R.id.nav_borrow, new BorrowFragment());
        fragments.put(R.id.nav_refund, new RefundFragment());
        fragments.put(R.id.nav_mine, new MineFragment());

        // If a BorrowFragment is already present, the container was filled before, so the
        // fragments are not loaded a second time.
        if (findFragment(BorrowFragment.class) == null) {
            // Index 0 makes the borrow fragment the one shown first, and the other two are added
            // hidden.
            loadMultipleRootFragment(R.id.fragment_container,
                    0,
                    fragments.get(R.id.nav_borrow),
                    fragments.get(R.id.nav_refund),
                    fragments.get(R.id.nav_mine));
        }
    }

    private void bindNavigation() {
        RadioGroup navigation = findViewById(R.id.radio_group);
        navigation.setOnCheckedChangeListener((group, checkedId) -> {
            TabFragment fragment = fragments.get(checkedId);
            // showHideFragment shows the fragment for the checked tab and hides the others.
            showHideFragment(fragment);
        });
    }

    private void startDownload() {
        String permission = Manifest.permission.WRITE_EXTERNAL_STORAGE;
        // If the permission is already held, the download starts immediately; otherwise it is
        // requested with code 0xff, and onPermissionsGranted restarts the download once it is
        // granted.
        if (PermissionHelper.hasPermissions(this, permission)) {
            UpdateManagerListener.startDownloadTask(this, apkUrl);
        } else {
            PermissionRequest request = new PermissionRequest
                    .Builder(this, 0xff, permission)
                    .setTheme(R.style.AlertDialogStyle)
                    .build();

            PermissionHelper.requestPermissions(request);
        }
    }
}
