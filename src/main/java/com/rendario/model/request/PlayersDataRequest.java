/*
 * Paged, sorted and filtered player list query. Page size and page number are Integers, while the
 * sort settings and the team league, league, sport, position and season game filters are strings.
 * Gson writes all of them under snake_case keys.
 */
package com.rendario.model.request;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class PlayersDataRequest {

    /**
     * Page size and current page are Integers, so they go out as JSON numbers, and any left null
     * are dropped under Gson's default settings.
     */
    @SerializedName("items_perpage")
    @Expose
    public Integer itemsPerpage;
    @SerializedName("current_page")
    @Expose
    public Integer currentPage;
    @SerializedName("sort_order")
    @Expose
    public String sortOrder;
    @SerializedName("sort_field")
    @Expose
    public String sortField;
    @SerializedName("team_league_id")
    @Expose
    public String teamLeagueId;
    @SerializedName("league_id")
    @Expose
    public String leagueId;
    @SerializedName("sports_id")
    @Expose
    public String sportsId;
    @SerializedName("position")
    @Expose
    public String position;
    @SerializedName("season_game_uid")
    @Expose
    public String seasonGameUid;

    public PlayersDataRequest() {
    }

    /**
     * Nine arguments map to the fields in declared order; the seven String ones, such as sortOrder
     * and sortField, can be swapped without a compile error.
     */
    public PlayersDataRequest(Integer itemsPerpage, Integer currentPage, String sortOrder, String sortField, String teamLeagueId, String leagueId, String sportsId, String position, String seasonGameUid) {
        this.itemsPerpage = itemsPerpage;
        this.currentPage = currentPage;
        this.sortOrder = sortOrder;
        this.sortField = sortField;
        this.teamLeagueId = teamLeagueId;
        this.leagueId = leagueId;
        this.sportsId = sportsId;
        this.position = position;
        this.seasonGameUid = seasonGameUid;
    }

}
