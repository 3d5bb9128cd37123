/*
 * Stand-in for FlycoRoundView (com.flyco.roundview), which no registry here serves: the round
 * layout that the app's layouts and code use. Its look comes from the background the layout gives.
 */
package com.flyco.roundview;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

public class RoundRelativeLayout extends RelativeLayout {
    public RoundRelativeLayout(Context context) {
        super(context);
    }

    public RoundRelativeLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
