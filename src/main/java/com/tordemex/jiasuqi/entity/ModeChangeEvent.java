/*
 * Carries one int mode, set through the onChange factory, which returns a new event on each call.
 */
package com.tordemex.jiasuqi.entity;

public class ModeChangeEvent {
    public int mode;

    public static ModeChangeEvent onChange(int mode) {
        ModeChangeEvent event = new ModeChangeEvent();
        event.mode = mode;
        return event;
    }
}
