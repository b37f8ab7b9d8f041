/*
 * Stand-in for the app's REST backend, for running and testing the app on this machine.
 * This file holds the in-memory state, the seed loader and the JSON shapes shared by the areas.
 */
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.math.BigInteger;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.security.MessageDigest;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * All state of the stand-in. Nothing is written to disk; a new server starts again from the seed.
 * Callers synchronize on the Store.
 */
class Store {

    static class User {
        String id, password, facebookId, googleId, pendingPhone, otp;
        /** The user_profile keys the app reads, without balance (computed from the wallet). */
        JsonObject profile = new JsonObject();
        JsonObject bank = new JsonObject();
        double real, bonus, winning;
    }

    static class Match {
        String id, leagueId, home, away, homeUid, awayUid, format;
        long start;
        /** 0 upcoming, 1 live, 2 completed, 4 delayed */
        int status;
        /** home_dis_score, home_dis_over, away_dis_score, away_dis_over, winner_uid; empty when not begun */
        JsonObject score = new JsonObject();
    }

    static class Player {
        String id, uid, matchId, team, teamUid, teamName, name, position;
        double salary, points;
    }

    static class Tier {
        int min, max;
        String per;
        double amount;
    }

    static class Contest {
        String id, code, matchId, leagueId, name, access, ownerId, guaranteed, feature, multiple, uncapped;
        int size;
        double fee, prize;
        List<Tier> tiers = new ArrayList<>();
    }

    static class Lineup {
        String id, userId, matchId, name, captain, vice;
        List<String> players = new ArrayList<>();
    }

    static class Join {
        String contestId, lineupId, userId;
    }

    static class Order {
        String id, userId, transactionId;
        double amount;
        /** 0 pending, 1 paid, 2 failed */
        int status;
        JsonObject txn;
    }

    final String baseUrl;
    final Map<String, byte[]> uploads = new HashMap<>();
    final List<JsonObject> tournaments = new ArrayList<>();
    final List<Match> matches = new ArrayList<>();
    final Map<String, Player> players = new LinkedHashMap<>();
    final List<Contest> contests = new ArrayList<>();
    final List<User> users = new ArrayList<>();
    final Map<String, String> sessions = new HashMap<>();
    final List<Lineup> lineups = new ArrayList<>();
    final List<Join> joins = new ArrayList<>();
    final List<Order> orders = new ArrayList<>();
    final List<JsonObject> transactions = new ArrayList<>();
    final List<JsonObject> notifications = new ArrayList<>();

    /** Fixed-width id counters, so that no id is a substring of another of its kind. */
    int userSeq = 1000, contestSeq = 30000, lineupSeq = 7000, orderSeq = 8000, txnSeq = 90000, noteSeq = 6000, sessionSeq;

    Store(String seedPath, String baseUrl) throws IOException {
        this.baseUrl = baseUrl;
        String text = new String(Files.readAllBytes(Paths.get(seedPath)), StandardCharsets.UTF_8);
        load(JsonParser.parseString(text.replace("{base}", baseUrl)).getAsJsonObject());
    }

    // ------------------------------------------------------------------------------ seed

    private void load(JsonObject seed) {
        long now = System.currentTimeMillis();
        for (Map.Entry<String, JsonElement> e : seed.getAsJsonObject("images").entrySet()) {
            uploads.put(e.getKey(), Base64.getDecoder().decode(e.getValue().getAsString()));
        }
        for (JsonElement e : seed.getAsJsonArray("tournaments")) {
            tournaments.add(e.getAsJsonObject());
        }
        JsonArray squad = seed.getAsJsonArray("squad");
        JsonObject teams = seed.getAsJsonObject("teams");
        for (JsonElement e : seed.getAsJsonArray("matches")) {
            JsonObject o = e.getAsJsonObject();
            Match m = new Match();
            m.id = s(o, "season_game_uid");
            m.leagueId = s(o, "league_id");
            m.home = s(o, "home");
            m.away = s(o, "away");
            m.format = s(o, "format_str");
            m.status = o.get("status").getAsInt();
            m.start = now + o.get("starts_in_minutes").getAsLong() * 60000L;
            if (o.has("today") && !sameDay(m.start, now)) {
                // keep "today, a few hours ahead" on today's date late in the evening
                Calendar end = Calendar.getInstance();
                end.setTimeInMillis(now);
                end.set(Calendar.HOUR_OF_DAY, 23);
                end.set(Calendar.MINUTE, 59);
                end.set(Calendar.SECOND, 0);
                m.start = now + (end.getTimeInMillis() - now) / 2;
            }
            if (o.has("score")) {
                m.score = o.getAsJsonObject("score");
            }
            m.homeUid = s(teams.getAsJsonObject(m.home), "uid");
            m.awayUid = s(teams.getAsJsonObject(m.away), "uid");
            JsonObject points = o.has("points") ? o.getAsJsonObject("points") : new JsonObject();
            addSquad(m, m.home, "1", teams.getAsJsonObject(m.home), squad, s(points, "home"));
            addSquad(m, m.away, "2", teams.getAsJsonObject(m.away), squad, s(points, "away"));
            matches.add(m);
            for (JsonElement t : seed.getAsJsonArray("contests")) {
                JsonObject c = t.getAsJsonObject();
                Contest k = newContest(m, s(c, "contest_name"), "public", null, c.get("size").getAsInt(),
                        c.get("entry_fee").getAsDouble(), c.get("prize_pool").getAsDouble(), s(c, "multiple_lineup"));
                k.code = "L" + k.id;
                k.guaranteed = s(c, "guaranteed_prize");
                k.feature = s(c, "is_feature");
                for (JsonElement r : c.getAsJsonArray("tiers")) {
                    JsonObject ro = r.getAsJsonObject();
                    k.tiers.add(tier(ro.get("min").getAsInt(), ro.get("max").getAsInt(), s(ro, "per"), ro.get("amount").getAsDouble()));
                }
            }
        }
        for (JsonObject t : tournaments) {
            long first = Long.MAX_VALUE;
            for (Match m : matches) {
                first = m.leagueId.equals(s(t, "league_id")) ? Math.min(first, m.start) : first;
            }
            t.addProperty("league_schedule_date", date(first == Long.MAX_VALUE ? now : first));
        }
        for (JsonElement e : seed.getAsJsonArray("users")) {
            JsonObject o = e.getAsJsonObject();
            User u = newUser(s(o, "email"), s(o, "user_name"), s(o, "password"));
            for (Map.Entry<String, JsonElement> p : o.getAsJsonObject("profile").entrySet()) {
                u.profile.add(p.getKey(), p.getValue());
            }
            u.bank = o.getAsJsonObject("bank");
            JsonObject w = o.getAsJsonObject("wallet");
            u.real = w.get("real_amount").getAsDouble();
            u.bonus = w.get("bonus_amount").getAsDouble();
            u.winning = w.get("winning_amount").getAsDouble();
        }
        for (JsonElement e : seed.getAsJsonArray("lineups")) {
            JsonObject o = e.getAsJsonObject();
            Match m = match(s(o, "season_game_uid"));
            Lineup l = new Lineup();
            l.userId = s(o, "user_id");
            l.matchId = m.id;
            for (String ref : s(o, "players").split(" ")) {
                l.players.add(seedPlayer(m, ref));
            }
            l.captain = seedPlayer(m, s(o, "captain"));
            l.vice = seedPlayer(m, s(o, "vice_captain"));
            String error = checkLineup(m, l.players, l.captain, l.vice);
            if (error != null) {
                throw new IllegalStateException("seed lineup " + o + ": " + error);
            }
            addLineup(l);
            List<Contest> own = new ArrayList<>();
            for (Contest c : contests) {
                if (c.matchId.equals(m.id)) {
                    own.add(c);
                }
            }
            for (JsonElement j : o.getAsJsonArray("join")) {
                Join join = new Join();
                join.contestId = own.get(j.getAsInt()).id;
                join.lineupId = l.id;
                join.userId = l.userId;
                joins.add(join);
            }
        }
        for (JsonElement e : seed.getAsJsonArray("transactions")) {
            JsonObject o = e.getAsJsonObject();
            JsonObject t = addTxn(s(o, "user_id"), s(o, "type"), o.get("real_amount").getAsDouble(), o.get("bonus_amount").getAsDouble(),
                    o.get("winning_amount").getAsDouble(), s(o, "status"), s(o, "trans_desc"));
            t.addProperty("date_added", date(now - o.get("hours_ago").getAsLong() * 3600000L));
        }
        for (JsonElement e : seed.getAsJsonArray("notifications")) {
            JsonObject o = e.getAsJsonObject();
            JsonObject n = notify(s(o, "user_id"), s(o, "notification_type"), s(o, "message"), o.getAsJsonObject("content"));
            n.addProperty("added_date", date(now - o.get("hours_ago").getAsLong() * 3600000L));
            n.addProperty("is_read", s(o, "is_read"));
        }
    }

    /** Squad entries are "POS:salary" in squad order; names and points come per team and per match. */
    private void addSquad(Match m, String abbr, String side, JsonObject team, JsonArray squad, String points) {
        String[] names = s(team, "players").split(",");
        String[] pts = points.isEmpty() ? new String[0] : points.split(",");
        for (int i = 0; i < squad.size(); i++) {
            String[] ps = squad.get(i).getAsString().split(":");
            Player p = new Player();
            p.id = m.id + side + String.format(Locale.ENGLISH, "%02d", i + 1);
            p.uid = s(team, "uid") + String.format(Locale.ENGLISH, "%02d", i + 1);
            p.matchId = m.id;
            p.team = abbr;
            p.teamUid = s(team, "uid");
            p.teamName = s(team, "name");
            p.name = names[i].trim();
            p.position = ps[0];
            p.salary = Double.parseDouble(ps[1]);
            p.points = i < pts.length ? Double.parseDouble(pts[i].trim()) : 0;
            players.put(p.id, p);
        }
    }

    /** "H3" is the 3rd player of the home side, "A12" the 12th of the away side. */
    private String seedPlayer(Match m, String ref) {
        return m.id + (ref.charAt(0) == 'H' ? "1" : "2") + String.format(Locale.ENGLISH, "%02d", Integer.parseInt(ref.substring(1)));
    }

    // ------------------------------------------------------------------------------ creation

    User newUser(String email, String userName, String password) {
        User u = new User();
        u.id = String.valueOf(++userSeq);
        u.password = password;
        String[] keys = {"phone_verfied", "0", "phone_no", "", "user_unique_id", "U" + u.id, "gender", "", "city", "",
                "user_name", userName, "pan_no", "", "master_country_id", "", "zip_code", "", "is_notification", "1",
                "first_name", "", "email", email, "pan_verified", "0", "image", "", "address", "",
                "added_date", date(System.currentTimeMillis()), "last_name", "", "master_state_id", "", "user_id", u.id,
                "dob", "", "referral_code", "R" + u.id, "referred_by", "", "key_info_updated", "0", "status", "1"};
        for (int i = 0; i < keys.length; i += 2) {
            u.profile.addProperty(keys[i], keys[i + 1]);
        }
        u.profile.addProperty("is_password_set", password != null);
        u.profile.addProperty("phoneno_change_warning", 0);
        for (String k : new String[]{"ifsc_code", "bank_name", "micr_code", "last_name", "first_name", "ac_number"}) {
            u.bank.addProperty(k, "");
        }
        users.add(u);
        return u;
    }

    String newSession(User u) {
        String key = md5(u.id + ":" + (++sessionSeq) + ":" + System.nanoTime());
        sessions.put(key, u.id);
        return key;
    }

    Contest newContest(Match m, String name, String access, String ownerId, int size, double fee, double prize, String multiple) {
        Contest c = new Contest();
        c.id = String.valueOf(++contestSeq);
        c.matchId = m.id;
        c.leagueId = m.leagueId;
        c.name = name;
        c.access = access;
        c.ownerId = ownerId;
        c.size = size;
        c.fee = fee;
        c.prize = prize;
        c.multiple = multiple;
        c.guaranteed = "0";
        c.feature = "0";
        c.uncapped = "0";
        contests.add(c);
        return c;
    }

    static Tier tier(int min, int max, String per, double amount) {
        Tier t = new Tier();
        t.min = min;
        t.max = max;
        t.per = per;
        t.amount = amount;
        return t;
    }

    /** Names the lineup "Team n", n counting the owner's lineups for the match. */
    void addLineup(Lineup l) {
        l.id = String.valueOf(++lineupSeq);
        int n = 1;
        for (Lineup o : lineups) {
            if (o.userId.equals(l.userId) && o.matchId.equals(l.matchId)) {
                n++;
            }
        }
        l.name = "Team " + n;
        lineups.add(l);
    }

    /** type "0" credit, "1" debit; status "0" pending, "1" done, "2" failed. */
    JsonObject addTxn(String userId, String type, double real, double bonus, double winning, String status, String desc) {
        JsonObject t = new JsonObject();
        t.addProperty("transaction_id", String.valueOf(++txnSeq));
        t.addProperty("user_id", userId);
        t.addProperty("type", type);
        t.addProperty("real_amount", num(real));
        t.addProperty("bonus_amount", num(bonus));
        t.addProperty("winning_amount", num(winning));
        t.addProperty("status", status);
        t.addProperty("trans_desc", desc);
        t.addProperty("date_added", date(System.currentTimeMillis()));
        transactions.add(t);
        return t;
    }

    /** message is a template with {{key}} placeholders filled by the app from content. */
    JsonObject notify(String userId, String type, String message, JsonObject content) {
        JsonObject n = new JsonObject();
        n.addProperty("notification_id", String.valueOf(++noteSeq));
        n.addProperty("user_id", userId);
        n.addProperty("notification_type", type);
        n.addProperty("message", message);
        n.addProperty("content", content.toString());
        n.addProperty("added_date", date(System.currentTimeMillis()));
        n.addProperty("is_read", "0");
        notifications.add(n);
        return n;
    }

    // ------------------------------------------------------------------------------ look-ups

    User user(String id) {
        for (User u : users) {
            if (u.id.equals(id)) {
                return u;
            }
        }
        return null;
    }

    User userBy(String key, String value) {
        for (User u : users) {
            if (!value.isEmpty() && value.equalsIgnoreCase(s(u.profile, key))) {
                return u;
            }
        }
        return null;
    }

    Match match(String id) {
        for (Match m : matches) {
            if (m.id.equals(id)) {
                return m;
            }
        }
        return null;
    }

    Contest contest(String id) {
        for (Contest c : contests) {
            if (c.id.equals(id)) {
                return c;
            }
        }
        return null;
    }

    Contest contestByCode(String code) {
        for (Contest c : contests) {
            if (c.code.equalsIgnoreCase(code)) {
                return c;
            }
        }
        return null;
    }

    Lineup lineup(String id) {
        for (Lineup l : lineups) {
            if (l.id.equals(id)) {
                return l;
            }
        }
        return null;
    }

    List<Player> squad(String matchId) {
        List<Player> list = new ArrayList<>();
        for (Player p : players.values()) {
            if (p.matchId.equals(matchId)) {
                list.add(p);
            }
        }
        return list;
    }

    List<Join> joinsOf(String contestId) {
        List<Join> list = new ArrayList<>();
        for (Join j : joins) {
            if (j.contestId.equals(contestId)) {
                list.add(j);
            }
        }
        return list;
    }

    boolean started(Match m) {
        return m.status != 0 || m.start <= System.currentTimeMillis();
    }

    // ------------------------------------------------------------------------------ rules

    /** The team rules of the app (TeamConstraint): returns the breach, or null. */
    String checkLineup(Match m, List<String> ids, String captain, String vice) {
        if (ids.size() != 11 || new java.util.HashSet<>(ids).size() != 11) {
            return "A team needs 11 different players";
        }
        Map<String, Integer> count = new HashMap<>();
        double credits = 0;
        for (String id : ids) {
            Player p = players.get(id);
            if (p == null || !p.matchId.equals(m.id)) {
                return "Player " + id + " does not play in this match";
            }
            count.merge(p.position, 1, Integer::sum);
            count.merge(p.team, 1, Integer::sum);
            credits += p.salary;
        }
        int[][] range = {{1, 1}, {3, 5}, {3, 5}, {1, 3}};
        String[] pos = {"WK", "BAT", "BOW", "AR"};
        for (int i = 0; i < pos.length; i++) {
            int n = count.getOrDefault(pos[i], 0);
            if (n < range[i][0] || n > range[i][1]) {
                return "Pick " + range[i][0] + (range[i][0] == range[i][1] ? "" : "-" + range[i][1]) + " " + pos[i];
            }
        }
        if (count.getOrDefault(m.home, 0) > 7 || count.getOrDefault(m.away, 0) > 7) {
            return "Maximum 7 players from one team";
        }
        if (credits > 100) {
            return "Team exceeds 100 credits";
        }
        if (captain == null || vice == null || captain.equals(vice) || !ids.contains(captain) || !ids.contains(vice)) {
            return "Choose one captain and one vice-captain";
        }
        return null;
    }

    /** Points of the lineup's players in its match: captain x2, vice-captain x1.5. */
    double score(Lineup l) {
        double total = 0;
        for (String id : l.players) {
            double p = players.get(id).points;
            total += id.equals(l.captain) ? p * 2 : id.equals(l.vice) ? p * 1.5 : p;
        }
        return total;
    }

    /** Rows of a contest ranked by score (ties share a rank); prizes only once the match is completed. */
    List<JsonObject> ranking(Contest c) {
        List<JsonObject> rows = new ArrayList<>();
        boolean completed = match(c.matchId).status == 2;
        for (Join j : joinsOf(c.id)) {
            Lineup l = lineup(j.lineupId);
            User u = user(j.userId);
            JsonObject r = new JsonObject();
            r.addProperty("lineup_master_id", l.id);
            r.addProperty("team_name", l.name);
            r.addProperty("total_score", num(score(l)));
            r.addProperty("user_id", u.id);
            r.addProperty("user_name", s(u.profile, "user_name"));
            r.addProperty("first_name", s(u.profile, "first_name"));
            r.addProperty("last_name", s(u.profile, "last_name"));
            r.addProperty("image", s(u.profile, "image"));
            rows.add(r);
        }
        rows.sort((a, b) -> Double.compare(Double.parseDouble(s(b, "total_score")), Double.parseDouble(s(a, "total_score"))));
        for (int i = 0; i < rows.size(); i++) {
            JsonObject r = rows.get(i);
            int rank = i > 0 && s(r, "total_score").equals(s(rows.get(i - 1), "total_score"))
                    ? Integer.parseInt(s(rows.get(i - 1), "current_rank")) : i + 1;
            double prize = 0;
            for (Tier t : c.tiers) {
                if (completed && rank >= t.min && rank <= t.max) {
                    prize = t.amount;
                }
            }
            r.addProperty("current_rank", String.valueOf(rank));
            r.addProperty("won_prize", num(prize));
        }
        return rows;
    }

    // ------------------------------------------------------------------------------ JSON shapes

    JsonObject profile(User u) {
        JsonObject o = u.profile.deepCopy();
        o.addProperty("balance", String.format(Locale.ENGLISH, "%.2f", u.real + u.bonus + u.winning));
        return o;
    }

    /** The match keys of the lobby and of my contests. */
    JsonObject matchJson(Match m) {
        JsonObject t = tournament(m.leagueId);
        JsonObject o = new JsonObject();
        o.addProperty("season_game_uid", m.id);
        o.addProperty("league_id", m.leagueId);
        o.addProperty("league_abbr", s(t, "league_abbr"));
        o.addProperty("league_name", s(t, "league_name"));
        o.addProperty("sports_id", "7");
        o.addProperty("home", m.home);
        o.addProperty("away", m.away);
        o.addProperty("home_uid", m.homeUid);
        o.addProperty("away_uid", m.awayUid);
        o.addProperty("home_flag", "flag.png");
        o.addProperty("away_flag", "flag.png");
        o.addProperty("home_flag_app", baseUrl + "uploads/flag.png");
        o.addProperty("away_flag_app", baseUrl + "uploads/flag.png");
        o.addProperty("format", m.format);
        o.addProperty("format_str", m.format);
        o.addProperty("week", "1");
        o.addProperty("max_player_per_team", "7");
        o.addProperty("season_scheduled_date", date(m.start));
        o.addProperty("match_date", date(m.start));
        o.addProperty("match_status", String.valueOf(m.status));
        o.addProperty("game_starts_in", m.start);
        o.addProperty("game_starts_in_orig", m.start);
        o.addProperty("today", System.currentTimeMillis());
        for (Map.Entry<String, JsonElement> e : m.score.entrySet()) {
            o.add(e.getKey(), e.getValue());
        }
        return o;
    }

    JsonObject tournament(String leagueId) {
        for (JsonObject t : tournaments) {
            if (s(t, "league_id").equals(leagueId)) {
                return t;
            }
        }
        return new JsonObject();
    }

    /** The contest keys; tiers as a list of {min:int, max:"int", per, amount}. */
    JsonObject contestJson(Contest c) {
        Match m = match(c.matchId);
        JsonObject o = new JsonObject();
        o.addProperty("contest_id", c.id);
        o.addProperty("contest_unique_id", c.code);
        o.addProperty("season_game_uid", c.matchId);
        o.addProperty("league_id", c.leagueId);
        o.addProperty("sports_id", "7");
        o.addProperty("contest_name", c.name);
        o.addProperty("contest_access_type", c.access);
        o.addProperty("user_id", c.ownerId == null ? "0" : c.ownerId);
        o.addProperty("size", String.valueOf(c.size));
        o.addProperty("entry_fee", num(c.fee));
        o.addProperty("prize_pool", num(c.prize));
        o.addProperty("guaranteed_prize", c.guaranteed);
        o.addProperty("multiple_lineup", c.multiple);
        o.addProperty("is_uncapped", c.uncapped);
        o.addProperty("is_feature", c.feature);
        o.addProperty("total_user_joined", String.valueOf(joinsOf(c.id).size()));
        o.addProperty("season_scheduled_date", date(m.start));
        o.addProperty("home", m.home);
        o.addProperty("away", m.away);
        o.addProperty("status", String.valueOf(m.status));
        JsonArray tiers = new JsonArray();
        for (Tier t : c.tiers) {
            JsonObject r = new JsonObject();
            r.addProperty("min", t.min);
            r.addProperty("max", String.valueOf(t.max));
            r.addProperty("per", t.per);
            r.addProperty("amount", num(t.amount));
            tiers.add(r);
        }
        o.add("prize_distibution_detail", tiers);
        return o;
    }

    /** The roster keys of a player. */
    JsonObject playerJson(Player p) {
        int picked = 0, all = 0;
        for (Lineup l : lineups) {
            if (l.matchId.equals(p.matchId)) {
                all++;
                picked += l.players.contains(p.id) ? 1 : 0;
            }
        }
        String[] name = p.name.split(" ", 2);
        JsonObject o = new JsonObject();
        o.addProperty("player_id", p.id);
        o.addProperty("player_uid", p.uid);
        o.addProperty("player_unique_id", p.uid);
        o.addProperty("player_team_id", p.id);
        o.addProperty("team_league_id", p.teamUid);
        o.addProperty("position", p.position);
        o.addProperty("salary", num(p.salary));
        o.addProperty("team_abbreviation", p.team);
        o.addProperty("team_abbr", p.team);
        o.addProperty("team_name", p.teamName);
        o.addProperty("full_name", p.name);
        o.addProperty("first_name", name[0]);
        o.addProperty("last_name", name.length > 1 ? name[1] : "");
        o.addProperty("nick_name", name[0]);
        o.addProperty("total_point", num(p.points));
        o.addProperty("score", num(p.points));
        o.addProperty("player_status", "1");
        o.addProperty("injury_status", "0");
        o.addProperty("injury", "");
        o.addProperty("jersey", "");
        o.addProperty("roster_category_id", "1");
        o.addProperty("flag", baseUrl + "uploads/flag.png");
        o.addProperty("app_flag", baseUrl + "uploads/flag.png");
        o.addProperty("selection_percentage", num(all == 0 ? 0 : Math.round(picked * 1000.0 / all) / 10.0));
        o.addProperty("owned_percentage", o.get("selection_percentage").getAsString());
        o.addProperty("season_game_uid", p.matchId);
        o.addProperty("sports_id", "7");
        return o;
    }

    // ------------------------------------------------------------------------------ helpers

    static String s(JsonObject o, String key) {
        JsonElement e = o == null ? null : o.get(key);
        return e == null || e.isJsonNull() ? "" : e.isJsonPrimitive() ? e.getAsString() : e.toString();
    }

    /** 50 -> "50", 8.5 -> "8.5", 0 -> "0". */
    static String num(double d) {
        if (d == Math.rint(d)) {
            return String.valueOf((long) d);
        }
        return new java.math.BigDecimal(d).setScale(2, java.math.RoundingMode.HALF_UP).stripTrailingZeros().toPlainString();
    }

    /** yyyy-MM-dd HH:mm:ss in the JVM's default time zone, the format the app parses. */
    static String date(long ms) {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.ENGLISH).format(new Date(ms));
    }

    static boolean sameDay(long a, long b) {
        SimpleDateFormat f = new SimpleDateFormat("yyyyMMdd", Locale.ENGLISH);
        return f.format(new Date(a)).equals(f.format(new Date(b)));
    }

    static String md5(String text) {
        try {
            byte[] d = MessageDigest.getInstance("MD5").digest(text.getBytes(StandardCharsets.UTF_8));
            return String.format("%032x", new BigInteger(1, d));
        } catch (java.security.NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }
}
