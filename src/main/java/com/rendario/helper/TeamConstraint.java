/*
 * Holds the default team limits under names such as BAT_MAX and CREDIT_MAX, the four position
 * codes in check order, and their full names for messages; MyTeam builds position limit keys by
 * appending _MIN or _MAX to each code.
 */
package com.rendario.helper;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;

public class TeamConstraint implements Serializable {

	 private HashMap<String,Integer> constraint = new HashMap<String,Integer>();
	 private HashMap<String,String> acronym = new HashMap<String,String>();
	 private ArrayList<String> positions;
	 
	 public TeamConstraint(){
		positions = new ArrayList<String>();
		
		constraint.put("WK_MIN",1);
		constraint.put("WK_MAX",1);
		
		constraint.put("BAT_MIN",3);
		constraint.put("BAT_MAX",5);
		
		constraint.put("BOW_MIN",3);
		constraint.put("BOW_MAX",5);
		
		constraint.put("AR_MIN",1);
		constraint.put("AR_MAX",3);
		
		constraint.put("SAME_TEAM_MAX", 7);
		constraint.put("TOTAL_PLAYER_MAX", 11);
		constraint.put("CREDIT_MAX", 100);
		positions.add("WK");
		positions.add("BAT");
		positions.add("BOW");
		positions.add("AR");
		acronym.put("WK", "Wicket Keeper");
		acronym.put("BAT", "Batsman");
		acronym.put("BOW", "Bowler");
		acronym.put("AR", "All Rounder");
	 }
	 
	 /**
	  * Both branches replace the map with that of a fresh default instance, so every sportId gets
	  * the same limits.
	  */
	 public TeamConstraint(int sportId){
		 this();
		 switch(sportId){
		 case 7:	
			constraint = (new TeamConstraint()).getConstraint();
			break;
		 default:
			constraint = (new TeamConstraint()).getConstraint();
			break;
		 }
	 }
	 
	 public TeamConstraint(String sportId){
		 // A sportId that is not a decimal integer throws NumberFormatException.
		 this(Integer.parseInt(sportId));
	 }
	 
	 public HashMap<String,Integer> getConstraint(){
		 return constraint;
	 }
	 
	 public int getValue(String constraintName){
		 // An unknown name makes get return null, and unboxing that to int throws
		 // NullPointerException.
		 return constraint.get(constraintName);
	 }
	 
	 public ArrayList<String> getPositions(){
		 return positions;
	 }
	 
	 public String getAcronymExpansion(String acronym_short){
		 return acronym.get(acronym_short);
	 }
	 
}
