/*
 * Supplies the English text that Language reads through reflection when the device language starts
 * with "en".
 */
package cn.privenex.sdk.common.language.english;

public class Config {
    public static final String secondLater = "s later";
    /**
     * Begins with a comma and a space, so it is meant to be appended after another string, not
     * shown on its own.
     */
    public static final String getAward = ", get rewards!";
    public static final String goldUpcomming = "Rewards sending";
    public static final String goldArrivaled = "Rewards sent";
    public static final String getAwardFail = "Rewards sending failed";
    public static final String taskHint = "Hint for tasks";

    public static final String taskMemo = "Rewards unavailable untill the video ends";
    public static final String taskGiveup = "Quit";
    public static final String taskContinue = "Continue";
    public static final String lookDetail = "View detail";
    public static final String rePlay = "Click to replay";
    public static final String adTitle = "AD";
    public static final String close = "Close";
    public static final String responseTimeout = "The server timed out. Please try again later";
}
