/*
 * Keeps one team's picks in players and running totals in teamStat, checked against the limits of
 * a default TeamConstraint. addPlayer tests a candidate's data, credit, team size, position
 * maximum and same-team count, and only then appends it and updates the totals. removePlayer
 * reverses those updates, and isTeamComplete compares the totals with each position minimum and
 * the full size. The list and the totals must move together, since the same-team check walks
 * players by the TOTAL_PLAYER count.
 */
package com.rendario.helper;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;

public class MyTeam implements Serializable {
    ArrayList<Player> players = new ArrayList<Player>();
    /**
     * Keys are USED_CREDIT, TOTAL_PLAYER, each position code and each team abbreviation seen, all
     * in one map as doubles.
     */
    private HashMap<String, Double> teamStat = new HashMap<String, Double>();
    private TeamConstraint globalTeamConstraint = new TeamConstraint();
    private String teamName= "NEW_TEAM";
    private String sportId;

    public MyTeam() {
        // Seeds only the two totals; position counters come from the sportId constructors, which
        // addPlayer relies on since it unboxes teamStat.get(position).
        teamStat.put("USED_CREDIT", 0d);
        teamStat.put("TOTAL_PLAYER", 0d);
    }

    public MyTeam(String sportId) {
        this();
        this.sportId = sportId;

        for (String s : globalTeamConstraint.getPositions()) {
            teamStat.put(s, 0d);
        }

    }
    
    public MyTeam(String sportId, String teamName) {
    	this(sportId);
    	this.teamName=teamName;
    }

    public MyTeam(String sportId, String additionalStatToUse1, String additionalStatToUse2) {
        this(sportId);
        teamStat.put(additionalStatToUse1, 0d);
        teamStat.put(additionalStatToUse2, 0d);
    }

    /**
     * Takes the caller's list itself and rebuilds the totals from it without checking any limit;
     * each player's position must already be a key.
     */
    public MyTeam(String sportId, ArrayList<Player> playerList) {
        this(sportId);
        this.players = playerList;

        for (Player p : players) {
            teamStat.put(p.getPosition(), teamStat.get(p.getPosition()) + 1);
            teamStat.put("TOTAL_PLAYER", teamStat.get("TOTAL_PLAYER") + 1);
            teamStat.put("USED_CREDIT", teamStat.get("USED_CREDIT") + Double.valueOf(p.getSalary()));
            teamStat.put(p.getTeam_abbreviation(), ((teamStat.containsKey(p.getTeam_abbreviation())) ? teamStat.get(p.getTeam_abbreviation()) + 1 : 1));
        }
    }

    public ResponseMsg addPlayer(Player p) {

      
        if (p.getPosition() == null || p.getPosition().isEmpty() || p.getSalary() == null || p.getSalary().isEmpty()) {
            return new ResponseMsg(false, "Player data is incomplete");
        }

        // Tests the total after adding: 95.5 used plus a salary of 9 gives 104.5, over 100, so the
        // player is refused; a salary that is not a number throws NumberFormatException.
        if (Double.valueOf(globalTeamConstraint.getValue("CREDIT_MAX")) < (teamStat.get("USED_CREDIT") + Double.valueOf(p.getSalary()))) {
            return new ResponseMsg(false, "You can not exceed allowed credit");
        }

        if (globalTeamConstraint.getValue("TOTAL_PLAYER_MAX") < (teamStat.get("TOTAL_PLAYER") + 1)) {
            return new ResponseMsg(false, "You can not exceed total player allowed");
        }

        if (globalTeamConstraint.getValue(p.getPosition() + "_MAX") < (teamStat.get(p.getPosition()) + 1)) {
            return new ResponseMsg(false, "You can not add more player of this category");
        }

        int playerFromSameTeam = 0;

        // Walks the first TOTAL_PLAYER entries of players, so the list and that counter must
        // agree; with SAME_TEAM_MAX at 7, a seventh existing pick from the team blocks the add.
        for (int i = 0; i < teamStat.get("TOTAL_PLAYER") ; i++) {
            if (p.getTeam_abbreviation().equals(players.get(i).getTeam_abbreviation())) {
                playerFromSameTeam++;
            }
        }

        if (playerFromSameTeam >= globalTeamConstraint.getValue("SAME_TEAM_MAX")) {
            return new ResponseMsg(false, "You can not add more than " + globalTeamConstraint.getValue("SAME_TEAM_MAX") + " players from same team");
        }
        
        


        //ONLY IF ALL CONSTRAINTS ARE PASSED, ADD PLAYER
        players.add(p);

        // Totals change only after the append, so every refusal above leaves the team as it was.
        teamStat.put("TOTAL_PLAYER", teamStat.get("TOTAL_PLAYER") + 1);
        teamStat.put("USED_CREDIT", teamStat.get("USED_CREDIT") + Double.valueOf(p.getSalary()));
        teamStat.put(p.getPosition(), teamStat.get(p.getPosition()) + 1);
        teamStat.put(p.getTeam_abbreviation(), ((teamStat.containsKey(p.getTeam_abbreviation())) ? teamStat.get(p.getTeam_abbreviation()) + 1 : 1));

        //CUSTOMIZE MESSAGE AS PER POSITION IF MAX PLAYER HAS BEEN SELECTED AND TEAM IS NOT COMPLETED
        if (teamStat.get("TOTAL_PLAYER") >= globalTeamConstraint.getValue("TOTAL_PLAYER_MAX") && !isTeamComplete()) {
            // Reached only when the team is full yet incomplete, and it still reports success: 1
            // WK, 5 BAT and 5 BOW fill 11 with no AR, so the first position below its minimum, in
            // constraint order, gives "You need to add at least 1 All Rounder".
            String msg;
            String sMissingPosition = null;
            for (String s : globalTeamConstraint.getPositions()) {
                if (teamStat.get(s) < globalTeamConstraint.getValue(s + "_MIN")) {
                    sMissingPosition = s;
                    break;
                }

            }
            if (sMissingPosition != null && !sMissingPosition.isEmpty()) {
                if (!sMissingPosition.equals("")) {
                    msg = "You need to add at least " + globalTeamConstraint.getValue(sMissingPosition + "_MIN") + " " + globalTeamConstraint.getAcronymExpansion(sMissingPosition) + ((globalTeamConstraint.getValue(sMissingPosition + "_MIN") > 1) ? "s" : "");
                    return new ResponseMsg(true, msg);
                }
            }
            return new ResponseMsg(true, "Player added to your team");
        }
        return new ResponseMsg(true, "Player added to your team");
    }

    /**
     * The pick is found by Player.equals (same player_id). On a miss, the stats are left untouched.
     */
    public boolean removePlayer(Player p) {

        if (!players.remove(p)) {
            return false;
        }

        // Decrements use the argument's salary, position and team, so it should carry the same
        // values as the stored pick.
        teamStat.put("TOTAL_PLAYER", teamStat.get("TOTAL_PLAYER") - 1);
        teamStat.put("USED_CREDIT", teamStat.get("USED_CREDIT") - Double.valueOf(p.getSalary()));
        teamStat.put(p.getPosition(), teamStat.get(p.getPosition()) - 1);
        teamStat.put(p.getTeam_abbreviation(), ((teamStat.containsKey(p.getTeam_abbreviation())) ? teamStat.get(p.getTeam_abbreviation()) - 1 : 0));

        return true;
    }

    /**
     * Needs every position at or above its minimum and TOTAL_PLAYER exactly equal to the maximum
     * of 11.
     */
    public boolean isTeamComplete() {
        for (String s : globalTeamConstraint.getPositions()) {
            if (teamStat.get(s) < globalTeamConstraint.getValue(s + "_MIN")) {
                return false;
            }
        }
        if (globalTeamConstraint.getValue("TOTAL_PLAYER_MAX")
                == teamStat.get("TOTAL_PLAYER")) {
            return true;
        }
        return false;
    }

    /**
     * One pass gives role to each entry equal to p and resets to "0" any other entry holding it,
     * so moving "1" from A to B leaves A at "0"; stored roles must be non-null.
     */
    public void setPlayerRole(Player p, String role) {

        for (int i = 0; i < players.size(); i++) {
            if (p.equals(players.get(i))) {
                players.get(i).setRole(role);
            }

            if (!p.equals(players.get(i))) {
                if (players.get(i).getRole().equals(role)) {
                    players.get(i).setRole("0");
                }
            }
        }
    }

    public String getTeamName() {
		return teamName;
	}

	public void setTeamName(String teamName) {
		this.teamName = teamName;
	}

	public String getSportId() {
        return sportId;
    }

    public void setSportId(String sportId) {
        this.sportId = sportId;
    }

    public ArrayList<Player> getPlayers() {
        return players;
    }

    /**
     * Returns the live map, so outside changes alter what the checks read.
     */
    public HashMap<String, Double> getTeamStat() {
        return teamStat;
    }

    /**
     * Builds a fresh LineupPlayer per pick in selection order, carrying each role into
     * player_role.
     */
    public ArrayList<LineupPlayer> getLineup() {
        ArrayList<LineupPlayer> lspList = new ArrayList<LineupPlayer>();
        for (Player p : players) {
            lspList.add(new LineupPlayer(p.getPlayer_id(), p.getPlayer_uid(), p.getPlayer_team_id(), p.getPosition(), p.getSalary(), p.getTeam_league_id(), p.getRole()));
        }
        return lspList;
    }

}
