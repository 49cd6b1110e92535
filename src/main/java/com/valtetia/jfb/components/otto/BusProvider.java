/*
 * Holds one process-wide Otto bus, reached through the static INSTANCE, that objects register with
 * and post events to.
 */
package com.valtetia.jfb.components.otto;

import com.squareup.otto.Bus;
import com.squareup.otto.ThreadEnforcer;

/**
 * 使用方法:单例模式
 * 1.注册:BusProvider.INSTANCE.getBus().register(this);
 * 2.注销:BusProvider.INSTANCE.getBus().unregister(this);
 * 3.发送消息:BusProvider.INSTANCE.getBus().post(event)
 */
public class BusProvider{
    public static BusProvider INSTANCE = new BusProvider();
    private Bus bus;
    public BusProvider() {
        // ThreadEnforcer.ANY turns off Otto's main-thread check, so posting and registering work
        // from any thread.
        bus = new Bus(ThreadEnforcer.ANY);
    }
    public Bus getBus() {
        return bus;
    }
}
