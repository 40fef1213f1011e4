/*
 * Holds a single process-wide flag, enabled, which starts out false.
 */
package com.client.bridge;

public class SdkSettings {

    public static boolean enabled = false;

}
