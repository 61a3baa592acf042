// Stand-in for the ad service's banner: a grey placeholder that loads nothing.
package com.google.android.gms.ads;

public class AdView extends android.widget.TextView {
  public AdView(android.content.Context context, android.util.AttributeSet attrs) {
    super(context, attrs);
    setText("Ad");
    setBackgroundColor(0xFFCCCCCC);
  }

  /**
   * Empty in this stub, unlike the Google Mobile Ads AdView, which releases its ad.
   */
  public void destroy() {
  }

  public void pause() {
  }

  public void resume() {
  }
}
