/*
 * A fuel-grade entry read from JSON: a number, a type and a name, with getters only.
 */
package com.dravetix.xiche.business.home.res;

public class OilNoListRes {
    private int oilNo;
    private String oilType;
    private String oilName;

    public int getOilNo() {
        return oilNo;
    }

    public String getOilType() {
        return oilType;
    }

    public String getOilName() {
        return oilName;
    }
}
