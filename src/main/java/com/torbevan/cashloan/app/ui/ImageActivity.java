/*
 * Shows the image at the intent's "url" extra. Once activity_image is bound, the activity and that
 * url are handed to the binding, and close ends the activity.
 */
package com.torbevan.cashloan.app.ui;

import android.support.v7.app.AppCompatActivity;

import com.tuanshang.cjsd.app.R;

import unnamed.ActivityImageBinding;
import unnamed.DataBindingCallback;
import unnamed.LayoutProvider;
import unnamed.TitleProvider;

public class ImageActivity extends AppCompatActivity implements DataBindingCallback<ActivityImageBinding>,
        LayoutProvider, TitleProvider {

    @Override
    public void onBoundDataBinding(ActivityImageBinding binding) {
        binding.setActivity(this);
        binding.setUrl(getIntent().getStringExtra("url"));
    }

    public void close() {
        finish();
    }

    @Override
    public int thisLayoutRes() {
        return R.layout.activity_image;
    }

}
