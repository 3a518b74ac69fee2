/*
 * Callback that each alias-binding implementation calls with an alias once it has issued its bind
 * request.
 */
package cn.brataNia.buildingAlisa;

/**
 * 创建别名成功
 */
public interface BuildPushSuccessCallBack {
    void buildPushCallBack(String alisa);
}
