/*
 * Shows a paged list of withdrawal records on a pull-to-refresh screen. Once the binding arrives,
 * it gets the view model, binds the adapter the model fills, sets up the list and refresh
 * listeners, and registers itself as a lifecycle observer so that ON_CREATE starts the first load.
 * The model reports back through the ListLoadListener callbacks. These switch the progress layout
 * between loading, content and empty, and end the refresh and load-more animations.
 */
package com.torbevan.cashloan.app.ui.mine.invite.bonus.record;

import android.arch.lifecycle.Lifecycle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;

import com.tuanshang.cjsd.app.R;

import unnamed.ActivityRefreshBinding;
import unnamed.AppUtils;
import unnamed.DataBindingCallback;
import unnamed.LayoutProvider;
import unnamed.LayoutProvider2;
import android.arch.lifecycle.LifecycleObserver;
import unnamed.ListLoadListener;
import android.arch.lifecycle.OnLifecycleEvent;
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import unnamed.TitleProvider;
import android.arch.lifecycle.ViewModelProviders;

public class WithdrawRecordActivity extends AppCompatActivity
        implements LifecycleObserver,
        ListLoadListener,
        DataBindingCallback<ActivityRefreshBinding>,
        LayoutProvider,
        TitleProvider,
        LayoutProvider2
{
    /**
     * Set in onBoundDataBinding. The refresh listeners, onLoadData and every load callback depend
     * on it being there.
     */
    private WithdrawRecordViewModel viewModel;
    private ActivityRefreshBinding binding;

    @Override
    public void onBoundDataBinding(ActivityRefreshBinding binding) {
        this.binding = binding;
        viewModel = ViewModelProviders.of(this).get(WithdrawRecordViewModel.class);
        viewModel.setView(this);
        binding.setAdapter(viewModel.records);
        setupRecyclerView(binding);
        // Registered after binding and viewModel are set, because onLoadData reads both.
        getLifecycle().addObserver(this);
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_CREATE)
    protected void onLoadData() {
        // The full-screen spinner stays until onFirstLoadFinish or onLoadEmpty replaces it.
        binding.layoutRefresh.progressLayout.showLoading();
        viewModel.reload();
    }

    private void setupRecyclerView(ActivityRefreshBinding binding) {
        binding.layoutRefresh.refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                viewModel.reload();
            }

            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                viewModel.loadNextPage();
            }
        });
        RecyclerView view = binding.layoutRefresh.recyclerView;
        view.setAnimation(null);
        view.setLayoutManager(new LinearLayoutManager(this));
        ViewGroup.LayoutParams layoutParams = view.getLayoutParams();
        // Makes the list wrap its rows instead of filling the refresh layout, with 8 dp of top
        // padding converted to pixels below.
        layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        view.setLayoutParams(layoutParams);
        view.setPadding(0, (int) AppUtils.dpToPx(this, 8), 0, 0);
    }

    @Override
    public void onFirstLoadFinish() {
        binding.layoutRefresh.progressLayout.showContent();
    }

    @Override
    public void onRefreshFinish() {
        binding.layoutRefresh.refreshLayout.finishRefresh();
        // Turns load-more back on after a pull-to-refresh, since onLoadMoreFinish may have turned
        // it off at the last page.
        binding.layoutRefresh.refreshLayout.setEnableLoadMore(true);
    }

    @Override
    public void onLoadMoreFinish(boolean lastPage) {
        binding.layoutRefresh.refreshLayout.finishLoadMore();
        // At the last page the load-more footer is disabled, so it stops calling loadNextPage.
        binding.layoutRefresh.refreshLayout.setEnableLoadMore(!lastPage);
    }

    @Override
    public void onLoadEmpty(String message) {
        // Called only while the model has never shown rows, with the message the model passes.
        binding.layoutRefresh.progressLayout.showEmpty(R.drawable.refund_empty, message, "");
    }

    @Override
    public int thisLayoutRes() {
        return R.layout.layout_refresh_with_toolbar;
    }

    @Override
    public String thisTitle() {
        return "提现记录";
    }
}
