/*
 * Collects social account details. The binding callback gets the view model, creates the loading
 * dialog and observes the submit result. The ON_CREATE lifecycle hook then decides whether to
 * prefill the form from the server. A true result posts BindInfoUpdatedEvent on the default
 * EventBus and closes the screen.
 */
package com.torbevan.cashloan.app.ui.mine.verify.social;

import android.arch.lifecycle.Lifecycle;
import android.support.v7.app.AppCompatActivity;

import com.tuanshang.cjsd.app.R;

import unnamed.DataBindingCallback;
import org.greenrobot.eventbus.EventBus;
import unnamed.LayoutProvider;
import unnamed.LayoutProvider2;
import android.arch.lifecycle.LifecycleObserver;
import unnamed.LoadingHelper;
import android.arch.lifecycle.OnLifecycleEvent;
import unnamed.SocialInfoBinding;
import unnamed.TitleProvider;
import android.arch.lifecycle.ViewModelProviders;
import unnamed.BindInfoUpdatedEvent;

public class SocialInfoActivity extends AppCompatActivity
        implements LifecycleObserver, DataBindingCallback<SocialInfoBinding>,
        LayoutProvider, LayoutProvider2, TitleProvider,
        LoadingHelper.LoadingCallback
{

    private SocialInfoViewModel viewModel;
    private LoadingHelper loader;

    @Override
    public void onBoundDataBinding(SocialInfoBinding binding) {
        binding.setActivity(this);
        // viewModel is assigned here and read by onLoadData, so this callback must run before
        // ON_CREATE reaches this observer.
        binding.setViewModel(viewModel = ViewModelProviders.of(this).get(SocialInfoViewModel.class));
        loader = new LoadingHelper(this);
        viewModel.setLoadingListener(this);

        getLifecycle().addObserver(this);

        viewModel.resultEvent.observe(this, submitted -> {
            // A null or false value is ignored, so only a confirmed success ends the screen.
            if (submitted != null && submitted) {
                EventBus.getDefault().post(new BindInfoUpdatedEvent());
                finish();
            }
        });
    }

    @Override
    public void setLoading(boolean loading) {
        if (loading) {
            loader.show();
        } else {
            loader.dismiss();
        }
    }

    @OnLifecycleEvent(value = Lifecycle.Event.ON_CREATE)
    protected void onLoadData() {
        // A missing extra gives -1, and only a state of 1 or higher triggers loadInfo. For
        // example, 0 or -1 leaves the three fields empty.
        int state = getIntent().getIntExtra("state", -1);
        viewModel.state.set(state);
        if(state>=1)
        {
            viewModel.loadInfo();
        }
    }

    @Override
    public int thisLayoutRes() {
        return R.layout.activity_social_info;
    }

    @Override
    public String thisTitle() {
        return "社交信息";
    }

}
