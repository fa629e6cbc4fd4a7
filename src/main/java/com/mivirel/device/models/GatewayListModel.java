/*
 * Response holding the gateway list as GatewayModel entries; gwList is null until setGwList runs.
 */
package com.mivirel.device.models;

import java.util.List;

public class GatewayListModel extends BaseModel {
    private List<GatewayModel> gwList;

    public List<GatewayModel> getGwList() {
        return gwList;
    }

    public void setGwList(List<GatewayModel> gwList) {
        this.gwList = gwList;
    }
}
