/*
 * Routes an activity's intent whose data is a URI to the screen registered for it. handleIntent
 * gets the matching entry from the parser and merges path placeholders, query parameters and the
 * full URI into a copy of the source extras. It then builds the target intent directly from an
 * activity class, or by reflectively calling a named method that returns an Intent or a
 * TaskStackBuilder. Each outcome passes through sendResult, which broadcasts it locally and
 * returns a DeepLinkResult.
 */
package io.palette.utility.deeplink;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.TaskStackBuilder;
import android.support.v4.content.LocalBroadcastManager;
import android.util.Log;

import com.airbnb.deeplinkdispatch.DeepLinkEntry;
import com.airbnb.deeplinkdispatch.DeepLinkResult;
import com.airbnb.deeplinkdispatch.DeepLinkUri;
import com.airbnb.deeplinkdispatch.Parser;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

public final class DeepLinkHandler {
    private static final String TAG = "DeepLinkHandler";
    /**
     * Holds only the parser passed to the constructor; findEntry still walks it as a list.
     */
    private final List<? extends Parser> parsers;

    public DeepLinkHandler(DeepLinkParser parser) {
        this.parsers = Arrays.asList(parser);
    }

    /**
     * Returns the first non-null entry any parser gives for the URI string, or null when none
     * match.
     */
    private DeepLinkEntry findEntry(String inputUri) {
        for (Parser parser : parsers) {
            DeepLinkEntry entry = parser.parseUri(inputUri);
            if (entry != null) {
                return entry;
            }
        }

        return null;
    }


    /**
     * Broadcasts the outcome before returning it; the result carries the URI as a string, or null
     * when there was none.
     */
    private static DeepLinkResult sendResult(Context context, boolean isSuccessful, Uri uri, String errorMessage) {
        broadcastResult(context, !isSuccessful, uri, errorMessage);
        return new DeepLinkResult(isSuccessful, uri != null ? uri.toString() : null, errorMessage);
    }

    /**
     * LocalBroadcastManager keeps the broadcast within this process. The error message is added
     * only on failure, and a missing URI is sent as an empty string.
     */
    private static void broadcastResult(Context context, boolean isError, Uri uri, String errorMessage) {
        Intent intent = new Intent();
        intent.setAction("com.airbnb.deeplinkdispatch.DEEPLINK_ACTION");
        intent.putExtra("com.airbnb.deeplinkdispatch.EXTRA_URI", uri != null ? uri.toString() : "");
        intent.putExtra("com.airbnb.deeplinkdispatch.EXTRA_SUCCESSFUL", !isError);
        if (isError) {
            intent.putExtra("com.airbnb.deeplinkdispatch.EXTRA_ERROR_MESSAGE", errorMessage);
        }

        LocalBroadcastManager.getInstance(context).sendBroadcast(intent);
    }


    /**
     * Handles the activity's own launch intent and throws NullPointerException for a null
     * activity.
     */
    public DeepLinkResult handleActivity(Activity activity) {
        if (activity == null) {
            throw new NullPointerException("activity == null");
        }

        return this.handleIntent(activity, activity.getIntent());
    }


    public DeepLinkResult handleIntent(Activity activity, Intent sourceIntent) {
        if (activity == null) {
            throw new NullPointerException("activity == null");
        } else if (sourceIntent == null) {
            throw new NullPointerException("sourceIntent == null");
        } else {
            Uri uri = sourceIntent.getData();
            if (uri == null) {
                return sendResult(activity, false, null, "No Uri in given activity's intent.");
            }

            String uriStr = uri.toString();

            DeepLinkEntry entry = this.findEntry(uriStr);
            if (entry == null) {
                return sendResult(activity, false, uri, "No registered entity to handle deep link: " + uri.toString());
            }

            // Path placeholders come from the entry and query parameters from the parsed URI. For
            // example, detail/abc?x=1 against a detail pattern gives unsplash_id=abc, then x=1 is
            // added.
            DeepLinkUri parsedUri = DeepLinkUri.parse(uriStr);
            Map<String, String> parameters = entry.getParameters(uriStr);

            for (String parameterName : parsedUri.queryParameterNames()) {
                // Values are put one at a time, so for a repeated name the last one wins: x=1&x=2
                // leaves x=2. A query name equal to a path placeholder overwrites it after a
                // warning is logged.
                for (String parameterValue : parsedUri.queryParameterValues(parameterName)) {
                    if (parameters.containsKey(parameterName)) {
                        Log.w(TAG, "Duplicate parameter name in path and query param: " + parameterName);
                    }

                    parameters.put(parameterName, parameterValue);
                }
            }

            // Stored last, so this key always holds the full URI even if a parameter used the same
            // name.
            parameters.put("deep_link_uri", uri.toString());
            Bundle extras;
            // Copies the source extras so the incoming Bundle is left unchanged. Parameters are
            // then laid over the copy as strings, replacing extras with the same key.
            if (sourceIntent.getExtras() != null) {
                extras = new Bundle(sourceIntent.getExtras());
            } else {
                extras = new Bundle();
            }

            for (Map.Entry<String, String> entries : parameters.entrySet()) {
                extras.putString(entries.getKey(), entries.getValue());
            }

            try {
                Class activityClass = entry.getActivityClass();
                Intent intent = null;
                TaskStackBuilder stackBuilder = null;

                Method method;
                // CLASS entries start the activity class directly, while METHOD entries look up a
                // method by name on the class.
                if (entry.getType() == DeepLinkEntry.Type.CLASS) {
                    intent = new Intent(activity, activityClass);
                } else {
                    try {
                        // The (Context) signature is tried first; the (Context, Bundle) one, which
                        // also receives the merged extras, is used only when the first does not
                        // exist.
                        method = activityClass.getMethod(entry.getMethod(), Context.class);
                        // A TaskStackBuilder with no intents is a failure. Otherwise its last
                        // intent is edited in place and the whole stack is started below.
                        if (method.getReturnType().equals(TaskStackBuilder.class)) {
                            stackBuilder = (TaskStackBuilder) method.invoke(activityClass, activity);
                            if (stackBuilder.getIntentCount() == 0) {
                                return sendResult(activity, false, uri, "Could not deep link to method: " + entry.getMethod() + " intents length == 0");
                            }

                            intent = stackBuilder.editIntentAt(stackBuilder.getIntentCount() - 1);
                        } else {
                            intent = (Intent) (method.invoke(activityClass, activity));
                        }
                    } catch (NoSuchMethodException e) {
                        // No (Context) variant; fall back to the one that also takes the extras.
                        method = activityClass.getMethod(entry.getMethod(), Context.class, Bundle.class);
                        if (method.getReturnType().equals(TaskStackBuilder.class)) {
                            stackBuilder = (TaskStackBuilder) method.invoke(activityClass, activity, extras);
                            if (stackBuilder.getIntentCount() == 0) {
                                return sendResult(activity, false, uri, "Could not deep link to method: " + entry.getMethod() + " intents length == 0");
                            }

                            intent = stackBuilder.editIntentAt(stackBuilder.getIntentCount() - 1);
                        } else {
                            intent = (Intent) (method.invoke(activityClass, activity, extras));
                        }
                    }
                }

                // Action and data from the source intent are filled in only where the built intent
                // left them unset.
                if (intent.getAction() == null) {
                    intent.setAction(sourceIntent.getAction());
                }

                if (intent.getData() == null) {
                    intent.setData(sourceIntent.getData());
                }

                // Extras and the two markers go onto the intent that is launched, which for a
                // stack is its top entry.
                intent.putExtras(extras);
                intent.putExtra("is_deep_link_flag", true);
                intent.putExtra("android.intent.extra.REFERRER", uri);
                // When this activity was started for a result, the flag forwards that result to
                // the original caller; setFlags replaces any flags the built intent already had.
                if (activity.getCallingActivity() != null) {
                    intent.setFlags(Intent.FLAG_ACTIVITY_FORWARD_RESULT);
                }

                if (stackBuilder != null) {
                    stackBuilder.startActivities();
                } else {
                    activity.startActivity(intent);
                }

                return sendResult(activity, true, uri, null);
            } catch (NoSuchMethodException e) {
                // Reached when neither the (Context) nor the (Context, Bundle) signature exists.
                return sendResult(activity, false, uri, "Deep link to non-existent method: " + entry.getMethod());


            } catch (IllegalAccessException e) {
                return sendResult(activity, false, uri, "Could not deep link to method: " + entry.getMethod());


            } catch (InvocationTargetException e) {
                // Wraps an exception thrown inside the target method itself; it is reported as a
                // failure instead of being rethrown.
                return sendResult(activity, false, uri, "Could not deep link to method: " + entry.getMethod());
            }
        }
    }

}
