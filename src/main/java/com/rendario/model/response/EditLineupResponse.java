package com.rendario.model.response;

/**
 * Reply of an edit on fantasy/cricket_lineup/lineup/lineup_proccess, the path that also creates
 * lineups.
 */
public class EditLineupResponse extends CreateLineupResponse {
}
