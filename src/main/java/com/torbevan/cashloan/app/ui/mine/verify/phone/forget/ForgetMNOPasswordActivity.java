/*
 * Offers contact options for a forgotten password. Picking an option in the radio group copies
 * that option's hotline and URL into the binding's text views. The two actions then dial or open
 * whatever text the hotline and URL views currently hold. The binding callback wires the activity
 * into the layout and installs the selection listener, and the provider methods supply the layout
 * and title.
 */
package com.torbevan.cashloan.app.ui.mine.verify.phone.forget;

import android.content.Intent;
import android.net.Uri;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.RadioGroup;

import com.torbevan.cashloan.app.widget.LabelView;
import com.tuanshang.cjsd.app.R;

import unnamed.DataBindingCallback;
import unnamed.ForgetMNOPasswordBinding;
import unnamed.LayoutProvider;
import unnamed.LayoutProvider2;
import unnamed.TitleProvider;

public class ForgetMNOPasswordActivity extends AppCompatActivity
        implements DataBindingCallback<ForgetMNOPasswordBinding>, LayoutProvider, LayoutProvider2, TitleProvider {

    @Override
    public void onBoundDataBinding(ForgetMNOPasswordBinding binding) {
        binding.setActivity(this);
        bindOptionSelection(binding);
    }

    /**
     * 拨打电话
     */
    public void toCall() {
        LabelView tvHotline = findViewById(R.id.tv_hotline);
        // ACTION_DIAL only opens the dialer with the number filled in, so the user still has to
        // place the call.
        startActivity(new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + tvHotline.getText())));
    }

    /**
     * 打开页面
     */
    public void toWebsite() {
        LabelView tvUrl = findViewById(R.id.tv_url);
        Intent intent = new Intent(Intent.ACTION_VIEW);
        Uri url = Uri.parse(tvUrl.getText().toString());
        intent.setData(url);
        startActivity(intent);
    }

    private void bindOptionSelection(ForgetMNOPasswordBinding binding) {
        RadioGroup radioGroup = binding.radioGroup;
        radioGroup.setOnCheckedChangeListener((group, checkedId) -> {
            // each option's tag holds "hotline;url"
            View rb = group.findViewById(checkedId);
            // The tag is split on ';': the first piece goes to the hotline text and the second to
            // the URL label. For example, a tag "a;b" shows "a" and "b".
            String[] hotlineAndUrl = ((String) rb.getTag()).split(";");
            binding.textHotline.setText(hotlineAndUrl[0]);
            binding.labelUrl.setText(hotlineAndUrl[1]);
        });
    }

    @Override
    public int thisLayoutRes() {
        return R.layout.activity_forget_mno_password;
    }

    @Override
    public String thisTitle() {
        return "忘记密码";
    }
}
