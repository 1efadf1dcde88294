// Stand-in for the Umeng share SDK (com.umeng.socialize), not served by Maven Central; a plain stand-in, not a social SDK.
package com.umeng.socialize;

public class Config {
    /** Debug logging of the share SDK; the app sets it. */
    public static boolean DEBUG = false;
}
