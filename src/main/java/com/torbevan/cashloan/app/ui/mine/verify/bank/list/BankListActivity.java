/*
 * Shows a list of banks to pick from and hands the chosen one back to the caller.
 * onBoundDataBinding connects the list view to the view model's adapter and registers the activity
 * as a lifecycle observer, so ON_CREATE triggers onLoadData, which asks the view model to fetch
 * banks. When the view model's bankSelected event fires, the activity returns that bank as its
 * result and closes.
 */
package com.torbevan.cashloan.app.ui.mine.verify.bank.list;

import android.arch.lifecycle.Lifecycle;
import android.content.Intent;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import com.tuanshang.cjsd.app.R;

import unnamed.ActivityRefreshBinding;
import unnamed.AppUtils;
import android.support.v4.content.ContextCompat;
import unnamed.DataBindingCallback;
import unnamed.LayoutProvider;
import android.arch.lifecycle.LifecycleObserver;
import android.arch.lifecycle.OnLifecycleEvent;
import unnamed.LayoutProvider2;
import unnamed.SpaceItemDecoration;
import unnamed.TitleProvider;
import android.arch.lifecycle.ViewModelProviders;

public class BankListActivity extends AppCompatActivity implements
        LifecycleObserver,
        DataBindingCallback<ActivityRefreshBinding>,
        LayoutProvider, TitleProvider, LayoutProvider2 {

    private BankListViewModel viewModel;

    @Override
    public void onBoundDataBinding(ActivityRefreshBinding bindings) {
        // The view model must be assigned before addObserver, because an observer added late is
        // brought up to the current state at once and onLoadData would then read a null field.
        viewModel = ViewModelProviders.of(this).get(BankListViewModel.class);
        getLifecycle().addObserver(this);

        // Pull-to-refresh is turned off, so the list is loaded only once.
        bindings.layoutRefresh.refreshLayout.setEnableRefresh(false);
        RecyclerView recyclerView = bindings.layoutRefresh.recyclerView;
        recyclerView.addItemDecoration(new SpaceItemDecoration(
                ContextCompat.getColor(this, R.color.gray6),
                (int) AppUtils.dpToPx(this, 1.0F)
        ));
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        bindings.setAdapter(viewModel.adapter);

        viewModel.bankSelected.observe(this, bank -> {
            Intent data = new Intent();
            data.putExtra("bank", bank);
            setResult(RESULT_OK, data);
            finish();
        });
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_CREATE)
    protected void onLoadData() {
        viewModel.loadBanks();
    }

    @Override
    public int thisLayoutRes() {
        return R.layout.layout_refresh_with_toolbar;
    }

    @Override
    public String thisTitle() {
        return "选择银行";
    }
}
