// Stands in for Glide's request manager: starts a request for a picture or video.
package com.bumptech.glide;

import android.content.Context;

public class RequestManager {
    private final Context context;

    public RequestManager(Context context) {
        this.context = context;
    }

    /** A request for model: a path, a File or a Uri. */
    public RequestBuilder load(Object model) {
        return new RequestBuilder(context, model);
    }
}
