/*
 * Checks that AdvertiseManager forwards each app, lifecycle, login and payment event, in call
 * order, to the provider class its ad config names. It also checks that AdvertiseFactory gives
 * null when the config file is missing or names no provider. The provider's log under its own tag
 * is the only record the test reads.
 */
package com.teldenia;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.app.Activity;

import com.client.GameActivity;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class AdvertiseManagerTest {

    private static List<String> providerLog() {
        List<String> msgs = new ArrayList<>();
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("LogAdvertiseProvider"))
            msgs.add(item.msg);
        return msgs;
    }

    @Test
    public void providerNamedInCnfGetsAppAndActivityEvents() {
        // setup runs create, start and resume, and pause adds onPause, which produces the
        // application init, advertiseInit, onResume and onPause entries before the explicit calls
        // below.
        Activity activity = Robolectric.buildActivity(GameActivity.class).setup().pause().get();
        AdvertiseManager manager = AdvertiseManager.defaultManager(activity);
        // The provider logs only name and code, so these two fields give the expected "callPayment
        // gems" and "paymentFinish gems code=7".
        PaymentInfo info = new PaymentInfo();
        info.name = "gems";
        info.code = 7;
        manager.login(activity);
        manager.active(activity);
        manager.registration(activity);
        manager.callPayment(activity, info);
        manager.paymentFinish(activity, info);
        assertEquals(List.of("advertiseInitInApplication com.application.GameApplication",
                "advertiseInit com.client.GameActivity", "onResume", "onPause", "login", "active", "registration",
                "callPayment gems", "paymentFinish gems code=7"), providerLog());
    }

    @Test
    public void noCnfOrNoNameGivesNoProvider() {
        assertNull(AdvertiseFactory.GetAdvertise(RuntimeEnvironment.getApplication(), "missing.cnf"));
        assertNull(AdvertiseFactory.GetAdvertise(RuntimeEnvironment.getApplication(), "param.cnf"));
    }
}
