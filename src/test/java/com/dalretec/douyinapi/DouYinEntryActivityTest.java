/*
 * Starts the entry activity with different intents and checks that it finishes itself each time.
 * Type 2 with an authCode passes the code to the static callback and shows no toast. Type 2 with
 * an errorCode toasts the failure with the granted permissions appended. An empty intent toasts an
 * error and leaves the callback untouched.
 */
package com.dalretec.douyinapi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class DouYinEntryActivityTest {

    /**
     * Runs the activity's full setup on the intent and reports whether it is finishing.
     */
    static boolean finishedOn(Intent intent) {
        return Robolectric.buildActivity(DouYinEntryActivity.class, intent).setup().get().isFinishing();
    }

    @Test
    public void loginResultReachesTheCallbackOrIsToasted() {
        List<String> codes = new ArrayList<>();
        // Collects every code the activity hands to the static callback.
        DouYinEntryActivity.callback = codes::add;

        assertTrue(finishedOn(new Intent().putExtra("type", 2).putExtra("authCode", "code-9")));
        assertEquals(List.of("code-9"), codes);
        assertNull(ShadowToast.getLatestToast());

        assertTrue(finishedOn(new Intent().putExtra("type", 2).putExtra("errorCode", -2)
                .putExtra("grantedPermissions", "user_info")));
        assertEquals("授权失败user_info", ShadowToast.getTextOfLatestToast());

        assertTrue(finishedOn(new Intent()));
        assertEquals("intent出错啦", ShadowToast.getTextOfLatestToast());
        // Only the successful login reached the callback.
        assertEquals(List.of("code-9"), codes);
    }
}
