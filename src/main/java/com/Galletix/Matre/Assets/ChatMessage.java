package com.Galletix.Matre.Assets;

/**
 * The last eight chat lines with one friend. msg1 is the newest and msg8 the oldest; lines start
 * empty, since every one of them is drawn.
 */
public class ChatMessage {
	public String msg1 = "", msg2 = "", msg3 = "", msg4 = "", msg5 = "", msg6 = "", msg7 = "", msg8 = "";

	/**
	 * The new line takes msg1, every other line moves up one place and the oldest drops off.
	 */
	public void addMessage(String msg){
		msg8 = msg7;
		msg7 = msg6;
		msg6 = msg5;
		msg5 = msg4;
		msg4 = msg3;
		msg3 = msg2;
		msg2 = msg1;
		msg1 = msg;
	}
}
