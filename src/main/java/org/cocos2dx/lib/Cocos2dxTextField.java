/*
 * Wraps EditBoxView for the cocos2dx package; constructors only forward to the parent, and create
 * stores a new EditBoxView from the group's context as the static currentView before calling
 * EditBoxView.create.
 */
package org.cocos2dx.lib;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewGroup;

import core.local.util.EditBoxView;

public class Cocos2dxTextField extends EditBoxView{

	public Cocos2dxTextField(Context context)
	{
		// Forwards with null attributes, as when no XML attributes apply.
		super(context,null);
	}
	public Cocos2dxTextField(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public Cocos2dxTextField(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}
	
	public static void create(ViewGroup group)
	{
		// currentView is set from the group's context before EditBoxView.create(group) runs.
		currentView = new EditBoxView(group.getContext());
		EditBoxView.create(group);
	}

}
