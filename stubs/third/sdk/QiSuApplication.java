/*
 * Stand-in for the host SDK's base Application (third.sdk.QiSuApplication), which is not served
 * here. GameApplication only calls its onCreate, which Application already has.
 */
package third.sdk;

import android.app.Application;

public class QiSuApplication extends Application {
}
