/*
 * Wraps a layout whose only bound content is an included item_withdraw_record layout, held as a
 * child WithdrawRecordItemBinding. Invalidation, pending checks and binding passes are all passed
 * on to that child, so its updates follow this binding's lifecycle. setActivity stores the
 * activity without marking any dirty bit or requesting a rebind.
 */
package unnamed;

import android.databinding.DataBindingComponent;

import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import com.torbevan.cashloan.app.ui.mine.invite.bonus.record.WithdrawRecordActivity;
import com.tuanshang.cjsd.app.R;

public class WithdrawRecordBinding extends ViewDataBinding
{
  private static final IncludedLayouts sIncludes;
  private static final SparseIntArray sViewsWithIds;
  private final WithdrawRecordItemBinding includedItem;
  private WithdrawRecordActivity mActivity;
  private long mDirtyFlags = -1L;

  private final LinearLayout rootLayout;


  public WithdrawRecordBinding(DataBindingComponent paramDataBindingComponent, View paramView)
  {
    // No observable fields are tracked, so onFieldChange returns false.
    super(paramDataBindingComponent, paramView, 0);
    // Two entries come back: the root at index 0 and the included child binding at index 1, as
    // sIncludes sets out.
    Object[] arrayOfObject = mapBindings(paramDataBindingComponent, paramView, 2, sIncludes, sViewsWithIds);
    this.includedItem = ((WithdrawRecordItemBinding)arrayOfObject[1]);
    // Registers the child as part of this binding so the framework treats its lifecycle as owned
    // by this one.
    setContainedBinding(this.includedItem);
    this.rootLayout = ((LinearLayout)arrayOfObject[0]);
    this.rootLayout.setTag(null);
    setRootTag(paramView);
    invalidateAll();
  }

  public void invalidateAll() {
    synchronized (this) {
      this.mDirtyFlags = 2L;
    }
    // The child is invalidated too, so the executeBindingsOn call in the next pass refreshes all
    // of its views.
    this.includedItem.invalidateAll();
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized (this) {
      if (this.mDirtyFlags != 0L) {
        return true;
      }
    }
    // Work waiting in the child counts as pending even when this binding's own flags are clear.
    if (this.includedItem.hasPendingBindings()) {
      return true;
    }
    return false;
  }

  @Override
  public boolean setVariable(int paramInt, Object paramObject) {
    boolean bool = true;
    switch (paramInt)
    {
      default:
        bool = false;
        break;
      case 10:
        setActivity((WithdrawRecordActivity)paramObject);
    }

    return bool;
  }

  public void setActivity(WithdrawRecordActivity paramWithdrawRecordActivity)
  {
    this.mActivity = paramWithdrawRecordActivity;
  }

  @Override
  protected boolean onFieldChange(int paramInt1, Object paramObject, int paramInt2) {
    return false;
  }

  @Override
  protected void executeBindings() {
    long l = 0L;
    synchronized (this) {
      l = this.mDirtyFlags;
      this.mDirtyFlags = 0L;
    }
    // The flags are cleared, but no view of this layout depends on them; the pass does all its
    // work in the child.
    executeBindingsOn(this.includedItem);
  }

  static
  {
    sIncludes = new IncludedLayouts(2);
    // Declares item_withdraw_record as included inside view 0 and stored at binding index 1, the
    // slot the constructor casts to the child binding.
    sIncludes.setIncludes(0, new String[] { "item_withdraw_record" }, new int[] { 1 }, new int[] { R.layout.item_withdraw_record });
    sViewsWithIds = null;
  }
}
