/*
 * Single-line text field laid over the game's GL surface that relays editing to native code. One
 * shared instance, currentView, is set up once by create and then moved and reconfigured by
 * showWithData for each native edit box, whose id it takes. Text changes, editor actions and the
 * back key all go through checkModified, which posts an EditBoxEventTask to the GL thread with
 * event type 0, 1 or 2 respectively; nothing is posted while ready is false.
 */
package core.local.util;

import android.content.Context;
import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.KeyEvent;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import org.cocos2dx.lib.Cocos2dxGLSurfaceView;

public class EditBoxView extends EditText implements TextWatcher, TextView.OnEditorActionListener
{
	boolean          ready;
	/**
	 * Caret and length as last reported, written by EditBoxEventTask on the GL thread;
	 * onEditorAction compares the caret against it.
	 */
	int              currentCarret;
	int				 currentLength;

	/**
	 * Captured at the end of create, so it includes IME_FLAG_NO_EXTRACT_UI; each showWithData ORs
	 * its action into this base, not into the previous box's options.
	 */
	public static int  imeDef;

	/**
	 * EditBoxEventTask drops events whose box id no longer matches this.
	 */
	int		     	 id;

	public static EditBoxView	   currentView;

	/**
	 * currentView must be assigned before this call. TextView calls onTextChanged itself on each
	 * edit, so the view is not also added as its own watcher.
	 */
	public static void create(ViewGroup root)
	{
		currentView.setOnEditorActionListener(currentView);
		currentView.setCursorVisible(false);
		root.addView(currentView);
		currentView.setSingleLine();
		currentView.setImeOptions(EditorInfo.IME_FLAG_NO_EXTRACT_UI);
		imeDef = currentView.getImeOptions();
	}

	public static void hide()
	{
		// Errors, such as currentView still being null, are swallowed, so hiding then does
		// nothing.
		try
		{
			InputMethodManager imm = (InputMethodManager)Cocos2dxGLSurfaceView.mCocos2dxGLSurfaceView.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
			imm.hideSoftInputFromWindow(currentView.getWindowToken(), 0);
			Cocos2dxGLSurfaceView.mCocos2dxGLSurfaceView.requestFocus();
		}
		catch (Exception e)
		{
			
		}
	}

	public static EditBoxView newInstance()
	{
		return currentView;
	}

	public EditBoxView(Context context)
	{
		super(context, null);
	}

	public EditBoxView(Context context, AttributeSet attrs)
	{
		super(context, attrs);
	}

	public EditBoxView(Context context, AttributeSet attrs, int defStyle)
	{
		super(context, attrs, defStyle);
	}

	void checkModified(final int id, final String text, final int currentCarret, final int length, final int eventType) {
		if(ready) {
			GameActivity.instance.runOnGLThread(new EditBoxEventTask(this, id, text, currentCarret, length, eventType));
		}
	} 


	@Override
	public void beforeTextChanged(CharSequence s, int start, int count, int after)
	{
	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count)
	{
		if ((count != 0) || (before != 0))
		{
			checkModified(id, getText().toString(), getSelectionStart(), length(), 0);
		}
	}

	@Override
	public void afterTextChanged(Editable s)
	{
	}

	@Override
	public boolean onEditorAction(TextView v, int actionId, KeyEvent event)
	{
		int carret = getSelectionStart();
		int length = getText().length(); 
		// True for any real IME action, or for IME_NULL with a key-down event such as hardware
		// Enter; other IME_NULL calls are not consumed.
		boolean ret = (actionId != EditorInfo.IME_NULL) || ((actionId == EditorInfo.IME_NULL) && (event != null) && (event.getAction() == KeyEvent.ACTION_DOWN));
		if (ret)
		{
			checkModified(id, getText().toString(), carret, length, 1);
		}
		else if (carret != currentCarret) {
			// An unconsumed call still reports a caret moved since the last event, as a plain
			// change.
			checkModified(id, getText().toString(), carret, length, 0);

		}
		return ret;
	}

	@Override
	public boolean onKeyPreIme(int keyCode, KeyEvent event)
	{
		// For Back, focus returns to the GL view and event 2 is reported; the key still goes on to
		// the default handling.
		if (event.getKeyCode() == KeyEvent.KEYCODE_BACK)
		{
			Cocos2dxGLSurfaceView.mCocos2dxGLSurfaceView.requestFocus();
			checkModified(id, getText().toString(), getSelectionStart(), length(), 2);
		}
		return super.onKeyPreIme(keyCode, event);
	}

	public void showWithData(int id,  String text, float fontSize, int inputMode, int inputFlag, int maxLength, int returnType, float x, float y, float width, float height) 
	{
		// Cleared so the setText and append below post no events; a single event with the caret at
		// the end follows once setup is done.
		ready = false;
		this.id = id;
		currentLength = text.length();
		currentCarret = currentLength;
		setTextSize(TypedValue.COMPLEX_UNIT_PX, fontSize);
		RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams((int) width,  (int) height);
		// x and y are the box centre: x 200 with width 100 puts the left edge at 150.
		lp.leftMargin = (int) (x - width / 2);
		lp.topMargin = (int) (y - height / 2);
		currentView.setLayoutParams(lp); 
		int options = imeDef;
		// Unknown return types fall back to IME_ACTION_NONE, like 0.
		switch (returnType)
		{
			case 0:
				options |= EditorInfo.IME_ACTION_NONE;
				break;
			case 1:
				options |= EditorInfo.IME_ACTION_DONE;
				break;
			case 2:
				options |= EditorInfo.IME_ACTION_SEND;
				break;
			case 3:
				options |= EditorInfo.IME_ACTION_SEARCH;
				break;
			case 4:
				options |= EditorInfo.IME_ACTION_GO;
				break;
			case 5:
				options |= EditorInfo.IME_ACTION_NEXT;
				break;
			default:
				options |= EditorInfo.IME_ACTION_NONE;
		}
		setImeOptions(options);
		options = 0;
		switch (inputMode)
		{
			case 0:
				options = InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_FLAG_CAP_SENTENCES;
				break;
			case 1:
				options = InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS;
				break;
			case 2:
				options = InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_SIGNED;
				break;
			case 3:
				options = InputType.TYPE_CLASS_PHONE;
				break;
			case 4:
				options = InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_URI;
				break;
			case 5:
				options = InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_SIGNED | InputType.TYPE_NUMBER_FLAG_DECIMAL;
				break;
			case 6:
				options = InputType.TYPE_CLASS_TEXT;
				break;	
		}
		setInputType(options);
	    int flags = 0;
		switch(inputFlag) {
			case 0:
				flags = InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD;
				break;
			case 1:
				flags = InputType.TYPE_TEXT_FLAG_NO_SUGGESTIONS;
				break;			
			case 2:
				flags = InputType.TYPE_TEXT_FLAG_CAP_WORDS;
				break;		
			case 3:
				flags = InputType.TYPE_TEXT_FLAG_CAP_SENTENCES;
				break;	
			case 4:
				flags = InputType.TYPE_TEXT_FLAG_CAP_CHARACTERS;
				break;	
		}
		// Replaces the previous call: the flag is ORed onto the mode, so inputFlag 0 adds a
		// password variation to it.
		setInputType(options | flags);
		// With maxLength zero or less the filters are left as they are.
		if (maxLength > 0)
		{
			setFilters(new InputFilter[] { new InputFilter.LengthFilter(maxLength) });
		}
		InputMethodManager imm = (InputMethodManager)Cocos2dxGLSurfaceView.mCocos2dxGLSurfaceView.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
		// If the view cannot take focus, the keyboard is hidden and focus goes back to the GL
		// view.
		if (requestFocus())
		{
			imm.showSoftInput(this, 0);
		}
		else
		{
			hide();
		}
		setText("");
		append(text);
		ready = true;
		checkModified(id, getText().toString(), currentCarret, currentLength, 0);
	}
}
