/*
 * A two-page information screen with a button back to the menu and arrows to turn pages. Pointer
 * events go to the three buttons. touchUp acts on a release, either returning to the menu or
 * changing PageOn. render draws the background, the buttons and the text of the current page.
 * Leaving disposes the menu atlas loaded in the constructor, so the screen must not be rendered
 * after that.
 */
package com.Galletix.Matre.Menu;

import com.Galletix.Matre.Assets.Button;
import com.Galletix.Matre.Matre;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;

public class Info {

    public Matre mat;
    private TextureAtlas tPack;

    private Button goMenu;
    private Button nextPage;
    private Button previousPage;

    /**
     * Current page, held between 1 and 2 by the guards in touchUp.
     */
    public int PageOn = 1;

    public Info(Matre m) {
        mat = m;
        tPack = Matre.assets.loadMenuPack();
        goMenu = new Button (738,0,64,32);
        nextPage = new Button(680,0,48,48);
        previousPage = new Button(56,0,48,48);
    }

    public void render() {
        Matre.assets.drawTexture(tPack.findRegion("back_menu"), 0,0,0);
        if(goMenu.isHover()) {
            Matre.assets.drawTexture(tPack.findRegion("b_blank_hover"),goMenu.getX(),goMenu.getY(),0);
        }
        else {
            Matre.assets.drawTexture(tPack.findRegion("b_blank"),goMenu.getX(),goMenu.getY(),0);
        }
        Matre.assets.drawText("Menu", goMenu.getX()+10, goMenu.getY()+30 , Color.BLACK);

        // The next arrow is gray while hovered or on page 2, and the previous arrow while hovered
        // or on page 1. touchUp ignores a gray arrow at such a limit.
        if(!nextPage.isHover() && PageOn != 2) {
            Matre.assets.drawTextureRotateAble(Matre.texturePack.findRegion("s_arrowControl"),nextPage.getX(),nextPage.getY(),270);
        }
        else {
            Matre.assets.drawTexture(Matre.texturePack.findRegion("s_arrowControl"),nextPage.getX(),nextPage.getY(),270,Color.GRAY);
        }

        if(!previousPage.isHover() && PageOn != 1) {
            Matre.assets.drawTextureRotateAble(Matre.texturePack.findRegion("s_arrowControl"),previousPage.getX(),previousPage.getY(),90);
        }
        else {
            Matre.assets.drawTexture(Matre.texturePack.findRegion("s_arrowControl"),previousPage.getX(),previousPage.getY(),90,Color.GRAY);
        }

        // Lines run down from y 400, 20 apart on page 1 and 40 apart on page 2.
        if(PageOn == 1) {
            int y = 400;
            Matre.assets.drawText("Unknown Darkness is a maze type game featuring :", 100, y,Color.WHITE);y -= 20;
            Matre.assets.drawText("Dynamic Lighting and Darkness"                  , 120, y,Color.WHITE);y -= 20;
            Matre.assets.drawText("Tons of Unknown Levels"                         , 120, y,Color.WHITE);y -= 20;
            Matre.assets.drawText("A random unknown maze generator for near"       , 120, y,Color.WHITE);y -= 20;
            Matre.assets.drawText("infinite amount of mazes and darkness"          , 120, y,Color.WHITE);y -= 20;
            Matre.assets.drawText("An social online system"                         , 120, y,Color.WHITE);y -= 20;
            Matre.assets.drawText("A friend challenge/chat system"                 , 120, y,Color.WHITE);y -= 20;
            Matre.assets.drawText("An online random match system in confusing unknown mazes", 120, y,Color.WHITE);y -= 20;
            Matre.assets.drawText("A unique and obscure experience"                , 120, y,Color.WHITE);y -= 20;
            Matre.assets.drawText("A great variety of things you can fit to your liking, "  , 120, y,Color.WHITE);y -= 20;
            Matre.assets.drawText("customizable player speed, customizable ui and much more."  , 120, y,Color.WHITE);y -= 20;
            Matre.assets.drawText("And above all obscure content to last you a very long time"  , 120, y,Color.WHITE);y -= 20;
            Matre.assets.drawText("and frequently updated for more."  , 120, y,Color.WHITE);y -= 20;
        }
        if(PageOn == 2) {
            int y = 400;
            Matre.assets.drawText("Game Credits : " , 100, y,Color.WHITE);y -= 40;
            Matre.assets.drawText("Game Creator, Designer and Programmer : Jordan Vale" , 130, y,Color.WHITE);y -= 40;
            Matre.assets.drawText("With the help of the LibGDX community,"         , 130, y,Color.WHITE);y -= 40;
            Matre.assets.drawText("and of the LibGDX framework"                    , 130, y,Color.WHITE);y -= 40;
            Matre.assets.drawText("Any bug/suggestions,"                           , 150, y,Color.WHITE);y -= 40;
            Matre.assets.drawText("send us an email at : support@mazegame.example", 150, y,Color.WHITE);y -= 40;
        }
    }

    /**
     * Feeds the pointer to all three buttons and ignores the results; any action waits for
     * touchUp.
     */
    public void touchDown(int x, int y) {
        goMenu.isPressed(x, y);
        nextPage.isPressed(x, y);
        previousPage.isPressed(x, y);
    }


    /**
     * Returns true if the release hit a button. Leaving sets WindowActive to 1, disposes the atlas
     * and clears mat.info, and the page checks still run after it in order. From page 1, a release
     * on next moves to page 2. The previous check then runs with PageOn 2, but it needs a hit on
     * the other arrow. Any page change resets both arrows with forceOff.
     */
    public boolean touchUp(int x, int y) {
        boolean b = false;
        if(goMenu.isPressed(x, y))
        {
            b = true;
            mat.WindowActive = 1;
            tPack.dispose();
            mat.info = null;
        }
        if(PageOn != 2 && nextPage.isPressed(x, y))
        {
            PageOn++;
            b = true;
            nextPage.forceOff();
            previousPage.forceOff();
        }
        if(PageOn != 1 && previousPage.isPressed(x, y))
        {
            PageOn--;
            b = true;
            nextPage.forceOff();
            previousPage.forceOff();
        }
        return b;
    }

    /**
     * Same forwarding as touchDown, while the pointer is dragged.
     */
    public void touchDragged(int x, int y) {
        goMenu.isPressed(x, y);
        nextPage.isPressed(x, y);
        previousPage.isPressed(x, y);
    }

    /**
     * Same forwarding with no button held.
     */
    public void mouseMoved(int x, int y) {
        goMenu.isPressed(x, y);
        nextPage.isPressed(x, y);
        previousPage.isPressed(x, y);
    }

    /**
     * Resizes all three buttons.
     */
    public void resize() {
        goMenu.resize();
        nextPage.resize();
        previousPage.resize();
    }
}
