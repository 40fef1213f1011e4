package com.client.bridge;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.content.res.Configuration;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.view.ViewGroup;

import com.client.GameActivity;
import com.client.SdkWrapper;
import com.deepsea.sdk.SDKEntry;
import com.sun.net.httpserver.HttpServer;
import com.tencent.smtt.sdk.WebView;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.net.InetSocketAddress;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.imageio.ImageIO;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowWebView;

/** The page's jobs, played by calling the object registered as GameClientSDK, as the page would. */
@RunWith(RobolectricTestRunner.class)
public class GameSdkBridgeTest {

    private ActivityController<GameActivity> controller;
    private ShadowWebView view;
    private GameSdkBridge page;

    @Before
    public void startLauncher() {
        controller = Robolectric.buildActivity(GameActivity.class).setup();
        WebView x5 = (WebView) ((ViewGroup) controller.get().findViewById(android.R.id.content)).getChildAt(0);
        view = shadowOf((android.webkit.WebView) x5.getView());
        page = (GameSdkBridge) view.getJavascriptInterface("GameClientSDK");
        idle();
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The text the page's callback gets: the JavaScript string literal of the last loaded URL, unescaped. */
    private String callback(String name) {
        String url = view.getLastLoadedUrl();
        assertTrue(url, url.startsWith("javascript:" + name + "('") && url.endsWith("')"));
        Matcher m = Pattern.compile("\\\\u([0-9a-f]{4})").matcher(url.substring(name.length() + 13, url.length() - 2));
        StringBuilder sb = new StringBuilder();
        while (m.find())
            m.appendReplacement(sb, Matcher.quoteReplacement(String.valueOf((char) Integer.parseInt(m.group(1), 16))));
        return m.appendTail(sb).toString();
    }

    private static List<String> sdkLog() {
        List<String> msgs = new ArrayList<>();
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("SDKEntry"))
            msgs.add(item.msg);
        return msgs;
    }

    @Test
    public void initReachesPage() {
        assertEquals("init success", callback("initCallback"));
    }

    @Test
    public void loginGivesUidAndFreshToken() throws Exception {
        page.login();
        idle();
        JSONObject first = new JSONObject(callback("loginCallback"));
        assertTrue(SdkSettings.enabled);
        page.login();
        idle();
        JSONObject second = new JSONObject(callback("loginCallback"));
        assertEquals(first.getString("uid"), second.getString("uid"));
        assertNotEquals(first.getString("token"), second.getString("token"));
    }

    @Test
    public void logoutReloadsAndHoldsLoginUntilPageAsks() throws Exception {
        page.login();
        idle();
        page.logout();
        idle();
        assertEquals(1, view.getReloadInvocations());
        String before = view.getLastLoadedUrl();
        // The SDK signs in again before the reloaded page asks: the result is held.
        SdkWrapper.getInstance().login();
        idle();
        assertEquals(before, view.getLastLoadedUrl());
        page.login();
        idle();
        assertTrue(new JSONObject(callback("loginCallback")).has("token"));
        assertEquals(1, view.getReloadInvocations());
    }

    @Test
    public void logoutWithNobodySignedInDoesNotReload() {
        page.login();
        page.logout();
        page.login();
        idle();
        int reloads = view.getReloadInvocations();
        page.logout();
        idle();
        assertEquals(reloads, view.getReloadInvocations());
    }

    @Test
    public void uploadInfoSendsTypeByRoleEvent() {
        String role = "\"serverId\":12,\"serverName\":\"s1\",\"roleName\":\"r\",\"roleId\":\"7\",\"roleLevel\":\"\","
                + "\"hasGold\":\"5\",\"vipLevel\":\"2\",\"type\":";
        page.uploadInfo("{" + role + "\"CreateRoleInfo\"}");
        page.uploadInfo("{" + role + "\"SetRoleInfo\"}");
        page.uploadInfo("{" + role + "\"RoleUpdateLevel\"}");
        page.uploadInfo("{" + role + "\"Other\"}");
        idle();
        List<String> log = sdkLog();
        assertTrue(log.contains("uploadUserInfo 101,7,r,1,12,s1,5,2,"));
        assertTrue(log.contains("uploadUserInfo 102,7,r,1,12,s1,5,2,"));
        assertTrue(log.contains("uploadUserInfo 103,7,r,1,12,s1,5,2,"));
        assertTrue(log.contains("uploadUserInfo 0,7,r,1,12,s1,5,2,"));
    }

    @Test
    public void uploadInfoWithMissingKeySendsTypeZeroAndFieldsReadSoFar() {
        page.uploadInfo("{\"serverId\":12,\"serverName\":\"s1\",\"type\":\"CreateRoleInfo\"}");
        idle();
        assertTrue(sdkLog().contains("uploadUserInfo 0,null,null,null,12,s1,暂无此参数,暂无此参数,"));
    }

    @Test
    public void payAnswersUnpaidUnlessSetPaid() throws Exception {
        String order = "{\"uid\":\"u1\",\"order_name\":\"Gems\",\"pay_money\":\"6\"}";
        page.pay(order);
        idle();
        String sent = sdkLog().get(sdkLog().size() - 1);
        assertTrue(sent, sent.contains("uname=u1") && sent.contains("uid=u1") && sent.contains("order_name=Gems")
                && sent.contains("pay_money=6") && sent.contains("role_id=,"));
        assertEquals("fail", new JSONObject(callback("paymentCallback")).getString("ret"));
        SDKEntry.getSdkInstance().setPaid(true);
        try {
            page.pay(order);
            idle();
            assertEquals("success", new JSONObject(callback("paymentCallback")).getString("ret"));
        } finally {
            SDKEntry.getSdkInstance().setPaid(false);
        }
    }

    /** Each page callback is one JavaScript string literal: quotes and non-ASCII are escaped. */
    @Test
    public void callbackTextIsEscapedIntoOneStringLiteral() {
        page.paymentCallback(false, "it's 完')");
        idle();
        String url = view.getLastLoadedUrl();
        assertTrue(url, url.endsWith("\\u0027s\\u0020\\u5b8c\\u0027\\u0029\\u0022\\u007d')"));
        assertEquals("{\"ret\":\"fail\",\"info\":\"it's 完')\"}", callback("paymentCallback"));
    }

    private HttpServer imageServer() throws Exception {
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        ImageIO.write(new java.awt.image.BufferedImage(4, 4, java.awt.image.BufferedImage.TYPE_INT_RGB), "png", png);
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", exchange -> {
            boolean found = exchange.getRequestURI().getPath().equals("/a.png");
            exchange.sendResponseHeaders(found ? 200 : 404, found ? png.size() : -1);
            if (found)
                exchange.getResponseBody().write(png.toByteArray());
            exchange.close();
        });
        server.start();
        return server;
    }

    private Intent shareAndWait(String imgUrl) throws Exception {
        page.share("{\"title\":\"t\",\"desc\":\"d\",\"link\":\"l\",\"imgUrl\":\"" + imgUrl + "\"}");
        Intent started = null;
        for (int i = 0; i < 100 && started == null; i++) {
            Thread.sleep(30);
            idle();
            started = shadowOf(controller.get()).getNextStartedActivity();
        }
        return started;
    }

    @Test
    public void shareSavesImageAndStartsChooser() throws Exception {
        HttpServer server = imageServer();
        try {
            String url = "http://127.0.0.1:" + server.getAddress().getPort() + "/a.png";
            Intent chooser = shareAndWait(url);
            assertNotNull(chooser);
            assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
            Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
            assertEquals(Intent.ACTION_SEND, send.getAction());
            assertNotNull(send.getParcelableExtra(Intent.EXTRA_STREAM, Uri.class));
            File[] saved = new File(Environment.getExternalStorageDirectory(), "Boohee").listFiles();
            assertEquals(1, saved.length);
            assertTrue(saved[0].length() > 0);
            assertFalse(view.getLastLoadedUrl().startsWith("javascript:shareCallback"));
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(6));
            assertTrue(callback("shareCallback").startsWith("{\"ret\":\"success\""));
        } finally {
            server.stop(0);
        }
    }

    @Test
    public void failedDownloadSharesNothingButPageHearsBack() throws Exception {
        HttpServer server = imageServer();
        try {
            assertNull(shareAndWait("http://127.0.0.1:" + server.getAddress().getPort() + "/missing.png"));
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(6));
            callback("shareCallback");
        } finally {
            server.stop(0);
        }
    }

    @Test
    public void declinedExitKeepsRunning() {
        page.exit();
        idle();
        AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        dialog.getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        idle();
        assertFalse(dialog.isShowing());
        assertFalse(controller.get().isFinishing());
    }

    @Test
    public void lifecycleReachesSdk() {
        Activity activity = controller.get();
        controller.newIntent(new Intent("again"));
        Configuration turned = new Configuration(activity.getResources().getConfiguration());
        turned.orientation = Configuration.ORIENTATION_LANDSCAPE;
        controller.configurationChange(turned);
        activity.onRequestPermissionsResult(3, new String[] {"p"}, new int[] {0});
        Intent pick = new Intent(Intent.ACTION_PICK);
        activity.startActivityForResult(pick, 1);
        shadowOf(activity).receiveResult(pick, Activity.RESULT_OK, new Intent());
        controller.pause().stop().restart().start().resume().pause().stop().destroy();
        List<String> log = sdkLog();
        for (String call : new String[] {"sdkOnCreate", "sdkOnStart", "sdkOnResume", "sdkOnPause", "sdkOnStop",
                "sdkOnRestart", "sdkOnDestroy", "sdkOnNewIntent", "onConfigurationChanged",
                "onRequestPermissionsResult", "handleResult"}) {
            boolean seen = false;
            for (String msg : log)
                seen |= msg.startsWith(call);
            assertTrue(call, seen);
        }
    }
}
