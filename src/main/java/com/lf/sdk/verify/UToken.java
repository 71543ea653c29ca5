package com.lf.sdk.verify;

/**
 * The LF server's answer to a login: suc when it took the login, with the player's userID.
 */
public class UToken {
    /**
     * False unless the userID constructor built this token; the no-argument token also has userID
     * 0.
     */
    private boolean suc;
    private int userID;

    /** A login that the LF server refused or never answered. */
    public UToken() {}

    public UToken(int userID) {
        this.suc = true;
        this.userID = userID;
    }

    public boolean isSuc() {
        return suc;
    }

    public int getUserID() {
        return userID;
    }

    /**
     * Changes only the id: suc stays as it was built.
     */
    public void setUserID(int userID) {
        this.userID = userID;
    }
}
