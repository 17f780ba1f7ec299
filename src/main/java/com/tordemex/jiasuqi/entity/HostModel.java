/*
 * Holds the outcome of a network and host check as a mutable bean: overall network state, a cached
 * host and whether it was reachable, the best online host, a HostsV2 configuration, and CDN and
 * baiduReachable flags. Values come from the eight-argument constructor or are set one by one
 * through setters afterwards. toString reports every field except lastHostAvailable.
 */
package com.tordemex.jiasuqi.entity;

public class HostModel {
    /**
     * No constructor assigns this, so it stays false until setLastHostAvailable is called.
     */
    private boolean lastHostAvailable = false;

    public boolean isLastHostAvailable() {
        return lastHostAvailable;
    }

    public void setLastHostAvailable(boolean lastHostAvailable) {
        this.lastHostAvailable = lastHostAvailable;
    }

    /**
     * Reads the same field as isNetworkAvailable, so the two spellings of this getter and setter
     * pair always agree.
     */
    public boolean isNetWorkAvailable() {
        return netWorkAvailable;
    }

    public void setNetWorkAvailable(boolean netWorkAvailable) {
        this.netWorkAvailable = netWorkAvailable;
    }

    public String getOnlineAvailableHost() {
        return onlineAvailableHost;
    }

    public void setOnlineAvailableHost(String onlineAvailableHost) {
        this.onlineAvailableHost = onlineAvailableHost;
    }

    public boolean isCacheHostReachable() {
        return cacheHostReachable;
    }

    public String getCacheHost() {
        return cacheHost;
    }

    // the fifth argument is not used
    public HostModel(boolean networkAvailable, String cacheHost, boolean cacheHostReachable, HostsV2 host, boolean unusedFlag, boolean cdnAvailable, String bestlineLine, boolean baiduReachable) {
        // Fields not assigned here keep their declared defaults, so lastHostAvailable stays false.
        this.netWorkAvailable = networkAvailable;
        this.cacheHost = cacheHost;
        this.cacheHostReachable = cacheHostReachable;
        this.host = host;
        this.cdnAvailable = cdnAvailable;
        // The bestlineLine argument is stored as onlineAvailableHost, which getOnlineAvailableHost
        // returns and toString prints as onlineHost.
        this.onlineAvailableHost = bestlineLine;
        this.baiduReachable = baiduReachable;
    }

    @Override
    public String toString() {
        return "HostModel{" +
                "cacheHost='" + cacheHost + '\'' +
                ", cacheHostReachable=" + cacheHostReachable +
                ", networkAvailable=" + netWorkAvailable +
                ", cdnAvailable=" + cdnAvailable +
                ", onlineHost='" + onlineAvailableHost + '\'' +
                ", baiduReachable=" + baiduReachable +
                ", host=" + host +
                '}';
    }

    /**
     * Sets only the network flag and leaves the rest at their defaults. For example,
     * HostModel(false) gives baiduReachable true, cdnAvailable false and both host strings null.
     */
    public HostModel(boolean networkAvailable) {
        this.netWorkAvailable = networkAvailable;
    }

    public HostModel() {
    }

    public void setCacheHost(String cacheHost) {
        this.cacheHost = cacheHost;
    }

    public void setCacheHostReachable(boolean cacheHostReachable) {
        this.cacheHostReachable = cacheHostReachable;
    }

    /**
     * Without private, other classes in this package can read or write this directly. It defaults
     * to true, so a new model reports the network as available until told otherwise.
     */
    boolean netWorkAvailable = true;//网络情况
    private boolean cacheHostReachable = false;//缓存的ip是否可用
    private String cacheHost;//缓存的ip

    public HostsV2 getHost() {
        return host;
    }

    public void setHost(HostsV2 host) {
        this.host = host;
    }

    public boolean isNetworkAvailable() {
        return netWorkAvailable;
    }

    /**
     * The parameter name differs, but this writes the same network flag that setNetWorkAvailable
     * writes.
     */
    public void setNetworkAvailable(boolean hostsAvailable) {
        this.netWorkAvailable = hostsAvailable;
    }

    public boolean isBaiduReachable() {
        return baiduReachable;
    }

    public void setBaiduReachable(boolean baiduReachable) {
        this.baiduReachable = baiduReachable;
    }

    public boolean isCdnAvailable() {
        return cdnAvailable;
    }

    public void setCdnAvailable(boolean cdnResult) {
        this.cdnAvailable = cdnResult;
    }

    private boolean cdnAvailable = false;//cdn是否可用
    /**
     * Defaults to true, unlike cacheHostReachable and cdnAvailable, so a model built with no
     * arguments reports it reachable until set otherwise.
     */
    private boolean baiduReachable = true;//百度是否可以访问
    private String onlineAvailableHost;//最优线路地址
    private HostsV2 host;//http配置地址
}
