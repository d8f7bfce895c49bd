package com.syvalia.android;

class ElfLabelTask implements Runnable {
  final ElfLabelClickListener owner;

  ElfLabelTask(ElfLabelClickListener owner) {
    this.owner = owner;
  }

  @Override
  public void run() {
    // Passes the "elf" key, then hides the search.
    owner.owner.loadMonsterTiles("elf");
    MapLabelShowLayout.hideOnUiThread();
  }
}
