/*
 * Response payload holding a string spasswd and a list of Vinfo entries, on top of the fields it
 * inherits from ResponseCode.
 */
package com.tordemex.jiasuqi.entity;

import java.util.List;

public class Acquire extends ResponseCode {
    private String spasswd;
    private List<Vinfo> vInfo;

    public String getSpasswd() {
        return spasswd;
    }

    public void setSpasswd(String spasswd) {
        this.spasswd = spasswd;
    }

    public List<Vinfo> getvInfo() {
        return vInfo;
    }

    public void setvInfo(List<Vinfo> vInfo) {
        this.vInfo = vInfo;
    }

    /**
     * Prints only the two fields declared here, not the inherited ones.
     */
    @Override
    public String toString() {
        return "Acquire{" +
                "spasswd='" + spasswd + '\'' +
                ", vInfo=" + vInfo +
                '}';
    }
}
