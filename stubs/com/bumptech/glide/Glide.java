// Stands in for Glide's entry point: hands out request managers.
package com.bumptech.glide;

import android.content.Context;

public class Glide {
    /**
     * A new manager each call here; Glide reuses one per activity or application.
     */
    public static RequestManager with(Context context) {
        return new RequestManager(context);
    }
}
