/*
 * Binds a settings screen of four text rows and a logout button to a SettingActivity. There is one
 * variable and no observable field, so rebinding comes only from setActivity (bit 1) and
 * invalidateAll (bit 2). Every pass with either bit builds the version label and works out the
 * logout button's visibility from the activity's login state. A full refresh also installs the
 * four click listeners and the about text. Each listener carries an id that onClick maps to one
 * activity method.
 */
package unnamed;

import android.databinding.DataBindingComponent;

import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.torbevan.cashloan.app.ui.mine.setting.SettingActivity;
import com.tuanshang.cjsd.app.R;

public class SettingBinding extends ViewDataBinding implements BindingClickListener.ClickHandler
{
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;
  private static final SparseIntArray sViewsWithIds = null;
  private final TextView aboutText;
  private final TextView changePasswordText;
  private final TextView protocolText;
  private final TextView versionText;
  private final Button logoutButton;
  private SettingActivity mActivity;
  private long mDirtyFlags = -1L;

  private final LinearLayout rootLayout;


  public SettingBinding(DataBindingComponent paramDataBindingComponent, View paramView)
  {
    // No observable fields are tracked, which is why onFieldChange returns false.
    super(paramDataBindingComponent, paramView, 0);
    // Six views come back in the order root, about, change password, protocol, version, logout;
    // the casts below follow that order.
    Object[] arrayOfObject = mapBindings(paramDataBindingComponent, paramView, 6, sIncludes, sViewsWithIds);
    this.rootLayout = ((LinearLayout)arrayOfObject[0]);
    this.rootLayout.setTag(null);
    this.aboutText = ((TextView)arrayOfObject[1]);
    this.aboutText.setTag(null);
    this.changePasswordText = ((TextView)arrayOfObject[2]);
    this.changePasswordText.setTag(null);
    this.protocolText = ((TextView)arrayOfObject[3]);
    this.protocolText.setTag(null);
    this.versionText = ((TextView)arrayOfObject[4]);
    this.versionText.setTag(null);
    this.logoutButton = ((Button)arrayOfObject[5]);
    this.logoutButton.setTag(null);
    setRootTag(paramView);
    // The ids are 1 about, 2 change password, 3 protocol and 4 logout, matching the cases in
    // onClick; changing one means changing both.
    this.changePasswordListener = new BindingClickListener(this, 2);
    this.logOutListener = new BindingClickListener(this, 4);
    this.protocolListener = new BindingClickListener(this, 3);
    this.aboutListener = new BindingClickListener(this, 1);
    invalidateAll();
  }

  public void invalidateAll() {
    synchronized (this) {
      // Only this method sets bit 2, so the listeners and the about text are installed only on a
      // full refresh, such as the one the constructor starts.
      this.mDirtyFlags = 2L;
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
    boolean bool = true;
    switch (paramInt)
    {
      default:
        bool = false;
        break;
      case 10:
        setActivity((SettingActivity)paramObject);
    }

    return bool;
  }

  public void setActivity(SettingActivity paramSettingActivity)
  {
    this.mActivity = paramSettingActivity;
    synchronized (this) {
      // Example: setActivity on its own leaves flags of 1, so l2 is nonzero: the version label and
      // the logout visibility are refreshed, but the listeners (bit 2) are left untouched.
      this.mDirtyFlags |= 1L;
    }
    notifyPropertyChanged( 10);
    super.requestRebind();
  }

  @Override
  protected boolean onFieldChange(int paramInt1, Object paramObject, int paramInt2) {
    return false;
  }

  @Override
  protected void executeBindings() {
    long l1 = 0L;
    String str = null;
    synchronized (this) {
      l1 = this.mDirtyFlags;
      this.mDirtyFlags = 0L;
    }
    SettingActivity localSettingActivity = this.mActivity;
    // l2 is nonzero after either a new activity or a full refresh, and both need the version label
    // and the login-dependent visibility.
    long l2 = l1 & 0x3;
    int i = 0;
    if (l2 != 0L) {
      String versionName = AppUtils.getVersionName(localSettingActivity);
      // A null activity counts as logged out, so the logout button is hidden until an activity is
      // set.
      boolean bool = localSettingActivity != null ? localSettingActivity.isLoggedIn() : false;
      if (l2 != 0L)
        if (bool)
          l1 |= 8L;
        else {
          l1 |= 4L;
        }
      // The label is the version_code string resource, a space, then the version name from
      // AppUtils.
      str = this.versionText.getResources().getString(R.string.version_code) + " " + versionName;
      // the logout button is hidden while nobody is logged in
      if (!bool)
        i = View.GONE;
    }
    if ((l1 & 0x2) != 0L) {
      this.aboutText.setOnClickListener(this.aboutListener);
      // The about text joins the about and this_app_name strings with no separator.
      BindingAdapters.setText(this.aboutText, this.aboutText.getResources().getString(R.string.about) + this.aboutText.getResources().getString(R.string.this_app_name));

      this.changePasswordText.setOnClickListener(this.changePasswordListener);
      this.protocolText.setOnClickListener(this.protocolListener);
      this.logoutButton.setOnClickListener(this.logOutListener);
    }
    // Login state is read only during a pass; SettingActivity runs one each time it is resumed.
    if ((l1 & 0x3) != 0L) {
      BindingAdapters.setText(this.versionText, str);
      this.logoutButton.setVisibility(i);
    }
  }

  private final View.OnClickListener changePasswordListener;
  @Override
  public final void onClick(int sourceId, View view)
  {
    // mActivity is read at click time; with no activity the click is ignored.
    SettingActivity activity = this.mActivity;
    // Each case calls one activity method, and an unknown id does nothing.
    switch (sourceId)
    {
      default:
        break;
      case 1:
        if (activity != null) {
          activity.toLookAtUs();
        }
        break;
      case 4:
        if (activity != null) {
          activity.logOut();
        }
        break;
      case 3:
        if (activity != null) {
          activity.toViewProtocol();
        }
        break;
      case 2:
        if (activity != null)
          activity.toChangePassword();
      }
  }

  private final View.OnClickListener logOutListener;
  private final View.OnClickListener protocolListener;
  private final View.OnClickListener aboutListener;
}
