/*
 * Shows an incoming match request with Accept and Refuse buttons and answers it over the client
 * output stream held by mat.oController. render draws both buttons and the requester's name,
 * mouseUpdate tests the pointer against both buttons, and mouseRelease writes the reply and sets
 * mat.ChallR to null so the dialog closes.
 */
package com.Galletix.Online;

import com.Galletix.Matre.Assets.Button;
import com.Galletix.Matre.Matre;
import com.Galletix.Online.NetLevel.OnLevel;
import com.badlogic.gdx.graphics.Color;

import java.io.IOException;

public class ChallengeR {
	public Matre mat;
	public Button accept;
	public Button refuse;
	public String rName;
	public int rSpeed;
	public ChallengeR (Matre m)
	{
		mat = m;
		// Both buttons are 83.2 by 32 at y 180, placed 100 units apart, and render draws their
		// textures at scale 1.3.
		accept = new Button(350,180,83.2f,32);
		refuse = new Button(450,180,83.2f,32);
	}
	public void render()
	{
		if (accept.isHover())
			mat.assets.drawTexture(mat.oScreenGui.texturePack.findRegion("b_button_hover"), accept.getRealX(), accept.getRealY(),1.3f, 0);
		else
			mat.assets.drawTexture(mat.oScreenGui.texturePack.findRegion("b_button"), accept.getRealX(), accept.getRealY(),1.3f, 0);
		mat.assets.drawText("Accept", accept.getRealX()+5, accept.getRealY()+32, Color.BLACK);
		if (refuse.isHover())
			mat.assets.drawTexture(mat.oScreenGui.texturePack.findRegion("b_button_hover"), refuse.getRealX(), refuse.getRealY(),1.3f, 0);
		else
			mat.assets.drawTexture(mat.oScreenGui.texturePack.findRegion("b_button"), refuse.getRealX(), refuse.getRealY(),1.3f, 0);
		mat.assets.drawText("Refuse", refuse.getRealX()+5, refuse.getRealY()+32, Color.BLACK);
		mat.assets.drawText("Match Request : "+rName, 375, 300, Color.WHITE);
	}
	public void mouseUpdate(int x, int y)
	{
		// The boolean results are discarded here.
		accept.isPressed(x, y);
		refuse.isPressed(x, y);
	}
	public void mouseRelease(int x, int y)
	{
		if (accept.isPressed(x, y))
		{
			try {
				mat.oController.client.output.write(21);
				mat.oController.client.output.writeUTF(rName);
				// The Speed preference is parsed as an int and widened to a float for writeFloat.
				mat.oController.client.output.writeFloat(Integer.valueOf(Matre.Pref.getString("Speed")));
				mat.oController.client.output.flush();
			} catch (IOException e) {
				e.printStackTrace();
			}
			// These steps sit outside the try, so the dialog closes and the online level starts
			// even when a write throws.
			mat.ChallR = null;
			OnlineController.OpponantName = rName;
			OnlineController.OpponantSpeed = rSpeed;
			mat.oLevel = new OnLevel(mat);
		}
		else if (refuse.isPressed(x, y))
		{
			try {
				// Refusing writes opcode 22 and the name only, with no speed.
				mat.oController.client.output.write(22);
				mat.oController.client.output.writeUTF(rName);
				mat.oController.client.output.flush();
				mat.ChallR = null;
			} catch (IOException e) {
				e.printStackTrace();
			}
			mat.ChallR = null;
		}
	}
	public void resize()
	{
		accept.resize();
		refuse.resize();
	}
}
