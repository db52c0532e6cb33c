/*
 * Shows the user's invite QR code and lets them share an invite link. Binding hands the layout
 * this activity and the view model. The activity then registers as a lifecycle observer, so
 * ON_CREATE calls loadQRCode, and sets itself as the loading callback, which shows or hides a
 * LoadingHelper. showShareBoard builds share content from the inviteUrl the model loaded and opens
 * a share board limited to WeChat chat and Moments.
 */
package com.torbevan.cashloan.app.ui.mine.invite.qrcode;

import android.arch.lifecycle.Lifecycle;
import android.support.v7.app.AppCompatActivity;

import com.tuanshang.cjsd.app.R;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;

import android.arch.lifecycle.LifecycleObserver;
import unnamed.DataBindingCallback;
import unnamed.LayoutProvider;
import unnamed.LayoutProvider2;
import unnamed.LoadingHelper;
import android.arch.lifecycle.OnLifecycleEvent;
import unnamed.QRCodeBinding;
import unnamed.ShareContent;
import unnamed.TitleProvider;
import android.arch.lifecycle.ViewModelProviders;

public class QRCodeActivity extends AppCompatActivity implements LifecycleObserver,
        DataBindingCallback<QRCodeBinding>, LayoutProvider, TitleProvider, LayoutProvider2,
        LoadingHelper.LoadingCallback{

    private QRCodeViewModel viewModel;

    private LoadingHelper loadingHelper;

    @Override
    public void onBoundDataBinding(QRCodeBinding binding) {
        binding.setActivity(this);
        binding.setViewModel(viewModel = ViewModelProviders.of(this).get(QRCodeViewModel.class));
        getLifecycle().addObserver(this);
        // The view model's loading calls land in setLoading, which needs this helper to exist.
        loadingHelper = new LoadingHelper(this);
        viewModel.setLoadingListener(this);
    }

    @Override
    public void setLoading(boolean loading) {
        if (loading) {
            loadingHelper.show();
        } else {
            loadingHelper.dismiss();
        }
    }

    public void showShareBoard() {
        UMShareAPI.get(this).isInstall(this, SHARE_MEDIA.WEIXIN);
        // Reads inviteUrl at tap time, and it holds null until loadQRCode succeeds.
        ShareContent shareContent = new ShareContent(viewModel.inviteUrl.get());
        // Title, image and text are fixed, and only the link varies per user.
        shareContent.setTitle("星辰借款，您身边的信用钱包！");
        shareContent.setImage(new UMImage(this, R.mipmap.ic_launcher));
        shareContent.setText("一分钟认证，5分钟放款，提升额度简单，还款方式多样，信用优质好处多。");
        new ShareAction(this)
                .withMedia(shareContent)
                .setDisplayList(SHARE_MEDIA.WEIXIN, SHARE_MEDIA.WEIXIN_CIRCLE)
                .open();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases the share API held for this activity once it is destroyed.
        UMShareAPI.get(this).release();
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_CREATE)
    protected void onLoadData() {
        viewModel.loadQRCode();
    }

    @Override
    public int thisLayoutRes() {
        return R.layout.activity_qr_code;
    }

    @Override
    public String thisTitle() {
        return "邀请好友";
    }
}
