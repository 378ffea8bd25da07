/*
 * Replacement (stubs/) for the screen-state library view behind fragment_unsplash's screenState,
 * which no registry serves. It wraps the screen's content and shows instead of it a loading
 * spinner, an empty state (icon, title and text), or an error state with a retry button;
 * showContent shows the content again.
 */
package screenstate;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

public class ScreenStateView extends FrameLayout {
    private final LinearLayout state;
    private final ProgressBar progress;
    private final ImageView icon;
    private final TextView title;
    private final TextView description;
    private final Button retry;

    public ScreenStateView(Context context, AttributeSet attrs) {
        super(context, attrs);
        state = new LinearLayout(context);
        state.setOrientation(LinearLayout.VERTICAL);
        state.setGravity(Gravity.CENTER);
        progress = new ProgressBar(context);
        icon = new ImageView(context);
        title = new TextView(context);
        title.setTextSize(20);
        description = new TextView(context);
        retry = new Button(context);
        for (View view : new View[]{progress, icon, title, description, retry}) state.addView(view);
        addView(state, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        showContent();
    }

    /** Loading. */
    public void showLoading() {
        show(true, 0, null, null, null, null);
    }

    /** Content. */
    public void showContent() {
        for (int i = 0; i < getChildCount(); i++) getChildAt(i).setVisibility(VISIBLE);
        state.setVisibility(GONE);
    }

    /** Empty. */
    public void showEmpty(int iconRes, String titleText, String descriptionText) {
        show(false, iconRes, titleText, descriptionText, null, null);
    }

    /** Error, with retry. */
    public void showError(int iconRes, String titleText, String descriptionText, String retryText, View.OnClickListener listener) {
        show(false, iconRes, titleText, descriptionText, retryText, listener);
    }

    private void show(boolean loading, int iconRes, String titleText, String descriptionText, String retryText,
                      View.OnClickListener listener) {
        for (int i = 0; i < getChildCount(); i++) getChildAt(i).setVisibility(GONE);
        state.setVisibility(VISIBLE);
        state.bringToFront();
        progress.setVisibility(loading ? VISIBLE : GONE);
        icon.setVisibility(iconRes != 0 ? VISIBLE : GONE);
        if (iconRes != 0) icon.setImageResource(iconRes);
        setText(title, titleText);
        setText(description, descriptionText);
        setText(retry, retryText);
        retry.setOnClickListener(listener);
    }

    private static void setText(TextView view, String text) {
        view.setVisibility(text != null ? VISIBLE : GONE);
        view.setText(text);
    }
}
