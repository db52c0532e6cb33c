/*
 * Collects two emergency contacts, each made of a relationship picked from a fixed list plus a
 * name and phone taken from the device contacts, and submits them through the view model from the
 * toolbar menu. The "state" intent extra decides the mode: 1 loads the saved contacts read-only,
 * other values of 1 or more load them for editing, and anything lower starts empty. Picking a
 * contact goes through pickContact, which asks for READ_CONTACTS when needed and resumes in
 * onPermissionsGranted; onActivityResult then reads the chosen row into one of the two field sets.
 * A successful save opens AddBankCardActivity, posts BindInfoUpdatedEvent and closes this screen.
 */
package com.torbevan.cashloan.app.ui.mine.verify.contact;

import android.Manifest;
import android.arch.lifecycle.Lifecycle;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.provider.ContactsContract;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;

import com.torbevan.cashloan.app.ui.mine.verify.bank.AddBankCardActivity;
import com.tuanshang.cjsd.app.R;

import java.util.List;

import pub.devrel.easypermissions.AppSettingsDialog;

import unnamed.BindInfoUpdatedEvent;
import unnamed.DataBindingCallback;
import unnamed.EmergencyContactBinding;
import org.greenrobot.eventbus.EventBus;
import unnamed.IntentBuilder;
import unnamed.LayoutProvider;
import android.arch.lifecycle.LifecycleObserver;
import unnamed.LoadingHelper;
import unnamed.LoadingView;
import android.arch.lifecycle.OnLifecycleEvent;
import unnamed.PermissionHelper;
import unnamed.PermissionRequest;
import unnamed.SingleChoiceDialog;
import unnamed.TitleProvider;
import android.arch.lifecycle.ViewModelProviders;

/**
 * 紧急联系人
 */
public class EmergencyContactActivity
        extends AppCompatActivity
        implements
        LifecycleObserver,
        DataBindingCallback<EmergencyContactBinding>,
        LayoutProvider, LoadingView, TitleProvider,
        LoadingHelper.LoadingCallback,
        PermissionHelper.PermissionCallbacks {

    /**
     * Dialog shown while the view model reports a request in flight.
     */
    private LoadingHelper loadingDialog;
    /**
     * Picker request codes: REQUEST_CONTACT fills name and phone, and any other code fills
     * otherName and otherPhone.
     */
    public static final int REQUEST_CONTACT = 1;
    public static final int REQUEST_OTHER_CONTACT = 2;
    private EmergencyContactViewModel viewModel;
    // The contact (REQUEST_CONTACT or REQUEST_OTHER_CONTACT) being picked.
    private int pickRequest;

    @Override
    public Toolbar.OnMenuItemClickListener thisOnMenuItemClickListener() {
        // Every menu item submits the form; the menu is cleared in read-only state, so submitting
        // is not possible there.
        return item -> {
            viewModel.submit();
            return true;
        };
    }

    @Override
    public void onBoundDataBinding(EmergencyContactBinding bindings) {
        bindings.setActivity(this);
        // The view model and its loading listener are set before addObserver, since onLoadData may
        // call loadContact, which uses both at once.
        viewModel = ViewModelProviders.of(this).get(EmergencyContactViewModel.class);
        bindings.setViewModel(viewModel);

        loadingDialog = new LoadingHelper(this);
        viewModel.setLoadingListener(this);
        getLifecycle().addObserver(this);

        // The saved flag is a Boolean, so null is checked before unboxing; only true leaves this
        // screen.
        viewModel.saveResult.observe(this, saved -> {
            if (saved != null && saved) {
                IntentBuilder.startActivity(this, AddBankCardActivity.class);
                EventBus.getDefault().post(new BindInfoUpdatedEvent());
                finish();
            }
        });
    }

    @Override
    public void setLoading(boolean isLoading) {
        if (isLoading) {
            loadingDialog.show();
        } else {
            loadingDialog.dismiss();
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // PermissionHelper is given the result together with this activity as its
        // PermissionCallbacks.
        PermissionHelper.onRequestPermissionsResult(requestCode, permissions, grantResults, this);
    }

    @Override
    public void onPermissionsGranted(int requestCode, List<String> perms) {
        // 255 is the request code used when asking for the contacts permission
        if (requestCode == 255) {
            startActivityForResult(
                    new Intent(Intent.ACTION_PICK, ContactsContract.Contacts.CONTENT_URI),
                    pickRequest);
        }
    }

    @Override
    public void onPermissionsDenied(int requestCode, List<String> perms) {
        // The system settings dialog is shown only when some permission is permanently denied; a
        // plain denial just leaves the picker closed.
        if (PermissionHelper.somePermissionPermanentlyDenied(this, perms)) {
            new AppSettingsDialog.Builder(this)
                    .setThemeResId(R.style.AlertDialogStyle)
                    .build()
                    .show();
        }
    }

    public void chooseRelationShip() {
        // State 1 is read-only, so the choice is ignored.
        if (viewModel.state.get() == 1) {
            return;
        }
        String[] items = new String[]{"父亲", "母亲", "儿子", "女儿", "兄弟", "姐妹", "配偶"};
        SingleChoiceDialog dialog = new SingleChoiceDialog(this, items);
        dialog.setOnItemSelected(item -> viewModel.relationship.set(item));
        dialog.show();
    }

    public void chooseContact(int request) {
        if (viewModel.state.get() == 1) {
            return;
        }
        pickContact(request);
    }

    public void chooseOtherRelationShip() {
        if (viewModel.state.get() == 1) {
            return;
        }
        String[] items = new String[]{"同学", "亲戚", "同事", "朋友", "其它"};
        SingleChoiceDialog dialog = new SingleChoiceDialog(this, items);
        dialog.setOnItemSelected(item -> viewModel.otherRelationship.set(item));
        dialog.show();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a successful pick with a contact URI is handled, so a cancelled picker changes
        // nothing. Any error while reading, such as a missing column, shows a permission hint, and
        // the cursor is closed either way.
        if (data != null && resultCode == RESULT_OK) {
            Uri uri = data.getData();
            if (uri != null) {
                Cursor cursor = getContentResolver().query(uri, null, null, null, null);
                if (cursor != null) {
                    cursor.moveToFirst();
                    try {
                        readContact(cursor, requestCode);
                    } catch (Exception e) {
                        viewModel.showMessage("无法获取联系人，请检查是否开启权限");
                    } finally {
                        cursor.close();
                    }
                }
            }
        }
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_CREATE)
    protected void onLoadData() {
        // A missing extra gives -1, which leaves the form empty and editable. For example, state 2
        // keeps the submit menu and loads the saved contacts so they can be edited.
        int state = getIntent().getIntExtra("state", -1);
        viewModel.state.set(state);

        // state 1 shows the saved contacts read-only
        if (state == 1) {
            Toolbar toolbar = findViewById(R.id.toolbar);
            toolbar.getMenu().clear();
        }

        if (state >= 1) {
            viewModel.loadContact();
        }
    }

    private void readContact(Cursor cursor, int request) throws Exception {
        // A contact without any phone number is rejected before any field changes.
        int phoneCount = cursor.getInt(cursor.getColumnIndex(ContactsContract.Contacts.HAS_PHONE_NUMBER));
        if (phoneCount < 1) {
            viewModel.showMessage("联系人手机号不合法，请重新选择");
            return;
        }
        // The name is stored before the phone lookup, so it stays set even if no phone rows come
        // back.
        String name = cursor.getString(cursor.getColumnIndex(ContactsContract.Contacts.DISPLAY_NAME));
        if (request == REQUEST_CONTACT) {
            viewModel.name.set(name);
        } else {
            viewModel.otherName.set(name);
        }
        String id = cursor.getString(cursor.getColumnIndex(ContactsContract.Contacts._ID));
        // Looks up the phone rows that belong to the picked contact's _ID.
        Cursor phones = getContentResolver().query(
                ContactsContract.CommonDataKinds.Phone.CONTENT_URI,
                null,
                ContactsContract.CommonDataKinds.Phone.CONTACT_ID + "=?",
                new String[]{id}, null);

        if (phones == null) {
            viewModel.showMessage("联系人手机号不合法，请重新选择");
            return;
        }
        try {
            if (phones.moveToFirst()) {
                // Each number is written in turn, so when a contact has several numbers the last
                // row wins. Spaces and hyphens are removed, e.g. "123-456 789" becomes
                // "123456789".
                while (!phones.isAfterLast()) {
                    String phone = phones.getString(phones.getColumnIndex(ContactsContract.CommonDataKinds.Phone.NUMBER));
                    if (request == REQUEST_CONTACT) {
                        viewModel.phone.set(phone.replace(" ", "").replace("-", ""));
                    } else {
                        viewModel.otherPhone.set(phone.replace(" ", "").replace("-", ""));
                    }
                    phones.moveToNext();
                }
            }
        } finally {
            if (!phones.isClosed()) {
                phones.close();
            }
        }
    }

    /**
     * With READ_CONTACTS already granted, the picker opens at once with the given code. Otherwise
     * the permission is requested under code 255 and the picker opens later from
     * onPermissionsGranted.
     */
    private void pickContact(int requestCode) {
        // Kept for the picker that opens once the permission is granted.
        pickRequest = requestCode;
        if (PermissionHelper.hasPermissions(this, Manifest.permission.READ_CONTACTS)) {
            startActivityForResult(
                    new Intent(Intent.ACTION_PICK, ContactsContract.Contacts.CONTENT_URI),
                    requestCode);
        } else {
            PermissionHelper.requestPermissions(
                    new PermissionRequest.Builder(
                            this,
                            255,
                            Manifest.permission.READ_CONTACTS
                    ).setTheme(R.style.AlertDialogStyle).build());
        }

    }

    @Override
    public int thisLayoutRes() {
        return R.layout.activity_emergency_contact;
    }

    @Override
    public int thisMenuRes() {
        return R.menu.menu_next;
    }

    @Override
    public String thisTitle() {
        return "紧急联系人";
    }
}
