package unnamed;

import android.databinding.DataBindingComponent;

import android.databinding.ObservableField;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.torbevan.cashloan.app.ui.mine.invite.qrcode.QRCodeActivity;
import com.torbevan.cashloan.app.ui.mine.invite.qrcode.QRCodeViewModel;

public class QRCodeBinding extends ViewDataBinding implements BindingClickListener.ClickHandler
{
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;
  private static final SparseIntArray sViewsWithIds = null;
  private final ImageView qrCodeImage;
  private final View shareButtonView;
  private QRCodeActivity mActivity;
  private QRCodeViewModel mViewModel;
  private long mDirtyFlags = -1L;

  private final LinearLayout rootLayout;


  public QRCodeBinding(DataBindingComponent paramDataBindingComponent, View paramView)
  {
    // One observable field is tracked, the url field registered under id 0.
    super(paramDataBindingComponent, paramView, 1);
    // The three views come back in the order root, image, share view, and the casts depend on it.
    Object[] arrayOfObject = mapBindings(paramDataBindingComponent, paramView, 3, sIncludes, sViewsWithIds);
    this.rootLayout = ((LinearLayout)arrayOfObject[0]);
    this.rootLayout.setTag(null);
    this.qrCodeImage = ((ImageView)arrayOfObject[1]);
    this.qrCodeImage.setTag(null);
    this.shareButtonView = ((View)arrayOfObject[2]);
    this.shareButtonView.setTag(null);
    setRootTag(paramView);
    // The 1 comes back as onClick's first argument, which onClick does not check because only this
    // listener exists.
    this.shareClickListener = new BindingClickListener(this, 1);
    invalidateAll();
  }

  public void invalidateAll() {
    synchronized (this) {
      // Bit 8 alone passes both checks in executeBindings, so the image load and the share
      // listener both run on the next pass.
      this.mDirtyFlags = 8L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized (this) {
      if (this.mDirtyFlags != 0L) {
        return true;
      }
      return false;
    }
  }

  @Override
  public boolean setVariable(int paramInt, Object paramObject) {
    switch (paramInt)
    {
      default:
        return false;
      case 10:
        setActivity((QRCodeActivity)paramObject);
        break;
      case 11:
        setViewModel((QRCodeViewModel)paramObject);
    }

    return true;
  }

  public void setActivity(QRCodeActivity paramQRCodeActivity)
  {
    this.mActivity = paramQRCodeActivity;
    synchronized (this) {
      // Bit 2 is masked out by 0xD, so a new activity triggers no view update; the click handler
      // reads mActivity when the click arrives.
      this.mDirtyFlags |= 2L;
    }
    notifyPropertyChanged( 10);
    super.requestRebind();
  }

  public void setViewModel(QRCodeViewModel paramQRCodeViewModel)
  {
    this.mViewModel = paramQRCodeViewModel;
    synchronized (this) {
      // Example: setViewModel alone leaves flags of 4, so l & 0xD is 4: the url is read and the
      // image reloaded, but the share listener is not set again.
      this.mDirtyFlags |= 4L;
    }
    notifyPropertyChanged( 11);
    super.requestRebind();
  }

  @Override
  protected boolean onFieldChange(int paramInt1, Object paramObject, int paramInt2) {
    if (paramInt1 != 0)
      return false;
    // Any local id other than 0 is ignored, since url is the only registered field.
    return onChangeViewModelField((ObservableField<String>)paramObject, paramInt2);
  }

  private boolean onChangeViewModelField(ObservableField<String> paramObservableField, int paramInt) {
    // Only a whole-object change (id 0) sets bit 1; returning true makes the base class schedule a
    // rebind.
    if (paramInt == 0) {
      synchronized (this) {
        this.mDirtyFlags |= 1L;
        return true;
      }
    }
    return false;
  }

  @Override
  protected void executeBindings()
  {
    long l = 0L;
    String str = null;
    synchronized (this) {
      l = this.mDirtyFlags;
      this.mDirtyFlags = 0L;
    }
    QRCodeActivity localQRCodeActivity = this.mActivity;
    QRCodeViewModel localQRCodeViewModel = this.mViewModel;
    // 0xD keeps the view model, its field and the initial bind (8) bits
    l = l & 0xD;
    ObservableField localObservableField = null;
    if (l != 0L) {
      if (localQRCodeViewModel != null) {
        localObservableField = localQRCodeViewModel.url;
      }
      // Registers id 0 on the current model's url field; with no model the field is null and
      // loadImage receives a null string.
      updateRegistration(0, localObservableField);
      if (localObservableField != null)
        str = (String)localObservableField.get();
    }
    if (l != 0L)
      ImageBindingAdapter.loadImage(this.qrCodeImage, str);
    if ((l & 0x8) != 0L)
      this.shareButtonView.setOnClickListener(this.shareClickListener);
  }

  private final View.OnClickListener shareClickListener;
  @Override
  public final void onClick(int paramInt, View paramView) {
    int i = 0;
    QRCodeActivity localQRCodeActivity = this.mActivity;
    if (localQRCodeActivity != null)
      i = 1;
    if (i != 0)
      localQRCodeActivity.showShareBoard();
  }
}
