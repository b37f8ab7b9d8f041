package com.rendario.model.response.leaderboardmaster;

/**
 * The "duration" object of the leaderboard master data. Nothing reads its members.
 */
public class Duration {
}
