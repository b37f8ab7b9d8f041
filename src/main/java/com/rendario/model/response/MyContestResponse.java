/*
 * Holds a JSON reply that Gson builds in three levels. The outer object carries status fields and
 * a Data payload. Data carries an offset, a load-more flag and the match_list array. Each
 * MatchList entry carries one match's teams, flags, status, untyped winner and score values,
 * timing, day count and contest count. Callers walk getData().getMatchList() and read each entry.
 * No method checks its input, and the only conversion is in two setters that widen an Integer
 * argument into a long field, so there is no required call order.
 */
package com.rendario.model.response;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class MyContestResponse {

    @SerializedName("service_name")
    @Expose
    private String serviceName;
    /**
     * Boxed Integer, so a missing response_code is null, and unboxing it against an int throws
     * NullPointerException.
     */
    @SerializedName("response_code")
    @Expose
    private Integer responseCode;
    /**
     * Null when the data key is missing or set to null; check it before reaching into
     * getMatchList().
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
     * List<Object>, so Gson types each element by its JSON shape: a String for text, a Double for
     * a number (3 becomes 3.0), a map for an object. A missing key leaves the list null, not
     * empty.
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
     * Non-static inner class, same shape as the Data in LobbyMatchResponse except that the paging
     * key here is offset rather than next_offset. Java code creating one needs an enclosing
     * instance.
     */
    public class Data {

        @SerializedName("offset")
        @Expose
        private Integer offset;
        /**
         * Three states: true, false, or null when the key is absent. Unboxing the null case in a
         * condition throws NullPointerException.
         */
        @SerializedName("is_load_more")
        @Expose
        private Boolean isLoadMore;
        /**
         * Null when match_list is missing; an empty JSON array gives an empty list instead.
         */
        @SerializedName("match_list")
        @Expose
        private List<MatchList> matchList = null;

        public Integer getOffset() {
            return offset;
        }

        public void setOffset(Integer offset) {
            this.offset = offset;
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
     * One element of match_list. Its fields mix String, untyped Object, boxed Integer and
     * primitive long, so each group behaves differently on a missing key: the Object, String and
     * Integer fields stay null, and the long fields stay 0.
     */
    public class MatchList {

        @SerializedName("season_game_uid")
        @Expose
        private String seasonGameUid;
        @SerializedName("league_id")
        @Expose
        private String leagueId;
        @SerializedName("league_abbr")
        @Expose
        private String leagueAbbr;
        @SerializedName("league_name")
        @Expose
        private String leagueName;
        @SerializedName("sports_id")
        @Expose
        private String sportsId;
        @SerializedName("week")
        @Expose
        private String week;
        @SerializedName("season_scheduled_date")
        @Expose
        private String seasonScheduledDate;
        /**
         * Kept as raw text; nothing in this class limits it to a fixed set of values.
         */
        @SerializedName("match_status")
        @Expose
        private String matchStatus;
        @SerializedName("home")
        @Expose
        private String home;
        @SerializedName("away")
        @Expose
        private String away;
        @SerializedName("match_date")
        @Expose
        private String matchDate;
        @SerializedName("home_flag")
        @Expose
        private String homeFlag;
        @SerializedName("away_flag")
        @Expose
        private String awayFlag;
        @SerializedName("home_flag_app")
        @Expose
        private String homeFlagApp;
        @SerializedName("away_flag_app")
        @Expose
        private String awayFlagApp;
        /**
         * Typed Object, so its runtime class follows the JSON: null for JSON null or a missing
         * key, a String for a quoted value, a Double for a bare number (42 arrives as 42.0).
         * Callers need an instanceof check before casting.
         */
        @SerializedName("winner_uid")
        @Expose
        private Object winnerUid;
        @SerializedName("home_uid")
        @Expose
        private String homeUid;
        @SerializedName("away_uid")
        @Expose
        private String awayUid;
        /**
         * The six score and over fields share this Object typing. A bare 150 becomes the Double
         * 150.0 while a quoted "150" stays a String, so toString() gives "150.0" for one and "150"
         * for the other.
         */
        @SerializedName("away_dis_score")
        @Expose
        private Object awayDisScore;
        @SerializedName("away_dis_over")
        @Expose
        private Object awayDisOver;
        @SerializedName("away_allo_over")
        @Expose
        private Object awayAlloOver;
        @SerializedName("home_dis_score")
        @Expose
        private Object homeDisScore;
        @SerializedName("home_dis_over")
        @Expose
        private Object homeDisOver;
        @SerializedName("home_allo_over")
        @Expose
        private Object homeAlloOver;
        @SerializedName("format_str")
        @Expose
        private String formatStr;
        /**
         * Primitive long, so an absent game_starts_in leaves it at 0, which looks the same as a
         * real 0.
         */
        @SerializedName("game_starts_in")
        @Expose
        private long gameStartsIn;
        /**
         * A count held as a String; numeric use needs parsing, which throws on null or non-numeric
         * text.
         */
        @SerializedName("contest_count")
        @Expose
        private String contestCount;
        /**
         * Boxed Integer, null when days is absent, unlike the long fields beside it that fall back
         * to 0.
         */
        @SerializedName("days")
        @Expose
        private Integer days;
        /**
         * Primitive long defaulting to 0 when today is missing, read back through a long getter.
         */
        @SerializedName("today")
        @Expose
        private long today;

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

        public String getSportsId() {
            return sportsId;
        }

        public void setSportsId(String sportsId) {
            this.sportsId = sportsId;
        }

        public String getWeek() {
            return week;
        }

        public void setWeek(String week) {
            this.week = week;
        }

        public String getSeasonScheduledDate() {
            return seasonScheduledDate;
        }

        public void setSeasonScheduledDate(String seasonScheduledDate) {
            this.seasonScheduledDate = seasonScheduledDate;
        }

        public String getMatchStatus() {
            return matchStatus;
        }

        public void setMatchStatus(String matchStatus) {
            this.matchStatus = matchStatus;
        }

        public String getHome() {
            return home;
        }

        public void setHome(String home) {
            this.home = home;
        }

        public String getAway() {
            return away;
        }

        public void setAway(String away) {
            this.away = away;
        }

        public String getMatchDate() {
            return matchDate;
        }

        public void setMatchDate(String matchDate) {
            this.matchDate = matchDate;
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

        public Object getWinnerUid() {
            return winnerUid;
        }

        public void setWinnerUid(Object winnerUid) {
            this.winnerUid = winnerUid;
        }

        public String getHomeUid() {
            return homeUid;
        }

        public void setHomeUid(String homeUid) {
            this.homeUid = homeUid;
        }

        public String getAwayUid() {
            return awayUid;
        }

        public void setAwayUid(String awayUid) {
            this.awayUid = awayUid;
        }

        public Object getAwayDisScore() {
            return awayDisScore;
        }

        public void setAwayDisScore(Object awayDisScore) {
            this.awayDisScore = awayDisScore;
        }

        public Object getAwayDisOver() {
            return awayDisOver;
        }

        public void setAwayDisOver(Object awayDisOver) {
            this.awayDisOver = awayDisOver;
        }

        public Object getAwayAlloOver() {
            return awayAlloOver;
        }

        public void setAwayAlloOver(Object awayAlloOver) {
            this.awayAlloOver = awayAlloOver;
        }

        public Object getHomeDisScore() {
            return homeDisScore;
        }

        public void setHomeDisScore(Object homeDisScore) {
            this.homeDisScore = homeDisScore;
        }

        public Object getHomeDisOver() {
            return homeDisOver;
        }

        public void setHomeDisOver(Object homeDisOver) {
            this.homeDisOver = homeDisOver;
        }

        public Object getHomeAlloOver() {
            return homeAlloOver;
        }

        public void setHomeAlloOver(Object homeAlloOver) {
            this.homeAlloOver = homeAlloOver;
        }

        public String getFormatStr() {
            return formatStr;
        }

        public void setFormatStr(String formatStr) {
            this.formatStr = formatStr;
        }

        public long getGameStartsIn() {
            return gameStartsIn;
        }

        /**
         * Takes an Integer while the field is long, so the argument is unboxed and widened.
         * setGameStartsIn(3600) stores 3600L, and a null argument throws NullPointerException.
         * Only int-range values can be set through this method, although getGameStartsIn() returns
         * a long.
         */
        public void setGameStartsIn(Integer gameStartsIn) {
            this.gameStartsIn = gameStartsIn;
        }

        public long getToday() {
            return today;
        }

        /**
         * Same Integer-to-long widening as setGameStartsIn: setToday(null) throws
         * NullPointerException on unboxing, and a value above 2147483647 cannot be passed in.
         */
        public void setToday(Integer today) {
            this.today = today;
        }

        /**
         * Returns the boxed value, which is null when days was absent, so unboxing it needs a null
         * check first.
         */
        public Integer getDays() {
            return days;
        }

        public void setDays(Integer days) {
            this.days = days;
        }

        public String getContestCount() {
            return contestCount;
        }

        public void setContestCount(String contestCount) {
            this.contestCount = contestCount;
        }

    }
}
