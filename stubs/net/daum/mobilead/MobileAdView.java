/*
 * Stand-in for the ad SDK's banner view. An ad service is not rebuilt here: this view serves no ad,
 * so as soon as a listener is set it is told that the download failed.
 */
package net.daum.mobilead;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

public class MobileAdView extends View {
	public MobileAdView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public void setAdListener(AdHttpListener listener) {
		listener.failedDownloadAd_AdListener(-1, "no ad service");
	}

	public void destroy() {
	}
}
