package com.rendario.helper;

/**
 * Outcome of a team change such as MyTeam.addPlayer: status true means it was applied, msg is the
 * text shown to the user.
 */
public class ResponseMsg {
    public boolean status;
    public String msg;
    public int code;

    public ResponseMsg(boolean status, String msg) {
        this.status = status;
        this.msg = msg;
    }
}
