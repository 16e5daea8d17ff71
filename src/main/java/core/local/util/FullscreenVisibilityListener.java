/*
 * Re-applies the activity's fullscreen system UI flags to one decor view whenever the system
 * changes that view's visibility, so bars the system reveals are hidden again.
 */
package core.local.util;

import android.view.View;

final class FullscreenVisibilityListener implements View.OnSystemUiVisibilityChangeListener {
    final GameActivity activity;
    final View decorView;

    FullscreenVisibilityListener(GameActivity activity, View decorView) {
        this.activity = activity;
        this.decorView = decorView;
    }

    @Override
    public final void onSystemUiVisibilityChange(int flags) {
        decorView.setSystemUiVisibility(activity.systemUiFlags);
    }
}
