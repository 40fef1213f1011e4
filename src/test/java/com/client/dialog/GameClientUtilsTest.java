/*
 * Robolectric checks of the dialog and config helpers. ShowAlertDialog must build a non-cancelable
 * one-button alert that only its button closes, and must show nothing without an activity. The
 * asset readers must return everything after the first '=' of the line whose key matches, or ""
 * for an absent file. A metadata value of the form ref=<name> must be resolved through that name.
 */
package com.client.dialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.os.Looper;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

@RunWith(RobolectricTestRunner.class)
public class GameClientUtilsTest {

    @Test
    public void alertClosesOnlyByItsButton() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        List<Integer> clicks = new ArrayList<>();
        // The listener records which button fired, so the assertion below sees BUTTON_POSITIVE
        // exactly once.
        GameClientUtils.ShowAlertDialog(activity, "Notice", "Server busy", "OK", (d, which) -> clicks.add(which));
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("Notice", shadowOf(dialog).getTitle().toString());
        assertEquals("Server busy", ((TextView) dialog.findViewById(android.R.id.message)).getText().toString());
        // Not cancelable: back or a touch outside cannot dismiss it, so the button is the only way
        // to close it.
        assertFalse(shadowOf(dialog).isCancelable());
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(List.of(AlertDialog.BUTTON_POSITIVE), clicks);
        assertFalse(dialog.isShowing());
    }

    @Test
    public void noActivityShowsNothing() {
        // A null activity and a null listener must not throw; getLatestAlertDialog staying null
        // shows that no dialog was built.
        GameClientUtils.ShowAlertDialog(null, "Notice", "Server busy", "OK", null);
        assertNull(ShadowAlertDialog.getLatestAlertDialog());
    }

    @Test
    public void assetValueIsAllAfterFirstEqualsOfTheMatchingLine() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        assertEquals("2001", NetAssetUtils.readAssetFileWithKey(context, "921sdk.cnf", "NTO_CHANNEL_ID"));
        // That value ends in '=', so later '=' signs stay in the value and only the first one
        // splits key from value.
        assertTrue(NetAssetUtils.readAssetFileWithKey(context, "gameClient.txt", "gameClientPath").endsWith("="));
        // A missing asset gives "" rather than null or an exception.
        assertEquals("", NetAssetUtils.getParamCnfValuebyKey(context, "missing.cnf", "NAME"));
    }

    @Test
    public void metaDataRefIsFollowed() {
        Context context = RuntimeEnvironment.getApplication();
        // Writes into the package info that Robolectric serves, so GetApplicationMetaData reads
        // the alias as if it came from the manifest, and ref=channel_id leads to 2001.
        shadowOf(context.getPackageManager()).getInternalMutablePackageInfo(context.getPackageName())
                .applicationInfo.metaData.putString("alias", "ref=channel_id");
        assertEquals("2001", GameClientUtils.GetApplicationMetaData(context, "alias"));
    }
}
