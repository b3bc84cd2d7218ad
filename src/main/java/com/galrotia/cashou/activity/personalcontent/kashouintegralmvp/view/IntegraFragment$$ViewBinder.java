/*
 * Connects each view field of an IntegraFragment to its view in the inflated layout, by resource
 * id. Five of those views also get a click listener that forwards to the fragment's onClick: the
 * score text, the share text, the sign text and the two image buttons. bind must run after the
 * layout exists and before the fragment touches any of these fields. unbind clears every field
 * that bind set.
 */
package com.galrotia.cashou.activity.personalcontent.kashouintegralmvp.view;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.galrotia.cashou.R;

public class IntegraFragment$$ViewBinder<T extends IntegraFragment> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // findRequiredView fails when the id is absent from source, and the quoted description
        // names the field in that error. castView then casts the view to the field's declared
        // type.
        view = finder.findRequiredView(source, R.id.cyv_kashou_integral, "field 'mRecyclerView'");
        target.mRecyclerView = finder.castView(view, R.id.cyv_kashou_integral, "field 'mRecyclerView'");
        // The score text is wired to onClick as well, but its id reaches the default branch of the
        // fragment's switch, so clicking it does nothing.
        view = finder.findRequiredView(source, R.id.tv_integral_score, "field 'tvIntegralScore' and method 'onClick'");
        target.tvIntegralScore = finder.castView(view, R.id.tv_integral_score, "field 'tvIntegralScore'");
        // The debouncing listener drops a repeat click that arrives before the previous click's
        // dispatch has finished on the main thread. This keeps double taps from reaching onClick
        // twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // Each listener passes the clicked view, so onClick can tell the buttons apart by
                // view id.
                target.onClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.tv_share_for_integral, "field 'tvShareForIntegral' and method 'onClick'");
        target.tvShareForIntegral = finder.castView(view, R.id.tv_share_for_integral, "field 'tvShareForIntegral'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.tv_share_counts, "field 'tvShareCounts'");
        target.tvShareCounts = finder.castView(view, R.id.tv_share_counts, "field 'tvShareCounts'");
        view = finder.findRequiredView(source, R.id.tv_sign_days, "field 'tvSignDays'");
        target.tvSignDays = finder.castView(view, R.id.tv_sign_days, "field 'tvSignDays'");
        view = finder.findRequiredView(source, R.id.tv_sign_counts, "field 'tvSignCounts'");
        target.tvSignCounts = finder.castView(view, R.id.tv_sign_counts, "field 'tvSignCounts'");
        view = finder.findRequiredView(source, R.id.tv_extra_score, "field 'tvExtraScore'");
        target.tvExtraScore = finder.castView(view, R.id.tv_extra_score, "field 'tvExtraScore'");
        view = finder.findRequiredView(source, R.id.tv_sign, "field 'tvSign' and method 'onClick'");
        target.tvSign = finder.castView(view, R.id.tv_sign, "field 'tvSign'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.my_page_rcv_head_img, "field 'myPageHeadimage'");
        target.myPageHeadimage = finder.castView(view, R.id.my_page_rcv_head_img, "field 'myPageHeadimage'");
        view = finder.findRequiredView(source, R.id.iv_conversion_money, "field 'ivConversionMoney' and method 'onClick'");
        target.ivConversionMoney = finder.castView(view, R.id.iv_conversion_money, "field 'ivConversionMoney'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.iv_exchange_goods, "field 'ivExchangeGoods' and method 'onClick'");
        target.ivExchangeGoods = finder.castView(view, R.id.iv_exchange_goods, "field 'ivExchangeGoods'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    /**
     * Sets all eleven bound fields back to null so the fragment no longer holds its views. Any
     * later use of these fields sees null.
     */
    @Override
    public void unbind(T target) {
        target.mRecyclerView = null;
        target.tvIntegralScore = null;
        target.tvShareForIntegral = null;
        target.tvShareCounts = null;
        target.tvSignDays = null;
        target.tvSignCounts = null;
        target.tvExtraScore = null;
        target.tvSign = null;
        target.myPageHeadimage = null;
        target.ivConversionMoney = null;
        target.ivExchangeGoods = null;
    }
}
