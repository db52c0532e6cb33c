/*
 * Shows the user's bonus details and lets them withdraw it through BonusViewModel. The invite info
 * arrives from InviteActivity under the "info" extra and is bound to the layout. After a
 * successful withdrawal, the page posts an InviteUpdateEvent so the invite page reloads, then
 * closes. The toolbar menu leads to the withdrawal records.
 */
package com.torbevan.cashloan.app.ui.mine.invite.bonus;

import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;

import com.torbevan.cashloan.app.ui.mine.invite.bonus.record.WithdrawRecordActivity;
import com.tuanshang.cjsd.app.R;

import unnamed.DataBindingCallback;
import org.greenrobot.eventbus.EventBus;
import unnamed.IntentBuilder;
import unnamed.InviteUpdateEvent;
import unnamed.LayoutProvider;
import unnamed.LoadingHelper;
import unnamed.LoadingView;
import unnamed.MyBonusBinding;
import unnamed.TitleProvider;
import android.arch.lifecycle.ViewModelProviders;

public class MyBonusActivity extends AppCompatActivity
        implements DataBindingCallback<MyBonusBinding>, LayoutProvider, LoadingView, TitleProvider, LoadingHelper.LoadingCallback {
    private LoadingHelper loadingHelper;

    private BonusViewModel viewModel;

    @Override
    public int thisMenuRes() {
        return R.menu.menu_bonus;
    }

    /**
     * The listener does not check the item, so any menu item opens the withdrawal records.
     */
    @Override
    public Toolbar.OnMenuItemClickListener thisOnMenuItemClickListener() {
        return item -> {
            IntentBuilder.startActivity(this, WithdrawRecordActivity.class);
            return true;
        };
    }

    @Override
    public void onBoundDataBinding(MyBonusBinding binding) {
        binding.setActivity(this);
        // Reads the InviteInfo that InviteActivity put under the same "info" key.
        binding.setInfo(getIntent().getParcelableExtra("info"));
        binding.setViewModel(viewModel = ViewModelProviders.of(this).get(BonusViewModel.class));
        loadingHelper = new LoadingHelper(this);
        // Must be set before the layout can trigger withdraw, which calls the callback at once.
        viewModel.setLoadingCallback(this);
        viewModel.withdrawResult.observe(this, success -> {
            // The null check guards against unboxing a null event value. Only true ends the page.
            if (success != null && success) {
                // Posted before finish, so InviteActivity, still registered on the bus, reloads
                // the invite info.
                EventBus.getDefault().post(new InviteUpdateEvent());
                finish();
            }
        });
    }

    @Override
    public void setLoading(boolean isLoading) {
        if (isLoading) {
            loadingHelper.show();
        }
        else {
            loadingHelper.dismiss();
        }
    }

    @Override
    public int thisLayoutRes() {
        return R.layout.activity_my_bonus;
    }

    @Override
    public String thisTitle() {
        return "我的奖金";
    }

}
