package com.belrarel.client.utils.detail.interactor;

/**
 * Callbacks for a product detail button's invest-now and sold-out states.
 */
public interface DetailButtonStateAble {

    /**
     * @desc 产品可以立即投资
     */
    void productNowInvestment();

    /**
     * @desc 产品已售罄
     */
    void productSoldOut();
}
