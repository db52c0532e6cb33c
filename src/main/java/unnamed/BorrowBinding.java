/*
 * Binds a dialog layout with a close button and a title text to a BorrowDialog and a
 * BorrowViewModel. Each setter stores its variable, sets a bit in mDirtyFlags and requests a
 * rebind. The framework then runs executeBindings, which takes and clears the flags and updates
 * only the views whose bits are set. The view model's agreement field is observed under local
 * field id 0, so a change to it sets bit 1 through onFieldChange. Clicks on the close button come
 * back through onClick, which dismisses whatever dialog is stored at that moment.
 */
package unnamed;

import android.databinding.DataBindingComponent;

import android.databinding.ObservableField;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.torbevan.cashloan.app.ui.borrow.BorrowViewModel;

public class BorrowBinding extends ViewDataBinding
  implements BindingClickListener.ClickHandler
{

  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  private static final SparseIntArray sViewsWithIds = null;

  public final ImageButton closeButton;
  private BorrowDialog mDialog;
  private BorrowViewModel mViewModel;
  private long mDirtyFlags = -1L;

  private final RelativeLayout rootLayout;

  private final TextView titleText;
  private final View.OnClickListener closeListener;

  public BorrowBinding(DataBindingComponent paramDataBindingComponent, View paramView)
  {
    // The 1 is the number of observable fields this binding tracks, matching the single
    // registration id 0 used in executeBindings.
    super(paramDataBindingComponent, paramView, 1);
    // mapBindings returns the 3 tagged views, and the casts below rely on the order root, close
    // button, title.
    Object[] arrayOfObject = mapBindings(paramDataBindingComponent, paramView, 3, sIncludes, sViewsWithIds);
    this.closeButton = ((ImageButton)arrayOfObject[1]);
    this.closeButton.setTag(null);
    this.rootLayout = ((RelativeLayout)arrayOfObject[0]);
    this.rootLayout.setTag(null);
    this.titleText = ((TextView)arrayOfObject[2]);
    this.titleText.setTag(null);
    setRootTag(paramView);
    // The 1 is handed back to onClick as its first argument; onClick ignores it because this is
    // the only listener created.
    this.closeListener = new BindingClickListener(this, 1);
    invalidateAll();
  }

  public void invalidateAll() {
    synchronized (this) {
      // The flags are replaced rather than OR-ed: bit 8 alone passes every check in
      // executeBindings, so both the title and the click listener are set.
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
        setDialog((BorrowDialog)paramObject);
        break;
      case 11:
        setViewModel((BorrowViewModel)paramObject);
    }

    return true;
  }

  public void setDialog(BorrowDialog paramBorrowDialog)
  {
    this.mDialog = paramBorrowDialog;
    synchronized (this) {
      // Bit 2 lies outside the 0xD mask in executeBindings, so setting only the dialog refreshes
      // no view; onClick reads mDialog directly when a click arrives.
      this.mDirtyFlags |= 2L;
    }
    notifyPropertyChanged( 10);
    super.requestRebind();
  }

  public void setViewModel(BorrowViewModel paramBorrowViewModel)
  {
    this.mViewModel = paramBorrowViewModel;
    synchronized (this) {
      // Example: after setViewModel alone the flags are 4, so the title is read again from the new
      // model, but the click listener (bit 8) is not set again.
      this.mDirtyFlags |= 4L;
    }
    notifyPropertyChanged( 11);
    super.requestRebind();
  }

  @Override
  protected boolean onFieldChange(int paramInt1, Object paramObject, int paramInt2) {
    if (paramInt1 != 0)
      return false;
    return onChangeViewModelTitle((ObservableField<String>)paramObject, paramInt2);
  }

  private boolean onChangeViewModelTitle(ObservableField<String> paramObservableField, int paramInt) {
    // Only a whole-object change notification (id 0) marks the title dirty; returning true makes
    // the base class schedule a rebind.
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
    BorrowDialog localBorrowDialog = this.mDialog;
    BorrowViewModel localBorrowViewModel = this.mViewModel;
    // 0xD keeps the view model, its field and the initial bind (8) bits
    l = l & 0xD;
    ObservableField localObservableField = null;
    if (l != 0L) {
      if (localBorrowViewModel != null) {
        localObservableField = localBorrowViewModel.agreement;
      }
      // Registers id 0 on the current model's agreement field. With a null model the field stays
      // null, and the title is set from a null string.
      updateRegistration(0, localObservableField);
      if (localObservableField != null)
        str = (String)localObservableField.get();
    }
    if ((l & 0x8) != 0L)
      this.closeButton.setOnClickListener(this.closeListener);
    if (l != 0L)
      BindingAdapters.setText(this.titleText, str);
  }

  @Override
  public final void onClick(int paramInt, View paramView)
  {
    BorrowDialog localBorrowDialog = this.mDialog;
    boolean bool = localBorrowDialog != null ? true : false;
    if (bool)
      localBorrowDialog.dismiss();
  }
}
