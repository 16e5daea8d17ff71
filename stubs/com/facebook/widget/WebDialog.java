/*
 * Stand-in for the Facebook SDK's web dialog. Nothing is sent from here: the dialog completes
 * only through a test's own call to complete().
 */
package com.facebook.widget;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;

import com.facebook.Session;

public class WebDialog extends Dialog {
	public interface OnCompleteListener {
		void onComplete(Bundle values, com.facebook.FacebookException error);
	}

	public final Bundle parameters;
	private final OnCompleteListener listener;

	WebDialog(Context context, Bundle parameters, OnCompleteListener listener) {
		super(context);
		this.parameters = parameters;
		this.listener = listener;
		setTitle(parameters.getString("message"));
	}

	public void complete(Bundle values) {
		dismiss();
		listener.onComplete(values, null);
	}

	public static class RequestsDialogBuilder {
		private final Context context;
		private final Bundle parameters;
		private OnCompleteListener listener;

		/**
		 * The session is ignored in this stub, unlike the Facebook SDK, whose builder uses it to
		 * send the request.
		 */
		public RequestsDialogBuilder(Context context, Session session, Bundle parameters) {
			this.context = context;
			this.parameters = parameters;
		}

		public RequestsDialogBuilder setOnCompleteListener(OnCompleteListener listener) {
			this.listener = listener;
			return this;
		}

		public WebDialog build() {
			return new WebDialog(context, parameters, listener);
		}
	}
}
