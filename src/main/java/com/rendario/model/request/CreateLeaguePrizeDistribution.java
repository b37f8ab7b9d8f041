/*
 * One row of a league's prize table, holding a min and max, a per value and an amount as strings.
 * It is Serializable, so it can travel through Java serialization as well as Gson.
 */
package com.rendario.model.request;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class CreateLeaguePrizeDistribution implements Serializable {
    @SerializedName("min")
    @Expose
    public String min = null;
    @SerializedName("max")
    @Expose
    public String max = null;
    @SerializedName("per")
    @Expose
    public String per = null;

    /**
     * This getter and the setter below touch only winning_percentage; the other fields are read
     * and written directly.
     */
    public String getWinning_percentage() {
        return winning_percentage;
    }

    public void setWinning_percentage(String winning_percentage) {
        this.winning_percentage = winning_percentage;
    }

    public String winning_percentage = null;
    @SerializedName("amount")
    @Expose
    public String amount = null;

    public CreateLeaguePrizeDistribution() {
    }

    public CreateLeaguePrizeDistribution(String min, String max, String per, String amount) {
        this.min = min;
        this.max = max;
        this.per = per;
        this.amount = amount;
    }

}
