package com.mob;

import android.app.Application;

/**
 * Stands in for MobSDK's com.mob.MobApplication (ShareSDK's base Application, which can't be
 * had): a plain Application; it starts nothing.
 */
public class MobApplication extends Application {
}
