/*
 * Shows the user's invite summary and links to the QR code, the invite records and the bonus page.
 * The data binding callback sets up the view model, the loading dialog and the lifecycle observer.
 * ON_CREATE then loads the invite info and registers on EventBus, and ON_DESTROY unregisters. An
 * InviteUpdateEvent, posted after a bonus withdrawal, reloads the info, so the summary stays
 * current.
 */
package com.torbevan.cashloan.app.ui.mine.invite;

import android.arch.lifecycle.Lifecycle;
import android.support.v7.app.AppCompatActivity;

import com.torbevan.cashloan.app.ui.mine.invite.bonus.MyBonusActivity;
import com.torbevan.cashloan.app.ui.mine.invite.qrcode.QRCodeActivity;
import com.torbevan.cashloan.app.ui.mine.invite.record.InviteRecordActivity;
import com.tuanshang.cjsd.app.R;

import unnamed.DataBindingCallback;
import org.greenrobot.eventbus.EventBus;
import unnamed.InviteBinding;
import unnamed.InviteUpdateEvent;
import unnamed.IntentBuilder;
import unnamed.LayoutProvider;
import android.arch.lifecycle.LifecycleObserver;
import unnamed.LoadingHelper;
import android.arch.lifecycle.OnLifecycleEvent;
import org.greenrobot.eventbus.Subscribe;
import unnamed.TitleProvider;
import android.arch.lifecycle.ViewModelProviders;

public class InviteActivity extends AppCompatActivity
        implements LifecycleObserver, DataBindingCallback<InviteBinding>, LayoutProvider, TitleProvider, LoadingHelper.LoadingCallback {

    private InviteViewModel viewModel;

    private LoadingHelper loadingHelper;

    @Override
    public void onBoundDataBinding(InviteBinding binding) {
        binding.setActivity(this);
        // The view model is assigned in the same expression as the binding, so the layout and this
        // activity share one instance.
        binding.setViewModel(viewModel = ViewModelProviders.of(this).get(InviteViewModel.class));
        loadingHelper = new LoadingHelper(this);
        viewModel.setLoadingCallback(this);
        // Registered last because the ON_CREATE handlers call loadInviteInfo, which uses the view
        // model and, through setLoading, loadingHelper. Both must already be set.
        getLifecycle().addObserver(this);
    }

    public void toViewQRCode() {
        IntentBuilder.startActivity(this, QRCodeActivity.class);
    }

    public void toViewInviteRecord() {
        IntentBuilder.startActivity(this, InviteRecordActivity.class);
    }

    /**
     * Passes the current invite info under the "info" key, which MyBonusActivity reads back. The
     * value is null if loading has not yet succeeded.
     */
    public void toViewMyBonus() {
        IntentBuilder.from(this)
                .target(MyBonusActivity.class)
                .putParcelable("info", viewModel.inviteInfo.get())
                .start();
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

    /**
     * Posted by MyBonusActivity after a successful withdrawal, so the bonus figures are reloaded.
     */
    @Subscribe
    public void onUpdateInviteInfo(InviteUpdateEvent event) {
        viewModel.loadInviteInfo();
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_CREATE)
    protected void onLoadData() {
        viewModel.loadInviteInfo();
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_CREATE)
    protected void registerBus() {
        // The isRegistered check prevents a second registration if ON_CREATE is dispatched again.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    /**
     * Pairs with registerBus, so the bus holds no reference to a destroyed activity.
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    protected void unregisterBus() {
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    @Override
    public int thisLayoutRes() {
        return R.layout.activity_invite;
    }

}
