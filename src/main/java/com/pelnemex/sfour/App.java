/*
 * Holds the Application statically for code with no Context of its own, such as DataSource, and
 * sets up the utility library as the process starts.
 */
package com.pelnemex.sfour;

import android.app.Application;
import android.content.Context;

import com.blankj.utilcode.util.Utils;

public class App extends Application {
    private static Context context;

    public static Context getContext() {
        return context;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        context = this;
        Utils.init(this);
    }
}
