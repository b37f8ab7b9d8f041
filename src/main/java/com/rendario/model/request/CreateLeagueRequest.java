/*
 * Body for creating a league for one season game. Size, entry fee, winnings and winner count are
 * strings, and a nested list of prize distribution rows is written by Gson as a JSON array of
 * objects.
 */
package com.rendario.model.request;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class CreateLeagueRequest {

@SerializedName("league_id")
@Expose
public String leagueId;
@SerializedName("season_game_uid")
@Expose
public String seasonGameUid;
@SerializedName("size")
@Expose
public String size;
@SerializedName("is_multiple_lineup")
@Expose
public String isMultipleLineup;
@SerializedName("winning_amount")
@Expose
public String winningAmount;
@SerializedName("league_name")
@Expose
public String leagueName;
@SerializedName("number_of_winners")
@Expose
public String numberOfWinners;
/**
 * Starts null; under Gson's default settings a null list is left out of the JSON entirely rather
 * than sent as an empty array.
 */
@SerializedName("prize_distribution_detail")
@Expose
public List<CreateLeaguePrizeDistribution> prizeDistributionDetail = null;
 @SerializedName("entry_fee")
@Expose
public String entryFee;

public CreateLeagueRequest() {
}

/**
 * The list argument is stored by reference, so later changes the caller makes to that list show up
 * when this request is serialized.
 */
public CreateLeagueRequest(String leagueId, String seasonGameUid, String size, String isMultipleLineup, String winningAmount, String leagueName, String numberOfWinners, List<CreateLeaguePrizeDistribution> prizeDistributionDetail, String entryFee) {
    super();
    this.leagueId = leagueId;
    this.seasonGameUid = seasonGameUid;
    this.size = size;
    this.isMultipleLineup = isMultipleLineup;
    this.winningAmount = winningAmount;
    this.leagueName = leagueName;
    this.numberOfWinners = numberOfWinners;
    this.prizeDistributionDetail = prizeDistributionDetail;
    this.entryFee = entryFee;
}

}
