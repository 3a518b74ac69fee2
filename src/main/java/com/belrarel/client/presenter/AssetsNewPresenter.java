/*
 * Lets a view open the asset-detail screen that matches a numeric product type.
 */
package com.belrarel.client.presenter;

public interface AssetsNewPresenter {

	void trunToActivityByProductType(int productType);

}
