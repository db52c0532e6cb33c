/*
 * Shows system messages as a paged, pull-to-refresh list driven by MessageViewModel. Once the
 * binding is delivered it paints the window white, gets the view model, registers as its load
 * listener, binds its adapter, hooks up refresh and load-more, and finally observes its own
 * lifecycle so onLoadData shows the loading state and asks for page 1. Results come back through
 * the ListLoadListener callbacks, which pick the content or empty view and end the refresh or
 * load-more indicators.
 */
package com.torbevan.cashloan.app.ui.mine.message;

import android.arch.lifecycle.Lifecycle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import com.tuanshang.cjsd.app.R;

import unnamed.ActivityRefreshBinding;
import unnamed.DataBindingCallback;
import unnamed.LayoutProvider2;
import unnamed.LayoutProvider;
import android.arch.lifecycle.LifecycleObserver;
import unnamed.ListLoadListener;
import android.arch.lifecycle.OnLifecycleEvent;
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import unnamed.TitleProvider;
import android.arch.lifecycle.ViewModelProviders;

/**
 * Description: MessageActivity(系统消息 - 站内消息)
 */
public class MessageActivity extends AppCompatActivity
        implements LifecycleObserver, ListLoadListener, DataBindingCallback<ActivityRefreshBinding>,
        LayoutProvider, TitleProvider, LayoutProvider2 {
    private ActivityRefreshBinding binding;
    //系统消息viewModel
    private MessageViewModel viewModel;

    @Override
    public void onBoundDataBinding(ActivityRefreshBinding binding) {
        this.binding = binding;
        getWindow().setBackgroundDrawableResource(R.color.white);
        this.viewModel = ViewModelProviders.of(this).get(MessageViewModel.class);
        // Set before any request, as the view model's completion step invokes the listener without
        // checking for null.
        this.viewModel.setListener(this);
        this.binding.setAdapter(this.viewModel.items);
        setupList(this.binding);
        // Registered only after the binding and view model exist, which onLoadData needs; the
        // lifecycle still delivers ON_CREATE to an observer added after creation.
        this.getLifecycle().addObserver(this);
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_CREATE)
    protected void onLoadData() {
        this.binding.layoutRefresh.progressLayout.showLoading();
        this.viewModel.refresh();
    }

    private void setupList(ActivityRefreshBinding binding) {
        binding.layoutRefresh.refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                viewModel.loadNextPage();
            }

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                viewModel.refresh();
            }
        });
        RecyclerView recyclerView = binding.layoutRefresh.recyclerView;
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAnimation(null);
    }

    /**
     * 第一次加载数据完成
     */
    @Override
    public void onFirstLoadFinish() {
        binding.layoutRefresh.progressLayout.showContent();
    }

    /**
     * 刷新加载完成
     */
    @Override
    public void onRefreshFinish() {
        binding.layoutRefresh.refreshLayout.finishRefresh();
        binding.layoutRefresh.refreshLayout.setEnableLoadMore(true);
    }

    /**
     * 上拉加载更多完成
     *
     * @param hasNoMoreData 是否已没有更多可以加载的数据
     */
    @Override
    public void onLoadMoreFinish(boolean hasNoMoreData) {
        binding.layoutRefresh.refreshLayout.finishLoadMore();
        // Load-more stays off after the last page, for example page 2 when the repository reports
        // a max of 2.
        binding.layoutRefresh.refreshLayout.setEnableLoadMore(!hasNoMoreData);
    }

    /**
     * 无数据
     *
     * @param message 空数据提示信息
     */
    @Override
    public void onLoadEmpty(String message) {
        // Shown whenever a load ends with no rows while no row has appeared yet; a later load that
        // brings rows switches to content.
        binding.layoutRefresh.progressLayout.showEmpty(R.drawable.refund_empty, message, "");
    }

    @Override
    public int thisLayoutRes() {
        return R.layout.layout_refresh_with_toolbar;
    }

    @Override
    public String thisTitle() {
        return "系统消息";
    }
}
