// Stands in for the Facebook ad SDK's ad-choices view of a native ad; it shows nothing.
package com.facebook.ads;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;

public class AdOptionsView extends LinearLayout {

    public AdOptionsView(Context context, NativeAd ad, View adLayout) {
        super(context);
    }
}
