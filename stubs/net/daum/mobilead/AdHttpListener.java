/*
 * Stand-in for the ad SDK's listener: told whether an ad could be downloaded.
 */
package net.daum.mobilead;

public interface AdHttpListener {
	void didDownloadAd_AdListener();

	void failedDownloadAd_AdListener(int errorCode, String message);
}
