/*
 * Marker event with no fields, so only its type carries meaning to a receiver.
 */
package com.tordemex.jiasuqi.event;

public class LogoutEvent {

    public LogoutEvent() {
    }
}
