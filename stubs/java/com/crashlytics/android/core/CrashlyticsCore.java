/* Stand-in (stubs/) for the Crashlytics core: keeps the lines and exceptions it is given. */
package com.crashlytics.android.core;

import java.util.ArrayList;
import java.util.List;

public class CrashlyticsCore {
    public final List<String> logs = new ArrayList<>();
    public final List<Throwable> exceptions = new ArrayList<>();

    public void log(int priority, String tag, String message) {
        logs.add(priority + "/" + tag + ": " + message);
    }

    public void logException(Throwable throwable) {
        exceptions.add(throwable);
    }
}
