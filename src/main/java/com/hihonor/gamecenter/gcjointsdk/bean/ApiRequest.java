/*
 * Carries one request as an integer code plus a string payload, with an optional sequence id and a
 * result code. Public fields and setters both allow filling it in. equals and hashCode cover the
 * same four fields, so they stay consistent.
 */
package com.hihonor.gamecenter.gcjointsdk.bean;

import java.io.Serializable;
import java.util.Objects;

/**
 * 通用请求参数包装类
 */
public class ApiRequest implements Serializable {

    private static final long serialVersionUID = -5450273332617811458L;

    public int requestCode;

    public String params;

    /**
     * -1 means no result yet; no constructor assigns it, so only setResultCode or a direct write
     * changes it.
     */
    public int resultCode = -1;

    public String seq;

    public ApiRequest(int requestCode, String params) {
        this.requestCode = requestCode;
        this.params = params;
    }

    public ApiRequest(int requestCode) {
        this.requestCode = requestCode;
    }

    public ApiRequest(String seq, int requestCode, String params) {
        this.seq = seq;
        this.requestCode = requestCode;
        this.params = params;
    }

    public void setParams(String params){
        this.params = params;
    }

    public void setRequestCode(int requestCode){
        this.requestCode = requestCode;
    }

    public void setResultCode(int resultCode) {
        this.resultCode = resultCode;
    }

    public void setSeq(String seq) {
        this.seq = seq;
    }

    @Override
    public String toString() {
        return "ApiRequest{" +
                "seq=" + seq +
                ", requestCode=" + requestCode +
                ", params='" + params + '\'' +
                ", resultCode=" + resultCode +
                '}';
    }

    /**
     * Strings compare through Objects.equals, so two nulls match; a subclass never equals this
     * class because the runtime classes must be identical.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (o == null || getClass() != o.getClass()) {
            return false;
        }
        ApiRequest that = (ApiRequest) o;
        return Objects.equals(seq, that.seq) && requestCode == that.requestCode
                && resultCode == that.resultCode
                && Objects.equals(params, that.params);
    }

    @Override
    public int hashCode() {
        return Objects.hash(seq, requestCode, params, resultCode);
    }
}
