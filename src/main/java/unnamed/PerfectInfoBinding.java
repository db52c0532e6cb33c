/*
 * Binds nine verification rows to the submission states held in a view model's observable
 * BindInfo, and sends each row's click to a matching method on the activity. The constructor
 * captures 28 views, creates one click listener per row with ids 1 to 9, and calls invalidateAll
 * to queue the first executeBindings pass. State arrives through setViewModel, setActivity or a
 * change to the observed field, and each of these sets a bit in mDirtyFlags and requests a rebind.
 * executeBindings snapshots and clears those bits, then turns each row's state into an icon
 * selection, a label, a text color and an optional drawable. Clicks read the activity when they
 * happen, so it only has to be set before the user taps.
 */
package unnamed;

import android.databinding.DataBindingComponent;

import android.databinding.ObservableField;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.torbevan.cashloan.app.data.bean.BindInfo;
import com.torbevan.cashloan.app.ui.mine.verify.PerfectInfoActivity;
import com.torbevan.cashloan.app.ui.mine.verify.PerfectInfoViewModel;
import com.tuanshang.cjsd.app.R;

/**
 * The nine listeners each get this binding as their ClickHandler and a distinct id from 1 to 9,
 * and those ids match the cases in onClick.
 */
public class PerfectInfoBinding extends ViewDataBinding implements BindingClickListener.ClickHandler {

    /**
     * Both are null, so mapBindings is given no included layouts and no views that are tracked
     * only by id.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = null;

    /**
     * These are the ten containers. Nine of them get a click listener in executeBindings, while
     * headerLayout is only captured and has its tag cleared.
     */
    private final LinearLayout alipayLayout;
    private final LinearLayout bankCardLayout;
    private final LinearLayout emergencyContactLayout;
    private final LinearLayout extraInfoLayout;
    private final LinearLayout headerLayout;
    private final LinearLayout jdLayout;
    private final LinearLayout jobInfoLayout;
    private final LinearLayout personalInfoLayout;
    private final LinearLayout phoneOperatorLayout;
    private final LinearLayout socialInfoLayout;

    /**
     * Each row pairs an icon, whose selected state follows the row's submission flag, with a text
     * view that shows the row's label, color and optional drawable.
     */
    private final ImageView phoneOperatorIcon;
    private final TextView phoneOperatorText;
    private final ImageView alipayIcon;
    private final TextView alipayText;
    private final ImageView jdIcon;
    private final TextView jdText;
    private final ImageView personalInfoIcon;
    private final ImageView socialInfoIcon;
    private final TextView socialInfoText;
    private final ImageView jobInfoIcon;
    private final TextView jobInfoText;
    private final ImageView extraInfoIcon;
    private final TextView extraInfoText;
    private final TextView personalInfoText;
    private final ImageView emergencyContactIcon;
    private final TextView emergencyContactText;
    private final ImageView bankCardIcon;
    private final TextView bankCardText;

    /**
     * Created once in the constructor and never reassigned, so executeBindings attaches them only
     * when bit 8 is pending.
     */
    private final View.OnClickListener jobInfoClickListener;
    private final View.OnClickListener jdClickListener;
    private final View.OnClickListener socialInfoClickListener;
    private final View.OnClickListener phoneOperatorClickListener;
    private final View.OnClickListener alipayClickListener;
    private final View.OnClickListener emergencyContactClickListener;
    private final View.OnClickListener personalInfoClickListener;
    private final View.OnClickListener bankCardClickListener;
    private final View.OnClickListener extraInfoClickListener;

    /**
     * Target of every click. When it is null, clicks do nothing. It is set through setActivity or
     * through setVariable with id 10.
     */
    private PerfectInfoActivity activity;

    /**
     * Starts fully set, but the constructor's invalidateAll replaces it with 8 before any binding
     * runs.
     */
    private long mDirtyFlags = -1;

    /**
     * Supplies the observable bindInfo field. Replacing it through setViewModel or setVariable id
     * 11 sets bit 4, so the next pass re-reads and re-registers that field.
     */
    private PerfectInfoViewModel viewModel;

    public PerfectInfoBinding(DataBindingComponent bindingComponent, View root) {
        // The 1 is the number of observable fields this binding tracks. The only one is bindInfo,
        // registered under local id 0 in executeBindings.
        super(bindingComponent, root, 1);
        // The array holds 28 views. Index 0 is headerLayout, and each row then takes three
        // consecutive slots (layout, icon, text): personal info 1-3, emergency contact 4-6, bank
        // card 7-9, phone operator 10-12, alipay 13-15, jd 16-18, social info 19-21, job info
        // 22-24 and extra info 25-27. The assignments below are listed in the order 0, 1, 10-19,
        // 2, 20-27, 3-9.
        final Object[] bindings = mapBindings(bindingComponent, root, 28, sIncludes, sViewsWithIds);
        headerLayout = (LinearLayout) bindings[0];
        this.headerLayout.setTag(null);
        personalInfoLayout = (LinearLayout) bindings[1];
        this.personalInfoLayout.setTag(null);
        phoneOperatorLayout = (LinearLayout) bindings[10];
        this.phoneOperatorLayout.setTag(null);
        phoneOperatorIcon = (ImageView) bindings[11];
        this.phoneOperatorIcon.setTag(null);
        phoneOperatorText = (TextView) bindings[12];
        this.phoneOperatorText.setTag(null);
        alipayLayout = (LinearLayout) bindings[13];
        this.alipayLayout.setTag(null);
        alipayIcon = (ImageView) bindings[14];
        this.alipayIcon.setTag(null);
        alipayText = (TextView) bindings[15];
        this.alipayText.setTag(null);
        jdLayout = (LinearLayout) bindings[16];
        this.jdLayout.setTag(null);
        jdIcon = (ImageView) bindings[17];
        this.jdIcon.setTag(null);
        jdText = (TextView) bindings[18];
        this.jdText.setTag(null);
        socialInfoLayout = (LinearLayout) bindings[19];
        this.socialInfoLayout.setTag(null);
        personalInfoIcon = (ImageView) bindings[2];
        this.personalInfoIcon.setTag(null);
        socialInfoIcon = (ImageView) bindings[20];
        this.socialInfoIcon.setTag(null);
        socialInfoText = (TextView) bindings[21];
        this.socialInfoText.setTag(null);
        jobInfoLayout = (LinearLayout) bindings[22];
        this.jobInfoLayout.setTag(null);
        jobInfoIcon = (ImageView) bindings[23];
        this.jobInfoIcon.setTag(null);
        jobInfoText = (TextView) bindings[24];
        this.jobInfoText.setTag(null);
        extraInfoLayout = (LinearLayout) bindings[25];
        this.extraInfoLayout.setTag(null);
        extraInfoIcon = (ImageView) bindings[26];
        this.extraInfoIcon.setTag(null);
        extraInfoText = (TextView) bindings[27];
        this.extraInfoText.setTag(null);
        personalInfoText = (TextView) bindings[3];
        this.personalInfoText.setTag(null);
        emergencyContactLayout = (LinearLayout) bindings[4];
        this.emergencyContactLayout.setTag(null);
        emergencyContactIcon = (ImageView) bindings[5];
        this.emergencyContactIcon.setTag(null);
        emergencyContactText = (TextView) bindings[6];
        this.emergencyContactText.setTag(null);
        bankCardLayout = (LinearLayout) bindings[7];
        this.bankCardLayout.setTag(null);
        bankCardIcon = (ImageView) bindings[8];
        this.bankCardIcon.setTag(null);
        bankCardText = (TextView) bindings[9];
        this.bankCardText.setTag(null);
        // setRootTag links this binding to the root view so the binding can be looked up from that
        // view later.
        setRootTag(root);
        // Each id here must match a case in onClick: 1 personal info, 2 emergency contact, 3 bank
        // card, 4 phone operator, 5 alipay, 6 jd, 7 social info, 8 job info, 9 extra info. The
        // fields are created in a different order from their ids, so check both places when
        // changing a row.
        jobInfoClickListener = new BindingClickListener(this, 8);
        jdClickListener = new BindingClickListener(this, 6);
        socialInfoClickListener = new BindingClickListener(this, 7);
        phoneOperatorClickListener = new BindingClickListener(this, 4);
        alipayClickListener = new BindingClickListener(this, 5);
        emergencyContactClickListener = new BindingClickListener(this, 2);
        personalInfoClickListener = new BindingClickListener(this, 1);
        bankCardClickListener = new BindingClickListener(this, 3);
        extraInfoClickListener = new BindingClickListener(this, 9);
        // Runs last, so every final field above is assigned before the first rebind is queued.
        invalidateAll();
    }

    /**
     * Assigns 8 rather than OR-ing it in, so any earlier bits are dropped. Nothing is lost,
     * because 8 is inside the mask 13 that executeBindings tests: the next pass still reads the
     * view model, refreshes every row and also attaches the click listeners.
     */
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 8;
        }
        // requestRebind only schedules the pass; executeBindings runs later, not inside this call.
        requestRebind();
    }

    /**
     * Returns true while any bit is set. This includes bit 2 from setActivity, even though
     * executeBindings applies nothing for that bit alone; the next pass clears it.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return mDirtyFlags != 0;
        }
    }

    /**
     * Ids 10 and 11 go to the typed setters, and the casts throw ClassCastException if the wrong
     * type is passed for either id. Any other id returns false, telling the caller the variable
     * does not belong to this layout.
     */
    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        if (10 == variableId) {
            setActivity((PerfectInfoActivity) variable);
        }
        else if (11 == variableId) {
            setViewModel((PerfectInfoViewModel) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    /**
     * Bit 2 is outside both masks that executeBindings tests (13 and 8), so changing the activity
     * refreshes no views. The new value is used on the next click, because onClick reads the field
     * at that moment. notifyPropertyChanged(10) still reports the change to property observers.
     */
    public void setActivity(PerfectInfoActivity Activity) {
        this.activity = Activity;
        synchronized(this) {
            mDirtyFlags |= 2;
        }
        notifyPropertyChanged(10);
        super.requestRebind();
    }

    /**
     * Bit 4 is in mask 13, so the next pass re-reads viewModel.bindInfo and moves the local-field
     * registration to the new field. If the view model or its field is null, the registration is
     * cleared. The pass then redraws all nine rows.
     */
    public void setViewModel(PerfectInfoViewModel ViewModel) {
        this.viewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 4;
        }
        notifyPropertyChanged(11);
        super.requestRebind();
    }

    /**
     * localFieldId 0 is the only id ever registered, via updateRegistration(0, ...) in
     * executeBindings. The returned boolean tells the base class whether a rebind is needed.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeBindInfo((ObservableField<BindInfo>) object, fieldId);
        }
        return false;
    }
    /**
     * Only fieldId 0 sets bit 1 and returns true. Any other property id reported by the field
     * returns false and leaves the views unchanged.
     */
    private boolean onChangeBindInfo(ObservableField<BindInfo> bindInfo, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 1;
                }
            return true;
        }
        return false;
    }

    /**
     * Applies pending changes in two independent parts: mask 13 rebuilds the row contents, and
     * mask 8 attaches the click listeners.
     */
    @Override
    protected void executeBindings() {
        long nowFlags;
        // The snapshot and reset use the same lock as the setters. A change that arrives while
        // views are being written therefore sets a new bit and leads to another pass instead of
        // being lost.
        synchronized(this) {
            nowFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
        // The fields are copied to locals once, so the whole pass works with one activity and one
        // view model even if a setter runs during it.
        com.torbevan.cashloan.app.ui.mine.verify.PerfectInfoActivity activity = this.activity;
        // Every row value starts at its not-submitted default: false flags, zero ints, and null
        // labels and drawables. They are replaced only when bit 1, 4 or 8 is pending.
        boolean bindInfoEmergencyContact = false;
        String bindInfoMNOLabel = null;
        boolean bindInfoJDState = false;
        String bindInfoJobLabel = null;
        android.graphics.drawable.Drawable bindInfoSocialInfoDraw = null;
        boolean bindInfoJobState = false;
        boolean bindInfoAlipayState = false;
        int bindInfoEmergencyContactInt = 0;
        android.graphics.drawable.Drawable bindInfoAlipayDraw = null;
        com.torbevan.cashloan.app.data.bean.BindInfo bindInfo = null;
        boolean bindInfoSocialInfoState = false;
        int bindInfoMNOInt = 0;
        String bindInfoExtraInfoLabel = null;
        com.torbevan.cashloan.app.ui.mine.verify.PerfectInfoViewModel viewModel = this.viewModel;
        int bindInfoJDInt = 0;
        android.graphics.drawable.Drawable bindInfoExtraInfoDraw = null;
        int bindInfoJobInt = 0;
        int bindInfoExtraInfoInt = 0;
        boolean bindInfoMNOState = false;
        String bindInfoPersonalLabel = null;
        boolean bindInfoExtraInfoState = false;
        int bindInfoAlipayInt = 0;
        int bindInfoBankCardInt = 0;
        boolean bindInfoPersonalState = false;
        String bindInfoBankCardLabel = null;
        int bindInfoPersonalInt = 0;
        String bindInfoJDLabel = null;
        android.graphics.drawable.Drawable bindInfoEmergencyContactDraw = null;
        android.graphics.drawable.Drawable bindInfoPersonalDraw = null;
        android.graphics.drawable.Drawable bindInfoBankCardDraw = null;
        String bindInfoAlipayLabel = null;
        int bindInfoSocialInfoInt = 0;
        android.graphics.drawable.Drawable bindInfoJDDraw = null;
        android.graphics.drawable.Drawable bindInfoJobDraw = null;
        String bindInfoEmergencyContactLabel = null;
        boolean bindInfoBankCardState = false;
        String bindInfoSocialInfoLabel = null;
        android.graphics.drawable.Drawable bindInfoMNODraw = null;

        // Mask 13 covers bits 1 (field changed), 4 (view model replaced) and 8 (full invalidate).
        // For example, setViewModel alone leaves nowFlags at 4, and 4 & 13 = 4, so the rows are
        // rebuilt. setActivity alone leaves 2, and 2 & 13 = 0, so this block is skipped.
        long dirtyFlags = nowFlags & 13L;
        if (dirtyFlags != 0L) {
            ObservableField<com.torbevan.cashloan.app.data.bean.BindInfo> bindInfo1 = null;
            if (viewModel != null) {
                bindInfo1 = viewModel.bindInfo;
            }
            // Registration runs before the null check, so a null field clears any earlier
            // registration. A non-null field makes its later changes come back through
            // onFieldChange with local id 0.
            updateRegistration(0, bindInfo1);
            if (bindInfo1 != null) {
                bindInfo = bindInfo1.get();
            }


            // With no BindInfo, every state stays 0, so all nine rows render as not yet submitted.
            if (bindInfo != null) {
                bindInfoJobInt = bindInfo.bindJobState;
                bindInfoExtraInfoInt = bindInfo.bindExtraInfoState;
                bindInfoMNOInt = bindInfo.bindMNOState;
                bindInfoBankCardInt = bindInfo.bindBankCardState;
                bindInfoAlipayInt = bindInfo.bindAlipayState;
                bindInfoJDInt = bindInfo.bindJDState;
                bindInfoEmergencyContactInt = bindInfo.bindContactState;
                bindInfoSocialInfoInt = bindInfo.bindSocialInfoState;
                bindInfoPersonalInt = bindInfo.bindPersonalInfoState;
            }


            // Only the exact value 1 counts as submitted; 0, 2 and negative values all take the
            // not-submitted branch. For example, bindJobState 1 makes bindInfoJobState true, and
            // bindJobState 2 makes it false.
            bindInfoJobState = (bindInfoJobInt == 1);
            bindInfoExtraInfoState = (bindInfoExtraInfoInt == 1);
            bindInfoMNOState = (bindInfoMNOInt == 1);
            bindInfoBankCardState = (bindInfoBankCardInt == 1);
            bindInfoAlipayState = (bindInfoAlipayInt == 1);
            bindInfoJDState = (bindInfoJDInt == 1);
            bindInfoEmergencyContact = (bindInfoEmergencyContactInt == 1);
            bindInfoSocialInfoState = (bindInfoSocialInfoInt == 1);
            bindInfoPersonalState = (bindInfoPersonalInt == 1);
            // Each of the nine blocks below ORs one group of three bits into nowFlags for the
            // submitted branch and a different group for the not-submitted branch. The view
            // updates later in this method test only masks 8 and 13.
            if (dirtyFlags != 0) {
                if (bindInfoJobState) {
                    nowFlags |= 32L;
                    nowFlags |= 34359738368L;
                    nowFlags |= 137438953472L;
                }
                else {
                    nowFlags |= 16L;
                    nowFlags |= 17179869184L;
                    nowFlags |= 68719476736L;
                }
            }

            if ((nowFlags & 13L) != 0) {
                if (bindInfoExtraInfoState) {
                    nowFlags |= 2097152L;
                    nowFlags |= 2199023255552L;
                    nowFlags |= 140737488355328L;
                }
                else {
                    nowFlags |= 1048576L;
                    nowFlags |= 1099511627776L;
                    nowFlags |= 70368744177664L;
                }
            }

            if ((nowFlags & 13L) != 0) {
                if (bindInfoMNOState) {
                    nowFlags |= 2048L;
                    nowFlags |= 131072L;
                    nowFlags |= 8388608L;
                }
                else {
                    nowFlags |= 1024L;
                    nowFlags |= 65536L;
                    nowFlags |= 4194304L;
                }
            }

            if ((nowFlags & 13L) != 0) {
                if (bindInfoBankCardState) {
                    nowFlags |= 134217728L;
                    nowFlags |= 35184372088832L;
                    nowFlags |= 562949953421312L;
                }
                else {
                    nowFlags |= 67108864L;
                    nowFlags |= 17592186044416L;
                    nowFlags |= 281474976710656L;
                }
            }

            if ((nowFlags & 13L) != 0) {
                if (bindInfoAlipayState) {
                    nowFlags |= 128L;
                    nowFlags |= 2251799813685248L;
                    nowFlags |= 144115188075855872L;
                }
                else {
                    nowFlags |= 64L;
                    nowFlags |= 1125899906842624L;
                    nowFlags |= 72057594037927936L;
                }
            }

            if ((nowFlags & 13L) != 0) {
                if (bindInfoJDState) {
                    nowFlags |= 2147483648L;
                    nowFlags |= 549755813888L;
                    nowFlags |= 9007199254740992L;
                }
                else {
                    nowFlags |= 1073741824L;
                    nowFlags |= 274877906944L;
                    nowFlags |= 4503599627370496L;
                }
            }

            if ((nowFlags & 13L) != 0) {
                if (bindInfoEmergencyContact) {
                    nowFlags |= 512L;
                    nowFlags |= 8192L;
                    nowFlags |= 33554432L;
                }
                else {
                    nowFlags |= 256L;
                    nowFlags |= 4096L;
                    nowFlags |= 16777216L;
                }
            }

            if ((nowFlags & 13L) != 0) {
                if (bindInfoSocialInfoState) {
                    nowFlags |= 32768L;
                    nowFlags |= 524288L;
                    nowFlags |= 536870912L;
                }
                else {
                    nowFlags |= 16384L;
                    nowFlags |= 262144L;
                    nowFlags |= 268435456L;
                }
            }

            if ((nowFlags & 13L) != 0) {
                if (bindInfoPersonalState) {
                    nowFlags |= 8589934592L;
                    nowFlags |= 8796093022208L;
                    nowFlags |= 36028797018963968L;
                }
                else {
                    nowFlags |= 4294967296L;
                    nowFlags |= 4398046511104L;
                    nowFlags |= 18014398509481984L;
                }
            }

            // Each row derives three values from its flag. Submitted gives no drawable, the
            // submited string and the aluminum color; not submitted gives the info_pen drawable,
            // the submit string and the mine_shaft color. The int locals that held the raw states
            // are reused here to hold the resolved color.
            bindInfoJobDraw = (bindInfoJobState) ? null : getDrawableFromResource(this.jobInfoText, R.drawable.info_pen);
            bindInfoJobLabel = (bindInfoJobState) ? this.jobInfoText.getResources().getString(R.string.submited) : this.jobInfoText.getResources().getString(R.string.submit);
            // For example, bindJobState 1 sets bindInfoJobInt to the aluminum color, while
            // bindJobState 0 sets it to mine_shaft. Both arms of the view ternary are jobInfoText,
            // so only the color id changes.
            bindInfoJobInt = getColorFromResource((bindInfoJobState) ? this.jobInfoText : this.jobInfoText, (bindInfoJobState) ? R.color.aluminum : R.color.mine_shaft);
            bindInfoExtraInfoDraw = (bindInfoExtraInfoState) ? null : getDrawableFromResource(this.extraInfoText, R.drawable.info_pen);
            bindInfoExtraInfoLabel = (bindInfoExtraInfoState) ? this.extraInfoText.getResources().getString(R.string.submited) : this.extraInfoText.getResources().getString(R.string.submit);
            bindInfoExtraInfoInt = getColorFromResource(this.extraInfoText, (bindInfoExtraInfoState) ? R.color.aluminum : R.color.mine_shaft);
            bindInfoMNOInt = getColorFromResource((bindInfoMNOState) ? this.phoneOperatorText : this.phoneOperatorText, (bindInfoMNOState) ? R.color.aluminum : R.color.mine_shaft);
            bindInfoMNOLabel = (bindInfoMNOState) ? this.phoneOperatorText.getResources().getString(R.string.submited) : this.phoneOperatorText.getResources().getString(R.string.submit);
            bindInfoMNODraw = (bindInfoMNOState) ? null : getDrawableFromResource(this.phoneOperatorText, R.drawable.info_pen);
            bindInfoBankCardLabel = (bindInfoBankCardState) ? this.bankCardText.getResources().getString(R.string.submited) : this.bankCardText.getResources().getString(R.string.submit);
            bindInfoBankCardInt = getColorFromResource(this.bankCardText, (bindInfoBankCardState) ? R.color.aluminum : R.color.mine_shaft);
            bindInfoBankCardDraw = (bindInfoBankCardState) ? null : getDrawableFromResource(this.bankCardText, R.drawable.info_pen);
            bindInfoAlipayDraw = (bindInfoAlipayState) ? null : getDrawableFromResource(this.alipayText, R.drawable.info_pen);
            bindInfoAlipayInt = getColorFromResource((bindInfoAlipayState) ? this.alipayText : this.alipayText, (bindInfoAlipayState) ? R.color.aluminum : R.color.mine_shaft);
            bindInfoAlipayLabel = (bindInfoAlipayState) ? this.alipayText.getResources().getString(R.string.submited) : this.alipayText.getResources().getString(R.string.submit);
            bindInfoJDLabel = (bindInfoJDState) ? this.jdText.getResources().getString(R.string.submited) : this.jdText.getResources().getString(R.string.submit);
            bindInfoJDDraw = (bindInfoJDState) ? null : getDrawableFromResource(this.jdText, R.drawable.info_pen);
            bindInfoJDInt = getColorFromResource((bindInfoJDState) ? this.jdText : this.jdText, (bindInfoJDState) ? R.color.aluminum : R.color.mine_shaft);
            bindInfoEmergencyContactDraw = (bindInfoEmergencyContact) ? null : getDrawableFromResource(this.emergencyContactText, R.drawable.info_pen);
            bindInfoEmergencyContactLabel = (bindInfoEmergencyContact) ? this.emergencyContactText.getResources().getString(R.string.submited) : this.emergencyContactText.getResources().getString(R.string.submit);
            bindInfoEmergencyContactInt = getColorFromResource(this.emergencyContactText, (bindInfoEmergencyContact) ? R.color.aluminum : R.color.mine_shaft);
            bindInfoSocialInfoLabel = (bindInfoSocialInfoState) ? this.socialInfoText.getResources().getString(R.string.submited) : this.socialInfoText.getResources().getString(R.string.submit);
            bindInfoSocialInfoInt = getColorFromResource(this.socialInfoText, (bindInfoSocialInfoState) ? R.color.aluminum : R.color.mine_shaft);
            bindInfoSocialInfoDraw = (bindInfoSocialInfoState) ? null : getDrawableFromResource(this.socialInfoText, R.drawable.info_pen);
            bindInfoPersonalInt = getColorFromResource((bindInfoPersonalState) ? this.personalInfoText : this.personalInfoText, (bindInfoPersonalState) ? R.color.aluminum : R.color.mine_shaft);
            bindInfoPersonalLabel = (bindInfoPersonalState) ? this.personalInfoText.getResources().getString(R.string.submited) : this.personalInfoText.getResources().getString(R.string.submit);
            bindInfoPersonalDraw = (bindInfoPersonalState) ? null : getDrawableFromResource(this.personalInfoText, R.drawable.info_pen);
        }
        // Bit 8 is set only by invalidateAll. Listeners are therefore attached on the first pass
        // and again after any later invalidateAll, while plain data changes leave them in place.
        if ((nowFlags & 8) != 0) {
            this.personalInfoLayout.setOnClickListener(this.personalInfoClickListener);
            this.phoneOperatorLayout.setOnClickListener(this.phoneOperatorClickListener);
            this.alipayLayout.setOnClickListener(this.alipayClickListener);
            this.jdLayout.setOnClickListener(this.jdClickListener);
            this.socialInfoLayout.setOnClickListener(this.socialInfoClickListener);
            this.jobInfoLayout.setOnClickListener(this.jobInfoClickListener);
            this.extraInfoLayout.setOnClickListener(this.extraInfoClickListener);
            this.emergencyContactLayout.setOnClickListener(this.emergencyContactClickListener);
            this.bankCardLayout.setOnClickListener(this.bankCardClickListener);
        }

        // Every row is written on each such pass, not only the one whose state changed, because
        // BindInfo is observed as a whole object.
        if ((nowFlags & 13) != 0) {
            // Submitted rows pass a null drawable to BindingAdapters.setDrawable, and the label
            // and color are written together with it, so all three always match the same flag.
            this.phoneOperatorIcon.setSelected(bindInfoMNOState);
            BindingAdapters.setDrawable(this.phoneOperatorText, bindInfoMNODraw);
            BindingAdapters.setText(this.phoneOperatorText, bindInfoMNOLabel);
            this.phoneOperatorText.setTextColor(bindInfoMNOInt);
            this.alipayIcon.setSelected(bindInfoAlipayState);
            BindingAdapters.setDrawable(this.alipayText, bindInfoAlipayDraw);
            BindingAdapters.setText(this.alipayText, bindInfoAlipayLabel);
            this.alipayText.setTextColor(bindInfoAlipayInt);
            this.jdIcon.setSelected(bindInfoJDState);
            BindingAdapters.setDrawable(this.jdText, bindInfoJDDraw);
            BindingAdapters.setText(this.jdText, bindInfoJDLabel);
            this.jdText.setTextColor(bindInfoJDInt);
            // The personal row's icon is set here, but its text updates come after the extra info
            // row. The order between rows does not matter, because each row writes only its own
            // views.
            this.personalInfoIcon.setSelected(bindInfoPersonalState);
            this.socialInfoIcon.setSelected(bindInfoSocialInfoState);
            BindingAdapters.setDrawable(this.socialInfoText, bindInfoSocialInfoDraw);
            BindingAdapters.setText(this.socialInfoText, bindInfoSocialInfoLabel);
            this.socialInfoText.setTextColor(bindInfoSocialInfoInt);
            this.jobInfoIcon.setSelected(bindInfoJobState);
            BindingAdapters.setDrawable(this.jobInfoText, bindInfoJobDraw);
            BindingAdapters.setText(this.jobInfoText, bindInfoJobLabel);
            this.jobInfoText.setTextColor(bindInfoJobInt);
            this.extraInfoIcon.setSelected(bindInfoExtraInfoState);
            BindingAdapters.setDrawable(this.extraInfoText, bindInfoExtraInfoDraw);
            BindingAdapters.setText(this.extraInfoText, bindInfoExtraInfoLabel);
            this.extraInfoText.setTextColor(bindInfoExtraInfoInt);
            BindingAdapters.setDrawable(this.personalInfoText, bindInfoPersonalDraw);
            BindingAdapters.setText(this.personalInfoText, bindInfoPersonalLabel);
            this.personalInfoText.setTextColor(bindInfoPersonalInt);
            this.emergencyContactIcon.setSelected(bindInfoEmergencyContact);
            BindingAdapters.setDrawable(this.emergencyContactText, bindInfoEmergencyContactDraw);
            BindingAdapters.setText(this.emergencyContactText, bindInfoEmergencyContactLabel);
            this.emergencyContactText.setTextColor(bindInfoEmergencyContactInt);
            this.bankCardIcon.setSelected(bindInfoBankCardState);
            BindingAdapters.setDrawable(this.bankCardText, bindInfoBankCardDraw);
            BindingAdapters.setText(this.bankCardText, bindInfoBankCardLabel);
            this.bankCardText.setTextColor(bindInfoBankCardInt);
        }
    }

    /**
     * sourceId is the id given to each listener in the constructor, and any id outside 1 to 9
     * falls to default and does nothing. Each case reads this.activity at click time and skips the
     * call when it is null, so taps before setActivity, or after it is set to null, are ignored.
     */
    @Override
    public final void onClick(int sourceId, android.view.View callbackView) {
        boolean activityNotNull = false;
        switch(sourceId) {
            case 1: {
                com.torbevan.cashloan.app.ui.mine.verify.PerfectInfoActivity currentActivity = this.activity;
                // activity != null
                activityNotNull = (currentActivity != null);
                if (activityNotNull) {
                    currentActivity.toSubmitPersonalInfo();
                }
                break;
            }
            case 2: {
                com.torbevan.cashloan.app.ui.mine.verify.PerfectInfoActivity currentActivity = this.activity;
                // activity != null
                activityNotNull = (currentActivity != null);
                if (activityNotNull) {
                    currentActivity.toSubmitEmergencyContact();
                }
                break;
            }
            case 3: {
                com.torbevan.cashloan.app.ui.mine.verify.PerfectInfoActivity currentActivity = this.activity;
                // activity != null
                activityNotNull = (currentActivity != null);
                if (activityNotNull) {
                    currentActivity.toAddBankCard();
                }
                break;
            }
            case 4: {
                com.torbevan.cashloan.app.ui.mine.verify.PerfectInfoActivity currentActivity = this.activity;
                // activity != null
                activityNotNull = (currentActivity != null);
                if (activityNotNull) {
                    currentActivity.toSubmitPhoneOperator();
                }
                break;
            }
            case 5: {
                com.torbevan.cashloan.app.ui.mine.verify.PerfectInfoActivity currentActivity = this.activity;
                // activity != null
                activityNotNull = (currentActivity != null);
                if (activityNotNull) {
                    currentActivity.toBindAlipay();
                }
                break;
            }
            case 6: {
                com.torbevan.cashloan.app.ui.mine.verify.PerfectInfoActivity currentActivity = this.activity;
                // activity != null
                activityNotNull = (currentActivity != null);
                if (activityNotNull) {
                    currentActivity.toSubmitJD();
                }
                break;
            }
            case 7: {
                com.torbevan.cashloan.app.ui.mine.verify.PerfectInfoActivity currentActivity = this.activity;
                // activity != null
                activityNotNull = (currentActivity != null);
                if (activityNotNull) {
                    currentActivity.toSubmitSocialInfo();
                }
                break;
            }
            case 8: {
                com.torbevan.cashloan.app.ui.mine.verify.PerfectInfoActivity currentActivity = this.activity;
                // activity != null
                activityNotNull = (currentActivity != null);
                if (activityNotNull) {
                    currentActivity.toSubmitJobInfo();
                }
                break;
            }
            // Case 9 is the highest id created in the constructor. A new row needs both a listener
            // with a new id there and a matching case here.
            case 9: {
                com.torbevan.cashloan.app.ui.mine.verify.PerfectInfoActivity currentActivity = this.activity;
                // activity != null
                activityNotNull = (currentActivity != null);
                if (activityNotNull) {
                    currentActivity.toUpdateExtraInfo();
                }
                break;
            }
            default:
                break;
        }
    }

}
