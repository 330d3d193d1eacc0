/*
 * Holds one plan as amount and description strings, filled by MobileFragment's plan request and
 * shown by DthBookPlanListAdapter.
 */
package com.mobile.bonrix.pmrecharge.model;

public class PlanListBean {

    private String amount;
    private String description;

    public String getAmount() {
        return amount;
    }

    public void setAmount(String amount) {
        this.amount = amount;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }
}
