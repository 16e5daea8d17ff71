/*
 * Carries the game's social requests to the Facebook SDK and reports the outcomes as NativeHelper
 * entries. The request methods first store their arguments in the story or pageId fields, and
 * request then records the pending action. performPublish dispatches on that action against the
 * active session and then resets it to ACTION_NONE, so a stored action runs at most once. Graph
 * calls show LoadingIndicator and then run asynchronously, leaving the reply to their callbacks.
 * Login results reach the session only when the activity passes them to handleActivityResult.
 */
package core.local.util;

import android.content.Intent;
import android.os.Bundle;

import com.cuamobi.pokerdoithuong.R;
import com.facebook.HttpMethod;
import com.facebook.Request;
import com.facebook.Response;
import com.facebook.Session;
import com.facebook.widget.WebDialog;

import core.global.util.NativeHelper;

import org.json.JSONObject;

/**
 * Each request sets its pending action. With a session open it goes on at once; otherwise the
 * helper library logs in first, and LoginCallbackAdapter carries it on through performPublish.
 */
public final class FacebookHelper {
	/**
	 * Set by each constructor call, so it refers to the helper created last.
	 */
	static FacebookHelper instance;
	final GameActivity activity;
	PendingAction pendingAction = PendingAction.ACTION_NONE;
	/**
	 * Read only by the publish action; each requestPublish replaces it.
	 */
	private Bundle story;
	/**
	 * A single slot shared by like and check-like, so a later request replaces the page of an
	 * earlier one.
	 */
	private String pageId;

	FacebookHelper(GameActivity activity) {
		this.activity = activity;
		instance = this;
	}

	private void request(PendingAction action) {
		pendingAction = action;
		Session session = Session.getActiveSession();
		// With a session already open, the action runs at once, on the calling thread.
		if (session != null && session.isOpened())
			performPublish();
		else
			com.b.a.a.a.a(activity).a(new LoginCallbackAdapter(this));
	}

	final void requestLogin() {
		request(PendingAction.ACTION_LOGIN);
	}

	final void logout() {
		Session session = Session.getActiveSession();
		if (session != null)
			session.closeAndClearTokenInformation();
	}

	final void requestPublish(String name, String caption, String description) {
		story = new Bundle();
		story.putString("name", name);
		story.putString("caption", caption);
		story.putString("description", description);
		request(PendingAction.ACTION_PUBLISH);
	}

	final void requestInvite() {
		request(PendingAction.ACTION_INVITE);
	}

	final void requestLike(String pageId) {
		this.pageId = pageId;
		request(PendingAction.ACTION_LIKE);
	}

	final void requestCheckLike(String pageId) {
		this.pageId = pageId;
		request(PendingAction.ACTION_CHECKLIKE);
	}

	final void requestFriendList() {
		request(PendingAction.ACTION_GETLISTFRIEND);
	}

	final void performPublish() {
		Session session = Session.getActiveSession();
		switch (pendingAction) {
		case ACTION_LOGIN:
			// The login result is the session's access token string.
			NativeHelper.putData(AppBridge.RESULT_FACEBOOK_LOGIN, session.getAccessToken());
			break;
		case ACTION_PUBLISH:
			com.b.a.a.a.a(activity).a(story, new ActionCallback(this));
			break;
		case ACTION_INVITE:
			Bundle params = new Bundle();
			params.putString("message", activity.getString(R.string.invite_msg));
			new WebDialog.RequestsDialogBuilder(activity, session, params)
					.setOnCompleteListener(new ShareCompleteListener(null)).build().show();
			break;
		case ACTION_LIKE:
			// A like counts as done when the POST returns no error, and is reported as "1" or "0".
			graphRequest(pageId + "/likes", null, HttpMethod.POST,
					response -> reportLike(response.getError() == null));
			break;
		case ACTION_CHECKLIKE:
			// Checking reads me/likes/<page> and reports "1" only when isLiked finds data.
			graphRequest("me/likes/" + pageId, null, HttpMethod.GET,
					response -> reportLike(isLiked(response)));
			break;
		case ACTION_GETLISTFRIEND:
			Bundle fields = new Bundle();
			fields.putString("fields", "id,name,picture");
			graphRequest("me/friends", fields, HttpMethod.GET, new FriendListCallback(this));
			break;
		default:
			break;
		}
		// Runs right after dispatch; graph callbacks that arrive later do not read pendingAction.
		pendingAction = PendingAction.ACTION_NONE;
	}

	private void graphRequest(String path, Bundle params, HttpMethod method, Request.Callback callback) {
		// The indicator appears before the request starts; per LoadingIndicator, the native side
		// closes it.
		LoadingIndicator.show(activity);
		new Request(Session.getActiveSession(), path, params, method, callback).executeAsync();
	}

	/**
	 * Liked means a non-empty "data" array, so {"data":[]} gives false, and any parse error or
	 * missing body also gives false.
	 */
	private static boolean isLiked(Response response) {
		try {
			return new JSONObject(response.getRawResponse()).getJSONArray("data").length() > 0;
		} catch (Exception e) {
			return false;
		}
	}

	private static void reportLike(boolean liked) {
		NativeHelper.putData(AppBridge.RESULT_PAGE_LIKED, liked ? "1" : "0");
	}

	/**
	 * Without an active session the result is ignored.
	 */
	final void handleActivityResult(int requestCode, int resultCode, Intent data) {
		Session session = Session.getActiveSession();
		if (session != null)
			session.onActivityResult(activity, requestCode, resultCode, data);
	}
}
