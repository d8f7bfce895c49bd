package app.map.tile.popup;

/**
 * Keeps the march tracker on the shown march, aimed 150 units below the army's Y.
 */
class MarchPositionUpdater implements Runnable {
    final MarchInfoPanel panel;

    MarchPositionUpdater(MarchInfoPanel panel) {
        this.panel = panel;
    }

    @Override
    public void run() {
        if (this.panel.marchData != null) {
            this.panel.mapView.focusOnMap(this.panel.marchData.getGroupId(), this.panel.marchData.getArmyX(), this.panel.marchData.getArmyY() - 150.0f);
            this.panel.setLocation(400.0f, 240.0f - 150.0f * 21.213f / 50.0f);
        }
    }
}
