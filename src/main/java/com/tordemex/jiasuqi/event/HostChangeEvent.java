/*
 * Declares an event type whose single field refers to another HostChangeEvent and is null unless
 * assigned.
 */
package com.tordemex.jiasuqi.event;

public class HostChangeEvent {
    public HostChangeEvent hostChangeEvent;

}
