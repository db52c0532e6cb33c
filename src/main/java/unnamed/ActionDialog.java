/*
 * Builds a dialog of payment tabs from the view model's paymentType, which must already be set by
 * loadPaymentType; every tab selection is passed to choosePayment.
 */
package unnamed;

import android.content.Context;
import android.databinding.DataBindingUtil;
import android.support.design.widget.TabLayout;
import android.support.v7.app.AppCompatDialog;
import android.text.TextUtils;
import android.view.LayoutInflater;

import com.torbevan.cashloan.app.data.bean.PaymentType;
import com.torbevan.cashloan.app.ui.refund.RefundViewModel;
import com.tuanshang.cjsd.app.R;

/**
 * Chooses how to repay: by bank card (unless payment is offline), or by scanning the Alipay or
 * WeChat code the server gives.
 */
public class ActionDialog extends AppCompatDialog {

    public ActionDialog(Context context, RefundViewModel viewModel) {
        super(context);
        RefundTabBinding binding = DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.dialog_refund_tab, null, false);
        binding.setDialog(this);
        binding.setViewModel(viewModel);
        setContentView(binding.getRoot());

        TabLayout tabLayout = binding.tabLayout;
        // The listener is added before any tab, because TabLayout selects and reports the first
        // tab added; that way choosePayment also runs for the initial choice.
        tabLayout.addOnTabSelectedListener(new EmptyTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                viewModel.choosePayment((String) tab.getTag());
            }
        });
        PaymentType paymentType = viewModel.paymentType;
        if (!paymentType.isOffline) {
            // The bank card tab has no tag, so choosing it passes null to choosePayment, which
            // enables submit; the other tabs pass their url.
            tabLayout.addTab(tabLayout.newTab().setText("银行卡"));
        }
        // A null or empty url adds no tab; with offline payment and both urls empty, the dialog
        // has no tabs.
        if (!TextUtils.isEmpty(paymentType.alipayUrl)) {
            tabLayout.addTab(tabLayout.newTab().setText("支付宝").setTag(paymentType.alipayUrl));
        }
        if (!TextUtils.isEmpty(paymentType.wechatUrl)) {
            tabLayout.addTab(tabLayout.newTab().setText("微信").setTag(paymentType.wechatUrl));
        }
    }
}
