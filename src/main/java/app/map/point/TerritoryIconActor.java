/*
 * Each frame, picks one of the owner's animation sets from roll, hides the icon for set 3, and
 * otherwise shows a frame with a roll-derived offset.
 */
package app.map.point;

import com.badlogic.gdx.graphics.g2d.TextureRegion;

class TerritoryIconActor extends RegionActor {
    final TerrainTileActor owner;

    TerritoryIconActor(TerrainTileActor owner) {
        this.owner = owner;
    }

    @Override
    public void act(float delta) {
        super.act(delta);
        // For a non-negative roll, set 3 hides the icon, set 2 stays centered, and sets 0 and 1
        // get a scattered offset.
        int frameSet = owner.roll % 4;
        if (frameSet == 3) {
            // invisible
            this.setRegion(null);
        } else {
            if (frameSet == 2) {
                this.setOffset(0, 0);
            } else {
                // scatter the icon around the tile by an offset derived from roll
                int frame = owner.roll % 31;
                // Each axis lands in -15 to 15; roll 5 gives x = 36 % 31 - 15 = -10 and y = 35 %
                // 31 - 15 = -11.
                this.setOffset(
                        (frame + 1) * (frame + 1) % 31 - 15,
                        frame * (frame + 2) % 31 - 15
                );
            }
            TextureRegion[] frames = owner.animationFrames[frameSet];
            int size = frames.length;
            // Adds the set's shared frame index to roll and wraps the sum by the set's length.
            int frameId = (owner.roll + TerrainTileActor.TileAnimator.frameIndices[frameSet]) % size;
            TextureRegion frame = frames[frameId];
            this.setRegion(frame);
        }
    }
}
