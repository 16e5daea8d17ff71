/*
 * Runs on the GL thread to hand one edit-box event and the text before the caret to native code,
 * recording caret and length on the view, unless the view now edits another box id.
 */
package core.local.util;

import core.global.util.NativeHelper;

final class EditBoxEventTask implements Runnable
{
	final EditBoxView    editBox;
	final int            boxId;
	final String         text;
	final int            cursorPos;
	final int        length;
	final int            eventType;

	EditBoxEventTask(EditBoxView editBox, int boxId, String text, int cursorPos, int length, int eventType)
	{
		this.editBox = editBox;
		this.boxId = boxId;
		this.text = text;
		this.cursorPos = cursorPos;
		this.length = length;
		this.eventType = eventType;
	}

	@Override
	public final void run()
	{
		if (editBox.id == boxId)
		{
			String fromCurrentCarret = text;
			try {
				// A caret of 0 or -1 gives an empty prefix.
				if (cursorPos > 0) {
					fromCurrentCarret = text.substring(0, cursorPos);
				}
				else {
					fromCurrentCarret = "";
				}
				editBox.currentCarret = cursorPos;
				editBox.currentLength = length;
			}
			catch (Exception e)
			{
				// Caret 5 in "abc" throws in substring: the caret becomes 3 and the prefix stays
				// "abc".
				editBox.currentCarret = text.length();
				editBox.currentLength = editBox.currentCarret;
			}
			NativeHelper.onEditBoxEvent(boxId, text, fromCurrentCarret, cursorPos, eventType);
		}
	}
}
