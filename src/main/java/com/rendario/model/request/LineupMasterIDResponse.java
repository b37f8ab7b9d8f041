package com.rendario.model.request;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.rendario.model.response.LineupMasterResponse;

import java.util.List;

/**
 * Reply of fantasy/contest/get_lineup_by_master_id: the players of one lineup.
 */
public class LineupMasterIDResponse {

    @SerializedName("data")
    @Expose
    private Data data;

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
