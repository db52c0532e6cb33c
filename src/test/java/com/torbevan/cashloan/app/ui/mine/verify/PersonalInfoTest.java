/*
 * Tests the personal-info form. The form fills from an OCR result passed in the intent or, in
 * state 1, loads read-only from the server. Photos are written as small solid-colour JPEGs in the
 * cache directory, and their paths are passed as the OCR result's image URLs, so the bytes the
 * fake server stored can be compared with the file. On submit the form checks consent, name and ID
 * number in turn, with one toast for each failure.
 */
package com.torbevan.cashloan.app.ui.mine.verify;

import static com.torbevan.cashloan.app.TestApp.*;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import com.torbevan.cashloan.app.data.bean.OCRResult;
import com.torbevan.cashloan.app.ui.ImageActivity;
import com.torbevan.cashloan.app.ui.mine.verify.contact.EmergencyContactActivity;
import com.torbevan.cashloan.app.ui.mine.verify.info.PersonalInfoActivity;
import com.tuanshang.cjsd.app.R;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Paths;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import loanserver.Model;
import loanserver.State;

/** The personal-info form (J28) and its full-screen photo (J44). */
@RunWith(RobolectricTestRunner.class)
public class PersonalInfoTest {

    private static String photo(String name, int color) throws IOException {
        File file = new File(RuntimeEnvironment.getApplication().getCacheDir(), name);
        // A 64×40 bitmap filled with one colour and saved as JPEG at quality 90; the absolute path
        // is what the OCR fields carry.
        Bitmap bitmap = Bitmap.createBitmap(64, 40, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(color);
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        return file.getAbsolutePath();
    }

    private static Intent form() {
        // A fresh intent for each open, so extras from one open never carry into the next.
        return new Intent(RuntimeEnvironment.getApplication(), PersonalInfoActivity.class);
    }

    @Test
    public void formFilledByTheFaceCheckShowsItsPhotosAndSubmits() throws IOException {
        State.Account account = loggedIn();
        OCRResult ocr = new OCRResult();
        ocr.code = "000000";
        ocr.result = "T";
        ocr.realName = "李四";
        ocr.idCard = ID_NUMBER;
        // Each photo gets a different colour, so the three files differ.
        ocr.faceImageUrl = photo("face.jpg", Color.CYAN);
        ocr.reverseImageUrl = photo("front.jpg", Color.YELLOW);
        ocr.obverseImageUrl = photo("back.jpg", Color.GREEN);
        PersonalInfoActivity form = open(PersonalInfoActivity.class, form().putExtra("ocr", ocr));
        assertEquals("个人信息", form.<TextView>findViewById(R.id.title).getText().toString());

        ImageView face = form.findViewById(R.id.iv_front_image);
        // The photos load asynchronously, so the test waits for the drawables.
        waitFor(() -> face.getDrawable() != null
                && form.<ImageView>findViewById(R.id.iv_obverse_image).getDrawable() != null);

        // A tap on a photo shows it full screen; a tap there closes it.
        face.performClick();
        ImageActivity image = next(ImageActivity.class);
        // The full-screen view receives the same file path under "url".
        assertEquals(ocr.faceImageUrl, image.getIntent().getStringExtra("url"));
        ViewGroup root = content(image);
        // The large image is the first child of the content root.
        ImageView big = (ImageView) root.getChildAt(0);
        waitFor(() -> big.getDrawable() != null);
        big.performClick();
        assertTrue(image.isFinishing());

        clickMenu(form);
        toast("个人信息已提交");
        Model.Profile profile = account.part(Model.Profile.class);
        assertEquals("李四", profile.realName);
        assertEquals(ID_NUMBER, profile.idNumber);
        // The stored frontImg bytes must equal the face photo's file, so the face photo is what is
        // uploaded as the front image.
        assertArrayEquals(Files.readAllBytes(Paths.get(ocr.faceImageUrl)), running().state.file(profile.frontImg));
        assertEquals(1, account.part(Model.Verification.class).personal);
        // A successful submit leads on to the emergency contacts and closes the form.
        next(EmergencyContactActivity.class);
        assertTrue(form.isFinishing());

        // Opened again, the form shows the photos the server now serves.
        PersonalInfoActivity shown = open(PersonalInfoActivity.class, form().putExtra("state", 1));
        waitFor(() -> shows(shown, "李四"));
        // Each photo view is awaited on its own, since each loads separately from the server.
        for (int id : new int[] {R.id.iv_front_image, R.id.iv_reverse_image, R.id.iv_obverse_image}) {
            waitFor(() -> shown.<ImageView>findViewById(id).getDrawable() != null);
        }
    }

    @Test
    public void formChecksItsFieldsAndShowsSubmittedInfoReadOnly() {
        State.Account account = loggedIn();
        PersonalInfoActivity form = open(PersonalInfoActivity.class, form());
        CheckBox agree = (CheckBox) text(form, "授权示例金融访问大数据征信查询系统");
        // The consent box starts ticked; once it is unticked, submit is refused before any field
        // is checked.
        assertTrue(agree.isChecked());
        agree.performClick();
        clickMenu(form);
        toast("请授权示例金融访问大数据征信查询系统");

        agree.performClick();
        clickMenu(form);
        toast("请输入真实姓名");

        hinted(form, "请输入真实姓名").setText("李四");
        clickMenu(form);
        toast("请输入身份证号");

        // The server checks the ID number's check digit.
        hinted(form, "请输入身份证号").setText("110101199003070019");
        // The rejected ID number leaves the step at 0 and keeps the form open.
        clickMenu(form);
        toast("身份证号不正确");
        assertEquals(0, account.part(Model.Verification.class).personal);
        assertFalse(form.isFinishing());

        // Submitted info opens read-only, loaded from the server.
        verified(loggedIn(), 1);
        // State 1 opens the form read-only with data loaded from the server.
        form = open(PersonalInfoActivity.class, form().putExtra("state", 1));
        PersonalInfoActivity shown = form;
        waitFor(() -> shows(shown, "张三"));
        // In read-only mode the fields and the consent box are disabled, and the submit menu is
        // gone.
        assertFalse(text(form, "张三").isEnabled());
        assertFalse(text(form, "授权示例金融访问大数据征信查询系统").isEnabled());
        assertEquals(0, menuSize(form));
    }

    // Once the form is drawn, the label (14sp) leaves the typed text at the field's 15sp.
    @Test
    public void labelDrawnAtItsSizeLeavesTheTypedTextAsItWas() {
        loggedIn();
        PersonalInfoActivity form = open(PersonalInfoActivity.class, form());
        TextView name = hinted(form, "请输入真实姓名");
        name.setText("李四");
        // The size is taken before drawing. The view is then drawn onto a bitmap of its own size,
        // which runs the label's drawing code, and the size must come back exactly the same (delta
        // 0).
        float size = name.getTextSize();
        name.draw(new Canvas(Bitmap.createBitmap(name.getWidth(), name.getHeight(), Bitmap.Config.ARGB_8888)));
        assertEquals(size, name.getTextSize(), 0f);
    }
}
