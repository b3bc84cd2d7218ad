package com.weigan.loopview;

/**
 * Stands in for the LoopView library's OnItemSelectedListener (the library can't be had): hears
 * the index of the item the wheel has come to rest on.
 */
public interface OnItemSelectedListener {

    void onItemSelected(int index);
}
