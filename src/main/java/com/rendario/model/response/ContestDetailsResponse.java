/*
 * Holds the JSON reply for one contest, which Gson fills through the key in each @SerializedName
 * and callers read back through plain getters and setters. ContestDetailsResponse carries the
 * top-level status fields and one Data object. Data carries the contest and match fields, a list
 * of PrizeDistibutionDetail rows and a list of User entries. None of the classes parse, validate
 * or convert anything, so most numbers, flags and dates stay as text and callers must convert
 * them. Lists and nested objects are null, not empty, whenever their key is absent from the JSON.
 */
package com.rendario.model.response;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class ContestDetailsResponse {

    /**
     * Stays null when the reply has no "data" key or sends JSON null, so callers must check it
     * before calling any Data getter.
     */
    @SerializedName("data")
    @Expose
    private Data data;
    @SerializedName("service_name")
    @Expose
    private String serviceName;
    @SerializedName("message")
    @Expose
    private String message;
    @SerializedName("global_error")
    @Expose
    private String globalError;
    /**
     * Typed List<Object>, so Gson turns each element into a generic value: JSON objects become
     * maps, arrays become lists and numbers become Double. The explicit null matches the default,
     * and an absent key leaves it null, not an empty list.
     */
    @SerializedName("error")
    @Expose
    private List<Object> error = null;
    /**
     * Boxed, so it is null when the key is missing; unboxing it into an int in that case throws
     * NullPointerException. Compare it with equals or intValue rather than ==, which compares
     * references.
     */
    @SerializedName("response_code")
    @Expose
    private Integer responseCode;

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

    /**
     * Returns the stored list itself, and setError stores the caller's list without copying, so
     * changes made through either reference show up in this object.
     */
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
     * Inner class tied to an enclosing ContestDetailsResponse instance, though nothing here reads
     * that instance. All of its state is in the fields below, which are declared between groups of
     * accessors; for example, league_id's accessors come before its field, which Java allows.
     */
    public class Data {

        /**
         * IDs are kept as String, so compare them with equals. Gson's string adapter also takes a
         * bare JSON number and keeps its text, so an id sent as 42 arrives as "42".
         */
        @SerializedName("contest_id")
        @Expose
        private String contestId;
        @SerializedName("contest_unique_id")
        @Expose
        private String contestUniqueId;

        public String getLeagueId() {
            return leagueId;
        }

        public void setLeagueId(String leagueId) {
            this.leagueId = leagueId;
        }

        @SerializedName("league_id")
        @Expose
        private String leagueId;
        /**
         * Typed Object, so Gson keeps whatever shape arrives: a string stays a String, a number
         * becomes Double and an object becomes a map. Callers must test the runtime type before
         * casting. The same holds for draftingStylesDesc, masterContestTypeDesc, turboContestType
         * and featureImage.
         */
        @SerializedName("original_recurring_contest_unique_id")
        @Expose
        private Object originalRecurringContestUniqueId;
        @SerializedName("contest_name")
        @Expose
        private String contestName;
        @SerializedName("contest_access_type")
        @Expose
        private String contestAccessType;
        @SerializedName("scheduled_date")
        @Expose
        private String scheduledDate;
        @SerializedName("season_week")
        @Expose
        private String seasonWeek;
        /**
         * size, entry_fee, prize_pool, site_rake and guaranteed_prize are text. A JSON 25 arrives
         * as "25" and 12.5 as "12.5". Arithmetic must parse them first and handle null or
         * non-numeric text, since nothing here checks them.
         */
        @SerializedName("size")
        @Expose
        private String size;
        @SerializedName("entry_fee")
        @Expose
        private String entryFee;
        @SerializedName("prize_pool")
        @Expose
        private String prizePool;
        @SerializedName("status")
        @Expose
        private String status;
        /**
         * The is_* fields here and below are String, not Boolean. Gson stores a JSON true as
         * "true" and a JSON 1 as "1", so callers must compare against the exact text the server
         * sends.
         */
        @SerializedName("is_auto_recurring")
        @Expose
        private String isAutoRecurring;
        @SerializedName("added_date")
        @Expose
        private String addedDate;
        @SerializedName("drafting_styles_desc")
        @Expose
        private Object draftingStylesDesc;
        @SerializedName("master_contest_type_desc")
        @Expose
        private Object masterContestTypeDesc;
        @SerializedName("site_rake")
        @Expose
        private String siteRake;
        @SerializedName("total_user_joined")
        @Expose
        private String totalUserJoined;
        @SerializedName("guaranteed_prize")
        @Expose
        private String guaranteedPrize;
        @SerializedName("is_uncapped")
        @Expose
        private String isUncapped;
        @SerializedName("is_owner")
        @Expose
        private String isOwner;
        /**
         * Gson fills the list in JSON array order. It is null when the key is missing. The key
         * text must stay as written to match the server, even if the Java name changes.
         */
        @SerializedName("prize_distibution_detail")
        @Expose
        private List<PrizeDistibutionDetail> prizeDistibutionDetail = null;
        @SerializedName("multiple_lineup")
        @Expose
        private String multipleLineup;
        @SerializedName("is_quick_contest")
        @Expose
        private String isQuickContest;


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

        public String getMatchStatus() {
            return matchStatus;
        }

        public void setMatchStatus(String matchStatus) {
            this.matchStatus = matchStatus;
        }

        /**
         * Boxed Integer, null when next_offset is absent, so unboxing it without a check throws
         * NullPointerException.
         */
        public Integer getNextOffset() {
            return nextOffset;
        }

        public void setNextOffset(Integer nextOffset) {
            this.nextOffset = nextOffset;
        }

        /**
         * Boxed Boolean, so there are three states: true, false and null when is_load_more is
         * absent. Using it directly in an if statement throws NullPointerException on null.
         */
        public Boolean getIsLoadMore() {
            return isLoadMore;
        }

        public void setIsLoadMore(Boolean isLoadMore) {
            this.isLoadMore = isLoadMore;
        }

        @SerializedName("home")
        @Expose
        private String home;
        @SerializedName("away")
        @Expose
        private String away;
        @SerializedName("home_flag")
        @Expose
        private String homeFlag;
        @SerializedName("away_flag")
        @Expose
        private String awayFlag;
        @SerializedName("match_status")
        @Expose
        private String matchStatus;
        @SerializedName("next_offset")
        @Expose
        private Integer nextOffset;
        @SerializedName("is_load_more")
        @Expose
        private Boolean isLoadMore;
        /**
         * today_date is text and today is a number. This class keeps both exactly as they arrive
         * and does not derive one from the other.
         */
        @SerializedName("today_date")
        @Expose
        private String todayDate;
        /**
         * Primitive long. When the key is absent or JSON null, Gson skips the field, so it stays 0
         * instead of null, and a caller cannot tell a missing value from a real 0. The same
         * applies to gameStartsIn.
         */
        @SerializedName("today")
        @Expose
        private long today;
        @SerializedName("game_starts_in")
        @Expose
        private long gameStartsIn;
        /**
         * Integer here, while User.userJoinCount is String under the same "user_join_count" key. A
         * JSON 4 becomes the number 4 here and the text "4" on a User.
         */
        @SerializedName("user_join_count")
        @Expose
        private Integer userJoinCount;
        @SerializedName("turbo_contest_type")
        @Expose
        private Object turboContestType;
        @SerializedName("user_id")
        @Expose
        private String userId;
        @SerializedName("is_feature")
        @Expose
        private String isFeature;
        @SerializedName("feature_image")
        @Expose
        private Object featureImage;
        @SerializedName("minimum_size")
        @Expose
        private String minimumSize;
        @SerializedName("salary_cap")
        @Expose
        private String salaryCap;
        @SerializedName("master_contest_type_id")
        @Expose
        private String masterContestTypeId;

        /**
         * Participants in JSON array order. The list is null when "users" is absent, so check for
         * null before looping over it.
         */
        @SerializedName("users")
        @Expose
        private List<User> users = null;

        @SerializedName("is_turbo_lineup")
        @Expose
        private String isTurboLineup;
        @SerializedName("season_game_uid")
        @Expose
        private String seasonGameUid;
        @SerializedName("sports_id")
        @Expose
        private String sportsId;
        @SerializedName("season_scheduled_date")
        @Expose
        private String seasonScheduledDate;
        @SerializedName("player_salary_master_id")
        @Expose
        private String playerSalaryMasterId;

        public String getUserId() {
            return userId;
        }

        public void setUserId(String userId) {
            this.userId = userId;
        }

        public Object getTurboContestType() {
            return turboContestType;
        }

        public void setTurboContestType(Object turboContestType) {
            this.turboContestType = turboContestType;
        }

        public String getIsFeature() {
            return isFeature;
        }

        public void setIsFeature(String isFeature) {
            this.isFeature = isFeature;
        }

        public Object getFeatureImage() {
            return featureImage;
        }

        public void setFeatureImage(Object featureImage) {
            this.featureImage = featureImage;
        }

        public String getMinimumSize() {
            return minimumSize;
        }

        public void setMinimumSize(String minimumSize) {
            this.minimumSize = minimumSize;
        }

        public String getSalaryCap() {
            return salaryCap;
        }

        public void setSalaryCap(String salaryCap) {
            this.salaryCap = salaryCap;
        }

        public String getMasterContestTypeId() {
            return masterContestTypeId;
        }

        public void setMasterContestTypeId(String masterContestTypeId) {
            this.masterContestTypeId = masterContestTypeId;
        }

        public String getIsTurboLineup() {
            return isTurboLineup;
        }

        public void setIsTurboLineup(String isTurboLineup) {
            this.isTurboLineup = isTurboLineup;
        }

        public String getSeasonGameUid() {
            return seasonGameUid;
        }

        public void setSeasonGameUid(String seasonGameUid) {
            this.seasonGameUid = seasonGameUid;
        }

        public String getSportsId() {
            return sportsId;
        }

        public void setSportsId(String sportsId) {
            this.sportsId = sportsId;
        }

        public String getSeasonScheduledDate() {
            return seasonScheduledDate;
        }

        public void setSeasonScheduledDate(String seasonScheduledDate) {
            this.seasonScheduledDate = seasonScheduledDate;
        }

        public String getPlayerSalaryMasterId() {
            return playerSalaryMasterId;
        }

        public void setPlayerSalaryMasterId(String playerSalaryMasterId) {
            this.playerSalaryMasterId = playerSalaryMasterId;
        }

        public String getContestId() {
            return contestId;
        }

        public void setContestId(String contestId) {
            this.contestId = contestId;
        }

        public String getContestUniqueId() {
            return contestUniqueId;
        }

        public void setContestUniqueId(String contestUniqueId) {
            this.contestUniqueId = contestUniqueId;
        }

        public Object getOriginalRecurringContestUniqueId() {
            return originalRecurringContestUniqueId;
        }

        public void setOriginalRecurringContestUniqueId(Object originalRecurringContestUniqueId) {
            this.originalRecurringContestUniqueId = originalRecurringContestUniqueId;
        }

        public String getContestName() {
            return contestName;
        }

        public void setContestName(String contestName) {
            this.contestName = contestName;
        }

        public String getContestAccessType() {
            return contestAccessType;
        }

        public void setContestAccessType(String contestAccessType) {
            this.contestAccessType = contestAccessType;
        }

        public String getScheduledDate() {
            return scheduledDate;
        }

        public void setScheduledDate(String scheduledDate) {
            this.scheduledDate = scheduledDate;
        }

        public String getSeasonWeek() {
            return seasonWeek;
        }

        public void setSeasonWeek(String seasonWeek) {
            this.seasonWeek = seasonWeek;
        }

        public String getSize() {
            return size;
        }

        public void setSize(String size) {
            this.size = size;
        }

        public String getEntryFee() {
            return entryFee;
        }

        public void setEntryFee(String entryFee) {
            this.entryFee = entryFee;
        }

        public String getPrizePool() {
            return prizePool;
        }

        public void setPrizePool(String prizePool) {
            this.prizePool = prizePool;
        }

        public String getStatus() {
            return status;
        }

        public void setStatus(String status) {
            this.status = status;
        }

        public String getIsAutoRecurring() {
            return isAutoRecurring;
        }

        public void setIsAutoRecurring(String isAutoRecurring) {
            this.isAutoRecurring = isAutoRecurring;
        }

        public String getAddedDate() {
            return addedDate;
        }

        public void setAddedDate(String addedDate) {
            this.addedDate = addedDate;
        }

        public Object getDraftingStylesDesc() {
            return draftingStylesDesc;
        }

        public void setDraftingStylesDesc(Object draftingStylesDesc) {
            this.draftingStylesDesc = draftingStylesDesc;
        }

        public Object getMasterContestTypeDesc() {
            return masterContestTypeDesc;
        }

        public void setMasterContestTypeDesc(Object masterContestTypeDesc) {
            this.masterContestTypeDesc = masterContestTypeDesc;
        }

        public String getSiteRake() {
            return siteRake;
        }

        public void setSiteRake(String siteRake) {
            this.siteRake = siteRake;
        }

        public String getTotalUserJoined() {
            return totalUserJoined;
        }

        public void setTotalUserJoined(String totalUserJoined) {
            this.totalUserJoined = totalUserJoined;
        }

        public String getGuaranteedPrize() {
            return guaranteedPrize;
        }

        public void setGuaranteedPrize(String guaranteedPrize) {
            this.guaranteedPrize = guaranteedPrize;
        }

        public String getIsUncapped() {
            return isUncapped;
        }

        public void setIsUncapped(String isUncapped) {
            this.isUncapped = isUncapped;
        }

        public String getIsOwner() {
            return isOwner;
        }

        public void setIsOwner(String isOwner) {
            this.isOwner = isOwner;
        }

        public List<PrizeDistibutionDetail> getPrizeDistibutionDetail() {
            return prizeDistibutionDetail;
        }

        public void setPrizeDistibutionDetail(List<PrizeDistibutionDetail> prizeDistibutionDetail) {
            this.prizeDistibutionDetail = prizeDistibutionDetail;
        }

        public String getMultipleLineup() {
            return multipleLineup;
        }

        public void setMultipleLineup(String multipleLineup) {
            this.multipleLineup = multipleLineup;
        }

        public String getIsQuickContest() {
            return isQuickContest;
        }

        public void setIsQuickContest(String isQuickContest) {
            this.isQuickContest = isQuickContest;
        }


        public String getTodayDate() {
            return todayDate;
        }

        public void setTodayDate(String todayDate) {
            this.todayDate = todayDate;
        }

        public long getToday() {
            return today;
        }

        /**
         * Takes Integer though the field is long. The argument is unboxed and widened, so 5 stores
         * 5L and a null argument throws NullPointerException. Values outside Integer's range
         * cannot be set here, though Gson writes the field directly through reflection and can
         * store them.
         */
        public void setToday(Integer today) {
            this.today = today;
        }

        public long getGameStartsIn() {
            return gameStartsIn;
        }

        /**
         * Same as setToday: the Integer is unboxed and widened to long, so null throws
         * NullPointerException and only Integer-range values can be passed.
         */
        public void setGameStartsIn(Integer gameStartsIn) {
            this.gameStartsIn = gameStartsIn;
        }

        public Integer getUserJoinCount() {
            return userJoinCount;
        }

        public void setUserJoinCount(Integer userJoinCount) {
            this.userJoinCount = userJoinCount;
        }


        /**
         * Returns the stored list itself, not a copy, so adding or removing users through it
         * changes this Data.
         */
        public List<User> getUsers() {
            return users;
        }

        public void setUsers(List<User> users) {
            this.users = users;
        }


    }

    /**
     * One row of the prize table, an inner class like Data. min is an Integer while max, per and
     * amount are text, so a row sent as min 1 and max 3 holds 1 and "3". Any range check must
     * parse max first and handle it being null.
     */
    public class PrizeDistibutionDetail {

        @SerializedName("min")
        @Expose
        private Integer min;
        @SerializedName("max")
        @Expose
        private String max;
        @SerializedName("per")
        @Expose
        private String per;
        @SerializedName("amount")
        @Expose
        private String amount;

        /**
         * Boxed, so null when "row" is absent. Nothing here orders or checks rows by this value;
         * the list order is the JSON order.
         */
        @SerializedName("row")
        @Expose
        private Integer row;

        public Integer getMin() {
            return min;
        }

        public void setMin(Integer min) {
            this.min = min;
        }

        public String getMax() {
            return max;
        }

        public void setMax(String max) {
            this.max = max;
        }

        public String getPer() {
            return per;
        }

        public void setPer(String per) {
            this.per = per;
        }

        public String getAmount() {
            return amount;
        }

        public void setAmount(String amount) {
            this.amount = amount;
        }

        public Integer getRow() {
            return row;
        }

        public void setRow(Integer row) {
            this.row = row;
        }

    }

    /**
     * One participant in Data.users. It is a static nested class, so it holds no enclosing
     * ContestDetailsResponse and serializes on its own.
     */
    public static class User implements Serializable {

        @SerializedName("user_id")
        @Expose
        private String userId;
        @SerializedName("first_name")
        @Expose
        private String firstName;
        @SerializedName("last_name")
        @Expose
        private String lastName;
        @SerializedName("user_name")
        @Expose
        private String userName;
        @SerializedName("email")
        @Expose
        private String email;
        @SerializedName("user_rank")
        @Expose
        private String userRank;
        @SerializedName("user_level")
        @Expose
        private String userLevel;
        @SerializedName("image")
        @Expose
        private String image;
        /**
         * String here but Integer in Data under the same key, so the same JSON number reads as
         * text on a User. Parse it before comparing it with Data.getUserJoinCount.
         */
        @SerializedName("user_join_count")
        @Expose
        private String userJoinCount;

        /**
         * Compare this text id with equals when matching a User against Data.getUserId, which is
         * also a String.
         */
        public String getUserId() {
            return userId;
        }

        public void setUserId(String userId) {
            this.userId = userId;
        }

        public String getFirstName() {
            return firstName;
        }

        public void setFirstName(String firstName) {
            this.firstName = firstName;
        }

        public String getLastName() {
            return lastName;
        }

        public void setLastName(String lastName) {
            this.lastName = lastName;
        }

        public String getUserName() {
            return userName;
        }

        public void setUserName(String userName) {
            this.userName = userName;
        }

        public String getEmail() {
            return email;
        }

        public void setEmail(String email) {
            this.email = email;
        }

        public String getUserRank() {
            return userRank;
        }

        public void setUserRank(String userRank) {
            this.userRank = userRank;
        }

        public String getUserLevel() {
            return userLevel;
        }

        public void setUserLevel(String userLevel) {
            this.userLevel = userLevel;
        }

        public String getImage() {
            return image;
        }

        public void setImage(String image) {
            this.image = image;
        }


        public String getUserJoinCount() {
            return userJoinCount;
        }

        public void setUserJoinCount(String userJoinCount) {
            this.userJoinCount = userJoinCount;
        }

    }

}
