/*
 * Pairs an integer event type with an optional string payload for reporting, and the one-argument
 * constructor leaves params null. equals, hashCode and toString all use both fields, and a null
 * params compares equal to another null through Objects.equals.
 */
package com.hihonor.gamecenter.gcjointsdk.bean.ReportBean;

import java.io.Serializable;
import java.util.Objects;

/**
 * 上报数据基础类
 */
public class ReportParams implements Serializable {
    /**
     * A fixed value, so serialized instances do not depend on a computed default id.
     */
    private static final long serialVersionUID = 5999432363020891981L;

    // 数据上报操类型
    public int EventType;
    // 上报 数据
    public String params;

    public ReportParams(int EventType, String params) {
        this.EventType = EventType;
        this.params = params;
    }

    public ReportParams(int EventType) {
        this.EventType = EventType;
    }
    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (o == null || getClass() != o.getClass()) {
            return false;
        }
        ReportParams that = (ReportParams) o;
        return EventType == that.EventType && Objects.equals(params, that.params);
    }

    @Override
    public int hashCode() {
        return Objects.hash(EventType, params);
    }

    @Override
    public String toString() {
        return "ReportParams{" +
                "EventType=" + EventType +
                ", params='" + params + '\'' +
                '}';
    }
}
