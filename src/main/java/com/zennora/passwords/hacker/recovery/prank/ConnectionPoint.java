/*
 * Holds one network's name, whether it is secured and a security type label, set once in the
 * constructor and read only through getters; ResultAdapter reads the name and the type label for
 * each row.
 */
package com.zennora.passwords.hacker.recovery.prank;

public class ConnectionPoint {

    private String mSSIDName;
    private boolean mIsSecure;
    private String mSecurityType;

    public ConnectionPoint(String SSIDName, boolean isSecure, String securityType) {

        mSSIDName = SSIDName;
        mIsSecure = isSecure;
        mSecurityType = securityType;
    }

    public String getSSIDName() {
        return mSSIDName;
    }

    public boolean isSecure() {
        return mIsSecure;
    }

    public String getSecurityType() {
        return mSecurityType;
    }
}
