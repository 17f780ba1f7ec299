/*
 * Event value tagged with an EventType. Each static factory creates one event type. Only
 * liftTimeEvent also fills liftTime, which stays 0 for every other type. The fields are
 * package-private and read from outside through getters. eventType can still be changed later
 * through its setter.
 */
package com.tordemex.jiasuqi.event;

public class UserEvent {
    /**
     * Package-private, so classes in this package can read or write it directly without the
     * accessors.
     */
    EventType eventType;
    long liftTime;



    public static UserEvent loginEvent(){
        return new UserEvent(EventType.LOGIN);
    }

    /**
     * For example, liftTimeEvent(3600) returns an event with eventType LIFTIME and liftTime 3600.
     */
    public static UserEvent liftTimeEvent(long liftTime){
        UserEvent event = new UserEvent(EventType.LIFTIME);
        event.liftTime = liftTime;
        return event;
    }

    public long getLiftTime() {
        return liftTime;
    }

    public static UserEvent logoutEvent(){
        return new UserEvent(EventType.LOGOUT);
    }

    public static UserEvent beVipEvent(){
        return new UserEvent(EventType.BUYVIP);
    }

    @Override
    public String toString() {
        return "UserEvent{" +
                "eventType=" + eventType +
                ", liftTime=" + liftTime +
                '}';
    }

    /**
     * The public constructor leaves liftTime at 0. To carry a time value, use liftTimeEvent.
     */
    public UserEvent(EventType eventType) {
        this.eventType = eventType;
    }

    public EventType getEventType() {
        return eventType;
    }

    public void setEventType(EventType eventType) {
        this.eventType = eventType;
    }

    /**
     * There are four kinds, and each one has a matching static factory above.
     */
    public static enum EventType {
        LOGIN,
        LOGOUT,
        BUYVIP,
        LIFTIME
    }
}
