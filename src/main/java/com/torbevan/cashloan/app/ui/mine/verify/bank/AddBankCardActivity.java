/*
 * Collects a bank card for binding and forwards each user action to AddBankViewModel. The menu's
 * next item calls onNextClick, the bank choice returns from BankListActivity through
 * onActivityResult, and a true bindSuccess posts BindInfoUpdatedEvent and finishes.
 * onBoundDataBinding creates the view model, passes this activity as its loading callback, and
 * registers the activity as a lifecycle observer so ON_CREATE runs onLoadData. The onlyAddBankCard
 * intent flag decides whether success continues to PhoneOperatorActivity, and relabels the menu
 * item.
 */
package com.torbevan.cashloan.app.ui.mine.verify.bank;

import android.arch.lifecycle.Lifecycle;
import android.content.Intent;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;

import com.tuanshang.cjsd.app.R;
import com.torbevan.cashloan.app.data.bean.Bank;
import com.torbevan.cashloan.app.ui.mine.verify.bank.list.BankListActivity;
import com.torbevan.cashloan.app.ui.mine.verify.phone.PhoneOperatorActivity;

import unnamed.AddBankCardBinding;
import unnamed.BindInfoUpdatedEvent;
import unnamed.DataBindingCallback;
import org.greenrobot.eventbus.EventBus;
import unnamed.IntentBuilder;
import unnamed.LayoutProvider;
import android.arch.lifecycle.LifecycleObserver;
import unnamed.LoadingHelper;
import unnamed.LoadingView;
import android.arch.lifecycle.OnLifecycleEvent;
import unnamed.TitleProvider;
import android.arch.lifecycle.ViewModelProviders;

/**
 * 添加银行卡
 */
public class AddBankCardActivity extends AppCompatActivity
        implements LifecycleObserver, DataBindingCallback<AddBankCardBinding>,
        LayoutProvider, LoadingView, TitleProvider, LoadingHelper.LoadingCallback {

    private AddBankViewModel viewModel;
    private LoadingHelper loading;

    // 是否仅添加银行卡
    private boolean onlyAddBankCard;

    @Override
    public int thisLayoutRes() {
        return R.layout.activity_add_bank_card;
    }

    @Override
    public String thisTitle() {
        return "添加银行卡";
    }

    @Override
    public int thisMenuRes() {
        return R.menu.menu_next;
    }

    @Override
    public Toolbar.OnMenuItemClickListener thisOnMenuItemClickListener() {
        return item -> {
            // Returning true marks the click as consumed; whether it submits the card or the code
            // is decided by the view model.
            viewModel.onNextClick();
            return true;
        };
    }

    @Override
    public void onBoundDataBinding(AddBankCardBinding dataBinding) {
        dataBinding.setActivity(this);
        dataBinding.setViewModel(viewModel = ViewModelProviders.of(this).get(AddBankViewModel.class));
        // The registry replays events up to the current state, so onLoadData still runs even
        // though the observer is added late; it must come after viewModel is assigned because
        // onLoadData uses it.
        getLifecycle().addObserver(this);

        loading = new LoadingHelper(this);
        // Must happen before any click reaches the view model, which calls its loading callback
        // without a null check.
        viewModel.setLoadingView(this);
        viewModel.bindSuccess.observe(this, success -> {
            if (success != null && success) {
                // In the normal verification flow success moves on to the phone-operator step; in
                // add-only mode the screen just closes.
                if (!onlyAddBankCard) {
                    IntentBuilder.startActivity(this, PhoneOperatorActivity.class);
                }
                EventBus.getDefault().post(new BindInfoUpdatedEvent());
                finish();
            }
        });
    }

    @Override
    public void setLoading(boolean isLoading) {
        if (isLoading) {
            loading.show();
        } else {
            loading.dismiss();
        }
    }

    public void toSelectBank() {
        IntentBuilder.startActivityForResult(this, BankListActivity.class);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled pick or a missing result intent leaves the current bank selection unchanged.
        if (resultCode == RESULT_OK && data != null) {
            Bank bank = data.getParcelableExtra("bank");
            // bankCode is what requestVerifyCode checks and sends; bankName is only displayed.
            viewModel.bankCode.set(bank.bankCode);
            viewModel.bankName.set(bank.bankName);
        }
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_CREATE)
    protected void onLoadData() {
        // Read here rather than at field init because the intent is needed and this runs on
        // ON_CREATE.
        onlyAddBankCard = getIntent().getBooleanExtra("onlyAddBankCard", false);
        if (onlyAddBankCard) {
            Toolbar toolbar = findViewById(R.id.toolbar);
            // Relabels the first menu item from "next" to "save" when only a card is being added.
            toolbar.getMenu().getItem(0).setTitle("保存");
        }
        viewModel.loadRealName();
    }
}
