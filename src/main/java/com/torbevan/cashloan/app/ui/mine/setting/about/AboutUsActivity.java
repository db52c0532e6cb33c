/*
 * About screen that supplies its layout resource and a title joined from two string resources, and
 * gives the layout this activity through data binding.
 */
package com.torbevan.cashloan.app.ui.mine.setting.about;

import android.support.v7.app.AppCompatActivity;

import com.tuanshang.cjsd.app.R;

import unnamed.AboutUsActivityBinding;
import unnamed.DataBindingCallback;
import unnamed.LayoutProvider;
import unnamed.LayoutProvider2;
import unnamed.TitleProvider;

/**
 * Class of about us activity.
 */
public class AboutUsActivity extends AppCompatActivity
        implements DataBindingCallback<AboutUsActivityBinding>, LayoutProvider, TitleProvider, LayoutProvider2 {

    @Override
    public String thisTitle() {
        // The about label is followed directly by the app name, with no separator added.
        return getString(R.string.about) + getString(R.string.this_app_name);
    }

    @Override
    public void onBoundDataBinding(AboutUsActivityBinding binding) {
        binding.setActivity(this);
    }

    @Override
    public int thisLayoutRes() {
        return R.layout.activity_about_us;
    }
}
