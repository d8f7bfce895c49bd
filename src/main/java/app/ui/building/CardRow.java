/*
 * Arranges one to four CardButtons in a row above a background panel, and shows, hides or rescales
 * them together. The layout methods place the cards above their final spot, staggered, with
 * per-card travel and speeds, so that show() slides each one down into line. The present methods
 * put the same cards straight at the final spot, visible and touchable, and do nothing if those
 * cards are already in place. setAnchor must be called before either kind, since both read the
 * anchor. Each frame act rescales the row against the city zoom, and draw is skipped when nothing
 * is visible.
 */
package app.ui.building;

import app.castle.assets.CastleAssets;
import app.city2.CityStage;
import app.input.touch.ScalableGroup;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.utils.Array;

public class CardRow extends ScalableGroup {
    /**
     * Smallest on-screen scale the row may reach once city zoom is counted; the one value is
     * shared by all rows.
     */
    public static float scaleLimit = 0.5F;
    private CardButton firstCard;
    private CardButton secondCard;
    private CardButton thirdCard;
    private CardButton fourthCard;
    /**
     * Added first, so it stays child 0, and cards inserted at indices 1 to 4 draw over it.
     */
    private FadeActor base;
    private float anchorX;
    private float anchorY;
    /**
     * Passed to the base and to every card by the next show(), then cleared.
     */
    private boolean delayed;

    public CardRow() {
        this.base = new FadeActor();
        this.addActor(this.base);
    }

    /**
     * Each set*Card method removes the card that was in its slot and inserts the new one at the
     * slot's child index. addActorAt takes the actor from any previous parent and appends it when
     * the index is past the end. The card is then concealed, its actions are cleared and its scale
     * set to 1, so a card reused from an earlier row starts hidden and idle.
     */
    private void setFirstCard(CardButton newButton) {
        if (this.firstCard != null) {
            this.removeActor(this.firstCard);
        }

        this.firstCard = newButton;
        this.addActorAt(1, this.firstCard);
        this.firstCard.conceal();
        this.firstCard.clearActions();
        this.firstCard.setScale(1.0F);
    }

    private void setFourthCard(CardButton newButton) {
        if (this.fourthCard != null) {
            this.removeActor(this.fourthCard);
        }

        this.fourthCard = newButton;
        this.addActorAt(4, this.fourthCard);
        this.fourthCard.conceal();
        this.fourthCard.clearActions();
        this.fourthCard.setScale(1.0F);
    }

    private void setSecondCard(CardButton newButton) {
        if (this.secondCard != null) {
            this.removeActor(this.secondCard);
        }

        this.secondCard = newButton;
        this.addActorAt(2, this.secondCard);
        this.secondCard.conceal();
        this.secondCard.clearActions();
        this.secondCard.setScale(1.0F);
    }

    private void setThirdCard(CardButton newButton) {
        if (this.thirdCard != null) {
            this.removeActor(this.thirdCard);
        }

        this.thirdCard = newButton;
        this.addActorAt(3, this.thirdCard);
        this.thirdCard.conceal();
        this.thirdCard.clearActions();
        this.thirdCard.setScale(1.0F);
    }

    /**
     * Every filled slot is stopped, concealed and removed, and its field nulled, so show, hide and
     * concealAll skip it and the present methods see the row as empty.
     */
    private void clearCards() {
        if (this.firstCard != null) {
            this.firstCard.clearActions();
            this.firstCard.conceal();
            this.firstCard.setScale(1.0F);
            this.removeActor(this.firstCard);
            this.firstCard = null;
        }

        if (this.secondCard != null) {
            this.secondCard.clearActions();
            this.secondCard.conceal();
            this.secondCard.setScale(1.0F);
            this.removeActor(this.secondCard);
            this.secondCard = null;
        }

        if (this.thirdCard != null) {
            this.thirdCard.clearActions();
            this.thirdCard.conceal();
            this.thirdCard.setScale(1.0F);
            this.removeActor(this.thirdCard);
            this.thirdCard = null;
        }

        if (this.fourthCard != null) {
            this.fourthCard.clearActions();
            this.fourthCard.conceal();
            this.fourthCard.setScale(1.0F);
            this.removeActor(this.fourthCard);
            this.fourthCard = null;
        }

    }

    public void applyData(CastleAssets assets) {
        this.base.setRegion(assets.cardBase);
    }

    // Keeps the row from shrinking below the limit when the city is zoomed out.
    @Override
    public void act(float delta) {
        super.act(delta);
        // Example: currentZoom 4 gives 0.25, which is at or below 0.5, so the scale is 0.5 / 0.25
        // = 2 and the row keeps the size it has at currentZoom 2. At currentZoom 1.5 the ratio is
        // about 0.67, above the limit, so the scale stays 1.
        float realCityZoom = 1.0F / CityStage.currentZoom;
        if (realCityZoom <= scaleLimit) {
            this.setScale(scaleLimit / realCityZoom);
        } else {
            this.setScale(1.0F);
        }

    }

    /**
     * Centres the card 40 above its final line at anchorY - 83 and sets travel to the same 40, so
     * show() slides it exactly onto the spot presentOne uses. With showSpeed 0.1 the full slide
     * takes 0.1 s. The card stays concealed until show().
     */
    public void layoutOne(CardButton button) {
        this.clearCards();
        this.setFirstCard(button);
        button.centerAt(this.anchorX, this.anchorY - 83.0F + 40.0F);
        button.setShowSpeed(0.1F);
        button.setHideSpeed(0.05F);
        button.setTravel(40.0F);
        this.base.useBaseRegion();
        this.base.setFadeDuration(0.05F);
        this.base.setPositionAbove(this.anchorX, this.anchorY);
    }

    // Draws only when at least one child is visible.
    @Override
    public void draw(Batch batch, float parentAlpha) {
        Array<Actor> children = this.getChildren();
        boolean shouldRender = false;

        // The base counts as a child here, so a visible base on its own is enough to draw the row.
        for(int i = children.size - 1; i >= 0; --i) {
            if (children.get(i).isVisible()) {
                shouldRender = true;
                break;
            }
        }

        if (shouldRender) {
            super.draw(batch, parentAlpha);
        }

    }

    /**
     * Starts the animated hide on the base and on each filled slot; each card loses touch at once.
     */
    public void hide() {
        this.base.hide();
        if (this.firstCard != null) {
            this.firstCard.hide();
        }

        if (this.secondCard != null) {
            this.secondCard.hide();
        }

        if (this.thirdCard != null) {
            this.thirdCard.hide();
        }

        if (this.fourthCard != null) {
            this.fourthCard.hide();
        }

    }

    /**
     * Hides everything at once with no animation; the cards keep their slots, unlike reset.
     */
    public void concealAll() {
        this.base.setHiddenState();
        if (this.firstCard != null) {
            this.firstCard.conceal();
        }

        if (this.secondCard != null) {
            this.secondCard.conceal();
        }

        if (this.thirdCard != null) {
            this.thirdCard.conceal();
        }

        if (this.fourthCard != null) {
            this.fourthCard.conceal();
        }

    }

    /**
     * Empties every slot, then stops any running base animation before forcing the base hidden.
     */
    public void reset() {
        this.clearCards();
        this.base.clearActions();
        this.base.setHiddenState();
    }

    public void show() {
        // The base and each card get the same delay flag before their show call, so they all share
        // it.
        this.base.setDelayed(this.delayed);
        this.base.show();
        if (this.firstCard != null) {
            this.firstCard.setDelayed(this.delayed);
            this.firstCard.show();
        }

        if (this.secondCard != null) {
            this.secondCard.setDelayed(this.delayed);
            this.secondCard.show();
        }

        if (this.thirdCard != null) {
            this.thirdCard.setDelayed(this.delayed);
            this.thirdCard.show();
        }

        if (this.fourthCard != null) {
            this.fourthCard.setDelayed(this.delayed);
            this.fourthCard.show();
        }

        // Cleared so that only the first show after setDelayed(true) is delayed.
        this.delayed = false;
    }

    /**
     * The anchor is also the scaling origin, so act's zoom compensation grows the row around it.
     */
    public void setAnchor(float newX, float newY) {
        this.anchorX = newX;
        this.anchorY = newY;
        this.setOrigin(this.anchorX, this.anchorY);
    }

    public void presentOne(CardButton button) {
        // Rebuilding is skipped when this button is already the only card, so repeated calls don't
        // reset it.
        if (this.firstCard != button || this.secondCard != null || this.thirdCard != null || this.fourthCard != null) {
            this.clearCards();
            this.setFirstCard(button);
            this.base.useBaseRegion();
            this.base.setPositionAbove(this.anchorX, this.anchorY);
            button.centerAt(this.anchorX, this.anchorY - 83.0F);
            button.reveal();
            button.setTouchable(Touchable.enabled);
        }

    }

    public void layoutTwo(CardButton buttonOne, CardButton buttonTwo) {
        this.clearCards();
        this.setFirstCard(buttonOne);
        this.setSecondCard(buttonTwo);
        // The cards sit 80 left and right of the anchor, 30 above the final line, with travel 30.
        // Their showSpeeds of 0.14 and 0.1 mean the left card lands after 0.14 s and the right
        // after 0.1 s.
        buttonOne.centerAt(this.anchorX - 80.0F, this.anchorY - 83.0F + 30.0F);
        buttonTwo.centerAt(this.anchorX + 80.0F, this.anchorY - 83.0F + 30.0F);
        buttonOne.setShowSpeed(0.14F);
        buttonTwo.setShowSpeed(0.1F);
        buttonOne.setHideSpeed(0.05F);
        buttonTwo.setHideSpeed(0.05F);
        buttonOne.setTravel(30.0F);
        buttonTwo.setTravel(30.0F);
        this.base.useShortRegion();
        this.base.setFadeDuration(0.05F);
        this.base.setPositionAbove(this.anchorX, this.anchorY);
    }

    public void presentTwo(CardButton buttonOne, CardButton buttonTwo) {
        // Cards are rebuilt unless these two already fill slots one and two and the other slots
        // are empty.
        if (this.firstCard != buttonOne || this.secondCard != buttonTwo || this.thirdCard != null || this.fourthCard != null) {
            this.clearCards();
            this.setFirstCard(buttonOne);
            this.setSecondCard(buttonTwo);
            this.base.useShortRegion();
            this.base.setPositionAbove(this.anchorX, this.anchorY);
            buttonOne.centerAt(this.anchorX - 80.0F, this.anchorY - 83.0F);
            buttonTwo.centerAt(this.anchorX + 80.0F, this.anchorY - 83.0F);
            buttonOne.reveal();
            buttonOne.setTouchable(Touchable.enabled);
            buttonTwo.reveal();
            buttonTwo.setTouchable(Touchable.enabled);
        }

    }

    public void layoutThree(CardButton buttonOne, CardButton buttonTwo, CardButton buttonThree) {
        this.clearCards();
        this.setFirstCard(buttonOne);
        this.setSecondCard(buttonTwo);
        this.setThirdCard(buttonThree);
        // Offsets 60, 40 and 20 match travels 60, 40 and 20, so all three end on anchorY - 83. A
        // full slide lasts showSpeed, so the right card lands after 0.06 s, the middle after 0.1 s
        // and the left after 0.14 s.
        buttonOne.centerAt(this.anchorX - 148.0F, this.anchorY - 83.0F + 60.0F);
        buttonTwo.centerAt(this.anchorX, this.anchorY - 83.0F + 40.0F);
        buttonThree.centerAt(this.anchorX + 148.0F, this.anchorY - 83.0F + 20.0F);
        buttonOne.setShowSpeed(0.14F);
        buttonTwo.setShowSpeed(0.1F);
        buttonThree.setShowSpeed(0.06F);
        buttonOne.setHideSpeed(0.05F);
        buttonTwo.setHideSpeed(0.05F);
        buttonThree.setHideSpeed(0.05F);
        buttonOne.setTravel(60.0F);
        buttonTwo.setTravel(40.0F);
        buttonThree.setTravel(20.0F);
        this.base.useTallRegion();
        this.base.setFadeDuration(0.05F);
        this.base.setPositionAbove(this.anchorX, this.anchorY);
    }

    public void presentThree(CardButton buttonOne, CardButton buttonTwo, CardButton buttonThree) {
        // Cards are rebuilt unless these exact three fill slots one to three and slot four is
        // empty.
        if (this.firstCard != buttonOne || this.secondCard != buttonTwo || this.thirdCard != buttonThree || this.fourthCard != null) {
            this.clearCards();
            this.setFirstCard(buttonOne);
            this.setSecondCard(buttonTwo);
            this.setThirdCard(buttonThree);
            this.base.useTallRegion();
            this.base.setPositionAbove(this.anchorX, this.anchorY);
            buttonOne.centerAt(this.anchorX - 148.0F, this.anchorY - 83.0F);
            buttonTwo.centerAt(this.anchorX, this.anchorY - 83.0F);
            buttonThree.centerAt(this.anchorX + 148.0F, this.anchorY - 83.0F);
            buttonOne.reveal();
            buttonOne.setTouchable(Touchable.enabled);
            buttonTwo.reveal();
            buttonTwo.setTouchable(Touchable.enabled);
            buttonThree.reveal();
            buttonThree.setTouchable(Touchable.enabled);
        }

    }

    public void presentFour(CardButton buttonOne, CardButton buttonTwo, CardButton buttonThree, CardButton buttonFour) {
        if (this.firstCard != buttonOne || this.secondCard != buttonTwo || this.thirdCard != buttonThree || this.fourthCard != buttonFour) {
            this.clearCards();
            this.setFirstCard(buttonOne);
            this.setSecondCard(buttonTwo);
            this.setThirdCard(buttonThree);
            this.setFourthCard(buttonFour);
            this.base.useWideRegion();
            this.base.setPositionAbove(this.anchorX, this.anchorY);
            // The four cards sit 215 and 75 either side of the anchor, all on the final line.
            buttonOne.centerAt(this.anchorX - 215.0F, this.anchorY - 83.0F);
            buttonTwo.centerAt(this.anchorX - 75.0F, this.anchorY - 83.0F);
            buttonThree.centerAt(this.anchorX + 75.0F, this.anchorY - 83.0F);
            buttonFour.centerAt(this.anchorX + 215.0F, this.anchorY - 83.0F);
            buttonOne.reveal();
            buttonOne.setTouchable(Touchable.enabled);
            buttonTwo.reveal();
            buttonTwo.setTouchable(Touchable.enabled);
            buttonThree.reveal();
            buttonThree.setTouchable(Touchable.enabled);
            buttonFour.reveal();
            buttonFour.setTouchable(Touchable.enabled);
        }

    }

    public void layoutFour(CardButton buttonOne, CardButton buttonTwo, CardButton buttonThree, CardButton buttonFour) {
        this.clearCards();
        this.setFirstCard(buttonOne);
        this.setSecondCard(buttonTwo);
        this.setThirdCard(buttonThree);
        this.setFourthCard(buttonFour);
        // The stagger matches layoutThree, with the two middle cards sharing offset and travel 40,
        // so all four finish on anchorY - 83.
        buttonOne.centerAt(this.anchorX - 215.0F, this.anchorY - 83.0F + 60.0F);
        buttonTwo.centerAt(this.anchorX - 75.0F, this.anchorY - 83.0F + 40.0F);
        buttonThree.centerAt(this.anchorX + 75.0F, this.anchorY - 83.0F + 40.0F);
        buttonFour.centerAt(this.anchorX + 215.0F, this.anchorY - 83.0F + 20.0F);
        buttonOne.setShowSpeed(0.14F);
        buttonTwo.setShowSpeed(0.1F);
        buttonThree.setShowSpeed(0.1F);
        buttonFour.setShowSpeed(0.06F);
        buttonOne.setHideSpeed(0.05F);
        buttonTwo.setHideSpeed(0.05F);
        buttonThree.setHideSpeed(0.05F);
        buttonFour.setHideSpeed(0.05F);
        buttonOne.setTravel(60.0F);
        buttonTwo.setTravel(40.0F);
        buttonThree.setTravel(40.0F);
        buttonFour.setTravel(20.0F);
        this.base.useWideRegion();
        this.base.setFadeDuration(0.05F);
        this.base.setPositionAbove(this.anchorX, this.anchorY);
    }

    public void setDelayed(boolean newValue) {
        this.delayed = newValue;
    }
}
