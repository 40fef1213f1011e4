/*
 * Checks the app's entry path under Robolectric. It starts whatever activity the manifest names as
 * launcher, then takes the X5 WebView's inner platform view from the content frame to inspect it.
 * It confirms the application class and that GameClientSDK is the bridge singleton. Last, it
 * rebuilds the expected game URL from the assets and the device and compares it with the URL the
 * view loaded.
 */
package com.client;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Build;
import android.view.ViewGroup;

import com.application.GameApplication;
import com.client.bridge.GameSdkBridge;
import com.tencent.smtt.sdk.WebView;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.math.BigInteger;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.Base64;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowWebView;

@RunWith(RobolectricTestRunner.class)
public class GameActivityTest {

    @Test
    public void launcherOpensSignedGameUrlWithBridge() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        @SuppressWarnings("unchecked")
        Class<? extends Activity> launcher =
                (Class<? extends Activity>) Class.forName(launch.getComponent().getClassName());
        Activity activity = Robolectric.buildActivity(launcher, launch).create().get();

        WebView x5 = (WebView) ((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0);
        // getView returns the platform WebView here, so its Robolectric shadow records the
        // registered interfaces and the loaded URLs.
        ShadowWebView page = shadowOf((android.webkit.WebView) x5.getView());
        assertSame(GameApplication.class, activity.getApplication().getClass());
        assertSame(GameSdkBridge.getInstance(), page.getJavascriptInterface("GameClientSDK"));

        String line = new BufferedReader(new InputStreamReader(app.getAssets().open("gameClient.txt"))).readLine();
        // Each line of gameClient.txt is key=value; everything after the first '=' is
        // Base64-decoded into the base URL.
        String base = new String(Base64.getDecoder().decode(line.substring(line.indexOf('=') + 1)));
        String url = page.getLastLoadedUrl();
        // Compares the URL up to and including its first '=', i.e. base plus "?param=", which
        // holds only while the base URL has no '=' of its own.
        assertEquals(base + "?param=", url.substring(0, url.indexOf("=") + 1));
        String param = new String(Base64.getDecoder().decode(url.substring(url.indexOf('=') + 1)));
        // The param decodes to game id, channel id, an empty field, the platform and the OS
        // release, then the 32-digit MD5 hex of that text with the sign key appended, e.g.
        // 1001,2001,,android,<release>,<hex>; %032x keeps leading zeros.
        String signed = "1001,2001,,android," + Build.VERSION.RELEASE;
        byte[] md5 = MessageDigest.getInstance("MD5")
                .digest((signed + "YOUR_PARAM_SIGN_SECRET").getBytes(StandardCharsets.UTF_8));
        assertEquals(signed + "," + String.format("%032x", new BigInteger(1, md5)), param);
    }
}
