/*
 * Stand-in for the ad SDK's configuration, which is not to be had here: it only keeps the client id.
 */
package net.daum.mobilead;

public class AdConfig {
	private static String clientId;

	public static void setClientId(String id) {
		clientId = id;
	}
}
