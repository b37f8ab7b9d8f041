package com.rendario.model.response;

/**
 * Reply of fantasy/cricket_lineup/lineup/get_lineup_master_data.
 */
public class CricketLineupResponse {
}
