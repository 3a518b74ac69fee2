/*
 * Dagger factory for JoinDepositPresenterImpl that keeps one provider for each of its five
 * constructor arguments. Each get() reads all five in constructor order and builds a new
 * presenter, and the static create is a shortcut to the constructor.
 */
package com.belrarel.client.presenter;

import com.belrarel.client.activity.view.JoinDepositView;
import com.belrarel.client.utils.buriedpoint.BaseDPlanPoint;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class JoinDepositPresenterImpl_Factory implements Factory<JoinDepositPresenterImpl> {
  private final Provider<JoinDepositView> viewProvider;
  private final Provider<Long> planIdProvider;
  private final Provider<String> sidProvider;
  private final Provider<Integer> periodProvider;
  private final Provider<BaseDPlanPoint>  dPlanPoinitProvider;

  public JoinDepositPresenterImpl_Factory(
      Provider<JoinDepositView> viewProvider
      , Provider<Long> planIdProvider
      , Provider<String> sidProvider
      , Provider<Integer> periodProvider
        ,Provider<BaseDPlanPoint>  dPlanPoinitProvider) {
    // These checks are Java asserts, so they run only with assertions enabled; otherwise a null
    // provider fails later, in get().
    assert viewProvider != null;
    this.viewProvider = viewProvider;
    assert planIdProvider != null;
    this.planIdProvider = planIdProvider;
    assert sidProvider != null;
    this.sidProvider = sidProvider;
    assert periodProvider != null;
    this.periodProvider = periodProvider;
    assert dPlanPoinitProvider != null;
    this.dPlanPoinitProvider = dPlanPoinitProvider;
  }

  @Override
  public JoinDepositPresenterImpl get() {
    // A new presenter is built on every call, with nothing cached; the Long and Integer values are
    // unboxed, so a null from the planId or period provider throws NullPointerException.
    return new JoinDepositPresenterImpl(
        viewProvider.get(),planIdProvider.get(),
        sidProvider.get(),
        periodProvider.get(),dPlanPoinitProvider.get());
  }

  public static Factory<JoinDepositPresenterImpl> create(
      Provider<JoinDepositView> viewProvider,
      Provider<Long> planIdProvider,
      Provider<String> sidProvider,
      Provider<Integer> periodProvider,
      Provider<BaseDPlanPoint>  dPlanPoinitProvider) {
    return new JoinDepositPresenterImpl_Factory(viewProvider, planIdProvider, sidProvider, periodProvider,dPlanPoinitProvider);
  }
}
