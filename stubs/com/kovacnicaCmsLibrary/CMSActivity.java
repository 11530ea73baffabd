// Stand-in for the CMS ad service's activity.
package com.kovacnicaCmsLibrary;

import android.app.Activity;

public class CMSActivity extends Activity {
    public void onCMSReady(boolean succes) {}
    public void bannerAvaiableForActionID(String actionId) {}
    public void fullScreenADclosedForActionID(String actionId) {}
    public void startInterstitialAvaiableForActionID(String actionId) {}
}
