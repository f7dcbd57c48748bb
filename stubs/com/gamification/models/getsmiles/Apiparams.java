// Stand-in for the gamification SDK's Apiparams model (com.gamification.models.getsmiles),
// which no registry serves: the app action a smiles purchase is made for, as plain fields.
package com.gamification.models.getsmiles;

public class Apiparams {
    private int appActionId;
    private String appActionName;
    private String type;
    private int vipGroupId;

    public int getAppActionId() {
        return appActionId;
    }

    public String getAppActionName() {
        return appActionName;
    }

    public String getType() {
        return type;
    }

    public int getVipGroupId() {
        return vipGroupId;
    }
}
