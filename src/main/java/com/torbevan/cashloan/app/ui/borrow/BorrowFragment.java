/*
 * Drives the borrow screen. Two seek bars pick the loan amount in steps of 100 and the term in
 * days, and a label rides above each thumb. Releasing a bar stores the value in BorrowViewModel
 * and reloads the loan detail. The view model reports back through setLoading and execute, and its
 * one-shot events open the agreement dialog or the next screen. Bar ranges follow borrowInfo
 * whenever it changes, and between its create and destroy events the fragment listens on EventBus
 * to reset the bars after a refund.
 */
package com.torbevan.cashloan.app.ui.borrow;

import android.arch.lifecycle.Lifecycle;
import android.os.Build;
import android.os.Bundle;
import android.util.TypedValue;
import android.widget.RelativeLayout;
import android.widget.SeekBar;

import com.torbevan.cashloan.app.data.bean.BorrowInfo;
import com.torbevan.cashloan.app.ui.WebActivity;
import com.torbevan.cashloan.app.ui.borrow.detail.BorrowDetailActivity;
import com.torbevan.cashloan.app.ui.login.LoginActivity;
import com.torbevan.cashloan.app.ui.mine.record.BorrowRecordActivity;
import com.torbevan.cashloan.app.ui.mine.verify.PerfectInfoActivity;
import com.tuanshang.cjsd.app.R;

import java.util.Locale;

import unnamed.BorrowDialog;
import unnamed.BorrowFragmentBinding;
import unnamed.BaseFragment;
import org.greenrobot.eventbus.EventBus;
import unnamed.IntentBuilder;
import android.arch.lifecycle.LifecycleObserver;
import unnamed.LoadingHelper;
import android.databinding.Observable;
import android.arch.lifecycle.OnLifecycleEvent;
import unnamed.RefundSuccessEvent;
import org.greenrobot.eventbus.Subscribe;
import android.arch.lifecycle.ViewModelProviders;
import unnamed.VoidCallback;

public class BorrowFragment extends BaseFragment<BorrowFragmentBinding> implements LifecycleObserver,
        VoidCallback, LoadingHelper.LoadingCallback {

    private BorrowViewModel viewModel;

    private LoadingHelper loadingDialog;

    /**
     * Below progress 50 the label is pinned to the start of tv9 and pushed right; from 50 on it is
     * pinned to the end of tv10 and pushed left. With max 100 and width 500, progress 30 gives
     * leftMargin 150 and progress 80 gives rightMargin 100.
     */
    private final SeekBar.OnSeekBarChangeListener amountSeekListener = new SeekBar.OnSeekBarChangeListener() {

        @Override
        public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
            RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) binding.tvQuota.getLayoutParams();
            int width = binding.tvMaxAmount.getLeft() - binding.tvMinAmount.getLeft();
            try {
                if (progress < 50) {
                    params.rightMargin = 0;
                    params.leftMargin = (int) (1.0 * progress / seekBar.getMax() * width);
                    params.addRule(RelativeLayout.ALIGN_START, R.id.tv9);
                    params.addRule(RelativeLayout.ALIGN_END, 0);
                } else {
                    params.leftMargin = 0;
                    params.rightMargin = (int) (width - 1.0 * progress / seekBar.getMax() * width);
                    params.addRule(RelativeLayout.ALIGN_START, 0);
                    params.addRule(RelativeLayout.ALIGN_END, R.id.tv10);
                }
                binding.tvQuota.setLayoutParams(params);
            } catch (Exception ignore) {

            }
            // The amount shown is the minimum plus 100 per step; with minAmountValue 500, progress
            // 3 shows 800元.
            binding.tvQuota.setText(String.format(Locale.CHINA,
                    "%d元", viewModel.borrowInfo.get().minAmountValue + progress * 100));
        }

        @Override
        public void onStartTrackingTouch(SeekBar seekBar) {
            binding.tvQuota.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 16);
        }

        @Override
        public void onStopTrackingTouch(SeekBar seekBar) {
            binding.tvQuota.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 11);

            // The amount is stored only on release, so dragging does not send one detail request
            // per step.
            viewModel.amount.set(seekBar.getProgress() * 100 + viewModel.borrowInfo.get().minAmountValue);

            viewModel.loadBorrowDetail();
        }

    };

    /**
     * Places its label the same way as the amount bar, anchoring to tv11 and tv12 and measuring
     * between the day labels.
     */
    private final SeekBar.OnSeekBarChangeListener daySeekListener = new SeekBar.OnSeekBarChangeListener() {

        @Override
        public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
            RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) binding.tvDays.getLayoutParams();
            int width = binding.tvMaxDay.getLeft() - binding.tvMinDay.getLeft();
            try {
                if (progress < 50) {
                    params.rightMargin = 0;
                    params.leftMargin = (int) (1.0 * progress / seekBar.getMax() * width);
                    params.addRule(RelativeLayout.ALIGN_START, R.id.tv11);
                    params.addRule(RelativeLayout.ALIGN_END, 0);
                } else {
                    params.leftMargin = 0;
                    params.rightMargin = (int) (width - 1.0 * progress / seekBar.getMax() * width);
                    params.addRule(RelativeLayout.ALIGN_START, 0);
                    params.addRule(RelativeLayout.ALIGN_END, R.id.tv12);
                }
                binding.tvDays.setLayoutParams(params);
            } catch (Exception ignore) {

            }
            // A max of 1 marks a single-day range (see initListeners). There, progress 1 would
            // show one day too many, so the label is left as it is.
            if (seekBar.getMax() != 1) {
                binding.tvDays.setText(String.format(Locale.CHINA,
                        "%d天", viewModel.borrowInfo.get().minDayValue + progress));
            }
        }

        @Override
        public void onStartTrackingTouch(SeekBar seekBar) {
            binding.tvDays.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 16);
        }

        @Override
        public void onStopTrackingTouch(SeekBar seekBar) {
            binding.tvDays.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 11);

            int progress, day;
            // When the server gives allowed days, the bar snaps to one of them. If it is non-null,
            // the array must be non-empty, since allowedDays[0] is read.
            int[] allowedDays = viewModel.borrowInfo.get().days;
            if (allowedDays != null) {
                progress = seekBar.getProgress();

                // snap to the nearest allowed day
                int len = allowedDays.length;
                // Ties keep the earlier allowed day, since only a strictly smaller distance
                // replaces the best. With minDayValue 7, allowed days {7, 14, 21} and progress 9
                // (day 16), the distances are 9, 2 and 5, so 14 is chosen and the bar moves to
                // progress 7.
                int[] distances = new int[len];
                int best = 0, minDistance = 0;
                for (int i = 0; i < len; i++) {
                    distances[i] = Math.abs(allowedDays[i] - progress - viewModel.borrowInfo.get().minDayValue);
                    if (i == 0) {
                        minDistance = distances[0];
                    }
                    if (i > 0 && distances[i] < minDistance) {
                        minDistance = distances[i];
                        best = i;
                    }
                }

                day = allowedDays[best];
                // When this changes the progress, onProgressChanged runs again and redraws the
                // label for the snapped day.
                seekBar.setProgress(day - viewModel.borrowInfo.get().minDayValue);
            } else {
                // In a single-day range the bar's one step adds no day, so the minimum is used
                // whatever the position.
                if (seekBar.getMax() == 1) {
                    day = viewModel.borrowInfo.get().minDayValue;
                } else {
                    progress = seekBar.getProgress();
                    day = viewModel.borrowInfo.get().minDayValue + progress;
                }
            }

            viewModel.day.set(day);

            viewModel.loadBorrowDetail();
        }

    };

    @Override
    public void setLoading(boolean loading) {
        // loadingDialog is created in onBoundDataBinding, so this must not run before binding.
        if (loading) {
            loadingDialog.show();
        } else {
            loadingDialog.dismiss();
        }
    }

    /**
     * EventBus delivers this only while the fragment is registered, between ON_CREATE and
     * ON_DESTROY. It resets both bars and both values to their minimums and reloads the detail.
     */
    @Subscribe
    public void onUpdateBorrowInfo(RefundSuccessEvent event) {
        binding.sbAmount.setProgress(0);
        binding.sbDays.setProgress(0);
        viewModel.amount.set(viewModel.borrowInfo.get().minAmountValue);
        viewModel.day.set(viewModel.borrowInfo.get().minDayValue);
        viewModel.loadBorrowDetail();
    }

    public void onApplyClick() {
        // Each of the three click handlers sends a logged-out user to login instead of going on.
        if (!viewModel.isLoggedIn()) {
            IntentBuilder.startActivity(getActivity(), LoginActivity.class);
        } else {
            viewModel.checkBind();
        }
    }

    public void onPerfectInfoClick() {
        if (!viewModel.isLoggedIn()) {
            IntentBuilder.startActivity(getActivity(), LoginActivity.class);
        } else {
            startActivity(PerfectInfoActivity.class);
        }
    }

    public void onRecordClick() {
        if (!viewModel.isLoggedIn()) {
            IntentBuilder.startActivity(getActivity(), LoginActivity.class);
        } else {
            startActivity(BorrowRecordActivity.class);
        }
    }

    @Override
    public void loadData() {
        super.loadData();
        // The view model hides this indicator once the detail load ends or the info load fails.
        setLoading(true);
        viewModel.loadBorrowInfo();
    }

    @Override
    protected void onLazyLoad() {
        // On success the view model fires agreementEvent, which opens BorrowDialog.
        viewModel.loadAgreement();
    }

    @Override
    public void execute() {
        // The view model calls this when a load ends, to stop the pull-to-refresh animation.
        binding.refreshLayout.finishRefresh();
    }

    @Override
    protected void onBoundDataBinding(BorrowFragmentBinding binding) {
        binding.setFragment(this);
        // The view model must exist before the callbacks and observers below use it; the seek
        // listeners also read viewModel.
        binding.setViewModel(viewModel = ViewModelProviders.of(this).get(BorrowViewModel.class));

        // Registers this fragment as a lifecycle observer, so registerBus and unregisterBus run at
        // ON_CREATE and ON_DESTROY.
        getLifecycle().addObserver(this);

        loadingDialog = new LoadingHelper(this);
        viewModel.setLoadingCallback(this);
        viewModel.setRefreshEndListener(this);

        viewModel.agreementEvent.observe(this, show -> new BorrowDialog(getActivity(), viewModel).show());
        // A null value is ignored and true opens redirectUrl in WebActivity. False opens the info
        // form while fewer than 4 bindings exist, and otherwise opens the detail screen with the
        // chosen amount, day and detail.
        viewModel.bindEvent.observe(this, redirect -> {
            if (redirect == null) {
                return;
            }
            if (redirect) {
                Bundle bundle = new Bundle();
                bundle.putString("url", viewModel.redirectUrl);
                startActivity(WebActivity.class, bundle);
            } else {
                BorrowInfo borrowInfo = viewModel.borrowInfo.get();
                if (borrowInfo == null || borrowInfo.bindCount < 4) {
                    startActivity(PerfectInfoActivity.class);
                } else {
                    Bundle bundle = new Bundle();
                    bundle.putInt("amount", viewModel.amount.get());
                    bundle.putInt("day", viewModel.day.get());
                    bundle.putParcelable("detailInfo", viewModel.borrowDetail.get());
                    startActivity(BorrowDetailActivity.class, bundle);
                }
            }
        });
    }

    @Override
    protected void initListeners() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            binding.sbAmount.setSplitTrack(false);
            binding.sbDays.setSplitTrack(false);
        }

        // A pull refresh reloads the info, which chains into the detail load that ends the
        // refresh.
        binding.refreshLayout.setOnRefreshListener(refreshLayout ->
                viewModel.loadBorrowInfo());

        viewModel.borrowInfo.addOnPropertyChangedCallback(new Observable.OnPropertyChangedCallback() {

            @Override
            public void onPropertyChanged(Observable sender, int propertyId) {
                BorrowInfo borrowInfo = viewModel.borrowInfo.get();
                if (borrowInfo != null) {
                    // Amount steps are 100 each, so min 500 and max 3000 give max 25; days are one
                    // per step, so 7 to 30 gives 23. Equal min and max give max 1, which the day
                    // listener treats as a single value.
                    binding.sbAmount.setMax(borrowInfo.maxAmountValue == borrowInfo.minAmountValue ? 1 :
                            (borrowInfo.maxAmountValue - borrowInfo.minAmountValue) / 100);
                    binding.sbDays.setMax(borrowInfo.maxDayValue == borrowInfo.minDayValue ? 1 :
                            borrowInfo.maxDayValue - borrowInfo.minDayValue);
                }
            }

        });
        binding.sbAmount.setOnSeekBarChangeListener(amountSeekListener);
        binding.sbDays.setOnSeekBarChangeListener(daySeekListener);
    }

    @OnLifecycleEvent(value = Lifecycle.Event.ON_CREATE)
    protected void registerBus() {
        // The isRegistered check keeps EventBus from rejecting a second registration of the same
        // subscriber.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @OnLifecycleEvent(value = Lifecycle.Event.ON_DESTROY)
    protected void unregisterBus() {
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    @Override
    public int thisLayoutRes() {
        return R.layout.fragment_borrow;
    }

}
