/*
 * Inflates the pay layout with data binding and gives it both this dialog and the shared repay
 * view model. However the dialog closes, the model's endPay runs.
 */
package unnamed;

import android.content.Context;
import android.databinding.DataBindingUtil;
import android.support.v7.app.AppCompatDialog;
import android.view.LayoutInflater;

import com.torbevan.cashloan.app.ui.refund.RefundViewModel;
import com.tuanshang.cjsd.app.R;

/**
 * Repays by the user's bank card, confirmed by an SMS code when the server asks for one.
 */
public class RefundPayDialog extends AppCompatDialog {

    public RefundPayDialog(Context context, RefundViewModel viewModel) {
        super(context);
        RefundActivityBinding binding = DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.dialog_refund_pay, null, false);
        binding.setDialog(this);
        binding.setViewModel(viewModel);
        setContentView(binding.getRoot());
        // This also fires when RefundFragment dismisses the dialog after a successful payment, not
        // only when the user closes it.
        setOnDismissListener(dialog -> viewModel.endPay());
    }
}
