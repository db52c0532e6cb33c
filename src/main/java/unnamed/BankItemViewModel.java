/*
 * An Epoxy row model for one bank: the setters store the bank and the list view model, and Epoxy
 * binds both into the row layout when it shows the row.
 */
package unnamed;

import android.databinding.ViewDataBinding;

import com.airbnb.epoxy.DataBindingEpoxyModel;
import com.torbevan.cashloan.app.data.bean.Bank;
import com.torbevan.cashloan.app.ui.mine.verify.bank.list.BankListViewModel;
import com.tuanshang.cjsd.app.R;

/**
 * Binds a Bank into R.layout.item_bank; a tap on the row hands the bank to the list's view model.
 */
public class BankItemViewModel extends DataBindingEpoxyModel {

    private Bank bank;
    private BankListViewModel viewModel;

    public BankItemViewModel setBank(Bank bank) {
        // onMutation lets Epoxy reject a change made after the model was added to a controller, so
        // the setters must run before the model is added.
        onMutation();
        this.bank = bank;
        return this;
    }

    public BankItemViewModel setViewModel(BankListViewModel viewModel) {
        onMutation();
        this.viewModel = viewModel;
        return this;
    }

    @Override
    protected void setDataBindingVariables(ViewDataBinding binding) {
        // Ids 2 and 11 are bank and viewModel in BankItemBinding.
        binding.setVariable(2, bank);
        binding.setVariable(11, viewModel);
    }

    @Override
    protected int getDefaultLayout() {
        return R.layout.item_bank;
    }
}
