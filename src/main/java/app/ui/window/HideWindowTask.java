/*
 * Runnable that hides the equipment screen's preview icon, then refreshes its gem list and detail
 * view.
 */
package app.ui.window;

class HideWindowTask implements Runnable {
    final EquipmentScreen owner;

    HideWindowTask(EquipmentScreen owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        owner.previewIcon.setVisible(false);
        owner.refreshGemList(false);
        owner.refreshDetail();
    }
}
