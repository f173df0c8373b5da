/*
 * Holds the optimization status as plain text, so check it against "optimized" and "none" by
 * string equality. The setter accepts any string.
 */
package com.huawei.netopen.mobile.sdk.service.controller.pojo;

/** 无线优化结果 */
public class RadioOptimizeResult {
    private String status;

    /**
     * 获取优化状态：optimized 已优化，none 未优化
     * 
     * @return status 优化状态：optimized 已优化，none 未优化
     */
    public String getStatus() {
        return status;
    }

    /**
     * 设置优化状态：optimized 已优化，none 未优化
     * 
     * @param status 优化状态：optimized 已优化，none 未优化
     */
    public void setStatus(String status) {
        this.status = status;
    }
}
