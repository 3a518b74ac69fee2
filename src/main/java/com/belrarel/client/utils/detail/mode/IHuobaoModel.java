/*
 * Button model that maps a state to a ResModel through Util.getModeOfIhuobaoStatus; getInstance
 * creates a new one each time.
 */
package com.belrarel.client.utils.detail.mode;

import com.belrarel.client.utils.Util;

public class IHuobaoModel extends BaseDetailButtonTypeModel {

    public static IHuobaoModel getInstance() {
        return new IHuobaoModel();
    }

    @Override
    public ResModel getSubmitTextViewResMode(int state) {
        return Util.getModeOfIhuobaoStatus(state);
    }
}
