/*
 * Stand-in for the geetol SDK (com.gtdev5.geetolsdk.mylibrary), which no registry serves:
 * the server's plain answer, {"code": "0", "msg": "..."}; code "0" is success.
 */
package com.gtdev5.geetolsdk.mylibrary.beans;

public class ResultBean {

    private String code;
    private String msg;

    public String getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }
}
