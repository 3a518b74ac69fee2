/*
 * Button model that delegates to Util.getSmallStatusMode; getInstance builds a new instance on
 * each call and returns it typed as the base class.
 */
package com.belrarel.client.utils.detail.mode;

import com.belrarel.client.utils.Util;

public class PMDetailButtonTypeModel extends BaseDetailButtonTypeModel
{

	public PMDetailButtonTypeModel()
	{

	}

	public static BaseDetailButtonTypeModel getInstance()
	{
		return new PMDetailButtonTypeModel();
	}

    @Override
    public ResModel getSubmitTextViewResMode(int lastViewStatus)
	{
		return  Util.getSmallStatusMode(lastViewStatus);
    }

}
