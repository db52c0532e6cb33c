/*
 * Inflates the borrow layout with no parent, hands the binding this dialog and the borrow view
 * model, and uses its root as the dialog content.
 */
package unnamed;

import android.content.Context;
import android.databinding.DataBindingUtil;
import android.support.v7.app.AppCompatDialog;
import android.view.LayoutInflater;

import com.torbevan.cashloan.app.ui.borrow.BorrowViewModel;
import com.tuanshang.cjsd.app.R;

/**
 * Shows the borrow agreement; the close button dismisses it.
 */
public class BorrowDialog extends AppCompatDialog {

    public BorrowDialog(Context context, BorrowViewModel viewModel) {
        super(context);
        BorrowBinding binding = DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.dialog_borrow, null, false);
        // The layout reaches the dialog through this variable in order to dismiss it.
        binding.setDialog(this);
        binding.setViewModel(viewModel);
        setContentView(binding.getRoot());
    }
}
