/*
 * Declares the app's REST calls as a Retrofit interface. Each method maps to one path under the
 * base URL and returns a Call, which sends nothing until the caller executes or enqueues it.
 * Arguments reach the server in three ways: @Body objects or JsonObject values are serialized as
 * JSON by the converter the client installs, @Field values go as a form-encoded body, and @Part
 * values go as multipart. The base URL and the session header come from the client that builds the
 * implementation.
 */
package com.rendario.network;

import com.rendario.model.request.ContestDetailsRequest;
import com.rendario.model.request.ContestsRequest;
import com.rendario.model.request.CreateLeagueRequest;
import com.rendario.model.request.CreateLineupRequest;
import com.rendario.model.request.CricketLineupRequest;
import com.rendario.model.request.GenerateTransactionRequest;
import com.rendario.model.request.GetUserLineupListRequest;
import com.rendario.model.request.JoinLeagueRequest;
import com.rendario.model.request.LineupMasterIDResponse;
import com.rendario.model.request.LobbyMatchRequest;
import com.rendario.model.request.LogoutRequest;
import com.rendario.model.request.MatchesLeaderboardRequest;
import com.rendario.model.request.MyContestRequest;
import com.rendario.model.request.MyMatchesRequest;
import com.rendario.model.request.NotificationRequest;
import com.rendario.model.request.PlayerDetailsRequest;
import com.rendario.model.request.PlayersDataRequest;
import com.rendario.model.request.ProfileUpdateRequest;
import com.rendario.model.request.SignUpRequest;
import com.rendario.model.request.TransactionHistoryRequest;
import com.rendario.model.response.ContestDetailsResponse;
import com.rendario.model.response.ContestsResponse;
import com.rendario.model.response.CreateLeagueResponse;
import com.rendario.model.response.CreateLineupResponse;
import com.rendario.model.response.CricketLineupResponse;
import com.rendario.model.response.DepositResponse;
import com.rendario.model.response.EditLineupResponse;
import com.rendario.model.response.ForgotPasswordResponse;
import com.rendario.model.response.GenerateTransactionResponse;
import com.rendario.model.response.GetReadAllResponse;
import com.rendario.model.response.GetUserLineupListResponse;
import com.rendario.model.response.JoinGameResponse;
import com.rendario.model.response.JoinLeagueResponse;
import com.rendario.model.response.LineupMasterResponse;
import com.rendario.model.response.LobbyMatchResponse;
import com.rendario.model.response.LoginResponse;
import com.rendario.model.response.LogoutResponse;
import com.rendario.model.response.MatchesLeaderboardResponse;
import com.rendario.model.response.MyContestResponse;
import com.rendario.model.response.MyMatchesResponse;
import com.rendario.model.response.NotificationResponse;
import com.rendario.model.response.PlayerDetailsResponse;
import com.rendario.model.response.PlayersDataResponse;
import com.rendario.model.response.ProfileResponse;
import com.rendario.model.response.ProfileUpdateResponse;
import com.rendario.model.response.SignUpResponse;
import com.rendario.model.response.SportLeaguesResponse;
import com.rendario.model.response.TransactionHistoryModel;
import com.rendario.model.response.UserBalenceResponse;
import com.rendario.model.response.bankupdateresponse.BankUpdateResponse;
import com.google.gson.JsonObject;

import okhttp3.MultipartBody;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;

public interface GetDataService {

    /**
     * Paths carry no leading "/", so Retrofit appends them to the base URL's path. A leading slash
     * would resolve against the host root and drop any path segment in the base URL.
     */
    @POST("user/auth/signup")
    Call<SignUpResponse> signUpAuth(@Body SignUpRequest request);

    /**
     * Login takes a raw JsonObject, so the JSON keys are whatever the caller puts in, and nothing
     * in the type checks them.
     */
    @POST("user/auth/login")
    Call<LoginResponse> loginAuth(@Body JsonObject jsonObject);

    @FormUrlEncoded
    @POST("user/auth/forgot_password")
    Call<ForgotPasswordResponse> onForgotPassword(@Field("email") String email);

    @POST("user/auth/logout")
    Call<LogoutResponse> logoutAuth(@Body LogoutRequest request);

    @FormUrlEncoded
    @POST("user/auth/validate_otp")
    Call<JsonObject> verifyOtp(@Field("otp") String otp);

    @FormUrlEncoded
    @POST("user/auth/resend_otp")
    Call<JsonObject> generateOtp(@Field("phone_no") String phone);

    /**
     * This POST takes no parameters, so Retrofit sends an empty body. Any identification rests on
     * headers, such as the session_key that the authenticated client adds.
     */
    @POST("user/my_profile/get_my_profile")
    Call<ProfileResponse> getUserProfile();

    /**
     * updateProfile below reaches the same path. It sends a raw JsonObject and reads the reply as
     * a JsonObject rather than as a ProfileUpdateResponse.
     */
    @POST("user/my_profile/update_profile")
    Call<ProfileUpdateResponse> onUpdateProfile(@Body ProfileUpdateRequest request);

    /**
     * This is the only GET in the interface. It takes no arguments, so nothing but headers goes
     * with the request.
     */
    @GET("user/notification/update_read_all")
    Call<GetReadAllResponse> getReadAll();

    @POST("user/notification/get_notification")
    Call<NotificationResponse> getNotificatons(@Body NotificationRequest requests);

    @Multipart
    @POST("user/my_profile/do_upload")
    Call<JsonObject> uploadProfileImage(@Part MultipartBody.Part data);

    @Multipart
    @POST("user/my_profile/do_upload_pan")
    Call<JsonObject> uploadPanImage(@Part MultipartBody.Part data);

    @POST("user/my_profile/update_profile")
    Call<JsonObject> updateProfile(@Body JsonObject jsonObject);

    @POST("user/my_profile/update_bank_ac_detail")
    Call<BankUpdateResponse> updateBankAccountDetails(@Body JsonObject jsonObject);

    @POST("user/finance/get_transaction_history")
    Call<TransactionHistoryModel> getTransactionHistory(@Body TransactionHistoryRequest request);

    @POST("user/finance/generateTransaction")
    Call<GenerateTransactionResponse> generateTransaction(@Body GenerateTransactionRequest request);

    @POST("user/finance/deposit")
    @FormUrlEncoded
    Call<DepositResponse> getDepositAmount(@Field("user_id") String userId,
                                           @Field("amount") String amount,
                                           @Field("cash_type") String cashType,
                                           @Field("plateform") String platform,
                                           @Field("source") String source,
                                           @Field("source_id") String sourceId);

    @POST("fantasy/contest/create_league_by_user")
    Call<CreateLeagueResponse> createLeague(@Body CreateLeagueRequest request);

    @POST("fantasy/contest/get_my_leagues")
    Call<MyMatchesResponse> getMyMatches(@Body MyMatchesRequest request);

    @POST("fantasy/contest/get_contest_rank")
    Call<MatchesLeaderboardResponse> getMatchesLeaderboard(@Body MatchesLeaderboardRequest request);

    @POST("user/finance/update_order_status")
    Call<GenerateTransactionResponse> updateOrderStatus(@Body JsonObject jsonObject);

    @POST("fantasy/common/get_playercard")
    Call<PlayerDetailsResponse> getPlayerDetails(@Body PlayerDetailsRequest request);

    /**
     * Posts a JoinLeagueRequest to the eligibility endpoint. The join itself goes through
     * onJoinGame, which sends the lineup master id and the contest id as form fields.
     */
    @POST("fantasy/contest/check_eligibility_for_contest")
    Call<JoinLeagueResponse> onJoinLeague(@Body JoinLeagueRequest request);

    @FormUrlEncoded
    @POST("fantasy/contest/join_game")
    Call<JoinGameResponse> onJoinGame(@Field("lineup_master_id") String lineupMasterId, @Field("contest_id") String contestId);

    @POST("fantasy/lobby/get_user_lineup_list")
    Call<GetUserLineupListResponse> getUserLineupList(@Body GetUserLineupListRequest requests);

    @POST("fantasy/contest/get_season_by_status")
    Call<MyContestResponse> myContestData(@Body MyContestRequest myContestRequest);

    @POST("fantasy/lobby/get_user_lineup_for_season")
    @FormUrlEncoded
    Call<LineupMasterResponse> getLineupMasterData(@Field("season_game_uid") String seasonId,
                                                   @Field("lineup_master_id") String lineupMasterId);

    /**
     * Unlike getLineupMasterData, this lookup also sends the contest id and the league id
     * alongside the lineup master id and the season uid.
     */
    @POST("fantasy/contest/get_lineup_by_master_id")
    @FormUrlEncoded
    Call<LineupMasterIDResponse> getLineupByMasterID(@Field("lineup_master_id") String lineupMasterId,
                                                     @Field("contest_id") String contestId,
                                                     @Field("season_game_uid") String seasuonGameId,
                                                     @Field("league_id") String leagueId);

    /**
     * onCreateLineup and onEditLineup post the same CreateLineupRequest to one path. They differ
     * only in how the reply is parsed: CreateLineupResponse for one, EditLineupResponse for the
     * other.
     */
    @POST("fantasy/cricket_lineup/lineup/lineup_proccess")
    Call<CreateLineupResponse> onCreateLineup(@Body CreateLineupRequest requests);

    @POST("fantasy/cricket_lineup/lineup/lineup_proccess")
    Call<EditLineupResponse> onEditLineup(@Body CreateLineupRequest requests);

    @POST("fantasy/lobby/get_lobby_matches")
    Call<LobbyMatchResponse> matchList(@Body LobbyMatchRequest lobbyMatchRequest);


    @POST("fantasy/lobby/get_contests_of_season")
    Call<ContestsResponse> contestList(@Body ContestsRequest contestsRequest);


    @POST("fantasy/cricket_lineup/lineup/get_all_roster")
    Call<PlayersDataResponse> playersData(@Body PlayersDataRequest playersDataRequest);

    @POST("fantasy/cricket_lineup/lineup/get_lineup_master_data")
    Call<CricketLineupResponse> cricketLineupData(@Body CricketLineupRequest cricketLineupRequest);

    @POST("fantasy/contest/get_contest_detail")
    Call<ContestDetailsResponse> getContestDetais(@Body ContestDetailsRequest contestDetailsRequest);

    @FormUrlEncoded
    @POST("fantasy/lobby/get_sport_leagues")
    Call<SportLeaguesResponse> getSportLeagues(@Field("sports_id") String sports_id);

    /**
     * Both leaderboard calls send and receive a raw JsonObject, so the caller builds the keys and
     * parses the reply by hand.
     */
    @POST("fantasy/leaderboard/leaderboard_list")
    Call<JsonObject> getLeaderList(@Body JsonObject jsonObject);

    @POST("fantasy/leaderboard/leaderboard_matser_data")
    Call<JsonObject> getMasterData(@Body JsonObject jsonObject);

    @FormUrlEncoded
    @POST("user/finance/get_user_balance")
    Call<UserBalenceResponse> getUsertBalence(@Field("user_id") String userId);

    /**
     * Withdrawal sends a raw JsonObject. Both clients turn off retry on connection failure, so
     * OkHttp does not resend the request after a dropped connection; the caller gets the failure
     * instead.
     */
    @POST("user/finance/withdraw")
    Call<JsonObject> withdrawAmount(@Body JsonObject jsonObject);



}
