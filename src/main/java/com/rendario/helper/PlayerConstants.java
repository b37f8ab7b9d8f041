/*
 * Shared string codes and labels held as mutable statics; POSITION_1 to POSITION_4 feed
 * CreateTeamHelper.createPositionList.
 */
package com.rendario.helper;

import java.io.Serializable;

public class PlayerConstants implements Serializable {

    /**
     * These are public and non-final, so assigning one changes it for every later reader.
     */
    public static String POSITION_1 = "GK";
    public static String POSITION_2 = "DF";
    public static String POSITION_3 = "MF";
    public static String POSITION_4 = "FW";
    public static String POSITION_5 = "DEF";
    public static String POSITION_6 = "K";

    public static String Dependable = "Dependable";
    public static String Star = "Star";
    public static String Hit_OR_MIS = "Hit or Miss";
    public static String Stars = "Stars";

    public PlayerConstants() {
    }
}
