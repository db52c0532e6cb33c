/*
 * Binds the repay view model and presenter to the layout, then reacts to the model's events as a
 * chain. The load result shows either the content or the empty view. The payment event opens the
 * action dialog, and the pay event swaps it for the pay dialog. Success closes that dialog,
 * broadcasts RefundSuccessEvent and reloads. Through setLoading the model also drives the spinner
 * dialog, while initListeners ties pull-to-refresh to a reload and the empty view's button to
 * switching to the borrow tab.
 */
package unnamed;

import android.arch.lifecycle.ViewModelProviders;
import android.view.View;

import com.torbevan.cashloan.app.ui.refund.RefundViewModel;
import com.tuanshang.cjsd.app.R;

import org.greenrobot.eventbus.EventBus;

/**
 * The repay tab: the loan to repay, or an empty view when there is none.
 */
public class RefundFragment extends BaseFragment<RefundBinding> implements LoadingHelper.LoadingCallback {

    private RefundViewModel viewModel;
    private LoadingHelper loadingDialog;
    private ActionDialog actionDialog;
    private RefundPayDialog payDialog;

    @Override
    public int thisLayoutRes() {
        return R.layout.fragment_refund;
    }

    @Override
    protected void onBoundDataBinding(RefundBinding binding) {
        viewModel = ViewModelProviders.of(this).get(RefundViewModel.class);
        binding.setViewModel(viewModel);
        binding.setPresenter(new RefundPresenter(this, viewModel));

        loadingDialog = new LoadingHelper(this);
        // Registering this fragment as the callback routes the model's loading state to the
        // spinner in setLoading.
        viewModel.setLoadingCallback(this);

        viewModel.loadEvent.observe(this, hasRefund -> {
            // Ends any pull-to-refresh and hides the first-load progress, whichever of the two
            // started this load.
            binding.refreshLayout.finishRefresh();
            binding.progressLayout.setVisibility(View.GONE);
            binding.content.setVisibility(hasRefund ? View.VISIBLE : View.GONE);
            binding.empty.setVisibility(hasRefund ? View.GONE : View.VISIBLE);
        });
        viewModel.paymentEvent.observe(this, show -> {
            actionDialog = new ActionDialog(getActivity(), viewModel);
            actionDialog.show();
        });
        viewModel.payEvent.observe(this, show -> {
            // actionDialog is assigned only in the paymentEvent handler, so this step relies on
            // paymentEvent having fired before payEvent.
            actionDialog.dismiss();
            payDialog = new RefundPayDialog(getActivity(), viewModel);
            payDialog.show();
        });
        viewModel.successEvent.observe(this, success -> {
            payDialog.dismiss();
            EventBus.getDefault().post(new RefundSuccessEvent());
            // The reload goes through loadEvent again, which picks the content or the empty view
            // for the new state.
            viewModel.loadRefundInfo();
        });
    }

    @Override
    protected void initListeners() {
        binding.refreshLayout.setOnRefreshListener(refreshLayout -> viewModel.loadRefundInfo());
        binding.empty.findViewById(R.id.go_borrow).setOnClickListener(v -> EventBus.getDefault().post(new BorrowTabEvent()));
    }

    @Override
    public void loadData() {
        viewModel.loadRefundInfo();
    }

    @Override
    public void setLoading(boolean loading) {
        if (loading) {
            loadingDialog.show();
        } else {
            loadingDialog.dismiss();
        }
    }
}
