/*
 * Response wrapper whose data field holds an IpLists record. That record has a lastVer string and
 * a list of IP strings, and sits beside the inherited ResponseCode fields.
 */
package com.tordemex.jiasuqi.entity;

import java.util.List;

public class CiplistRes extends ResponseCode{
    private IpLists data;

    public IpLists getData() {
        return data;
    }

    public void setData(IpLists data) {
        this.data = data;
    }

    @Override
    public String toString() {
        return "CiplistRes{" +
                "data=" + data +
                '}';
    }

    /**
     * Public fields with no accessors. Both lastVer and ipList are null until assigned.
     */
    public static class IpLists{
        public String lastVer;
        public List<String> ipList;

        @Override
        public String toString() {
            return "IpLists{" +
                    "lastVer='" + lastVer + '\'' +
                    ", ipList=" + ipList +
                    '}';
        }
    }
}
