/*
 * On-screen arrow and TNT buttons that the user can drag, with positions kept across runs in
 * Matre.Pref. mousePressed sets isPressed when the pointer hits any button. While it is set,
 * render moves each hovered button to the pointer, and mouseReleased clears it. dispose writes the
 * five positions back and flushes, so until it runs the moves exist only in memory.
 */
package com.Galletix.Matre.Menu;

import com.Galletix.Matre.Assets.Button;
import com.Galletix.Matre.Matre;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Color;

public class ControlArrow {

    private Button left;
    private Button right;
    private Button down;
    private Button up;
    private Button pTNT;

    /**
     * Shared by all five buttons: set by a press on any of them, cleared only by mouseReleased.
     */
    private boolean isPressed = false;

    /**
     * Each 64 by 64 button starts at coordinates stored under keys such as "ArLeftX", and all are
     * then resized.
     */
    public ControlArrow() {
        left = new Button(Matre.Pref.getFloat("ArLeftX"),Matre.Pref.getFloat("ArLeftY"),64,64);
        right = new Button(Matre.Pref.getFloat("ArRightX"),Matre.Pref.getFloat("ArRightY"),64,64);
        down = new Button(Matre.Pref.getFloat("ArDownX"),Matre.Pref.getFloat("ArDownY"),64,64);
        up = new Button(Matre.Pref.getFloat("ArUpX"),Matre.Pref.getFloat("ArUpY"),64,64);
        pTNT = new Button(Matre.Pref.getFloat("PTntX"),Matre.Pref.getFloat("PTntY"),64,64);
        resize();
    }

    /**
     * Each arrow is the same region rotated: 90 for left, 0 for up, 270 for right and 180 for
     * down. A hovered button is drawn gray, and the arrows also shift 8 pixels. While hovered and
     * isPressed is set, a button follows the pointer, offset by 24 (16 for TNT). Y is taken as
     * VIRTUAL_HEIGHT minus readY because pointer y grows downward.
     */
    public void render() {
        if(!left.isHover())
            Matre.assets.drawTextureRotateAble(Matre.texturePack.findRegion("s_arrowControl"),left.getX()+8,left.getY()+8,90);
        else {
            Matre.assets.drawTexture(Matre.texturePack.findRegion("s_arrowControl"),left.getX()+8,left.getY()+8,90,Color.GRAY);
            if(isPressed) {
                left.setX(readX()-24);
                left.setY(Matre.VIRTUAL_HEIGHT - readY()-24);
            }
        }

        if(!up.isHover())
            Matre.assets.drawTextureRotateAble(Matre.texturePack.findRegion("s_arrowControl"),up.getX(),up.getY(),0);
        else {
            Matre.assets.drawTexture(Matre.texturePack.findRegion("s_arrowControl"),up.getX()+8,up.getY()+8,0,Color.GRAY);
            if(isPressed) {
                up.setX(readX()-24);
                up.setY(Matre.VIRTUAL_HEIGHT - readY()-24);
            }
        }

        if(!right.isHover())
            Matre.assets.drawTextureRotateAble(Matre.texturePack.findRegion("s_arrowControl"),right.getX(),right.getY(),270);
        else {
            Matre.assets.drawTexture(Matre.texturePack.findRegion("s_arrowControl"),right.getX()+8,right.getY()+8,270,Color.GRAY);
            if(isPressed) {
                right.setX(readX()-24);
                right.setY(Matre.VIRTUAL_HEIGHT - readY()-24);
            }
        }

        if(!down.isHover())
            Matre.assets.drawTextureRotateAble(Matre.texturePack.findRegion("s_arrowControl"),down.getX(),down.getY(),180);
        else {
            Matre.assets.drawTexture(Matre.texturePack.findRegion("s_arrowControl"),down.getX()+8,down.getY()+8,180,Color.GRAY);
            if(isPressed) {
                down.setX(readX()-24);
                down.setY(Matre.VIRTUAL_HEIGHT - readY()-24);
            }
        }
        if(!pTNT.isHover())
            Matre.assets.drawTextureRotateAble(Matre.texturePack.findRegion("s_tntIcon"),pTNT.getX(),pTNT.getY(),0);
        else {
            Matre.assets.drawTexture(Matre.texturePack.findRegion("s_tntIcon"),pTNT.getX(),pTNT.getY(),0,Color.GRAY);
            if(isPressed) {
                pTNT.setX(readX()-16);
                pTNT.setY(Matre.VIRTUAL_HEIGHT - readY()-16);
            }
        }
    }

    /**
     * Passes the pointer to every button; the results are ignored here.
     */
    public void mouseMoved(int x, int y) {
        left.isPressed(x,y);
        right.isPressed(x,y);
        up.isPressed(x,y);
        down.isPressed(x,y);
        pTNT.isPressed(x,y);
    }

    public void resize() {

        left.resize();
        right.resize();
        down.resize();
        up.resize();
        pTNT.resize();
    }

    /**
     * Any single hit starts dragging. The checks are not exclusive, so every button is still
     * tested.
     */
    public void mousePressed(int x, int y) {
        if(left.isPressed(x,y)) {
            isPressed = true;
        }
        if(right.isPressed(x,y)) {
            isPressed = true;
        }
        if(up.isPressed(x,y)) {
            isPressed = true;
        }
        if(down.isPressed(x,y)) {
            isPressed = true;
        }
        if(pTNT.isPressed(x,y)) {
            isPressed = true;
        }
    }

    public void dispose() {
        Matre.Pref.putFloat("ArLeftX", left.getX());
        Matre.Pref.putFloat("ArLeftY", left.getY());
        Matre.Pref.putFloat("ArRightX", right.getX());
        Matre.Pref.putFloat("ArRightY", right.getY());
        Matre.Pref.putFloat("ArDownX", down.getX());
        Matre.Pref.putFloat("ArDownY", down.getY());
        Matre.Pref.putFloat("ArUpX", up.getX());
        Matre.Pref.putFloat("ArUpY", up.getY());
        Matre.Pref.putFloat("PTntX", pTNT.getX());
        Matre.Pref.putFloat("PTntY", pTNT.getY());
        Matre.Pref.flush();
    }

    /**
     * Returns true only when a drag was in progress, telling the caller the release was used.
     */
    public boolean mouseReleased(int screenX, int screenY) {
        boolean z = false;
        if(isPressed) {
            isPressed = false;
            z = true;
        }
        return z;
    }

    /**
     * Scales the raw pointer x by VIRTUAL_WIDTH over USWidth into the virtual space of the button
     * positions. readY does the same for height, still measured from the top.
     */
    public float readX() {
        float ratio = Gdx.input.getX() / Matre.USWidth;
        return Matre.VIRTUAL_WIDTH * ratio;
    }

    public float readY() {
        float ratio = Gdx.input.getY() / Matre.USHeight;
        return Matre.VIRTUAL_HEIGHT * ratio;
    }
}
