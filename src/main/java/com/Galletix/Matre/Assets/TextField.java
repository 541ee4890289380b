/*
 * Implements a rectangular text-entry field that filters typed characters by a mode value and caps
 * text at a size limit. Position and size are kept in virtual units and scaled to screen units by
 * resize, setX and setY; hit tests compare against the scaled values after flipping the input Y
 * with Matre.USHeight. isPressed starts writing on a press inside the field and stops it on a
 * press outside, unless an open KeyBoard claims the press. Once writing is on, keyType appends
 * accepted characters and keyDown handles backspace, while update must run each frame to render
 * any open KeyBoard.
 */
package com.Galletix.Matre.Assets;

import com.Galletix.Matre.Assets.Keyboard.KeyBoard;
import com.Galletix.Matre.Matre;
import com.badlogic.gdx.Application;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Input;

public class TextField
{
    /**
     * Hover records whether the last hit test landed inside the field; Writing gates every edit,
     * and only isPressed sets it to true.
     */
    private boolean Hover = false, Writing = false;
    KeyBoard key = null;
    /**
     * The initial text is a placeholder: the first press inside the field clears it, and only that
     * press can turn on writing, so edits always start from "".
     */
    boolean firstTime = true;
    /**
     * Mode for keyType: 0 accepts letters and underscore, 1 accepts letters, digits and
     * underscore, 2 accepts digits only; other values accept nothing.
     */
    private int STATE = 0;
    private float xOriginal, x, yOriginal, y, heightOriginal, height, widthOriginal, width;
    private String text;
    public int SizeLimit;
    /**
     * Stores the virtual geometry, then resize derives the on-screen geometry from it; STATE is
     * set afterwards, which is harmless because resize never reads it.
     */
    public TextField(float x, float y, float wi, float he, String txt, int state)
    {
        this.x = xOriginal = x;
        this.y = yOriginal = y;
        this.height = heightOriginal = he;
        this.width = widthOriginal = wi;
        this.text = txt;
        SizeLimit = 12;
        resize();
        STATE = state;
    }

    /**
     * Each STATE block appends at most one accepted character, and the blocks exclude each other
     * because STATE has one value.
     */
    public void keyType(char key)
    {
        if(Writing && STATE == 0) {
            if ((key == 'M') | (key == 'q') | (key == 'Q') | (key == 'w') | (key == 'W') | (key == 'e') | (key == 'E')
                    | (key == 'r') | (key == 'R') | (key == 't') | (key == 'T') | (key == 'y') | (key == 'Y')
                    | (key == 'u') | (key == 'U') | (key == 'i') | (key == 'I') | (key == 'o') | (key == 'O')
                    | (key == 'p') | (key == 'P') | (key == 'a') | (key == 'A') | (key == 's') | (key == 'S')
                    | (key == 'd') | (key == 'D') | (key == 'f') | (key == 'F') | (key == '_') | (key == 'g')
                    | (key == 'G') | (key == 'h') | (key == 'H') | (key == 'j') | (key == 'J') | (key == 'k')
                    | (key == 'K') | (key == 'l') | (key == 'L') | (key == 'z') | (key == 'Z') | (key == 'x')
                    | (key == 'X') | (key == 'c') | (key == 'C') | (key == 'v') | (key == 'V') | (key == 'b')
                    | (key == 'B') | (key == 'n') | (key == 'N') | (key == 'm')){
                // The check allows at most SizeLimit - 1 characters: with the default limit of 12,
                // a 10-character text passes (11 < 12) and grows to 11, while an 11-character text
                // fails (12 < 12).
                if (text.length() + 1 < SizeLimit)
                    text += key;
            }
        }
        if(Writing && STATE == 1) {
            if ((key == '9') | (key == 'q') | (key == 'Q') | (key == 'w') | (key == 'W') | (key == 'e') | (key == 'E')
                    | (key == 'r') | (key == 'R') | (key == 't') | (key == 'T') | (key == 'y') | (key == 'Y')
                    | (key == 'u') | (key == 'U') | (key == 'i') | (key == 'I') | (key == 'o') | (key == 'O')
                    | (key == 'p') | (key == 'P') | (key == 'a') | (key == 'A') | (key == 's') | (key == 'S')
                    | (key == 'd') | (key == 'D') | (key == 'f') | (key == 'F') | (key == '_') | (key == 'g')
                    | (key == 'G') | (key == 'h') | (key == 'H') | (key == 'j') | (key == 'J') | (key == 'k')
                    | (key == 'K') | (key == 'l') | (key == 'L') | (key == 'z') | (key == 'Z') | (key == 'x')
                    | (key == 'X') | (key == 'c') | (key == 'C') | (key == 'v') | (key == 'V') | (key == 'b')
                    | (key == 'B') | (key == 'n') | (key == 'N') | (key == 'm') | (key == 'M')
                    | (key == '0') | (key == '1') | (key == '2')
                    | (key == '3') | (key == '4') | (key == '5') | (key == '6') | (key == '7') | (key == '8')) {
                if (text.length() + 1 < SizeLimit)
                    text += key;
            }
        }
        if(Writing && STATE == 2)
        {
            if ((key == '9') | (key == '8') | (key == '0') | (key == '1') | (key == '2')
                    | (key == '3') | (key == '4') | (key == '5') | (key == '6') | (key == '7'))
            {
                if (text.length() + 1 < SizeLimit)
                    text += key;
            }
        }
    }
    /**
     * String variant of keyType with the same filtering; a key longer than one character never
     * equals any listed string and is dropped, and a null key throws once writing is on.
     */
    public void keyType(String key)
    {
        if(Writing && STATE == 0) {
            if (key.equals("q")  | key.equals("Q")   | key.equals("w")  | key.equals("W")  | key.equals("e")  | key.equals("E")  | key.equals("r")  | key.equals("R")  | key.equals("t")  | key.equals("T")  | key.equals("y")  | key.equals("Y")
                    | key.equals("u")  | key.equals("U")   | key.equals("i")  | key.equals("I")  | key.equals("o")  | key.equals("O")  | key.equals("p")  | key.equals("P")  | key.equals("a")  | key.equals("A")  | key.equals("s")  | key.equals("S")
                    | key.equals("d")  | key.equals("D")   | key.equals("f")  | key.equals("F")  | key.equals("_")  | key.equals("g")  | key.equals("G")  | key.equals("h")  | key.equals("H")  | key.equals("j")  | key.equals("J")  | key.equals("k")
                    | key.equals("K")  | key.equals("l")   | key.equals("L")  | key.equals("z")  | key.equals("Z")  | key.equals("x")  | key.equals("X")  | key.equals("c")  | key.equals("C")  | key.equals("v")  | key.equals("V")  | key.equals("b")
                    | key.equals("B")  | key.equals("n")   | key.equals("N")  | key.equals("m")  | key.equals("M")){
                if (text.length() + 1 < SizeLimit)
                    text += key;
            }
        }
        if(Writing && STATE == 1) {
            if (key.equals("q")  | key.equals("Q")   | key.equals("w")  | key.equals("W")  | key.equals("e")  | key.equals("E")  | key.equals("r")  | key.equals("R")  | key.equals("t")  | key.equals("T")  | key.equals("y")  | key.equals("Y")
                    | key.equals("u")  | key.equals("U")   | key.equals("i")  | key.equals("I")  | key.equals("o")  | key.equals("O")  | key.equals("p")  | key.equals("P")  | key.equals("a")  | key.equals("A")  | key.equals("s")  | key.equals("S")
                    | key.equals("d")  | key.equals("D")   | key.equals("f")  | key.equals("F")  | key.equals("_")  | key.equals("g")  | key.equals("G")  | key.equals("h")  | key.equals("H")  | key.equals("j")  | key.equals("J")  | key.equals("k")
                    | key.equals("K")  | key.equals("l")   | key.equals("L")  | key.equals("z")  | key.equals("Z")  | key.equals("x")  | key.equals("X")  | key.equals("c")  | key.equals("C")  | key.equals("v")  | key.equals("V")  | key.equals("b")
                    | key.equals("B")  | key.equals("n")   | key.equals("N")  | key.equals("m")  | key.equals("M")  | key.equals("0")  | key.equals("1")  | key.equals("2")
                    | key.equals("3")  | key.equals("4")   | key.equals("5")  | key.equals("6")  | key.equals("7")  | key.equals("8") | key.equals("9")){
                if (text.length() + 1 < SizeLimit)
                    text += key;
            }
        }
        if(Writing && STATE == 2)
        {
            if ( key.equals("0") | key.equals("1") | key.equals("2") | key.equals("3") | key.equals("4") | key.equals("5") |key.equals("6") | key.equals("7")
                    | key.equals("8") | key.equals("9")) {
                if (text.length() + 1 < SizeLimit)
                    text += key;
            }
        }
    }
    /**
     * Only backspace is handled, and only while writing.
     */
    public void keyDown(int key)
    {
        if(Writing && key == Input.Keys.BACKSPACE)
        {
            // An empty text is left unchanged, so backspace at the start does nothing.
            if(text.length() > 0) {
                String ms = "";
                // Copies every character except the last, so "abc" becomes "ab".
                for (int i = 0; i < text.length(); i++)
                    if (i != text.length() - 1)
                        ms += text.charAt(i);
                text = ms;
            }
        }
    }
    public boolean isHovering(int screenX, int screenY)
    {
        // Input Y is measured from the opposite edge to the field's Y, so it is flipped against
        // the screen height before the bounds test.
        screenY = ((int) (Matre.USHeight -screenY));
        // Strict comparisons leave the border itself outside the field.
        if(screenX > x && screenX < x + width && screenY > y && screenY < y + height)
        {
            Hover = true;
            return true;
        }
        else
        {
            // A point outside the field still updates the KeyBoard hover state, and it receives
            // the already flipped Y here.
            if(key != null)
                key.isHovering(screenX, screenY);
            Hover = false;
            return false;
        }
    }
    public boolean isPressed(int screenX, int screenY)
    {
        // flipped Y for the field bounds; the on-screen keyboard gets the raw coordinates
        int screeny = ((int) (Matre.USHeight -screenY));
        // Same strict bounds test as isHovering.
        if(screenX > x && screenX < x + width && screeny > y && screeny < y + height)
        {
            Hover = true;
            if(firstTime)
            {
                // Clears the placeholder text on the first press inside the field; later presses
                // keep what was typed.
                text = "";
                firstTime = false;
            }
            // On Android each press inside the field makes a new on-screen keyboard seeded with
            // the current text, in place of the one before, whose pack is released.
            if(Gdx.app.getType() == Application.ApplicationType.Android) {
                // The KeyBoard's pack is disposed before the reference is replaced.
                if(key != null)
                    key.pack.dispose();
                key = new KeyBoard();
                key.string = text;
            }
            Writing = true;
            return true;
        }
        else if(key != null)
        {
            // A press outside the field that the KeyBoard accepts keeps writing on and counts as
            // handled.
            if(key.mouseRelease(screenX, screenY, this))
                return true;
            else
            {
                // Otherwise the press closes the KeyBoard, disposing its pack, and ends writing.
                Hover = false;
                if(key != null) {
                    key.pack.dispose();
                    key = null;
                }
                Writing = false;
                return false;
            }
        }
        else
        {
            // With no KeyBoard, any press outside the field ends writing.
            Hover = false;
            Writing = false;
            return false;
        }
    }
    public String getText()
    {
        return text;
    }
    public void update()
    {
        if(key != null) {
            // Drawing the KeyBoard depends on this being called every frame.
            key.render();
        }
    }
    public void resize()
    {
        // Hover is cleared because the old hit area no longer matches the new scale.
        Hover = false;
        // Each axis has its own scale factor: with a virtual width of 800 and a screen width of
        // 1600, an xOriginal of 100 gives an x of 200.
        this.x = (Matre.USWidth / Matre.VIRTUAL_WIDTH)* xOriginal;
        this.y = (Matre.USHeight / Matre.VIRTUAL_HEIGHT )* yOriginal;
        this.height = (Matre.USHeight / Matre.VIRTUAL_HEIGHT) * heightOriginal;
        this.width = (Matre.USWidth / Matre.VIRTUAL_WIDTH) * widthOriginal;
        // The open KeyBoard is resized along with the field.
        if(key != null)
            key.resize();
    }
    /**
     * Returns the virtual coordinate, not the scaled one; the getReal methods return the scaled
     * values.
     */
    public float getX()
    {
        return xOriginal;
    }
    public float getY()
    {
        return yOriginal;
    }
    public float getHeight()
    {
        return heightOriginal;
    }
    public float getWidth()
    {
        return widthOriginal;
    }
    /**
     * Updates only the X axis with the same factor resize uses, leaving the other values as they
     * are.
     */
    public void setX(float x)
    {
        this.xOriginal = x;
        this.x = (Matre.USWidth / Matre.VIRTUAL_WIDTH)* xOriginal;
    }
    /**
     * Same as setX but along the Y axis with the height factor.
     */
    public void setY(float y)
    {
        this.yOriginal = y;
        this.y = (Matre.USHeight / Matre.VIRTUAL_HEIGHT )* yOriginal;
    }
    public float getRealX()
    {
        return x;
    }

    public float getRealY()
    {
        return y;
    }
    public float getRealHeight()
    {
        return height;
    }
    public float getRealWidth()
    {
        return width;
    }
    /**
     * Clears hover only; writing and any open KeyBoard are unchanged.
     */
    public void forceOff()
    {
        Hover = false;
    }
    public boolean isHover()
    {
        return Hover;
    }
    public boolean isWriting()
    {
        return Writing;
    }
    /**
     * Empties the text without touching firstTime, so a reset before the first press is followed
     * by that press clearing it again.
     */
    public void resetText()
    {
        text = "";
    }
    /**
     * Disposes the KeyBoard pack but keeps the reference, so isPressed would dispose that pack
     * again if the field were used afterwards.
     */
    public void dispose()
    {
        if(key != null) {
            key.pack.dispose();
        }
    }
}
