/*
 * Two-way binds three EditTexts and a submit button to a SocialInfoViewModel. The first edit shows
 * wechat, the second qq and the third alipay, while the state value decides whether the edits are
 * enabled and whether submit is shown. From model to view, the four observables are registered as
 * ids 0 state, 1 alipay, 2 qq and 3 wechat. Each change sets its dirty bit (1, 2, 4, 8) through
 * onFieldChange, and executeBindings refreshes only the matching views. From view to model, text
 * watchers installed on a full refresh call an inverse listener that writes the edit's text back
 * into its field. A submit click calls the model's submitInfo.
 */
package unnamed;

import android.databinding.DataBindingComponent;
import android.databinding.InverseBindingListener;

import android.databinding.ObservableField;
import android.databinding.ObservableInt;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.torbevan.cashloan.app.ui.mine.verify.social.SocialInfoActivity;
import com.torbevan.cashloan.app.ui.mine.verify.social.SocialInfoViewModel;

public class SocialInfoBinding extends ViewDataBinding implements BindingClickListener.ClickHandler
{
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;
  private static final SparseIntArray sViewsWithIds = null;
  private final EditText firstEdit;
  private final EditText secondEdit;
  private final EditText thirdEdit;
  private final Button submitButton;
  private SocialInfoActivity mActivity;
  private SocialInfoViewModel mViewModel;
  private long mDirtyFlags = -1L;

  private final LinearLayout rootLayout;
  /**
   * Runs when firstEdit's text changes and writes it into wechat, the field firstEdit displays;
   * with no view model or a null field, the text stays only in the view.
   */
  private InverseBindingListener firstInverseListener = new InverseBindingListener()
  {
    @Override
    public void onChange()
    {
      String str = BindingAdapters.getTextString(SocialInfoBinding.this.firstEdit);
      SocialInfoViewModel localSocialInfoViewModel = SocialInfoBinding.this.mViewModel;

      int i = 0;
      i = localSocialInfoViewModel != null ? 1 : 0;

      if (i != 0) {
        ObservableField localObservableField2 = localSocialInfoViewModel.wechat;
        i = localObservableField2 != null ? 1 : 0;

        if (i != 0)
        {
          localObservableField2.set(str);
        }
      }
    }
  };
  /**
   * Same as above for secondEdit, writing into qq.
   */
  private InverseBindingListener secondInverseListener = new InverseBindingListener()
  {
    @Override
    public void onChange()
    {
      String str = BindingAdapters.getTextString(SocialInfoBinding.this.secondEdit);
      SocialInfoViewModel localSocialInfoViewModel = SocialInfoBinding.this.mViewModel;
      int i = 0;

      i = localSocialInfoViewModel != null ? 1 : 0;
      if (i != 0) {
        ObservableField localObservableField2 = localSocialInfoViewModel.qq;
        i = localObservableField2 != null ? 1 : 0;
        if (i != 0)
        {
          localObservableField2.set(str);
        }
      }
    }
  };
  /**
   * Same as above for thirdEdit, writing into alipay.
   */
  private InverseBindingListener thirdInverseListener = new InverseBindingListener()
  {
    @Override
    public void onChange()
    {
      String str = BindingAdapters.getTextString(SocialInfoBinding.this.thirdEdit);
      SocialInfoViewModel localSocialInfoViewModel = SocialInfoBinding.this.mViewModel;

      int i = 0;

      i = localSocialInfoViewModel != null ? 1 : 0;

      if (i != 0) {
        ObservableField localObservableField2 = localSocialInfoViewModel.alipay;
        i = localObservableField2 != null ? 1 : 0;
        if (i != 0)
        {
          localObservableField2.set(str);
        }
      }
    }
  };

  public SocialInfoBinding(DataBindingComponent paramDataBindingComponent, View paramView)
  {
    // Four observables are tracked, with local ids 0 to 3 as used in onFieldChange and
    // updateRegistration.
    super(paramDataBindingComponent, paramView, 4);
    Object[] arrayOfObject = mapBindings(paramDataBindingComponent, paramView, 5, sIncludes, sViewsWithIds);
    this.rootLayout = ((LinearLayout)arrayOfObject[0]);
    this.rootLayout.setTag(null);
    this.firstEdit = ((EditText)arrayOfObject[1]);
    this.firstEdit.setTag(null);
    this.secondEdit = ((EditText)arrayOfObject[2]);
    this.secondEdit.setTag(null);
    this.thirdEdit = ((EditText)arrayOfObject[3]);
    this.thirdEdit.setTag(null);
    this.submitButton = ((Button)arrayOfObject[4]);
    this.submitButton.setTag(null);
    setRootTag(paramView);
    // The 1 is ignored by onClick, since the submit listener is the only one.
    this.submitClickListener = new BindingClickListener(this, 1);
    invalidateAll();
  }

  public void invalidateAll() {
    synchronized (this) {
      // Bit 64 passes every mask in executeBindings, so a full refresh re-reads all fields and
      // installs the watchers and the submit listener.
      this.mDirtyFlags = 64L;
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
        setActivity((SocialInfoActivity)paramObject);
        break;
      case 11:
        setViewModel((SocialInfoViewModel)paramObject);
    }

    return true;
  }

  public void setActivity(SocialInfoActivity paramSocialInfoActivity)
  {
    // Sets no dirty bit and requests no rebind; neither executeBindings nor onClick reads the
    // activity.
    this.mActivity = paramSocialInfoActivity;
  }

  public void setViewModel(SocialInfoViewModel paramSocialInfoViewModel)
  {
    this.mViewModel = paramSocialInfoViewModel;
    synchronized (this) {
      // Bit 32 is in every field mask (0x61, 0x62, 0x64, 0x68), so a new view model makes all four
      // fields be read and registered again.
      this.mDirtyFlags |= 32L;
    }
    notifyPropertyChanged( 11);
    super.requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // Case 3 falls through to the return below the switch and is handled as wechat.
    switch (localFieldId)
    {
      default:
        return false;
      case 0:
        return onChangeState((ObservableInt)object, fieldId);
      case 1:
        return onChangeAlipay((ObservableField<String>)object, fieldId);
      case 2:
        return onChangeQq((ObservableField<String>)object, fieldId);
      case 3:
    }
    return onChangeWechat((ObservableField<String>)object, fieldId);
  }

  private boolean onChangeState(ObservableInt paramObservableInt, int paramInt) {
    // Only a whole-object change (id 0) marks bit 1; returning true makes the base class schedule
    // a rebind.
    if (paramInt == 0) {
      synchronized (this) {
        this.mDirtyFlags |= 1L;
        return true;
      }
    }
    return false;
  }

  private boolean onChangeAlipay(ObservableField<String> paramObservableField, int paramInt) {
    if (paramInt == 0) {
      synchronized (this) {
        this.mDirtyFlags |= 2L;
        return true;
      }
    }
    return false;
  }

  private boolean onChangeQq(ObservableField<String> paramObservableField, int paramInt) {
    if (paramInt == 0) {
      synchronized (this) {
        this.mDirtyFlags |= 4L;
        return true;
      }
    }
    return false;
  }

  private boolean onChangeWechat(ObservableField<String> paramObservableField, int paramInt) {
    if (paramInt == 0) {
      synchronized (this) {
        this.mDirtyFlags |= 8L;
        return true;
      }
    }
    return false;
  }

  @Override
  protected void executeBindings()
  {
    long l4 = 0L;
    boolean bool = false;
    String wechatText = null;
    String qqText = null;
    String alipayText = null;
    int i = 0;

    synchronized (this) {
      l4 = this.mDirtyFlags;
      this.mDirtyFlags = 0L;
    }

    int j = 0;
    SocialInfoViewModel localSocialInfoViewModel = this.mViewModel;
    ObservableField<String> textField = null;
    ObservableInt localObservableInt = null;
    long l1 = 0;

    // 0x6F is the union of the four masks tested below, so this block runs if any of them needs
    // work.
    if ((l4 & 0x6F) != 0L) {
      // Example: state becomes 1, giving flags of 1, so l4 & 0x61 is 1 and j is 1. Then i is 0 and
      // bool is true: the edits are disabled and submit is GONE, while the text masks 0x62 to 0x68
      // give 0 and the texts are left unchanged.
      l1 = l4 & 0x61;
      if (l1 != 0L) {
        if (localSocialInfoViewModel != null) {
          localObservableInt = localSocialInfoViewModel.state;
        }
        // With a null model, state stays null and j stays 0, so the edits are enabled and the
        // button visible.
        updateRegistration(0, localObservableInt);
        if (localObservableInt != null)
          j = localObservableInt.get();
        // a state of 1 locks the inputs and hides the submit button
        i = j != 1 ? 1 : 0;
        bool = j == 1;
        if (l1 != 0L) {
          if (bool)
            l4 |= 256L;
          else {
            l4 |= 128L;
          }
        }
        // j is reused for the submit button's visibility: View.GONE when the state is 1,
        // otherwise View.VISIBLE.
        j = 0;
        if (bool)
          j = View.GONE;
        else {
          j = View.VISIBLE;
        }
      }
      l1 = l4 & 0x62;
      if (l1 != 0L) {
        if (localSocialInfoViewModel != null) {
          textField = localSocialInfoViewModel.alipay;
        }
        // textField is shared by the three blocks; each block sets its own field first whenever
        // the model is non-null, so the wrong field is never registered.
        updateRegistration(1, textField);
        if (textField != null)
          alipayText = textField.get();
      }
      l1 = l4 & 0x64;
      if (l1 != 0L) {
        if (localSocialInfoViewModel != null) {
          textField = localSocialInfoViewModel.qq;
        }
        updateRegistration(2, textField);
        if (textField != null)
          qqText = textField.get();
      }
      l1 = l4 & 0x68;
      if (l1 != 0L) {
        if (localSocialInfoViewModel != null) {
          textField = localSocialInfoViewModel.wechat;
        }
        updateRegistration(3, textField);
        if (textField != null)
          wechatText = textField.get();
      }
    }
    if ((l4 & 0x61) != 0L) {
      // All three edits share one enabled flag, taken from state alone.
      this.firstEdit.setEnabled(i != 0);
      this.secondEdit.setEnabled(i != 0);
      this.thirdEdit.setEnabled(i != 0);
      this.submitButton.setVisibility(j);
    }
    if ((l4 & 0x68) != 0L) {
      // Only a wechat change (bit 8), a new model or a full refresh rewrites firstEdit.
      BindingAdapters.setText(this.firstEdit, wechatText);
    }
    if ((l4 & 0x40) != 0L) {
      // Only the inverse listener is passed, so typing reaches the model through the listeners
      // above; the watchers are added on a full refresh only.
      BindingAdapters.setTextWatcher(this.firstEdit,  null,  null,  null, this.firstInverseListener);
      BindingAdapters.setTextWatcher(this.secondEdit,  null,  null,  null, this.secondInverseListener);
      BindingAdapters.setTextWatcher(this.thirdEdit,  null,  null,  null, this.thirdInverseListener);
      this.submitButton.setOnClickListener(this.submitClickListener);
    }
    if ((l4 & 0x64) != 0L) {
      BindingAdapters.setText(this.secondEdit, qqText);
    }
    if ((l4 & 0x62) != 0L) {
      BindingAdapters.setText(this.thirdEdit, alipayText);
    }
  }

  private final View.OnClickListener submitClickListener;
  @Override
  public final void onClick(int paramInt, View paramView) {
    int i = 0;
    // Any click id submits, and the stored activity is not involved.
    SocialInfoViewModel localSocialInfoViewModel = this.mViewModel;
    if (localSocialInfoViewModel != null)
      i = 1;
    if (i != 0)
      localSocialInfoViewModel.submitInfo();
  }
}
