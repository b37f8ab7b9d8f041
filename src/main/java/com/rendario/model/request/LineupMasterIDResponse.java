package com.rendario.model.request;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.rendario.model.response.LineupMasterResponse;

import java.util.List;

/**
 * Reply of fantasy/contest/get_lineup_by_master_id: the players of one lineup.
 */
public class LineupMasterIDResponse {

    @SerializedName("service_name")
    @Expose
    private String serviceName;
    @SerializedName("message")
    @Expose
    private String message;
    @SerializedName("global_error")
    @Expose
    private String globalError;
    @SerializedName("error")
    @Expose
    private List<Object> error = null;
    @SerializedName("data")
    @Expose
    private Data data;
    @SerializedName("response_code")
    @Expose
    private Integer responseCode;

    public Data getData() {
        return data;
    }

    public static class Data {

        @SerializedName("lineup")
        @Expose
        private List<Lineup> lineup;

        public List<Lineup> getLineup() {
            return lineup;
        }

    }

    /**
     * A lineup player; the fields are those of LineupMasterResponse.Datum.
     */
    public static class Lineup extends LineupMasterResponse.Datum {
    }

}
