/*
 * Tests the emergency-contact form against a fake contacts provider that is registered before each
 * test. The form's rows are taken in layout order: relation, phone, other relation, other phone.
 * Relations are chosen from the dialog list. The contact picker is answered with a contact URI,
 * and the form resolves that URI by querying the provider for the contact's name and numbers.
 * Submitting goes through the toolbar menu. The fake server's account then shows what was saved
 * and whether the step is marked done. The second test also opens the form read-only from saved
 * data.
 */
package com.torbevan.cashloan.app.ui.mine.verify;

import static com.torbevan.cashloan.app.TestApp.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.provider.ContactsContract;
import android.support.v7.app.AlertDialog;

import com.torbevan.cashloan.app.ui.mine.verify.bank.AddBankCardActivity;
import com.torbevan.cashloan.app.ui.mine.verify.contact.EmergencyContactActivity;
import com.torbevan.cashloan.app.widget.JustifyTextView;

import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

import loanserver.Model;
import loanserver.State;
import loanserver.VerifyApi;

/** The emergency contacts form (J29). */
@RunWith(RobolectricTestRunner.class)
public class EmergencyContactTest {

    /** The phone's contacts: id, name and numbers (none: no phone). */
    public static class Contacts extends ContentProvider {
        /**
         * Each entry is id, display name, then any numbers. The third contact has none, so its
         * HAS_PHONE_NUMBER is 0 and picking it is rejected.
         */
        static final String[][] PEOPLE = {
                {"1", "王大", "138 0000 0001", "139-0000-0002"},
                {"2", "李二", "13700000003"},
                {"3", "赵三"},
        };

        @Override
        public boolean onCreate() {
            return true;
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String sort) {
            // One query method serves both lookups the form makes: a contact URI whose last
            // segment is the id, and a data/phones URI whose first selection argument carries the
            // id.
            boolean phones = uri.getPath().startsWith("/data/phones");
            String id = phones ? args[0] : uri.getLastPathSegment();
            // Each lookup gets only the columns the form reads from it: the number for phones, or
            // id, name and has-number for a contact.
            MatrixCursor cursor = new MatrixCursor(phones
                    ? new String[]{ContactsContract.CommonDataKinds.Phone.NUMBER}
                    : new String[]{ContactsContract.Contacts._ID, ContactsContract.Contacts.DISPLAY_NAME,
                    ContactsContract.Contacts.HAS_PHONE_NUMBER});
            // An unknown id yields an empty cursor that still has the right columns.
            for (String[] person : PEOPLE) {
                if (!person[0].equals(id)) {
                    continue;
                }
                if (!phones) {
                    // HAS_PHONE_NUMBER is 1 when any number follows the name; for contact 2 the
                    // row is {"2", "李二", 1}.
                    cursor.addRow(new Object[]{person[0], person[1], person.length > 2 ? 1 : 0});
                }
                // A phones query returns one row per number, spaced and dashed as stored; contact
                // 1 gives "138 0000 0001" and "139-0000-0002".
                for (int i = 2; phones && i < person.length; i++) {
                    cursor.addRow(new Object[]{person[i]});
                }
            }
            return cursor;
        }

        @Override
        public String getType(Uri uri) {
            // The remaining provider methods return empty values; the tests exercise only query.
            return null;
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            return null;
        }

        @Override
        public int delete(Uri uri, String selection, String[] args) {
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] args) {
            return 0;
        }
    }

    @Before
    public void contacts() {
        // Registered under ContactsContract.AUTHORITY, so the form's resolver queries reach
        // Contacts.
        Robolectric.setupContentProvider(Contacts.class, ContactsContract.AUTHORITY);
    }

    private static List<JustifyTextView> rows(Activity activity) {
        // The tests rely on this order: indexes 0 and 2 are relation rows, 1 and 3 are phone rows.
        List<JustifyTextView> rows = new ArrayList<>();
        find(decor(activity), JustifyTextView.class, v -> {
            rows.add(v);
            return false;
        });
        return rows;
    }

    private static String shown(JustifyTextView row) {
        // The main looper is idled first so posted updates reach the row; the text is then read
        // from the private rightText field, and null means nothing has been chosen.
        shadowOf(android.os.Looper.getMainLooper()).idle();
        Object text = field(row, "rightText");
        return text == null ? null : text.toString();
    }

    /** Taps the relationship row and picks the item; returns how many items were offered. */
    private static int choose(JustifyTextView row, String item) {
        row.performClick();
        AlertDialog dialog = dialog(AlertDialog.class);
        android.widget.ListAdapter items = dialog.getListView().getAdapter();
        // Every item whose text matches is clicked. The returned count lets tests check how many
        // relations a row offers: seven for the first row and five for the other.
        for (int i = 0; i < items.getCount(); i++) {
            if (item.equals(items.getItem(i).toString())) {
                dialog.getListView().performItemClick(null, i, i);
            }
        }
        return items.getCount();
    }

    /** Taps the phone row with the permission held and picks the contact in the contacts app. */
    private static void pick(EmergencyContactActivity form, JustifyTextView row, int contact, int slot) {
        row.performClick();
        ShadowActivity.IntentForResult picker = shadowOf(form).getNextStartedActivityForResult();
        // The picker must be ACTION_PICK with the slot's request code, which is how the form knows
        // which phone row the result fills.
        assertEquals(Intent.ACTION_PICK, picker.intent.getAction());
        assertEquals(slot, picker.requestCode);
        // The result data is the contact's URI under Contacts.CONTENT_URI, such as .../contacts/2,
        // which query reads by its last segment.
        shadowOf(form).receiveResult(picker.intent, Activity.RESULT_OK,
                new Intent().setData(Uri.withAppendedPath(ContactsContract.Contacts.CONTENT_URI, "" + contact)));
    }

    @Test
    public void contactsArePickedAndSubmitted() {
        State.Account account = verified(loggedIn(), 1);
        EmergencyContactActivity form = open(EmergencyContactActivity.class);
        List<JustifyTextView> rows = rows(form);

        assertEquals(7, choose(rows.get(0), "母亲"));
        assertEquals("母亲", shown(rows.get(0)));

        // The first pick asks for the permission; once granted the contact still fills its own slot.
        rows.get(1).performClick();
        // Without READ_CONTACTS, the tap asks for it with request code 255 instead of opening the
        // picker.
        assertEquals(255, shadowOf(form).getLastRequestedPermission().requestCode);
        started();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_CONTACTS);
        // Robolectric does not call the permission callback, so it is called directly after the
        // grant.
        form.onRequestPermissionsResult(255, new String[]{Manifest.permission.READ_CONTACTS},
                new int[]{PackageManager.PERMISSION_GRANTED});
        ShadowActivity.IntentForResult picker = shadowOf(form).getNextStartedActivityForResult();
        // After the grant the picker still uses REQUEST_CONTACT, so the result lands in row 1 and
        // not row 3.
        assertEquals(EmergencyContactActivity.REQUEST_CONTACT, picker.requestCode);
        shadowOf(form).receiveResult(picker.intent, Activity.RESULT_OK,
                new Intent().setData(Uri.withAppendedPath(ContactsContract.Contacts.CONTENT_URI, "1")));
        // Contact 1 has two numbers; the row shows the second with its dashes removed,
        // 139-0000-0002 becoming 13900000002.
        assertEquals("13900000002", shown(rows.get(1)));
        assertNull(shown(rows.get(3)));

        assertEquals(5, choose(rows.get(2), "朋友"));
        pick(form, rows.get(3), 2, EmergencyContactActivity.REQUEST_OTHER_CONTACT);
        assertEquals("13700000003", shown(rows.get(3)));

        // The six saved fields are joined in one string below so a single assertion covers both
        // contacts.
        clickMenu(form);
        toast("紧急联系人已提交");
        VerifyApi.Contacts saved = account.part(VerifyApi.Contacts.class);
        assertEquals("母亲 王大 13900000002 朋友 李二 13700000003", saved.relation + " " + saved.name + " "
                + saved.mobile + " " + saved.otherRelation + " " + saved.otherName + " " + saved.otherMobile);
        // A successful submit marks the contact step 1 and leads on to adding a bank card.
        assertEquals(1, account.part(Model.Verification.class).contact);
        next(AddBankCardActivity.class);
        assertTrue(form.isFinishing());
    }

    @Test
    public void formChecksItsContactsAndShowsSubmittedOnesReadOnly() {
        State.Account account = verified(loggedIn(), 1);
        // With the permission held up front, each tap goes straight to the picker.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_CONTACTS);
        EmergencyContactActivity form = open(EmergencyContactActivity.class);
        List<JustifyTextView> rows = rows(form);
        clickMenu(form);
        // A form with nothing filled in is refused as a whole.
        toast("请补全信息");

        pick(form, rows.get(1), 3, EmergencyContactActivity.REQUEST_CONTACT);
        // Contact 3 has no number, so the pick is refused and the row stays empty.
        toast("联系人手机号不合法，请重新选择");
        assertNull(shown(rows.get(1)));

        choose(rows.get(0), "父亲");
        choose(rows.get(2), "同学");
        pick(form, rows.get(1), 2, EmergencyContactActivity.REQUEST_CONTACT);
        pick(form, rows.get(3), 2, EmergencyContactActivity.REQUEST_OTHER_CONTACT);
        clickMenu(form);
        // The same contact in both slots is refused, and the step stays 0.
        toast("两位联系人不能相同");
        assertEquals(0, account.part(Model.Verification.class).contact);

        VerifyApi.Contacts saved = account.part(VerifyApi.Contacts.class);
        // The saved record is edited on the server side and the step set to 1, giving the
        // read-only view known values to load.
        saved.relation = "配偶";
        saved.mobile = "13500000005";
        saved.otherRelation = "同事";
        saved.otherMobile = "13600000006";
        account.part(Model.Verification.class).contact = 1;
        EmergencyContactActivity shown = open(EmergencyContactActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), EmergencyContactActivity.class).putExtra("state", 1));
        List<JustifyTextView> loaded = rows(shown);
        // The last row is awaited because it is filled from the server response.
        waitFor(() -> "13600000006".equals(shown(loaded.get(3))));
        assertEquals("配偶", shown(loaded.get(0)));
        // Read-only means no submit menu.
        assertEquals(0, menuSize(shown));
        // Drains any starts left from opening, so the final null check sees only what the taps
        // below might start.
        while (started() != null) {
            continue;
        }
        loaded.get(0).performClick();
        loaded.get(1).performClick();
        // In read-only mode, tapping the relation and phone rows starts nothing.
        assertNull(started());
    }
}
