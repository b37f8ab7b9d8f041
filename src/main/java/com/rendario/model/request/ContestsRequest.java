/*
 * Carries the filters, sort and paging for a contest list query, written by Gson from public
 * fields under snake_case keys. Each range's lower bound is a String while its upper bound is an
 * Object, so a caller may pass a string, a number or null for the upper end.
 */
package com.rendario.model.request;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class ContestsRequest {

    @SerializedName("season_game_uid")
    @Expose
    public String seasonGameUid;
    @SerializedName("entry_fee_from")
    @Expose
    public String entryFeeFrom;
    /**
     * Typed Object, so Gson writes the runtime type: 500 goes out as a JSON number and "500" as a
     * string, and a null is left out under Gson's default settings.
     */
    @SerializedName("entry_fee_to")
    @Expose
    public Object entryFeeTo;
    @SerializedName("prizepool_from")
    @Expose
    public String prizepoolFrom;
    @SerializedName("prizepool_to")
    @Expose
    public Object prizepoolTo;
    @SerializedName("participants_from")
    @Expose
    public String participantsFrom;
    @SerializedName("participants_to")
    @Expose
    public Object participantsTo;
    @SerializedName("sort_field")
    @Expose
    public String sortField;
    @SerializedName("sort_order")
    @Expose
    public String sortOrder;
    /**
     * Offset is a String, so any paging arithmetic happens before it is set here.
     */
    @SerializedName("offset")
    @Expose
    public String offset;

    public ContestsRequest() {
    }

    /**
     * Arguments map one to one onto the fields in declared order; since any String also fits an
     * Object slot, a swapped bound still compiles.
     */
    public ContestsRequest(String seasonGameUid, String entryFeeFrom, Object entryFeeTo, String prizepoolFrom, Object prizepoolTo, String participantsFrom, Object participantsTo, String sortField, String sortOrder, String offset) {
        this.seasonGameUid = seasonGameUid;
        this.entryFeeFrom = entryFeeFrom;
        this.entryFeeTo = entryFeeTo;
        this.prizepoolFrom = prizepoolFrom;
        this.prizepoolTo = prizepoolTo;
        this.participantsFrom = participantsFrom;
        this.participantsTo = participantsTo;
        this.sortField = sortField;
        this.sortOrder = sortOrder;
        this.offset = offset;
    }

}
