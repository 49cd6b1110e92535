/*
 * Empty marker event for the Otto bus; its type alone is the message.
 */
package com.valtetia.jfb.components.otto;

public class AcceptFriendBtnEvent {
}
