/*
 * Activity without UI that hands its launching intent to DingTalkShareModule.handleIntent and then
 * finishes at once. finish() sits outside the try, so the activity closes even when the handler
 * throws, whose stack trace is printed.
 */
package com.lanlatra.xlabel.ddshare;

import android.app.Activity;
import android.os.Bundle;

import im.shimo.dingtalkshare.DingTalkShareModule;

public class DDShareActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        try {
            DingTalkShareModule.handleIntent(getIntent());
        } catch (Exception e) {
            e.printStackTrace();
        }
        finish();
    }
}
