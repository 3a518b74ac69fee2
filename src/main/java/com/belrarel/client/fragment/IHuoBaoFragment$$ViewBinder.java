/*
 * Wires the fragment's layout views into the IHuoBaoFragment fields and routes their clicks to its
 * handler methods. bind runs once per inflated view tree: each id is found in source, cast to the
 * field's declared type and stored on target. For ids that also carry a click method, a listener
 * is set on the same found view. unbind later drops the field references so the view tree can be
 * released.
 */
package com.belrarel.client.fragment;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.belrarel.client.R;

/**
 * Fields and handler methods are reached directly on target from this same package, so none of
 * them may become private without breaking this class.
 */
public class IHuoBaoFragment$$ViewBinder<T extends IHuoBaoFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // One local is reused for every lookup, so each setOnClickListener call must directly follow
    // the find and cast of its own id.
    View view;
    // findRequiredView fails with an exception naming the description string if the id is absent
    // from source, so a layout without any of these ids cannot be bound.
    view = finder.findRequiredView(source, R.id.ihuobao_sc, "field 'ihuobaoSc'");
    // castView casts to the field's type (ScrollView here); a layout using another widget class
    // for this id makes binding fail with the description text.
    target.ihuobaoSc = finder.castView(view, R.id.ihuobao_sc, "field 'ihuobaoSc'");
    view = finder.findRequiredView(source, R.id.ihuobao_title, "field 'ihuobaoTitle' and method 'titleOnClick'");
    target.ihuobaoTitle = finder.castView(view, R.id.ihuobao_title, "field 'ihuobaoTitle'");
    // DebouncingOnClickListener collapses rapid repeat taps into a single doClick, so titleOnClick
    // runs once per burst of taps.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.titleOnClick(
        );
      }
    });
    view = finder.findRequiredView(source, R.id.ihuobao_insterst, "field 'ihuobaoInsterst'");
    target.ihuobaoInsterst = finder.castView(view, R.id.ihuobao_insterst, "field 'ihuobaoInsterst'");
    view = finder.findRequiredView(source, R.id.ihuobao_singleMin, "field 'ihuobaoSingleMin'");
    target.ihuobaoSingleMin = finder.castView(view, R.id.ihuobao_singleMin, "field 'ihuobaoSingleMin'");
    view = finder.findRequiredView(source, R.id.iv_ihuobao_detail, "field 'ivIhuobaoDetail' and method 'imgDetailOnClick'");
    target.ivIhuobaoDetail = finder.castView(view, R.id.iv_ihuobao_detail, "field 'ivIhuobaoDetail'");
    // Two ids open the same detail screen: this image forwards to imgDetailOnClick, and the layout
    // below forwards to detailLayoutOnClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.imgDetailOnClick(
        );
      }
    });
    view = finder.findRequiredView(source, R.id.ihuobao_detail_layout, "field 'ihuobaoDetailLayout' and method 'detailLayoutOnClick'");
    target.ihuobaoDetailLayout = finder.castView(view, R.id.ihuobao_detail_layout, "field 'ihuobaoDetailLayout'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.detailLayoutOnClick(
        );
      }
    });
    // The button id ihuobao_btn fills mTvDetailSubmitTextView, whose displayed text the fragment
    // later reads to decide whether to show the increase icon.
    view = finder.findRequiredView(source, R.id.ihuobao_btn, "field 'mTvDetailSubmitTextView' and method 'ihuobaoBtnOnClick'");
    target.mTvDetailSubmitTextView = finder.castView(view, R.id.ihuobao_btn, "field 'mTvDetailSubmitTextView'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.ihuobaoBtnOnClick(
        );
      }
    });
    view = finder.findRequiredView(source, R.id.ihuobao_iconUrl, "field 'ihuobaoIconUrl'");
    target.ihuobaoIconUrl = finder.castView(view, R.id.ihuobao_iconUrl, "field 'ihuobaoIconUrl'");
    view = finder.findRequiredView(source, R.id.ihuobao_overAmount, "field 'ihuobaoOverAmount'");
    target.ihuobaoOverAmount = finder.castView(view, R.id.ihuobao_overAmount, "field 'ihuobaoOverAmount'");
    view = finder.findRequiredView(source, R.id.ihuobao_perBuyLimitAmount, "field 'ihuobaoPerBuyLimitAmount'");
    target.ihuobaoPerBuyLimitAmount = finder.castView(view, R.id.ihuobao_perBuyLimitAmount, "field 'ihuobaoPerBuyLimitAmount'");
    view = finder.findRequiredView(source, R.id.ihuobao_CountDown_layout, "field 'ihuobaoCountDownLayout'");
    target.ihuobaoCountDownLayout = finder.castView(view, R.id.ihuobao_CountDown_layout, "field 'ihuobaoCountDownLayout'");
    view = finder.findRequiredView(source, R.id.ihuobao_CountDown_text, "field 'ihuobaoCountDownText'");
    target.ihuobaoCountDownText = finder.castView(view, R.id.ihuobao_CountDown_text, "field 'ihuobaoCountDownText'");
    view = finder.findRequiredView(source, R.id.ihuobao_overAmount_layout, "field 'ihuobaoOverAmountLayout'");
    target.ihuobaoOverAmountLayout = finder.castView(view, R.id.ihuobao_overAmount_layout, "field 'ihuobaoOverAmountLayout'");
    view = finder.findRequiredView(source, R.id.ihuobao_awardInsterest, "field 'ihuobaoAwardInsterest'");
    target.ihuobaoAwardInsterest = finder.castView(view, R.id.ihuobao_awardInsterest, "field 'ihuobaoAwardInsterest'");
    // The ihb_zengxin id is stored in the ImageView field tvSafety and its taps go to
    // ihuoZengXinOnClick.
    view = finder.findRequiredView(source, R.id.ihb_zengxin, "field 'tvSafety' and method 'ihuoZengXinOnClick'");
    target.tvSafety = finder.castView(view, R.id.ihb_zengxin, "field 'tvSafety'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.ihuoZengXinOnClick(
        );
      }
    });
    view = finder.findRequiredView(source, R.id.img_demandExplain, "field 'imgDemandExplain' and method 'imgDemandExpainOnClick'");
    target.imgDemandExplain = finder.castView(view, R.id.img_demandExplain, "field 'imgDemandExplain'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.imgDemandExpainOnClick(
        );
      }
    });
    view = finder.findRequiredView(source, R.id.increase_icon, "field 'imgIncreaseIcon' and method 'increaseOnClick'");
    target.imgIncreaseIcon = finder.castView(view, R.id.increase_icon, "field 'imgIncreaseIcon'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.increaseOnClick(
        );
      }
    });
    // The refresh layout must be bound here because the fragment's bindView sets its delegate
    // right after binding.
    view = finder.findRequiredView(source, R.id.ihuobao_refresh_layout, "field 'ihuobaoRefershLayout'");
    target.ihuobaoRefershLayout = finder.castView(view, R.id.ihuobao_refresh_layout, "field 'ihuobaoRefershLayout'");
  }

  /**
   * Only the field references are nulled; listeners already set on the views stay attached to them
   * and still hold target.
   */
  @Override
  public void unbind(T target) {
    target.ihuobaoSc = null;
    target.ihuobaoTitle = null;
    target.ihuobaoInsterst = null;
    target.ihuobaoSingleMin = null;
    target.ivIhuobaoDetail = null;
    target.ihuobaoDetailLayout = null;
    target.mTvDetailSubmitTextView = null;
    target.ihuobaoIconUrl = null;
    target.ihuobaoOverAmount = null;
    target.ihuobaoPerBuyLimitAmount = null;
    target.ihuobaoCountDownLayout = null;
    target.ihuobaoCountDownText = null;
    target.ihuobaoOverAmountLayout = null;
    target.ihuobaoAwardInsterest = null;
    target.tvSafety = null;
    target.imgDemandExplain = null;
    target.imgIncreaseIcon = null;
    target.ihuobaoRefershLayout = null;
  }
}
