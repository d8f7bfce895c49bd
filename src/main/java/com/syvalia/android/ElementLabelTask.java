/*
 * On the render thread, passes the "element" key to the layout's loadMonsterTiles, then hides the
 * search.
 */
package com.syvalia.android;

class ElementLabelTask implements Runnable {
  final ElementLabelClickListener owner;

  ElementLabelTask(ElementLabelClickListener owner) {
    this.owner = owner;
  }

  @Override
  public void run() {
    owner.owner.loadMonsterTiles("element");
    MapLabelShowLayout.hideOnUiThread();
  }
}
