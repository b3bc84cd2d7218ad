package com.mob;

import android.app.Application;

/**
 * Stands in for MobSDK's com.mob.MobApplication (ShareSDK's base Application, which can't be
 * had): a plain Application. The real one started MobSDK; here nothing needs starting.
 */
public class MobApplication extends Application {
}
