/*
 * Screen that shows the fee detail for a chosen amount and term and lets the user pick a purpose
 * before applying. onBoundDataBinding copies the intent extras into a BorrowDetailViewModel, binds
 * it, and observes two events: a purpose list opens a single-choice dialog whose pick is written
 * back to viewModel.purpose, and success closes the screen. The activity also acts as the model's
 * loading callback, so a LoadingHelper is shown while each request runs.
 */
package com.torbevan.cashloan.app.ui.borrow.detail;

import android.arch.lifecycle.ViewModelProviders;
import android.support.v7.app.AppCompatActivity;

import com.tuanshang.cjsd.app.R;

import unnamed.BorrowDetailBinding;
import unnamed.DataBindingCallback;
import unnamed.LayoutProvider;
import unnamed.LayoutProvider2;
import unnamed.LoadingHelper;
import unnamed.SingleChoiceDialog;
import unnamed.TitleProvider;

/**
 * Confirms the loan chosen on the borrow tab: the "amount", "day" and "detailInfo" extras, plus a
 * purpose the user picks.
 */
public class BorrowDetailActivity extends AppCompatActivity implements DataBindingCallback<BorrowDetailBinding>,
        LayoutProvider, TitleProvider, LayoutProvider2, LoadingHelper.LoadingCallback {

    private BorrowDetailViewModel viewModel;
    private LoadingHelper loadingHelper;

    @Override
    public int thisLayoutRes() {
        return R.layout.activity_borrow_detail;
    }

    @Override
    public String thisTitle() {
        return "借款详情";
    }

    @Override
    public void onBoundDataBinding(BorrowDetailBinding binding) {
        binding.setActivity(this);

        viewModel = ViewModelProviders.of(this).get(BorrowDetailViewModel.class);
        // Missing amount or day extras default to 0 and are sent as 0 if the user applies.
        viewModel.amount = getIntent().getIntExtra("amount", 0);
        viewModel.day = getIntent().getIntExtra("day", 0);
        viewModel.detail.set(getIntent().getParcelableExtra("detailInfo"));
        binding.setViewModel(viewModel);

        // Created and registered before any request can start, since the model calls setLoading as
        // soon as it loads purposes or submits.
        loadingHelper = new LoadingHelper(this);
        viewModel.setLoadingCallback(this);
        viewModel.purposeEvent.observe(this, purposes -> {
            // Names are copied by index, so the dialog lists purposes in the server's order.
            String[] items = new String[purposes.size()];
            for (int i = 0; i < items.length; i++) {
                items[i] = purposes.get(i).name;
            }
            SingleChoiceDialog dialog = new SingleChoiceDialog(this, items);
            // The chosen item text is stored, not a purpose id, and submit only checks that it is
            // not empty.
            dialog.setOnItemSelected(item -> viewModel.purpose.set(item));
            dialog.show();
        });
        // Any successEvent value closes the screen; the model only ever sets true.
        viewModel.successEvent.observe(this, success -> finish());
    }

    /**
     * Shows no dialog itself: it asks the model to load purposes, and the purposeEvent observer
     * opens the dialog once they arrive.
     */
    public void choosePurpose() {
        viewModel.loadPurposes();
    }

    @Override
    public void setLoading(boolean loading) {
        if (loading) {
            loadingHelper.show();
        } else {
            loadingHelper.dismiss();
        }
    }
}
