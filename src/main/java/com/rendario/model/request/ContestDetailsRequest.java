/*
 * Gson-mapped request body that names one contest by two ids, contest_id and contest_unique_id,
 * written from its public fields.
 */
package com.rendario.model.request;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class ContestDetailsRequest {

    @SerializedName("contest_id")
    @Expose
    public String contestId;
    @SerializedName("contest_unique_id")
    @Expose
    public String contestUniqueId;

    public ContestDetailsRequest() {
    }

    /**
     * Both ids are stored as given; nothing here checks that they refer to the same contest or
     * rejects null.
     */
    public ContestDetailsRequest(String contestId, String contestUniqueId) {
        this.contestId = contestId;
        this.contestUniqueId = contestUniqueId;
    }

}
