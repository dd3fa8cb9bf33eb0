package com.garnebex.iap.Model;

/**
 * Carries the result and msg fields from the login response; msg says why a login was refused.
 */
public class LoginResponse {

    Boolean result;

    String msg;

    public Boolean getResult() {
        return result;
    }

    public void setResult(Boolean result) {
        this.result = result;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }
}
