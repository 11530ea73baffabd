// Stand-in for the CMS ad service: it never has an ad and never consumes back.
package com.kovacnicaCmsLibrary;

import android.app.Activity;
import android.view.ViewGroup;

public class CMSMain {
    public static void startCMS(boolean fromServer) {}
    public static void pause(Activity activity) {}
    public static boolean onBackPressed() { return false; }
    public static boolean showInterstitialForActionID(Activity activity, String actionId) { return false; }
    public static boolean showStartInterstitialForActionID(Activity activity, String actionId) { return false; }
    public static ViewGroup bannerViewForActionID(Activity activity, String actionId) { return null; }
}
