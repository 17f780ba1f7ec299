/*
 * Marker event with no fields, so a receiver tells it apart from other events only by its type.
 */
package com.tordemex.jiasuqi.event;

public class LogoutNewEvent {

    public LogoutNewEvent() {
    }
}
