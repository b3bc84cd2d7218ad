package com.galrotia.cashou.activity.personalcontent.personalinfomvp.model;

import android.content.Context;

/**
 * The personal-info screen's parameters; the presenter checks the values itself, so nothing more
 * is kept here than the context.
 */
public class PersonalInfoParam implements IPersonalInfoParam {
    private Context mBaseContext;

    public PersonalInfoParam(Context mContext) {
        this.mBaseContext = mContext;
    }
}
