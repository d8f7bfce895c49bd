/*
 * Each frame, pulses this actor's alpha, alternates the owner's ripple image and shifts this
 * actor's offset by terrain type.
 */
package app.map.point;

class TerritoryBounceActor extends RegionActor {
    final TerrainTileActor owner;

    TerritoryBounceActor(TerrainTileActor owner) {
        this.owner = owner;
    }

    @Override
    public void act(float delta) {
        super.act(delta);
        // Phase comes from the owner's roll plus shared frame index 3, modulo 20; even phases show
        // rippleRegions[0] and odd phases rippleRegions[1].
        int frameIndex = (owner.roll + TerrainTileActor.TileAnimator.frameIndices[3]) % 20;
        owner.rippleActor.setRegion(owner.rippleRegions[frameIndex % 2]);
        // Alpha rises from 0.5 at phase 0 to 1.0 at phase 10, then falls back; phase 15 gives 0.5
        // + 0.1 * 5 / 2 = 0.75.
        if (frameIndex <= 10) {
            this.setAlpha(0.5f + 0.1f * frameIndex / 2);
        } else {
            this.setAlpha(0.5f + 0.1f * (20 - frameIndex) / 2);
        }
        // The listed terrain types get fixed offsets; every other type resets to zero, so a reused
        // actor drops an old shift.
        if (owner.terrainType == -14) {
            this.setOffset(40, 0);
        } else if (owner.terrainType == -11) {
            this.setOffset(-50, 0);
        } else if (owner.terrainType == -13) {
            this.setOffset(0, -20);
        } else if (owner.terrainType == -7) {
            this.setOffset(0, 20);
        } else {
            this.setOffset(0, 0);
        }
    }
}
