/*
 * Response wrapper whose data field carries an AcquireV3 record of connection settings. The
 * settings are host, port, credentials, lns, vpn and acl modes, encryption method and key, and
 * obfs settings. The nested record exposes public fields with no accessors, and the outer class
 * reaches it through getData and setData.
 */
package com.tordemex.jiasuqi.entity;

public class AcquireV3Res extends ResponseCode {
    private AcquireV3 data;

    public AcquireV3 getData() {
        return data;
    }

    public void setData(AcquireV3 data) {
        this.data = data;
    }

    /**
     * Prints only the payload by delegating to AcquireV3.toString. It shows data=null when no
     * payload has been set.
     */
    @Override
    public String toString() {
        return "AcquireV3Res{" +
                "data=" + data +
                '}';
    }


    /**
     * Static nested class, so it can be created without an outer AcquireV3Res instance. port is
     * kept as a String. vpnMode, aclMode and encryptMethod are plain ints whose values are not
     * interpreted here.
     */
    public static class AcquireV3{
        public String host;
        public String port;
        public String username;
        public String password;
        public String lns;
        public int vpnMode;
        public int aclMode;
        public int encryptMethod;
        public String encryptKey;
        public String obfs;
        public String obfsHost;
        public String obfsUri;
        public String obfsHttpMethod;

        /**
         * Lists all thirteen fields. String fields are shown in quotes and the int fields are
         * shown bare.
         */
        @Override
        public String toString() {
            return "AcquireV3{" +
                    "host='" + host + '\'' +
                    ", port='" + port + '\'' +
                    ", username='" + username + '\'' +
                    ", password='" + password + '\'' +
                    ", lns='" + lns + '\'' +
                    ", vpnMode=" + vpnMode +
                    ", aclMode=" + aclMode +
                    ", encryptMethod=" + encryptMethod +
                    ", encryptKey='" + encryptKey + '\'' +
                    ", obfs='" + obfs + '\'' +
                    ", obfsHost='" + obfsHost + '\'' +
                    ", obfsUri='" + obfsUri + '\'' +
                    ", obfsHttpMethod='" + obfsHttpMethod + '\'' +
                    '}';
        }
    }
}
