/*
 * Holds the reply to a request: the request code and seq supplied by the caller, a string result,
 * and a result code. The three constructors differ only in how many of these they fill. Equality
 * and hashing use all four fields.
 */
package com.hihonor.gamecenter.gcjointsdk.bean;

import java.io.Serializable;
import java.util.Objects;

/**
 * 通用请求结果包装类
 */
public class ApiResult implements Serializable {
    private static final long serialVersionUID = -8825642948574895639L;

    public int requestCode;

    public String result;

    public String seq;

    /**
     * Stays -1 when the two- or three-argument constructor is used; only the four-argument
     * constructor, setResultCode or a direct write replaces it.
     */
    public int resultCode = -1;

    public ApiResult(String seq, int requestCode) {
        this.seq = seq;
        this.requestCode = requestCode;
    }

    public ApiResult(String seq, int requestCode, String result) {
        this.seq = seq;
        this.requestCode = requestCode;
        this.result = result;
    }

    public ApiResult(String seq, int requestCode, String result, int resultCode) {
        this.seq = seq;
        this.requestCode = requestCode;
        this.result = result;
        this.resultCode = resultCode;
    }

    public void setRequestCode(int requestCode){
        this.requestCode = requestCode;
    }

    public void setResult(String result){
        this.result = result;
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
                ", params='" + result + '\'' +
                ", resultCode=" + resultCode +
                '}';
    }
    /**
     * Needs the same runtime class and matching seq, requestCode, resultCode and result, with null
     * strings matching each other; hashCode hashes the same four fields, so equal results share a
     * hash.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (o == null || getClass() != o.getClass()) {
            return false;
        }
        ApiResult that = (ApiResult) o;
        return Objects.equals(seq, that.seq) && requestCode == that.requestCode
                && resultCode == that.resultCode
                && Objects.equals(result, that.result);
    }

    @Override
    public int hashCode() {
        return Objects.hash(seq, requestCode, result, resultCode);
    }
}
