/*
 * Shows the bound bank card: on ON_CREATE it asks the view-model for the card details and paints
 * the card's background from the color the server returns. Unbinding asks for confirmation first;
 * on success it posts BindInfoUpdatedEvent, which MineFragment answers by reloading, and then
 * closes itself. The view-model drives the loading dialog through setLoading.
 */
package com.torbevan.cashloan.app.ui.mine.bank;

import android.app.AlertDialog;
import android.arch.lifecycle.Lifecycle;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.support.v7.app.AppCompatActivity;
import android.util.TypedValue;
import android.widget.Button;

import com.tuanshang.cjsd.app.R;

import android.arch.lifecycle.LifecycleObserver;
import android.arch.lifecycle.OnLifecycleEvent;
import android.arch.lifecycle.ViewModelProviders;
import unnamed.BankCardItemBinding;
import unnamed.BindInfoUpdatedEvent;
import unnamed.DataBindingCallback;
import unnamed.LayoutProvider;
import unnamed.TitleProvider;
import unnamed.LayoutProvider2;
import unnamed.LoadingHelper;
import unnamed.AppUtils;
import org.greenrobot.eventbus.EventBus;
import android.support.v4.content.ContextCompat;
import android.support.v4.graphics.ColorUtils;

public class BankCardActivity extends AppCompatActivity
    implements LifecycleObserver, DataBindingCallback<BankCardItemBinding>, LayoutProvider,
        TitleProvider, LayoutProvider2, LoadingHelper.LoadingCallback {

  private BankCardViewModel viewModel;
  private LoadingHelper loadingDialog;

  @Override
  public void onBoundDataBinding(BankCardItemBinding binding) {
    // onLoadData reaches viewModel when ON_CREATE is dispatched, so it depends on the field being
    // assigned below before that event arrives.
    getLifecycle().addObserver(this);
    binding.setActivity(this);
    binding.setViewModel(viewModel = ViewModelProviders.of(this).get(BankCardViewModel.class));
    loadingDialog = new LoadingHelper(this);

    viewModel.setLoadingCallback(this);
    viewModel.colorData.observe(this, color -> {
      if (color == null) return;
      int bgColor;
      try {
        bgColor = Color.parseColor(color);
      } catch (Exception e) {
        // If the color can't be parsed, the gradient falls back to the orange resource.
        bgColor = ContextCompat.getColor(this, R.color.outrageous_orange);
      }
      GradientDrawable gradientDrawable = new GradientDrawable(
          GradientDrawable.Orientation.LEFT_RIGHT,
          new int[]{ColorUtils.setAlphaComponent(bgColor, 0xCC), bgColor}
      );
      // The 6 dp radius is converted to pixels for the current screen density.
      gradientDrawable.setCornerRadius(AppUtils.dpToPx(this, 6.0F));
      binding.layoutBankCard.setBackground(gradientDrawable);
    });
    viewModel.unbindSuccess.observe(this, status -> {
      if (status == null) return;
      // Only a true value acts; unbindCard never posts false.
      if (status) {
        EventBus.getDefault().post(new BindInfoUpdatedEvent());
        finish();
      }
    });
  }

  @Override
  public void setLoading(boolean loading) {
    if (loading) {
      loadingDialog.show();
    } else {
      loadingDialog.dismiss();
    }
  }

  public void unbindBank() {
    AlertDialog dialog = new AlertDialog.Builder(this)
        .setTitle("提示").setMessage("确认要解绑该银行卡么？")
        .setCancelable(false)
        .setNegativeButton("取消", (dialogInterface, i) -> dialogInterface.dismiss())
        .setPositiveButton("确定", (dialogInterface, i) -> {
          viewModel.unbindCard();
          dialogInterface.dismiss();
        })
        .show();
    // Together with setCancelable(false), this means the dialog can only be closed through its two
    // buttons.
    dialog.setCanceledOnTouchOutside(false);
    // Buttons are styled after show(), because AlertDialog creates them only then; the null checks
    // keep a missing button from throwing.
    Button negativeBtn = dialog.getButton(DialogInterface.BUTTON_NEGATIVE);
    if (negativeBtn != null) {
      negativeBtn.setTextColor(ContextCompat.getColor(this, R.color.mine_shaft));
      negativeBtn.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 12);
    }
    Button positiveBtn = dialog.getButton(DialogInterface.BUTTON_POSITIVE);
    if (positiveBtn != null) {
      positiveBtn.setTextColor(ContextCompat.getColor(this, R.color.colorAccent));
      positiveBtn.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 12);
    }
  }

  /**
   * Called through BankCardActivity_LifecycleAdapter when the lifecycle reaches ON_CREATE.
   */
  @OnLifecycleEvent(Lifecycle.Event.ON_CREATE)
  protected void onLoadData() {
    viewModel.loadBankInfo();
  }

  @Override
  public int thisLayoutRes() {
    return R.layout.activity_bank_card;
  }

  @Override
  public String thisTitle() {
    return "银行卡";
  }
}
