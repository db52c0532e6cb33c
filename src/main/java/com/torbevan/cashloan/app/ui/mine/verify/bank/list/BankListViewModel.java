/*
 * Loads the bank list from the loan repository and turns each bank into a list item that refers
 * back to this view model. It publishes a one-shot event when a bank is chosen. The activity
 * observes bankSelected and supplies the adapter to its layout.
 */
package com.torbevan.cashloan.app.ui.mine.verify.bank.list;

import android.app.Application;

import com.torbevan.cashloan.app.data.bean.Bank;
import com.torbevan.cashloan.app.data.response.BaseResponse;
import com.torbevan.cashloan.app.ui.base.BaseViewModel;
import com.torbevan.cashloan.app.util.ResponseSubscriber;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import unnamed.BankItemViewModel;
import unnamed.BindingItemAdapter;
import unnamed.LifecycleProvider;
import unnamed.LiveEvent;
import unnamed.LoanRepository;

public class BankListViewModel extends BaseViewModel {
    BindingItemAdapter adapter = new BindingItemAdapter();
    LiveEvent<Bank> bankSelected = new LiveEvent<>();
    private LoanRepository repository;

    public BankListViewModel(Application application) {
        super(application);
        this.repository = LoanRepository.getInstance();
    }

    /**
     * Fires bankSelected, which the list activity turns into its result before closing.
     */
    public void selectBank(Bank bank) {
        bankSelected.setValue(bank);
    }

    void loadBanks() {
        // The request is tied to this view model's lifecycle, and each response replaces the whole
        // adapter content with items built from response.data.
        repository.getBankList()
                .compose(LifecycleProvider.bindToLifecycle(this))
                .subscribe(new ResponseSubscriber(getApplication()) {
                    @Override
                    public void onNext(Object o) {
                        handleResponse((BaseResponse) o);
                    }

                    public void handleResponse(BaseResponse<List<Bank>> response) {
                        adapter.replaceAll(toItems(response.data));
                    }
                });
    }

    private List<BankItemViewModel> toItems(List<Bank> data) {
        // A null or empty list yields an empty item list, which clears the adapter; three banks
        // yield three items in the same order.
        if (data == null || data.isEmpty()) {
            return Collections.emptyList();
        }
        ArrayList<BankItemViewModel> items = new ArrayList<>();
        for (Bank bank : data) {
            items.add(
                    new BankItemViewModel()
                            .setBank(bank)
                            .setViewModel(this)
            );
        }
        return items;
    }
}
