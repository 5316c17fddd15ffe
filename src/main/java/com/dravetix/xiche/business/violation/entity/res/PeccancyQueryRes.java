/*
 * A violation detail holding a time string. It is Serializable so it can travel inside
 * LoveCarData.
 */
package com.dravetix.xiche.business.violation.entity.res;

import java.io.Serializable;

public class PeccancyQueryRes {
    public static class PeccancyDetailsBean implements Serializable {
        private String peccancyTime;

        public String getPeccancyTime() {
            return peccancyTime;
        }
    }
}
