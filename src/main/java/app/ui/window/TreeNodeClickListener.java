/*
 * Each click starts a BillingManager purchase using the title of the quest in the bound QuestPanel
 * entry as the purchase identifier.
 */
package app.ui.window;

import com.badlogic.gdx.scenes.scene2d.InputEvent;

import app.billing.BillingManager;
import app.input.touch.ClickHandler;

class TreeNodeClickListener extends ClickHandler {
    final QuestPanel.QuestEntry questEntry;

    TreeNodeClickListener(QuestPanel.QuestEntry questEntry) {
        this.questEntry = questEntry;
    }

    @Override
    public void clicked(InputEvent event, float x, float y) {
        BillingManager.purchase(this.questEntry.quest.getTitle());
    }
}
