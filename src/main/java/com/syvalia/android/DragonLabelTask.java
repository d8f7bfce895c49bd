package com.syvalia.android;

class DragonLabelTask implements Runnable {
  final DragonLabelClickListener owner;

  DragonLabelTask(DragonLabelClickListener owner) {
    this.owner = owner;
  }

  @Override
  public void run() {
    // Passes the "dragon" key, then hides the search.
    owner.owner.loadMonsterTiles("dragon");
    MapLabelShowLayout.hideOnUiThread();
  }
}
