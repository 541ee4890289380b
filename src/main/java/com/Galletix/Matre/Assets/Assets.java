/*
 * Wraps one shared SpriteBatch with helpers that draw text, texture regions, whole textures and
 * sprites, and loads the fonts and two texture atlases from internal files. All drawing goes
 * through spriteBatch, so callers must make these calls between that batch's begin and end. The
 * region overloads rotate about the bottom-left corner. The Sprite-based ones rotate about the
 * sprite's centre, which Sprite uses as its default origin.
 */
package com.Galletix.Matre.Assets;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.graphics.g2d.TextureRegion;

public class Assets {
	/**
	 * Created when Assets is constructed, so libGDX must have its GL context ready by then.
	 */
	public SpriteBatch spriteBatch = new SpriteBatch();
	private BitmapFont defaultFont;
	private BitmapFont bigFont;

	/**
	 * loadFonts must run first, since both fonts are null until then; the colour set here stays on
	 * the font for later draws.
	 */
	public void drawText(String text, float x, float y, Color color) {
		defaultFont.setColor(color);
		defaultFont.draw(spriteBatch, text, x, y);
	}

	public void drawTitle(String text, float x, float y, Color color) {
		bigFont.setColor(color);
		bigFont.draw(spriteBatch, text, x, y);
	}
	public void drawTexture(TextureRegion Image,float x,float y,float rot){
		spriteBatch.draw(Image, x, y, 0, 0, Image.getRegionWidth(), Image.getRegionHeight(), 1, 1, rot);
	}
	public void drawTexture(TextureRegion Image,float x,float y,float size,float rot){
		// size scales only the width; the height keeps a scale of 1.
		spriteBatch.draw(Image, x, y, 0, 0, Image.getRegionWidth(), Image.getRegionHeight(), size, 1, rot);
	}
	public void drawTexture(TextureRegion Image,float x,float y,float sizeX,float sizeY,float rot){
		spriteBatch.draw(Image, x, y, 0, 0, Image.getRegionWidth(), Image.getRegionHeight(), sizeX, sizeY, rot);
	}
	//Draws a whole texture through a Sprite, rotated and scaled
	public void drawTexture(Texture Image,float x,float y,float size,float rot){
		Sprite mysprite = new Sprite(Image);
		mysprite.rotate(rot);
		mysprite.setPosition(x, y);
		// Sprite.scale adds to the current scale of 1, so size 0 keeps the natural size and size 1
		// doubles it.
		mysprite.scale(size);
		mysprite.draw(spriteBatch);
	}
	//Passing one Color to Draw texture
	public void drawTexture(TextureRegion Image,float x,float y,float rot, Color color){
		Sprite mysprite = new Sprite(Image);
		mysprite.rotate(rot);
		mysprite.setColor(color);
		mysprite.setPosition(x, y);
		mysprite.draw(spriteBatch);
	}
	//Draws a region through a Sprite, rotated
	public void drawTextureRotateAble(TextureRegion Image,float x,float y,float rot){
		Sprite mysprite = new Sprite(Image);
		mysprite.rotate(rot);
		mysprite.setPosition(x, y);
		mysprite.draw(spriteBatch);
	}
	public void drawSprite(Sprite Sp){
		Sp.draw(spriteBatch);
	}

	public void loadFonts() {
		defaultFont = new BitmapFont(Gdx.files.internal("fonts/defaultFont.fnt"), false);
		defaultFont.getData().setScale(.9f);
		bigFont = new BitmapFont(Gdx.files.internal("fonts/defaultFont.fnt"), false);
		bigFont.getData().setScale(2f);
	}
	public TextureAtlas loadTexturePack(){
		TextureAtlas TP = null;
		try{
			// On any failure the exception is printed and null is returned, so callers must handle
			// a null atlas.
			TP = new TextureAtlas(Gdx.files.internal("images/TexturePack.pack"));
	    } 
	    catch(Exception e){
	        System.out.println(e);
	    }
		return TP;
	}
	public TextureAtlas loadMenuPack(){
		TextureAtlas TP = null;
		try{
			TP = new TextureAtlas(Gdx.files.internal("images/MenuPack.atlas"));
	    } 
	    catch(Exception e){
	        System.out.println(e);
	    }
		return TP;
	}
	
}
