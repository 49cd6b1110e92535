/*
 * Otto event carrying a single int state, whose values are chosen by the code that posts it.
 */
package com.valtetia.jfb.components.otto;

public class ZhuanfaChangeEvent {
    public int state;
    public ZhuanfaChangeEvent(int state) {
        this.state = state;
    }
}
