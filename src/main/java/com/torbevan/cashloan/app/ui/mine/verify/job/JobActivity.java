/*
 * Hosts the job-information form: it binds a JobViewModel to the layout, hands it this activity's
 * loading dialog and lifecycle hook, and reacts to the view model's finish event. An int extra
 * named "state" sets the mode. State 1 shows saved data read-only, any value of 1 or more loads
 * the saved data, and 0 or a missing extra (-1) starts an empty editable form. A toolbar menu
 * click submits through the view model, and a successful submit posts BindInfoUpdatedEvent and
 * closes the screen.
 */
package com.torbevan.cashloan.app.ui.mine.verify.job;

import android.arch.lifecycle.Lifecycle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;

import com.tuanshang.cjsd.app.R;

import unnamed.AreaPickerDialog;
import unnamed.BindInfoUpdatedEvent;
import unnamed.DataBindingCallback;
import unnamed.JobActivityBinding;
import unnamed.LayoutProvider;
import android.arch.lifecycle.LifecycleObserver;
import unnamed.LoadingHelper;
import unnamed.LoadingView;
import android.arch.lifecycle.OnLifecycleEvent;
import android.arch.lifecycle.ViewModelProviders;
import unnamed.TitleProvider;
import org.greenrobot.eventbus.EventBus;

public class JobActivity extends AppCompatActivity implements LifecycleObserver,
        DataBindingCallback<JobActivityBinding>, LayoutProvider, LoadingView
        , TitleProvider, LoadingHelper.LoadingCallback {

    private LoadingHelper loadingHelper;
    private JobViewModel viewModel;

    @Override
    public Toolbar.OnMenuItemClickListener thisOnMenuItemClickListener() {
        // Every menu item runs submit and reports the click as handled; in state 1 onLoadData
        // clears the menu, so nothing can trigger it.
        return item -> {
            viewModel.submit();
            return true;
        };
    }

    @Override
    public void onBoundDataBinding(JobActivityBinding binding) {
        binding.setActivity(this);
        // The view model must exist before the observer is added below, because onLoadData, run at
        // ON_CREATE, reads it and its loading callback.
        binding.setViewModel(viewModel = ViewModelProviders.of(this).get(JobViewModel.class));
        loadingHelper = new LoadingHelper(this);
        viewModel.setLoadingCallback(this);
        getLifecycle().addObserver(this);
        // Only a true value closes the screen, and the EventBus post goes out before finish so
        // subscribers hear of the change while this activity still exists.
        viewModel.finishEvent.observe(this, finished -> {
            if (finished != null && finished) {
                EventBus.getDefault().post(new BindInfoUpdatedEvent());
                finish();
            }
        });
    }

    @Override
    public void setLoading(boolean loading) {
        if (loading) {
            loadingHelper.show();
        } else {
            loadingHelper.dismiss();
        }
    }

    public void chooseArea() {
        // State 1 is the read-only mode, so taps on the area field do nothing there.
        if (viewModel.state.get() == 1) return;
        AreaPickerDialog areaDialog = new AreaPickerDialog(this);
        areaDialog.setOnAreaSelectedListener((area, province, city, district) -> {
            viewModel.area.set(area);
            viewModel.province.set(province);
            viewModel.city.set(city);
            // An empty district becomes "0", so submit's district check accepts an area the picker
            // returned without one, e.g. district "" is stored as "0".
            viewModel.district.set(TextUtils.isEmpty(district) ? "0" : district);
        });
        areaDialog.show();
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_CREATE)
    protected void onLoadData() {
        int state = getIntent().getIntExtra("state", -1);
        viewModel.state.set(state);
        if (state == 1) {
            ((Toolbar) findViewById(R.id.toolbar)).getMenu().clear();
        }
        if (state >= 1) {
            viewModel.loadData();
        }
    }

    @Override
    public int thisLayoutRes() {
        return R.layout.activity_job;
    }

    @Override
    public int thisMenuRes() {
        return R.menu.menu_save;
    }

    @Override
    public String thisTitle() {
        return "工作信息";
    }
}
