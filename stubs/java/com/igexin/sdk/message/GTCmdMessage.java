// Stand-in for Getui's GTCmdMessage: a command result.
package com.igexin.sdk.message;

import java.io.Serializable;

public class GTCmdMessage implements Serializable {

    private String clientId;

    public String getClientId() {
        return clientId;
    }
}
