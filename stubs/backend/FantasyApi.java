/*
 * Stand-in for the app's REST backend, for running and testing the app on this machine.
 * This file answers the fantasy/* endpoints: lobby, roster, lineups, contests, joins and leaderboards.
 */
package backend;

import backend.BackendServer.Fail;
import backend.BackendServer.Req;
import backend.Store.Contest;
import backend.Store.Join;
import backend.Store.Lineup;
import backend.Store.Match;
import backend.Store.Player;
import backend.Store.Tier;
import backend.Store.User;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.Set;

class FantasyApi {

    /**
     * Rows per page of get_contests_of_season and of leaderboard_list; the system properties
     * "backend.contest_page" and "backend.leaderboard_page" override it.
     */
    static final int PAGE = 20;

    static void register(BackendServer server) {
        Store st = server.store;

        server.on("POST fantasy/lobby/get_sport_leagues", true, r -> leagues(st));
        server.on("POST fantasy/leaderboard/leaderboard_matser_data", true, r -> leagues(st));

        server.on("POST fantasy/lobby/get_lobby_matches", true, r -> {
            List<Match> list = new ArrayList<>();
            for (Match m : st.matches) {
                if (!st.started(m) && (r.s("league_id").isEmpty() || r.s("league_id").equals(m.leagueId))) {
                    list.add(m);
                }
            }
            list.sort(Comparator.comparingLong(m -> m.start));
            JsonArray items = new JsonArray();
            for (Match m : list) {
                items.add(st.matchJson(m));
            }
            JsonObject data = new JsonObject();
            data.add("match_list", items);
            data.addProperty("next_offset", 0);
            data.addProperty("is_load_more", false);
            return data;
        });

        server.on("POST fantasy/lobby/get_contests_of_season", true, r -> {
            Match m = match(st, r);
            List<Contest> list = new ArrayList<>();
            for (Contest c : st.contests) {
                if (c.matchId.equals(m.id) && within(c.fee, r.s("entry_fee_from"), r.s("entry_fee_to"))
                        && within(c.prize, r.s("prizepool_from"), r.s("prizepool_to"))
                        && within(c.size, r.s("participants_from"), r.s("participants_to"))) {
                    list.add(c);
                }
            }
            String field = r.s("sort_field");
            Comparator<Contest> order = Comparator.comparingDouble(c -> field.equals("prize_pool") ? c.prize
                    : field.equals("size") ? c.size : field.equals("entry_fee") ? c.fee : st.joinsOf(c.id).size());
            list.sort(r.s("sort_order").equalsIgnoreCase("ASC") ? order : order.reversed());
            int offset = UserApi.number(r.s("offset"), 0), end = Math.min(list.size(), offset + Integer.getInteger("backend.contest_page", PAGE));
            JsonArray items = new JsonArray();
            for (int i = offset; i < end; i++) {
                items.add(st.contestJson(list.get(i)));
            }
            JsonObject data = new JsonObject();
            data.add("contest_list", items);
            data.addProperty("offset", Math.max(offset, end));
            data.addProperty("next_offset", Math.max(offset, end));
            data.addProperty("total", list.size());
            data.addProperty("is_load_more", end < list.size());
            return data;
        });

        server.on("POST fantasy/cricket_lineup/lineup/get_all_roster", true, r -> {
            Match m = match(st, r);
            List<Player> list = new ArrayList<>();
            for (Player p : st.squad(m.id)) {
                if (p.position.equals(r.s("position"))) {
                    list.add(p);
                }
            }
            list.sort((a, b) -> a.points != b.points ? Double.compare(b.points, a.points) : Double.compare(b.salary, a.salary));
            JsonArray items = new JsonArray();
            for (int i = 0; i < Math.min(list.size(), UserApi.number(r.s("items_perpage"), 20)); i++) {
                items.add(st.playerJson(list.get(i)));
            }
            JsonObject data = new JsonObject();
            data.add("result", items);
            data.addProperty("total", list.size());
            return data;
        });

        server.on("POST fantasy/common/get_playercard", true, r -> {
            Player p = st.players.get(r.s("player_team_id"));
            if (p == null) {
                throw new Fail("player_team_id", "Player not found");
            }
            JsonObject detail = st.playerJson(p);
            detail.addProperty("batting_style", "Right-hand bat");
            detail.addProperty("bowling_style", p.position.equals("BOW") || p.position.equals("AR") ? "Right-arm medium" : "");
            JsonArray stats = new JsonArray();
            for (Player o : st.players.values()) {
                Match m = st.match(o.matchId);
                if (o.uid.equals(p.uid) && (m.status == 1 || m.status == 2) && stats.size() < UserApi.number(r.s("no_of_match"), 5)) {
                    JsonObject s = new JsonObject();
                    s.addProperty("season_game_uid", m.id);
                    s.addProperty("player_team", m.home + " vs " + m.away);
                    s.addProperty("format_text", m.format);
                    s.addProperty("score", Store.num(o.points));
                    // the seed keeps fantasy points only, no wicket counts
                    s.addProperty("bowling_wickets", "0");
                    s.addProperty("match_date", Store.date(m.start));
                    stats.add(s);
                }
            }
            JsonObject data = new JsonObject();
            data.add("player_detail", detail);
            data.add("player_stats", stats);
            return data;
        });

        server.on("POST fantasy/cricket_lineup/lineup/lineup_proccess", true, r -> {
            Match m = match(st, r);
            if (st.started(m)) {
                throw new Fail("season_game_uid", "The match has already started");
            }
            List<String> ids = new ArrayList<>(), captains = new ArrayList<>(), vices = new ArrayList<>();
            for (JsonElement e : r.list("lineup")) {
                JsonObject o = e.getAsJsonObject();
                String id = Store.s(o, "player_id"), role = Store.s(o, "player_role");
                ids.add(id);
                if (role.equals("1")) {
                    captains.add(id);
                } else if (role.equals("2")) {
                    vices.add(id);
                }
            }
            String error = st.checkLineup(m, ids, captains.size() == 1 ? captains.get(0) : null, vices.size() == 1 ? vices.get(0) : null);
            if (error != null) {
                throw new Fail("lineup", error);
            }
            Lineup l;
            if (r.s("lineup_master_id").isEmpty()) {
                l = new Lineup();
                l.userId = r.user.id;
                l.matchId = m.id;
                st.addLineup(l);
                r.message = "Team created successfully";
            } else {
                l = ownLineup(st, r);
                r.message = "Team updated successfully";
            }
            l.players = ids;
            l.captain = captains.get(0);
            l.vice = vices.get(0);
            JsonObject data = new JsonObject();
            data.addProperty("lineup_master_id", l.id);
            data.addProperty("team_name", l.name);
            return data;
        });

        server.on("POST fantasy/lobby/get_user_lineup_list", true, r -> {
            Match m = match(st, r);
            JsonArray items = new JsonArray();
            for (Lineup l : st.lineups) {
                if (l.userId.equals(r.user.id) && l.matchId.equals(m.id)) {
                    Map<String, Integer> count = new LinkedHashMap<>();
                    for (String id : l.players) {
                        Player p = st.players.get(id);
                        count.merge(p.position, 1, Integer::sum);
                        count.merge(p.team, 1, Integer::sum);
                    }
                    JsonObject extras = new JsonObject();
                    extras.addProperty("wk_count", String.valueOf(count.getOrDefault("WK", 0)));
                    extras.addProperty("bat_count", String.valueOf(count.getOrDefault("BAT", 0)));
                    extras.addProperty("ar_count", String.valueOf(count.getOrDefault("AR", 0)));
                    extras.addProperty("bow_count", String.valueOf(count.getOrDefault("BOW", 0)));
                    extras.addProperty("home_player_count", String.valueOf(count.getOrDefault(m.home, 0)));
                    extras.addProperty("away_player_count", String.valueOf(count.getOrDefault(m.away, 0)));
                    JsonObject o = new JsonObject();
                    o.addProperty("lineup_master_id", l.id);
                    o.addProperty("team_name", l.name);
                    o.addProperty("captain", st.players.get(l.captain).name);
                    o.addProperty("vice_captain", st.players.get(l.vice).name);
                    o.addProperty("season_game_uid", m.id);
                    o.add("extras", extras);
                    items.add(o);
                }
            }
            return items;
        });

        server.on("POST fantasy/lobby/get_user_lineup_for_season", true, r -> lineupRows(st, ownLineup(st, r)));

        server.on("POST fantasy/contest/get_lineup_by_master_id", true, r -> {
            Lineup l = st.lineup(r.s("lineup_master_id"));
            boolean joined = false;
            for (Join j : st.joins) {
                joined |= l != null && j.lineupId.equals(l.id) && j.contestId.equals(r.s("contest_id"));
            }
            if (l == null || !joined && !l.userId.equals(r.user.id)) {
                throw new Fail("lineup_master_id", "Team not found");
            }
            JsonObject data = new JsonObject();
            data.addProperty("lineup_master_id", l.id);
            data.addProperty("team_name", l.name);
            data.add("lineup", lineupRows(st, l));
            return data;
        });

        server.on("POST fantasy/contest/check_eligibility_for_contest", true, r -> {
            Contest c = st.contestByCode(r.s("contest_unique_id"));
            if (c == null) {
                throw new Fail("contest_unique_id", "Invalid league code");
            }
            if (r.user.real + r.user.winning < c.fee) {
                throw new Fail("entry_fee", "Not enough balance");
            }
            JsonObject data = st.contestJson(c);
            data.addProperty("prize_distibution_detail", data.get("prize_distibution_detail").toString());
            r.message = "User have enough balance";
            return data;
        });

        server.on("POST fantasy/contest/join_game", true, r -> {
            Contest c = st.contest(r.s("contest_id"));
            if (c == null) {
                throw new Fail("contest_id", "Contest not found");
            }
            Lineup l = st.lineup(r.s("lineup_master_id"));
            if (l == null || !l.userId.equals(r.user.id) || !l.matchId.equals(c.matchId)) {
                throw new Fail("lineup_master_id", "Team not found for this match");
            }
            if (st.started(st.match(c.matchId))) {
                throw new Fail("contest_id", "The match has already started");
            }
            List<Join> joins = st.joinsOf(c.id);
            for (Join j : joins) {
                if (j.lineupId.equals(l.id)) {
                    throw new Fail("lineup_master_id", "You already joined this contest by selected lineup");
                }
                if (j.userId.equals(r.user.id) && UserApi.number(c.multiple, 0) == 0) {
                    throw new Fail("contest_id", "Only one team can join this contest");
                }
            }
            if (!c.uncapped.equals("1") && joins.size() >= c.size) {
                throw new Fail("contest_id", "Contest is full");
            }
            User u = r.user;
            if (u.real + u.winning < c.fee) {
                throw new Fail("entry_fee", "Not enough balance");
            }
            double fromReal = Math.min(u.real, c.fee), fromWinning = c.fee - fromReal;
            u.real -= fromReal;
            u.winning -= fromWinning;
            if (c.fee > 0) {
                st.addTxn(u.id, "1", fromReal, 0, fromWinning, "1", "Joined contest " + c.name);
            }
            Join j = new Join();
            j.contestId = c.id;
            j.lineupId = l.id;
            j.userId = u.id;
            st.joins.add(j);
            JsonObject content = new JsonObject();
            content.addProperty("contest_name", c.name);
            content.addProperty("contest_id", c.id);
            content.addProperty("contest_unique_id", c.code);
            content.addProperty("amount", Store.num(c.fee));
            st.notify(u.id, "1", "You have joined {{contest_name}} for \u20b9{{amount}}", content);
            r.message = "Contest joined successfully";
            JsonObject data = new JsonObject();
            data.addProperty("contest_id", c.id);
            data.addProperty("lineup_master_id", l.id);
            return data;
        });

        server.on("POST fantasy/contest/create_league_by_user", true, r -> {
            Match m = match(st, r);
            if (st.started(m)) {
                throw new Fail("season_game_uid", "The match has already started");
            }
            double winning = Double.parseDouble(r.s("winning_amount"));
            Contest c = st.newContest(m, r.s("league_name").isEmpty() ? "Private League" : r.s("league_name"), "private", r.user.id,
                    UserApi.number(r.s("size"), 2), Double.parseDouble(r.s("entry_fee")), winning,
                    r.s("is_multiple_lineup").isEmpty() ? "0" : r.s("is_multiple_lineup"));
            Random random = new Random();
            do {
                StringBuilder code = new StringBuilder();
                for (int i = 0; i < 6; i++) {
                    code.append((char) ('A' + random.nextInt(26)));
                }
                c.code = code.toString();
            } while (st.contests.stream().filter(o -> o.code.equals(c.code)).count() > 1);
            for (JsonElement e : r.list("prize_distribution_detail")) {
                JsonObject o = e.getAsJsonObject();
                String per = Store.s(o, "winning_percentage").isEmpty() ? Store.s(o, "per") : Store.s(o, "winning_percentage");
                c.tiers.add(Store.tier(UserApi.number(Store.s(o, "min"), 1), UserApi.number(Store.s(o, "max"), 1), per,
                        Math.round(winning * Double.parseDouble(per)) / 100.0));
            }
            r.message = "League created successfully";
            JsonObject data = new JsonObject();
            data.addProperty("contest_id", c.id);
            data.addProperty("contest_unique_id", c.code);
            return data;
        });

        server.on("POST fantasy/contest/get_season_by_status", true, r -> {
            int status = UserApi.number(r.s("status"), 0);
            List<Match> list = new ArrayList<>();
            for (Match m : st.matches) {
                if (m.status == status && !joinedContests(st, r.user, m).isEmpty()) {
                    list.add(m);
                }
            }
            list.sort(Comparator.comparingLong(m -> status == 0 ? m.start : -m.start));
            JsonArray items = new JsonArray();
            for (Match m : list) {
                JsonObject o = st.matchJson(m);
                o.addProperty("contest_count", String.valueOf(joinedContests(st, r.user, m).size()));
                items.add(o);
            }
            JsonObject data = new JsonObject();
            data.add("match_list", items);
            data.addProperty("offset", 0);
            data.addProperty("is_load_more", false);
            return data;
        });

        server.on("POST fantasy/contest/get_my_leagues", true, r -> {
            JsonArray items = new JsonArray();
            for (Contest c : joinedContests(st, r.user, match(st, r))) {
                JsonObject o = st.contestJson(c);
                JsonArray teams = new JsonArray();
                for (Join j : st.joinsOf(c.id)) {
                    if (j.userId.equals(r.user.id)) {
                        JsonObject t = new JsonObject();
                        t.addProperty("team_name", st.lineup(j.lineupId).name);
                        t.addProperty("lineup_master_id", j.lineupId);
                        teams.add(t);
                    }
                }
                JsonArray prizes = new JsonArray();
                for (Tier t : c.tiers) {
                    JsonObject p = new JsonObject();
                    p.addProperty("min", t.min);
                    p.addProperty("max", t.max);
                    p.addProperty("amount", Store.num(t.amount));
                    prizes.add(p);
                }
                o.addProperty("team_count", String.valueOf(teams.size()));
                o.add("teams", teams);
                o.add("prize_details", prizes);
                items.add(o);
            }
            JsonObject data = new JsonObject();
            data.add("contest_list", items);
            data.addProperty("offset", items.size());
            data.addProperty("is_load_more", false);
            return data;
        });

        server.on("POST fantasy/contest/get_contest_rank", true, r -> {
            Contest c = st.contest(r.s("contest_id"));
            if (c == null) {
                throw new Fail("contest_id", "Contest not found");
            }
            JsonArray mine = new JsonArray(), all = new JsonArray();
            for (JsonObject row : st.ranking(c)) {
                all.add(row);
                if (Store.s(row, "lineup_master_id").equals(r.s("lineup_master_id")) && Store.s(row, "user_id").equals(r.user.id)) {
                    mine.add(row);
                }
            }
            JsonObject data = new JsonObject();
            data.add("user_rank", mine);
            data.add("contest_rank", all);
            return data;
        });

        server.on("POST fantasy/contest/get_contest_detail", true, r -> {
            Contest c = st.contest(r.s("contest_id"));
            c = c != null ? c : st.contestByCode(r.s("contest_unique_id"));
            if (c == null) {
                throw new Fail("contest_id", "Contest not found");
            }
            Map<String, JsonObject> users = new LinkedHashMap<>();
            for (Join j : st.joinsOf(c.id)) {
                User u = st.user(j.userId);
                JsonObject o = users.get(u.id);
                if (o == null) {
                    o = new JsonObject();
                    for (String key : new String[]{"user_id", "first_name", "last_name", "user_name", "image", "email"}) {
                        o.addProperty(key, Store.s(u.profile, key));
                    }
                    o.addProperty("user_join_count", "0");
                    users.put(u.id, o);
                }
                o.addProperty("user_join_count", String.valueOf(Integer.parseInt(Store.s(o, "user_join_count")) + 1));
            }
            JsonObject data = st.contestJson(c);
            JsonArray list = new JsonArray();
            users.values().forEach(list::add);
            data.add("users", list);
            return data;
        });

        server.on("POST fantasy/leaderboard/leaderboard_list", true, r -> {
            long now = System.currentTimeMillis();
            long from = r.s("duration").equals("last_week") ? now - 7 * 86400000L
                    : r.s("duration").equals("last_month") ? now - 30 * 86400000L : Long.MIN_VALUE;
            Map<String, double[]> totals = new LinkedHashMap<>(); // user -> {played, score, wins}
            for (Contest c : st.contests) {
                Match m = st.match(c.matchId);
                if (m.status == 2 && m.start >= from && (r.s("league_id").equals("1") || r.s("league_id").equals(m.leagueId))) {
                    for (JsonObject row : st.ranking(c)) {
                        double[] t = totals.computeIfAbsent(Store.s(row, "user_id"), k -> new double[3]);
                        t[0]++;
                        t[1] += Double.parseDouble(Store.s(row, "total_score"));
                        t[2] += Double.parseDouble(Store.s(row, "won_prize")) > 0 ? 1 : 0;
                    }
                }
            }
            List<JsonObject> rows = new ArrayList<>();
            for (Map.Entry<String, double[]> e : totals.entrySet()) {
                rows.add(leaderRow(st.user(e.getKey()), e.getValue()));
            }
            rows.sort((a, b) -> Double.compare(Double.parseDouble(Store.s(b, "skills")), Double.parseDouble(Store.s(a, "skills"))));
            JsonObject board = new JsonObject();
            JsonObject own = leaderRow(r.user, new double[3]);
            own.addProperty("position", "-");
            int offset = UserApi.number(r.s("offset"), 0), end = Math.min(rows.size(), offset + Integer.getInteger("backend.leaderboard_page", PAGE));
            for (int i = 0; i < rows.size(); i++) {
                rows.get(i).addProperty("position", String.valueOf(i + 1));
                if (i >= offset && i < end) {
                    board.add(String.valueOf(i), rows.get(i));
                }
                own = Store.s(rows.get(i), "user_id").equals(r.user.id) ? rows.get(i) : own;
            }
            JsonObject data = new JsonObject();
            data.add("leaderboard", board);
            data.add("own_leaderboard", own);
            data.addProperty("is_load_more", end < rows.size());
            return data;
        });
    }

    private static JsonObject leagues(Store st) {
        JsonArray list = new JsonArray();
        st.tournaments.forEach(list::add);
        JsonObject data = new JsonObject();
        data.add("league_list", list);
        return data;
    }

    private static Match match(Store st, Req r) {
        Match m = st.match(r.s("season_game_uid"));
        if (m == null) {
            throw new Fail("season_game_uid", "Match not found");
        }
        return m;
    }

    private static Lineup ownLineup(Store st, Req r) {
        Lineup l = st.lineup(r.s("lineup_master_id"));
        if (l == null || !l.userId.equals(r.user.id) || !r.s("season_game_uid").isEmpty() && !l.matchId.equals(r.s("season_game_uid"))) {
            throw new Fail("lineup_master_id", "Team not found");
        }
        return l;
    }

    /** v in [from, to]; an empty bound is open. */
    private static boolean within(double v, String from, String to) {
        return (from.isEmpty() || v >= Double.parseDouble(from)) && (to.isEmpty() || v <= Double.parseDouble(to));
    }

    /** The lineup's players with the roster keys, captain = role ("1" captain, "2" vice, "0"). */
    private static JsonArray lineupRows(Store st, Lineup l) {
        JsonArray rows = new JsonArray();
        for (String id : l.players) {
            JsonObject o = st.playerJson(st.players.get(id));
            o.addProperty("captain", id.equals(l.captain) ? "1" : id.equals(l.vice) ? "2" : "0");
            o.addProperty("lineup_master_id", l.id);
            rows.add(o);
        }
        return rows;
    }

    /** The caller's contests in a match, in contest order. */
    private static List<Contest> joinedContests(Store st, User u, Match m) {
        Set<Contest> set = new LinkedHashSet<>();
        for (Contest c : st.contests) {
            for (Join j : st.joinsOf(c.id)) {
                if (c.matchId.equals(m.id) && j.userId.equals(u.id)) {
                    set.add(c);
                }
            }
        }
        return new ArrayList<>(set);
    }

    /** A global leaderboard row from {played, score, wins}; position is set by the caller. */
    private static JsonObject leaderRow(User u, double[] t) {
        JsonObject o = new JsonObject();
        o.addProperty("skills", Store.num(t[0] == 0 ? 0 : t[1] / t[0]));
        o.addProperty("winning_avg", Store.num(t[0] == 0 ? 0 : t[2] * 100 / t[0]));
        o.addProperty("total_playeds", Store.num(t[0]));
        o.addProperty("total_score", Store.num(t[1]));
        o.addProperty("total_wins", Store.num(t[2]));
        o.addProperty("user_id", u.id);
        o.addProperty("user_image", Store.s(u.profile, "image"));
        o.addProperty("user_name", Store.s(u.profile, "user_name"));
        o.addProperty("first_name", Store.s(u.profile, "first_name"));
        o.addProperty("last_name", Store.s(u.profile, "last_name"));
        o.addProperty("position", "");
        return o;
    }
}
