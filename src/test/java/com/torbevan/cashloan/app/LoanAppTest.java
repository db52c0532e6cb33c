/*
 * Checks that the app boots under Robolectric. The Application must be LoanApp, Paper storage must
 * round-trip a value, and a WebActivity started with a url extra must get its web view and title
 * view.
 */
package com.torbevan.cashloan.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.webkit.WebView;
import android.widget.TextView;

import com.torbevan.cashloan.app.ui.WebActivity;
import com.tuanshang.cjsd.app.R;

import io.paperdb.Paper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class LoanAppTest {

    @Test
    public void appStartsAndGivesActivitiesTheirLayoutAndTitle() {
        assertTrue(RuntimeEnvironment.getApplication() instanceof LoanApp);
        // read returns its default only for a missing key, so getting the written phone back
        // proves the write took effect.
        Paper.book().write("phone", "13800138000");
        assertEquals("13800138000", Paper.book().read("phone", ""));

        Intent intent = new Intent(RuntimeEnvironment.getApplication(), WebActivity.class)
                .putExtra("url", "about:blank");
        WebActivity activity = Robolectric.buildActivity(WebActivity.class, intent).setup().get();
        assertNotNull(activity.<WebView>findViewById(R.id.webview));
        // The title expected for this WebActivity is a single space.
        assertEquals(" ", activity.<TextView>findViewById(R.id.title).getText().toString());
    }
}
