/* Stand-in for the sign-in/billing SDK's exit callback, which is not served here. */
package com.deepsea.sdk.callback;

public interface ExitCallback {

    void onExit(boolean confirmed);
}
