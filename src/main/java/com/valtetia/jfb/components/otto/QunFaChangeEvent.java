/*
 * Empty marker event for the Otto bus; subscribers react to its type alone.
 */
package com.valtetia.jfb.components.otto;

public class QunFaChangeEvent {
}
