/*
 * Event objects carrying one UserStatus value. Each of the four static factories returns a new
 * instance with a fixed status, and the public constructors let callers build one directly.
 */
package com.tordemex.jiasuqi.event;

public class UserStatusChangeEvent {
    public enum UserStatus {
        LOGOUT, LOGIN, PAY, BindMobile
    }

    public UserStatus userStatus;

    /**
     * Leaves userStatus null until a factory or caller sets it.
     */
    public UserStatusChangeEvent() {
    }

    /**
     * Yields the same content as the matching factory, e.g. passing UserStatus.PAY matches what
     * pay() builds.
     */
    public UserStatusChangeEvent(UserStatus userStatus) {
        this.userStatus = userStatus;
    }

    public static UserStatusChangeEvent login() {
        UserStatusChangeEvent event = new UserStatusChangeEvent();
        event.userStatus = UserStatus.LOGIN;
        return event;
    }

    public static UserStatusChangeEvent logout() {
        UserStatusChangeEvent event = new UserStatusChangeEvent();
        event.userStatus = UserStatus.LOGOUT;
        return event;
    }

    public static UserStatusChangeEvent pay() {
        UserStatusChangeEvent event = new UserStatusChangeEvent();
        event.userStatus = UserStatus.PAY;
        return event;
    }

    public static UserStatusChangeEvent bindMobile() {
        UserStatusChangeEvent event = new UserStatusChangeEvent();
        event.userStatus = UserStatus.BindMobile;
        return event;
    }

}
