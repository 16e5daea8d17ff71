/*
 * Builds the Cocos2dx GL surface for the game from the given context alone.
 */
package core.local.util;

import android.content.Context;

import org.cocos2dx.lib.Cocos2dxGLSurfaceView;

final class GameGlSurfaceView extends Cocos2dxGLSurfaceView {
	GameGlSurfaceView(Context context, GameActivity activity) {
		super(context);
	}
}
