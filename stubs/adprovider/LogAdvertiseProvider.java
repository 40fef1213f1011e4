/*
 * Stand-in for an ad provider: no ad service is served here, so this AdvertiseProvider only logs
 * each event it gets. assets/rhAdParam.cnf names it.
 */
package adprovider;

import android.app.Activity;
import android.app.Application;
import android.util.Log;

import com.teldenia.AdvertiseProvider;
import com.teldenia.PaymentInfo;

public class LogAdvertiseProvider extends AdvertiseProvider {

    private static final String TAG = "LogAdvertiseProvider";

    @Override
    public void advertiseInitInApplication(Application application) {
        Log.d(TAG, "advertiseInitInApplication " + application.getClass().getName());
    }

    @Override
    public void advertiseInit(Activity activity) {
        Log.d(TAG, "advertiseInit " + activity.getClass().getName());
    }

    @Override
    public void login(Activity activity) {
        Log.d(TAG, "login");
    }

    @Override
    public void active(Activity activity) {
        Log.d(TAG, "active");
    }

    @Override
    public void registration(Activity activity) {
        Log.d(TAG, "registration");
    }

    @Override
    public void callPayment(Activity activity, PaymentInfo paymentInfo) {
        Log.d(TAG, "callPayment " + paymentInfo.name);
    }

    @Override
    public void paymentFinish(Activity activity, PaymentInfo paymentInfo) {
        Log.d(TAG, "paymentFinish " + paymentInfo.name + " code=" + paymentInfo.code);
    }

    @Override
    public void onResume(Activity activity) {
        Log.d(TAG, "onResume");
    }

    @Override
    public void onPause(Activity activity) {
        Log.d(TAG, "onPause");
    }
}
