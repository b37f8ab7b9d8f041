package com.facebook;

/**
 * Stand-in for the Facebook SDK's Graph API response (Facebook can't be reached here); the
 * answer itself goes to the callback as a JSONObject.
 */
public class GraphResponse {
}
