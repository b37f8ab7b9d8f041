/*
 * Holds the reply to a join-league request as Gson parses it from JSON. Each field is bound to its
 * snake_case key by @SerializedName, and @Expose marks it for Gson instances that skip unannotated
 * fields. The outer object carries the envelope (service name, message, global error, error list
 * and numeric response code), and the "data" object is parsed into the nested Data record. Nothing
 * here validates or converts values, so callers read the envelope first and then the contest
 * fields through the getters.
 */
package com.rendario.model.response;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class JoinLeagueResponse {

    /**
     * Gson sets a field only when its key appears in the JSON. A missing key leaves the field
     * null, so any getter in this class can return null.
     */
    @SerializedName("service_name")
    @Expose
    private String serviceName;
    @SerializedName("message")
    @Expose
    private String message;
    /**
     * Kept apart from error: this is one string while error is a list, so a reply can fill either,
     * both or neither, and callers check each on its own.
     */
    @SerializedName("global_error")
    @Expose
    private String globalError;
    /**
     * The element type is Object, so Gson uses its default mapping for each entry: text becomes a
     * String, a number a Double, an object a LinkedTreeMap and an array an ArrayList. For example,
     * [{"size":"required"}] yields a list holding one map. The null initializer means an absent
     * key gives null, not an empty list, so check for null before iterating.
     */
    @SerializedName("error")
    @Expose
    private List<Object> error = null;
    /**
     * Filled only from a JSON object. If "data" arrives as an array or a plain string, Gson throws
     * JsonSyntaxException while parsing instead of leaving this field null.
     */
    @SerializedName("data")
    @Expose
    private Data data;
    /**
     * Boxed, so a missing "response_code" stays null. Unboxing it, as in responseCode == 200, then
     * throws NullPointerException. A quoted "200" in the JSON is still read as the number 200 by
     * Gson's integer reader.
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
     * Returns the list held by the field, not a copy, so a caller that adds or removes entries
     * changes this response as well.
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
     * Holds the contest record from "data". Almost every value is declared String, so Gson keeps
     * JSON numbers and booleans as their text: "entry_fee": 25 arrives as "25" and true as "true".
     * Callers must parse these themselves and must allow for null or non-numeric text.
     */
    public class Data {

        @SerializedName("contest_id")
        @Expose
        private String contestId;
        @SerializedName("contest_unique_id")
        @Expose
        private String contestUniqueId;
        /**
         * The Object-typed fields here, draftingStylesDesc, masterContestTypeDesc, featureImage
         * and turboContestType take whatever JSON shape arrives. A null stays null, a number
         * becomes a Double such as 12.0, text a String and an object a LinkedTreeMap, so cast only
         * after an instanceof check.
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
         * size, minimumSize and totalUserJoined are text, and comparing them as strings orders
         * "10" before "9". Convert them with Integer.parseInt before comparing or doing
         * arithmetic.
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
         * The is* flags in Data (isAutoRecurring, isUncapped, isOwner, isQuickContest,
         * isTurboLineup, isFeature) are strings too, so a JSON true arrives as "true" and a 1 as
         * "1". Match the exact text the server sends, because Boolean.parseBoolean("1") returns
         * false.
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
         * The key string must match the server's spelling letter for letter. The Java field and
         * its accessors can be renamed freely as long as this string stays the same.
         */
        @SerializedName("prize_distibution_detail")
        @Expose
        private String prizeDistibutionDetail;
        @SerializedName("multiple_lineup")
        @Expose
        private String multipleLineup;
        @SerializedName("is_quick_contest")
        @Expose
        private String isQuickContest;
        @SerializedName("league_id")
        @Expose
        private String leagueId;
        @SerializedName("minimum_size")
        @Expose
        private String minimumSize;
        @SerializedName("salary_cap")
        @Expose
        private String salaryCap;
        @SerializedName("master_contest_type_id")
        @Expose
        private String masterContestTypeId;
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


        @SerializedName("feature_image")
        @Expose
        private Object featureImage;
        @SerializedName("is_feature")
        @Expose
        private String isFeature;

        @SerializedName("turbo_contest_type")
        @Expose
        private Object turboContestType;
        @SerializedName("user_id")
        @Expose
        private String userId;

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

        /**
         * This id is typed Object, so a numeric value comes back as a Double. For example, 42
         * becomes 42.0, and String.valueOf gives "42.0", not "42".
         */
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

        /**
         * Returns the fee as text. A value such as "25.50" must go through new BigDecimal or
         * Double.parseDouble before arithmetic, and null or "" makes those calls throw.
         */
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

        /**
         * Returns the detail as one string. If the server sends a JSON array or object for this
         * key, Gson's string reader throws during parsing, so the whole response fails to load.
         */
        public String getPrizeDistibutionDetail() {
            return prizeDistibutionDetail;
        }

        public void setPrizeDistibutionDetail(String prizeDistibutionDetail) {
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

        /**
         * Data defines no equals, hashCode or toString, so two records with the same contestId are
         * still unequal and print as class name plus hash.
         */
        public String getLeagueId() {
            return leagueId;
        }

        public void setLeagueId(String leagueId) {
            this.leagueId = leagueId;
        }
    }
}
