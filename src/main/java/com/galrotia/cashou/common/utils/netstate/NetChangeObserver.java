/*
 * Base callback with empty hooks; subclasses override only the network events they need.
 */
package com.galrotia.cashou.common.utils.netstate;

public class NetChangeObserver {

    /**
     * 网络连接回调接口
     */
    public void onConnect(NetWorkUtil.NetType type) {
    }

    /**
     * 当前没有网络连接
     */
    public void onDisConnect() {
    }
}
