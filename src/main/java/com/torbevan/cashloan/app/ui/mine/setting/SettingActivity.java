/*
 * Settings screen whose data-bound layout calls its public methods to open the about page, the
 * registration protocol or the password change, and to log out. The binding arrives through
 * onBoundDataBinding and gets this activity again on every resume. Password change goes to the
 * login screen when the repository reports no login. Logging out asks for confirmation, wipes
 * local storage except the partner id and guide flag, posts a LogoutEvent on the default EventBus
 * and closes the screen.
 */
package com.torbevan.cashloan.app.ui.mine.setting;

import android.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.util.TypedValue;
import android.widget.Button;

import com.torbevan.cashloan.app.ui.login.LoginActivity;
import com.torbevan.cashloan.app.ui.login.protocol.RegisterProtocolActivity;
import com.torbevan.cashloan.app.ui.mine.setting.about.AboutUsActivity;
import com.torbevan.cashloan.app.ui.mine.setting.password.ChangePasswordActivity;
import com.tuanshang.cjsd.app.R;

import io.paperdb.Paper;

import unnamed.AppConfig;
import android.support.v4.content.ContextCompat;
import unnamed.DataBindingCallback;
import org.greenrobot.eventbus.EventBus;
import unnamed.IntentBuilder;
import unnamed.LayoutProvider;
import unnamed.LoanRepository;
import unnamed.LogoutEvent;
import unnamed.SettingBinding;
import unnamed.LayoutProvider2;
import unnamed.TitleProvider;

/**
 * Class of setting activity.
 */
public class SettingActivity extends AppCompatActivity
        implements DataBindingCallback<SettingBinding>, LayoutProvider, TitleProvider, LayoutProvider2 {

    /**
     * Kept from onBoundDataBinding so onResume can hand this activity to the layout again.
     */
    private SettingBinding binding;

    /**
     * Gives the layout this activity so binding expressions can reach its click handlers and
     * isLoggedIn.
     */
    @Override
    public void onBoundDataBinding(SettingBinding binding) {
        this.binding = binding;
        binding.setActivity(this);
    }

    /** Back in front, the binding reads the login state again, as a login from here changes it. */
    @Override
    protected void onResume() {
        super.onResume();
        binding.setActivity(this);
    }

    public void toLookAtUs() {
        IntentBuilder.startActivity(this, AboutUsActivity.class);
    }

    public void toViewProtocol() {
        IntentBuilder.startActivity(this, RegisterProtocolActivity.class);
    }

    public void toChangePassword() {
        // The password form is reached only with a login; without one the user is sent to
        // LoginActivity instead.
        Class target = isLoggedIn() ? ChangePasswordActivity.class : LoginActivity.class;
        IntentBuilder.startActivity(this, target);
    }

    public void logOut() {
        // The dialog cannot be cancelled by Back or by an outside touch, so only one of its two
        // buttons closes it.
        AlertDialog dialog = new AlertDialog.Builder(this)
                .setTitle("提示")
                .setMessage("确认要退出登录么？")
                .setCancelable(false)
                .setNegativeButton("取消", (d, w) -> d.dismiss())
                .setPositiveButton("确定", (d, w) -> {
                    // Local data is wiped before LogoutEvent is posted, and finish closes the
                    // settings screen last.
                    d.dismiss();
                    clearUserData();
                    EventBus.getDefault().post(new LogoutEvent());
                    finish();
                }).show();

        dialog.setCanceledOnTouchOutside(false);

        // Buttons are looked up only after show(), because AlertDialog creates them when shown;
        // each one found gets 12dp text in its own color.
        Button negativeBtn = dialog.getButton(AlertDialog.BUTTON_NEGATIVE);
        if (negativeBtn != null) {
            negativeBtn.setTextColor(
                    ContextCompat.getColor(this, R.color.mine_shaft));
            negativeBtn.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 12.f);
        }

        Button positiveBtn = dialog.getButton(AlertDialog.BUTTON_POSITIVE);
        if (positiveBtn != null) {
            positiveBtn.setTextColor(
                    ContextCompat.getColor(this, R.color.colorAccent));
            positiveBtn.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 12.f);
        }
    }

    public boolean isLoggedIn() {
        return LoanRepository.getInstance().isLoggedIn();
    }

    private void clearUserData() {
        // Clear all data in internal database, except partner id and guiding state.
        AppConfig config = AppConfig.getInstance();
        // Both values are read before the wipe and written back after it, so the whole default
        // Paper book can be destroyed in one call without losing them.
        String partnerId = config.getPartnerId();
        boolean hasGuided = config.hasGuided();
        Paper.book().destroy();
        config.setHasGuided(hasGuided);
        config.setPartnerId(partnerId);
    }

    @Override
    public int thisLayoutRes() {
        return R.layout.activity_setting;
    }

    @Override
    public String thisTitle() {
        return "设置";
    }
}
