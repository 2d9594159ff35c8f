package com.zennora.passwords.hacker.recovery.prank;

/**
 * Value holder for one network row: name, a secure flag and a security type label. All fields are
 * set once, in the constructor.
 */
public class ConnectionPoint {

    private String mSSIDName;
    private boolean misSecure;
    private String msecurityType;

    public ConnectionPoint(String SSIDName, boolean isSecure, String securityType) {

        mSSIDName = SSIDName;
        misSecure = isSecure;
        msecurityType = securityType;
    }

    public String getSSIDName() {
        return mSSIDName;
    }

    public boolean isSecure() {
        return misSecure;
    }

    public String getsecurityType() {
        return msecurityType;
    }
}
