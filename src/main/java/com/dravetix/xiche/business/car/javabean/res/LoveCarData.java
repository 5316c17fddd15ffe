/*
 * A car summary filled by deserialization, with no setters. It is Serializable so it can travel in
 * an Intent extra.
 */
package com.dravetix.xiche.business.car.javabean.res;

import com.dravetix.xiche.business.violation.entity.res.PeccancyQueryRes;

import java.io.Serializable;

public class LoveCarData implements Serializable {
    private String plateNumber;
    private String sumPeccancy;
    private String sumDeduction;
    /**
     * The sums of violations, deductions and fines are kept as text, not numbers.
     */
    private String sumfine;
    private int lastInspectionDay;
    private boolean payable;
    /**
     * This type is Serializable as well. Without that, writing a car that has details into an
     * extra would fail.
     */
    private PeccancyQueryRes.PeccancyDetailsBean peccancydetailsbean;

    public String getPlateNumber() {
        return plateNumber;
    }

    public String getSumPeccancy() {
        return sumPeccancy;
    }

    public String getSumDeduction() {
        return sumDeduction;
    }

    public String getSumfine() {
        return sumfine;
    }

    /**
     * Days to the annual inspection; negative when it is overdue.
     */
    public int getLastInspectionDay() {
        return lastInspectionDay;
    }

    public boolean isPayable() {
        return payable;
    }

    public PeccancyQueryRes.PeccancyDetailsBean getPeccancydetailsbean() {
        return peccancydetailsbean;
    }
}
