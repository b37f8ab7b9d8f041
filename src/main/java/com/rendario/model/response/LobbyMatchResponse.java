/*
 * Holds a match-listing JSON reply after Gson has mapped it. Each @SerializedName ties a
 * snake_case key to a camelCase field. The outer object carries the status fields (service name,
 * response code, message, global error, error list) around a Data payload. Data holds the paging
 * values and a list of MatchList entries, so callers read getData().getMatchList() and then each
 * entry's getters. Every method only reads or writes its own field, so nothing needs a call order
 * and nothing is checked or converted on the way in.
 */
package com.rendario.model.response;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class LobbyMatchResponse {

    @SerializedName("service_name")
    @Expose
    private String serviceName;
    /**
     * Boxed Integer, so an absent response_code stays null instead of reading as 0. Comparing it
     * with == against an int unboxes it and throws NullPointerException in that case.
     */
    @SerializedName("response_code")
    @Expose
    private Integer responseCode;
    /**
     * Null when the JSON has no data key or sets it to null, so callers must check it before
     * calling getMatchList().
     */
    @SerializedName("data")
    @Expose
    private Data data;
    @SerializedName("message")
    @Expose
    private String message;
    @SerializedName("global_error")
    @Expose
    private String globalError;
    /**
     * Declared as List<Object>, so Gson builds each element from its JSON type: a string stays a
     * String, a number becomes a Double (7 arrives as 7.0) and an object becomes a map. An absent
     * key leaves the list null rather than empty.
     */
    @SerializedName("error")
    @Expose
    private List<Object> error = null;

    public String getServiceName() {
        return serviceName;
    }

    public void setServiceName(String serviceName) {
        this.serviceName = serviceName;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public String getGlobalError() {
        return globalError;
    }

    public void setGlobalError(String globalError) {
        this.globalError = globalError;
    }

    public List<Object> getError() {
        return error;
    }

    public void setError(List<Object> error) {
        this.error = error;
    }

    public Data getData() {
        return data;
    }

    public void setData(Data data) {
        this.data = data;
    }

    public Integer getResponseCode() {
        return responseCode;
    }

    public void setResponseCode(Integer responseCode) {
        this.responseCode = responseCode;
    }

    /**
     * Non-static inner class, so Java code that creates one outside this class needs an enclosing
     * instance, as in outer.new Data().
     */
    public class Data {

        /**
         * Boxed Integer, null when next_offset is absent, so check it before unboxing it to an
         * int.
         */
        @SerializedName("next_offset")
        @Expose
        private Integer nextOffset;
        /**
         * Has three states: true, false, or null when is_load_more is missing. Using
         * getIsLoadMore() directly in an if unboxes it and throws NullPointerException on the null
         * case.
         */
        @SerializedName("is_load_more")
        @Expose
        private Boolean isLoadMore;
        /**
         * Keeps the JSON array order. It is null when match_list is missing, but an empty array
         * yields an empty list, so callers must tell the two cases apart.
         */
        @SerializedName("match_list")
        @Expose
        private List<MatchList> matchList = null;

        public Integer getNextOffset() {
            return nextOffset;
        }

        public void setNextOffset(Integer nextOffset) {
            this.nextOffset = nextOffset;
        }

        public Boolean getIsLoadMore() {
            return isLoadMore;
        }

        public void setIsLoadMore(Boolean isLoadMore) {
            this.isLoadMore = isLoadMore;
        }

        public List<MatchList> getMatchList() {
            return matchList;
        }

        public void setMatchList(List<MatchList> matchList) {
            this.matchList = matchList;
        }

    }

    /**
     * One element of match_list. Every field except the two long ones is a String, even where the
     * key names a number or an id, so values come back as text and any arithmetic needs parsing
     * first.
     */
    public class MatchList {

        @SerializedName("home")
        @Expose
        private String home;
        @SerializedName("home_uid")
        @Expose
        private String homeUid;
        @SerializedName("away")
        @Expose
        private String away;
        @SerializedName("away_uid")
        @Expose
        private String awayUid;
        @SerializedName("format")
        @Expose
        private String format;
        @SerializedName("api_week")
        @Expose
        private String apiWeek;
        @SerializedName("week")
        @Expose
        private String week;
        @SerializedName("season_game_uid")
        @Expose
        private String seasonGameUid;
        @SerializedName("league_id")
        @Expose
        private String leagueId;
        @SerializedName("season_scheduled_date")
        @Expose
        private String seasonScheduledDate;
        @SerializedName("sports_id")
        @Expose
        private String sportsId;
        @SerializedName("league_abbr")
        @Expose
        private String leagueAbbr;
        @SerializedName("league_name")
        @Expose
        private String leagueName;
        @SerializedName("home_flag")
        @Expose
        private String homeFlag;
        @SerializedName("away_flag")
        @Expose
        private String awayFlag;
        /**
         * Held as a String although the key names a count, so numeric use needs Integer.parseInt,
         * which throws on null or non-numeric text.
         */
        @SerializedName("max_player_per_team")
        @Expose
        private String maxPlayerPerTeam;
        @SerializedName("home_flag_app")
        @Expose
        private String homeFlagApp;
        @SerializedName("away_flag_app")
        @Expose
        private String awayFlagApp;
        @SerializedName("format_str")
        @Expose
        private String formatStr;
        /**
         * Raw text read from game_starts_in_orig, kept beside the numeric gameStartsIn field;
         * nothing in this class converts one into the other.
         */
        @SerializedName("game_starts_in_orig")
        @Expose
        private String gameStartsInOrig;
        /**
         * Primitive long, so when the key is absent the field keeps Java's default of 0, and a
         * real 0 cannot be told apart from a missing value.
         */
        @SerializedName("game_starts_in")
        @Expose
        private long gameStartsIn;
        /**
         * Also a primitive long that stays 0 when today is missing. Its getter returns a long, so
         * it can be used in arithmetic with gameStartsIn without parsing, unlike the String
         * fields.
         */
        @SerializedName("today")
        @Expose
        private long today;

        public String getHome() {
            return home;
        }

        public void setHome(String home) {
            this.home = home;
        }

        public String getHomeUid() {
            return homeUid;
        }

        public void setHomeUid(String homeUid) {
            this.homeUid = homeUid;
        }

        public String getAway() {
            return away;
        }

        public void setAway(String away) {
            this.away = away;
        }

        public String getAwayUid() {
            return awayUid;
        }

        public void setAwayUid(String awayUid) {
            this.awayUid = awayUid;
        }


        public String getApiWeek() {
            return apiWeek;
        }

        public void setApiWeek(String apiWeek) {
            this.apiWeek = apiWeek;
        }

        public String getWeek() {
            return week;
        }

        public void setWeek(String week) {
            this.week = week;
        }

        public String getSeasonGameUid() {
            return seasonGameUid;
        }

        public void setSeasonGameUid(String seasonGameUid) {
            this.seasonGameUid = seasonGameUid;
        }

        public String getLeagueId() {
            return leagueId;
        }

        public void setLeagueId(String leagueId) {
            this.leagueId = leagueId;
        }

        public String getSeasonScheduledDate() {
            return seasonScheduledDate;
        }

        public void setSeasonScheduledDate(String seasonScheduledDate) {
            this.seasonScheduledDate = seasonScheduledDate;
        }

        public String getFormat() {
            return format;
        }

        public void setFormat(String format) {
            this.format = format;
        }

        public String getSportsId() {
            return sportsId;
        }

        public void setSportsId(String sportsId) {
            this.sportsId = sportsId;
        }

        public String getLeagueAbbr() {
            return leagueAbbr;
        }

        public void setLeagueAbbr(String leagueAbbr) {
            this.leagueAbbr = leagueAbbr;
        }

        public String getLeagueName() {
            return leagueName;
        }

        public void setLeagueName(String leagueName) {
            this.leagueName = leagueName;
        }

        public String getHomeFlag() {
            return homeFlag;
        }

        public void setHomeFlag(String homeFlag) {
            this.homeFlag = homeFlag;
        }

        public String getAwayFlag() {
            return awayFlag;
        }

        public void setAwayFlag(String awayFlag) {
            this.awayFlag = awayFlag;
        }

        public String getMaxPlayerPerTeam() {
            return maxPlayerPerTeam;
        }

        public void setMaxPlayerPerTeam(String maxPlayerPerTeam) {
            this.maxPlayerPerTeam = maxPlayerPerTeam;
        }

        public String getHomeFlagApp() {
            return homeFlagApp;
        }

        public void setHomeFlagApp(String homeFlagApp) {
            this.homeFlagApp = homeFlagApp;
        }

        public String getAwayFlagApp() {
            return awayFlagApp;
        }

        public void setAwayFlagApp(String awayFlagApp) {
            this.awayFlagApp = awayFlagApp;
        }

        public String getFormatStr() {
            return formatStr;
        }

        public void setFormatStr(String formatStr) {
            this.formatStr = formatStr;
        }


        public String getGameStartsInOrig() {
            return gameStartsInOrig;
        }

        public void setGameStartsInOrig(String gameStartsInOrig) {
            this.gameStartsInOrig = gameStartsInOrig;
        }

        public long getGameStartsIn() {
            return gameStartsIn;
        }

        /**
         * Takes a long, matching the field, so any long value is stored unchanged. The same setter
         * in MyContestResponse.MatchList takes an Integer instead.
         */
        public void setGameStartsIn(long gameStartsIn) {
            this.gameStartsIn = gameStartsIn;
        }

        public long getToday() {
            return today;
        }

        public void setToday(long today) {
            this.today = today;
        }

    }
}
