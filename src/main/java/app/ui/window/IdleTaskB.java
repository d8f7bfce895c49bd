/*
 * Runnable holding a QuestPanel owner; running it has no effect.
 */
package app.ui.window;

class IdleTaskB implements Runnable {
    final QuestPanel owner;

    IdleTaskB(QuestPanel questPanel) {
        owner = questPanel;
    }

    @Override
    public void run() {
    }
}
