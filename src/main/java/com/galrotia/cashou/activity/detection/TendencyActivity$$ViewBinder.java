/*
 * Binds the sixteen fold panels of the tendency screen to the activity's fields and clears them
 * again; bind must run after the layout is set so that every id can be found.
 */
package com.galrotia.cashou.activity.detection;

import android.view.View;

import butterknife.ButterKnife;

import com.galrotia.cashou.R;

public class TendencyActivity$$ViewBinder<T extends TendencyActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Each pair of calls looks up the view by id in the source, failing with the quoted field name
   * in the message if the layout lacks it, then casts it to the field's type; a view of the wrong
   * class fails in the cast instead.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tfi_item1, "field 'tfiItem1'");
    target.tfiItem1 = finder.castView(view, R.id.tfi_item1, "field 'tfiItem1'");
    view = finder.findRequiredView(source, R.id.tfi_item2, "field 'tfiItem2'");
    target.tfiItem2 = finder.castView(view, R.id.tfi_item2, "field 'tfiItem2'");
    view = finder.findRequiredView(source, R.id.tfi_item3, "field 'tfiItem3'");
    target.tfiItem3 = finder.castView(view, R.id.tfi_item3, "field 'tfiItem3'");
    view = finder.findRequiredView(source, R.id.tfi_item4, "field 'tfiItem4'");
    target.tfiItem4 = finder.castView(view, R.id.tfi_item4, "field 'tfiItem4'");
    view = finder.findRequiredView(source, R.id.tfi_item5, "field 'tfiItem5'");
    target.tfiItem5 = finder.castView(view, R.id.tfi_item5, "field 'tfiItem5'");
    view = finder.findRequiredView(source, R.id.tfi_item6, "field 'tfiItem6'");
    target.tfiItem6 = finder.castView(view, R.id.tfi_item6, "field 'tfiItem6'");
    view = finder.findRequiredView(source, R.id.tfi_item7, "field 'tfiItem7'");
    target.tfiItem7 = finder.castView(view, R.id.tfi_item7, "field 'tfiItem7'");
    view = finder.findRequiredView(source, R.id.tfi_item8, "field 'tfiItem8'");
    target.tfiItem8 = finder.castView(view, R.id.tfi_item8, "field 'tfiItem8'");
    view = finder.findRequiredView(source, R.id.tfi_item9, "field 'tfiItem9'");
    target.tfiItem9 = finder.castView(view, R.id.tfi_item9, "field 'tfiItem9'");
    view = finder.findRequiredView(source, R.id.tfi_item10, "field 'tfiItem10'");
    target.tfiItem10 = finder.castView(view, R.id.tfi_item10, "field 'tfiItem10'");
    // Ids jump from item10 to item12; there is no item11 field or view, matching the activity, so
    // adding one needs a lookup here, a field there and a null in unbind.
    view = finder.findRequiredView(source, R.id.tfi_item12, "field 'tfiItem12'");
    target.tfiItem12 = finder.castView(view, R.id.tfi_item12, "field 'tfiItem12'");
    view = finder.findRequiredView(source, R.id.tfi_item13, "field 'tfiItem13'");
    target.tfiItem13 = finder.castView(view, R.id.tfi_item13, "field 'tfiItem13'");
    view = finder.findRequiredView(source, R.id.tfi_item14, "field 'tfiItem14'");
    target.tfiItem14 = finder.castView(view, R.id.tfi_item14, "field 'tfiItem14'");
    view = finder.findRequiredView(source, R.id.tfi_item15, "field 'tfiItem15'");
    target.tfiItem15 = finder.castView(view, R.id.tfi_item15, "field 'tfiItem15'");
    view = finder.findRequiredView(source, R.id.tfi_item16, "field 'tfiItem16'");
    target.tfiItem16 = finder.castView(view, R.id.tfi_item16, "field 'tfiItem16'");
    view = finder.findRequiredView(source, R.id.tfi_item17, "field 'tfiItem17'");
    target.tfiItem17 = finder.castView(view, R.id.tfi_item17, "field 'tfiItem17'");
  }

  /**
   * Drops each reference set in bind so the activity no longer holds its views; these sixteen
   * fields must be kept in step with bind whenever a field is added or removed.
   */
  @Override public void unbind(T target) {
    target.tfiItem1 = null;
    target.tfiItem2 = null;
    target.tfiItem3 = null;
    target.tfiItem4 = null;
    target.tfiItem5 = null;
    target.tfiItem6 = null;
    target.tfiItem7 = null;
    target.tfiItem8 = null;
    target.tfiItem9 = null;
    target.tfiItem10 = null;
    target.tfiItem12 = null;
    target.tfiItem13 = null;
    target.tfiItem14 = null;
    target.tfiItem15 = null;
    target.tfiItem16 = null;
    target.tfiItem17 = null;
  }
}
