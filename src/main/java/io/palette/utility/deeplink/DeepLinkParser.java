package io.palette.utility.deeplink;

import com.airbnb.deeplinkdispatch.DeepLinkEntry;
import com.airbnb.deeplinkdispatch.Parser;

import io.palette.ui.detail.DetailActivity;
import io.palette.ui.home.HomeActivity;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

public final class DeepLinkParser implements Parser {
    /**
     * Order matters: each detail pattern is listed twice, METHOD before CLASS, and since parseUri
     * stops at the first match, the METHOD entry that routes through DeepLinkIntents.detailIntent
     * is the one returned. Placeholder names in braces become the parameter keys the handler
     * places into the launch extras.
     */
    public static final List<DeepLinkEntry> entries = Collections.unmodifiableList(Arrays.asList(
            new DeepLinkEntry("app://palette/detail/{unsplash_id}", DeepLinkEntry.Type.METHOD, DeepLinkIntents.class,
                    "detailIntent"),
            new DeepLinkEntry("app://palette/detail/{unsplash_id}", DeepLinkEntry.Type.CLASS, DetailActivity.class,
                    null),
            new DeepLinkEntry("app://palette/home/{id}", DeepLinkEntry.Type.CLASS, HomeActivity.class,
                    null),

            new DeepLinkEntry("http://colorapp.example/detail/{unsplash_id}", DeepLinkEntry.Type.METHOD,
                    DeepLinkIntents.class, "detailIntent"),
            new DeepLinkEntry("http://colorapp.example/detail/{unsplash_id}", DeepLinkEntry.Type.CLASS,
                    DetailActivity.class, null),
            new DeepLinkEntry("http://colorapp.example/home/{id}", DeepLinkEntry.Type.CLASS, HomeActivity.class,
                    null),

            new DeepLinkEntry("http://www.colorapp.example/detail/{unsplash_id}", DeepLinkEntry.Type.METHOD,
                    DeepLinkIntents.class, "detailIntent"),
            new DeepLinkEntry("http://www.colorapp.example/detail/{unsplash_id}", DeepLinkEntry.Type.CLASS,
                    DetailActivity.class, null),
            new DeepLinkEntry("http://www.colorapp.example/home/{id}", DeepLinkEntry.Type.CLASS, HomeActivity.class,
                    null),

            new DeepLinkEntry("https://colorapp.example/detail/{unsplash_id}", DeepLinkEntry.Type.METHOD,
                    DeepLinkIntents.class, "detailIntent"),
            new DeepLinkEntry("https://colorapp.example/detail/{unsplash_id}", DeepLinkEntry.Type.CLASS,
                    DetailActivity.class, null),
            new DeepLinkEntry("https://colorapp.example/home/{id}", DeepLinkEntry.Type.CLASS, HomeActivity.class,
                    null),

            new DeepLinkEntry("https://www.colorapp.example/detail/{unsplash_id}", DeepLinkEntry.Type.METHOD,
                    DeepLinkIntents.class, "detailIntent"),
            new DeepLinkEntry("https://www.colorapp.example/detail/{unsplash_id}", DeepLinkEntry.Type.CLASS,
                    DetailActivity.class, null),
            new DeepLinkEntry("https://www.colorapp.example/home/{id}", DeepLinkEntry.Type.CLASS, HomeActivity.class,
                    null)

    ));

    /**
     * Linear scan that costs at most one matches() call per entry; returns null when no pattern
     * fits.
     */
    @Override
    public DeepLinkEntry parseUri(String uri) {
        for (DeepLinkEntry entry : entries) {
            if (entry.matches(uri)) {
                return entry;
            }
        }

        return null;
    }
}
