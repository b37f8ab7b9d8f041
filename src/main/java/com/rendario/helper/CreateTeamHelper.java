/*
 * Static helpers for team building: counting filled slots, checking a player's team against
 * maxPlayerPerItem, and building the default position limits, which are also kept in the shared
 * static positionList.
 */
package com.rendario.helper;

import com.rendario.model.response.PlayersDataResponse;

import java.util.ArrayList;

public class CreateTeamHelper {
    public static int maxPlayerPerItem = 7;

    static ArrayList<PositionModel> positionList;

    /**
     * Null entries are empty slots, so [a, null, b] gives 2.
     */
    public static int getFilledListCount(ArrayList<PlayersDataResponse.Result> resultArrayList) {

        int index = 0;
        for (PlayersDataResponse.Result item : resultArrayList) {
            if (item != null) {
                index++;
            }
        }

        return index;
    }

    /**
     * Ignores case; with 7 picks from that team, the player itself included if present, it returns
     * true.
     */
    public static boolean isMaxTeam(PlayersDataResponse.Result player, ArrayList<PlayersDataResponse.Result> resultArrayList) {

        int count = 0;
        for (int i = 0; i < resultArrayList.size(); i++) {
            if (resultArrayList.get(i) != null) {
                if (player.getTeamAbbreviation().equalsIgnoreCase(resultArrayList.get(i).getTeamAbbreviation()))
                    count++;
            }
        }


        return count >= maxPlayerPerItem;

    }


    /*********
     * Creating default position e.g GoalKeeper,
     * Forward... etc
     * Min / Max limit of the team selection
     *********/

    public static ArrayList<PositionModel> createPositionList() {
        positionList = new ArrayList<>();
        // Arguments are (max, min, code): exactly one GK, DF and MF 3 to 5 each, FW 1 to 3.
        positionList.add(new PositionModel(1, 1, PlayerConstants.POSITION_1));
        positionList.add(new PositionModel(5, 3, PlayerConstants.POSITION_2));
        positionList.add(new PositionModel(5, 3, PlayerConstants.POSITION_3));
        positionList.add(new PositionModel(3, 1, PlayerConstants.POSITION_4));
        return positionList;
    }


}
