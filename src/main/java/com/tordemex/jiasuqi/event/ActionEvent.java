/*
 * Event objects that pair an Action value with an optional time. Each static factory returns a new
 * instance with exactly one action set. Only timeFresh fills in time; the other factories leave it
 * at 0.
 */
package com.tordemex.jiasuqi.event;

public class ActionEvent {
    public enum Action {
        /**
         * toLogin and toLoginFromH5 are separate constants with separate factories, so receivers
         * can tell the two login requests apart.
         */
        tovip, tome, vipFresh, timeFresh, toLogin, toLoginFromH5, acc, stopAcc
    }

    public Action action;
    /**
     * Stays 0 unless the event was built by timeFresh, so it is only meaningful for timeFresh
     * events.
     */
    public long time;

    public static ActionEvent toVip() {
        ActionEvent event = new ActionEvent();
        event.action = Action.tovip;
        return event;
    }

    public static ActionEvent timeFresh(long time) {
        ActionEvent event = new ActionEvent();
        event.time = time;
        event.action = Action.timeFresh;
        return event;
    }

    public static ActionEvent vipFresh() {
        ActionEvent event = new ActionEvent();
        event.action = Action.vipFresh;
        return event;
    }

    public static ActionEvent toMe() {
        ActionEvent event = new ActionEvent();
        event.action = Action.tome;
        return event;
    }

    public static ActionEvent acc() {
        ActionEvent event = new ActionEvent();
        event.action = Action.acc;
        return event;
    }

    public static ActionEvent stopAcc() {
        ActionEvent event = new ActionEvent();
        event.action = Action.stopAcc;
        return event;
    }

    public static ActionEvent toLogin() {
        ActionEvent event = new ActionEvent();
        event.action = Action.toLogin;
        return event;
    }

    public static ActionEvent toLoginFromH5() {
        ActionEvent event = new ActionEvent();
        event.action = Action.toLoginFromH5;
        return event;
    }
}
