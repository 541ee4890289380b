/*
 * Plays a frame animation from an atlas whose regions are named NAME plus a frame index, advancing
 * by the frame time while ACTIVE and showing frame 0 otherwise.
 */
package com.Galletix.Matre.Assets;

import com.Galletix.Matre.Matre;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;

public class ImageAnimation {
	private String NAME;
	public float timeOnFrame = .1f;
	private TextureAtlas frames;
	private float stateTime;
	private float nF;
	public boolean ACTIVE = true;
	public ImageAnimation(String n,TextureAtlas t,int NumOfImg){
		NAME = n;
		nF =NumOfImg;
		frames = t;
		stateTime=0;
	}
	public void render(float x,float y,int r){
		if(ACTIVE){
			stateTime=stateTime+Gdx.graphics.getDeltaTime();
			if(stateTime>timeOnFrame*nF)stateTime = 0;
			// With timeOnFrame .1 and 4 frames, a stateTime of .25 picks region NAME+"2".
			int i = (int)(stateTime/timeOnFrame)%(int)nF;
			Matre.assets.drawTextureRotateAble(frames.findRegion(NAME+String.valueOf(i)), x, y, r);
		}else Matre.assets.drawTextureRotateAble(frames.findRegion(NAME+"0"), x, y, r);
	}
	public void dispose(){
		frames.dispose();
	}
	public String getName(){
		return NAME;
	}
}
