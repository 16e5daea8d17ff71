package org.cocos2dx.lib;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewGroup;

import core.local.util.at;

public class Cocos2dxTextField extends at{

	public Cocos2dxTextField(Context context)
	{
		// Passes a null attribute set, so this behaves like the two-argument constructor called
		// without XML attributes.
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
		// currentView is set from the group's context before at.create(group) runs.
		currentView = new at(group.getContext());
		at.create(group);
	}

}
