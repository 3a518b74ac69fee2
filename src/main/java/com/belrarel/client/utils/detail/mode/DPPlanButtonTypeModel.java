/*
 * Button model whose ResModel comes from Util.getModeOfDepositStatus; getInstance returns a new
 * instance on every call.
 */
package com.belrarel.client.utils.detail.mode;

import com.belrarel.client.utils.Util;

public class DPPlanButtonTypeModel extends BaseDetailButtonTypeModel {

    public static DPPlanButtonTypeModel getInstance() {
        return new DPPlanButtonTypeModel();
    }

    /**
     *
     * @param state 定盈宝的产品状态
     */
    @Override
    public ResModel getSubmitTextViewResMode(int state) {
        return Util.getModeOfDepositStatus(state);
    }
}
