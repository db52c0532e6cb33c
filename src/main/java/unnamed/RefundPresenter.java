/*
 * Holds handlers that the layout calls. Each one reads the view model's current refund info, or
 * asks the model to act. One shows a breakdown of the loan in an alert, one opens the schedule
 * screen for the loan's id, and one asks the model for payment types.
 */
package unnamed;

import android.os.Bundle;
import android.support.v7.app.AlertDialog;

import com.torbevan.cashloan.app.data.bean.RefundInfo;
import com.torbevan.cashloan.app.ui.mine.record.schedule.BorrowScheduleActivity;
import com.torbevan.cashloan.app.ui.refund.RefundViewModel;
import com.tuanshang.cjsd.app.R;

/**
 * The clicks of the repay tab.
 */
public class RefundPresenter {

    private final RefundFragment fragment;
    private final RefundViewModel viewModel;

    public RefundPresenter(RefundFragment fragment, RefundViewModel viewModel) {
        this.fragment = fragment;
        this.viewModel = viewModel;
    }

    public void onRefundAmountClick() {
        // Both this method and selectRepaymentTime call refundInfo.get() and use the result
        // directly, so they expect the refund info to have loaded.
        RefundInfo info = viewModel.refundInfo.get();
        new AlertDialog.Builder(fragment.getActivity(), R.style.AlertDialogStyle)
                .setTitle("还款明细")
                .setMessage("借款金额：" + info.amount + "元\n借款期限：" + info.duration + "天\n已还金额："
                        + info.refundedAmount + "元\n应还金额：" + info.refundAmount + "元")
                .setPositiveButton("确定", null)
                .show();
    }

    public void selectRepaymentTime() {
        Bundle bundle = new Bundle();
        bundle.putLong("id", viewModel.refundInfo.get().id);
        // The loan id goes into the bundle under the key "id".
        fragment.startActivity(BorrowScheduleActivity.class, bundle);
    }

    public void onRefundClicked() {
        viewModel.loadPaymentType();
    }
}
