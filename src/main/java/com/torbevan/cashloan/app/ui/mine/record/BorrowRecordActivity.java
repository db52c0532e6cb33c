/*
 * Shows the user's borrow records as a paged list with pull-to-refresh, and opens a schedule
 * screen for a chosen record. The host passes the binding to onBoundDataBinding. That method
 * fetches BorrowRecordViewModel, registers the activity as its ListLoadListener and observes
 * scheduleIdEvent. Loading starts in onLoadData on ON_CREATE. The view model then reports back
 * through the listener callbacks, which switch the progress layout between loading, content and
 * empty, and finish or enable the refresh layout's refresh and load-more states.
 */
package com.torbevan.cashloan.app.ui.mine.record;

import android.arch.lifecycle.Lifecycle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.ViewGroup;

import com.torbevan.cashloan.app.ui.mine.help.HelpCenterActivity;
import com.torbevan.cashloan.app.ui.mine.record.schedule.BorrowScheduleActivity;
import com.tuanshang.cjsd.app.R;

import android.arch.lifecycle.LifecycleObserver;
import android.arch.lifecycle.OnLifecycleEvent;
import android.arch.lifecycle.ViewModelProviders;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener;
import unnamed.ActivityRefreshBinding;
import unnamed.ListLoadListener;
import unnamed.SpaceItemDecoration;
import unnamed.DataBindingCallback;
import unnamed.LayoutProvider;
import unnamed.LoadingView;
import unnamed.TitleProvider;
import unnamed.IntentBuilder;
import unnamed.AppUtils;
import android.support.v4.content.ContextCompat;

public class BorrowRecordActivity extends AppCompatActivity implements LifecycleObserver, ListLoadListener, DataBindingCallback<ActivityRefreshBinding>,
        LayoutProvider, LoadingView, TitleProvider {
    private ActivityRefreshBinding binding;
    private BorrowRecordViewModel viewModel;

    @Override
    public int thisLayoutRes() {
        return R.layout.layout_refresh_with_toolbar;
    }

    @Override
    public int thisMenuRes() {
        return R.menu.menu_borrow_record;
    }

    @Override
    public Toolbar.OnMenuItemClickListener thisOnMenuItemClickListener() {
        // The item is not checked, so any menu item opens the help center; returning true marks
        // the click as handled.
        return menuItem -> {
            IntentBuilder.startActivity(this, HelpCenterActivity.class);
            return true;
        };
    }

    @Override
    public String thisTitle() {
        return "借款记录";
    }

    @Override
    public void onBoundDataBinding(ActivityRefreshBinding binding) {
        this.binding = binding;
        // ViewModelProviders keys the view model to this activity, so a recreated activity gets
        // the same instance with its loaded records and page.
        viewModel = ViewModelProviders.of(this).get(BorrowRecordViewModel.class);
        viewModel.attachView(this);

        binding.setAdapter(viewModel.records);
        initView(binding);
        // This is registered last because adding an observer to a lifecycle that is already
        // created dispatches ON_CREATE to it at once, and onLoadData needs binding and viewModel
        // to be set.
        getLifecycle().addObserver(this);

        viewModel.scheduleIdEvent.observe(this, scheduleId -> {
            // The id goes into the "id" extra, which BorrowScheduleActivity reads back with a
            // default of 0.
            if (scheduleId != null) {
                IntentBuilder.from(this).target(BorrowScheduleActivity.class)
                        .putLong("id", scheduleId).start();
            }
        });
     }

    @OnLifecycleEvent(Lifecycle.Event.ON_CREATE)
    protected void onLoadData() {
        binding.layoutRefresh.progressLayout.showLoading();
        viewModel.refresh();
    }

    private void initView(ActivityRefreshBinding binding) {
        // Pulling down reloads from page 1; pulling up asks for the next page, which the view
        // model skips once the last page is loaded.
        binding.layoutRefresh.refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                viewModel.loadMore();
            }

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                viewModel.refresh();
            }
        });

        RecyclerView recyclerView = binding.layoutRefresh.recyclerView;
        recyclerView.setAnimation(null);
        // The int casts drop any fraction, so 26.25 px becomes 26.
        recyclerView.addItemDecoration(new SpaceItemDecoration(ContextCompat.getColor(this, R.color.gray0),
                (int) AppUtils.dpToPx(this, 10)));
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        ViewGroup.LayoutParams params = recyclerView.getLayoutParams();
        params.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        recyclerView.setLayoutParams(params);
        recyclerView.setPadding(0, (int) AppUtils.dpToPx(this, 6), 0, 0);
    }

    @Override
    public void onFirstLoadFinish() {
        binding.layoutRefresh.progressLayout.showContent();
    }

    @Override
    public void onRefreshFinish() {
        // Load-more is switched back on because a refresh starts again from page 1;
        // onLoadMoreFinish, which the view model calls right after, turns it off again if that
        // page was the last.
        binding.layoutRefresh.refreshLayout.finishRefresh();
        binding.layoutRefresh.refreshLayout.setEnableLoadMore(true);
    }

    @Override
    public void onLoadMoreFinish(boolean isLast) {
        binding.layoutRefresh.refreshLayout.finishLoadMore();
        // When isLast is true, pulling up is disabled, so no further page is requested until a
        // refresh turns it back on.
        binding.layoutRefresh.refreshLayout.setEnableLoadMore(!isLast);
    }

    @Override
    public void onLoadEmpty(String message) {
        binding.layoutRefresh.progressLayout.showEmpty(R.drawable.refund_empty, message, "");
    }
}
