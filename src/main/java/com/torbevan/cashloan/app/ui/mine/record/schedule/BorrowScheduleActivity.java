/*
 * Shows the progress entries of one borrow record, picked by the "id" intent extra, with pull-down
 * refresh and no paging. onBoundDataBinding sets up BorrowScheduleViewModel with that id and binds
 * it to the layout. The ON_CREATE call to onLoadData starts the first load, and the view model
 * then drives the progress and refresh views through the listener callbacks.
 */
package com.torbevan.cashloan.app.ui.mine.record.schedule;

import android.arch.lifecycle.Lifecycle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.tuanshang.cjsd.app.R;

import android.arch.lifecycle.LifecycleObserver;
import android.arch.lifecycle.OnLifecycleEvent;
import android.arch.lifecycle.ViewModelProviders;
import unnamed.BorrowScheduleBinding;
import unnamed.ListLoadListener;
import unnamed.DataBindingCallback;
import unnamed.LayoutProvider;
import unnamed.TitleProvider;
import unnamed.LayoutProvider2;

public class BorrowScheduleActivity extends AppCompatActivity implements LifecycleObserver, ListLoadListener, DataBindingCallback<BorrowScheduleBinding>,
        LayoutProvider, TitleProvider, LayoutProvider2 {
    private BorrowScheduleBinding binding;
    private BorrowScheduleViewModel viewModel;

    @Override
    public int thisLayoutRes() {
        return R.layout.activity_borrow_schedule;
    }

    @Override
    public String thisTitle() {
        return "进度查询";
    }

    @Override
    public void onBoundDataBinding(BorrowScheduleBinding binding) {
        this.binding = binding;
        viewModel = ViewModelProviders.of(this).get(BorrowScheduleViewModel.class);
        viewModel.attachView(this);

        // A missing extra gives an id of 0, which is passed on and requested as it is.
        long id = getIntent().getLongExtra("id", 0);
        viewModel.setScheduleId(id);

        binding.setViewModel(viewModel);
        initView(binding);
        // This is added after the id is set, because the ON_CREATE dispatch it can trigger loads
        // schedules for scheduleId.
        getLifecycle().addObserver(this);
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_CREATE)
    protected void onLoadData() {
        binding.progressLayout.showLoading();
        viewModel.loadSchedules();
    }

    private void initView(BorrowScheduleBinding binding) {
        SmartRefreshLayout refreshLayout = binding.refreshLayout;
        // The schedule arrives in one reply, so pulling up is off and onLoadMoreFinish does
        // nothing.
        refreshLayout.setEnableLoadMore(false);
        refreshLayout.setOnRefreshListener(layout -> viewModel.loadSchedules());

        RecyclerView recyclerView = binding.recyclerView;
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAnimation(null);
    }

    @Override
    public void onFirstLoadFinish() {
        binding.progressLayout.showContent();
    }

    @Override
    public void onRefreshFinish() {
        binding.refreshLayout.finishRefresh();
    }

    @Override
    public void onLoadMoreFinish(boolean isLast) {
    }

    @Override
    public void onLoadEmpty(String message) {
        binding.progressLayout.showEmpty(R.drawable.refund_empty, message, "");
    }
}
